/*
 * Stand-in for the device's display. Under Robolectric a SurfaceView's holder hands out no
 * Surface and no Canvas, so nothing could draw. This shadow of android.view.SurfaceView gives
 * each view a holder whose Surface reports valid and whose canvas draws into one portrait
 * screen bitmap, kept in screen so that a run can read the last frame.
 */
package standin;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

@Implements(SurfaceView.class)
public class DisplayShadow extends ShadowSurfaceView {

	public static Bitmap screen;

	private final SurfaceHolder holder = new ShadowSurfaceView.FakeSurfaceHolder() {
		final Surface surface = new Surface() {
			@Override
			public boolean isValid() {
				// Always valid here, unlike a real Surface, which is valid only once created.
				return true;
			}
		};

		@Override
		public Surface getSurface() {
			return surface;
		}

		@Override
		public Canvas lockCanvas() {
			return new Canvas(screen);
		}
	};

	public DisplayShadow() {
		screen = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
	}

	@Implementation
	@Override
	protected SurfaceHolder getHolder() {
		return holder;
	}
}
