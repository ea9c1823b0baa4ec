package com.telmetia.maker.pizza;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.android.vending.billing.BillingService;

import java.util.List;

import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each test is a fresh process of the game on a Phone. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameCase {
	protected Phone phone;

	@Before
	public void newProcess() {
		// Settings fields are static. They are set back to first-launch values so that no test
		// sees another test's state. Billing refuses purchases unless a test says otherwise.
		Settings.SoundsEnable = true;
		Settings.MusicEnable = true;
		Settings.CommingFromPlay = false;
		Settings.FirstTime = true;
		Settings.MainBg = null;
		Settings.EatingBg = null;
		Settings.Dataobjets.clear();
		BillingService.setAnswerPaid(false);
		phone = new Phone();
	}

	/** Launches the game and waits through the loading screen and the daily bonus. */
	protected MainMenuActivity menu() {
		// Loading takes about three seconds. The daily bonus dialog shows only on the day's first
		// launch, so OK is pressed only when a dialog shows.
		phone.launch();
		phone.waitSeconds(4);
		if (phone.dialog() != null) {
			phone.press("OK");
		}
		return (MainMenuActivity) phone.top();
	}

	/** Starts one of the game's activities as the game does and lets its loading pass. */
	protected <T extends Activity> T open(Class<T> type) {
		phone.launch(type);
		phone.waitSeconds(0.5);
		return type.cast(phone.top());
	}

	protected List<String> tapOn(Sprite sprite) {
		return tapOn(sprite, 0.5f, 0.5f);
	}

	/** Taps the point at these fractions of the sprite's width and height. */
	protected List<String> tapOn(Sprite sprite, float fx, float fy) {
		// Bounds are left, top, right, bottom. For example, bounds 100,200,300,400 at 0.85,0.5
		// give a tap at 270,300.
		float[] r = sprite.getSceneBounds();
		return phone.tap(r[0] + (r[2] - r[0]) * fx, r[1] + (r[3] - r[1]) * fy);
	}

	protected static void assertHas(List<String> lines, String line) {
		assertTrue(line + " not in " + lines, lines.contains(line));
	}
}
