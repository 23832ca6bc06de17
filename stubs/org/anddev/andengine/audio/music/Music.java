// Stand-in for the AndEngine GLES1 engine: draws nothing; written from the game's calls.
package org.anddev.andengine.audio.music;

import org.anddev.andengine.audio.BaseAudioEntity;

public class Music extends BaseAudioEntity {
}
