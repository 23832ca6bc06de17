// Stand-in for the AndEngine GLES1 engine: draws nothing; written from the game's calls.
package org.anddev.andengine.opengl.texture;

/** Would upload textures to the GPU; there is none here. */
public class TextureManager {
	public void loadTexture(final ITexture pTexture) {
	}

	public void unloadTextures(final ITexture... pTextures) {
	}
}
