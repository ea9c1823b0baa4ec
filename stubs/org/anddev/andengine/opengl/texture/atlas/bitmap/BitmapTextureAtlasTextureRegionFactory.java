// Stand-in for AndEngine GLES1 (no registry serves it): regions take the size of their asset image,
// read from assets/ + the base path. A missing asset, or one that does not fit its atlas, throws.
package org.anddev.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static TextureRegion createFromAsset(final BitmapTextureAtlas pAtlas, final Context pContext,
			final String pAssetPath, final int pTexturePositionX, final int pTexturePositionY) {
		final int[] size = place(pAtlas, pContext, pAssetPath, pTexturePositionX, pTexturePositionY);
		return new TextureRegion(pAtlas, sAssetBasePath + pAssetPath, pTexturePositionX, pTexturePositionY, size[0], size[1]);
	}

	public static TiledTextureRegion createTiledFromAsset(final BitmapTextureAtlas pAtlas, final Context pContext,
			final String pAssetPath, final int pTexturePositionX, final int pTexturePositionY, final int pTileColumns,
			final int pTileRows) {
		final int[] size = place(pAtlas, pContext, pAssetPath, pTexturePositionX, pTexturePositionY);
		return new TiledTextureRegion(pAtlas, sAssetBasePath + pAssetPath, pTexturePositionX, pTexturePositionY,
				size[0], size[1], pTileColumns, pTileRows);
	}

	/** Reads the PNG's width and height from its header and checks that it fits the atlas. */
	private static int[] place(final BitmapTextureAtlas pAtlas, final Context pContext, final String pAssetPath,
			final int pX, final int pY) {
		final String path = sAssetBasePath + pAssetPath;
		final int[] size = new int[2];
		try (InputStream in = pContext.getAssets().open(path)) {
			final DataInputStream data = new DataInputStream(in);
			// A PNG stores width and height as big-endian ints after its signature and IHDR
			// header, 16 bytes in all; AndEngine decodes any bitmap format instead.
			data.skipBytes(16);
			size[0] = data.readInt();
			size[1] = data.readInt();
		} catch (final IOException e) {
			throw new IllegalArgumentException("Failed loading bitmap asset: " + path, e);
		}
		if (pX + size[0] > pAtlas.getWidth() || pY + size[1] > pAtlas.getHeight()) {
			throw new IllegalArgumentException("Asset " + path + " (" + size[0] + "x" + size[1]
					+ ") does not fit its atlas of " + pAtlas.getWidth() + "x" + pAtlas.getHeight());
		}
		return size;
	}
}
