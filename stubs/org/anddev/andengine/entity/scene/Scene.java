// Stand-in for the AndEngine GLES1 engine: draws nothing; written from the game's calls.
package org.anddev.andengine.entity.scene;

import java.util.ArrayList;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.input.touch.TouchEvent;

/**
 * The root of a tree of entities, with touch areas and an optional child scene. A touch goes to a
 * modal child scene first, then to the touch areas, then to the scene's touch listener.
 */
public class Scene extends Entity {
	public interface ITouchArea {
		boolean contains(float pX, float pY);

		float[] convertSceneToLocalCoordinates(float pX, float pY);

		boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY);
	}

	public interface IOnSceneTouchListener {
		boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent);
	}

	private final ArrayList<ITouchArea> mTouchAreas = new ArrayList<ITouchArea>();
	private IOnSceneTouchListener mOnSceneTouchListener;
	private boolean mOnAreaTouchTraversalBackToFront = true;
	private boolean mTouchAreaBindingEnabled;
	/**
	 * One binding serves all pointers, so a second finger's down that an area takes replaces the
	 * first finger's binding; AndEngine keeps one binding per pointer ID.
	 */
	private ITouchArea mBoundTouchArea;
	private ColorBackground mBackground;
	private boolean mBackgroundEnabled = true;
	protected Scene mParentScene;
	private Scene mChildScene;
	private boolean mChildSceneModalDraw, mChildSceneModalUpdate, mChildSceneModalTouch;

	public void registerTouchArea(final ITouchArea pTouchArea) {
		mTouchAreas.add(pTouchArea);
	}

	public boolean unregisterTouchArea(final ITouchArea pTouchArea) {
		return mTouchAreas.remove(pTouchArea);
	}

	public void clearTouchAreas() {
		mTouchAreas.clear();
	}

	public void setOnSceneTouchListener(final IOnSceneTouchListener pOnSceneTouchListener) {
		mOnSceneTouchListener = pOnSceneTouchListener;
	}

	/** The touch area registered last is asked first. */
	public void setOnAreaTouchTraversalFrontToBack() {
		mOnAreaTouchTraversalBackToFront = false;
	}

	/** The area that takes a down keeps the moves and the up that follow it. */
	public void setTouchAreaBindingEnabled(final boolean pTouchAreaBindingEnabled) {
		mTouchAreaBindingEnabled = pTouchAreaBindingEnabled;
	}

	public void setBackground(final ColorBackground pBackground) {
		mBackground = pBackground;
	}

	public void setBackgroundEnabled(final boolean pEnabled) {
		mBackgroundEnabled = pEnabled;
	}

	public Scene getChildScene() {
		return mChildScene;
	}

	public void setChildScene(final Scene pChildScene, final boolean pModalDraw, final boolean pModalUpdate, final boolean pModalTouch) {
		pChildScene.mParentScene = this;
		mChildScene = pChildScene;
		mChildSceneModalDraw = pModalDraw;
		mChildSceneModalUpdate = pModalUpdate;
		mChildSceneModalTouch = pModalTouch;
	}

	public void clearChildScene() {
		mChildScene = null;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		if (mChildScene == null || !mChildSceneModalUpdate) super.onManagedUpdate(pSecondsElapsed);
		if (mChildScene != null) mChildScene.onUpdate(pSecondsElapsed);
	}

	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		if (mChildScene != null) {
			if (mChildScene.onSceneTouchEvent(pSceneTouchEvent)) return true;
			if (mChildSceneModalTouch) return false;
		}
		final int action = pSceneTouchEvent.getAction();
		if (mTouchAreaBindingEnabled && action != TouchEvent.ACTION_DOWN && mBoundTouchArea != null) {
			final ITouchArea bound = mBoundTouchArea;
			// Only an up ends the binding; AndEngine also ends it on a cancel, which here leaves
			// the area bound until an up, or a down that some area takes.
			if (action == TouchEvent.ACTION_UP) mBoundTouchArea = null;
			if (onAreaTouchEvent(bound, pSceneTouchEvent)) return true;
		}
		final ITouchArea[] areas = mTouchAreas.toArray(new ITouchArea[0]);
		for (int i = 0; i < areas.length; i++) {
			final ITouchArea area = areas[mOnAreaTouchTraversalBackToFront ? i : areas.length - 1 - i];
			if (area.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()) && onAreaTouchEvent(area, pSceneTouchEvent)) {
				if (mTouchAreaBindingEnabled && action == TouchEvent.ACTION_DOWN) mBoundTouchArea = area;
				return true;
			}
		}
		return mOnSceneTouchListener != null && mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
	}

	private static boolean onAreaTouchEvent(final ITouchArea pTouchArea, final TouchEvent pSceneTouchEvent) {
		final float[] local = pTouchArea.convertSceneToLocalCoordinates(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
		return pTouchArea.onAreaTouched(pSceneTouchEvent, local[0], local[1]);
	}
}
