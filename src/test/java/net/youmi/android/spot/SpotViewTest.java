/*
 * Builds two spot views on one activity, with the spot load timeout set to 1000 and one shared
 * listener that records the thread of each onFailed call. Only the view never told its page
 * finished may time out. The timed-out view's webView becomes null while the loaded one keeps its
 * webView. Exactly one failure arrives, on the main looper's thread.
 */
package net.youmi.android.spot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.os.Looper;

import com.example.wodaoai.zhongyaofangjicd.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The spot ad view of the bundled Youmi SDK and its load timeout. */
@RunWith(RobolectricTestRunner.class)
public class SpotViewTest {

	@Test
	public void onlyASpotWhosePageDidNotLoadFailsAndOnTheMainThread() throws Exception {
		// loadTimeout is a static field of SpotManager, so it is set before either view is built.
		SpotManager.loadTimeout = 1000;
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		List<Thread> failures = new ArrayList<Thread>();
		SpotListener listener = new SpotListener() {
			public void onShown() {
			}

			public void onFailed() {
				failures.add(Thread.currentThread());
			}
		};
		SpotView loaded = new SpotView(activity, 300, 200, "about:blank", "slot");
		loaded.setSpotDialogLinster(listener);
		// Reporting the page as finished on the first view is what keeps it from failing.
		loaded.onPageFinished(loaded.webView, "about:blank");
		SpotView timedOut = new SpotView(activity, 300, 200, "about:blank", "slot");
		timedOut.setSpotDialogLinster(listener);

		// Host.until is given, as its condition, the timed-out view's webView becoming null.
		Host.until(() -> timedOut.webView == null);
		assertNotNull(loaded.webView);
		assertEquals(1, failures.size());
		// The one failure must have been delivered on the main thread, not on a background thread.
		assertSame(Looper.getMainLooper().getThread(), failures.get(0));
	}
}
