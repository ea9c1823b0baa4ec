// Stand-in for AndEngine GLES1 (no registry serves it): there is no GPU, so loading a texture marks
// it loaded at once.
package org.anddev.andengine.opengl.texture;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class TextureManager {
	/**
	 * Always true here; AndEngine returns false for a texture it already manages.
	 */
	public boolean loadTexture(final BitmapTextureAtlas pTexture) {
		pTexture.setLoadedToHardware(true);
		return true;
	}
}
