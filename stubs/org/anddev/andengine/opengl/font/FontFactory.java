// Stand-in for AndEngine GLES1 (no registry serves it): opens the font's asset, so a missing one
// fails as on a device.
package org.anddev.andengine.opengl.font;

import android.content.Context;

import java.io.IOException;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class FontFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	/**
	 * The atlas and anti-alias flag go unused here, unlike AndEngine's Font, which draws its
	 * glyphs with them.
	 */
	public static Font createFromAsset(final BitmapTextureAtlas pTexture, final Context pContext,
			final String pAssetPath, final float pSize, final boolean pAntiAlias, final int pColor) {
		final String path = sAssetBasePath + pAssetPath;
		try {
			pContext.getAssets().open(path).close();
		} catch (final IOException e) {
			throw new RuntimeException("Font asset not found " + path, e);
		}
		return new Font(path, pSize, pColor);
	}
}
