// Stand-in for the AndEngine GLES1 engine: draws nothing; written from the game's calls.
package org.anddev.andengine.entity.particle.initializer;

public class ScaleInitializer extends BaseParticleInitializer {
	public ScaleInitializer(final float pScale) {
		super(pScale);
	}
}
