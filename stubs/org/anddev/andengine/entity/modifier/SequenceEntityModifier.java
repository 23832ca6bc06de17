// Stand-in for the AndEngine GLES1 engine: draws nothing; written from the game's calls.
package org.anddev.andengine.entity.modifier;

import java.util.ArrayList;

import org.anddev.andengine.entity.IEntity;

/** Runs its modifiers one after another and reports its own start and finish. */
public class SequenceEntityModifier implements IEntityModifier {
	private final IEntityModifier[] mModifiers;
	private final ArrayList<IModifierListener<IEntity>> mModifierListeners = new ArrayList<IModifierListener<IEntity>>();
	private int mCurrentModifier;
	private boolean mStarted, mFinished;

	public SequenceEntityModifier(final IEntityModifier... pModifiers) {
		this(null, pModifiers);
	}

	public SequenceEntityModifier(final IEntityModifierListener pModifierListener, final IEntityModifier... pModifiers) {
		mModifiers = pModifiers;
		if (pModifierListener != null) mModifierListeners.add(pModifierListener);
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pEntity) {
		if (mFinished) return 0;
		if (!mStarted) {
			mStarted = true;
			for (IModifierListener<IEntity> listener : mModifierListeners.toArray(new IModifierListener[0])) listener.onModifierStarted(this, pEntity);
		}
		float secondsLeft = pSecondsElapsed;
		while (secondsLeft > 0 && mCurrentModifier < mModifiers.length) {
			secondsLeft -= mModifiers[mCurrentModifier].onUpdate(secondsLeft, pEntity);
			if (mModifiers[mCurrentModifier].isFinished()) mCurrentModifier++;
		}
		if (mCurrentModifier >= mModifiers.length) {
			mFinished = true;
			for (IModifierListener<IEntity> listener : mModifierListeners.toArray(new IModifierListener[0])) listener.onModifierFinished(this, pEntity);
		}
		return pSecondsElapsed - secondsLeft;
	}

	@Override
	public void reset() {
		mStarted = false;
		mFinished = false;
		mCurrentModifier = 0;
		for (IEntityModifier modifier : mModifiers) modifier.reset();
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
