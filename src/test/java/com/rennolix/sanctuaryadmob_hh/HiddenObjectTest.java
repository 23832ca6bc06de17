/*
 * Tests the hidden-object level (levelNo 3, file level4) by tapping the six items, whose ids and
 * tap points share indexes in IDS and AT. open seeds GameActivity.r before the level loads, so one
 * seed always gives the same random choice of three listed objects. listed reads that choice back
 * from each GameItem's isSelectedObject flag, and bar reads the names shown as ChangeableText in
 * the bar. listingAndEndRules calls Host.reset again before each fresh start inside it.
 */
package com.rennolix.sanctuaryadmob_hh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The hidden-object level (levelNo 3): the listed objects, finding them, the end and the hint. */
@RunWith(RobolectricTestRunner.class)
public class HiddenObjectTest {
	static final String[] IDS = { "apple", "book", "cup", "hat", "shoe", "bottle" };
	/**
	 * AT[i] is the tap point of IDS[i], so the two arrays must stay in the same order.
	 */
	static final float[][] AT = { { 190, 190 }, { 475, 460 }, { 735, 245 }, { 1045, 415 }, { 310, 550 }, { 1125, 185 } };
	static final float[] HINT = { 44, 748 }; // hintButton: 0,75 moved up 51 on the bar at 4,682

	@Before
	public void reset() {
		Host.reset();
	}

	static Host open(long seed) {
		// The seed is set before continueAt because the level draws its list from GameActivity.r
		// as it loads.
		GameActivity.r = new Random(seed);
		return Host.continueAt(3);
	}

	static GameItem item(int i) {
		// gameObjects is keyed by the ids in IDS. The cast is needed because isSelectedObject is
		// on GameItem.
		return (GameItem) Data.getInstance().gameObjects.get(IDS[i]);
	}

	static List<Integer> listed() {
		List<Integer> out = new ArrayList<>();
		for (int i = 0; i < IDS.length; i++) if (item(i).isSelectedObject()) out.add(i);
		return out;
	}

	static List<String> bar(GameActivity game) {
		List<String> names = new ArrayList<>();
		// Only ChangeableText children count as names; any other child of the bar is skipped.
		for (int i = 0; i < game.barHidden.getChildCount(); i++)
			if (game.barHidden.getChild(i) instanceof ChangeableText) names.add(((ChangeableText) game.barHidden.getChild(i)).getText());
		return names;
	}

	void tap(Host host, int i) {
		host.tap(AT[i][0], AT[i][1]);
	}

	@Test
	public void findingTheListedObjectsEndsTheLevel() {
		Host host = open(1);
		GameActivity game = host.game();
		List<Integer> l = listed();
		assertEquals(3, l.size());
		Set<String> names = new HashSet<>();
		for (int i : l) names.add(item(i).getName());
		assertEquals(names, new HashSet<>(bar(game)));

		// Finds the first index that is not listed. With three of the six listed, one always
		// exists.
		int unlisted = 0;
		while (l.contains(unlisted)) unlisted++;
		tap(host, unlisted);
		// A tap on an unlisted item adds nothing to objectsFound and leaves its sprite on the
		// background.
		assertEquals(0, game.objectsFound);
		assertSame(game.back, item(unlisted).getObjectSprite().getParent());

		Sprite first = item(l.get(0)).getObjectSprite();
		tap(host, l.get(0));
		host.idle(1.5);
		// 1.5 s after a find, the sprite is detached and its name has gone from the bar.
		assertNull(first.getParent());
		assertFalse(bar(game).contains(item(l.get(0)).getName()));
		tap(host, l.get(1));
		tap(host, l.get(2));
		host.idle(5); // 1.71 s of fading, then the next level loads
		// The third find ends the level, and the next load moves levelNo from 3 to 4 (level5).
		assertEquals(4, GameActivity.levelNo);
		assertEquals("level5", host.game().currentLevel);
	}

	@Test
	public void hintSparklesOnAListedObjectNotFoundThenOnAnother() {
		Host host = open(2);
		GameActivity game = host.game();
		List<Integer> l = listed();
		host.tap(HINT[0], HINT[1]);
		// With seed 2, the first hint lands on l.get(0): the emitter centre matches its AT point
		// within 0.01.
		assertTrue(game.hintps.isParticlesSpawnEnabled());
		assertEquals(AT[l.get(0)][0], game.hintParticleEmitter.getCenterX(), 0.01);
		assertEquals(AT[l.get(0)][1], game.hintParticleEmitter.getCenterY(), 0.01);

		tap(host, l.get(1)); // found: no later hint may pick it
		host.idle(61); // the hint animation, 15 frames of 4 s, must end first
		host.tap(HINT[0], HINT[1]);
		assertTrue(game.hintps.isParticlesSpawnEnabled());
		// l.get(1) has been found, so the second hint moves on to l.get(2).
		assertEquals(AT[l.get(2)][0], game.hintParticleEmitter.getCenterX(), 0.01);
		assertEquals(AT[l.get(2)][1], game.hintParticleEmitter.getCenterY(), 0.01);
	}

	@Test
	public void listingAndEndRules() {
		// No object is listed twice, and every active item can be drawn.
		Set<Integer> drawn = new HashSet<>();
		// Six seeds, 0 to 5. Each must show three distinct names, and together the lists must
		// cover all six ids.
		for (long seed = 0; seed < 6; seed++) {
			Host.reset();
			Host host = open(seed);
			List<String> names = bar(host.game());
			assertEquals(3, names.size());
			assertEquals(names.toString(), 3, new HashSet<>(names).size());
			drawn.addAll(listed());
			// Back ends the game activity so that the next open builds the level afresh.
			host.key(KeyEvent.KEYCODE_BACK);
		}
		assertEquals(IDS.length, drawn.size());

		// The level ends exactly at the third find: a found object tapped again counts nothing.
		Host.reset();
		Host host = open(3);
		List<Integer> l = listed();
		tap(host, l.get(0));
		// A second tap on an already found object must not count, so three taps here leave
		// objectsFound at 2.
		tap(host, l.get(0));
		tap(host, l.get(1));
		host.idle(3);
		assertEquals(2, host.game().objectsFound);
		assertFalse(host.game().endLevel);
		// levelNo still 3 shows the level has not moved on.
		assertEquals(3, GameActivity.levelNo);
		tap(host, l.get(2));
		assertTrue(host.game().endLevel);
	}
}
