// Stand-in for the AndEngine GLES1 engine: draws nothing; written from the game's calls.
package org.anddev.andengine.entity.particle.initializer;

/** A particle initializer's settings, kept as given; no particle is simulated. */
public interface IParticleInitializer {
}
