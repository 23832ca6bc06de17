// Stand-in for the AndEngine GLES1 engine: draws nothing; written from the game's calls.
package org.anddev.andengine.entity.scene.menu.animator;

/** Would fade a menu's items in; nothing is drawn here. */
public class AlphaMenuAnimator {
}
