/*
 * Plays the phone around the game under Robolectric. It keeps a stack of activity controllers and
 * drives the main looper in steps of simulated time, sending touches and keys to the top dialog or
 * activity. After each command, settle starts the activities the game asked for, records intents
 * aimed at other apps, and closes finished activities so the one below resumes. report turns new
 * activities, scenes, dialogs, toasts, logged sounds and the eating player's start into text
 * lines, and flush hands them to the caller and clears them.
 */
package com.telmetia.maker.pizza;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.function.Predicate;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host's part, played inside Robolectric: a 540x960 phone with external storage mounted, a
 * network connected and a media player that can play the raw sound. It launches MainMenuActivity
 * as the launcher would, starts the game's own activities when the game asks, closes finished ones
 * and goes back to the one below. Fingers and keys go through the windows' views. Each command
 * returns what changed, one line each.
 */
public class Phone {
	private static final String PACKAGE = "com.telmetia.maker.pizza";

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * The last element is the top activity; start pushes onto it and settle removes finished
	 * entries.
	 */
	private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
	/**
	 * Filled by report and emptied by flush, so each command returns only what changed during it.
	 */
	private final List<String> changes = new ArrayList<>();
	/** The last intent handed to another app. */
	public Intent opened;
	private Activity shownActivity;
	private Scene shownScene;
	/**
	 * Positions already read in the shared log and toast lists, so that report turns only newer
	 * entries into lines.
	 */
	private int logsSeen, toastsSeen;
	/**
	 * Compared by identity, so a dialog is described once when it first shows and again only after
	 * it has been hidden.
	 */
	private final Set<Dialog> dialogsShowing = Collections.newSetFromMap(new IdentityHashMap<>());
	/**
	 * The last state seen for each eating sound player, so "sound eat" is reported when it moves
	 * into STARTED and not on every poll.
	 */
	private final IdentityHashMap<MediaPlayer, ShadowMediaPlayer.State> playerStates = new IdentityHashMap<>();

	public Phone() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Any sound source reports a 300 ms length, so the game's media players can be prepared
		// and started.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
		// Log entries written before this phone existed are skipped.
		logsSeen = ShadowLog.getLogs().size();
	}

	// ===== Commands =====

	/** Starts the game as the launcher does. */
	public List<String> launch() {
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClassName(app, MainMenuActivity.class.getName());
		start(intent);
		settle();
		return flush();
	}

	/** Starts one of the game's activities as the game does, with an explicit intent. */
	public List<String> launch(Class<? extends Activity> type) {
		start(new Intent(app, type));
		settle();
		return flush();
	}

	public List<String> tap(float x, float y) {
		long down = SystemClock.uptimeMillis();
		// The up event keeps the down time, which ties the two into one gesture. Waiting 50 ms
		// between them and 100 ms after gives touch handlers time to run.
		touch(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		pass(50);
		touch(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
		pass(100);
		settle();
		return flush();
	}

	public List<String> drag(float x1, float y1, float x2, float y2, int steps) {
		long down = SystemClock.uptimeMillis();
		touch(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x1, y1, 0));
		pass(20);
		for (int i = 1; i <= steps; i++) {
			// Moves are evenly spaced and the last one lands on the end point: with 4 steps from x
			// 0 to 100 they go to 25, 50, 75 and 100.
			float x = x1 + (x2 - x1) * i / steps, y = y1 + (y2 - y1) * i / steps;
			touch(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y, 0));
			pass(20);
		}
		touch(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x2, y2, 0));
		pass(100);
		settle();
		return flush();
	}

	public List<String> back() {
		for (int action : new int[] { KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP }) {
			KeyEvent key = new KeyEvent(action, KeyEvent.KEYCODE_BACK);
			// Looked up again for each action, so the up event goes to a dialog that the down
			// event opened.
			Dialog dialog = dialog();
			if (dialog != null) {
				dialog.dispatchKeyEvent(key);
			} else if (top() != null) {
				top().dispatchKeyEvent(key);
			}
			pass(50);
		}
		settle();
		return flush();
	}

	/** Lets the given seconds pass, a tenth of a second at a time. */
	public List<String> waitSeconds(double seconds) {
		// For example, 0.25 seconds passes as 100, 100 and 50 ms, with a settle after each, so
		// timed scene changes and their follow-ups are seen as they happen.
		for (long left = Math.round(seconds * 1000); left > 0; left -= 100) {
			pass(Math.min(100, left));
			settle();
		}
		settle();
		return flush();
	}

	/** Presses the button with this label on the dialog that shows, or else on the screen. */
	public List<String> press(String label) {
		Dialog dialog = dialog();
		View button = null;
		if (dialog instanceof AlertDialog) {
			for (int which : new int[] { AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE,
					AlertDialog.BUTTON_NEUTRAL }) {
				Button b = ((AlertDialog) dialog).getButton(which);
				// The later matching button in the order positive, negative, neutral wins, and
				// labels are compared ignoring case.
				if (b != null && b.getVisibility() == View.VISIBLE && b.getText().toString().equalsIgnoreCase(label)) {
					button = b;
				}
			}
		} else if (top() != null) {
			// Without a dialog, any clickable shown TextView with the label counts, which includes
			// plain buttons.
			button = find(top().getWindow().getDecorView(), view -> view instanceof TextView && view.isClickable()
					&& ((TextView) view).getText().toString().equalsIgnoreCase(label));
		}
		if (button == null) {
			throw new IllegalArgumentException("no button \"" + label + "\" shows");
		}
		button.performClick();
		pass(50);
		settle();
		return flush();
	}

	/** Types the text into the screen's first text field. */
	public List<String> type(String text) {
		// The top activity's first shown EditText, in depth-first order.
		EditText field = top() == null ? null : (EditText) find(top().getWindow().getDecorView(), view -> view instanceof EditText);
		if (field == null) {
			throw new IllegalArgumentException("no text field shows");
		}
		field.setText(text);
		settle();
		return flush();
	}

	/** The current scene's touch areas and what it draws, or the views of a plain screen. */
	public List<String> look() {
		List<String> lines = new ArrayList<>();
		Scene scene = scene();
		if (scene != null) {
			lines.add("scene " + name(scene));
			// Every touch area is cast to Sprite, so the listing expects only sprites to be
			// registered.
			for (Scene.ITouchArea area : scene.getTouchAreas()) {
				Sprite sprite = (Sprite) area;
				lines.add(describe(sprite, "  %s tile=%s visible=" + sprite.isVisible() + " rect=%s"));
			}
			if (scene.isVisible()) {
				listShown(scene, lines);
			}
		} else if (top() != null) {
			lines.add("screen " + top().getClass().getSimpleName());
			listViews(top().getWindow().getDecorView(), lines);
		}
		return lines;
	}

	/** What the visible children of the entity draw, in drawing order: a parent before its children. */
	private static void listShown(Entity entity, List<String> lines) {
		for (int i = 0; i < entity.getChildCount(); i++) {
			Entity child = entity.getChild(i);
			if (!child.isVisible()) {
				continue;
			}
			if (child instanceof Sprite) {
				lines.add(describe((Sprite) child, "  shows %s tile=%s rect=%s"));
			} else if (child instanceof ChangeableText) {
				// The text's local origin is converted to scene coordinates and rounded to whole
				// pixels.
				float[] at = child.convertLocalToSceneCoordinates(0, 0);
				lines.add(String.format(Locale.ROOT, "  shows text \"%s\" at %d,%d", ((ChangeableText) child).getText(),
						Math.round(at[0]), Math.round(at[1])));
			}
			listShown(child, lines);
		}
	}

	/** Fills the format with the sprite's asset, tile ("-" for a plain sprite) and drawn rectangle. */
	private static String describe(Sprite sprite, String format) {
		float[] r = sprite.getSceneBounds();
		// The rectangle is left, top, right and bottom of the sprite's scene bounds, each rounded.
		return String.format(Locale.ROOT, format, sprite.getTextureRegion().getAssetPath(),
				sprite instanceof AnimatedSprite ? ((AnimatedSprite) sprite).getCurrentTileIndex() : "-",
				Math.round(r[0]) + "," + Math.round(r[1]) + "," + Math.round(r[2]) + "," + Math.round(r[3]));
	}

	// ===== What shows =====

	public Activity top() {
		return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
	}

	public Scene scene() {
		// Null when the top activity is not a BaseGameActivity, such as the Feedback screen.
		return top() instanceof BaseGameActivity ? ((BaseGameActivity) top()).getEngine().getScene() : null;
	}

	/** The eating screen's Panel, when Eating is on top. */
	public Panel panel() {
		// Expects the Panel to be the first child of the content view, and fails with a cast or
		// null error on any other screen.
		return (Panel) ((ViewGroup) top().findViewById(android.R.id.content)).getChildAt(0);
	}

	/** Stores a setting in the game's preferences file, as an earlier install may have left it. */
	public static void store(String key, boolean value) {
		// Uses the same preferences file name the game reads, so a value written before launch is
		// seen at startup.
		RuntimeEnvironment.getApplication().getSharedPreferences("R.values.prefs", Context.MODE_PRIVATE).edit()
				.putBoolean(key, value).commit();
	}

	/** The dialog that shows on top, if any. */
	public Dialog dialog() {
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		// Searched from the newest, so a dialog opened over another one is returned first.
		for (int i = shown.size() - 1; i >= 0; i--) {
			if (shown.get(i).isShowing()) {
				return shown.get(i);
			}
		}
		return null;
	}

	// ===== Host =====

	private void touch(MotionEvent event) {
		Dialog dialog = dialog();
		if (dialog != null) {
			dialog.dispatchTouchEvent(event);
		} else if (top() != null) {
			top().dispatchTouchEvent(event);
		}
		// The event is recycled once dispatched, since it came from MotionEvent.obtain.
		event.recycle();
	}

	private void pass(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private void start(Intent intent) {
		Class<? extends Activity> type;
		try {
			// Only explicit intents naming a class can be started here. An unknown class name
			// becomes an IllegalStateException.
			type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
		ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
		// The order follows Android's: the old top pauses, the new activity is created, started
		// and resumed, and only then does the old top stop.
		if (below != null) {
			below.pause();
		}
		stack.add(Robolectric.buildActivity(type, intent).setup());
		if (below != null) {
			below.stop();
		}
	}

	/** Runs what is due, starts the activities asked for and closes the finished ones. */
	private void settle() {
		// Capped at 20 rounds, so a game that keeps starting or finishing activities can't hang a
		// test. A round with no change ends the loop early.
		for (int round = 0; round < 20; round++) {
			shadowOf(Looper.getMainLooper()).idle();
			boolean changed = false;
			Intent intent;
			while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
				changed = true;
				// Intents for classes inside the game's package are started here; all others are
				// recorded as opened and kept in opened.
				if (intent.getComponent() != null && intent.getComponent().getClassName().startsWith(PACKAGE)) {
					start(intent);
				} else {
					opened = intent;
					changes.add("opened " + intent.getAction() + (intent.getData() == null ? "" : " " + intent.getData()));
				}
			}
			// Walks down from the top so that removing an entry does not shift the ones still to
			// be checked.
			for (int i = stack.size() - 1; i >= 0; i--) {
				ActivityController<? extends Activity> controller = stack.get(i);
				if (controller.get().isFinishing()) {
					changed = true;
					boolean wasTop = i == stack.size() - 1;
					stack.remove(i);
					// Only the top activity is still resumed, so only it needs pause and stop. The
					// new top is then restarted and resumed, as after leaving a screen.
					if (wasTop) {
						controller.pause().stop();
					}
					controller.destroy();
					if (wasTop && !stack.isEmpty()) {
						stack.get(stack.size() - 1).restart().resume();
					}
				}
			}
			if (!changed) {
				break;
			}
		}
		report();
	}

	/** Hands out what changed since the last command. */
	private List<String> flush() {
		List<String> result = new ArrayList<>(changes);
		changes.clear();
		return result;
	}

	private void report() {
		if (top() != shownActivity) {
			shownActivity = top();
			changes.add("activity " + (shownActivity == null ? "none" : shownActivity.getClass().getSimpleName()));
		}
		Scene scene = scene();
		// A scene change is reported only while a game activity is on top; shownScene is updated
		// even when it is null.
		if (scene != null && scene != shownScene) {
			changes.add("scene " + name(scene));
		}
		shownScene = scene;
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			boolean showing = dialog.isShowing();
			// Only AlertDialogs are described, and only on the poll where they first show.
			if (showing && !dialogsShowing.contains(dialog) && dialog instanceof AlertDialog) {
				changes.add(describe((AlertDialog) dialog));
			}
			if (showing) {
				dialogsShowing.add(dialog);
			} else {
				dialogsShowing.remove(dialog);
			}
		}
		List<Toast> toasts = shadowOf(app).getShownToasts();
		for (; toastsSeen < toasts.size(); toastsSeen++) {
			changes.add("toast \"" + ReflectionHelpers.getField(shadowOf(toasts.get(toastsSeen)), "text") + "\"");
		}
		List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
		for (; logsSeen < logs.size(); logsSeen++) {
			ShadowLog.LogItem item = logs.get(logsSeen);
			// Sounds and music are read from log lines tagged "Sound" and "Music"; ".ogg" is
			// dropped from sound names.
			if (item.tag.equals("Sound")) {
				changes.add("sound " + item.msg.replace(".ogg", ""));
			} else if (item.tag.equals("Music")) {
				changes.add("music " + item.msg);
			}
		}
		if (top() instanceof Eating) {
			MediaPlayer player = panel().EatSound;
			ShadowMediaPlayer.State state = shadowOf(player).getState();
			// Reported only when the state changes into STARTED, which makes each new start of the
			// eating sound one line.
			if (state == ShadowMediaPlayer.State.STARTED && playerStates.get(player) != state) {
				changes.add("sound eat");
			}
			playerStates.put(player, state);
		}
	}

	private static String describe(AlertDialog dialog) {
		StringBuilder buttons = new StringBuilder();
		// Buttons are listed in the order positive, neutral, negative, which is the order of the
		// bracketed lists the tests compare.
		for (int which : new int[] { AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEUTRAL, AlertDialog.BUTTON_NEGATIVE }) {
			Button b = dialog.getButton(which);
			if (b != null && b.getVisibility() == View.VISIBLE) {
				buttons.append(buttons.length() == 0 ? "" : ", ").append(b.getText());
			}
		}
		return "dialog \"" + shadowOf(dialog).getMessage() + "\" [" + buttons + "]";
	}

	private static String name(Scene scene) {
		Class<?> type = scene.getClass();
		// Scenes built as anonymous subclasses are named after their first named superclass.
		while (type.isAnonymousClass()) {
			type = type.getSuperclass();
		}
		return type.getSimpleName();
	}

	/** The first shown view in the tree that passes the test. */
	private static View find(View view, Predicate<View> test) {
		// Depth-first with a parent checked before its children. A hidden view can still lead to
		// matches below it only if they count as shown, and isShown is false for them when an
		// ancestor is hidden.
		if (view.isShown() && test.test(view)) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), test);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static void listViews(View view, List<String> lines) {
		if (!view.isShown()) {
			return;
		}
		// Only leaf views are listed; groups with children are walked through. A hidden view ends
		// the walk for its subtree.
		if (view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				listViews(((ViewGroup) view).getChildAt(i), lines);
			}
			return;
		}
		Rect r = new Rect();
		view.getGlobalVisibleRect(r);
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		lines.add(String.format(Locale.ROOT, "  %s%s rect=%d,%d,%d,%d", view.getClass().getSimpleName(), text,
				r.left, r.top, r.right, r.bottom));
	}
}
