package phone;

import android.app.WallpaperManager;
import android.graphics.Bitmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The phone's wallpaper service, part of the host. Robolectric 4.18.1's own shadow of
 * WallpaperManager cannot load on SDK 35 (it names a class that SDK 36 added), so this one takes its
 * place and keeps the wallpaper that is set.
 */
@Implements(WallpaperManager.class)
public class WallpaperService {
	/**
	 * The field is static, so tests can read the last bitmap set. It keeps that value until the
	 * next set.
	 */
	public static Bitmap wallpaper;

	@Implementation
	protected void setBitmap(Bitmap bitmap) {
		wallpaper = bitmap;
	}
}
