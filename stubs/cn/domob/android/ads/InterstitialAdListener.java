/* Stand-in for Domob's interstitial callbacks. */
package cn.domob.android.ads;

public interface InterstitialAdListener {
	void onInterstitialAdReady();

	void onInterstitialAdClicked(InterstitialAd ad);

	void onInterstitialAdFailed(ErrorCode error);

	void onInterstitialAdPresent();

	void onInterstitialAdDismiss();

	void onLandingPageOpen();

	void onLandingPageClose();

	void onInterstitialAdLeaveApplication();
}
