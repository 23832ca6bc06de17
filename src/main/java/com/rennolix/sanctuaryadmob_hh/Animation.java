/*
 * Holds the layout of a sprite-sheet animation: where it starts on screen, the size of each frame,
 * the frame count and the duration of each frame. setAnimation(TiledTextureRegion) builds an
 * AnimatedSprite from the stored start position and frame size, so those must be set first. The
 * other setAnimation stores a sprite that is already built.
 */
package com.rennolix.sanctuaryadmob_hh;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class Animation {

	int frameCount;
	int animationStartX;
	int animationStartY;
	int frameWidth;
	int frameHeight;
	/**
	 * Stored for callers only; building the sprite here does not use it.
	 */
	int[] frameDurations;
	AnimatedSprite animation;

	public Animation() {
	}
	
	public Animation(int x, int y, int framewidth, int frameheight){
		animationStartX = x;
		animationStartY = y;
		frameWidth = framewidth;
		frameHeight = frameheight;
	}
	
	public Animation(int x, int y, int width, int height, int frameCount){
		animationStartX = x;
		animationStartY = y;
		// Splits the sheet width evenly using integer division: a width of 500 with 4 frames gives
		// 125. A frameCount of 0 throws ArithmeticException.
		frameWidth = width / frameCount;
		frameHeight = height;
		this.frameCount = frameCount;
	}
	
	/**
	 * Stored as an int but returned as a float.
	 */
	public float getAnimationStartX() {
		return animationStartX;
	}

	public float getAnimationStartY() {
		return animationStartY;
	}

	public AnimatedSprite getAnimation() {
		return animation;
	}

	public int getFrameWidth() {
		return frameWidth;
	}

	public int getFrameHeight() {
		return frameHeight;
	}

	public int getFrameCount() {
		return frameCount;
	}

	public int[] getFrameDurations() {
		return frameDurations;
	}

	public void setAnimationStartX(int animationStartX) {
		this.animationStartX = animationStartX;
	}

	public void setAnimationStartY(int animationStartY) {
		this.animationStartY = animationStartY;
	}

	public void setAnimation(AnimatedSprite animation) {
		this.animation = animation;
	}
	
	public void setAnimation(TiledTextureRegion ttr) {
		this.animation = new AnimatedSprite(animationStartX, animationStartY, frameWidth, frameHeight, ttr);
	}

	public void setFrameWidth(int frameWidth) {
		this.frameWidth = frameWidth;
	}

	public void setFrameHeight(int frameHeight) {
		this.frameHeight = frameHeight;
	}

	public void setFrameCount(int frameCount) {
		this.frameCount = frameCount;
	}

	public void setFrameDurations(int[] frameDurations) {
		this.frameDurations = frameDurations;
	}

}
