// Stand-in for the AndEngine GLES1 engine: draws nothing; written from the game's calls.
package org.anddev.andengine.entity.particle.modifier;

public abstract class BaseParticleModifier implements IParticleModifier {
	private final float[] mValues;

	protected BaseParticleModifier(final float... pValues) {
		mValues = pValues;
	}
}
