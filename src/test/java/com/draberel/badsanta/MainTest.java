/*
 * Drives Main through Surface's touch dispatch under Robolectric, with DisplayShadow giving the
 * view a 480x800 bitmap screen, and checks drawn pixels, SoundPool plays, Surface fields and rows
 * in MediaProvider. Each test begins after setup() has resumed the activity and Surface reports
 * initialised, and ends with a pause. Drawing and board sliding happen on Surface's render thread,
 * so anything that thread changes is polled with waitFor rather than asserted once.
 */
package com.draberel.badsanta;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSoundPool;

import standin.DisplayShadow;
import standin.MediaProvider;

/**
 * Drives the app as it is used: Main on a 480x800 screen from the display stand-in, touched
 * through Surface's touch listener. Board 0 lies at x 12-468, y 218-582; its icons are 96 px
 * wide, centred at x 88, 240, 392 and y 278, 399, 520. The bars span x 48-432, y 0-76.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DisplayShadow.class)
public class MainTest {

	/**
	 * Pixel (164, 400) lies inside board 0 but between icon columns 40-136 and 192-288, so once a
	 * frame is drawn it shows this colour.
	 */
	static final int BOARD = Color.rgb(43, 43, 43);

	ActivityController<Main> controller;
	Surface surface;
	ShadowSoundPool sounds;

	@Before
	public void start() {
		// setup() runs create, start and resume, so surface.resume() has already started the
		// render thread.
		controller = Robolectric.buildActivity(Main.class).setup();
		surface = controller.get().surface;
		// The shadow records each play by resource id together with its volumes.
		sounds = shadowOf(surface.sp);
		waitFor(() -> surface.initialised);
	}

	@After
	public void stop() {
		// The pause test expects this to end the render thread, so none outlives its test.
		controller.pause();
	}

	@Test
	public void startDrawsTheBoards() {
		waitFor(() -> DisplayShadow.screen.getPixel(164, 400) == BOARD);
		assertEquals(Color.rgb(240, 232, 208), DisplayShadow.screen.getPixel(5, 790));
		assertEquals(Color.rgb(0, 100, 110), DisplayShadow.screen.getPixel(60, 70));
		assertEquals(AudioManager.STREAM_MUSIC, controller.get().getVolumeControlStream());
	}

	@Test
	public void tapPlaysTheIconsSoundOfTheShownBoard() {
		tap(240, 399);
		assertTrue(sounds.wasResourcePlayed(R.raw.s5));
		swipe(400, 100);
		swipe(400, 100);
		// Two 300 px left swipes reach board 2, whose slide settles at 2 × 480 = 960.
		waitFor(() -> surface.xoffset == 960);
		sounds.clearPlayed();
		tap(88, 278);
		// The top-left icon there must play board 2's first sound, not board 0's R.raw.s1.
		assertTrue(sounds.wasResourcePlayed(surface.sound_resid[2][0]));
		assertFalse(sounds.wasResourcePlayed(R.raw.s1));
	}

	@Test
	public void swipeMovesOneBoardWithinTheSix() {
		touch(MotionEvent.ACTION_DOWN, 400, 399);
		touch(MotionEvent.ACTION_MOVE, 100, 399);
		// While the finger moves, the offset follows it: 400 − 100 = 300.
		assertEquals(300, surface.xoffset);
		touch(MotionEvent.ACTION_UP, 100, 399);
		assertEquals(1, surface.currentboard);
		// After the finger lifts, the offset slides to currentboard × 480.
		waitFor(() -> surface.xoffset == 480);
		swipe(100, 400);
		assertEquals(0, surface.currentboard);
		swipe(100, 400);
		// A right swipe on board 0 keeps it at 0, the lower bound.
		assertEquals(0, surface.currentboard);
		waitFor(() -> surface.xoffset == 0);

		// A short swipe that starts on an icon plays nothing and slides back.
		swipe(240, 140);
		assertEquals(0, surface.currentboard);
		assertFalse(sounds.wasResourcePlayed(R.raw.s5));
		waitFor(() -> surface.xoffset == 0);

		// Six left swipes from board 0 stop at board 5, the upper bound, so the offset settles at
		// 5 × 480 = 2400.
		for (int i = 0; i < 6; i++) swipe(400, 100);
		assertEquals(5, surface.currentboard);
		waitFor(() -> surface.xoffset == 2400);
	}

	@Test
	public void volumeBarSetsTheVolumeInProportion() {
		touch(MotionEvent.ACTION_DOWN, 200, 20);
		touch(MotionEvent.ACTION_MOVE, 144, 20);
		// The bar is 432 − 48 = 384 px wide; x 144 is 96 px in, and 96 / 384 gives 25.
		assertEquals(25, surface.volume, 0.01);
		// x 300 is right of the 25% point at x 144, so it shows the empty part, while x 100 shows
		// the filled part.
		waitFor(() -> DisplayShadow.screen.getPixel(300, 70) == Color.rgb(30, 35, 90));
		assertEquals(Color.rgb(0, 100, 110), DisplayShadow.screen.getPixel(100, 70));
		// x 470 is past the bar's right end, so the volume clamps at 100.
		touch(MotionEvent.ACTION_MOVE, 470, 20);
		assertEquals(100, surface.volume, 0);
		touch(MotionEvent.ACTION_MOVE, 144, 20);
		touch(MotionEvent.ACTION_UP, 144, 20);
		tap(240, 399);
		// Playback volume is the bar value over 100: 25 gives 0.25.
		assertEquals(0.25f, sounds.getResourcePlaybacks(R.raw.s5).get(0).leftVolume, 0.001);

		sounds.clearPlayed();
		// x 10 is left of the bar and clamps to 0; at volume 0 a tap plays nothing.
		touch(MotionEvent.ACTION_DOWN, 10, 20);
		touch(MotionEvent.ACTION_MOVE, 10, 20);
		touch(MotionEvent.ACTION_UP, 10, 20);
		assertEquals(0, surface.volume, 0);
		tap(240, 399);
		assertFalse(sounds.wasResourcePlayed(R.raw.s5));
	}

	@Test
	public void muteButtonTogglesTheVolume() {
		tap(240, 60);
		assertEquals(0, surface.volume, 0);
		waitFor(() -> DisplayShadow.screen.getPixel(230, 50) == Color.rgb(220, 50, 50));
		tap(240, 60);
		assertEquals(100, surface.volume, 0);
		waitFor(() -> DisplayShadow.screen.getPixel(230, 50) == Color.rgb(80, 210, 90));
	}

	@Test
	public void holdSetsTheSoundAsRingtoneAlarmAndNotification() throws Exception {
		MediaProvider media = Robolectric.setupContentProvider(MediaProvider.class, "media");
		String[] settings = {Settings.System.RINGTONE, Settings.System.ALARM_ALERT, Settings.System.NOTIFICATION_SOUND};
		// Indexed alongside settings: positive sets the ringtone, neutral the alarm, negative the
		// notification sound.
		int[] buttons = {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEUTRAL, AlertDialog.BUTTON_NEGATIVE};
		File saved = new File(Environment.getExternalStorageDirectory(), "media/audio/ringtones/s12.mp3");
		// Board 1's top-right icon is expected to carry R.raw.s12.
		swipe(400, 100);
		waitFor(() -> surface.xoffset == 480);
		for (int i = 0; i < 3; i++) {
			AlertDialog dialog = hold(392, 278);
			assertEquals("Set as", shadowOf(dialog).getTitle().toString());
			dialog.getButton(buttons[i]).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			// One row after each of three passes means the previous row for the same file is
			// removed before the new one is inserted.
			assertEquals(1, media.rows.size());
			long id = media.rows.keySet().iterator().next();
			Uri uri = Uri.parse(Settings.System.getString(surface.getContext().getContentResolver(), settings[i]));
			assertEquals(id, Long.parseLong(uri.getLastPathSegment()));
			assertEquals(saved.getAbsolutePath(), media.rows.get(id).getAsString("_data"));
		}
		try (InputStream raw = surface.getResources().openRawResource(R.raw.s12)) {
			// The saved file must be a byte-for-byte copy of the raw resource.
			assertArrayEquals(raw.readAllBytes(), Files.readAllBytes(saved.toPath()));
		}

		// The finger lifts just as step() finds a hold past a second: the icon is cleared first.
		touch(MotionEvent.ACTION_DOWN, 392, 278);
		// Clearing the icon and moving the press 2 s back lets step() see a hold past a second
		// with no icon; the test passes only if step() does not throw.
		surface.mouseonbutton = -1;
		surface.mousetimedown -= 2000;
		surface.step();
	}

	@Test
	public void pauseStopsTheRenderThreadAndResumeDrawsAgain() {
		waitFor(() -> DisplayShadow.screen.getPixel(164, 400) == BOARD);
		// Taken before pausing, since resuming can start a new thread.
		Thread thread = surface.thread;
		controller.pause();
		assertFalse(thread.isAlive());
		// Erasing the screen means only a newly drawn frame can bring the board colour back.
		DisplayShadow.screen.eraseColor(Color.BLACK);
		controller.resume();
		waitFor(() -> DisplayShadow.screen.getPixel(164, 400) == BOARD);
	}

	/** Holds a finger on an icon: no dialog under a second, "Set as" past it. */
	AlertDialog hold(int x, int y) {
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		touch(MotionEvent.ACTION_DOWN, x, y);
		// The looper clock moves 900 ms and real time 200 ms, giving the render thread time to act
		// while the hold is under a second; no new dialog may exist yet.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
		sleep(200);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(before, ShadowAlertDialog.getLatestAlertDialog());
		// Another 200 ms takes the hold to 1100 ms; the dialog is shown through the main looper,
		// so each poll idles it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		waitFor(() -> {
			shadowOf(Looper.getMainLooper()).idle();
			return ShadowAlertDialog.getLatestAlertDialog() != before;
		});
		touch(MotionEvent.ACTION_UP, x, y);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	void swipe(int fromx, int tox) {
		touch(MotionEvent.ACTION_DOWN, fromx, 399);
		touch(MotionEvent.ACTION_MOVE, tox, 399);
		touch(MotionEvent.ACTION_UP, tox, 399);
	}

	void touch(int action, int x, int y) {
		// Down time and event time are both 0 and no meta keys are set.
		surface.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	static void waitFor(BooleanSupplier state) {
		// Polls every 20 ms and fails after ten seconds.
		long end = System.currentTimeMillis() + 10000;
		while (!state.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			sleep(20);
		}
	}

	static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}
}
