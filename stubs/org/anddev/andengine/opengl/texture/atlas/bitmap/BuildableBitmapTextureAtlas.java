// Stand-in for the AndEngine GLES1 engine: draws nothing; written from the game's calls.
package org.anddev.andengine.opengl.texture.atlas.bitmap;

import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.buildable.builder.ITextureBuilder;

/** An atlas whose images a builder would pack; nothing is packed here. */
public class BuildableBitmapTextureAtlas extends BitmapTextureAtlas {
	public BuildableBitmapTextureAtlas(final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
		super(pWidth, pHeight, pTextureOptions);
	}

	public void build(final ITextureBuilder<?> pTextureBuilder) throws ITextureBuilder.TextureAtlasSourcePackingException {
	}

	public void clearTextureAtlasSources() {
	}
}
