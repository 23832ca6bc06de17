// Stand-in for the AndEngine GLES1 engine: draws nothing; written from the game's calls.
package org.anddev.andengine.opengl.texture.atlas.buildable.builder;

/** Would pack an atlas's images with the given spacing. */
public class BlackPawnTextureBuilder<T> implements ITextureBuilder<T> {
	public BlackPawnTextureBuilder(final int pTextureAtlasSourceSpacing) {
	}
}
