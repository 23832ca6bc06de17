// Stand-in for the AndEngine GLES1 engine: draws nothing; written from the game's calls.
package org.anddev.andengine.opengl.texture.atlas.buildable.builder;

public interface ITextureBuilder<T> {
	class TextureAtlasSourcePackingException extends Exception {
		public TextureAtlasSourcePackingException(final String pMessage) {
			super(pMessage);
		}
	}
}
