package com.ads.webview;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Message;
import android.widget.RelativeLayout;

import com.selrorio.model.AppConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The interstitial and splash views of the bundled ad SDK, with no ad server behind them. */
@RunWith(RobolectricTestRunner.class)
public class InstlViewTest {
	private Activity activity;

	@Before
	public void openActivity() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	private InstlView interstitial(int rank, String icon) {
		InstlView view = new InstlView(activity, "key", 998, 1, true, false);
		view.currentAd = new AppConfig();
		view.currentAd.setRank(rank);
		view.currentAd.setStyle("");
		view.currentAd.setColor(icon);
		return view;
	}

	@Test
	public void anAdWithoutItsImageIsRefusedAndShowsNoDialog() {
		// a mixed ad whose icon is in no cache
		assertFalse(interstitial(2, "no-such-icon").validateAd(null));

		// an image ad without its image
		InstlView view = interstitial(0, null);
		view.onAdReady(view);
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void splashWithoutItsImageViewStillSchedulesItsClose() {
		SpreadView spread = new SpreadView(activity, "key", new RelativeLayout(activity), 997, false);
		spread.adImage = null;
		Message preload = new Message();
		preload.what = 3;
		spread.handler.handleMessage(preload);
		assertTrue(spread.handler.hasMessages(2));
	}
}
