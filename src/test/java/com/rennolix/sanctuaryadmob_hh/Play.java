package com.rennolix.sanctuaryadmob_hh;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the game as a user would and prints the screen after each step. Steps (-Dtaps, spaced):
 * "X,Y" a tap, "X,Y>X2,Y2" a drag, "menu" and "back" the keys, "home" leaving the app and coming
 * back, "wait:N" N seconds of game time.
 * -Dlevel=N puts N in the saved settings first, so that Continue reaches level N.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
	@Test
	public void play() {
		String level = System.getProperty("level");
		Host host = Host.start(level == null ? null : Integer.valueOf(level));
		host.idle(0.5);
		System.out.println(host.screen());
		for (String step : System.getProperty("taps", "").trim().split("\\s+")) {
			if (step.isEmpty()) continue;
			if (host.activity() == null) break;
			if (step.equals("menu")) host.key(KeyEvent.KEYCODE_MENU);
			else if (step.equals("back")) host.key(KeyEvent.KEYCODE_BACK);
			else if (step.equals("home")) host.home();
			else if (step.startsWith("wait:")) host.idle(Double.parseDouble(step.substring(5)));
			else {
				String[] points = step.split(">");
				String[] a = points[0].split(",");
				if (points.length == 1) host.tap(Float.parseFloat(a[0]), Float.parseFloat(a[1]));
				else {
					String[] b = points[1].split(",");
					host.drag(Float.parseFloat(a[0]), Float.parseFloat(a[1]), Float.parseFloat(b[0]), Float.parseFloat(b[1]));
				}
			}
			host.idle(0.3);
			System.out.println("-- after " + step + "\n" + host.screen());
		}
	}
}
