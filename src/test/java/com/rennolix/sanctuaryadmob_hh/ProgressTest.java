/*
 * Drives the game through Host from a saved level and checks how play moves between levels: the
 * intro text of each story screen, the fade at the end of a level and the object reset after it,
 * the last level sending the player back to the menu with level 0 saved, and the LOADLEVEL and
 * RESTARTLEVEL actions. Items are looked up by id in the single map
 * Data.getInstance().gameObjects, so a test holds the same GameItem before and after a level
 * change and can check that its flags were reset.
 */
package com.rennolix.sanctuaryadmob_hh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.entity.text.TickerText;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Story screens, ending a level and moving on, the end of the game, LOADLEVEL and RESTARTLEVEL. */
@RunWith(RobolectricTestRunner.class)
public class ProgressTest {
	/**
	 * Each test starts from Host.reset() because GameActivity.levelNo and the Data singleton are
	 * static and would otherwise carry the previous test's progress into the next.
	 */
	@Before
	public void reset() {
		Host.reset();
	}

	/**
	 * The cast is unchecked: an unknown id gives null, and an id naming an object that is not a
	 * GameItem, such as a SplashObject, throws ClassCastException.
	 */
	static GameItem item(String id) {
		return (GameItem) Data.getInstance().gameObjects.get(id);
	}

	@Test
	public void eachStoryScreenShowsTheIntroTextOfItsLevelNoAtItsPlace() {
		// levelNo, intro text index, x, y
		int[][] stories = { { 0, 0, 310, 520 }, { 9, 1, 290, 180 }, { 14, 2, 330, 660 }, { 15, 3, 300, 210 },
				{ 17, 4, 310, 390 }, { 22, 5, 350, 560 }, { 27, 6, 230, 160 } };
		// Resetting inside the loop gives each row its own fresh start; BACK is pressed at the end
		// of each row before the next one resets.
		for (int[] story : stories) {
			Host.reset();
			Host host = Host.continueAt(story[0]);
			TickerText intro = host.game().text;
			// The intro is expected as a child of game.back, the room's background entity, not of
			// the scene.
			assertSame(host.game().back, intro.getParent());
			assertTrue(intro.isVisible());
			assertEquals("levelNo " + story[0], Data.getInstance().introTexts.get(story[1]), intro.getText());
			assertEquals(story[2], intro.getX(), 0);
			assertEquals(story[3], intro.getY(), 0);
			host.key(KeyEvent.KEYCODE_BACK);
		}
	}

	@Test
	public void endLevelFadesHidesTheTextsAndStartsTheNextLevelWithItsObjectsReset() {
		Host host = Host.continueAt(2);
		GameActivity room = host.game();
		GameItem key = item("key");
		host.tap(532, 474); // the key goes into the inventory
		host.tap(141, 735); // and is selected
		assertFalse(key.isActive());
		assertTrue(key.isAlreadyUsed());
		host.tap(1060, 370); // the door
		// At 1.4 s the old activity is still shown with its background faded below alpha 0.3; 0.4
		// s later a new activity has replaced it.
		host.idle(1.4);
		assertSame(room, host.activity());
		assertTrue(room.back.getAlpha() < 0.3f);
		host.idle(0.4);
		assertNotSame(room, host.activity());
		// Once the room is left, its label words and object name are hidden, and the key used in
		// it is active and unused again.
		for (Text word : room.objectText.returnTextAreas()) assertFalse(word.isVisible());
		assertFalse(room.gameObjectName.isVisible());
		assertTrue(key.isActive());
		assertFalse(key.isAlreadyUsed());
		// After 2.5 s more the next level has loaded: levelNo 3 loads the file level4, so the file
		// number is levelNo + 1.
		host.idle(2.5);
		assertEquals(3, GameActivity.levelNo);
		assertEquals("level4", host.game().currentLevel);
		assertSame(host.game().gameScene, host.game().getEngine().getScene());
	}

	@Test
	public void passingTheLastLevelSavesLevel0AndReturnsToTheMenuUnlikeTheOthers() {
		Host host = Host.continueAt(27);
		host.tap(640, 300); // ends the story screen: levelNo 27 passes to the next level
		// After 4.3 s levelNo is 28 and level29, the last level, is loaded.
		host.idle(4.3);
		assertEquals(28, GameActivity.levelNo);
		assertEquals("level29", host.game().currentLevel);
		host.idle(8); // two frames of 4 s, no skip
		assertTrue(host.activity() instanceof GameActivity);
		// Two seconds past those 8 s the level ends, but instead of loading a level29 + 1 it opens
		// MenuActivity, with levelNo and the saved "level" both 0.
		host.idle(2);
		assertTrue(host.activity() instanceof MenuActivity);
		assertEquals(0, GameActivity.levelNo);
		assertEquals(0, MenuTest.saved().getInt("level", -1));
		// Continue from the menu now starts over at levelNo 0, file level1.
		host.tap(Host.CONTINUE[0], Host.CONTINUE[1]);
		host.idle(2.5);
		assertEquals(0, GameActivity.levelNo);
		assertEquals("level1", host.game().currentLevel);
	}

	@Test
	public void loadLevelLoadsTheGivenLevelWithItsObjectsReset() {
		Host host = Host.continueAt(1);
		GameActivity room = host.game();
		GameItem candle = item("candle"), matches = item("matches"), lit = item("lit_candle");
		host.tap(44, 747); // the hint button
		assertTrue(candle.isHintShown());
		host.tap(460, 440); // candle
		host.tap(660, 500); // cabinet: matches
		host.tap(266, 735);
		host.tap(391, 735); // candle + matches: lit candle
		host.tap(516, 735);
		assertTrue(lit.isAlreadyUsed());
		host.tap(110, 370); // the curtain with the lit candle: LOADLEVEL 1
		assertNotSame(room, host.activity());
		assertEquals(1, GameActivity.levelNo);
		// LOADLEVEL leaves the candle active, unused and with its hint flag cleared, and leaves
		// the matches and lit candle inactive, unused and unselected, as at the start of the
		// level.
		assertTrue(candle.isActive());
		assertFalse(candle.isAlreadyUsed() || candle.isHintShown());
		assertFalse(matches.isActive() || matches.isAlreadyUsed());
		assertFalse(lit.isActive() || lit.isAlreadyUsed() || lit.isSelectedObject());
		host.idle(2.5);
		assertEquals("level2", host.game().currentLevel);
		String screen = host.screen();
		// The screen dump lists each entity with position, size and image; the candle sprite is
		// back in the room, and no lit_candle icon is left in the bar.
		assertTrue(screen, screen.contains("GameSprite at 420,380 size 80x120 image level2/candle.jpg"));
		assertFalse(screen, screen.contains("lit_candle-icon"));
	}

	@Test
	public void restartLevelLoadsTheSameLevelAgainWithItsObjectsReset() {
		Host host = Host.continueAt(8);
		GameActivity run = host.game();
		SplashObject drawer = (SplashObject) Data.getInstance().gameObjects.get("drawer1_splash");
		// target is whichever item the speedrun drew as activeSpeedRunObject; the coin starts as a
		// child of drawer1_splash.
		GameItem coin = item("coin"), target = item(run.activeSpeedRunObject);
		assertEquals("drawer1_splash", coin.parentId);
		host.tap(250, 310); // opens the drawer
		assertTrue(drawer.isActive() && drawer.splashOpened);
		host.tap(1150, 150); // closes it
		host.idle(0.3);
		host.tap(735, 470); // the fire: RESTARTLEVEL
		assertNotSame(run, host.activity());
		assertFalse(drawer.isActive() || drawer.splashOpened);
		// RESTARTLEVEL closes and deactivates the drawer splash, clears the coin's parentId and
		// unselects the target; levelNo 8 then loads level9 again.
		assertNull(coin.parentId);
		assertFalse(target.isSelectedObject());
		host.idle(2.5);
		assertEquals(8, GameActivity.levelNo);
		assertEquals("level9", host.game().currentLevel);
		assertSame(host.game().gameScene, host.game().getEngine().getScene());
	}
}
