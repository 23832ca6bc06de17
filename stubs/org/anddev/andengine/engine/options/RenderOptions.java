// Stand-in for the AndEngine GLES1 engine: draws nothing; written from the game's calls.
package org.anddev.andengine.engine.options;

public class RenderOptions {
	public void disableExtensionVertexBufferObjects() {
	}
}
