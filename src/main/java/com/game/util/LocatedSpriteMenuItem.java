package com.game.util;

import org.anddev.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * A sprite menu item placed at the given position.
 */
public class LocatedSpriteMenuItem extends SpriteMenuItem {

	public LocatedSpriteMenuItem(int id, float x, float y, TextureRegion region) {
		super(id, region);
		setPosition(x, y);
	}
}
