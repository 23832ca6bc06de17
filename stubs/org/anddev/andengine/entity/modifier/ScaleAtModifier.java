// Stand-in for the AndEngine GLES1 engine: draws nothing; written from the game's calls.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;

/** Scales x and y each from a start to an end; the centre it scales about only matters to drawing. */
public class ScaleAtModifier extends DurationEntityModifier {
	private final float mFromScaleX, mToScaleX, mFromScaleY, mToScaleY;

	public ScaleAtModifier(final float pDuration, final float pFromScaleX, final float pToScaleX, final float pFromScaleY, final float pToScaleY, final float pScaleCenterX, final float pScaleCenterY) {
		super(pDuration, null, null);
		mFromScaleX = pFromScaleX;
		mToScaleX = pToScaleX;
		mFromScaleY = pFromScaleY;
		mToScaleY = pToScaleY;
	}

	@Override
	protected void onSetValues(final IEntity pEntity, final float pPercentageDone) {
		((Entity) pEntity).setScale(mFromScaleX + (mToScaleX - mFromScaleX) * pPercentageDone, mFromScaleY + (mToScaleY - mFromScaleY) * pPercentageDone);
	}
}
