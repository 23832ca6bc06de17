/*
 * Describes one level by id, type, number of objects to find, time and, for speedrun levels, an
 * item list. The id is always stored in lowercase. Every constructor except the two-argument one
 * also lowercases the type, and any count or time left out stays zero.
 */
package com.rennolix.sanctuaryadmob_hh;

public class GameScene {
	private String id;
	private String type;
	private String lastObjectId;
	private int objectCount;
	private int noOfObjectToFind;
	private int time;
	private String[] itemList;
	
	public GameScene(String id, String type) {
		this.id = id.toLowerCase();
		this.type = type;
	}
	
	public GameScene(String id, String type, int noOfObjecttoFind) {
		this.id = id.toLowerCase();
		this.type = type.toLowerCase();
		noOfObjectToFind = noOfObjecttoFind;
	}
	
	public GameScene(String id, String type, int noOfObjecttoFind, int time) {
		this.id = id.toLowerCase();
		this.type = type.toLowerCase();
		noOfObjectToFind = noOfObjecttoFind;
		this.time = time;
	}

	public GameScene(String id, String type, int noOfObjecttoFind, int time, String[] itemList) {
		this.id = id.toLowerCase();
		this.type = type.toLowerCase();
		noOfObjectToFind = noOfObjecttoFind;
		this.time = time;
		this.itemList = itemList;
	}

	public int getTime() {
		return time;
	}

	public int getNoOfObjectToFind() {
		return noOfObjectToFind;
	}

	public String getId() {
		return id;
	}

	public String getType() {
		return type;
	}

	public String getLastObjectId() {
		return lastObjectId;
	}

	public void setLastObjectId(String lastObjectId) {
		this.lastObjectId = lastObjectId;
	}

	public int getObjectCount() {
		return objectCount;
	}

	public void setObjectCount(int objectCount) {
		this.objectCount = objectCount;
	}

	public String[] getItemList() {
		// The match ignores case because the two-argument constructor keeps the type's case. Any
		// other type, such as "hiddenfiles", yields null even when a list was given.
		if ( type.equalsIgnoreCase("speedrun") ) {
			return itemList;
		}
		return null;
	}
	
}
