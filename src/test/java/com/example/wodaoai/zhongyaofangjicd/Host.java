/*
 * Gives the tests their hooks into the Robolectric host. It installs the asset database as a
 * finished first start would. It runs the main looper until a condition holds, takes the
 * activities the app started and starts them, and replays finger gestures on lists. Every wait
 * goes through until, which idles the main looper between checks so that background work posting
 * back to it can land.
 */
package com.example.wodaoai.zhongyaofangjicd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** What the tests need of the host: the installed database, the main looper, started screens. */
public class Host {

	/** Puts the shipped asset database where the app opens it, as a finished first start leaves it. */
	public static Application installDatabase() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The path must match the name the app opens, and the copy replaces any file left by an
		// earlier test.
		File target = app.getDatabasePath("fangjicidian.db");
		target.getParentFile().mkdirs();
		try (InputStream in = app.getAssets().open("fangjicidian.db")) {
			Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		return app;
	}

	/** Runs the main looper until the condition holds, while background tasks finish. */
	public static void until(BooleanSupplier done) throws InterruptedException {
		// Up to 500 rounds of idle, check and 10 ms sleep, about five seconds plus idle time,
		// before failing with "timed out". The condition is checked only after each idle, so a
		// condition that already holds still costs one idle.
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			Thread.sleep(10);
		}
		throw new AssertionError("timed out");
	}

	/** The next activity started by the app. */
	public static Intent nextStarted() throws InterruptedException {
		Application app = RuntimeEnvironment.getApplication();
		// A one-element array lets the lambda store the intent it polled. getNextStartedActivity
		// removes the intent it returns, so successive calls yield started activities in order.
		Intent[] next = new Intent[1];
		until(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
		return next[0];
	}

	/** Starts the activity that an intent names, as the system would. */
	public static <T extends Activity> T open(Intent intent) {
		try {
			// The component class name must be set on the intent. A class that cannot be loaded
			// surfaces as a test failure. setup() takes the activity through create, start and
			// resume.
			Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
			return Robolectric.buildActivity(type, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Taps a tab's radio button in the menu and shows the activity that tab then holds. */
	public static Activity openTab(MenuActivity menu, RadioButton radio) {
		// The click checks the radio, and the menu switches its tab host in response before
		// currentTab reads it.
		radio.performClick();
		return currentTab(menu);
	}

	/** The activity the menu's current tab holds, started from the tab's intent as the tab host would. */
	public static Activity currentTab(MenuActivity menu) {
		return open(shadowOf(shadowOf(menu.tabHost).getCurrentTabSpec()).getContentAsIntent());
	}

	/** Moves a finger over the view through the points, a frame passing between events. */
	private static void drag(View view, float[] xs, float[] ys) {
		long down = SystemClock.uptimeMillis();
		for (int i = 0; i < xs.length; i++) {
			// The first point is DOWN, the last is UP, and every point between is MOVE. With two
			// points there is no MOVE at all.
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xs.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			// Every event shares the same down time and is stamped 20 ms after the one before. The
			// looper is then advanced by the same 20 ms, so timing-based gesture handling sees a
			// consistent clock.
			MotionEvent event = MotionEvent.obtain(down, down + 20 * i, action, xs[i], ys[i], 0);
			view.dispatchTouchEvent(event);
			event.recycle();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
	}

	/** Swipes a visible row of the list to the right with a finger, as a person removes it. */
	public static void swipe(ListView list, int row) {
		shadowOf(Looper.getMainLooper()).idle();
		// Child indexes count from the first visible row, so the row must be on screen or child is
		// null. The finger runs along the row's vertical middle from x 20 to 90% of the list's
		// width.
		View child = list.getChildAt(row - list.getFirstVisiblePosition());
		float y = child.getTop() + child.getHeight() / 2f;
		drag(list, new float[] {20, 40, 80, list.getWidth() * 0.5f, list.getWidth() * 0.9f}, new float[] {y, y, y, y, y});
	}

	/** Pulls the list down from its top with a finger and lets go. */
	public static void pull(ListView list) {
		shadowOf(Looper.getMainLooper()).idle();
		float x = list.getWidth() / 2f;
		// The finger moves down the horizontal centre from y 10 to 360. It rests at 360 for one
		// MOVE before the UP is sent there.
		drag(list, new float[] {x, x, x, x, x, x}, new float[] {10, 60, 160, 260, 360, 360});
	}
}
