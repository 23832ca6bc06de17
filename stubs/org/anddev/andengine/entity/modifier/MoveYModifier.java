// Stand-in for the AndEngine GLES1 engine: draws nothing; written from the game's calls.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.ease.IEaseFunction;

public class MoveYModifier extends SingleValueSpanEntityModifier {
	public MoveYModifier(final float pDuration, final float pFromY, final float pToY) {
		super(pDuration, pFromY, pToY, null, null);
	}

	public MoveYModifier(final float pDuration, final float pFromY, final float pToY, final IEaseFunction pEaseFunction) {
		super(pDuration, pFromY, pToY, null, pEaseFunction);
	}

	/**
	 * Casts to Entity to move it, so only Entity objects can carry this modifier; AndEngine sets
	 * the position through IEntity.
	 */
	@Override
	protected void onSetValue(final IEntity pEntity, final float pValue) {
		((Entity) pEntity).setPosition(pEntity.getX(), pValue);
	}
}
