/*
 * Holds the shared game tables in one eagerly created instance: scenes, game objects, intro texts,
 * object ids and level names. The private constructor leaves every field null.
 */
package com.rennolix.sanctuaryadmob_hh;

import com.game.util.DataSaver;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

public class Data {

	Hashtable<String, GameScene> scenes;
	DataSaver dataSaver;
	Hashtable< String, IGameObject> gameObjects;
	Vector<String> introTexts;
	ArrayList<String> gameObjectIds;
	ArrayList<String> levelNames;
	private static final Data instance = new Data();
	
	private Data(){	
	}
	
	public static Data getInstance() {
		return instance;
	}
	
}
