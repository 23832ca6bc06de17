/*
 * Runs one level of a scene-exploration game on AndEngine. onLoadScene shows a loading bar, and a
 * 2.3 s timer then calls loadGameResources (level XML, texture pack, sounds, fonts) and hands off
 * to SceneController, which leads into loadGameScene and loadLevelScene to build the level.
 * Behaviour branches on levelType ("normal", "speedrun", "cinematic", "hiddenfiles") and on
 * levelNo for per-level effects. Scene touches drag the background, with a mini-map rectangle
 * following at 1/20 scale, and taps on objects show names, texts and hints. The pause menu and
 * fail screen are MenuScenes set as modal child scenes while gameScene ignores updates; isPaused,
 * activeSplashScreenId and the click flags are shared state that gate the touch handlers.
 */
package com.rennolix.sanctuaryadmob_hh;

import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;

import com.flurry.android.FlurryAgent;
import com.game.util.ImageHandler;
import com.game.util.LocatedSpriteMenuItem;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;
import java.util.Vector;

import javax.microedition.khronos.opengles.GL10;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.SmoothCamera;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.modifier.ScaleAtModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.particle.ParticleSystem;
import org.anddev.andengine.entity.particle.emitter.CircleOutlineParticleEmitter;
import org.anddev.andengine.entity.particle.initializer.AccelerationInitializer;
import org.anddev.andengine.entity.particle.initializer.AlphaInitializer;
import org.anddev.andengine.entity.particle.initializer.ColorInitializer;
import org.anddev.andengine.entity.particle.initializer.GravityInitializer;
import org.anddev.andengine.entity.particle.initializer.RotationInitializer;
import org.anddev.andengine.entity.particle.initializer.ScaleInitializer;
import org.anddev.andengine.entity.particle.initializer.VelocityInitializer;
import org.anddev.andengine.entity.particle.modifier.ColorModifier;
import org.anddev.andengine.entity.particle.modifier.ExpireModifier;
import org.anddev.andengine.entity.particle.modifier.RotationModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.scene.menu.animator.AlphaMenuAnimator;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.TickerText;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackerTextureRegion;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.ITexture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.anddev.andengine.util.HorizontalAlign;
import org.anddev.andengine.util.modifier.IModifier;
import org.anddev.andengine.util.modifier.ease.EaseBounceInOut;
import org.anddev.andengine.util.modifier.ease.EaseQuadInOut;
import org.xml.sax.helpers.DefaultHandler;

public class GameActivity extends BaseGameActivity implements Scene.IOnSceneTouchListener{
	/**
	 * Logical screen size. It sets the resolution policy and the limits the background may scroll
	 * to, so the visible area always stays inside the background.
	 */
	static final int CAMERA_WIDTH = 1280;
	static final int CAMERA_HEIGHT = 800; 
	/**
	 * Set by onAreaTouchedSplash and kept until the next event that reaches onSceneTouchEvent,
	 * which swallows that one event and clears the flag.
	 */
	boolean splashClick=false;
	
	/**
	 * openPauseMenu gates the automatic pause in onPauseGame, and loadLevelScene sets it back to
	 * true. When loadNextLevel is set, onLoadEngine keeps the current levelNo instead of reading
	 * the saved one.
	 */
	static boolean openPauseMenu = true, loadNextLevel;
	Sprite back, pauseMenuSprite, miniMapSprite; 	
	Rectangle miniMapRectangle, backBlack;
	final Scene scene = new Scene();
	Scene gameScene;
	SceneController sc;
	
	/**
	 * touchX/touchY hold the ACTION_DOWN point and backX/backY the background position at that
	 * moment; moveBackground offsets from these. centerX/centerY become the camera centre (640,
	 * 400) in loadGameResources.
	 */
	float backX, backY,centerX, centerY, touchX, touchY, threshHold;
			
	/**
	 * Zero-based level index, static so it survives between activity instances; level n is read
	 * from "XML/Level(n+1).xml".
	 */
	static int levelNo;  	
	Sound inventorySound, dropSound, splashOpen,splashClose;
	Music levelMusic;
	int inventoryItemSize;
	boolean[] occupiedInventorySlots;
	String currentLevel;	
	String screenText;
	/**
	 * Cleared to null by each object tap and each plain scene tap.
	 */
	String lastClickedInventoryItemId;
	
	AnimatedSprite hintAnimation;
	MenuScene pauseScene, failScene;
	LocatedSpriteMenuItem pauseMenu;
	boolean isPaused;
	
	Rectangle hintButton, menuButton;
	
	AnimatedSprite resumeGameButton, mainMenuButton, soundButton, exitGameButton, sSkip;	
	AnimatedSprite failScreenResumeButton, failScreenMainMenuButton;
	
	Sprite failScreen;
	
	TextureRegion inventoryHidden, background, shine, fire, clock;
	TiledTextureRegion skip, hintTexture, ibre;
	 
	BuildableBitmapTextureAtlas levelObjectsAtlas;
	BuildableBitmapTextureAtlas levelIconObjectsAtlas;
	BuildableBitmapTextureAtlas mBitmapTextureBackgroundAtlas;

	private Font mCustomFont, mCustomFont2;
	TexturePackTextureRegionLibrary barLibrary;
	/**
	 * barTileSprite holds the eight inventory slot sprites built in loadGameScene and attached to
	 * barSprite in normal and speedrun levels.
	 */
	Sprite bar, barHidden, barSprite, barTileSprite[];
	Border selection;
	Label objectText;
	ChangeableText gameObjectName;	
	CircleOutlineParticleEmitter particleEmitter, hintParticleEmitter;
	ParticleSystem ps, hintps;
	
	/**
	 * Id of the splash object currently open, or null. While it is non-null, moveBackground does
	 * nothing and a plain tap on the scene closes the splash.
	 */
	static String activeSplashScreenId= null; 	
	/**
	 * Timer that hides gameObjectName; it is null whenever no timer is registered.
	 */
	TimerHandler removeGameObjectName;  
		
	@Override
	protected void onStart() {
		super.onStart();
		// Opens the analytics session on every activity start; onStop ends it, so each session
		// matches the activity's visible lifetime.
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
		FlurryAgent.setVersionName("FULL");
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}
	
	@Override
	public Engine onLoadEngine() {
		// SmoothCamera arguments are position (12, 12), the 1280x800 size, then maximum X and Y
		// velocities and maximum zoom change of 10 each.
		SmoothCamera cam = new SmoothCamera(12, 12, CAMERA_WIDTH, CAMERA_HEIGHT, 10,10,10);
		
		// Full screen, landscape, and a ratio policy that keeps the 16:10 aspect on any device.
		EngineOptions engineOptions = new EngineOptions(true, EngineOptions.ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), cam);
		engineOptions.setNeedsSound(true);		
		engineOptions.setNeedsMusic(true);
		
		Engine engine = new Engine(engineOptions);
		engineOptions.getRenderOptions().disableExtensionVertexBufferObjects();
	
		// The saved level wins only when it is non-zero, the menu did not start a new game, and no
		// next level is being loaded; otherwise levelNo keeps its static value. A
		// NullPointerException while reading is printed and leaves levelNo unchanged.
		if(Data.getInstance().dataSaver.getInt("level")!=0 && !MenuActivity.isNewGame && !loadNextLevel) {
			try {
				levelNo = Data.getInstance().dataSaver.getInt("level");
				} catch(NullPointerException e) { 
					e.printStackTrace();  
				}
				System.out.println(" DATA SAVER LEVEL NO... :  "+levelNo);
		}
		
		return engine;		
	}
	
	@Override
	public void onLoadResources() {		
		//Load Fonts
		float[] color = {0,0,272724};
			
		 BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("/");		 
		 // Two atlases hold glyphs of the same font at sizes 24 and 30. The first uses nearest
		 // filtering with repeat, the second bilinear. mCustomFont serves names and lists, and
		 // mCustomFont2 serves the text label and intro texts.
		 BitmapTextureAtlas mCustomFontTexture = new BitmapTextureAtlas(512, 512,TextureOptions.REPEATING_NEAREST_PREMULTIPLYALPHA);		 		 		 
		 BitmapTextureAtlas mCustomFontTexture2 = new BitmapTextureAtlas(512, 512,TextureOptions.BILINEAR_PREMULTIPLYALPHA);		 		 		 

		 mCustomFont = FontFactory.createFromAsset(mCustomFontTexture, this, "RoundStyleBasic.ttf", 24, true, Color.HSVToColor(color));
		 
		 mCustomFont2 = FontFactory.createFromAsset(mCustomFontTexture2, this, "RoundStyleBasic.ttf", 30, true, Color.HSVToColor(color));
		 
		 // Atlases go to the texture manager and fonts to the font manager before any text entity
		 // is built in loadGameResources.
		 getTextureManager().loadTexture(mCustomFontTexture);
		 getTextureManager().loadTexture(mCustomFontTexture2);

		 getFontManager().loadFont(mCustomFont);
		 getFontManager().loadFont(mCustomFont2);
		 
		 // Created here because onLoadScene's timer and loadGameResources call into it before any
		 // level exists.
		 sc = new SceneController(this);
		 
		 // Rebuilt on each resource load with room for ten entries. The seven texts are added in
		 // order and loadLevelScene picks them by index: 0 is the default and 1 to 6 belong to
		 // levels 9, 14, 15, 17, 22 and 27.
		 Data.getInstance().introTexts = new Vector<String>(10);
		 
		 String tmp = "有人像麻袋一样在地板上 \n " +
		 		"拖着我,我完全没有抵抗的力气.\n"+
		 		"那是我记忆里的最后一件事，\n " +
		 		"在那之后，整个世界 \n都在我眼前熄灭了.";

		 String tmp1 = "我设法在最后一瞬间 \n 逃出了燃烧的房间. \n我回头看到房间里还有一个人， \n 他被困在了火场里. \n他用我无法理解的语言 \n 在呼救. \n他没能挣扎多久 \n 不一会儿他就消失了. \n我看不清他的面目, \n b但是他的轮廓 \n 我实在太熟悉了. 我发誓 \n 那就是我…";

		 String tmp2 = "我在遥远的梦中飞过雪地 \n 直到我看到了熟悉的一幕…";

		 String tmp3 = "我飞过最广阔的梦 \n 和被掩盖的记忆. \n 我的旅途在冻湖岸结束了 \n 真的非常冷，并且我清楚 \n 如果我不能离开这里 \n 我会被冻死的 \n 一定会. \n 然后我突然想起了小机器人 \n 给我的信息. \n 我知道那是我唯一的希望 \n 我开始拼命的寻找.";
		 
		 String tmp4 = "一眨眼的工夫我到了 \n 我有20年没回来过的 \n 小操场. \n  这真是太奇怪了, \n 但也不奇怪. \n 我内心深处有个声音 \n  他说这简直 \n 再正常不过了.";
		 
		 String tmp5 = "我发现我仍然站在 \n 游乐园前面 \n 我在这里会玩我最后的一个游戏.";
		 
		 String tmp6 = "...我在上升. \n 我穿过了云彩、星辰、记忆、快乐\n 和悔恨. 我听到了罪人的小声，我亲眼看着 \n 这种笑声变成绝望的呼喊.\n 我遇到了孤魂， \n 感到了他们深深的悲伤. 我穿越了 \n 过去的遗留和未来的希望.\n 我想触到蔚蓝天空的顶点 \n 并看破一切.此时此刻 \n 我意识到我不过是 \n 一名卑微的人类 \n 并且毫无自知之明. 在这追寻之刻, \n 所有的荣誉和尊严都烟消云散. \n 我回到了魂之故里.";
		 
		 Data.getInstance().introTexts.add(tmp);
		 Data.getInstance().introTexts.add(tmp1);
		 Data.getInstance().introTexts.add(tmp2);
		 Data.getInstance().introTexts.add(tmp3);
		 Data.getInstance().introTexts.add(tmp4);
		 Data.getInstance().introTexts.add(tmp5);
		 Data.getInstance().introTexts.add(tmp6);
		 
		 // The loading atlas owned by MenuActivity must be loaded because onLoadScene draws
		 // MenuActivity.loadingBarTexture from it.
		 getTextureManager().loadTexture(MenuActivity.loadingAtlas);
		 		 
		 // Cleared so no splash state from an earlier run blocks dragging in the new one.
		 activeSplashScreenId = null; 
	}

	/**
	 * Down point of a press on the hint button, used to cancel the tap once the finger wanders.
	 */
	float clickX, clickY;
	/**
	 * Shared by the hint button and onSceneTouchEvent: a down on either sets it, and the scene
	 * handler ignores moves and ups while it is false.
	 */
	boolean click=false;
 	
	//Background moves on events here
	public void moveBackground(float touchEventX, float touchEventY) {
		// Dragging is ignored while a splash is open or the game is paused.
		if(activeSplashScreenId==null && !isPaused) { 
				boundCheck();
				
				// The move is applied while the background lies within its horizontal range, or
				// within its vertical range extended by the inventory bar height minus 35.
				// boundCheck on either side snaps back any overshoot.
				if((Math.abs(back.getX()) <= back.getWidth()-CAMERA_WIDTH && back.getX()<=0) ||
						 (Math.abs(back.getY()) <= back.getHeight()+(barSprite.getHeight()-35)-CAMERA_HEIGHT && back.getY()<=0)) {
								 // New position is the down-time position plus the finger offset.
								 // Example: down at (500,300) with back at (-100,0), then a move
								 // to (450,300), puts back at (-150,0) and the mini-map rectangle
								 // at (7.5,0), since the mini-map is 1/20 of the background.
								 back.setPosition((touchEventX-touchX)+backX, (touchEventY-touchY)+backY);	
								 miniMapRectangle.setPosition(((touchEventX-touchX)+backX)/-20, ((touchEventY-touchY)+backY)/-20);
							 }
				boundCheck();
		}
	}
	
	@Override	
	public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
			boolean keyHandled;
			
			if(pKeyCode == KeyEvent.KEYCODE_MENU && pEvent.getAction() == KeyEvent.ACTION_DOWN) {
				// menu button toggles the pause menu
				if(!mEngine.getScene().isChildrenIgnoreUpdate() ) {
					// isChildrenIgnoreUpdate is set by openPauseMenu, onPauseGame and
					// openFailScreen and cleared by both close methods, so it decides whether this
					// key opens or closes.
					openPauseMenu();
				}else closePauseMenu();
				keyHandled = true;
			}else if(pKeyCode == KeyEvent.KEYCODE_BACK && pEvent.getAction() == KeyEvent.ACTION_DOWN) {
				// Back leaves the activity directly; onDestroy still writes the level and sound
				// flag.
				finish();
				keyHandled = true;
			}else {
				keyHandled = super.onKeyDown(pKeyCode, pEvent);
			}
			return keyHandled;
	}
	/*********************************
	 *       CLICK                   *
	 *********************************/
	
	public boolean onAreaTouchedSplash(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY, IGameObject parent) { 
		// Marks this touch as used by a splash so the scene-level drag and tap handling skip its
		// next event.
		splashClick=true;
			switch (pSceneTouchEvent.getAction()) {
				  case TouchEvent.ACTION_DOWN:
					    // On press the label shows the splash object's name and its text, and the
					    // inventory selection border is hidden. parent must be a SplashObject for
					    // the cast.
					    gameObjectName.setVisible(true);
						gameObjectName.setText(parent.getName());
						
						objectText.setText(((SplashObject)parent).getText());
						selection.setVisible(false);
				  break;
			}
			splashClick=true;
			return true;
	}
	
	
	/*********************************
	 *       CLICK                   *
	 *********************************/
	public boolean onAreaTouchedGameItem(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY, IGameObject parent) {
		
			// Returning false leaves the event unconsumed while the pause scene is the engine's
			// scene.
			if(this.getEngine().getScene()==pauseScene) return false;
			switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_UP:
					gameObjectName.setText(parent.getName());
					// Centres the name horizontally on the game base's centerX - 32 and keeps its
					// current y.
					gameObjectName.setPosition(SceneController.gameBase.centerX -32 - gameObjectName.getWidth()/2, gameObjectName.getY());

					gameObjectName.setVisible(true);
					
					// Each tap restarts the shared 5-second timer while it runs; once it has
					// fired, the next tap registers a new one.
					if(removeGameObjectName != null)  {
						removeGameObjectName.reset();
					}else 
						this.getEngine().registerUpdateHandler(removeGameObjectName = new TimerHandler(5f, false, new ITimerCallback()     
						{
						      public void onTimePassed(final TimerHandler pTimerHandler)
						      {
						          gameObjectName.setVisible(false);  
						          getEngine().unregisterUpdateHandler(removeGameObjectName);
						          removeGameObjectName = null;
						      }
						}));

					    // The object's action runs only when its sprite's grandparent is not the
					    // inventory bar, so tapping an inventory icon does not trigger it. parent
					    // is cast to Background here and to GameItem below, so it must be both.
					    if(parent.getObjectSprite().getParent().getParent() != barSprite)
							if(((Background)parent).actionListener != null) ((Background)parent).actionListener.actionPerformed();
					    
					    // Object text is shown only in normal levels and only until the level has
					    // ended.
					    if(levelType.equalsIgnoreCase("normal") && !endLevel)
							objectText.setText(((GameItem)parent).getText());
						/**** Initially there is no clicked inventory item  ****/
						lastClickedInventoryItemId = null;
						selection.setVisible(false);
					    
						
						if(levelType.equalsIgnoreCase("hiddenfiles")) {
							System.out.println("Objects found "+objectsFound);
							// Clearing the flag makes each target count once, however often it is
							// tapped. Example: with five to find, the fifth distinct target tapped
							// runs ENDLEVEL.
							if(((GameItem)parent).isSelectedObject()) {
								((GameItem)parent).setSelectedObject(false);
								objectsFound++;
							}
							if(objectsFound == Data.getInstance().scenes.get(currentLevel).getNoOfObjectToFind()){
								gameObjectName.setVisible(false);
								//FINISH
								Action endlevel = new Action(null, "ENDLEVEL", null); 
								endlevel.doAction();
							}
								
						}
						
								
				break;
			}
	      return true;
	}
	
	/**
	 * Once set, object taps no longer change the text label; loadLevelScene clears it.
	 */
	boolean endLevel = false;
	/**
	 * Candidate item ids for a hidden-objects level: filled in loadLevelScene, then drained by
	 * generateRandomObjects as targets are picked.
	 */
	Vector<String> objectIds =null;
	
	/**
	 * Keeps the background from showing past its edges and moves the mini-map rectangle to the
	 * matching edge. Example for x: a 2000-wide background allows x down to -720; at -800 it is
	 * set to -710 and the rectangle sits at the mini-map's right edge. Vertically the limit is
	 * widened by the bar height so the bar does not hide the bottom of the image.
	 */
	public void boundCheck() {
		if(back.getX()>0) {
			back.setPosition(0,back.getY());
			miniMapRectangle.setPosition(0,miniMapRectangle.getY());
		}
		else if(Math.abs(back.getX()) > back.getWidth()-CAMERA_WIDTH) {
			back.setPosition(((back.getWidth())-CAMERA_WIDTH)*-1+10,back.getY());
			miniMapRectangle.setPosition(miniMapSprite.getWidth()-miniMapRectangle.getWidth(),miniMapRectangle.getY());	
		}
		if(back.getY()>0) {
			back.setPosition(back.getX(),0);
			miniMapRectangle.setPosition(miniMapRectangle.getX(),0);
		}
		else if(Math.abs(back.getY()) > back.getHeight()-CAMERA_HEIGHT+(barSprite.getHeight()-35)) {
			back.setPosition(back.getX(),((back.getHeight()-CAMERA_HEIGHT+(barSprite.getHeight()-20)))*-1);
			miniMapRectangle.setPosition(miniMapRectangle.getX(),miniMapSprite.getHeight()-miniMapRectangle.getHeight());

		}    
		
	}    
	/**
	 * One random source, seeded with the start time, for target picks in both speedrun and
	 * hidden-objects levels.
	 */
	static Random r = new Random(System.currentTimeMillis()); 

	/**
	 * Loads what the level at levelNo needs and builds the shared text entities. onLoadScene's
	 * timer calls it once, before SceneController builds the scene. The XML is parsed only while
	 * gameStarted is false.
	 */
	public void loadGameResources() {
		/*
		 * Parse the level definition from its xml file
		 */
				
		if(!gameStarted){
			
		 SAXParserFactory factory = SAXParserFactory.newInstance();
		    DefaultHandler handler = null;
		    
		    // levelNo counts from zero, so levelNo 0 loads "XML/Level1.xml". Any parse error is
		    // only printed, and loading goes on with whatever data the handler produced. The
		    // stream is closed either way.
		    String xmlSource = new StringBuffer("Level").append(Integer.toString(levelNo + 1)).append(".xml").toString();
		    try (InputStream xmlInput = getAssets().open("XML/"+xmlSource)) {

		      SAXParser saxParser = factory.newSAXParser();
		      handler = new XMLParser();
		      saxParser.parse(xmlInput, handler);			      
		    } catch (Throwable err) {
		    	System.out.println("PARSER HATASI !!!!");
		      err.printStackTrace();
		    } 

		}
				
		try {
			final TexturePackLoader loader=new TexturePackLoader(this);
			 
			// images.xml becomes barLibrary, whose indices are used by position elsewhere: 0
			// inventory slot, 1 exit, 2 bar, 3 main menu, 4 pause panel, 5 fail panel, 6 resume, 7
			// sound. On a parse error the trace is printed and barLibrary keeps its previous
			// value.
			TexturePack spritesheetTexturePack = loader.loadFromAsset(this,"images.xml");
		
			final ITexture barTexture = spritesheetTexturePack.getTexture();
		
			barLibrary = spritesheetTexturePack.getTexturePackTextureRegionLibrary();
			this.getTextureManager().loadTexture(barTexture);
			
		} catch (TexturePackParseException e) {
			e.printStackTrace();
		}
		
		// Asset base path is global to SoundFactory, so it must be set before the four effects
		// load.
		SoundFactory.setAssetBasePath("Sounds/");
		
		// An IOException stops at the failing file, so that sound and the ones after it are not
		// assigned by this call.
		try {
			inventorySound = SoundFactory.createSoundFromAsset(this.getEngine().getSoundManager(), this.getApplicationContext(), "inventory.ogg");
			splashOpen = SoundFactory.createSoundFromAsset(this.getEngine().getSoundManager(), this.getApplicationContext(), "splash-open.ogg");          
			splashClose = SoundFactory.createSoundFromAsset(this.getEngine().getSoundManager(), this.getApplicationContext(), "splash-close.ogg");          
			dropSound = SoundFactory.createSoundFromAsset(this.getEngine().getSoundManager(), this.getApplicationContext(), "waterdrop.ogg");
		} catch (IOException e) {
			System.out.println("Error in loading independent sounds");
		}

		// Half-transparent black layer over the screen except its bottom 120 pixels.
		backBlack = new Rectangle(0, 0,CAMERA_WIDTH,CAMERA_HEIGHT-120);
		backBlack.setColor(0f, 0f, 0f,0.5f);
		
		System.out.println("LOAD LEVEL: "+levelNo);
		// The level's own content comes from SceneController before the three level atlases below
		// are given to the texture manager.
		sc.loadNextLevel(levelNo);
		
		this.getTextureManager().loadTexture(mBitmapTextureBackgroundAtlas);
		
		this.getTextureManager().loadTexture(this.levelObjectsAtlas);
		this.getTextureManager().loadTexture(this.levelIconObjectsAtlas);
		
		this.getTextureManager().loadTexture(MenuActivity.loadingAtlas);

		this.getFontManager().loadFont(mCustomFont);
		
		// Integer division of the camera size gives exactly (640, 400).
		centerX = CAMERA_WIDTH/2;
		centerY =CAMERA_HEIGHT/2;
		
		objectText = new Label(this," ",mCustomFont2,300,0,CAMERA_WIDTH-560,150,35,0,Label.LEFT);
		// Name label starts at (608, 645) with capacity for 24 characters and alpha blending so it
		// fades correctly.
		gameObjectName = new ChangeableText(centerX-32, centerY+245, mCustomFont, " ", 24);
		gameObjectName.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
	}    
	
	Sprite cross;
	@Override
	public Scene onLoadScene() {
		
		// Black cover laid over the loading bar; it slides right while shrinking, which makes the
		// bar appear to fill.
		final Rectangle rct = new Rectangle(56, 52, 265, 28);
		
		// The scene field is reused across calls, so the bar and background are created only the
		// first time while the cover is added each call.
		if(scene.getChildCount()==0) {
			bar = new Sprite((CAMERA_WIDTH-MenuActivity.loadingBarTexture.getWidth())/2, (CAMERA_HEIGHT-MenuActivity.loadingBarTexture.getHeight())/2, MenuActivity.loadingBarTexture);
			scene.setBackground(new ColorBackground(0, 0, 0));
			scene.attachChild(bar);

		}
    	bar.attachChild(rct);
		rct.setColor(0,0,0, 0.85f);
		
		// Cover moves from x 57 to 251 in 2.3 s while its width scales from 1 to 0 in 2.2 s, with
		// its height unchanged.
		MoveXModifier move = new MoveXModifier(2.3f, 57, 251);
		
		rct.registerEntityModifier(move);
		
		ScaleAtModifier scale = new ScaleAtModifier(2.2f, 1, 0, 1, 1, rct.getWidth()/2-45, rct.getY()+rct.getHeight()/2);
		
		
		rct.registerEntityModifier(scale);
		
		// Fires once after 2.3 s, when the cover animation is done. It unregisters itself, so the
		// repeat flag never produces a second run.
		scene.registerUpdateHandler(new TimerHandler(2.3f, true, new ITimerCallback()
		{
		      public void onTimePassed(final TimerHandler pTimerHandler)
		      {
					bar.detachChild(rct);

					loadGameResources();
			
					// back must be set before the scene is built, because loadLevelScene,
					// boundCheck and moveBackground all use it.
					back = Data.getInstance().gameObjects.get(currentLevel+"_background").getObjectSprite();

					sc.loadGameActivity();
					scene.unregisterUpdateHandler(pTimerHandler);
		      }
		}));
		
		return scene;
	}

	/**
	 * Puts every static game item of the level into the inventory and makes its icon touchable. It
	 * scans from objectStartId and stops after the level's last object id (compared ignoring
	 * case); if that id never matches, it runs to the end of the list.
	 */
	public void addStaticObjectsToInventory() {
		
		for(int i=SceneController.objectStartId;i<Data.getInstance().gameObjectIds.size();i++) {
			String tmp = Data.getInstance().gameObjectIds.get(i);
			IGameObject go = Data.getInstance().gameObjects.get(tmp); 
			if(go instanceof GameItem) {
				if(((GameItem)go).isStatic) {
					/**** Add Static Objects to the Inventory ****/ 
					Action setInventory = new Action(go,"SETINVENTORYITEM",go.getId());
					setInventory.doAction();
					gameScene.registerTouchArea(((GameItem)go).getItemIcon());
				}
			}
			if(tmp.equalsIgnoreCase(Data.getInstance().scenes.get(currentLevel).getLastObjectId())) break;
		}
	}
	
	/**
	 * Fills gameScene for the current level: background, objects, mini-map, bar, per-level effects
	 * and the pause panel. loadGameScene calls it after the bar, buttons and menus exist. Story
	 * levels (normal type with no objects) return early from the object loop, so nothing after
	 * that loop runs for them.
	 */
	public void loadLevelScene() {
		/**** if its new level reload background image ****/
		if(back.hasParent()) back.detachSelf();		
		gameScene.attachChild(back);

		endLevel =false;
		isPaused=false;

		// Reset each level; only story levels create a new ticker text.
		text=null;       
		back.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		// Automatic pausing is enabled again for the new level.
		openPauseMenu=true;
		// Cinematic levels leave the background untouchable, so it cannot be dragged.
		if(!levelType.equalsIgnoreCase("cinematic")) gameScene.registerTouchArea(back);
		
		int backgroundIndex=0;
		
		// A normal level without objects is a story screen. Its text and position come from
		// levelNo, with index 0 at (310, 520) as the default; for example levelNo 15 shows text 3
		// at (300, 210).
		if(levelType.equalsIgnoreCase("normal") && Data.getInstance().scenes.get(currentLevel).getObjectCount() == 0) {
			
			String tmp = Data.getInstance().introTexts.elementAt(0);

			int textX=310,textY=520;
			
			switch(levelNo) {
			case 9:	 tmp = Data.getInstance().introTexts.elementAt(1); textX=290; textY=180; break;
			case 14: tmp = Data.getInstance().introTexts.elementAt(2); textX=330; textY=660; break;
			case 15: tmp = Data.getInstance().introTexts.elementAt(3); textX=300; textY=210; break;
			case 17: tmp = Data.getInstance().introTexts.elementAt(4); textX=310; textY=390; break;
			case 22: tmp = Data.getInstance().introTexts.elementAt(5); textX=350; textY=560; break;
			case 27: tmp = Data.getInstance().introTexts.elementAt(6); textX=230; textY=160; break;
			default: break;
			}
									
			  // TickerText reveals 15 characters per second, centred.
			  text = new TickerText(textX,textY,mCustomFont2,tmp,HorizontalAlign.CENTER, 15);
			  text.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			  text.setVisible(true);

				// Text grows from scale 1 to 1.65 over 12 s (1.35 on level 27). After a 14 s delay
				// its alpha goes from 1.2 to 0.68 over 16 s, because both modifiers run at the
				// same time.
				float endScale=1.65f; if(levelNo==27) endScale=1.35f;
				ScaleModifier scale = new ScaleModifier(12, 1.0f, endScale);
				DelayModifier dl = new DelayModifier(14); 
				AlphaModifier alf = new AlphaModifier(16, 1.2f, 0.68f);
				IEntityModifier[] modifiers = { dl, alf };
				SequenceEntityModifier sem = new SequenceEntityModifier(modifiers);
				text.registerEntityModifier(scale);	  
				text.registerEntityModifier(sem);

			  gameScene.getChild(0).attachChild(text);
		
			} else if(levelType.equalsIgnoreCase("hiddenfiles")) {
				  // objectIds gets capacity for every object. barHidden sits 52 pixels below the
				  // normal bar position. The hint sparkle emitter is a 150-radius circle at the
				  // camera centre, spawning 20 to 70 per second with at most 100 particles.
				  int objectCount = Data.getInstance().scenes.get(currentLevel).getObjectCount();
				  objectIds = new Vector<String>(objectCount);
				  
				  /***Can be sprite in Hidden Levels ****/
				  barHidden = new Sprite(barSprite.getX(), barSprite.getY()+52, inventoryHidden);
				  // Alpha blending so the hidden-objects bar's transparent pixels blend over the
				  // scene.
				  barHidden.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
				  			  
				  hintParticleEmitter = new CircleOutlineParticleEmitter(640,400,150,150);
				  hintps = new ParticleSystem(hintParticleEmitter, 20f, 70f, 100,shine );
				  
			}
			  
		// Normal levels start with hints available; speedrun sets this true again below.
		hintsFinished=false;
		
		// Mini-map is the background scaled to 1/20, with 3 pixels removed from the height first.
		// Example: a 2560x1603 background gives a 128x80 map inside a 132x84 frame at (1220, 15).
		miniMapSprite = new Sprite(2, 2, background);
		miniMapSprite.setSize(background.getWidth()/20, (background.getHeight()-3)/20);
		
		// 64x40 is the 1280x800 camera at the same 1/20 scale, so the rectangle marks the visible
		// part of the map.
		miniMapRectangle = new Rectangle(2, 2, 64, 40);
		
		float miniMapWidth = (background.getWidth()/20)+4;
		float miniMapHeight = ((background.getHeight()-3)/20)+4;
		Rectangle white = new Rectangle(1220,15,miniMapWidth,miniMapHeight);
		
		white.setColor(0.8f, 0.9f, 0.8f, 0.5f);
		miniMapRectangle.setColor(0.7f, 0.8f, 0.7f, 0.3f);
		
		CircleOutlineParticleEmitter fireParticleEmitter = null;
		ParticleSystem fireParticleSystem =null;
		
		// Level music starts only when sound is on.
		if(levelMusic != null) {
		 if(MenuActivity.soundOn) levelMusic.play();
		}
		
		// Walks the level's objects in id order from objectStartId and stops after the level's
		// last object id.
		for(int i=SceneController.objectStartId;i<Data.getInstance().gameObjectIds.size();i++) {
			String tmp = Data.getInstance().gameObjectIds.get(i);
			IGameObject go = Data.getInstance().gameObjects.get(tmp);
			
			if(go.getType().equalsIgnoreCase("background")) {
				// Remembers where the background sits in the id list; cinematic levels find their
				// first frame right after it.
				backgroundIndex = Data.getInstance().gameObjectIds.indexOf(go.getId());
				// Story levels leave the whole method here, skipping everything below, including
				// the pause panel setup.
				if(Data.getInstance().scenes.get(currentLevel).getObjectCount()==0) return;
			}else {
			 // Only active objects are placed. Screen-dependent ones go on the background and
			 // scroll with it; the rest go on gameScene and stay fixed on screen. Objects without
			 // an image use their plain rectangle as sprite and touch area.
			 if(go.isActive()) {
				 if(go.isScreenDependent()) {
					 if(go.getImagePath()!=null) {
						 back.attachChild(go.getObjectSprite());
						 gameScene.registerTouchArea(go.getObjectSprite());
					 }else {
						 back.attachChild(((GameItem)go).getObjectRect());
						 gameScene.registerTouchArea(((GameItem)go).getObjectRect());
					 }
				 }else {
					 if(go.getImagePath()!=null) {
						 gameScene.attachChild(go.getObjectSprite());
						 gameScene.registerTouchArea(go.getObjectSprite());
					}else {
						 gameScene.attachChild(((GameItem)go).getObjectRect());
						 gameScene.registerTouchArea(((GameItem)go).getObjectRect());
					}
				}
				 // In hidden-objects levels each placed game item becomes a candidate target.
				 if(levelType.equalsIgnoreCase("hiddenfiles")) {
					 if(go instanceof GameItem) {
						objectIds.add(go.getId());
					}
				} 				 
		   }
			 if(tmp.equalsIgnoreCase(Data.getInstance().scenes.get(currentLevel).getLastObjectId())) break;			
			}
		}   
		
		// The label's text areas are separate entities, so each is attached to the scene.
		if(objectText.textAreas != null) {
			for(int i=0;i < objectText.textAreas.length;i++) {
				gameScene.attachChild(objectText.returnText(i));
			}
		}
		// The white frame is added last, so getLastChild returns it and the mini-map and viewport
		// rectangle become its children.
		gameScene.attachChild(white);
		gameScene.getLastChild().attachChild(miniMapSprite);
		gameScene.getLastChild().attachChild(miniMapRectangle);
		
		// Normal and speedrun levels use the slot bar, automatic static items, the name label and
		// the selection border. The border is drawn only once per Border instance.
		if(levelType.equalsIgnoreCase("normal") || levelType.equalsIgnoreCase("speedrun")) {
			gameScene.attachChild(barSprite);
			for(int i=0;i<barTileSprite.length;i++) barSprite.attachChild(barTileSprite[i]);
			
			/**** Static Objects of high importance are added automatically to the inventory ****/
			addStaticObjectsToInventory();
		
			gameScene.attachChild(gameObjectName);
			
			if(!selection.isAttached) {
				selection.draw(barSprite);
				selection.changeColor(gameScene);
			}
			
			// Front-to-back traversal gives the topmost touch area the event first. Binding keeps
			// later move and up events with the area that got the down.
			gameScene.setOnAreaTouchTraversalFrontToBack();
			gameScene.setTouchAreaBindingEnabled(true);
			
			// Speedrun gives no hints: hintsFinished makes the hint button print a hurry message.
			// The level's target item is then chosen at random.
			if(levelType.equalsIgnoreCase("speedrun")) {
				hintsFinished=true;
				generateRandomLocations();
				
				Sprite sClock = new Sprite(10, -120, clock);
				final AnimatedSprite sIbre = new AnimatedSprite(12, 153, 88, 88, ibre);
				gameScene.attachChild(sClock);
				
				/**** Clock drops in, then its hand runs for the level time; time out opens the fail screen ****/
				IEntityModifier[] modifiers = { new DelayModifier(2), new MoveYModifier(2.8f, -120, -35, EaseBounceInOut.getInstance()) };
				// Clock waits 2 s, then drops from y -120 to -35 over 2.8 s with a bounce. When it
				// lands, the hand animates once, and the end of the animation opens the fail
				// screen.
				sClock.registerEntityModifier(new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener() {
					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) { }

					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
						// Frame length in ms is the level time / 12 (integer division) × 1000.
						// Example: time 60 gives 5000 ms per frame; time 30 gives 2000.
						int frameRate = Data.getInstance().scenes.get(currentLevel).getTime()/12;
						sIbre.animate(frameRate*1000, false, new AnimatedSprite.IAnimationListener() {
							@Override
							public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
								openFailScreen();
							}
						});
					}
				}, modifiers));
				sClock.attachChild(sIbre);
				
				// Level 8 speedrun adds a fire effect at (735, 473) with a 5-radius emitter, 5 to
				// 85 particles per second, and at most 520. Additive blending brightens overlaps.
				// Scale, colour, rotation and alpha change over each particle's life, which ends
				// after 10 to 12 s.
				if(levelNo==8) {
					fireParticleEmitter = new CircleOutlineParticleEmitter(735, 473, 5);
					fireParticleSystem = new ParticleSystem(fireParticleEmitter, 5, 85, 520, fire);
					fireParticleSystem.addParticleInitializer(new ScaleInitializer(0.75f));
					fireParticleSystem.addParticleInitializer(new ColorInitializer(1.0f, 0.45f, 0.01f));
					fireParticleSystem.addParticleInitializer(new AlphaInitializer(0.2f));
					fireParticleSystem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
					fireParticleSystem.addParticleInitializer(new VelocityInitializer(-8, 8, -35, -18));
					fireParticleSystem.addParticleInitializer(new RotationInitializer(0, 360));
					fireParticleSystem.addParticleModifier(new org.anddev.andengine.entity.particle.modifier.ScaleModifier(2.0f, 1.2f, 0, 5));
					fireParticleSystem.addParticleModifier(new org.anddev.andengine.entity.particle.modifier.ScaleModifier(1.2f, 0.15f, 4, 12));
					fireParticleSystem.addParticleModifier(new ColorModifier(1, 1, 0, 0.4f, 0, 0, 0, 8));
					fireParticleSystem.addParticleModifier(new ColorModifier(1, 1, 0.4f, 0.65f, 0, 0, 4, 7));
					fireParticleSystem.addParticleModifier(new ColorModifier(1, 1, 0.6f, 0.1f, 0, 0.006f, 7, 10));
					fireParticleSystem.addParticleModifier(new ColorModifier(1, 0.3f, 0.6f, 0.15f, 0.006f, 0.01f, 6, 12));
					fireParticleSystem.addParticleModifier(new RotationModifier(0, 340, 2, 12));
					fireParticleSystem.addParticleModifier(new org.anddev.andengine.entity.particle.modifier.AlphaModifier(0, 1, 0, 6));
					fireParticleSystem.addParticleModifier(new org.anddev.andengine.entity.particle.modifier.AlphaModifier(1, 0.3f, 6, 12));
					fireParticleSystem.addParticleModifier(new ExpireModifier(10, 12));
				}
			}else if(levelNo==1) {
				/**** Dripping water and a turning fan ****/
				final AnimatedSprite sWaterSplash = new AnimatedSprite(178, 740, ImageHandler.getInstance().getTiledImage("waterSplash"));
				final Sprite sDrop = new Sprite(275, 88, ImageHandler.getInstance().getImage("drop"));
				AnimatedSprite sPervane = new AnimatedSprite(930, 345, ImageHandler.getInstance().getTiledImage("pervane"));
				
				// Each cycle waits 1 s, falls from y 88 to 744 in 0.7 s, then waits 0.8 s.
				MoveYModifier fall = new MoveYModifier(0.7f, 88, 744);
				DelayModifier dl = new DelayModifier(0.8f);
				DelayModifier dl0 = new DelayModifier(1.0f);
				IEntityModifier[] modifiers = { dl0, fall, dl };
				final SequenceEntityModifier seq = new SequenceEntityModifier(modifiers);
				
				// At the end of the whole sequence the drop returns to its start and the sequence
				// is reset, so the cycle repeats.
				IEntityModifier.IEntityModifierListener seqListener = new IEntityModifier.IEntityModifierListener() {
					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) { }

					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
						sDrop.setInitialPosition();
						seq.reset();
					}
				};
				// When the fall starts the drop is shown. When it ends the drop hides, the sound
				// plays if sound is on, and the splash plays once at 120 ms per frame and then
				// hides.
				IEntityModifier.IEntityModifierListener fallListener = new IEntityModifier.IEntityModifierListener() {
					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
						sDrop.setVisible(true);
					}

					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
						sDrop.setVisible(false);
						sWaterSplash.setVisible(true);
						if(MenuActivity.soundOn) dropSound.play();
						sWaterSplash.animate(120, 0, new AnimatedSprite.IAnimationListener() {
							@Override
							public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
								sWaterSplash.setVisible(false);
							}
						});
					}
				};
				
				sPervane.animate(120);
				sDrop.registerEntityModifier(seq);
				fall.addModifierListener(fallListener);
				seq.addModifierListener(seqListener);
				
				back.attachChild(sWaterSplash);
				back.attachChild(sDrop);
				back.attachChild(sPervane);
			}else if(levelNo==23 || levelNo==25) {
				// Levels 23 and 25 show a clock animating at 150 ms per frame on the background.
				AnimatedSprite sCounterClock = new AnimatedSprite(285, 456, ImageHandler.getInstance().getTiledImage("clock"));
				sCounterClock.animate(150);
				back.attachChild(sCounterClock);
			}
		}else if(levelType.equalsIgnoreCase("cinematic")) {
			// Level 28 fades its background in from transparent over 3 s.
			if(levelNo==28) {
				EaseQuadInOut instance = EaseQuadInOut.getInstance();
				AlphaModifier alf = new AlphaModifier(3, 0.0f, 1.0f,instance);
				back.registerEntityModifier(alf);
			}
			// Touch areas and update handlers are cleared from the engine's current scene, so only
			// the frame timer and the skip button below act.
			this.getEngine().getScene().clearTouchAreas();
			this.getEngine().getScene().clearUpdateHandlers();
			
			// First frame is the object right after the background in the id list. It is centred
			// on the camera and moved onto the background.
			final Frame tmp = ((Frame)Data.getInstance().gameObjects.get(Data.getInstance().gameObjectIds.get(backgroundIndex+1)));
			tmp.getObjectSprite().setPosition((CAMERA_WIDTH-tmp.getObjectSprite().getWidth())/2, (CAMERA_HEIGHT-tmp.getObjectSprite().getHeight())/2);
			tmp.getObjectSprite().detachSelf(); back.attachChild(tmp.getObjectSprite());
			
			// After the frame's display time, SETFRAMEACTIVE gets the next id index as a string.
			// Example: background at index 4 shows frame 5 now and passes "6".
			final int nextFrame = (backgroundIndex+2);
						
			this.getEngine().registerUpdateHandler(new TimerHandler(tmp.getTimeToShow(), false, new ITimerCallback() {
				      public void onTimePassed(final TimerHandler pTimerHandler) {
				    	  getEngine().unregisterUpdateHandler(pTimerHandler);
				    	  Action setActive = new Action(null,"SETFRAMEACTIVE", nextFrame+"");
				    	  setActive.doAction();
				    }
				} 
			)); 
			
			// Skip button goes near the frame's bottom-right corner, offset by the background
			// position.
			float skipX = tmp.getObjectSprite().getX()+tmp.getWidth()-(skip.getWidth()/2)-15-back.getX();
			float skipY = tmp.getObjectSprite().getY()+tmp.getHeight()-(skip.getHeight())-10-back.getY();
			
			// Releasing it shows the pressed tile and ends the cinematic at once.
			sSkip = new AnimatedSprite(skipX, skipY, 133, 54, skip) {
		    	@Override
		    	public boolean onAreaTouched(TouchEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		    		switch(event.getAction()) {
		    			case TouchEvent.ACTION_UP:
		    				sSkip.setCurrentTileIndex(1);
		    				
							Action endlevel = new Action(null, "ENDLEVEL", null); 
							endlevel.doAction();
		    				
		    				break;
		    		}
		    		return mChildrenIgnoreUpdate;
		    	}
		    };
		    
		    // Level 28 has no skip button.
		    if(levelNo!=28) {
				gameScene.attachChild(sSkip);
				gameScene.registerTouchArea(sSkip);  
			}
		    
		    
		}else if(levelType.equalsIgnoreCase("hiddenfiles")) {
			// Hidden-objects level: the found count starts at zero, the hint sparkles are
			// configured with spawning off until a hint is asked for, and the targets are picked.
			objectsFound = 0;
			gameScene.attachChild(barHidden);
			int objectToFind = Data.getInstance().scenes.get(currentLevel).getNoOfObjectToFind();
		
			hintps.addParticleInitializer(new VelocityInitializer(-4, 4, -26, -5));
			hintps.addParticleInitializer(new GravityInitializer());
			hintps.addParticleInitializer(new AccelerationInitializer(-2, +2, -10, -1));
			hintps.addParticleInitializer(new ColorInitializer(0.4f, 0.51f, 0.75f , 1f,0.75f,1));
			hintps.addParticleModifier(new org.anddev.andengine.entity.particle.modifier.ScaleModifier(1, 1.15f, 0.05f, 5*0.07f));
			hintps.addParticleModifier(new org.anddev.andengine.entity.particle.modifier.AlphaModifier(1, 0.5f, 0.25f, 0.7f));
			hintps.addParticleModifier(new org.anddev.andengine.entity.particle.modifier.AlphaModifier(0.5f, 1.0f, 0.5f, 1f));
			hintps.addParticleModifier(new org.anddev.andengine.entity.particle.modifier.ScaleModifier(1.15f, 0.45f, 5*0.07f, 0.8f));
			hintps.addParticleModifier(new ExpireModifier(1.6f, 2.2f));
						
			hintps.setParticlesSpawnEnabled(false);
			
			generateRandomObjects(objectToFind);
		}
		
		// Small sparkle system at the camera centre (radii 9 and 6), at most 15 particles,
		// attached to the background with spawning off.
		particleEmitter = new CircleOutlineParticleEmitter(640f, 400f, 9, 6);
		ps = new ParticleSystem(particleEmitter, 20f, 75f, 15, SceneController.gameBase.shine);
		
		back.attachChild(ps);
		// The hint sparkle system exists only when this level built its emitter above.
		if(hintParticleEmitter!=null) {
			back.attachChild(hintps);
		}
		// Fire system exists only for level 8 speedrun.
		if(fireParticleEmitter!=null) back.attachChild(fireParticleSystem);
		
		// On the hidden-objects bar the hint animation moves up 47 and both buttons move up 21 and
		// then 30 more, 51 in all; for example the hint button's y 75 becomes 24.
		if(levelType.equalsIgnoreCase("hiddenfiles")) {
			
			gameScene.attachChild(cross);
			hintAnimation.setPosition(hintAnimation.getX(),hintAnimation.getY()-47);barHidden.attachChild(hintAnimation);
			
			hintButton.setPosition(hintButton.getX(),hintButton.getY()-21); menuButton.setPosition(menuButton.getX(),menuButton.getY()-21);
			barHidden.attachChild(menuButton);
			
			hintButton.setPosition(hintButton.getX(),hintButton.getY()-30); menuButton.setPosition(menuButton.getX(),menuButton.getY()-30);
			
			barHidden.attachChild(hintButton);
			
			gameScene.registerTouchArea(hintButton);
			gameScene.registerTouchArea(menuButton);
		}else if(!levelType.equalsIgnoreCase("cinematic")){
			gameScene.attachChild(cross);
			barSprite.attachChild(hintAnimation);barSprite.attachChild(menuButton); barSprite.attachChild(hintButton);
			
			gameScene.registerTouchArea(hintButton);
			gameScene.registerTouchArea(menuButton);			
		}
		
		// Sparkle particles drift upward with slight random spread, grow and then shrink, dip and
		// recover in alpha, and expire after 1.6 to 2.2 s.
		ps.addParticleInitializer(new VelocityInitializer(-12, 12, -46, -25));
		ps.addParticleInitializer(new GravityInitializer());
		ps.addParticleInitializer(new AccelerationInitializer(-5, +5, -15, -1));
		ps.addParticleModifier(new org.anddev.andengine.entity.particle.modifier.ScaleModifier(1, 1.15f, 0.05f, 5*0.07f));
		ps.addParticleModifier(new org.anddev.andengine.entity.particle.modifier.AlphaModifier(1, 0.5f, 0.25f, 0.7f));
		ps.addParticleModifier(new org.anddev.andengine.entity.particle.modifier.AlphaModifier(0.5f, 1.0f, 0.5f, 1f));
		ps.addParticleModifier(new org.anddev.andengine.entity.particle.modifier.ScaleModifier(1.15f, 0.45f, 5*0.07f, 0.8f));
		ps.addParticleModifier(new ExpireModifier(1.6f, 2.2f));
		ps.setParticlesSpawnEnabled(false);
			
		// The pause panel and its four buttons are prepared but hidden; openPauseMenu shows them.
		pauseScene.attachChild(pauseMenuSprite);
		
		pauseMenuSprite.attachChild(resumeGameButton); pauseMenuSprite.attachChild(mainMenuButton); pauseMenuSprite.attachChild(soundButton); pauseMenuSprite.attachChild(exitGameButton);
		    
		pauseMenuSprite.setVisible(false);

	}
	
	/**
	 * Story ticker text, or null on other levels.
	 */
	TickerText text;        
	/**
	 * Targets found so far in a hidden-objects level; object taps raise it.
	 */
	int objectsFound;
	/**
	 * Target names shown on the hidden-objects bar; each target stores its index here.
	 */
	ChangeableText[] objectNames;
	
	/** generate random objects for hidden objects level */
	public void generateRandomObjects(int objectCount) {  
		// Picks objectCount distinct targets at random from objectIds, removing each pick, so
		// objectCount must not exceed the number of candidates. Each label is placed after the
		// previous one. Example: a=0 sits at x 115+15=130, and a=1 at 130 plus the first label's
		// width plus 30. Every sixth label (a=5, 11, ...) starts a new row 36 lower at x 130.
		int gen;	
		float firstX=15, secondX=115, x=secondX, y=36,incr=0;
		int row=1;

		objectNames = new ChangeableText[objectCount];
		
		for(int a=0;a<objectCount;a++) {
			// With one candidate left, index 0 is used without drawing a random number.
			if(objectIds.size()-1 != 0) gen = r.nextInt(objectIds.size()); else gen=0;
			
			((GameItem)Data.getInstance().gameObjects.get(objectIds.get(gen))).setSelectedObject(true);
			((GameItem)Data.getInstance().gameObjects.get(objectIds.get(gen))).setObjectNameIndex(a);
			
			if(a!=0) incr = objectNames[a-1].getWidth(); else incr = 0;
			// At each sixth label the mod term becomes 0, so with incr 0 the label starts exactly
			// at x = 130.
			if((a+1)%6==0) {incr=0; row++; x = secondX+15;}
			
			objectNames[a] = new ChangeableText(x+((a+1)%6)*firstX+incr, y*row, mCustomFont, ((GameItem)Data.getInstance().gameObjects.get(objectIds.get(gen))).getName());
			objectNames[a].setBlendFunction(GL10.GL_SRC_ALPHA,GL10.GL_ONE_MINUS_SRC_ALPHA);

			barHidden.attachChild(objectNames[a]);
			// The next label is measured from this label's x, and the previous width is added in
			// the next pass.
			x = objectNames[a].getX();
			objectIds.remove(gen);
		} 
	}
	
	/* Generate random locations for items */
	public void generateRandomLocations() {
		// Speedrun setup: picks one item at random from the level's item list as the target and
		// remembers its id. It then closes every splash object and tags each item inside it with
		// that splash's id. It does nothing when the level has no item list.
		String[] itemList =Data.getInstance().scenes.get(currentLevel).getItemList();

		if(itemList==null) return;
		
		int gen = r.nextInt(itemList.length);
		((GameItem)Data.getInstance().gameObjects.get(itemList[gen])).setSelectedObject(true);
		activeSpeedRunObject = ((GameItem)Data.getInstance().gameObjects.get(itemList[gen])).getId();

		for(int i=SceneController.objectStartId;i<Data.getInstance().gameObjectIds.size();i++) {
			String tmp = Data.getInstance().gameObjectIds.get(i);
			IGameObject go = Data.getInstance().gameObjects.get(tmp); 
		
			/****** Initiate all drawers and doors for speedrun level************/
			if(go instanceof SplashObject) {
				((SplashObject)go).splashOpened = false;
				// Each item held by a splash records its parent, so it can be traced back to the
				// drawer or door that holds it.
				for(int a=0;a<((SplashObject)go).objectIds.size();a++) {
					((GameItem)Data.getInstance().gameObjects.get(((SplashObject)go).objectIds.get(a))).parentId = ((SplashObject)go).getId(); 
				}
			}
			// Exact id comparison here, unlike the case-insensitive checks in other scans.
			if(go.getId().equals(Data.getInstance().scenes.get(currentLevel).getLastObjectId())) break;
		}
		
		System.out.println("Speedrun: Selected Item: "+((GameItem)Data.getInstance().gameObjects.get(itemList[gen])).getName());
		
	}
	
	/**
	 * Id of the current speedrun target, cleared from selection when the level fails.
	 */
	String activeSpeedRunObject;
	
	@Override
	public void onLoadComplete() {
		
	}
	
	/**
	 * Does nothing until the pause panel exists. Otherwise it freezes gameScene, marks the game
	 * paused, and shows the pause scene over it.
	 */
	public void openPauseMenu() {
			if(pauseMenuSprite!=null) {
				pauseMenuSprite.setVisible(true);
				gameScene.setIgnoreUpdate(true);  
				gameScene.setChildrenIgnoreUpdate(true);
				isPaused=true;
				
				// The game is still drawn below, while updates and touches go only to the pause
				// scene.
				gameScene.setChildScene(pauseScene, false, true, true);
				
				// Buttons return to their unpressed tile 0; the sound button shows tile 0 when
				// sound is on and tile 1 when off.
				resumeGameButton.setCurrentTileIndex(0);
				mainMenuButton.setCurrentTileIndex(0);
				exitGameButton.setCurrentTileIndex(0);
				
				if(MenuActivity.soundOn) soundButton.setCurrentTileIndex(0); else soundButton.setCurrentTileIndex(1);
			}
	}
	/**
	 * Undoes openPauseMenu on the engine's current scene and resumes music when sound is on.
	 */
	public void closePauseMenu() {
		if(pauseMenuSprite!=null) {
			pauseMenuSprite.setVisible(false);
		
			pauseScene.closeMenuScene();
			pauseScene.clearChildScene();
			
			this.getEngine().getScene().setIgnoreUpdate(false);
			this.getEngine().getScene().setChildrenIgnoreUpdate(false);
			
			if(levelMusic!=null)
			 if(MenuActivity.soundOn) levelMusic.resume();
			
			isPaused=false;
		}
	}
	
	/**
	 * Runs when the speedrun clock ends. It closes any open splash, clears the target selection,
	 * freezes the game and shows the fail scene over it.
	 */
	public void openFailScreen() {
		
		failScreen.setVisible(true);
		
		// A splash still attached is closed, and the first item inside it is removed from
		// gameScene. An empty item list raises IndexOutOfBoundsException, which is printed and
		// skipped.
		if(activeSplashScreenId!= null) {
			SplashObject go = (SplashObject)Data.getInstance().gameObjects.get(activeSplashScreenId);
			if(go instanceof SplashObject) {
				
				if(go.getObjectSprite().hasParent()) {
					Action closeSplash = new Action(null, "CLOSESPLASH", go.getId());
					closeSplash.doAction();
					
					if(go.objectIds!=null) {  
						try {
						final Sprite key = Data.getInstance().gameObjects.get(go.objectIds.get(0)).getObjectSprite();
						
						/**** Reset speedrun object selection ****/
						((GameItem)Data.getInstance().gameObjects.get(activeSpeedRunObject)).setSelectedObject(false);
						if(key.hasParent()) {
							// Detaching is queued to run on the engine's update thread.
							SceneController.gameBase.getEngine().runOnUpdateThread(new Runnable() { 
								public void run() {
									gameScene.detachChild(key);
								}
							}); 
						}  
						}catch(IndexOutOfBoundsException ex) {
							ex.printStackTrace();  
						}
					}
				}
				go.splashOpened = false;  
			}
		}
		
		/**** Reset speedrun object selection ****/
		if(Data.getInstance().scenes.get(currentLevel).getItemList() != null)
			((GameItem)Data.getInstance().gameObjects.get(activeSpeedRunObject)).setSelectedObject(false);
		
		// Same freeze as the pause menu, with the fail scene taking updates and touches.
		gameScene.setIgnoreUpdate(true);  
		gameScene.setChildrenIgnoreUpdate(true);
		isPaused=true;
		
		gameScene.setChildScene(failScene, false, true, true);
		
		// Both fail buttons start unpressed.
		failScreenResumeButton.setCurrentTileIndex(0);
		failScreenMainMenuButton.setCurrentTileIndex(0);
		
	}
	/**
	 * Hides the fail panel, removes the fail scene and lets the engine's current scene update
	 * again.
	 */
	public void closeFailScreen() {
		  failScreen.setVisible(false);
		
		  failScene.closeMenuScene();
		  failScene.clearChildScene();
		
		  this.getEngine().getScene().setIgnoreUpdate(false);
		  this.getEngine().getScene().setChildrenIgnoreUpdate(false);
	}
	
	/**
	 * Set when hint cycling has reached the level's last object; speedrun sets it at the start so
	 * the hint button shows its hurry message.
	 */
	boolean hintsFinished=false;
	/**
	 * Shows the hint of the first game item that is neither used nor already hinted. When the
	 * level's last object is reached, the hint flags are reset, so hints start over from the first
	 * item. The search stops there, even when that object is used or already hinted.
	 */
	public void findHint() {
		// Scan follows gameObjectIds order. Example: item A already hinted, B without hint text, C
		// with text: a tap shows C's hint.
		for(int i=SceneController.objectStartId;i<Data.getInstance().gameObjectIds.size();i++) {
			
			String tmp = Data.getInstance().gameObjectIds.get(i);
			IGameObject go = Data.getInstance().gameObjects.get(tmp); 
			
			if(go.getType().equals("gameitem")) { 
				if( !((GameItem)go).isAlreadyUsed() && !((GameItem)go).isHintShown()) {
					// Items with no hint text are passed over unless they are the last object.
					if(!((GameItem)go).isHintShown() && ((GameItem)go).getHintText()!=null) {
						((GameItem)go).setHintShown(true);  
						objectText.hintText=true;
						objectText.setText(((GameItem)go).getHintText());
						
						// A hint on the last object also resets all flags, so the next tap starts
						// over.
						if(go.getId().equals(Data.getInstance().scenes.get(currentLevel).getLastObjectId())) {
							hintsFinished=true;  
							initializeHints();
						}
						// One hint per tap.
						break;
					}else if(((GameItem)go).getHintText()==null && go.getId().equals(Data.getInstance().scenes.get(currentLevel).getLastObjectId())) {
						hintsFinished=true;  
						initializeHints();
						break;
					}
				}
			}
			if(go.getId().equals(Data.getInstance().scenes.get(currentLevel).getLastObjectId())) {
				hintsFinished=true;
				initializeHints();
				break;
			}
		} 
	}
	
	/**
	 * Clears the hint flag of every game item from objectStartId on. The last-object check sits
	 * inside the game-item test, so if the last id is not a game item the loop runs to the end of
	 * the list.
	 */
	public void initializeHints() {
		for(int i=SceneController.objectStartId;i<Data.getInstance().gameObjectIds.size();i++) {
			String tmp = Data.getInstance().gameObjectIds.get(i);
			IGameObject go = Data.getInstance().gameObjects.get(tmp); 
			if(go.getType().equals("gameitem")) {
				((GameItem)go).setHintShown(false);
				if(go.getId().equals(Data.getInstance().scenes.get(currentLevel).getLastObjectId())) {
					break;
				}
			}
		}
	}
	/**
	 * Builds gameScene's fixed parts for a level, then calls loadLevelScene to fill it. Needs
	 * barLibrary and hintTexture loaded first. gameScene is created once and reused, while the
	 * bar, buttons, slots, border and both menu scenes are rebuilt on every call.
	 */
	public Scene loadGameScene() {

		if(gameScene == null) gameScene = new Scene();
		
		barTileSprite = new Sprite[8];
		
		
		/**** Type of inventory sprite (changeable for hidden objects activity) ****/
		barSprite=new Sprite(4,630,barLibrary.get(2));
		
		hintAnimation=null;		
		
		// Hint animation uses 82x82 tiles and is hidden except while a hint plays.
		hintAnimation = new AnimatedSprite(0, 79, 82, 82,hintTexture);  
		hintAnimation.setBlendFunction(GL10.GL_SRC_ALPHA,GL10.GL_ONE_MINUS_SRC_ALPHA);
		hintAnimation.setVisible(false);
		
		// Menus are built before loadLevelScene, which attaches the pause panel and its buttons.
		initializePauseMenu();
		initializeFailScene();
		
		// Invisible touch zone over the hint icon on the bar.
		hintButton = new Rectangle(0, 75, 80, 85) { 
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		    		switch(pSceneTouchEvent.getAction()) {
		        		case TouchEvent.ACTION_DOWN:
		    				click=true; 
		    				clickX=pSceneTouchEvent.getX(); clickY=pSceneTouchEvent.getY();
		    				break;
		    			case TouchEvent.ACTION_MOVE:
		    				// The tap is cancelled once the x distance plus the y distance from
		    				// the down point reaches 55. For example, a down at (100,100) and a
		    				// move to (140,80) gives 40 + 20 = 60.
		    				if(Math.abs(pSceneTouchEvent.getX()-clickX)+Math.abs(pSceneTouchEvent.getY()-clickY) >=55) click = false;
		    				break;
		    			// The hint runs only for a tap that was not cancelled and only when no
		    			// hint animation is already playing.
		    			case TouchEvent.ACTION_UP:
		    			
		    			if(!hintAnimation.isAnimationRunning() && click) {
		    				// Normal levels show the next text hint.
		    				if(levelType.equalsIgnoreCase("normal")) {
		    					findHint();
		    				}else if(levelType.equalsIgnoreCase("hiddenfiles")) {
		    					// Hidden-objects levels find the first selected target that is
		    					// neither used nor hinted, mark it used and hinted, and move the
		    					// sparkle emitter to its centre. Spawning is switched on even when
		    					// no target is found.
		    					for(int i=SceneController.objectStartId;i<Data.getInstance().gameObjectIds.size();i++) {
		    						String tmp = Data.getInstance().gameObjectIds.get(i);
		    						IGameObject go = Data.getInstance().gameObjects.get(tmp); 
		    			
		    						if(go.getType().equals("gameitem")) {
		    			
		    							if( !((GameItem)go).isAlreadyUsed() && !((GameItem)go).isHintShown() && ((GameItem)go).isSelectedObject()) {
		    								((GameItem)go).setHintShown(true);
		    						
		    								if(((GameItem)go).isSelectedObject()) {
		    				
		    									((GameItem)go).setAlreadyUsed(true);
		    					
		    									float centerX = ((GameItem)Data.getInstance().gameObjects.get(tmp)).getCenterX();
		    									float centerY = ((GameItem)Data.getInstance().gameObjects.get(tmp)).getCenterY();
		    						
		    									hintParticleEmitter.setCenter(centerX, centerY);
		    									break;
		    								}
		    								if(go.getId().equals(Data.getInstance().scenes.get(currentLevel).getLastObjectId())) {
		    									break;
		    								}
		    							}  
		    						}
		    					} 
		    					hintps.setParticlesSpawnEnabled(true);
		    				}else if(hintsFinished) {
		    					// Speedrun shows a fixed message, and the break skips the hint
		    					// animation.
		    					objectText.hintText=true;
		    					objectText.setText("I need to hurry up!");
		    					break;
		    				}
		    				hintAnimation.setVisible(true);
		    				// Each frame lasts 4000 ms, the animation plays once, and it hides
		    				// again at the end.
		    				hintAnimation.animate(4000, false, new AnimatedSprite.IAnimationListener() {

		    					@Override
		    					public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
		    						hintAnimation.setVisible(false);
		    					}
		    					}
		    			);

		    			}
		    			break;
		    		}
	      return true; 
		}
	};
	
		// Invisible zone at the right end of the bar; releasing it opens the pause menu.
		menuButton = new Rectangle(barSprite.getWidth()-80, 75, 80, 85) { 
		public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
	    		switch(pSceneTouchEvent.getAction()) {
	        		case TouchEvent.ACTION_UP:
	        			openPauseMenu();
	        			break;
	        		}
	        	return true;
			}
		};
		// Zero alpha keeps both zones invisible while they still take touches.
		menuButton.setColor(0,0,0,0);
		hintButton.setColor(0,0,0,0);
		
		
		int tileX = 80,tileY = 48;
		
		/****  Add Inventory Lines ****/
		for(int i=0;i<barTileSprite.length;i++) {
			// Eight slots from x 80 at y 48, spaced by slot width + 11; for example, a 90-wide
			// slot gives x 80, 181, 282, and so on.
			barTileSprite[i] = new Sprite(((barLibrary.get(0).getWidth()+11)*i)+tileX, tileY, barLibrary.get(0));
		}
		
		// Selection border matches the first slot's size minus 10 in width; it stays hidden until
		// an inventory item is chosen.
		selection = new Border(40, 30, barTileSprite[0].getWidth()-10, barTileSprite[0].getHeight(), 2);
		selection.initialize();
		selection.setVisible(false);

		// This activity receives scene touches that no touch area consumed.
		gameScene.setOnSceneTouchListener(this);
		loadLevelScene();
		return gameScene;
	}
	/*
	 * Sprite: Resume Game, MainMenu
	 */
	
	public void initializeFailScene() {
		// Builds the fail overlay. Each button is a 2x1 tiled region whose tile 0 is normal and
		// tile 1 pressed, registered as a touch area on the fail scene.
		failScene = new MenuScene(this.getEngine().getCamera());
		
		final TexturePackerTextureRegion resume = barLibrary.get(6);
		final TexturePackerTextureRegion mainMenu = barLibrary.get(3);
		
		final TexturePackerTextureRegion failTexture =  barLibrary.get(5);
		
		failScreen = new Sprite((CAMERA_WIDTH-failTexture.getWidth())/2, (CAMERA_HEIGHT-failTexture.getHeight())/2,failTexture);
		// Resume restarts the level when it has an item list (speedrun). Otherwise it runs
		// LOADLEVEL with levelNo - 1 as a string.
		failScreenResumeButton = new AnimatedSprite(322, 260, new TiledTextureRegion(resume.getTexture(), resume.getTexturePositionX(), resume.getTexturePositionY(), resume.getWidth(), resume.getHeight(), 2, 1)) {
		    	@Override
		    	public boolean onAreaTouched(TouchEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		    		switch(event.getAction()) {
		    			case TouchEvent.ACTION_DOWN:
		    				failScreenResumeButton.setCurrentTileIndex(1);
		    				break;
		    			case TouchEvent.ACTION_UP:
		    				closeFailScreen();
		    				
		    				if(Data.getInstance().scenes.get(currentLevel).getItemList() != null) {
		    					
		    					Action restartLevel = new Action(null, "RESTARTLEVEL", null); 
		    					restartLevel.doAction();
		    				}
		    				else {
		    					System.out.println("LEVEL  0 -"+levelNo);
		    					Action loadlevel = new Action(null, "LOADLEVEL", (levelNo-1)+""); 
		    					loadlevel.doAction();
			    				System.out.println("LEVEL  1 -"+levelNo);
		    				}
		    				break;
		    		}
		    		return true;
		    	}
		    };
		    failScreenMainMenuButton = new AnimatedSprite(282, 398, new TiledTextureRegion(mainMenu.getTexture(), mainMenu.getTexturePositionX(), mainMenu.getTexturePositionY(), mainMenu.getWidth(), mainMenu.getHeight(), 2, 1)) {
			    	@Override
			    	public boolean onAreaTouched(TouchEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
			    		switch(event.getAction()) {
			    			case TouchEvent.ACTION_DOWN:
			    				failScreenMainMenuButton.setCurrentTileIndex(1);
			    				break;
			    			case TouchEvent.ACTION_UP:
			    				
			    				// Main menu leaves the level: it starts MenuActivity, erases the
			    				// level objects, then finishes this activity.
			    				failScreen.setVisible(!failScreen.isVisible());
			    				final Intent intent = new Intent(GameActivity.this, MenuActivity.class);
			    				GameActivity.this.startActivityForResult(intent, 0);
			    		   			
			    				sc.eraseLevelObjects();

			    	  			finish();
			    				break;
			    		}
			    		return true;
			    	}
			    };
			    failScreen.attachChild(failScreenResumeButton);
			    failScreen.attachChild(failScreenMainMenuButton);
			    
			    failScene.attachChild(failScreen);
				 
				// Background disabled so the frozen game stays visible behind the panel.
				failScene.setBackgroundEnabled(false);

				failScene.registerTouchArea(failScreenResumeButton);
				failScene.registerTouchArea(failScreenMainMenuButton);
				
				failScene.setOnAreaTouchTraversalFrontToBack();
	}

	/**
	 * Builds the pause overlay: the panel centred on screen and four 2x1 tiled buttons, each
	 * registered as a touch area of pauseScene. The panel is attached in loadLevelScene.
	 */
	public void initializePauseMenu() {
		pauseScene = new MenuScene(this.getEngine().getCamera());
		 pauseScene.setBackgroundEnabled(false);
		 pauseScene.setMenuAnimator(new AlphaMenuAnimator());
		 pauseScene.buildAnimations();
		 
		 final TexturePackerTextureRegion pause = barLibrary.get(4);
		 final TexturePackerTextureRegion resume = barLibrary.get(6);
		 final TexturePackerTextureRegion mainMenu = barLibrary.get(3);
		 final TexturePackerTextureRegion sound = barLibrary.get(7);
		 final TexturePackerTextureRegion exit = barLibrary.get(1);
		 
		 pauseMenuSprite = new LocatedSpriteMenuItem(0,CAMERA_WIDTH/2-pause.getWidth()/2, CAMERA_HEIGHT/2-pause.getHeight()/2, pause);
		 pauseMenuSprite.setBlendFunction(GL10.GL_SRC_ALPHA,GL10.GL_ONE_MINUS_SRC_ALPHA);
		 
		 resumeGameButton = new AnimatedSprite(385, 138, new TiledTextureRegion(resume.getTexture(), resume.getTexturePositionX(), resume.getTexturePositionY(), resume.getWidth(), resume.getHeight(), 2, 1)) {
		    	@Override
		    	public boolean onAreaTouched(TouchEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		    		switch(event.getAction()) {
		    			case TouchEvent.ACTION_DOWN:
		    				resumeGameButton.setCurrentTileIndex(1);
		    				break;
		    			case TouchEvent.ACTION_UP:
		    				// Resume closes the menu only when the finger is released.
		    				closePauseMenu();
		    				break;
		    		}
		    		return true;
		    	}
		    };
		mainMenuButton = new AnimatedSprite(352, 252, new TiledTextureRegion(mainMenu.getTexture(), mainMenu.getTexturePositionX(), mainMenu.getTexturePositionY(), mainMenu.getWidth(), mainMenu.getHeight(), 2, 1)) {
		    	@Override
		    	public boolean onAreaTouched(TouchEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		    		switch(event.getAction()) {
		    			case TouchEvent.ACTION_DOWN:
		    				mainMenuButton.setCurrentTileIndex(1);
		    				break;
		    			case TouchEvent.ACTION_UP:
		    				
		    				// Main menu stops and drops the music, resets SceneController, opens
		    				// MenuActivity, erases the level objects, saves levelNo so the level
		    				// can be resumed, and finishes.
		    				pauseMenuSprite.setVisible(!pauseMenuSprite.isVisible());
		    				
		    				if(levelMusic!=null) {
		    					if(levelMusic.isPlaying()) levelMusic.stop(); 
		    				}
		    				levelMusic = null;
		    				sc.resetAll();
		    				
		    				final Intent intent = new Intent(GameActivity.this, MenuActivity.class);
		    				GameActivity.this.startActivityForResult(intent, 0);
		    				
		    				sc.eraseLevelObjects();
		    				
		    				Data.getInstance().dataSaver.putInt("level", levelNo);
		    				Data.getInstance().dataSaver.save();
		    				
		    	  			finish();
		    				break;
		    		}
		    		return true;
		    	}
		    };
		    
		    soundButton = new AnimatedSprite(366, 373, new TiledTextureRegion(sound.getTexture(), sound.getTexturePositionX(), sound.getTexturePositionY(), sound.getWidth(), sound.getHeight(), 2, 1)) {
		    	@Override
		    	public boolean onAreaTouched(TouchEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		    		switch(event.getAction()) {
		    			case TouchEvent.ACTION_DOWN:
		    				// The tile flips on press and is read on release: tile 0 turns sound
		    				// and music on, tile 1 turns both off.
		    				if(soundButton.getCurrentTileIndex()==0) {
		    					soundButton.setCurrentTileIndex(1);
		    				}else {
		    					soundButton.setCurrentTileIndex(0);
		    				}
		    				break;
		    			case TouchEvent.ACTION_UP:
		    				if(soundButton.getCurrentTileIndex()==0) {
		    					MenuActivity.soundOn = true;
		    					if(levelMusic != null) levelMusic.resume();
		    				}else { 
		    					MenuActivity.soundOn = false;
		    					if(levelMusic != null) levelMusic.pause();
		    				}
		    				break;
		    		}
		    		return true;
		    	}
		    };
			    
		    exitGameButton = new AnimatedSprite(361, 492, new TiledTextureRegion(exit.getTexture(), exit.getTexturePositionX(), exit.getTexturePositionY(), exit.getWidth(), exit.getHeight(), 2, 1)) {
		    	@Override
		    	public boolean onAreaTouched(TouchEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		    		switch(event.getAction()) {
		    			case TouchEvent.ACTION_DOWN:
		    				exitGameButton.setCurrentTileIndex(1);
		    				break;
		    			case TouchEvent.ACTION_UP:
		    				// Exit does the same cleanup and save as main menu but opens no other
		    				// activity.
		    				pauseMenuSprite.setVisible(false);
		    				
		    				if(levelMusic!=null) {
		    					if(levelMusic.isPlaying()) levelMusic.stop(); 
		    				}
		    				sc.resetAll();
		    				levelMusic = null;

		    				Data.getInstance().dataSaver.putInt("level", levelNo);
		    				Data.getInstance().dataSaver.save();
		    	  			finish();
		    				break;
		    		}
		    		return true;
		    	}
		    };
		
		pauseScene.registerTouchArea(resumeGameButton);
		pauseScene.registerTouchArea(mainMenuButton);
		pauseScene.registerTouchArea(soundButton);
		pauseScene.registerTouchArea(exitGameButton);
	
	}
	
	@Override
	protected void onResume() { 
		System.out.println("ON RESUME METODU");
		// Music resumes before the engine restarts, and only when sound is on.
		if(levelMusic != null) { 
			if(MenuActivity.soundOn) levelMusic.resume(); 
		}
		onResumeGame();
		super.onResume();
	}	
	
	@Override
	protected void onPause() {
		// Music pauses before onPauseGame runs the automatic pause.
		if(levelMusic != null) {
			if(MenuActivity.soundOn) levelMusic.pause();
		}
		onPauseGame();
		super.onPause();
	}
	
	 boolean gameStarted;
	 
	 String levelType;
	 
	 @Override
	 public void onResumeGame() {
			 // Music resumes only when paused and only if sound is on. The engine always starts
			 // again, and isPaused stays set while the pause menu is shown.
			 if(isPaused) {
				 if(levelMusic != null) {
					if(MenuActivity.soundOn) levelMusic.resume();
				}
			 }
			 super.onResumeGame();
	 }
	 
	 @Override
	 public void onPauseGame() {
		 // Auto-pause runs only after the game has started, when pausing is allowed, once the menu
		 // is built, and if the game is not already paused. It repeats the steps of openPauseMenu.
		 // The engine is paused in every case.
		 if(gameStarted && openPauseMenu && pauseMenuSprite!=null && !isPaused) {
			pauseMenuSprite.setVisible(true);
			gameScene.setIgnoreUpdate(true);  
			gameScene.setChildrenIgnoreUpdate(true);
			isPaused=true;
			
			gameScene.setChildScene(pauseScene, false, true, true);
			
			resumeGameButton.setCurrentTileIndex(0);
			mainMenuButton.setCurrentTileIndex(0);
			exitGameButton.setCurrentTileIndex(0);
			
			if(MenuActivity.soundOn) soundButton.setCurrentTileIndex(0); else soundButton.setCurrentTileIndex(1);
		 }
		 super.onPauseGame();
	 }
	 
	 /**
	  * Level and sound flag are saved when the activity is destroyed, including after finish().
	  */
	 @Override protected void onDestroy(){
		 super.onDestroy();

		 Data.getInstance().dataSaver.putInt("level", levelNo);
		 Data.getInstance().dataSaver.putBoolean("sound", MenuActivity.soundOn);
		 Data.getInstance().dataSaver.save();
	 }

	    @Override
	    public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent event) {
	    	// No scene handling while the pause scene is the engine's scene.
	    	if(getEngine().getScene() == pauseScene) return false;
	    		
	    // Does nothing until the background, mini-map rectangle and bar exist, and returns false.
	    if(back!=null && miniMapRectangle!=null && barSprite!=null) {

	    	// Ignores moves and ups that do not belong to a press this handler or the hint button
	    	// started.
	    	if(!click && event.getAction()!=TouchEvent.ACTION_DOWN) return false;

	    	// Swallows one event after a splash tap and re-arms.
	    	if(splashClick) { splashClick=false;return false; }
	    	
	    	switch (event.getAction()) {
			case TouchEvent.ACTION_DOWN:
				// Start point and background position recorded for moveBackground.
				touchX = event.getX();
				touchY = event.getY();
				backX = back.getX();
				backY = back.getY();
				
				click = true;
				
				break;
			case TouchEvent.ACTION_UP: if(click) {

				// Levels with objects handle a tap here. A level with none ends on any tap.
				if(Data.getInstance().scenes.get(currentLevel).getObjectCount()!=0) {
					// An open splash is closed by any tap outside it.
					if(activeSplashScreenId!=null) {
				
						Action detach = new Action(Data.getInstance().gameObjects.get(currentLevel+"_background"),"CLOSESPLASH", activeSplashScreenId);
						detach.doAction();
					}else {
								boolean backMoved = false;
								cross.setVisible(false);
								
								// A drag moves the background, so the up only counts as a tap when
								// the background has not moved.
								if(backX != back.getX() || backY != back.getY()) backMoved=true;
								
								if(!backMoved) {
									// Marker appears at the tap, 35x35 at alpha 0.4. It scales
									// from 1 to 2.5 in 0.6 s and fades in 0.45 s, and a 1 s timer
									// hides it.
									cross.setPosition(event.getX()+cross.getWidth()/2,event.getY());
									cross.setSize(35, 35);
									cross.setAlpha(0.4f);
									
									cross.setVisible(true);
									cross.registerEntityModifier(new ScaleModifier(0.6f, 1, 2.5f));
									cross.registerEntityModifier(new AlphaModifier(0.45f, 1, 0));		
									
									getEngine().registerUpdateHandler(new TimerHandler(1, false, new ITimerCallback() {

									      public void onTimePassed(final TimerHandler pTimerHandler)
									      {
									          getEngine().unregisterUpdateHandler(pTimerHandler);
									          cross.setVisible(false);
									      }
									  }));
								}
					}
					// Every tap clears the inventory choice, the name label and the press.
					lastClickedInventoryItemId = null;
					gameObjectName.setText(" ");
					selection.setVisible(false);
					click=false;
				}else { //NO OBJECT IS LEFT ON THE LEVEL
					Action endlevel = new Action(null, "ENDLEVEL", null); 
					endlevel.doAction();
				}
			}
				
				break;
			case TouchEvent.ACTION_MOVE:
				// Drags on every level except cinematic levels that have no objects.
				if(Data.getInstance().scenes.get(currentLevel).getObjectCount()!=0   || !levelType.equalsIgnoreCase("cinematic"))  {
					moveBackground(event.getX(), event.getY());
				}
				break;
			}
			return true;
		}
		// Not handled until the level's pieces exist.
		return false;
	}
	
}
