// Stand-in for the AndEngine GLES1 engine: draws nothing; written from the game's calls.
package org.anddev.andengine.audio.sound;

import org.anddev.andengine.audio.BaseAudioEntity;

public class Sound extends BaseAudioEntity {
	private final String mAssetPath;

	public Sound(final String pAssetPath) {
		mAssetPath = pAssetPath;
	}

	public String getAssetPath() {
		return mAssetPath;
	}
}
