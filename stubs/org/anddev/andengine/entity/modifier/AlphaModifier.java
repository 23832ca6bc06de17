// Stand-in for the AndEngine GLES1 engine: draws nothing; written from the game's calls.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.ease.IEaseFunction;

public class AlphaModifier extends SingleValueSpanEntityModifier {
	public AlphaModifier(final float pDuration, final float pFromAlpha, final float pToAlpha) {
		super(pDuration, pFromAlpha, pToAlpha, null, null);
	}

	public AlphaModifier(final float pDuration, final float pFromAlpha, final float pToAlpha, final IEntityModifierListener pModifierListener) {
		super(pDuration, pFromAlpha, pToAlpha, pModifierListener, null);
	}

	public AlphaModifier(final float pDuration, final float pFromAlpha, final float pToAlpha, final IEaseFunction pEaseFunction) {
		super(pDuration, pFromAlpha, pToAlpha, null, pEaseFunction);
	}

	/**
	 * Casts to Entity to set the alpha, so only Entity objects can carry this modifier; AndEngine
	 * sets alpha through IEntity.
	 */
	@Override
	protected void onSetValue(final IEntity pEntity, final float pValue) {
		((Entity) pEntity).setAlpha(pValue);
	}
}
