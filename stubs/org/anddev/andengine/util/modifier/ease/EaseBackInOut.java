// Stand-in for the AndEngine GLES1 engine: draws nothing; written from the game's calls.
package org.anddev.andengine.util.modifier.ease;

public class EaseBackInOut implements IEaseFunction {
	private static final EaseBackInOut INSTANCE = new EaseBackInOut();

	public static EaseBackInOut getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		final float s = 1.70158f * 1.525f;
		final float p = 2 * pSecondsElapsed / pDuration;
		return p < 1 ? p * p * ((s + 1) * p - s) / 2 : ((p - 2) * (p - 2) * ((s + 1) * (p - 2) + s) + 2) / 2;
	}
}
