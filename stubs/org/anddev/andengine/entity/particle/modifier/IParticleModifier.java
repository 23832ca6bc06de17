// Stand-in for the AndEngine GLES1 engine: draws nothing; written from the game's calls.
package org.anddev.andengine.entity.particle.modifier;

/** A particle modifier's settings, kept as given; no particle is simulated. */
public interface IParticleModifier {
}
