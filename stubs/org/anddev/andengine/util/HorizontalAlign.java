// Stand-in for the AndEngine GLES1 engine: draws nothing; written from the game's calls.
package org.anddev.andengine.util;

public enum HorizontalAlign { LEFT, CENTER, RIGHT }
