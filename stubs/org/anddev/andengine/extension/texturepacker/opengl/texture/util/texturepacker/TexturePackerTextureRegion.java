// Stand-in for the AndEngine GLES1 engine: draws nothing; written from the game's calls.
package org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import org.anddev.andengine.opengl.texture.ITexture;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/** A region of a texture pack, with its id and the name of its source image. */
public class TexturePackerTextureRegion extends TextureRegion {
	private final int mID;
	private final String mSource;

	public TexturePackerTextureRegion(final ITexture pTexture, final int pX, final int pY, final int pWidth, final int pHeight, final int pID, final String pSource) {
		super(pTexture, pX, pY, pWidth, pHeight);
		mID = pID;
		mSource = pSource;
	}

	public int getID() {
		return mID;
	}

	public String getSource() {
		return mSource;
	}
}
