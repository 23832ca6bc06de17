// Stand-in for the AndEngine GLES1 engine: draws nothing; written from the game's calls.
package org.anddev.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;

/** Opens sound assets under a base path; a missing asset is an IOException. */
public class SoundFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static Sound createSoundFromAsset(final SoundManager pSoundManager, final Context pContext, final String pAssetPath) throws IOException {
		pContext.getAssets().open(sAssetBasePath + pAssetPath).close();
		return new Sound();
	}
}
