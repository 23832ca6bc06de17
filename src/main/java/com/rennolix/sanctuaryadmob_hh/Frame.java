/*
 * A Background whose id and type are stored in lowercase, plus a float time to show that can be
 * read and changed.
 */
package com.rennolix.sanctuaryadmob_hh;

public class Frame extends Background {
	
	float timeToShow;
	
	public Frame(String id, String type, float timeToShow){
		super(id.toLowerCase(), type.toLowerCase());
		this.timeToShow = timeToShow;
	}

	public float getTimeToShow() {
		return timeToShow;
	}

	public void setTimeToShow(float timeToShow) {
		this.timeToShow = timeToShow;
	}

}
