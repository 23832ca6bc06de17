// Stand-in for the AndEngine GLES1 engine: draws nothing; written from the game's calls.
package org.anddev.andengine.audio.music;

import android.content.Context;

import java.io.IOException;

/** Opens music assets under a base path; a missing asset is an IOException. */
public class MusicFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static Music createMusicFromAsset(final MusicManager pMusicManager, final Context pContext, final String pAssetPath) throws IOException {
		pContext.getAssets().open(sAssetBasePath + pAssetPath).close();
		return new Music();
	}
}
