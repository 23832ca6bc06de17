/*
 * Handles scene and level changes: it swaps the menu and game scenes, resets the shared object
 * state held in Data, loads each level's textures, sounds and music into the GameActivity, and
 * clears a level out. Level objects are read from Data.gameObjectIds starting at objectStartId and
 * up to the current scene's last object id. Because gameBase and objectStartId are static, every
 * instance works on the GameActivity most recently passed to the constructor. All game-side
 * methods read gameBase, so that constructor must run before them. Level changes start a fresh
 * GameActivity and finish the current one, carrying over only static values such as
 * GameActivity.levelNo.
 */
package com.rennolix.sanctuaryadmob_hh;

import android.content.Intent;

import com.game.util.ImageHandler;

import java.io.IOException;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureBuilder;
import org.anddev.andengine.opengl.texture.atlas.buildable.builder.ITextureBuilder;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.opengl.util.GLHelper;

public class SceneController {
    /**
     * Set only by the MenuActivity constructor, so loadMainActivity works only on an instance
     * built that way.
     */
    private MenuActivity base;
    /**
     * Static, so a controller built from the menu still reaches the last GameActivity registered
     * by the other constructor.
     */
    static GameActivity gameBase;
    /**
     * Index into Data.gameObjectIds where the object loops start; the game constructor, passLevel
     * and loadNextLevel all set it back to 0.
     */
    static int objectStartId = 0;


    public SceneController(MenuActivity base) {
        this.base = base;
    }

    /**
     * Replaces the shared activity for every instance and restarts object walks from the first id.
     */
    public SceneController(GameActivity gameBase) {
        SceneController.gameBase = gameBase;
        objectStartId = 0;
    }

    public void loadMainActivity() {

        // Null when no GameActivity has built a controller yet, so the flag is cleared only if a
        // game exists.
        if (gameBase != null) {
            gameBase.gameStarted = false;
        }
        base.getEngine().setScene(base.loadMenuScene());
    }

    /**
     * gameStarted is set at once on the calling thread, while the music and scene swap are queued
     * on the engine's update thread and run later.
     */
    public void loadGameActivity() {

        gameBase.gameStarted = true;

        //stop the current music, load the level music and the game scene
        gameBase.getEngine().runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
            	
                loadLevelMusic();

                gameBase.getEngine().setScene(gameBase.loadGameScene());
            }
        });
    }

    /**
     * Restores only the run-time state of the current level's objects: items go back to their
     * initial active flag and become unused again, and splash objects are closed; selection, hint
     * and parent state are left as they are.
     */
    public void resetGameObjects() {
        for (int i = objectStartId; i < Data.getInstance().gameObjectIds.size(); i++) {
            String tmp = Data.getInstance().gameObjectIds.get(i);

            IGameObject go = Data.getInstance().gameObjects.get(tmp);

            if (go instanceof GameItem) {
                go.setActive(((GameItem) go).isInitiallyActive());
                ((GameItem) go).setAlreadyUsed(false);
            }

            else if (go instanceof SplashObject){
                ((SplashObject) go).splashOpened = false;
            }

            // The check comes after the reset so the level's last object is reset too; if no id
            // matches, the loop runs to the end of the list.
            if (tmp.equalsIgnoreCase(Data.getInstance().scenes.get(gameBase.currentLevel).getLastObjectId())) {
                break;
            }
        }
    }

    /**
     * Unlike resetGameObjects, walks every object with no level bound, also clears selection, hint
     * and parent, and deactivates splash objects.
     */
    public void resetAll() {
        for (int i = 0; i < Data.getInstance().gameObjectIds.size(); i++) {
            String tmp = Data.getInstance().gameObjectIds.get(i);

            IGameObject go = Data.getInstance().gameObjects.get(tmp);

            if (go instanceof GameItem) {
                go.setActive(((GameItem) go).isInitiallyActive());
                ((GameItem) go).setSelectedObject(false);
                ((GameItem) go).setHintShown(false);
                ((GameItem) go).setAlreadyUsed(false);
                ((GameItem) go).parentId = null;
              }

            else if (go instanceof SplashObject){
                go.setActive(false);
                ((SplashObject) go).splashOpened = false;
            }
        }
    }

    public void passLevel() {
        // Every level number except 28 advances; for example levelNo 5 becomes 6 and a new
        // GameActivity starts, while 28 takes the end branch below.
        if (GameActivity.levelNo != 28) {
            //level passed, so load next scene
            GameActivity.levelNo++;

            // These are static, so they outlive this activity, which finishes right after starting
            // its replacement.
            GameActivity.loadNextLevel = true;
            // Pause menuyu kaldir
            GameActivity.openPauseMenu = false;

            //Nesneleri initialize etme icin
            objectStartId = 0;
            resetAll();
            gameBase.startActivity(new Intent(gameBase, GameActivity.class));

            gameBase.finish();
        } else {
            System.out.println("GAME END CASE");
            // The saved level is set back to 0 and written out before the menu opens, so the next
            // game starts from the beginning.
            Data.getInstance().dataSaver.putInt("level", 0);
            GameActivity.levelNo = 0;
            Data.getInstance().dataSaver.save();
            //Nesneleri initialize etme icin
            resetAll();
            //main menuye git
            Intent intent = new Intent(gameBase, MenuActivity.class);
            gameBase.startActivityForResult(intent, 0);

            gameBase.finish();

        }
    }

    public void restartLevel() {
        resetAll();
        gameBase.startActivity(new Intent(gameBase, GameActivity.class));

        gameBase.finish();
    }

    /**
     * eraseLevelObjects only queues its work on the update thread, while the reset, the level
     * change and the activity restart run immediately on the calling thread.
     */
    public void loadLevel(int levelNo) {
        eraseLevelObjects();
        resetAll();
        
        System.out.println("LOAD LEVEL load level metodu 0+ " + GameActivity.levelNo);
        GameActivity.levelNo = levelNo;
        System.out.println("LOAD LEVEL load level metodu 1+ " + GameActivity.levelNo);
        gameBase.startActivity(new Intent(gameBase, GameActivity.class));
        gameBase.finish();
    }

    /**
     * Stops the old track before replacing it. The asset comes from the sound path of the object
     * with id currentLevel + "_background". If loading throws IOException, levelMusic keeps the
     * old, stopped instance.
     */
    public void loadLevelMusic() {
        if (gameBase.levelMusic != null)
            gameBase.levelMusic.stop();

        MusicFactory.setAssetBasePath("Sounds/");
        try {
            gameBase.levelMusic = MusicFactory.createMusicFromAsset(gameBase.getEngine().getMusicManager(), gameBase.getApplicationContext(),
                    Data.getInstance().gameObjects.get(gameBase.currentLevel + "_background").getSoundPath());
            gameBase.levelMusic.setLooping(true);
            System.out.println("LEVEL SOUND PATH 1: " + Data.getInstance().gameObjects.get(gameBase.currentLevel + "_background").getSoundPath());
        } catch (IOException e) {
        	System.out.println("MUZIK YOK");
        }
    }

    /**
     * Builds fresh atlases, adds the shared regions, adds extras chosen by level type or number,
     * then adds each level object's region and sound. The atlases are built last, after every
     * region has been placed.
     */
    public void loadNextLevel(int levelNo) {

        // Every inventory slot starts free on each load.
        gameBase.occupiedInventorySlots = new boolean[8];
        objectStartId = 0;
        gameBase.currentLevel = Data.getInstance().levelNames.get(0);
        gameBase.levelType = Data.getInstance().scenes.get(gameBase.currentLevel).getType();
        gameBase.levelObjectsAtlas = new BuildableBitmapTextureAtlas(2048, 2048, TextureOptions.NEAREST);
        gameBase.mBitmapTextureBackgroundAtlas = new BuildableBitmapTextureAtlas(2048, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        gameBase.levelIconObjectsAtlas = new BuildableBitmapTextureAtlas(512, 256, TextureOptions.BILINEAR);
        // An empty base path loads the shared images from the asset root; the path changes to the
        // level folder only after the hint texture.
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("");
        gameBase.cross = new Sprite(0, 0, BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameBase.levelIconObjectsAtlas, gameBase, "cross.png"));
        gameBase.cross.setVisible(false);
        gameBase.shine = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameBase.mBitmapTextureBackgroundAtlas, gameBase, "isilti.png");
        // Only one branch runs, so the level 1 and level 23/25 extras load only when the type is
        // none of hiddenfiles, speedrun or cinematic.
        if(gameBase.levelType.equalsIgnoreCase("hiddenfiles")) {
        	gameBase.inventoryHidden = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameBase.mBitmapTextureBackgroundAtlas, gameBase, "inventory-hidden.png");
        } else if(gameBase.levelType.equalsIgnoreCase("speedrun")) {
        	gameBase.clock = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameBase.levelObjectsAtlas, gameBase, "saat.png");
        	gameBase.ibre = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameBase.levelObjectsAtlas, gameBase, "yelkovan.png", 13,1);
        	gameBase.fire = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameBase.mBitmapTextureBackgroundAtlas, gameBase, "particle_fire.png");
        } else if(gameBase.levelType.equalsIgnoreCase("cinematic")) {
        	gameBase.skip = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameBase.levelObjectsAtlas, gameBase, "skip.png",2,1);
        } else if(levelNo == 1) {
        	TiledTextureRegion waterSplash = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameBase.levelObjectsAtlas, gameBase, "watersplash.png" , 4,1);
        	TiledTextureRegion pervane = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameBase.levelObjectsAtlas, gameBase, "pervane.png" , 3,1);
        	TextureRegion drop = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameBase.levelObjectsAtlas, gameBase, "damla.png");

        	ImageHandler.getInstance().setImage("drop", drop);
    		ImageHandler.getInstance().setImage("waterSplash", waterSplash);
    		ImageHandler.getInstance().setImage("pervane", pervane);
        } else if(levelNo == 23 || levelNo == 25) {
        	TiledTextureRegion clock = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameBase.levelObjectsAtlas, gameBase, "saat1.png" , 8,1);
        	ImageHandler.getInstance().setImage("clock", clock);
		}
        gameBase.hintTexture = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameBase.levelObjectsAtlas, gameBase, "hint-animasyon.png" , 15,1);
        // The folder number is one above levelNo: levelNo 0 gives "level1/", and levelNo 4 gives
        // "level5/".
        StringBuffer buf = new StringBuffer("level").append(Integer.toString(levelNo+1)).append("/");
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath(buf.toString());
        SoundFactory.setAssetBasePath("Sounds/");

        // Same bounded walk as resetGameObjects, but the last-id check below uses case-sensitive
        // equals.
        for (int i = objectStartId; i < Data.getInstance().gameObjectIds.size(); i++) {

            String tmp = Data.getInstance().gameObjectIds.get(i);

            IGameObject go = Data.getInstance().gameObjects.get(tmp);

            // The background goes to the background atlas, in a sprite that sets GL perspective
            // and dither hints when it first draws.
            if (go.getType().equals("background")) {
                gameBase.background = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameBase.mBitmapTextureBackgroundAtlas, gameBase, go.getImagePath());
                go.setObjectSprite(new Sprite(0, 0, gameBase.background) {
                    @Override
                    protected void onInitDraw(final GL10 pGL) {
                        super.onInitDraw(pGL);

                        GLHelper.setPerspectiveCorrectionHintFastest(pGL);
                        GLHelper.enableDither(pGL);
                    }
                });
            }
            else {
                if (go.getImagePath() != null) {

                    GameSprite tempSprite = new GameSprite(go, BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameBase.levelObjectsAtlas, gameBase, go.getImagePath()));
                    tempSprite.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

                    go.setObjectSprite(tempSprite);

                }

                else {
                    // An object with no image path must be a GameItem, or this cast throws
                    // ClassCastException; it gets a rectangle instead of a sprite.
                    GameRectangle tempRect = new GameRectangle((GameItem)go);
                    ((GameItem) go).setObjectRectangle(tempRect);
                }

                if (go.getSoundPath() != null)
                    loadSound(go, go.getSoundPath());

                if (go instanceof GameItem) {
                    ((GameItem) go).setAlreadyUsed(false);

                    // The icon is created here, before levelIconObjectsAtlas is built below.
                    if (((GameItem) go).hasIcon())
                        ((GameItem) go).createIcon();

                    if (((GameItem) go).getSecondSoundPath() != null)
                        loadSound(go, ((GameItem) go).getSecondSoundPath());
                }
            }
            if (go.getId().equals(Data.getInstance().scenes.get(gameBase.currentLevel).getLastObjectId())) {
                System.out.println("Game activity: Last object of the level " + go.getId());
                break;
            }
        }

        try {
            // Each atlas is built only after all its regions were added; the builder argument is
            // the spacing between packed regions. A packing failure is logged and loading goes on.
            gameBase.levelObjectsAtlas.build(new BlackPawnTextureBuilder<>(2));
        } catch (ITextureBuilder.TextureAtlasSourcePackingException e) {
            e.printStackTrace();
            System.out.println("TEXTURE ATLAS EXCEPTION");
        }

        try {
            gameBase.mBitmapTextureBackgroundAtlas.build(new BlackPawnTextureBuilder<>(2));
        } catch (ITextureBuilder.TextureAtlasSourcePackingException e) {
            e.printStackTrace();
            System.out.println("TEXTURE ATLAS EXCEPTION 1");
        }

        try {
            // The icon atlas is packed with spacing 1 instead of 2.
            gameBase.levelIconObjectsAtlas.build(new BlackPawnTextureBuilder<>(1));
        } catch (ITextureBuilder.TextureAtlasSourcePackingException e) {
            e.printStackTrace();
            System.out.println("TEXTURE ATLAS EXCEPTION 2");
        }
    }

    /**
     * On IOException, mSound stays null and null is still passed to setSoundEffect.
     */
    public void loadSound(IGameObject go, String pathToSound) {
        Sound mSound = null;

        try {
            mSound = SoundFactory.createSoundFromAsset(gameBase.getEngine().getSoundManager(), gameBase.getApplicationContext(), pathToSound);
        } catch (IOException e) {
            System.out.println("ERROR in loading sound: " + go.getId());
        }

        go.setSoundEffect(mSound);

    }

    /**
     * The whole teardown is queued on the update thread, so it runs between engine updates and not
     * at the moment of the call.
     */
    public void eraseLevelObjects() {
        gameBase.getEngine().runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
            	System.out.println("ERASE LEVEL OBJECTS: " + gameBase.currentLevel + "-- levelno: " + GameActivity.levelNo);
                Scene scene = gameBase.gameScene;

                scene.clearTouchAreas();

                // Children are walked from last to first so removing one does not shift the
                // indices still to be visited; grandchildren are detached before their parent.
                for (int i = scene.getChildCount() - 1; i >= 0; i--) {
                    for (int j = scene.getChild(i).getChildCount() - 1; j >= 0; j--) {

                        scene.getChild(i).detachChild(scene.getChild(i).getChild(j));
                    }
                    gameBase.gameScene.detachChild(scene.getChild(i));
                }
                ImageHandler.getInstance().removeImages();
                scene.detachChildren();
                // Removes every registered update handler on the engine, not just the ones
                // registered by this level.
                gameBase.getEngine().clearUpdateHandlers();
                
                // Textures are unloaded from the texture manager first, then each atlas's sources
                // are cleared, so the atlases can take new regions on the next load.
                gameBase.getEngine().getTextureManager().unloadTextures(gameBase.mBitmapTextureBackgroundAtlas);
                gameBase.getEngine().getTextureManager().unloadTextures(gameBase.levelObjectsAtlas);
                gameBase.getEngine().getTextureManager().unloadTextures(gameBase.levelIconObjectsAtlas);
                gameBase.levelObjectsAtlas.clearTextureAtlasSources();
                gameBase.mBitmapTextureBackgroundAtlas.clearTextureAtlasSources();
                gameBase.levelIconObjectsAtlas.clearTextureAtlasSources();
                gameBase.getEngine().getScene().clearTouchAreas();
            }
        });
    }
}
