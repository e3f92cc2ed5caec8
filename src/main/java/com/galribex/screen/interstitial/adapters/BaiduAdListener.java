package com.galribex.screen.interstitial.adapters;

import com.baidu.mobads.InterstitialAd;
import com.baidu.mobads.InterstitialAdListener;
import com.galribex.AdConfig;
import com.galribex.AdMode;
import com.galribex.adapter.AdAdapter;
import com.galribex.screen.AdScreenManager;
import com.galribex.screen.interstitial.InterstitialScreen;
import com.galribex.common.AdLog;

class BaiduAdListener implements InterstitialAdListener {
	final BaiduInterstitialAdapter outer;

	BaiduAdListener(BaiduInterstitialAdapter bi) {
		outer = bi;
	}

	@Override
	public void onAdReady() {
		// adReady stays true only when the shared enabled flag is off; otherwise the flag is
		// consumed and the ad shown at once.
		outer.adReady=true;
		((InterstitialScreen)outer.adRef.get()).onAdReceived(outer.ration.type, null);
		// AdAdapter.enabled is static and shared, so only one adapter can take the immediate show
		// per enable.
		if (AdAdapter.enabled) {
			outer.adReady = false;
			AdAdapter.enabled = false;
			outer.show();
		}
	}

	@Override
	public void onAdClick(InterstitialAd ad) {
		if (outer.tracker == null) {
			outer.tracker = new AdScreenManager(
					(InterstitialScreen) outer.adRef.get());
		}
		outer.tracker.reportClick(outer.ration);
	}

	@Override
	public void onAdFailed(String errorCode) {
		AdLog.debug("baidu failure, ErrorCode=" + errorCode);
		// In non-test mode the failure is always forwarded; in test mode only when a reference
		// exists.
		if (AdConfig.getRunMode() != AdMode.TEST
				|| outer.adRef != null) {
			((InterstitialScreen) outer.adRef.get()).onAdFailed();
		}
	}

	@Override
	public void onAdPresent() {
	}

	/**
	 * Closing the ad hands control back to the screen.
	 */
	@Override
	public void onAdDismissed() {
		((InterstitialScreen) outer.adRef.get())
				.onAdClosed();
	}
}
