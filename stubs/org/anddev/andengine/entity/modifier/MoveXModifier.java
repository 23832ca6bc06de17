// Stand-in for the AndEngine GLES1 engine: draws nothing; written from the game's calls.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;

public class MoveXModifier extends SingleValueSpanEntityModifier {
	public MoveXModifier(final float pDuration, final float pFromX, final float pToX) {
		super(pDuration, pFromX, pToX, null, null);
	}

	@Override
	protected void onSetValue(final IEntity pEntity, final float pValue) {
		((Entity) pEntity).setPosition(pValue, pEntity.getY());
	}
}
