/*
 * Covers the launcher and saving through Host: what the menu shows, how New Game and Continue pick
 * the level, and how the level and sound setting reach the SharedPreferences file "data" and come
 * back on a later run. saved() opens the same file that DataSaver writes, so assertions see
 * committed values. Host.reset also clears Data's dataSaver, so the next MenuActivity reads the
 * sound setting again.
 */
package com.rennolix.sanctuaryadmob_hh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.KeyEvent;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.TickerText;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The main menu, New Game, Continue, saved progress and sound, and the back key. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	@Before
	public void reset() {
		Host.reset();
	}

	static SharedPreferences saved() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("data", Context.MODE_PRIVATE);
	}

	@Test
	public void mainMenuShowsNewGameAndContinue() {
		Host host = Host.start(null);
		String screen = host.screen();
		assertTrue(screen, screen.startsWith("== MenuActivity"));
		// Host.screen prints class, scene position, size and image, so these strings fix where
		// each item sits and how big it is.
		assertTrue(screen, screen.contains("LocatedSpriteMenuItem at 490,300 size 300x90 image newgame.png"));
		assertTrue(screen, screen.contains("LocatedSpriteMenuItem at 490,450 size 300x90 image continue.png"));
	}

	@Test
	public void newGameShowsLoadingBarThenFirstLevelIgnoringTheSave() {
		Host host = Host.start(5);
		host.tap(Host.NEW_GAME[0], Host.NEW_GAME[1]);
		GameActivity game = host.game();
		assertEquals(0, GameActivity.levelNo);
		// At 2 s the loading bar is still the first child of the engine's scene. By 2.5 s the game
		// scene has replaced it.
		host.idle(2.0);
		Sprite bar = (Sprite) game.getEngine().getScene().getChild(0);
		assertEquals("loading.png", bar.getTextureRegion().getAssetName());
		host.idle(0.5);
		assertSame(game.gameScene, game.getEngine().getScene());
		assertEquals("level1", game.currentLevel);
		assertSame(game.gameScene, game.back.getParent());
		// The intro ticker is the last child of the background and starts with the first intro
		// text.
		TickerText intro = (TickerText) game.back.getChild(game.back.getChildCount() - 1);
		assertEquals(Data.getInstance().introTexts.get(0), intro.getText());
	}

	@Test
	public void continueStartsTheSavedLevel() {
		Host host = Host.continueAt(3);
		assertEquals(3, GameActivity.levelNo);
		assertEquals("level4", host.game().currentLevel);
		assertSame(host.game().gameScene, host.game().getEngine().getScene());
	}

	@Test
	public void levelAndSoundAreSavedAndRestoredByTheNextRun() {
		// Sound is saved as off before the start, so MenuActivity must read false from the file.
		saved().edit().putBoolean("sound", false).commit();
		Host host = Host.start(null);
		assertFalse(MenuActivity.soundOn);
		host.tap(Host.NEW_GAME[0], Host.NEW_GAME[1]);
		host.idle(3);
		host.tap(640, 300); // the story screen ends with a tap
		host.idle(4);
		assertEquals("level2", host.game().currentLevel);
		host.key(KeyEvent.KEYCODE_BACK);
		// Back saves levelNo 1 (level2), and the sound setting is still off.
		assertEquals(1, saved().getInt("level", -1));
		assertFalse(saved().getBoolean("sound", true));

		// Reset drops all static state, including dataSaver, as a new run would, so the settings
		// can only come back from the file.
		Host.reset();
		host = Host.start(null);
		assertFalse(MenuActivity.soundOn);
		host.tap(Host.CONTINUE[0], Host.CONTINUE[1]);
		host.idle(3);
		assertEquals("level2", host.game().currentLevel);
	}

	@Test
	public void backKeyEndsTheGameActivityAndSavesTheLevel() {
		Host host = Host.continueAt(4);
		host.key(KeyEvent.KEYCODE_BACK);
		assertNull(host.activity());
		// The back key saves the current levelNo, here 4.
		assertEquals(4, saved().getInt("level", -1));
	}

	@Test
	public void savedLevelRules() {
		// A saved 0 is no save: Continue keeps the level the game is at.
		GameActivity.levelNo = 2;
		// This saves 0 and presses Continue. With levelNo already 2, level3 loads.
		Host host = Host.continueAt(0);
		assertEquals("level3", host.game().currentLevel);

		// A move to the next level ignores the saved level (levelNo 9 is a story screen).
		Host.reset();
		host = Host.continueAt(9);
		// The tap ends the story screen at levelNo 9. The move then goes to 10 (level11), not to
		// the saved 9.
		host.tap(640, 300);
		host.idle(4);
		assertEquals(10, GameActivity.levelNo);
		assertEquals("level11", host.game().currentLevel);
	}
}
