/*
 * Draws a rectangular outline as four engine Line entities and can pulse its color. initialize
 * must run before any other method, since it creates the lines they all use. draw attaches the
 * lines to a scene or sprite and resets them to the start corner, and changeColor starts a
 * repeating timer that fades them between red and white while the border is visible.
 */
package com.rennolix.sanctuaryadmob_hh;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.primitive.Line;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;

public class Border {
	
	float startX, startY, width, height, thickness;
	Line[] lines;
	/**
	 * Green and blue level on a 0 to 255 scale. Every timer registered by changeColor reads and
	 * steps this same value.
	 */
	float selectionColor;
	boolean visible;
	boolean isAttached;
	
	public Border(float pX, float pY, float pWidth, float pHeight, float thickness){
		startX = pX;
		startY = pY;
		width = pWidth;
		height = pHeight;
		this.thickness = thickness;
		lines = new Line[4];
		selectionColor = 255;
		visible = true;
	}

	public Border(float pX, float pY, float pWidth, float pHeight, float thickness, float color){
		startX = pX;
		startY = pY;
		width = pWidth;
		height = pHeight;
		this.thickness = thickness;
		lines = new Line[4];
		selectionColor = color;
		visible = true;
	}
	
	public void initialize(){
		// Index 0 is the top edge, 1 the left, 2 the right and 3 the bottom, and setPosition keeps
		// that order.
		lines[0] = new Line(startX, startY, startX + width, startY, thickness);
		lines[1] = new Line(startX, startY, startX, startY + height, thickness);
		lines[2] = new Line(startX + width, startY, startX + width, startY + height, thickness);
		lines[3] = new Line(startX, startY + height, startX + width, startY + height, thickness);
		
		lines[0].setColor(1, 0, 0);
		lines[1].setColor(1, 0, 0);
		lines[2].setColor(1, 0, 0);
		lines[3].setColor(1, 0, 0);
	}

	public void setPosition(float x, float y){
		lines[0].setPosition(x, y, width + x, y);
		lines[1].setPosition(x, y, x, height + y);
		lines[2].setPosition(width + x, y, width + x, height + y);
		lines[3].setPosition(x, height + y, width + x, height + y);
	}
	
	public void draw(Scene scene) {
		isAttached = true;
		scene.attachChild(lines[0]);
		scene.attachChild(lines[1]);
		scene.attachChild(lines[2]);
		scene.attachChild(lines[3]);	
		setPosition(startX, startY);
	}
	
	public void draw(Sprite sprite){
		isAttached = true;
		sprite.attachChild(lines[0]);
		sprite.attachChild(lines[1]);
		sprite.attachChild(lines[2]);
		sprite.attachChild(lines[3]);
		setPosition(startX, startY);
	}
	
	public boolean isVisible() {
		return visible;
	}
	
	public void setVisible(boolean visible) {
		this.visible = visible;
		lines[0].setVisible(visible);
		lines[1].setVisible(visible);
		lines[2].setVisible(visible);
		lines[3].setVisible(visible);
	}
	
	/**
	 * Each call registers one more 0.1 second handler on the scene, and all of them step the
	 * shared selectionColor.
	 */
	public void changeColor(final Scene gameScene) {
		gameScene.registerUpdateHandler(new TimerHandler(0.1f, false, new ITimerCallback() {
			
			boolean incSelectionColor = false;
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				if (visible) {

					// Steps by 50 and bounces at the ends: from 255 it falls 205, 155, 105, 55, 5,
					// then -45 is clamped to 0 and turns upward; on the way up 250 becomes 300, is
					// clamped to 255 and turns down.
					selectionColor = selectionColor + (incSelectionColor ? 50 : -50);
					if (selectionColor >= 255) {
						selectionColor = 255;
						incSelectionColor = false;
					} else if (selectionColor <= 0){
						selectionColor = 0;
						incSelectionColor = true;
					}
					lines[0].setColor(1, selectionColor / 255f, selectionColor / 255f);
					lines[1].setColor(1, selectionColor / 255f, selectionColor / 255f);
					lines[2].setColor(1, selectionColor / 255f, selectionColor / 255f);
					lines[3].setColor(1, selectionColor / 255f, selectionColor / 255f);
				}
				
				// Rearms the one-shot timer, so the callback keeps firing every 0.1 seconds even
				// while the border is hidden.
				pTimerHandler.reset();
				
			}
		}));

		
	}
	
}
