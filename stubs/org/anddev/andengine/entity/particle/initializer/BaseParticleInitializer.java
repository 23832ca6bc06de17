// Stand-in for the AndEngine GLES1 engine: draws nothing; written from the game's calls.
package org.anddev.andengine.entity.particle.initializer;

public abstract class BaseParticleInitializer implements IParticleInitializer {
	private final float[] mValues;

	protected BaseParticleInitializer(final float... pValues) {
		mValues = pValues;
	}
}
