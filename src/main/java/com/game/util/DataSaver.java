package com.game.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Saved settings, kept in the app's SharedPreferences. Values put here are written by save().
 */
public class DataSaver {
	private final SharedPreferences preferences;
	private final SharedPreferences.Editor editor;

	public DataSaver(Context context) {
		preferences = context.getSharedPreferences("data", Context.MODE_PRIVATE);
		editor = preferences.edit();
	}

	/** A value never saved reads as 0. */
	public int getInt(String key) {
		return preferences.getInt(key, 0);
	}

	public boolean getBoolean(String key, boolean defaultValue) {
		return preferences.getBoolean(key, defaultValue);
	}

	public void putInt(String key, int value) {
		editor.putInt(key, value);
	}

	public void putBoolean(String key, boolean value) {
		editor.putBoolean(key, value);
	}

	public void save() {
		editor.commit();
	}
}
