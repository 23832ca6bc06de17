// Stand-in for the AndEngine GLES1 engine: draws nothing; written from the game's calls.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

/** Runs its modifiers one after another and reports its own start and finish. */
public class SequenceEntityModifier extends BaseEntityModifier {
	private final IEntityModifier[] mModifiers;
	private int mCurrentModifier;

	public SequenceEntityModifier(final IEntityModifier... pModifiers) {
		this(null, pModifiers);
	}

	public SequenceEntityModifier(final IEntityModifierListener pModifierListener, final IEntityModifier... pModifiers) {
		super(pModifierListener);
		mModifiers = pModifiers;
	}

	@Override
	protected float onManagedUpdate(final float pSecondsElapsed, final IEntity pEntity) {
		float secondsLeft = pSecondsElapsed;
		while (secondsLeft > 0 && mCurrentModifier < mModifiers.length) {
			secondsLeft -= mModifiers[mCurrentModifier].onUpdate(secondsLeft, pEntity);
			if (mModifiers[mCurrentModifier].isFinished()) mCurrentModifier++;
		}
		return pSecondsElapsed - secondsLeft;
	}

	@Override
	protected boolean isDone() {
		return mCurrentModifier >= mModifiers.length;
	}

	@Override
	public void reset() {
		super.reset();
		mCurrentModifier = 0;
		for (IEntityModifier modifier : mModifiers) modifier.reset();
	}
}
