/*
 * Runs the launcher as an AndEngine game activity. The engine is sized from GameActivity's camera
 * constants, the three menu images load into one shared atlas, and the first scene comes from
 * SceneController, which is handed this activity. loadMenuScene builds two touchable items. Either
 * one sets the static isNewGame flag, starts GameActivity and finishes this activity; New Game
 * also resets GameActivity.levelNo to 0.
 */
package com.rennolix.sanctuaryadmob_hh;

import android.content.Intent;

import com.game.util.DataSaver;
import com.game.util.LocatedSpriteMenuItem;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;

/**
 * The launcher: restores the saved settings and shows the main menu, whose New Game and Continue
 * start GameActivity.
 */
public class MenuActivity extends BaseGameActivity {
	/**
	 * These are static so the values survive the switch to GameActivity. soundOn is true until the
	 * saved setting is read, and Host.reset restores both flags between tests.
	 */
	static boolean soundOn = true, isNewGame;
	/**
	 * The atlas and the loading-bar region are static, so code in the package can still reach them
	 * after this activity has finished.
	 */
	static BitmapTextureAtlas loadingAtlas;
	static TextureRegion loadingBarTexture;

	private TextureRegion newGameTexture, continueTexture;

	@Override
	public Engine onLoadEngine() {
		Camera cam = new Camera(0, 0, GameActivity.CAMERA_WIDTH, GameActivity.CAMERA_HEIGHT);
		// The first argument asks for full screen. RatioResolutionPolicy keeps the camera's
		// width-to-height ratio on any display.
		return new Engine(new EngineOptions(true, EngineOptions.ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(GameActivity.CAMERA_WIDTH, GameActivity.CAMERA_HEIGHT), cam));
	}

	@Override
	public void onLoadResources() {
		// GameActivity reads the saved level through this. The sound setting is restored once a
		// run: a game activity returning to the menu saves it only when it is destroyed.
		if (Data.getInstance().dataSaver == null) {
			Data.getInstance().dataSaver = new DataSaver(getApplicationContext());
			soundOn = Data.getInstance().dataSaver.getBoolean("sound", true);
		}

		// An empty base path makes asset names resolve from the root of assets, as with
		// "loading.png".
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("");
		// All three regions share this one 1024x512 atlas. It reaches the GPU only when
		// loadTexture runs, after the regions have been added.
		loadingAtlas = new BitmapTextureAtlas(1024, 512, TextureOptions.BILINEAR);
		loadingBarTexture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(loadingAtlas, this, "loading.png");
		newGameTexture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(loadingAtlas, this, "newgame.png");
		continueTexture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(loadingAtlas, this, "continue.png");
		getTextureManager().loadTexture(loadingAtlas);
	}

	@Override
	public Scene onLoadScene() {
		// onLoadScene returns whatever scene the engine holds, so this call must leave one set on
		// the engine.
		new SceneController(this).loadMainActivity();
		return getEngine().getScene();
	}

	@Override
	public void onLoadComplete() {
	}

	public Scene loadMenuScene() {
		Scene menuScene = new Scene();
		menuScene.setBackground(new ColorBackground(0, 0, 0));

		// Centred across the camera width: for the 300-wide image, MenuTest expects x 490, which
		// is (CAMERA_WIDTH - 300) / 2.
		LocatedSpriteMenuItem newGame = new LocatedSpriteMenuItem(0, (GameActivity.CAMERA_WIDTH - newGameTexture.getWidth()) / 2, 300, newGameTexture) {
			@Override
			public boolean onAreaTouched(TouchEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Only ACTION_UP acts, so the down half of a tap starts nothing. True is still
				// returned for every action, so the touch is consumed.
				if (event.getAction() == TouchEvent.ACTION_UP) {
					isNewGame = true;
					// Resetting the level makes New Game start level1 whatever is saved. MenuTest
					// saves 5 and still gets level1.
					GameActivity.levelNo = 0;
					startGame();
				}
				return true;
			}
		};
		LocatedSpriteMenuItem continueGame = new LocatedSpriteMenuItem(1, (GameActivity.CAMERA_WIDTH - continueTexture.getWidth()) / 2, 450, continueTexture) {
			@Override
			public boolean onAreaTouched(TouchEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (event.getAction() == TouchEvent.ACTION_UP) {
					// GameActivity's onLoadEngine then resumes the saved level.
					isNewGame = false;
					startGame();
				}
				return true;
			}
		};
		menuScene.attachChild(newGame);
		menuScene.attachChild(continueGame);
		menuScene.registerTouchArea(newGame);
		menuScene.registerTouchArea(continueGame);
		return menuScene;
	}

	private void startGame() {
		startActivity(new Intent(this, GameActivity.class));
		// Finishing keeps Back in the game from returning here. Host.follow then destroys the
		// finished menu activity.
		finish();
	}
}
