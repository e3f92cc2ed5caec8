/* Stand-in for Baidu's interstitial callbacks: ready, clicked, failed, shown, closed. */
package com.baidu.mobads;

public interface InterstitialAdListener {
	void onAdReady();

	void onAdClick(InterstitialAd ad);

	void onAdFailed(String error);

	void onAdPresent();

	void onAdDismissed();
}
