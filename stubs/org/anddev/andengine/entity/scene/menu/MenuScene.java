// Stand-in for the AndEngine GLES1 engine: draws nothing; written from the game's calls.
package org.anddev.andengine.entity.scene.menu;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.menu.animator.AlphaMenuAnimator;

/** A scene shown as another scene's child scene; closing it returns to that scene. */
public class MenuScene extends Scene {
	private final Camera mCamera;
	private AlphaMenuAnimator mMenuAnimator;

	public MenuScene(final Camera pCamera) {
		mCamera = pCamera;
	}

	public void setMenuAnimator(final AlphaMenuAnimator pMenuAnimator) {
		mMenuAnimator = pMenuAnimator;
	}

	/** Would lay out and fade in the menu items; the game places its own. */
	public void buildAnimations() {
	}

	public void closeMenuScene() {
		if (mParentScene != null && mParentScene.getChildScene() == this) mParentScene.clearChildScene();
	}
}
