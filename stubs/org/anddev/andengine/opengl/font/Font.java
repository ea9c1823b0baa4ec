// Stand-in for AndEngine GLES1 (no registry serves it): a font's asset, size and colour; there is no
// renderer to draw its glyphs.
package org.anddev.andengine.opengl.font;

public class Font {
	private final String mAssetPath;
	private final float mSize;
	private final int mColor;

	public Font(final String pAssetPath, final float pSize, final int pColor) {
		this.mAssetPath = pAssetPath;
		this.mSize = pSize;
		this.mColor = pColor;
	}
}
