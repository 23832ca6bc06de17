package com.rennolix.sanctuaryadmob_hh;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;

/**
 * Invisible touch area that copies a GameItem's position and size once, at construction.
 */
public class GameRectangle extends Rectangle {

	GameItem parent;
	
	public GameRectangle(GameItem go) {
		super(go.getX(), go.getY(), go.getWidth(), go.getHeight());
		parent = go;
		// Alpha 0 hides the rectangle without removing it.
		setAlpha(0);
	}

	@Override
	public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		
		//if parent is not active or does not have any width and height the rectangle cannot be clicked!
		if(!parent.isActive() || parent.getWidth() == 0 || parent.getHeight() == 0) {
			return false;
		}

		// Touches are ignored while a splash screen is open.
		if (GameActivity.activeSplashScreenId != null) 
			return false;

		switch (pAreaTouchEvent.getAction()) {
		case TouchEvent.ACTION_DOWN:
			SceneController.gameBase.touchX = pAreaTouchEvent.getX();
			SceneController.gameBase.touchY = pAreaTouchEvent.getY();
			break;
		// On release: show the item name, run its listener, clear the inventory selection, and
		// show the item text unless the level has ended.
		case TouchEvent.ACTION_UP: 
			ChangeableText text = SceneController.gameBase.gameObjectName;
			text.setText(parent.getName());
			text.setPosition(SceneController.gameBase.centerX - 32 - text.getWidth() / 2, text.getY());
			SceneController.gameBase.gameObjectName.setVisible(true);
			if ( parent.actionListener != null )
				parent.actionListener.actionPerformed();
			SceneController.gameBase.selection.setVisible(false);
			SceneController.gameBase.lastClickedInventoryItemId = null;
			if ( !SceneController.gameBase.endLevel )
				SceneController.gameBase.objectText.setText(parent.getText());
			break;
		case TouchEvent.ACTION_MOVE:
			// The x distance and the y distance from the down point are added, so a drag in any
			// direction counts.
			float distanceX = Math.abs(pAreaTouchEvent.getX() - SceneController.gameBase.touchX);
			float distanceY = Math.abs(pAreaTouchEvent.getY() - SceneController.gameBase.touchY);
			
			// only scroll the background once the finger has moved far enough
			if ( distanceX + distanceY >= 45) {
				SceneController.gameBase.moveBackground(pAreaTouchEvent.getX(), pAreaTouchEvent.getY());
			}
			break;
		}
		
		return true;
	}

}
