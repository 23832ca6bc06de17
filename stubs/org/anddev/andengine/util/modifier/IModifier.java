// Stand-in for the AndEngine GLES1 engine: draws nothing; written from the game's calls.
package org.anddev.andengine.util.modifier;

/** Changes an item over a duration; listeners hear when it starts and when it finishes. */
public interface IModifier<T> {
	/** Returns the seconds of pSecondsElapsed that it used. */
	float onUpdate(float pSecondsElapsed, T pItem);

	void reset();

	boolean isFinished();

	void addModifierListener(IModifierListener<T> pModifierListener);

	interface IModifierListener<T> {
		void onModifierStarted(IModifier<T> pModifier, T pItem);

		void onModifierFinished(IModifier<T> pModifier, T pItem);
	}
}
