/*
 * Plays the room through taps at screen coordinates and checks what each tap does: object names
 * and label text, inventory slots and the selection frame, combining two items, using a selected
 * item on an object, the dimmed close-up of a splash object, scrolling and its bounds, and the
 * hint cycle. Some tests also call the pieces the room is built from directly: Action types,
 * ActionListener's match against the selected item, XMLParser.split, Label layout and SplashObject
 * clean-up. startRoom gives every test a fresh GameActivity continued at levelNo 1. The taps rely
 * on the layout: the inventory bar at y 735 with slots 125 px apart from x 141, and the hint
 * button at 44,747.
 */
package com.rennolix.sanctuaryadmob_hh;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.anddev.andengine.entity.text.ChangeableText;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Playing the room of levelNo 1 (XML/Level2.xml), and the rules it rests on. */
@RunWith(RobolectricTestRunner.class)
public class RoomTest {
	/**
	 * Set in startRoom before every test; game stays the activity the room opened with even after
	 * a level change, so later levels are reached through host.game().
	 */
	Host host;
	GameActivity game;

	@Before
	public void startRoom() {
		Host.reset();
		host = Host.continueAt(1);
		game = host.game();
	}

	static GameItem item(String id) {
		return (GameItem) Data.getInstance().gameObjects.get(id);
	}

	/** The words the label at the top shows. */
	static String label(GameActivity game) {
		StringBuilder text = new StringBuilder();
		// Joins the ChangeableTexts of objectText with single spaces, so a label wrapped over
		// several lines compares as one string.
		for (ChangeableText word : game.objectText.textAreas) text.append(text.length() == 0 ? "" : " ").append(word.getText());
		return text.toString();
	}

	/**
	 * Centre x of an inventory slot: slot 0 at 141, slot 1 at 266, slot 3 at 141 + 375 = 516.
	 */
	static float slotX(int slot) {
		return 141 + 125 * slot;
	}

	/** Candle and cabinet into the inventory, then the two combined into the lit candle (slot 3). */
	void lightCandle() {
		// Order matters: the rag already holds slot 0, so the candle lands in slot 1 and the
		// matches in slot 2; selecting slot 1 and then tapping slot 2 combines them.
		host.tap(460, 440);
		host.tap(660, 500);
		host.tap(slotX(1), 735);
		host.tap(slotX(2), 735);
	}

	/** The lit candle on the dark corner brings out the box; the room is scrolled to show it. */
	void revealBox() {
		// The lit candle in slot 3 is selected and used on the dark corner at the right edge; the
		// drag of 640 px to the left brings that side of the room into view, and 1.5 s lets the
		// shadow's fade-out finish.
		lightCandle();
		host.tap(slotX(3), 735);
		host.tap(1230, 390);
		host.drag(1100, 560, 460, 560);
		host.idle(1.5);
	}

	@Test
	public void tappingAnObjectShowsItsNameAndTextAndRunsItsActions() {
		host.tap(290, 110); // the pipe: an image-less GameRectangle that plays its sound
		assertEquals("Pipe", game.gameObjectName.getText());
		assertEquals("Water keeps dripping from the pipe.", label(game));
		assertTrue(item("pipe").getSoundEffect().isPlaying());

		host.tap(660, 500); // the cabinet: a sprite whose action gives the matches
		assertEquals("Cabinet", game.gameObjectName.getText());
		// The cabinet's action places the matches in slot 1, since the rag holds slot 0.
		assertSame(game.barTileSprite[1], item("matches").getItemIcon().getParent());
	}

	@Test
	public void inventoryTakesItemsAndSelectsAnIcon() {
		assertSame(game.barTileSprite[0], item("rag").getItemIcon().getParent());
		host.tap(460, 440);
		assertSame(game.barTileSprite[1], item("candle").getItemIcon().getParent());
		// Taking the candle plays the inventory sound once.
		assertEquals(1, game.inventorySound.getPlayCount());
		// The room sprite is not detached on the tap itself but is gone after 1.5 s.
		host.idle(1.5);
		assertFalse(item("candle").getObjectSprite().hasParent());

		host.tap(slotX(1), 735);
		assertEquals("candle", game.lastClickedInventoryItemId);
		assertTrue(game.selection.isVisible());
		// The first line of the selection frame sits 25 px to the right of the selected slot's
		// tile.
		assertEquals(game.barTileSprite[1].getX() + 25, game.selection.lines[0].getX(), 0.01);
		assertEquals("Candle", game.gameObjectName.getText());
	}

	@Test
	public void selectingAnItemAndTappingItsPartnerCombinesThem() {
		lightCandle();
		assertSame(game.barTileSprite[3], item("lit_candle").getItemIcon().getParent());
		assertFalse(item("candle").getItemIcon().hasParent());
		assertFalse(item("matches").getItemIcon().hasParent());
		// Only slot 0 (rag) and slot 3 (lit candle) stay occupied; the slots of the combined
		// candle and matches are freed.
		assertArrayEquals(new boolean[] { true, false, false, true, false, false, false, false }, game.occupiedInventorySlots);
	}

	@Test
	public void anItemIsUsedOnAnObjectOnlyWhenSelected() {
		host.tap(880, 180);
		assertEquals("A mirror under thick dust.", label(game));
		assertTrue(item("dust").getObjectSprite().hasParent());

		// With the rag selected the same tap on the mirror uses it: the dust and the rag icon go,
		// slot 0 is freed and the label shows the mirror's message.
		host.tap(slotX(0), 735);
		host.tap(880, 180);
		assertFalse(item("dust").getObjectSprite().hasParent());
		assertFalse(item("rag").getItemIcon().hasParent());
		assertFalse(game.occupiedInventorySlots[0]);
		assertEquals("Written on the mirror: THE KEY IS IN THE DARK.", label(game));
	}

	@Test
	public void closeUpOpensOverTheDimmedRoomAndClosesOnATapOutside() {
		revealBox();
		assertFalse(item("shadow").getObjectSprite().hasParent()); // SETACTIVEFALSE faded it out
		assertSame(game.back, item("box").getObjectSprite().getParent()); // SETACTIVETRUE
		// Tapping the revealed box opens box_splash; 1 s lets it appear.
		host.tap(720, 510);
		host.idle(1);
		SplashObject splash = (SplashObject) Data.getInstance().gameObjects.get("box_splash");
		assertEquals("box_splash", GameActivity.activeSplashScreenId);
		// The close-up puts backBlack on the scene at alpha 0.5 and the splash sprite on the
		// scene, and the key inside the box hangs off the splash sprite.
		assertSame(game.gameScene, game.backBlack.getParent());
		assertEquals(0.5f, game.backBlack.getAlpha(), 0.01);
		assertSame(game.gameScene, splash.getObjectSprite().getParent());
		assertSame(splash.getObjectSprite(), item("key").getObjectSprite().getParent());

		host.tap(1120, 400); // the door behind takes no tap; the tap closes the close-up
		assertNull(GameActivity.activeSplashScreenId);
		assertFalse(splash.getObjectSprite().hasParent());
		assertNotEquals("Door", game.gameObjectName.getText());

		host.tap(720, 510);
		host.tap(640, 360); // the key goes into the inventory
		host.idle(1.5);
		assertSame(game.barTileSprite[1], item("key").getItemIcon().getParent());
		assertFalse(item("key").getObjectSprite().hasParent());
		host.tap(640, 190); // the lid closes the close-up (CLOSESPLASH)
		assertNull(GameActivity.activeSplashScreenId);
		host.tap(720, 510); // opened again, the key taken stays out
		assertSame(splash.getObjectSprite(), item("box_lid").getObjectSprite().getParent());
		assertFalse(item("key").getObjectSprite().hasParent());
		assertFalse(item("key").isActive());
	}

	@Test
	public void solvingTheRoomEndsTheLevel() {
		revealBox();
		host.tap(720, 510);
		host.tap(640, 360);
		host.tap(640, 190);
		// With the key in slot 1, selecting it and tapping the door sets endLevel at once; levelNo
		// becomes 2 within 2 s and level3 is loaded 2.5 s later.
		host.tap(slotX(1), 735);
		host.tap(1120, 400);
		assertTrue(game.endLevel);
		host.idle(2);
		assertEquals(2, GameActivity.levelNo);
		host.idle(2.5);
		assertEquals("level3", host.game().currentLevel);
	}

	@Test
	public void draggingScrollsTheRoomWithinItsBoundsAndTapsShowTheCross() {
		host.tap(1000, 300);
		assertTrue(game.cross.isVisible());
		// The cross's x is the tap x plus half its texture width.
		assertEquals(1000 + game.cross.getTextureRegion().getWidth() / 2, game.cross.getX(), 0.01);

		// A drag of -300 in x and -50 in y moves back by exactly that, within bounds; the minimap
		// rectangle moves the other way by a twentieth of it, 300 / 20 = 15 and 50 / 20 = 2.5.
		host.drag(600, 300, 300, 250);
		assertEquals(-300, game.back.getX(), 0.01);
		assertEquals(-50, game.back.getY(), 0.01);
		assertEquals(15, game.miniMapRectangle.getX(), 0.01);
		assertEquals(2.5f, game.miniMapRectangle.getY(), 0.01);
	}

	@Test
	public void hintsShowInTurnOncePerAnimation() {
		host.tap(44, 747);
		assertEquals("A candle stands on the table.", label(game));
		// While hintAnimation runs a second tap gives no new hint, so the cabinet's hint stays
		// unshown; after 61 s the next tap shows it.
		assertTrue(game.hintAnimation.isAnimationRunning());
		host.tap(44, 747);
		assertFalse(item("cabinet").isHintShown());
		host.idle(61);
		host.tap(44, 747);
		assertEquals("Search the cabinet.", label(game));

		// After the last object's hint the hints start over.
		for (int i = 0; i < 20 && !game.hintsFinished; i++) game.findHint();
		assertTrue(game.hintsFinished);
		game.findHint();
		// Once hintsFinished is set, the next findHint starts over with the candle's hint.
		host.idle(0.1);
		assertEquals("A candle stands on the table.", label(game));
	}

	@Test
	public void actionRules() {
		// ADDTOINVENTORY of an item already used only takes it off the screen.
		item("candle").setAlreadyUsed(true);
		// Actions are run directly with a sender, a type and a param; idle(0.1) lets anything the
		// action queued on the engine run before the checks.
		new Action(item("candle"), "ADDTOINVENTORY", "candle").doAction();
		host.idle(0.1);
		assertFalse(item("candle").getObjectSprite().hasParent());
		assertFalse(game.occupiedInventorySlots[1]);

		// REMOVEFROMINVENTORY without a param removes the sender.
		new Action(item("rag"), "REMOVEFROMINVENTORY", null).doAction();
		host.idle(0.1);
		assertFalse(item("rag").getItemIcon().hasParent());

		// PLAYSOUND is silent when the sender's sound was cancelled, or sound is off.
		new Action(item("pipe"), "PLAYSOUND", null).doAction();
		// The count stays at 1 after all three PLAYSOUNDs, so neither the cancelled sound nor
		// soundOn false played it.
		assertEquals(1, item("pipe").getSoundEffect().getPlayCount());
		item("pipe").setSoundCancelled(true);
		new Action(item("pipe"), "PLAYSOUND", null).doAction();
		item("pipe").setSoundCancelled(false);
		MenuActivity.soundOn = false;
		new Action(item("pipe"), "PLAYSOUND", null).doAction();
		assertEquals(1, item("pipe").getSoundEffect().getPlayCount());

		// SETACTIVETRUE does not bring back an item already used.
		item("key").setAlreadyUsed(true);
		new Action(null, "SETACTIVETRUE", "key").doAction();
		assertFalse(item("key").isActive());
	}

	@Test
	public void listenerRunsActionsWithAUseOnlyForThatSelectedItem() {
		ActionListener door = item("door").actionListener;
		// The door's action has a use that candle does not match, so the level does not end and
		// the door's sound is not cancelled.
		game.lastClickedInventoryItemId = "candle";
		door.actionPerformed();
		assertFalse(game.endLevel);
		assertFalse(item("door").isSoundCancelled());
		game.lastClickedInventoryItemId = "KEY"; // the match ignores case
		// The key is given an icon and put into the inventory first, as if it had been taken in
		// play; after that the door's action runs, ends the level and cancels the door's sound.
		item("key").createIcon();
		new Action(item("key"), "ADDTOINVENTORY", "key").doAction();
		door.actionPerformed();
		assertTrue(game.endLevel);
		assertTrue(item("door").isSoundCancelled());

		// An action without a use runs whatever is selected.
		game.lastClickedInventoryItemId = null;
		item("cabinet").actionListener.actionPerformed();
		assertTrue(item("matches").isAlreadyUsed());
	}

	@Test
	public void splitRules() {
		// split keeps an empty field between two separators but no trailing empty field: "a||b"
		// gives three elements, "a|" one, and a string with no separator comes back whole.
		assertArrayEquals(new String[] { "a", "b" }, XMLParser.split("a|b", "|"));
		assertArrayEquals(new String[] { "a", "", "b" }, XMLParser.split("a||b", "|"));
		assertArrayEquals(new String[] { "a" }, XMLParser.split("a|", "|"));
		assertArrayEquals(new String[] { "abc" }, XMLParser.split("abc", "|"));
	}

	@Test
	public void labelBreaksLinesAndAligns() {
		org.anddev.andengine.opengl.font.Font font = game.objectText.getFont();
		int word = font.getStringWidth("word"), gap = font.getStringWidth("_"), dash = font.getStringWidth("-");
		// width holds two words and one gap with 1 px to spare, so the third word wraps to a new
		// line at y 10 + lineHeight.
		int width = 2 * word + gap + 1, line = font.getLineHeight();
		Label left = new Label(game, "word word word \n word", font, 100, 10, width, 50, 0, 0, Label.LEFT);
		// The gap between two words on a line is the width of "_", so word 1 starts at 100 + word
		// + gap.
		int[][] expected = { { 100, 10 }, { 100 + word + gap, 10 }, { 100, 10 + line } };
		for (int i = 0; i < 3; i++) {
			assertEquals("x of word " + i, expected[i][0], left.returnText(i).getX(), 0.01);
			assertEquals("y of word " + i, expected[i][1], left.returnText(i).getY(), 0.01);
		}
		assertEquals("a lone \\n breaks the line", 10 + 2 * line, left.returnText(4).getY(), 0.01);
		org.anddev.andengine.entity.text.Text old = left.returnText(0);
		left.setWidth(3 * width);
		assertFalse("a new layout detaches the old words", old.hasParent());
		Label right = new Label(game, "word word word", font, 100, 10, width, 50, 0, 0, Label.RIGHT);
		// RIGHT puts each line's end at x + width: the first line, two words and a gap, starts at
		// 100 + width - (2 * word + gap), and the lone third word at 100 + width - word.
		assertEquals(100 + width - (2 * word + gap), right.returnText(0).getX(), 0.01);
		assertEquals(100 + width - word, right.returnText(2).getX(), 0.01);
		Label center = new Label(game, "word word", font, 100, 10, width, 50, 0, 0, Label.CENTER);
		// CENTER splits the spare room of the line in half, with the width of "-" added to the
		// spare room first.
		assertEquals(100 + (width + dash - (2 * word + gap)) / 2, center.returnText(0).getX(), 0.01);
	}

	@Test
	public void removingASplashsObjectsEmptiesItsList() {
		// removeSplashObject empties the list that getObjectIds returned and then drops it, so a
		// caller holding that list sees it empty and getObjectIds gives null.
		SplashObject splash = new SplashObject("lid_splash", "Lid", "splashscreen");
		for (String id : new String[] { "lid", "key", "note" }) splash.addToSplashObject(id);
		java.util.ArrayList<String> ids = splash.getObjectIds();
		splash.removeSplashObject();
		assertTrue(ids.isEmpty());
		assertNull(splash.getObjectIds());
	}

	@Test
	public void boundCheckKeepsTheRoomOnScreen() {
		// boundCheck keeps back's x between -(1920 - 1280) + 10 = -630 and 0, and its y between
		// -(barSprite height - 20) and 0, the room being as high as the 800 px screen; the minimap
		// rectangle is held between 0 and the minimap's size minus 64 x 40.
		game.back.setPosition(100, 100);
		game.boundCheck();
		assertEquals(0, game.back.getX(), 0.01);
		assertEquals(0, game.back.getY(), 0.01);
		assertEquals(0, game.miniMapRectangle.getX(), 0.01);

		game.back.setPosition(-5000, -5000);
		game.boundCheck();
		assertEquals(-(1920 - 1280) + 10, game.back.getX(), 0.01);
		assertEquals(-(800 - 800 + game.barSprite.getHeight() - 20), game.back.getY(), 0.01);
		assertEquals(game.miniMapSprite.getWidth() - 64, game.miniMapRectangle.getX(), 0.01);
		assertEquals(game.miniMapSprite.getHeight() - 40, game.miniMapRectangle.getY(), 0.01);
	}
}
