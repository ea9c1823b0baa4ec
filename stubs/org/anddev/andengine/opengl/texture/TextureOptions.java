// Stand-in for AndEngine GLES1 (no registry serves it): texture filtering has no effect without a
// renderer.
package org.anddev.andengine.opengl.texture;

public class TextureOptions {
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();
}
