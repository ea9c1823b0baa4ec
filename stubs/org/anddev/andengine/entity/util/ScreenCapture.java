// Stand-in for AndEngine GLES1 (no registry serves it; there is no renderer, so nothing is drawn):
// at its next update it writes a PNG of the asked size, cleared to the scene's black background, to
// the asked path and calls back; an I/O error calls onScreenCaptureFailed.
package org.anddev.andengine.entity.util;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.FileOutputStream;
import java.io.IOException;

import org.anddev.andengine.entity.Entity;

public class ScreenCapture extends Entity {
	public interface IScreenCaptureCallback {
		void onScreenCaptured(String pFilePath);

		void onScreenCaptureFailed(String pFilePath, Exception pException);
	}

	private int mWidth, mHeight;
	private String mFilePath;
	private IScreenCaptureCallback mCallback;

	public void capture(final int pWidth, final int pHeight, final String pFilePath,
			final IScreenCaptureCallback pCallback) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
		this.mFilePath = pFilePath;
		this.mCallback = pCallback;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (this.mCallback == null) {
			return;
		}
		final IScreenCaptureCallback callback = this.mCallback;
		final String path = this.mFilePath;
		this.mCallback = null;
		final Bitmap bitmap = Bitmap.createBitmap(this.mWidth, this.mHeight, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.BLACK);
		try (FileOutputStream out = new FileOutputStream(path)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (final IOException e) {
			callback.onScreenCaptureFailed(path, e);
			return;
		}
		callback.onScreenCaptured(path);
	}
}
