// Stand-in for the AndEngine GLES1 engine: draws nothing; written from the game's calls.
package org.anddev.andengine.util.modifier.ease;

public class EaseBounceInOut implements IEaseFunction {
	private static final EaseBounceInOut INSTANCE = new EaseBounceInOut();

	public static EaseBounceInOut getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		final float p = pSecondsElapsed / pDuration;
		return p < 0.5f ? (1 - bounceOut(1 - 2 * p)) / 2 : (1 + bounceOut(2 * p - 1)) / 2;
	}

	private static float bounceOut(float p) {
		if (p < 1 / 2.75f) return 7.5625f * p * p;
		if (p < 2 / 2.75f) return 7.5625f * (p -= 1.5f / 2.75f) * p + 0.75f;
		if (p < 2.5f / 2.75f) return 7.5625f * (p -= 2.25f / 2.75f) * p + 0.9375f;
		return 7.5625f * (p -= 2.625f / 2.75f) * p + 0.984375f;
	}
}
