// Stand-in for the AndEngine GLES1 engine: draws nothing; written from the game's calls.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.ease.EaseLinear;
import org.anddev.andengine.util.modifier.ease.IEaseFunction;

/** Runs for its duration, giving onSetValues the eased share of it that has passed (0 to 1). */
public abstract class DurationEntityModifier extends BaseEntityModifier {
	private final float mDuration;
	private final IEaseFunction mEaseFunction;
	private float mSecondsElapsed;

	protected DurationEntityModifier(final float pDuration, final IEntityModifierListener pModifierListener, final IEaseFunction pEaseFunction) {
		super(pModifierListener);
		mDuration = pDuration;
		mEaseFunction = pEaseFunction == null ? EaseLinear.getInstance() : pEaseFunction;
	}

	protected abstract void onSetValues(IEntity pEntity, float pPercentageDone);

	@Override
	protected float onManagedUpdate(final float pSecondsElapsed, final IEntity pEntity) {
		final float left = mDuration - mSecondsElapsed;
		final float used = pSecondsElapsed >= left ? left : pSecondsElapsed;
		mSecondsElapsed = pSecondsElapsed >= left ? mDuration : mSecondsElapsed + pSecondsElapsed;
		onSetValues(pEntity, mDuration <= 0 ? 1 : mEaseFunction.getPercentage(mSecondsElapsed, mDuration));
		return used;
	}

	@Override
	protected boolean isDone() {
		return mSecondsElapsed >= mDuration;
	}

	@Override
	public void reset() {
		super.reset();
		mSecondsElapsed = 0;
	}
}
