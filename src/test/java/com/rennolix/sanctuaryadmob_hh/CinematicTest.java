/*
 * Drives cinematic levels through Host and judges them by the frame image on top, found by walking
 * the visible entities of the game scene. Each test starts from Host.reset so that static level
 * state does not leak between tests. levelNo 5 loads level6, an ordinary cinematic; levelNo 28
 * loads the last level, which fades in and returns to the menu.
 */
package com.rennolix.sanctuaryadmob_hh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Cinematic levels: frames in turn, the skip button, and the last level that ends the game. */
@RunWith(RobolectricTestRunner.class)
public class CinematicTest {
	/**
	 * Scene position of the skip button, tapped in two tests.
	 */
	static final float[] SKIP = { 1038, 663 };

	@Before
	public void reset() {
		Host.reset();
	}

	/** The frame drawn last (on top) on the game scene, with its place: "frame1.png at 160,100". */
	static String topFrame(Entity entity, String top) {
		// Children are visited in drawing order and depth first, so each later match replaces the
		// one before and the last visible frame sprite wins. A hidden entity is skipped together
		// with its whole subtree.
		for (int i = 0; i < entity.getChildCount(); i++) {
			Entity e = (Entity) entity.getChild(i);
			if (!e.isVisible()) continue;
			String name = e instanceof Sprite ? ((Sprite) e).getTextureRegion().getAssetName() : null;
			if (name != null && name.contains("frame"))
				top = name.substring(name.indexOf('/') + 1) + String.format(" at %.0f,%.0f", e.getSceneX(), e.getSceneY());
			// The current top is passed down so that a match deeper in the tree replaces it.
			top = topFrame(e, top);
		}
		return top;
	}

	static String topFrame(Host host) {
		return topFrame(host.game().gameScene, null);
	}

	@Test
	public void framesShowInTurnForTheirSecondsThenTheLevelEnds() {
		Host host = Host.continueAt(5);
		assertEquals("frame1.png at 160,100", topFrame(host));
		// Frame 1 still shows 2.5 s on and gives way by 3 s. Frames 2 and 3 then follow, and
		// endLevel turns true only after the third.
		host.idle(2.5);
		assertEquals("frame1.png at 160,100", topFrame(host));
		host.idle(0.5);
		assertEquals("frame2.png at 160,100", topFrame(host));
		host.idle(3);
		assertEquals("frame3.png at 160,100", topFrame(host));
		assertFalse(host.game().endLevel);
		host.idle(3);
		assertTrue(host.game().endLevel);
		// 4.5 s covers the end of the level and the load of the next, which moves levelNo from 5
		// to 6 and makes level7 current.
		host.idle(4.5);
		assertEquals(6, GameActivity.levelNo);
		assertEquals("level7", host.game().currentLevel);
	}

	@Test
	public void skipEndsTheLevelAtOnce() {
		Host host = Host.continueAt(5);
		// The skip tap sets endLevel at once, without waiting for the frames.
		host.tap(SKIP[0], SKIP[1]);
		assertTrue(host.game().endLevel);
		host.idle(4.5);
		assertEquals(6, GameActivity.levelNo);
		assertEquals("level7", host.game().currentLevel);
	}

	@Test
	public void lastLevelFadesInHasNoSkipAndEndsTheGame() {
		Host host = Host.continueAt(28);
		GameActivity game = host.game();
		// The background starts below half alpha while fading in. The skip sprite has no parent,
		// so a tap on its spot leaves endLevel false.
		assertTrue(game.back.getAlpha() < 0.5f);
		assertNull(game.sSkip.getParent());
		host.tap(SKIP[0], SKIP[1]);
		assertFalse(game.endLevel);
		host.idle(3);
		assertEquals(1f, game.back.getAlpha(), 0);
		host.idle(1);
		assertEquals("frame2.png at 160,100", topFrame(host));
		host.idle(6);
		// After its frames, the last level returns to MenuActivity with levelNo 0 and saves 0,
		// which MenuTest treats as no saved level.
		assertTrue(host.activity() instanceof MenuActivity);
		assertEquals(0, GameActivity.levelNo);
		assertEquals(0, MenuTest.saved().getInt("level", -1));
	}
}
