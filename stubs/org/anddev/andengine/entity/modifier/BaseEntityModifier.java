// Stand-in for the AndEngine GLES1 engine: draws nothing; written from the game's calls.
package org.anddev.andengine.entity.modifier;

import java.util.ArrayList;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.ease.EaseLinear;
import org.anddev.andengine.util.modifier.ease.IEaseFunction;

/** Runs for its duration, giving onSetValues the eased share of it that has passed (0 to 1). */
public abstract class BaseEntityModifier implements IEntityModifier {
	private final float mDuration;
	private final IEaseFunction mEaseFunction;
	private final ArrayList<IModifierListener<IEntity>> mModifierListeners = new ArrayList<IModifierListener<IEntity>>();
	private float mSecondsElapsed;
	private boolean mStarted, mFinished;

	protected BaseEntityModifier(final float pDuration, final IEntityModifierListener pModifierListener, final IEaseFunction pEaseFunction) {
		mDuration = pDuration;
		mEaseFunction = pEaseFunction == null ? EaseLinear.getInstance() : pEaseFunction;
		if (pModifierListener != null) mModifierListeners.add(pModifierListener);
	}

	protected abstract void onSetValues(IEntity pEntity, float pPercentageDone);

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pEntity) {
		if (mFinished) return 0;
		if (!mStarted) {
			mStarted = true;
			for (IModifierListener<IEntity> listener : mModifierListeners.toArray(new IModifierListener[0])) listener.onModifierStarted(this, pEntity);
		}
		final float left = mDuration - mSecondsElapsed;
		final float used = pSecondsElapsed >= left ? left : pSecondsElapsed;
		mSecondsElapsed = pSecondsElapsed >= left ? mDuration : mSecondsElapsed + pSecondsElapsed;
		onSetValues(pEntity, mDuration <= 0 ? 1 : mEaseFunction.getPercentage(mSecondsElapsed, mDuration));
		if (mSecondsElapsed >= mDuration) {
			mFinished = true;
			for (IModifierListener<IEntity> listener : mModifierListeners.toArray(new IModifierListener[0])) listener.onModifierFinished(this, pEntity);
		}
		return used;
	}

	@Override
	public void reset() {
		mStarted = false;
		mFinished = false;
		mSecondsElapsed = 0;
	}

	@Override
	public boolean isFinished() {
		return mFinished;
	}

	@Override
	public void addModifierListener(final IModifierListener<IEntity> pModifierListener) {
		mModifierListeners.add(pModifierListener);
	}
}
