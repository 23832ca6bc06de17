// Stand-in for the AndEngine GLES1 engine: draws nothing; written from the game's calls.
package org.anddev.andengine.audio.sound;

/** Would hold the sound players of the audio device; there is none here. */
public class SoundManager {
}
