package com.draberel.badsanta;

import android.app.Activity;
import android.os.Bundle;

/**
 * The launcher activity: shows the soundboard and runs its render thread while the activity is
 * resumed.
 */
public class Main extends Activity {

	Surface surface;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must be set here: onResume and onPause call into surface, and both always follow
		// onCreate.
		surface = new Surface(this);
		setContentView(surface);
	}

	@Override
	protected void onResume() {
		super.onResume();
		surface.resume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		surface.pause();
	}
}
