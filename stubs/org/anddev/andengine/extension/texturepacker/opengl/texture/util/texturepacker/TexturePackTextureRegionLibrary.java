// Stand-in for the AndEngine GLES1 engine: draws nothing; written from the game's calls.
package org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import java.util.HashMap;

/** A texture pack's regions by id. */
public class TexturePackTextureRegionLibrary {
	private final HashMap<Integer, TexturePackerTextureRegion> mTextureRegions = new HashMap<Integer, TexturePackerTextureRegion>();

	public void put(final TexturePackerTextureRegion pTextureRegion) {
		mTextureRegions.put(pTextureRegion.getID(), pTextureRegion);
	}

	public TexturePackerTextureRegion get(final int pID) {
		return mTextureRegions.get(pID);
	}
}
