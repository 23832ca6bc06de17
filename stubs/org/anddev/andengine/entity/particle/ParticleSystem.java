// Stand-in for the AndEngine GLES1 engine: draws nothing; written from the game's calls.
package org.anddev.andengine.entity.particle;

import java.util.ArrayList;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.particle.emitter.CircleOutlineParticleEmitter;
import org.anddev.andengine.entity.particle.initializer.IParticleInitializer;
import org.anddev.andengine.entity.particle.modifier.IParticleModifier;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/** Keeps its emitter, rates, initializers and modifiers, and whether spawning is on; no particle is simulated. */
public class ParticleSystem extends Entity {
	private final CircleOutlineParticleEmitter mParticleEmitter;
	private final float mMinRate, mMaxRate;
	private final int mMaxParticles;
	private final TextureRegion mTextureRegion;
	private final ArrayList<IParticleInitializer> mParticleInitializers = new ArrayList<IParticleInitializer>();
	private final ArrayList<IParticleModifier> mParticleModifiers = new ArrayList<IParticleModifier>();
	private boolean mParticlesSpawnEnabled = true;

	public ParticleSystem(final CircleOutlineParticleEmitter pParticleEmitter, final float pMinRate, final float pMaxRate, final int pMaxParticles, final TextureRegion pTextureRegion) {
		mParticleEmitter = pParticleEmitter;
		mMinRate = pMinRate;
		mMaxRate = pMaxRate;
		mMaxParticles = pMaxParticles;
		mTextureRegion = pTextureRegion;
	}

	public CircleOutlineParticleEmitter getParticleEmitter() {
		return mParticleEmitter;
	}

	public void addParticleInitializer(final IParticleInitializer pParticleInitializer) {
		mParticleInitializers.add(pParticleInitializer);
	}

	public void addParticleModifier(final IParticleModifier pParticleModifier) {
		mParticleModifiers.add(pParticleModifier);
	}

	public boolean isParticlesSpawnEnabled() {
		return mParticlesSpawnEnabled;
	}

	/**
	 * Only the flag changes here; in AndEngine turning it off stops new particles while the live
	 * ones run out, and this class has no particles.
	 */
	public void setParticlesSpawnEnabled(final boolean pParticlesSpawnEnabled) {
		mParticlesSpawnEnabled = pParticlesSpawnEnabled;
	}
}
