/*
 * Keeps texture regions under string names in one process-wide instance. setImage replaces any
 * region already under that name, getImage returns null for an unknown name, and removeImages
 * empties the table, as Host.reset does between tests.
 */
package com.game.util;

import java.util.Hashtable;

import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Holds the current level's named texture regions, plain and tiled.
 */
public class ImageHandler {
	private static final ImageHandler instance = new ImageHandler();
	private final Hashtable<String, TextureRegion> images = new Hashtable<String, TextureRegion>();

	private ImageHandler() {
	}

	public static ImageHandler getInstance() {
		return instance;
	}

	public void setImage(String name, TextureRegion image) {
		images.put(name, image);
	}

	public TextureRegion getImage(String name) {
		return images.get(name);
	}

	public TiledTextureRegion getTiledImage(String name) {
		// The cast throws ClassCastException when the name holds a plain TextureRegion. A missing
		// name gives null, which casts without error.
		return (TiledTextureRegion) images.get(name);
	}

	public void removeImages() {
		images.clear();
	}
}
