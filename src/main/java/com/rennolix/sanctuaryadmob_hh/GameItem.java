/*
 * A scene object that can also appear as an icon in the inventory bar. createIcon loads the icon
 * into the level icon atlas and wraps it in a sprite. Releasing that sprite selects the item and
 * shows its name, and if the previously selected inventory item matches useWithId, it first runs a
 * combine action and then removes this item from the inventory. The icon path is derived lazily
 * from the image path or the id.
 */
package com.rennolix.sanctuaryadmob_hh;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class GameItem extends GameObject {
	private String iconPath;
	private String[] objectIds;
	private boolean isInventoryItem = false;
    int inventoryIndex;
    private boolean hasIcon = false;
    private boolean alreadyUsed = false;
    private boolean selectedObject = false; //used only in hidden files mode
    private String useWithId;
    /**
     * Passed to the COMBINEOBJECTS action when this item is used with the item named by useWithId.
     */
    private String finalObjectId;
    private String hintText;
    private boolean hintShown = false;
    private boolean soundCancelled = false; // default is false (sound is played)
    String actionUseId;
    String parentId;
    /**
     * Index into the game base's objectNames texts. GameSprite detaches that entry when this item
     * is found in a hidden files level.
     */
    private int objectNameIndex;
    private boolean isInitiallyActive = true;
    
	public GameItem(String id, String type) {
		// Id and type are stored in lowercase, and the three-argument constructor keeps the name
		// as given.
		super(id.toLowerCase(), type.toLowerCase());
		
	}
	
	public GameItem(String id, String name, String type) {
		super(id.toLowerCase(), name, type.toLowerCase());
	}
	
	private Sprite gameIcon;

	public void createIcon(){
			TextureRegion icon = BitmapTextureAtlasTextureRegionFactory.createFromAsset(SceneController.gameBase.levelIconObjectsAtlas, SceneController.gameBase, getIconPath());
			gameIcon = new Sprite(-20, 0, icon) {
				@Override
				public boolean onAreaTouched(
						final TouchEvent pAreaTouchEvent,
						final float pTouchAreaLocalX,
						final float pTouchAreaLocalY) {
					
					// Without a selection marker the touch is not handled and passes on to other
					// touch areas.
					if (SceneController.gameBase.selection == null)
						return false;

					switch(pAreaTouchEvent.getAction()) {
						case TouchEvent.ACTION_DOWN:
							// The click flag on the game base pairs a down with the next up, so an
							// up that follows no down is ignored.
							SceneController.gameBase.click = true;
							break;
						case TouchEvent.ACTION_UP: 
							if (SceneController.gameBase.click) {
								SceneController.gameBase.click = false;
								// The selection marker sits 24 units below the top of the first
								// bar tile, so a tile at y 400 puts it at y 424.
								float tmpY = SceneController.gameBase.barTileSprite[0].getY() + 24;
								// Combining needs the last clicked inventory item to equal
								// useWithId, ignoring case. Both actions run before this item
								// becomes the new selection.
								if (useWithId != null && SceneController.gameBase.lastClickedInventoryItemId != null && SceneController.gameBase.lastClickedInventoryItemId.equalsIgnoreCase(useWithId)) {
									Action a = new Action(null, "COMBINEOBJECTS", finalObjectId);
									a.doAction();
									Action a2 = new Action(null, "REMOVEMULTIPLEITEMSFROMINVENTORY", getId());
									a2.doAction();
								} 
								// The icon's x is relative to the entity it is attached to, so
								// that parent's x is added to place the marker on screen.
								if (gameIcon.getParent() != null) {
									SceneController.gameBase.selection.setPosition(gameIcon.getParent().getX() + gameIcon.getX(), tmpY);
									SceneController.gameBase.lastClickedInventoryItemId = getId();
									SceneController.gameBase.selection.setVisible(true);
									ChangeableText text = SceneController.gameBase.gameObjectName;
									text.setVisible(true);
									text.setText(getName());
									// Centers the name on centerX minus 32, so a text 100 wide
									// with a centerX of 400 lands at x 318.
									text.setPosition(SceneController.gameBase.centerX - 32 - text.getWidth() / 2, text.getY());
								} else {
									// icon is no longer attached to the inventory bar
									return false;
								}
							}
							break;
					}
					return true;

				}
			};
			// Standard alpha blending, so the icon's transparent pixels show what lies beneath.
			gameIcon.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
	
	}
	public int getObjectNameIndex() {
		return objectNameIndex;
	}

	public void setObjectNameIndex(int objectNameIndex) {
		this.objectNameIndex = objectNameIndex;
	}

	public Sprite getItemIcon() {
		return gameIcon;
	}
	
	private String getIconPath() {
		// Computed once on first use. A later change of the image path does not update the cached
		// value.
		if ( iconPath == null )
			setIconPath();
		return iconPath;
	}

	private void setIconPath() {
		if (getImagePath() != null) {
			// Replaces every ".jpg", so "key.jpg" becomes "key-icon.png", and a path without
			// ".jpg" stays unchanged.
			iconPath = getImagePath().replace(".jpg", "-icon.png");
		}
		else {
			// With no image path the id is used, so id "key" gives "key-icon.png".
			iconPath = getId() + "-icon.png";
		}
	}

	public boolean isSoundCancelled() {
		return soundCancelled;
	}

	public void setSoundCancelled(boolean soundCancelled) {
		this.soundCancelled = soundCancelled;
	}

	public String getHintText() {
		return hintText;
	}

	public void setHintText(String hintText) {
		this.hintText = hintText;
	}

	public boolean isAlreadyUsed() {
		return alreadyUsed;
	}

	public void setAlreadyUsed(boolean alreadyUsed) {
		this.alreadyUsed = alreadyUsed;
	}

	public boolean isHintShown() {
		return hintShown;
	}

	public void setHintShown(boolean hintShown) {
		this.hintShown = hintShown;
	}

	public boolean isInventoryItem() {
		return isInventoryItem;
	}

	public boolean isSelectedObject() {
		return selectedObject;
	}

	public void setSelectedObject(boolean selectedObject) {
		this.selectedObject = selectedObject;
	}

	public void setInventoryItem(boolean isInventoryItem) {
		this.isInventoryItem = isInventoryItem;
	}
	
	public int getInventoryIndex() {
		return inventoryIndex;
	}

	public void setInventoryIndex(int inventoryIndex) {
		this.inventoryIndex = inventoryIndex;
	}

	public String[] getObjectIds() {
		return objectIds;
	}

	public String getUseWithId() {
		return useWithId;
	}

	public void setObjectIds(String[] objectIds) {
		this.objectIds = objectIds;
	}

	public void setUseWithId(String useWithId) {
		this.useWithId = useWithId;
	}

	public String getFinalObjectId() {
		return finalObjectId;
	}

	public void setFinalObjectId(String finalItemId) {
		this.finalObjectId = finalItemId;
	}

	public boolean hasIcon() {
		return hasIcon;
	}

	public void setHasIcon(boolean hasIcon) {
		this.hasIcon = hasIcon;
	}

	public float getCenterX() {
		return getX() + getWidth() / 2;
	}


	public float getCenterY() {
		return getY() + getHeight() / 2;
	}
	
	public boolean isInitiallyActive() {
		return isInitiallyActive;
	}

	public void setInitiallyActive(boolean isInitiallyActive) {
		this.isInitiallyActive = isInitiallyActive;
	}


}
