/*
 * Covers the speedrun level, levelNo 8 (file level9), by seeding GameActivity.r before continuing
 * there, so the drawn target and the drawer that holds it are known in advance. The tests check
 * that the target shows only in its own drawer, that the clock drops and then steps its hand until
 * the fail screen opens, that the fail screen's Resume and Main Menu work, and what the speedrun
 * hint says. They also check that only speedrun scenes keep an item list, and that opening the
 * fail screen unselects every target, so a restart draws a new one from the same Random.
 */
package com.rennolix.sanctuaryadmob_hh;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Random;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.particle.ParticleSystem;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The speedrun (levelNo 8): the hunt through the drawers, the clock, the fail screen and the hint. */
@RunWith(RobolectricTestRunner.class)
public class SpeedrunTest {
	/**
	 * The candidate targets, in the order a speedrun GameScene is expected to return them.
	 */
	static final String[] ITEMS = { "coin", "ring", "watch" };

	@Before
	public void reset() {
		Host.reset();
	}

	/** Continues to levelNo 8 with a known draw: seed 0 picks coin (drawer1), 2 ring (drawer2), 3 and 4 watch (drawer3). */
	static Host speedrun(long seed) {
		// Must be set before continueAt, because the draw happens when the level loads; the same
		// Random is used again on a restart, so seed 0 draws coin first and ring next.
		GameActivity.r = new Random(seed);
		Host host = Host.continueAt(8);
		assertEquals("level9", host.game().currentLevel);
		return host;
	}

	static boolean selected(String id) {
		return ((GameItem) Data.getInstance().gameObjects.get(id)).isSelectedObject();
	}

	@Test
	public void theTargetShowsOnlyInItsDrawerAndTappingItEndsTheLevel() {
		Host host = speedrun(2);
		GameActivity game = host.game();
		assertEquals("ring", game.activeSpeedRunObject);
		ParticleSystem fire = null;
		// The fire is the particle system among back's children whose emitter centre x is 735, the
		// spot that is tapped for RESTARTLEVEL.
		for (int i = 0; i < game.back.getChildCount(); i++) {
			IEntity e = game.back.getChild(i);
			if (e instanceof ParticleSystem && ((ParticleSystem) e).getParticleEmitter().getCenterX() == 735) fire = (ParticleSystem) e;
		}
		assertNotNull("the fire burns", fire);
		assertTrue(fire.isParticlesSpawnEnabled());

		host.tap(250, 310);
		assertEquals("drawer1_splash", GameActivity.activeSplashScreenId);
		// With seed 2 the target is the ring, so drawer1 holds no coin; the tap outside closes the
		// drawer.
		assertFalse(host.screen(), host.screen().contains("coin.png"));
		host.tap(100, 100);
		host.idle(1);
		assertNull(GameActivity.activeSplashScreenId);

		host.tap(520, 310);
		String screen = host.screen();
		// The 64x64 ring sits at the centre of the 500x300 splash: 390 + (500 - 64) / 2 = 608 and
		// 210 + (300 - 64) / 2 = 328, so the tap at 640,360 hits it.
		assertTrue(screen, screen.contains("GameSprite at 390,210 size 500x300 image level9/drawer2_splash.png\n    GameSprite at 608,328 size 64x64 image level9/ring.png"));
		host.tap(640, 360);
		assertEquals(9, GameActivity.levelNo);
		assertNotSame(game, host.game());
	}

	@Test
	public void theClockRunsThroughTheTimeThenTheFailScreenOpensOverAClosedDrawer() {
		Host host = speedrun(3);
		GameActivity game = host.game();
		Sprite clock = null;
		for (int i = 0; i < game.gameScene.getChildCount(); i++) {
			IEntity e = game.gameScene.getChild(i);
			if (e instanceof Sprite && "saat.png".equals(((Sprite) e).getTextureRegion().getAssetName())) clock = (Sprite) e;
		}
		AnimatedSprite hand = (AnimatedSprite) clock.getChild(0);
		assertEquals(-120, clock.getY(), 0.5);
		host.idle(5); // 2 s, then a 2.8 s drop; the hand then shows a tile for 60 / 12 = 5 s
		assertEquals(-35, clock.getY(), 0.5);
		assertTrue(hand.isAnimationRunning());
		// The hand starts 4.8 s in and changes tile every 5 s: at 37.5 s, (37.5 - 4.8) / 5 = 6.5
		// gives tile 6; at 62.5 s, 11.5 gives tile 11; at 67.5 s, tile 12.
		host.idle(32.5);
		assertEquals(6, hand.getCurrentTileIndex());
		host.idle(25);
		assertEquals(11, hand.getCurrentTileIndex());

		host.tap(250, 310);
		host.idle(5);
		assertEquals(12, hand.getCurrentTileIndex());
		// While the drawer is open and the hand is still turning, no fail scene is shown yet; once
		// 13 tiles have passed, about 69.8 s, the fail scene is the child scene, the drawer is
		// closed and its sprite detached.
		assertNull(game.gameScene.getChildScene());
		assertEquals("drawer1_splash", GameActivity.activeSplashScreenId);
		host.idle(3); // 13 tiles of 5 s have passed
		assertFalse(hand.isAnimationRunning());
		assertSame(game.failScene, game.gameScene.getChildScene());
		assertTrue(game.failScreen.isVisible());
		assertNull(GameActivity.activeSplashScreenId);
		assertFalse(Data.getInstance().gameObjects.get("drawer1_splash").getObjectSprite().hasParent());
	}

	@Test
	public void failScreenResumeRestartsTheLevelAndMainMenuReturnsToTheMenu() {
		Host host = speedrun(4);
		GameActivity game = host.game();
		// 71 s covers the 4.8 s start and the 65 s of the hand, so the fail screen is open.
		host.idle(71);
		assertSame(game.failScene, game.gameScene.getChildScene());
		host.tap(640, 420); // Resume
		GameActivity again = host.game();
		assertNotSame(game, again);
		// Resume keeps levelNo 8, and the reloaded activity has no child scene over it.
		assertEquals(8, GameActivity.levelNo);
		host.idle(2.5);
		assertEquals("level9", again.currentLevel);
		assertNull(again.gameScene.getChildScene());

		host.idle(71);
		assertSame(again.failScene, again.gameScene.getChildScene());
		host.tap(636, 560); // Main Menu
		assertTrue(host.screen(), host.activity() instanceof MenuActivity);
	}

	@Test
	public void theHintSaysToHurry() {
		Host host = speedrun(0);
		host.tap(44, 748);
		assertEquals("I need to hurry up!", RoomTest.label(host.game()));
	}

	@Test
	public void onlySpeedrunsHaveAnItemListAndTheFailScreenClearsTheTargetSoARestartPicksAgain() {
		// Only the speedrun type keeps the item list given to the constructor; normal and
		// hiddenfiles give null.
		assertArrayEquals(ITEMS, new GameScene("s", "speedrun", 1, 60, ITEMS).getItemList());
		assertNull(new GameScene("n", "normal", 1, 60, ITEMS).getItemList());
		assertNull(new GameScene("h", "hiddenfiles", 1, 60, ITEMS).getItemList());

		Host host = speedrun(0); // draws coin, then ring
		assertTrue(selected("coin"));
		host.tap(250, 310);
		host.game().openFailScreen(); // as the clock does when the time is up, here with the drawer open
		// The fail screen unselects every candidate and closes the open drawer.
		for (String id : ITEMS) assertFalse(id, selected(id));
		assertNull(GameActivity.activeSplashScreenId);

		host.tap(640, 420); // Resume
		host.idle(2.5);
		// The restart draws again from the same Random: the second draw of seed 0 is the ring.
		assertEquals("ring", host.game().activeSpeedRunObject);
		assertTrue(selected("ring"));
		assertFalse(selected("coin"));
		assertFalse(selected("watch"));
		host.game().openFailScreen(); // and with no drawer open
		assertFalse(selected("ring"));
	}
}
