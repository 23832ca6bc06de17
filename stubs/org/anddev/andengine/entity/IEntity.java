// Stand-in for the AndEngine GLES1 engine: draws nothing; written from the game's calls.
package org.anddev.andengine.entity;

import org.anddev.andengine.entity.modifier.IEntityModifier;

/** A node of the scene tree. */
public interface IEntity {
	float getX();

	float getY();

	IEntity getParent();

	boolean hasParent();

	void attachChild(IEntity pEntity);

	boolean detachChild(IEntity pEntity);

	boolean detachSelf();

	int getChildCount();

	IEntity getChild(int pIndex);

	IEntity getLastChild();

	void registerEntityModifier(IEntityModifier pEntityModifier);

	boolean unregisterEntityModifier(IEntityModifier pEntityModifier);

	void onUpdate(float pSecondsElapsed);
}
