/*
 * Sprite for an IGameObject, placed at the object's position, that filters which touches reach the
 * game. Touches on inactive objects are ignored. While a splash screen is up, only splash objects
 * and sprites nested in another GameSprite get through, and splash objects go to the splash
 * handler. Game items go to the game item handler, and on release an inventory item or hidden
 * files item is faded out.
 */
package com.rennolix.sanctuaryadmob_hh;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.util.GLHelper;

public class GameSprite extends Sprite {
	IGameObject parent;

	public GameSprite(IGameObject parent,
			TextureRegion pTextureRegion) {
		super(parent.getX(), parent.getY(), pTextureRegion);
		this.parent = parent;
		setVisible(true);
	}

	@Override
	protected void onInitDraw(GL10 pGL) {
		super.onInitDraw(pGL);
		// For each draw of this sprite, asks for the fastest perspective correction and turns
		// dithering on.
		GLHelper.setPerspectiveCorrectionHintFastest(pGL);
		GLHelper.enableDither(pGL);
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if(!parent.isActive()) //ignore inactive objects
			return false;
		
		if ( GameActivity.activeSplashScreenId != null ) { 
			if ( !(getParent() instanceof GameSprite) && !parent.getType().equalsIgnoreCase("splashscreen"))
				return false;
			
			if ( parent.getType().equalsIgnoreCase("splashscreen"))
				SceneController.gameBase.onAreaTouchedSplash(pAreaTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY, parent); 
		}

		if(parent.getType().equalsIgnoreCase("gameitem")) {

			if ( SceneController.gameBase.levelType.equalsIgnoreCase("hiddenfiles") && !((GameItem)parent).isSelectedObject()) {
				return false;
			}
			
			// The sprite's center is sent with FADEOUT, so a sprite at 100, 50 that is 40 by 20
			// gives 120, 60.
			float x = getX() + getWidth() / 2;
			float y = getY() + getHeight() / 2;
			
			SceneController.gameBase.onAreaTouchedGameItem(pAreaTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY, parent); 
			
			switch(pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_UP: 
					if ( ((GameItem)parent).isInventoryItem() || SceneController.gameBase.levelType.equalsIgnoreCase("hiddenfiles") ) {

						if ( SceneController.gameBase.levelType.equalsIgnoreCase("hiddenfiles")) {
							final int tmpIndex = ((GameItem)parent).getObjectNameIndex();
								// The detach is queued on the engine's update thread instead of
								// running inside touch handling. tmpIndex is copied to a final
								// local for the Runnable.
								SceneController.gameBase.getEngine().runOnUpdateThread(new Runnable() {
									@Override
									public void run() {
										SceneController.gameBase.barHidden.detachChild(SceneController.gameBase.objectNames[tmpIndex]);										
									}
								});
						}
							
						// Parameters are joined with "|", as in "key|120.0|60.0", because
						// appending a float adds ".0".
						Action a = new Action(null, "FADEOUT", parent.getId() + "|" + x +"|" + y);
						a.doAction();
					}
					break;
				}
			
			return true;
		}
		// Touches on any other type, splash screens included, are not consumed.
		return false;
	}

}
