// Stand-in for the AndEngine GLES1 engine: draws nothing; written from the game's calls.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.ease.IEaseFunction;

/** Moves one value from a start to an end over the duration. */
public abstract class SingleValueSpanEntityModifier extends DurationEntityModifier {
	private final float mFromValue, mToValue;

	protected SingleValueSpanEntityModifier(final float pDuration, final float pFromValue, final float pToValue, final IEntityModifierListener pModifierListener, final IEaseFunction pEaseFunction) {
		super(pDuration, pModifierListener, pEaseFunction);
		mFromValue = pFromValue;
		mToValue = pToValue;
	}

	protected abstract void onSetValue(IEntity pEntity, float pValue);

	@Override
	protected void onSetValues(final IEntity pEntity, final float pPercentageDone) {
		onSetValue(pEntity, mFromValue + (mToValue - mFromValue) * pPercentageDone);
	}
}
