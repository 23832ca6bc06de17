// Stand-in for the AndEngine GLES1 engine: draws nothing; written from the game's calls.
package org.anddev.andengine.entity.modifier;

import java.util.ArrayList;

import org.anddev.andengine.entity.IEntity;

/** Tells its listeners when it starts and when it finishes; reset() makes it run again. */
public abstract class BaseEntityModifier implements IEntityModifier {
	private final ArrayList<IModifierListener<IEntity>> mModifierListeners = new ArrayList<IModifierListener<IEntity>>();
	private boolean mStarted, mFinished;

	protected BaseEntityModifier(final IEntityModifierListener pModifierListener) {
		if (pModifierListener != null) mModifierListeners.add(pModifierListener);
	}

	/** Runs the modifier for up to pSecondsElapsed and returns the seconds it used. */
	protected abstract float onManagedUpdate(float pSecondsElapsed, IEntity pEntity);

	protected abstract boolean isDone();

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pEntity) {
		if (mFinished) return 0;
		if (!mStarted) {
			mStarted = true;
			for (IModifierListener<IEntity> listener : mModifierListeners.toArray(new IModifierListener[0])) listener.onModifierStarted(this, pEntity);
		}
		final float used = onManagedUpdate(pSecondsElapsed, pEntity);
		if (isDone()) {
			mFinished = true;
			for (IModifierListener<IEntity> listener : mModifierListeners.toArray(new IModifierListener[0])) listener.onModifierFinished(this, pEntity);
		}
		return used;
	}

	@Override
	public void reset() {
		mStarted = false;
		mFinished = false;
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
