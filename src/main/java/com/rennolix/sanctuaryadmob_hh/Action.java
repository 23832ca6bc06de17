/*
 * Carries out one scripted game event, made of a named action, the object that fired it and a text
 * parameter. doAction maps the name through a fixed table to an integer and runs the matching
 * case. Each case reads and changes the shared SceneController.gameBase state and objects looked
 * up by id in Data. Many cases change the scene graph inside runOnUpdateThread or timers, so the
 * work runs on the engine's update thread. Several cases build and run further Action instances,
 * which chains splash, inventory, fade-out, frame and level-end steps together; endLevel hides the
 * HUD and particles, then passes the level.
 */
package com.rennolix.sanctuaryadmob_hh;

import java.util.Hashtable;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.FadeOutModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.util.modifier.IModifier;
import org.anddev.andengine.util.modifier.ease.EaseBackInOut;
import org.anddev.andengine.util.modifier.ease.EaseLinear;

/**
 * Defines an action.
 */
public class Action {
	
	/**
	 * Object that triggered the action; it is null for some chained actions, and the cases that
	 * read it cast it to GameItem.
	 */
	IGameObject sender;
	String action;
	String param;
	/**
	 * Id of the object this action is used with; the three-argument constructor sets it to a
	 * single space.
	 */
	private String use;
	
	boolean enabled;
	
	/**
	 * Maps each action name, in exact uppercase, to the case number that doAction switches on.
	 * Names 8 to 10 have entries but no case, so they reach default and do nothing.
	 */
	private static final Hashtable<String, Integer> ACTIONS = new Hashtable<String, Integer>();
	static {
		ACTIONS.put("OPENSPLASH", 0);
		ACTIONS.put("CLOSESPLASH", 1);
		ACTIONS.put("SETACTIVETRUE", 2);
		ACTIONS.put("ADDTOINVENTORY", 3);
		ACTIONS.put("REMOVEFROMSCREEN", 4);
		ACTIONS.put("REMOVEFROMINVENTORY", 5);
		ACTIONS.put("REMOVEMULTIPLEITEMSFROMINVENTORY", 6);
		ACTIONS.put("SETFRAMEACTIVE", 7);
		ACTIONS.put("REMOVEPARTICLE", 8);
		ACTIONS.put("SETFIREPARTICLE", 9);
		ACTIONS.put("SETRAINPARTICLE", 10);
		ACTIONS.put("FADEOUT", 11);
		ACTIONS.put("PLAYSOUND", 12);
		ACTIONS.put("SETINVENTORYITEM", 13);
		ACTIONS.put("SETACTIVEFALSE", 14);
		ACTIONS.put("ENDLEVEL", 15);
		ACTIONS.put("ENDSPEEDRUNLEVEL", 16);
		ACTIONS.put("RESTARTLEVEL", 17);
		ACTIONS.put("COMBINEOBJECTS", 18);
		ACTIONS.put("SETTEXT", 19);
		ACTIONS.put("LOADLEVEL", 20);
	}

	public Action(IGameObject sender, String action, String param){
		this.sender = sender;
		this.action = action;
		this.param = param;
		use = " ";
	}
	
	public Action(IGameObject sender, String action, String param, String useWithId){
		this.sender = sender;
		this.action = action;
		this.param = param;
		use = useWithId;
	}
	
	public String getUse() {
		return use;
	}

	/**
	 * Converts a String action into its Integer value.
	 * 
	 * @param action  	the action String.
	 * @return the int value of the action.
	 */
	private int getAction(String action){
	  // A name that is not in the table makes get return null, and intValue then throws
	  // NullPointerException, so action must match a key exactly.
	  return ACTIONS.get(action).intValue();
	}
	
	/**
	 * Puts the item's icon into the first free inventory slot, marks the item used and inactive so
	 * it is not collected or shown again, and registers the icon for touches. The inventory sound
	 * plays only for a plain collect from a non-static sender.
	 */
	private void addToInventory( GameItem tmp, Sprite barTmp, boolean combineObjects){
		int emptySlotIndex = 0;
		for(int i = 0; i < SceneController.gameBase.occupiedInventorySlots.length; i++){
			if(!SceneController.gameBase.occupiedInventorySlots[i]){
				emptySlotIndex = i;
				break;
			}
		}
		// Slot index i is child i of the bar sprite, and the icon sits at 25,25 inside that slot.
		barTmp.getChild(emptySlotIndex).attachChild(tmp.getItemIcon());
		tmp.setAlreadyUsed(true);
		tmp.setActive(false);
		tmp.getItemIcon().setPosition(25.0f, 25.0f);

		SceneController.gameBase.getEngine().getScene().registerTouchArea(tmp.getItemIcon());
		
		// inventoryItemSize and occupiedInventorySlots change together; REMOVEFROMINVENTORY
		// reverses both using the stored inventory index.
		SceneController.gameBase.inventoryItemSize++;
		tmp.setInventoryIndex(emptySlotIndex);
		SceneController.gameBase.occupiedInventorySlots[emptySlotIndex] = true;
		
		if(!combineObjects && !((GameItem)sender).isStatic)
			playSound(SceneController.gameBase.inventorySound);
	}
	
	public void playSound(Sound sound){
		// Checks the global sound setting before every play.
		if(MenuActivity.soundOn)
			sound.play();
	}

	
	/**
	 * Does the action method from the list of defined actions.
	 *
	 *			1.OPENSPLASH-param-id of the splash screen that should be opened.
				2.CLOSESPLASH-param-id of the splash screen that should be closed.
				3.SETACTIVETRUE-param-id of game object that should be set active true.
				4.ADDTOINVENTORY-param-id of game object that should be add in inventory (collect).
				5.REMOVEFROMSCREEN-param-id of game object that should be removed from screen.
				6.REMOVEFROMINVENTORY-param-id of game object that should be removed from inventory (delete)
				7.REMOVEMULTIPLEITEMSFROMINVENTORY-param-id of game object that is removed from inventory together with the object it is used with
				8.SETFRAMEACTIVE-param-int index of the frame
		        9.REMOVEPARTICLE-no effect
				10.SETFIREPARTICLE-no effect
				11.SETRAINPARTICLE-no effect
				12.FADEOUT-param-string id of the object, optionally followed by "|x|y" for the particle center.
				13.PLAYSOUND-plays the sound effect of the sender.
				14.SETINVENTORYITEM-param-id of game object that should be add in inventory (combine).
				15.SETACTIVEFALSE param-id of game object.
				16.ENDLEVEL param null.
				17.ENDSPEEDRUNLEVEL param null.
				18.RESTARTLEVEL param null
				19.COMBINEOBJECTS - param - string id of game object.
				20.SETTEXT - param is string text message.
				21.LOADLEVEL - param is int index of the level.
	 *
	 */
	
	public void doAction() {
		// Most cases lowercase param before looking it up in Data.gameObjects.
		switch (getAction(action)) {
		case 0:{
			
			// Only one splash can be open at a time: while activeSplashScreenId is set, OPENSPLASH
			// does nothing until CLOSESPLASH clears it.
			if(GameActivity.activeSplashScreenId == null){
				String splashObjectId = param.toLowerCase().trim();	
				Scene scene = SceneController.gameBase.getEngine().getScene();
				int i;
				
				System.out.println("OPEN SPLASH id : " + splashObjectId);
				SplashObject tmp = (SplashObject)Data.getInstance().gameObjects.get(splashObjectId);
				float splashWidth = tmp.getObjectSprite().getWidth();
				float splashHeight = tmp.getObjectSprite().getHeight();
				// Centres the splash on the point 640,400 and lifts it 40 higher; a 400 by 300
				// sprite lands at 440,210.
				tmp.getObjectSprite().setPosition( 640.0f - splashWidth / 2.0f, 
						400.0f - splashHeight / 2.0f - 40.0f);			
				GameActivity.activeSplashScreenId = tmp.getId();
				tmp.setActive(true);
				
				SceneController.gameBase.objectText.setText(tmp.getText());
				if(!SceneController.gameBase.backBlack.hasParent())
					scene.attachChild(SceneController.gameBase.backBlack);
				SceneController.gameBase.backBlack.setVisible(true);
				// Fades the dark backdrop from alpha 0 to 0.5 over 0.7 seconds behind the splash.
				AlphaModifier alpha = new AlphaModifier(0.7f, 0, 0.5f, EaseBackInOut.getInstance());
				SceneController.gameBase.backBlack.registerEntityModifier(alpha);
				
				// Detaching first lets the splash be attached again on top of the other scene
				// children each time it opens.
				if(tmp.getObjectSprite().hasParent()){
					tmp.getObjectSprite().detachSelf();
				}
				scene.attachChild(tmp.getObjectSprite());
				scene.registerTouchArea(tmp.getObjectSprite());
				playSound(SceneController.gameBase.splashOpen);
				
				//sets all of the objects that are defined in the splash screen
				for(i = 0; i < tmp.getObjectIds().size(); i++){
					IGameObject go = Data.getInstance().gameObjects.get(tmp.getObjectIds().get(i));
					// A missing id ends the loop, so any ids listed after it are not shown.
					if(go == null)
						break;
					// logical scene game item approach if object is alredy used in inventory does not add it again
					if(go instanceof GameItem && ((GameItem)go).isAlreadyUsed())
						continue;
					// In normal levels every listed object that is not already used is shown; in
					// speedrun levels only the first selected object is shown, and then the loop
					// stops.
					if(!SceneController.gameBase.levelType.equalsIgnoreCase("speedrun") ){
						go.setActive(true);
						if(go.getObjectSprite()!=null){
							//add sprite to the rectangle
							if(!tmp.splashOpened)
								tmp.getObjectSprite().attachChild(go.getObjectSprite());
							// Children are attached only on the first opening, guarded by
							// splashOpened, but touch areas are registered on every opening
							// because CLOSESPLASH unregisters them.
							scene.registerTouchArea(go.getObjectSprite());
						}
						else
						{
							//add rectangle to the rectangle
							if(!tmp.splashOpened)
								tmp.getObjectSprite().attachChild(((GameItem)go).getObjectRect());
							scene.registerTouchArea(((GameItem)go).getObjectRect());
						}
					}
					else{
						if(((GameItem)go).isSelectedObject()){
							go.setActive(true);
							if(go.getObjectSprite()!=null){
								//add sprite to the rectangle
								if(!tmp.splashOpened)
									tmp.getObjectSprite().attachChild(go.getObjectSprite());
								tmp.getObjectSprite().setVisible(true);
								scene.registerTouchArea(go.getObjectSprite());
							}
							else
							{
								//add rectangle to the rectangle
								if(!tmp.splashOpened)
									tmp.getObjectSprite().attachChild(((GameItem)go).getObjectRect());
								scene.registerTouchArea(((GameItem)go).getObjectRect());
							}
							break;
						}
					}
				}
				// Later openings reuse the children already attached to the splash sprite.
				tmp.splashOpened = true;
			}
			break;
		}
		case 1:{
			Scene scene = SceneController.gameBase.getEngine().getScene();
			System.out.println("PARAM CLOSE SPLASH: " + param.toLowerCase());
			final SplashObject tmp = (SplashObject)Data.getInstance().gameObjects.get(param.toLowerCase());
			tmp.setActive(false);

			playSound(SceneController.gameBase.splashClose);
			// The scene changes are queued for the update thread, while deactivation and the close
			// sound happen at once.
			SceneController.gameBase.getEngine().runOnUpdateThread(new Runnable() {
				public void run() {
					int i;
					// Walks the listed objects in reverse and skips missing ids here instead of
					// stopping. Only active objects lose their touch area, which matches the ones
					// registered on opening.
					for(i= tmp.getObjectIds().size()-1; i >= 0; i--){
						IGameObject go = Data.getInstance().gameObjects.get(tmp.getObjectIds().get(i));
						if(go == null)
							continue;
						if(go.isActive()){
							go.setActive(false);
							if(go.getObjectSprite()!=null)
								scene.unregisterTouchArea(go.getObjectSprite());
							else
								scene.unregisterTouchArea(((GameItem)go).getObjectRect());
						}
					}
					scene.unregisterTouchArea(tmp.getObjectSprite());
					scene.detachChild(tmp.getObjectSprite());
					
					// Fades the backdrop out over half a second.
					FadeOutModifier fo = new FadeOutModifier(0.5f);
					SceneController.gameBase.backBlack.registerEntityModifier(fo);	
				}});
			// Cleared at once, before the queued runnable runs, so another splash can open before
			// the old one is detached.
			GameActivity.activeSplashScreenId = null;
			break;
		}
		case 2:{
			String objectId = param.toLowerCase();
			Scene scene = SceneController.gameBase.getEngine().getScene();
			GameItem tmp = (GameItem)Data.getInstance().gameObjects.get(objectId);
			//for logical scene approach check if inventory object is already used
			if(tmp != null)
				if(!tmp.isActive && !tmp.isAlreadyUsed()){
					tmp.setActive(true);
					// A shown item joins the background sprite, with its sprite as the touch
					// target or, if it has none, its rectangle.
					if(tmp.getObjectSprite()!=null){
						//add sprite to the rectangle
						SceneController.gameBase.back.attachChild(tmp.getObjectSprite());
						scene.registerTouchArea(tmp.getObjectSprite());
					}
					else
					{
						//add rectangle to the rectangle
						SceneController.gameBase.back.attachChild(tmp.getObjectRect());
						scene.registerTouchArea(tmp.getObjectRect());
					}
			}
			break;
		}
		case 3:{
			String gameItemId = param.toLowerCase();
			GameItem tmp = (GameItem)Data.getInstance().gameObjects.get(gameItemId);
			Sprite barTmp = SceneController.gameBase.barSprite;
			// Only items marked as inventory items and not yet collected go to the inventory; any
			// other item is removed from the screen by the next case.
			if(tmp.isInventoryItem() && !tmp.isAlreadyUsed()){
				if(((GameItem) sender).actionUseId!=null)
					((GameItem) sender).setText("现在我得到了 " + sender.getName());
				
				addToInventory(tmp, barTmp, false);
				break;
			}
			// otherwise falls through to REMOVEFROMSCREEN
		}
		case 4:{
			String gameItemId = param.toLowerCase();			
			// Detaching is queued on the update thread, and the parent is checked again there
			// because the sprite may already be detached by then.
			final Sprite tmp = Data.getInstance().gameObjects.get(gameItemId).getObjectSprite();
			if(tmp != null && tmp.hasParent()){
				SceneController.gameBase.getEngine().runOnUpdateThread(new Runnable() {
					public void run() {
						IEntity parent = tmp.getParent();
						
						if(tmp != null && parent !=null){
							SceneController.gameBase.gameScene.unregisterTouchArea(tmp);
							parent.detachChild(tmp);
						}
					}});
			}
			break;
		}
		case 5:{
			String gameItemId;
			// With no param, the sender removes itself from the inventory.
			if(param == null)
				gameItemId = sender.getId();
			else
				gameItemId = param.toLowerCase();
			final GameItem tmp = (GameItem)Data.getInstance().gameObjects.get(gameItemId);
			
			SceneController.gameBase.getEngine().runOnUpdateThread(new Runnable() {
				public void run() {
					// Detaches the icon, parks it off-screen at 1500,1500, frees its slot by the
					// index stored in addToInventory, and hides the selection marker.
					tmp.getItemIcon().getParent().detachChild(tmp.getItemIcon());
					tmp.getItemIcon().setPosition(1500.0f, 1500.0f);
					SceneController.gameBase.occupiedInventorySlots[tmp.getInventoryIndex()] = false;
					SceneController.gameBase.inventoryItemSize--;
					SceneController.gameBase.selection.setVisible(false);
					}});
			
			break;
		}
		case 6:{
			String gameItemId = param.toLowerCase();
			final GameItem tmp = (GameItem)Data.getInstance().gameObjects.get(gameItemId);
			// The partner item is found through the first item's use-with id; both slots are freed
			// and the count drops by 2.
			final GameItem tmp1 = (GameItem)Data.getInstance().gameObjects.get(tmp.getUseWithId());

			SceneController.gameBase.getEngine().runOnUpdateThread(new Runnable() {
				public void run() {
					tmp.getItemIcon().getParent().detachChild(tmp.getItemIcon());
					tmp1.getItemIcon().getParent().detachChild(tmp1.getItemIcon());
					tmp.getItemIcon().setPosition(1500.0f, 1500.0f);
					tmp1.getItemIcon().setPosition(1500.0f, 1500.0f);
					SceneController.gameBase.occupiedInventorySlots[tmp.getInventoryIndex()] = false;
					SceneController.gameBase.occupiedInventorySlots[tmp1.getInventoryIndex()] = false;
					SceneController.gameBase.inventoryItemSize -= 2;
					SceneController.gameBase.selection.setVisible(false);
					
					}});
			break;
		}
		case 7:{
			// param is a zero-based index into Data.gameObjectIds; an index past the end, or an id
			// that is not a Frame, does nothing.
			int index = Integer.parseInt(param);
			if(Data.getInstance().gameObjectIds.size() > index ){
			String objectId = Data.getInstance().gameObjectIds.get(index);
			if(Data.getInstance().gameObjects.get(objectId) instanceof Frame){

				final Frame tmp = (Frame)Data.getInstance().gameObjects.get(objectId);
				System.out.println("CINEMATIC: " + (index+1) + " - frame id: " + tmp.getId());

				// A frame that is already active is skipped, so it is not attached or timed twice.
				if(!tmp.isActive){
					tmp.setActive(true);
					// Centres the frame in the camera view.
					tmp.getObjectSprite().setPosition((GameActivity.CAMERA_WIDTH - tmp.getObjectSprite().getWidth())  / 2, 
							(GameActivity.CAMERA_HEIGHT - tmp.getObjectSprite().getHeight()) / 2);

					SceneController.gameBase.back.attachChild(tmp.getObjectSprite());

					//timer for length of displaying of frame in cinematic
					SceneController.gameBase.getEngine().registerUpdateHandler(new TimerHandler(tmp.getTimeToShow(), false, new ITimerCallback(){
						@Override
						public void onTimePassed(
								TimerHandler pTimerHandler) {
							SceneController.gameBase.getEngine().unregisterUpdateHandler(pTimerHandler);
							if(Data.getInstance().scenes.get(SceneController.gameBase.currentLevel).getLastObjectId().equals(Data.getInstance().gameObjects.get(objectId).getId())){
								Action endlevel = new Action(null, "ENDLEVEL", null);
								endlevel.doAction();
							}
							else{
								Action setActive = new Action(null, "SETFRAMEACTIVE", ((index+1) +"") );
								setActive.doAction();
							}
						}
					}));
				}
				}
			}
			break;
		}
		case 11:{
			// param is either "id" or "id|x|y"; the coordinates set where the particle burst
			// starts.
			String[] params = XMLParser.split(param, "|");
			Sprite tmp = ((GameItem)Data.getInstance().gameObjects.get(params[0])).getObjectSprite();
			// An object with only a rectangle just loses its touch area, and nothing fades.
			if(tmp == null)
			{
				if(((GameItem)Data.getInstance().gameObjects.get(params[0])).getObjectRect()!=null)
					SceneController.gameBase.gameScene.unregisterTouchArea(((GameItem)Data.getInstance().gameObjects.get(params[0])).getObjectRect());
				break;
			}
			else if(params.length == 1)
			{
				// no position given, use the center of the sprite
				float x = (tmp.getX() + tmp.getWidth()/2);
				float y = (tmp.getY() + tmp.getHeight()/ 2);
				String[] e = new String[3];
				e[1] = x + "";
				e[2] = y + "";
				System.arraycopy(params, 0, e, 0, params.length);
				params = e;
			}

			final String tmpId = params[0];
			final float pX = Float.parseFloat(params[1]);
			final float pY = Float.parseFloat(params[2]);

			// Fades the sprite from alpha 1 to 0.1 over one second, then removes it with
			// REMOVEFROMSCREEN.
			AlphaModifier am = new AlphaModifier(1.0f, 1.0f, 0.1f, new IEntityModifier.IEntityModifierListener(){

				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier,
						IEntity pItem) {
					Action removeFromScreen = new Action(null, "REMOVEFROMSCREEN", tmpId);
					removeFromScreen.doAction();

				}

				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier,
						IEntity pItem) {
					// The burst shows only when no splash is open; the hint particles stop either
					// way.
					if(GameActivity.activeSplashScreenId == null){
						SceneController.gameBase.particleEmitter.setCenter(pX, pY);	  
						SceneController.gameBase.ps.setParticlesSpawnEnabled(true);
					}
					if(SceneController.gameBase.hintps!=null){
						SceneController.gameBase.hintps.setParticlesSpawnEnabled(false);
					}
					// Particle spawning stops again after 1.6 seconds.
					SceneController.gameBase.getEngine().registerUpdateHandler(new TimerHandler(1.6f, false, new ITimerCallback(){

						@Override
						public void onTimePassed(
								TimerHandler pTimerHandler) {		 	
							SceneController.gameBase.getEngine().unregisterUpdateHandler(pTimerHandler);
							SceneController.gameBase.ps.setParticlesSpawnEnabled(false);

						}}));
				}});

			tmp.registerEntityModifier(am);
			

			break;
		}
		case 12:{
			// Plays the sender's own sound unless sound is off or the sender's sound was cancelled
			// by SETINVENTORYITEM.
			if(MenuActivity.soundOn)
			if(sender.getSoundEffect() != null && !((GameItem)sender).isSoundCancelled())
				sender.getSoundEffect().play();
			break;
		}
		case 13:{
			String gameItemId = param.toLowerCase();
			((GameItem)Data.getInstance().gameObjects.get(gameItemId)).setInventoryItem(true);
			// A non-static sender's own sound is cancelled, and addToInventory plays the inventory
			// sound in its place.
			if(!((GameItem)sender).isStatic){
				((GameItem)sender).setSoundCancelled(true);
			}
			Action a = new Action(sender, "ADDTOINVENTORY", gameItemId);
			a.doAction();
			break;
		}
		case 14:{
			String gameItemId = param.toLowerCase();
			// Deactivates the object first, then runs FADEOUT with the id alone, so the burst
			// starts at the sprite centre.
			Data.getInstance().gameObjects.get(gameItemId).setActive(false);
			Action a = new Action(null, "FADEOUT", gameItemId);
			a.doAction();
			break;
		}
		case 15:{
			final Scene tmp = SceneController.gameBase.gameScene;

			SceneController.gameBase.endLevel = true;
			// Fades out three levels of the scene: top children over 1.6 s, their
			// non-GameRectangle children over 1.4 s, and the children of those over 1.3 s.
			// GameRectangle children and their subtrees keep their alpha.
			if(tmp.getChildCount()!=0){
				int i;
				for(i = tmp.getChildCount()-1; i >= 0; i--){
							IEntity e = tmp.getChild(i);
							e.registerEntityModifier(new FadeOutModifier(1.6f, EaseLinear.getInstance()));
							int j;	
								for(j = e.getChildCount()-1; j >= 0 ; j--){
									IEntity ee = tmp.getChild(i).getChild(j);
									if(!(ee instanceof GameRectangle)){	
									ee.registerEntityModifier(new FadeOutModifier(1.4f));
									int z;
										for(z = 0; z < ee.getChildCount(); z++){
											IEntity eee = tmp.getChild(i).getChild(j).getChild(z);
											if(eee!= null)		
										eee.registerEntityModifier(new FadeOutModifier(1.3f, EaseLinear.getInstance()));
									    }
									}
								}
				   }
			}
			   // Waits 1.71 seconds, just past the longest fade of 1.6 s, before calling endLevel.
			   SceneController.gameBase.getEngine().registerUpdateHandler(new TimerHandler(1.71f, false, new ITimerCallback(){
											    @Override
												public void onTimePassed(
														TimerHandler pTimerHandler) {	
													SceneController.gameBase.getEngine().unregisterUpdateHandler(pTimerHandler);
													endLevel();
												}}));
					break;
				}
		case 16:{
			SceneController.gameBase.endLevel = true;
			// Speedrun levels end at once, with no fade.
			endLevel();
			break;
			}
		case 17:{
			// A null HUD part throws NullPointerException, which is ignored so that the restart
			// still runs.
			try{
			SceneController.gameBase.objectText.setVisible(false);
			SceneController.gameBase.gameObjectName.setVisible(false);
			SceneController.gameBase.objectText.setVisibleFalse.reset();
			SceneController.gameBase.removeGameObjectName.reset();
			}catch(NullPointerException e){};
			SceneController.gameBase.sc.restartLevel();
			
			break;}
		case 18:{
			String gameItemId = param.toLowerCase();
			final GameItem tmp = (GameItem)Data.getInstance().gameObjects.get(gameItemId);
			final Sprite barTmp = SceneController.gameBase.barSprite;
			
			// Combining adds the item on the update thread with combineObjects true, so no
			// inventory sound plays. An item that cannot be added falls through, and param is
			// shown as text instead.
			if(tmp.isInventoryItem() && !tmp.isAlreadyUsed()){
				SceneController.gameBase.getEngine().runOnUpdateThread(new Runnable() {
					public void run() {
				addToInventory(tmp, barTmp, true);
					}});
				break;
			}
			// otherwise falls through to SETTEXT
		}
		case 19:{
			SceneController.gameBase.objectText.setText(param);
			break;
		}
		case 20:{
			try{
			SceneController.gameBase.objectText.setVisible(false);
			SceneController.gameBase.gameObjectName.setVisible(false);
			SceneController.gameBase.objectText.setVisibleFalse.reset();
			SceneController.gameBase.removeGameObjectName.reset();
			}catch(NullPointerException e){};
			// param must be an integer level index; anything else throws NumberFormatException.
			int levelIndex = Integer.parseInt(param);
			SceneController.gameBase.sc.loadLevel(levelIndex);
			break;}
		default:
			break;
		}

	}
	


	
	// endLevel method when we have to call another action delayed in other method
	public void endLevel(){
		// Hides every HUD text and stops both particle systems before passing the level. Any of
		// them may be null. The name timer is null until the first item tap and after it fires.
		// A NullPointerException inside the try is logged so that passLevel still runs.
		if(SceneController.gameBase.objectText!=null){
			SceneController.gameBase.objectText.setVisible(false);
			SceneController.gameBase.objectText.setText(" ");
			if(SceneController.gameBase.objectText.setVisibleFalse!=null)
				SceneController.gameBase.objectText.setVisibleFalse.reset();
		}
		if(SceneController.gameBase.gameObjectName!=null)
			SceneController.gameBase.gameObjectName.setVisible(false);
		if(SceneController.gameBase.text!=null)
			SceneController.gameBase.text.setVisible(false);
		try{
			if(SceneController.gameBase.removeGameObjectName!=null)
				SceneController.gameBase.removeGameObjectName.reset();
			if(SceneController.gameBase.ps!=null)
				SceneController.gameBase.ps.setParticlesSpawnEnabled(false);
			if(SceneController.gameBase.hintps!=null)
				SceneController.gameBase.hintps.setParticlesSpawnEnabled(false);
		}
		catch(NullPointerException nl){
			System.out.println("ENDLEVEL - CATCH -----------");
			nl.printStackTrace();
		}
		SceneController.gameBase.sc.passLevel();
	}


}
