// Stand-in for the AndEngine GLES1 engine: draws nothing; written from the game's calls.
package org.anddev.andengine.opengl.util;

import javax.microedition.khronos.opengles.GL10;

/** OpenGL state switches; there is no OpenGL here. */
public class GLHelper {
	public static void setPerspectiveCorrectionHintFastest(final GL10 pGL) {
	}

	public static void enableDither(final GL10 pGL) {
	}
}
