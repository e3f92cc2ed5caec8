/*
 * Calls two adapters directly, with no screen or activity, and the test passes only if neither
 * throws. The bid adapter's connect-failure callback gets a null first argument, and after
 * handle() the fill adapter must leave its static interstitialAd null.
 */
package com.galribex.screen.interstitial.adapters;

import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.ref.SoftReference;

/** The interstitial adapters of the bundled ad SDK once their screen is gone. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialAdaptersTest {

	@Test
	public void aFailureOrRequestWithoutItsScreenIsDropped() {
		new AdSdkBidInterstitialAdapter().onConnectFailed(null, "timeout");

		AdSdkInterstitialAdapter fill = new AdSdkInterstitialAdapter();
		// The screen reference is empty from the start, as it would be after the screen was
		// collected.
		fill.interstitialScreenRef = new SoftReference(null);
		fill.handle();
		assertNull(AdSdkInterstitialAdapter.interstitialAd);
	}
}
