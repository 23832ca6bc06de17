/*
 * Loads each levelNo from 0 to 28 from a reset state through Continue. For each, it checks that
 * file levelNo+1 is current, the game scene shows with the background attached, music loaded, and
 * every non-background object with a sound path got its sound effect. The back key ends each game
 * activity before the next start.
 */
package com.rennolix.sanctuaryadmob_hh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Every level file loads, with its images, sounds and music, and builds its scene. */
@RunWith(RobolectricTestRunner.class)
public class LevelsTest {
	@Test
	public void everyLevelLoadsAndBuildsItsScene() {
		for (int levelNo = 0; levelNo <= 28; levelNo++) {
			Host.reset();
			Host host = Host.continueAt(levelNo);
			GameActivity game = host.game();
			assertEquals("level" + (levelNo + 1), game.currentLevel);
			assertSame(game.gameScene, game.getEngine().getScene());
			assertSame(game.gameScene, game.back.getParent());
			assertNotNull("music of " + game.currentLevel, game.levelMusic);
			for (String id : Data.getInstance().gameObjectIds) {
				IGameObject go = Data.getInstance().gameObjects.get(id);
				if (go.getSoundPath() != null && !(go.getType().equals("background")))
					assertNotNull("sound of " + id, go.getSoundEffect());
			}
			host.key(KeyEvent.KEYCODE_BACK);
		}
	}
}
