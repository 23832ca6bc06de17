/*
 * Scene object built on Background that adds a static flag, the level it is static to and an
 * optional rectangle. The two-argument constructor marks the object screen dependent, while the
 * three-argument one leaves Background's setting as it is.
 */
package com.rennolix.sanctuaryadmob_hh;

import org.anddev.andengine.entity.primitive.Rectangle;

class GameObject extends Background {
	boolean isStatic = false;
	int staticToLevel;
    Rectangle rect = null;
    
	public GameObject(String objectId, String type) {
		super(objectId.toLowerCase(), type.toLowerCase());
		setScreenDependent(true);
	}
	
	public GameObject(String id, String name, String type) {
		super(id.toLowerCase(), name, type.toLowerCase());
	}
	
	public void setScreenDependent(boolean isScreenDependent) {
		super.isScreenDependent = isScreenDependent;
	}
	
	public boolean isStatic() {
		return isStatic;
	}


	public void setStatic(boolean isStatic) {
		this.isStatic = isStatic;
	}


	public int getStaticToLevel() {
		return staticToLevel;
	}


	public void setStaticToLevel(int staticToLevel) {
		this.staticToLevel = staticToLevel;
	}

	public Rectangle getObjectRect() {
		return rect;
	}
	
	void setObjectRectangle(Rectangle rect) {
		this.rect = rect;
	}


}
