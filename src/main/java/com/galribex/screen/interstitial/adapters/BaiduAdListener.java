/*
 * Passes the SDK's interstitial events on to the screen in adapter.adRef, and reads and writes the
 * adapter's adReady, tracker and ration fields. onAdReady reports the receipt and, when
 * AdAdapter.enabled is set, clears that flag and calls adapter.show() at once.
 */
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
	final BaiduInterstitialAdapter adapter;

	BaiduAdListener(BaiduInterstitialAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onAdReady() {
		adapter.adReady=true;
		((InterstitialScreen)adapter.adRef.get()).onAdReceived(adapter.ration.type, null);
		if (AdAdapter.enabled) {
			adapter.adReady = false;
			AdAdapter.enabled = false;
			adapter.show();
		}
	}

	@Override
	public void onAdClick(InterstitialAd ad) {
		// The tracker lives on the adapter, so clicks and impressions share one instance once
		// either creates it.
		if (adapter.tracker == null) {
			adapter.tracker = new AdScreenManager(
					(InterstitialScreen) adapter.adRef.get());
		}
		adapter.tracker.reportClick(adapter.ration);
	}

	@Override
	public void onAdFailed(String errorCode) {
		AdLog.debug("baidu failure, ErrorCode=" + errorCode);
		if (AdConfig.getRunMode() != AdMode.TEST
				|| adapter.adRef != null) {
			((InterstitialScreen) adapter.adRef.get()).onAdFailed();
		}
	}

	/**
	 * Impressions are reported from adapter.show(), so nothing is done here.
	 */
	@Override
	public void onAdPresent() {
	}

	@Override
	public void onAdDismissed() {
		((InterstitialScreen) adapter.adRef.get())
				.onAdClosed();
	}
}
