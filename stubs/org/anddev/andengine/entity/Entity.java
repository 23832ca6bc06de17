// Stand-in for the AndEngine GLES1 engine: draws nothing; written from the game's calls.
package org.anddev.andengine.entity;

import java.util.ArrayList;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.modifier.IEntityModifier;

/**
 * Position, colour, alpha, scale and visibility, a parent/child tree, update handlers and entity
 * modifiers. An update runs the handlers and modifiers, then the children, unless told to ignore it.
 */
public class Entity implements IEntity {
	protected float mX, mY;
	private final float mInitialX, mInitialY;
	protected float mRed = 1, mGreen = 1, mBlue = 1, mAlpha = 1;
	protected float mScaleX = 1, mScaleY = 1;
	protected boolean mVisible = true;
	protected boolean mIgnoreUpdate;
	protected boolean mChildrenIgnoreUpdate;
	protected int mSourceBlendFunction, mDestinationBlendFunction;
	private IEntity mParent;
	private final ArrayList<IEntity> mChildren = new ArrayList<IEntity>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();

	public Entity() {
		this(0, 0);
	}

	public Entity(final float pX, final float pY) {
		mX = mInitialX = pX;
		mY = mInitialY = pY;
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	public void setPosition(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	/** Moves the entity back to where it was made. */
	public void setInitialPosition() {
		setPosition(mInitialX, mInitialY);
	}

	/** The position on screen: the position plus the parents' positions. */
	public float getSceneX() {
		return mParent instanceof Entity ? ((Entity) mParent).getSceneX() + mX : mX;
	}

	public float getSceneY() {
		return mParent instanceof Entity ? ((Entity) mParent).getSceneY() + mY : mY;
	}

	public boolean isVisible() {
		return mVisible;
	}

	public void setVisible(final boolean pVisible) {
		mVisible = pVisible;
	}

	public float getAlpha() {
		return mAlpha;
	}

	public void setAlpha(final float pAlpha) {
		mAlpha = pAlpha;
	}

	public void setColor(final float pRed, final float pGreen, final float pBlue) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
	}

	public void setColor(final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
		setColor(pRed, pGreen, pBlue);
		mAlpha = pAlpha;
	}

	public void setScale(final float pScale) {
		setScale(pScale, pScale);
	}

	public void setScale(final float pScaleX, final float pScaleY) {
		mScaleX = pScaleX;
		mScaleY = pScaleY;
	}

	/** Kept for the renderer, which is not here. */
	public void setBlendFunction(final int pSourceBlendFunction, final int pDestinationBlendFunction) {
		mSourceBlendFunction = pSourceBlendFunction;
		mDestinationBlendFunction = pDestinationBlendFunction;
	}

	public void setIgnoreUpdate(final boolean pIgnoreUpdate) {
		mIgnoreUpdate = pIgnoreUpdate;
	}

	public boolean isChildrenIgnoreUpdate() {
		return mChildrenIgnoreUpdate;
	}

	public void setChildrenIgnoreUpdate(final boolean pChildrenIgnoreUpdate) {
		mChildrenIgnoreUpdate = pChildrenIgnoreUpdate;
	}

	public IEntity getParent() {
		return mParent;
	}

	public boolean hasParent() {
		return mParent != null;
	}

	/**
	 * The parent is set by casting to Entity, so a child of any other IEntity type throws
	 * ClassCastException here, where AndEngine sets it through the interface.
	 */
	public void attachChild(final IEntity pEntity) {
		((Entity) pEntity).mParent = this;
		mChildren.add(pEntity);
	}

	public boolean detachChild(final IEntity pEntity) {
		if (!mChildren.remove(pEntity)) return false;
		((Entity) pEntity).mParent = null;
		return true;
	}

	public boolean detachSelf() {
		return mParent != null && mParent.detachChild(this);
	}

	public void detachChildren() {
		for (IEntity child : mChildren) ((Entity) child).mParent = null;
		mChildren.clear();
	}

	public int getChildCount() {
		return mChildren.size();
	}

	public IEntity getChild(final int pIndex) {
		return mChildren.get(pIndex);
	}

	public IEntity getLastChild() {
		return mChildren.isEmpty() ? null : mChildren.get(mChildren.size() - 1);
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	public void unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.remove(pUpdateHandler);
	}

	public void clearUpdateHandlers() {
		mUpdateHandlers.clear();
	}

	public void registerEntityModifier(final IEntityModifier pEntityModifier) {
		mEntityModifiers.add(pEntityModifier);
	}

	public boolean unregisterEntityModifier(final IEntityModifier pEntityModifier) {
		return mEntityModifiers.remove(pEntityModifier);
	}

	public void onUpdate(final float pSecondsElapsed) {
		if (!mIgnoreUpdate) onManagedUpdate(pSecondsElapsed);
	}

	protected void onManagedUpdate(final float pSecondsElapsed) {
		for (IUpdateHandler handler : mUpdateHandlers.toArray(new IUpdateHandler[0])) {
			if (mUpdateHandlers.contains(handler)) handler.onUpdate(pSecondsElapsed);
		}
		for (IEntityModifier modifier : mEntityModifiers.toArray(new IEntityModifier[0])) {
			if (!mEntityModifiers.contains(modifier)) continue;
			modifier.onUpdate(pSecondsElapsed, this);
			// A modifier reset by its own finish listener stays and runs again.
			if (modifier.isFinished()) mEntityModifiers.remove(modifier);
		}
		if (!mChildrenIgnoreUpdate) {
			for (IEntity child : mChildren.toArray(new IEntity[0])) {
				if (child.getParent() == this) child.onUpdate(pSecondsElapsed);
			}
		}
	}
}
