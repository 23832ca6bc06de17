// Stand-in for the AndEngine GLES1 engine: draws nothing; written from the game's calls.
package org.anddev.andengine.util.modifier.ease;

public interface IEaseFunction {
	/** The share (0 to 1, may overshoot) of the change that is done after pSecondsElapsed of pDuration. */
	float getPercentage(float pSecondsElapsed, float pDuration);
}
