// Stand-in for the AndEngine GLES1 engine: draws nothing; written from the game's calls.
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/** Steps through the tiles of its region, each for the given milliseconds, looping or a number of times. */
public class AnimatedSprite extends Sprite {
	public interface IAnimationListener {
		void onAnimationEnd(AnimatedSprite pAnimatedSprite);
	}

	private final int mTileCount;
	private int mCurrentTileIndex;
	private boolean mAnimationRunning;
	private long mFrameDuration;
	private int mLoopCount;
	private float mAnimationMilliseconds;
	private IAnimationListener mAnimationListener;

	public AnimatedSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion);
		mTileCount = pTiledTextureRegion.getTileCount();
	}

	public AnimatedSprite(final float pX, final float pY, final float pTileWidth, final float pTileHeight, final TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTileWidth, pTileHeight, pTiledTextureRegion);
		mTileCount = pTiledTextureRegion.getTileCount();
	}

	public void animate(final long pFrameDuration) {
		animate(pFrameDuration, true, null);
	}

	public void animate(final long pFrameDuration, final boolean pLoop, final IAnimationListener pAnimationListener) {
		animate(pFrameDuration, pLoop ? -1 : 0, pAnimationListener);
	}

	/** A loop count of -1 loops forever; 0 plays the tiles once, n plays them n + 1 times. */
	public void animate(final long pFrameDuration, final int pLoopCount, final IAnimationListener pAnimationListener) {
		mFrameDuration = pFrameDuration;
		mLoopCount = pLoopCount;
		mAnimationListener = pAnimationListener;
		mAnimationMilliseconds = 0;
		mCurrentTileIndex = 0;
		mAnimationRunning = true;
	}

	public boolean isAnimationRunning() {
		return mAnimationRunning;
	}

	public int getCurrentTileIndex() {
		return mCurrentTileIndex;
	}

	/**
	 * Only the index is stored here. In AndEngine the index picks which tile of the tiled region
	 * the sprite draws, and getCurrentTileIndex reads it back from that region.
	 */
	public void setCurrentTileIndex(final int pTileIndex) {
		mCurrentTileIndex = pTileIndex;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		if (mAnimationRunning) {
			mAnimationMilliseconds += pSecondsElapsed * 1000;
			final float frame = mAnimationMilliseconds / mFrameDuration;
			if (mLoopCount >= 0 && frame >= (float) mTileCount * (mLoopCount + 1)) {
				mAnimationRunning = false;
				mCurrentTileIndex = mTileCount - 1;
				if (mAnimationListener != null) mAnimationListener.onAnimationEnd(this);
			} else if (!Float.isNaN(frame)) {
				mCurrentTileIndex = (int) frame % mTileCount;
			}
		}
		super.onManagedUpdate(pSecondsElapsed);
	}
}
