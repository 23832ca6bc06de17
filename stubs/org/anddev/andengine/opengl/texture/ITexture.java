// Stand-in for the AndEngine GLES1 engine: draws nothing; written from the game's calls.
package org.anddev.andengine.opengl.texture;

/** A texture that the GPU would hold. */
public interface ITexture {
	int getWidth();

	int getHeight();
}
