package com.rennolix.sanctuaryadmob_hh;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.game.util.ImageHandler;

import java.time.Duration;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Android's part under Robolectric: starts the launcher, sends touches and keys to the current
 * activity, lets game time pass on the main looper and builds each activity that another starts.
 */
public class Host {
	static final float[] NEW_GAME = { 640, 345 }, CONTINUE = { 640, 495 };

	ActivityController<? extends Activity> controller;

	/** Clears the game's static state, which outlives an activity in one JVM. */
	public static void reset() {
		GameActivity.levelNo = 0;
		GameActivity.loadNextLevel = false;
		GameActivity.openPauseMenu = true;
		GameActivity.activeSplashScreenId = null;
		MenuActivity.soundOn = true;
		MenuActivity.isNewGame = false;
		SceneController.gameBase = null;
		SceneController.objectStartId = 0;
		Data.getInstance().dataSaver = null;
		ImageHandler.getInstance().removeImages();
	}

	/** Starts MenuActivity; a saved level of N puts N in the saved settings first, as an earlier run would. */
	public static Host start(Integer savedLevel) {
		if (savedLevel != null)
			RuntimeEnvironment.getApplication().getSharedPreferences("data", Context.MODE_PRIVATE).edit().putInt("level", savedLevel).commit();
		Host host = new Host();
		host.controller = Robolectric.buildActivity(MenuActivity.class).setup();
		return host;
	}

	/** Starts at levelNo as a user does: the level saved, then Continue; the level is on screen when it returns. */
	public static Host continueAt(int levelNo) {
		Host host = start(levelNo);
		host.tap(CONTINUE[0], CONTINUE[1]);
		host.idle(2.5);
		return host;
	}

	public Activity activity() {
		return controller == null ? null : controller.get();
	}

	public GameActivity game() {
		return (GameActivity) activity();
	}

	/** Lets seconds of game time pass, in steps, following any activity that is started or finished. */
	public void idle(double seconds) {
		for (long left = Math.round(seconds * 1000); left > 0; left -= 50) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(50, left)));
			follow();
		}
	}

	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		idle(0.1);
	}

	public void drag(float x, float y, float x2, float y2) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		for (int i = 1; i <= 10; i++) touch(MotionEvent.ACTION_MOVE, x + (x2 - x) * i / 10, y + (y2 - y) * i / 10);
		touch(MotionEvent.ACTION_UP, x2, y2);
		idle(0.1);
	}

	public void key(int keyCode) {
		activity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		activity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		idle(0.1);
	}

	/** The user leaves the app (the activity paused and stopped), then comes back to it (restarted and resumed). */
	public void home() {
		controller.pause().stop();
		controller.restart().resume();
		idle(0.1);
	}

	private void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		activity().dispatchTouchEvent(event);
		event.recycle();
		follow();
	}

	/** As Android: the activity started next is created and resumed, a finished one is stopped and destroyed. */
	void follow() {
		Intent next;
		while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
			ActivityController<? extends Activity> old = controller;
			old.pause();
			try {
				controller = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
			} catch (ClassNotFoundException e) {
				throw new IllegalStateException(e);
			}
			old.stop();
			if (old.get().isFinishing()) old.destroy();
		}
		if (controller != null && controller.get().isFinishing()) {
			controller.pause().stop().destroy();
			controller = null;
		}
	}

	/** What the screen holds: the activity, its scene and child scene, and each visible entity. */
	public String screen() {
		if (controller == null) return "== no activity (the game has ended)\n";
		StringBuilder out = new StringBuilder("== " + activity().getClass().getSimpleName() + "\n");
		Scene scene = ((BaseGameActivity) activity()).getEngine().getScene();
		for (int depth = 0; scene != null; scene = scene.getChildScene(), depth++) {
			out.append(depth == 0 ? "scene " : "child scene ").append(kind(scene)).append('\n');
			print(scene, "  ", out);
		}
		return out.toString();
	}

	private static void print(Entity entity, String indent, StringBuilder out) {
		for (int i = 0; i < entity.getChildCount(); i++) {
			IEntity child = entity.getChild(i);
			Entity e = (Entity) child;
			if (!e.isVisible()) continue;
			out.append(indent).append(kind(e)).append(String.format(" at %.0f,%.0f", e.getSceneX(), e.getSceneY()));
			if (e instanceof Shape) out.append(String.format(" size %.0fx%.0f", ((Shape) e).getWidth(), ((Shape) e).getHeight()));
			if (e.getAlpha() < 1) out.append(String.format(" alpha %.2f", e.getAlpha()));
			if (e instanceof Text) out.append(" text \"").append(((Text) e).getText().replace("\n", "\\n")).append('"');
			if (e instanceof Sprite && ((Sprite) e).getTextureRegion().getAssetName() != null)
				out.append(" image ").append(((Sprite) e).getTextureRegion().getAssetName());
			if (e instanceof AnimatedSprite) out.append(" tile ").append(((AnimatedSprite) e).getCurrentTileIndex());
			out.append('\n');
			print(e, indent + "  ", out);
		}
	}

	private static String kind(Object entity) {
		Class<?> type = entity.getClass();
		while (type.isAnonymousClass()) type = type.getSuperclass();
		return type.getSimpleName();
	}
}
