/*
 * A new listener is given to the SDK on each adapter.show(). It reports an impression when the
 * spot appears and passes a failure on to the screen in adapter.interstitialScreenRef.
 */
package com.galribex.screen.interstitial.adapters;

import com.galribex.AdConfig;
import com.galribex.AdMode;
import com.galribex.screen.AdScreenManager;
import com.galribex.screen.interstitial.InterstitialScreen;
import com.galribex.common.AdLog;

class YoumiAdListener implements net.youmi.android.spot.SpotListener {

	final YoumiInterstitialAdapter adapter;

	YoumiAdListener(YoumiInterstitialAdapter adapter) {

		this.adapter = adapter;
	}

	@Override
	public void onShown() {

		// The tracker is stored on the adapter, so listeners from later show() calls reuse it.
		if (adapter.tracker == null) {
			adapter.tracker = new AdScreenManager((InterstitialScreen) adapter.interstitialScreenRef.get());
		}
		adapter.tracker.reportImpression(adapter.ration);
	}

	@Override
	public void onFailed() {
		AdLog.info("onFailedToReceiveFullScreenAd");
		if (AdConfig.getRunMode() != AdMode.TEST
				|| adapter.interstitialScreenRef != null) {
			((InterstitialScreen) adapter.interstitialScreenRef.get()).onAdFailed();
		}
	}
}
