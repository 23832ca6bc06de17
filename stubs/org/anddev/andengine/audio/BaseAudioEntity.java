// Stand-in for the AndEngine GLES1 engine: draws nothing; written from the game's calls.
package org.anddev.andengine.audio;

/** Keeps whether it is playing, paused or stopped, and looping; there is no audio device here. */
public abstract class BaseAudioEntity {
	private boolean mPlaying, mPaused, mStopped, mLooping;
	private int mPlayCount;

	public void play() {
		mPlaying = true;
		mPaused = false;
		mStopped = false;
		mPlayCount++;
	}

	public void stop() {
		mPlaying = false;
		mPaused = false;
		mStopped = true;
	}

	public void pause() {
		if (mPlaying) mPaused = true;
		mPlaying = false;
	}

	/** Plays from where it was, or from the start if it never played; a stopped player stays stopped. */
	public void resume() {
		if (!mStopped) mPlaying = true;
		mPaused = false;
	}

	public boolean isPlaying() {
		return mPlaying;
	}

	public boolean isPaused() {
		return mPaused;
	}

	public void setLooping(final boolean pLooping) {
		mLooping = pLooping;
	}

	public int getPlayCount() {
		return mPlayCount;
	}
}
