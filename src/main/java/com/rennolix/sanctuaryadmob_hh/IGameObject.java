/*
 * Contract shared by scene objects: id, name and type, whole-number position and size, image and
 * sound paths, a loaded sound, active and screen-dependent flags, text, an action listener and the
 * sprite that draws the object. GameSprite reads position, type and active state through it.
 */
package com.rennolix.sanctuaryadmob_hh;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.entity.sprite.Sprite;

public interface IGameObject {

	public String getId();
	public String getName();
	public String getSoundPath();
	public String getImagePath();
	public void setSoundPath(String soundPath);
	public int getX();
	public int getY();
	public void setX(int x);
	public void setY(int y);
	public void setWidth(int width);
	public void setHeight(int height);
	public String getType();
	public boolean isScreenDependent();
	public void setImagePath(String picturePath);
	public void setText(String text);
	public boolean isActive();
	public void setActive(boolean active);
	public Sound getSoundEffect();
	public void setSoundEffect(Sound mySoundEffect);
	public void setActionListener(ActionListener actionListener);
	public Sprite getObjectSprite();
	public void setObjectSprite(Sprite objectSprite);
	void setSecondSoundPath(String secondSoundPath);
	
}
