// Stand-in for the AndEngine GLES1 engine: draws nothing; written from the game's calls.
package org.anddev.andengine.engine.options;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;

/** Holds the camera; sound, music and render settings are accepted and have nothing to set up here. */
public class EngineOptions {
	public enum ScreenOrientation { LANDSCAPE, PORTRAIT }

	private final Camera mCamera;
	private final RenderOptions mRenderOptions = new RenderOptions();

	public EngineOptions(final boolean pFullscreen, final ScreenOrientation pScreenOrientation, final RatioResolutionPolicy pResolutionPolicy, final Camera pCamera) {
		mCamera = pCamera;
	}

	public Camera getCamera() {
		return mCamera;
	}

	public RenderOptions getRenderOptions() {
		return mRenderOptions;
	}

	public void setNeedsSound(final boolean pNeedsSound) {
	}

	public void setNeedsMusic(final boolean pNeedsMusic) {
	}
}
