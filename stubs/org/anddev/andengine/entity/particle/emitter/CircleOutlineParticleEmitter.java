// Stand-in for the AndEngine GLES1 engine: draws nothing; written from the game's calls.
package org.anddev.andengine.entity.particle.emitter;

/** Would spawn particles on a circle's (or ellipse's) outline about its centre. */
public class CircleOutlineParticleEmitter {
	private float mCenterX, mCenterY;
	private final float mRadiusX, mRadiusY;

	public CircleOutlineParticleEmitter(final float pCenterX, final float pCenterY, final float pRadius) {
		this(pCenterX, pCenterY, pRadius, pRadius);
	}

	public CircleOutlineParticleEmitter(final float pCenterX, final float pCenterY, final float pRadiusX, final float pRadiusY) {
		mCenterX = pCenterX;
		mCenterY = pCenterY;
		mRadiusX = pRadiusX;
		mRadiusY = pRadiusY;
	}

	public float getCenterX() {
		return mCenterX;
	}

	public float getCenterY() {
		return mCenterY;
	}

	public void setCenter(final float pCenterX, final float pCenterY) {
		mCenterX = pCenterX;
		mCenterY = pCenterY;
	}
}
