// Stand-in for the AndEngine GLES1 engine: draws nothing; written from the game's calls.
package org.anddev.andengine.util.modifier.ease;

public class EaseQuadInOut implements IEaseFunction {
	private static final EaseQuadInOut INSTANCE = new EaseQuadInOut();

	public static EaseQuadInOut getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		final float p = pSecondsElapsed / pDuration;
		return p < 0.5f ? 2 * p * p : 1 - (2 - 2 * p) * (2 - 2 * p) / 2;
	}
}
