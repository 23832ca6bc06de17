// Stand-in for the AndEngine GLES1 engine: draws nothing; written from the game's calls.
package org.anddev.andengine.opengl.font;

/** Would upload fonts' glyphs to the GPU; there is none here. */
public class FontManager {
	public void loadFont(final Font pFont) {
	}
}
