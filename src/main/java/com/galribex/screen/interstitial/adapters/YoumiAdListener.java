package com.galribex.screen.interstitial.adapters;

import com.galribex.AdConfig;
import com.galribex.AdMode;
import com.galribex.screen.AdScreenManager;
import com.galribex.screen.interstitial.InterstitialScreen;
import com.galribex.common.AdLog;

class YoumiAdListener implements net.youmi.android.spot.SpotListener {

	final YoumiInterstitialAdapter outer;

	YoumiAdListener(YoumiInterstitialAdapter yi) {

		outer = yi;
	}

	@Override
	public void onShown() {

		// Runs when the ad is displayed; the tracker is created lazily.
		if (outer.tracker == null) {
			outer.tracker = new AdScreenManager((InterstitialScreen) outer.interstitialScreenRef.get());
		}
		outer.tracker.reportImpression(outer.ration);
	}

	@Override
	public void onFailed() {
		AdLog.info("onFailedToReceiveFullScreenAd");
		// Outside test mode the failure is always forwarded to the screen.
		if (AdConfig.getRunMode() != AdMode.TEST
				|| outer.interstitialScreenRef != null) {
			((InterstitialScreen) outer.interstitialScreenRef.get()).onAdFailed();
		}
	}
}
