/*
 * Holds the data of one scene object behind IGameObject: the id, name and type strings fixed at
 * construction, optional text, up to three asset paths, an integer box, and the sprite and sound
 * loaded for it. Every other field is set afterwards through setters. The class loads nothing
 * itself and never calls the listener it keeps. With the two-argument constructor, name stays
 * null. LevelsTest reads each object's sound path, type and sound effect through the interface.
 */
package com.rennolix.sanctuaryadmob_hh;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.entity.sprite.Sprite;

/**
 * Base of every scene object: id, name, type, text, media paths, position, size, sprite, sound and
 * the listener that runs its actions. Id and type are stored as given.
 */
public class Background implements IGameObject {
	private String id;
	private String name;
	private String type;
	private String text;
	private String imagePath;
	private String soundPath;
	private String secondSoundPath;
	private int x, y, width, height;
	private Sprite objectSprite;
	private Sound soundEffect;
	/**
	 * New objects start active. The field is package-visible, so code in this package can change
	 * it without setActive.
	 */
	boolean isActive = true;
	/**
	 * No method here sets this, so it reads false unless package code assigns it directly.
	 */
	boolean isScreenDependent;
	/**
	 * Package-visible and only stored by this class. It stays null until setActionListener runs.
	 */
	ActionListener actionListener;

	public Background(String id, String type) {
		this.id = id;
		this.type = type;
	}

	public Background(String id, String name, String type) {
		this.id = id;
		this.name = name;
		this.type = type;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String picturePath) {
		this.imagePath = picturePath;
	}

	public String getSoundPath() {
		return soundPath;
	}

	public void setSoundPath(String soundPath) {
		this.soundPath = soundPath;
	}

	public String getSecondSoundPath() {
		return secondSoundPath;
	}

	public void setSecondSoundPath(String secondSoundPath) {
		this.secondSoundPath = secondSoundPath;
	}

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public boolean isScreenDependent() {
		return isScreenDependent;
	}

	public boolean isActive() {
		return isActive;
	}

	public void setActive(boolean active) {
		this.isActive = active;
	}

	public Sound getSoundEffect() {
		return soundEffect;
	}

	public void setSoundEffect(Sound mySoundEffect) {
		this.soundEffect = mySoundEffect;
	}

	public void setActionListener(ActionListener actionListener) {
		this.actionListener = actionListener;
	}

	public Sprite getObjectSprite() {
		return objectSprite;
	}

	public void setObjectSprite(Sprite objectSprite) {
		this.objectSprite = objectSprite;
	}

}
