/*
 * Tests the pause panel of the game activity through Host taps at fixed scene positions. panelOpen
 * counts the panel as open only when pauseScene is the game scene's child scene and the panel
 * sprite is visible. Whether the level is stopped is judged by assertFrozen, which reads the
 * drop's y through dropY 1 s apart. It therefore needs levelNo 1 (level2) loaded, and it lets 1 s
 * of game time pass itself.
 */
package com.rennolix.sanctuaryadmob_hh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The pause menu: open and resume, the sound switch, Main Menu and Exit, and pausing the activity. */
@RunWith(RobolectricTestRunner.class)
public class PauseMenuTest {
	/**
	 * Scene positions of the menu button, the four panel buttons and a candle on level 2.
	 */
	static final float[] MENU_BUTTON = { 1236, 750 }, RESUME = { 640, 258 }, MAIN_MENU = { 640, 372 },
			SOUND = { 640, 493 }, EXIT = { 640, 612 }, CANDLE = { 460, 440 };

	@Before
	public void reset() {
		Host.reset();
	}

	static boolean panelOpen(Host host) {
		GameActivity game = host.game();
		return game.gameScene.getChildScene() == game.pauseScene && game.pauseMenuSprite.isVisible();
	}

	/** The falling drop of level 2's dripping water; its cycle is 2.5 s, so its y differs 1 s later while the level runs. */
	static float dropY(Host host) {
		Sprite back = host.game().back;
		for (int i = 0; i < back.getChildCount(); i++)
			if (back.getChild(i) instanceof Sprite && "damla.png".equals(((Sprite) back.getChild(i)).getTextureRegion().getAssetName()))
				return ((Sprite) back.getChild(i)).getY();
		// Fails the test when no damla.png sprite hangs on the background, for example on any
		// level other than level2.
		throw new AssertionError("no drop");
	}

	static void assertFrozen(Host host, boolean frozen) {
		float y = dropY(host);
		host.idle(1);
		// Exact float equality is meant here: a frozen drop keeps the very same y.
		assertEquals(frozen, y == dropY(host));
	}

	@Test
	public void menuButtonOrKeyOpensThePanelOverAStoppedLevelAndKeyOrResumeClosesIt() {
		Host host = Host.continueAt(1);
		host.tap(MENU_BUTTON[0], MENU_BUTTON[1]);
		assertTrue(panelOpen(host));
		assertFrozen(host, true);
		host.tap(CANDLE[0], CANDLE[1]);
		// While the panel is open, a tap on the candle does not reach the level, so the name text
		// stays " ".
		assertEquals(" ", host.game().gameObjectName.getText());

		// The menu key toggles: pressed with the panel open, it closes the panel and the drop
		// moves again.
		host.key(KeyEvent.KEYCODE_MENU);
		assertFalse(panelOpen(host));
		assertFrozen(host, false);

		host.key(KeyEvent.KEYCODE_MENU);
		assertTrue(panelOpen(host));
		host.tap(RESUME[0], RESUME[1]);
		assertFalse(panelOpen(host));
		assertFrozen(host, false);
		host.tap(CANDLE[0], CANDLE[1]);
		// With the panel closed, the same candle tap shows its name.
		assertEquals("Candle", host.game().gameObjectName.getText());
	}

	@Test
	public void soundButtonSwitchesSoundAndMusicAndItsTileShowsTheState() {
		Host host = Host.continueAt(2);
		Music music = host.game().levelMusic;
		assertTrue(music.isPlaying());
		host.key(KeyEvent.KEYCODE_MENU);
		// Tile 0 shows sound on and tile 1 shows sound off.
		assertEquals(0, host.game().soundButton.getCurrentTileIndex());
		host.tap(SOUND[0], SOUND[1]);
		assertFalse(MenuActivity.soundOn);
		// Switching sound off pauses the music rather than stopping it, and Resume leaves it
		// silent.
		assertTrue(music.isPaused());

		host.tap(RESUME[0], RESUME[1]);
		assertFalse(music.isPlaying());
		host.key(KeyEvent.KEYCODE_MENU);
		assertEquals(1, host.game().soundButton.getCurrentTileIndex());
		host.tap(SOUND[0], SOUND[1]);
		assertTrue(MenuActivity.soundOn);
		// Switching sound back on restarts the paused music.
		assertTrue(music.isPlaying());

		// Switched off again, the setting outlives the way back to the main menu.
		host.tap(SOUND[0], SOUND[1]);
		host.tap(MAIN_MENU[0], MAIN_MENU[1]);
		assertTrue(host.activity() instanceof MenuActivity);
		// dataSaver is still set, so MenuActivity does not read the file again and the static
		// soundOn stays false.
		assertFalse(MenuActivity.soundOn);
	}

	@Test
	public void mainMenuStopsTheMusicAndSavesTheLevelAndExitSavesItAndEndsTheGame() {
		Host host = Host.continueAt(2);
		Music music = host.game().levelMusic;
		// Writing 7 first means the later 2 can only have come from Main Menu saving the level.
		MenuTest.saved().edit().putInt("level", 7).commit();
		host.key(KeyEvent.KEYCODE_MENU);
		host.tap(MAIN_MENU[0], MAIN_MENU[1]);
		assertTrue(host.activity() instanceof MenuActivity);
		// Main Menu stops the music outright: it is neither playing nor paused.
		assertFalse(music.isPlaying() || music.isPaused());
		assertEquals(2, MenuTest.saved().getInt("level", -1));

		host.tap(Host.CONTINUE[0], Host.CONTINUE[1]);
		host.idle(3);
		// Continue loads the saved 2, which is level3.
		assertEquals("level3", host.game().currentLevel);
		MenuTest.saved().edit().putInt("level", 7).commit();
		host.key(KeyEvent.KEYCODE_MENU);
		host.tap(EXIT[0], EXIT[1]);
		assertNull(host.activity());
		// Exit ends the game with no activity left and saves levelNo 2 over the 7.
		assertEquals(2, MenuTest.saved().getInt("level", -1));
	}

	@Test
	public void pausingTheActivityOpensThePanelAndResumingLeavesItOpen() {
		Host host = Host.continueAt(1);
		Music music = host.game().levelMusic;
		// The activity is paused through its controller, as the system would pause it.
		host.controller.pause();
		assertTrue(panelOpen(host));
		assertTrue(music.isPaused());

		host.controller.resume();
		// Resuming restarts the music, but the panel stays open and the level stays frozen until
		// Resume is tapped.
		assertTrue(music.isPlaying());
		assertTrue(panelOpen(host));
		assertFrozen(host, true);
		host.tap(RESUME[0], RESUME[1]);
		assertFalse(panelOpen(host));
		assertFrozen(host, false);
	}
}
