/* Stand-in for Domob's interstitial ad: loads and shows nothing. */
package cn.domob.android.ads;

import android.app.Activity;
import android.content.Context;

public class InterstitialAd {
	public InterstitialAd(Activity activity, String publisherId, String slotId) {
	}

	public void setInterstitialAdListener(InterstitialAdListener listener) {
	}

	public void loadInterstitialAd() {
	}

	public void showInterstitialAd(Context context) {
	}
}
