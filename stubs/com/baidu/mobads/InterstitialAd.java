/* Stand-in for Baidu's interstitial ad: loads and shows nothing. */
package com.baidu.mobads;

import android.app.Activity;
import android.content.Context;

public class InterstitialAd {
	public InterstitialAd(Context context) {
	}

	public void setListener(InterstitialAdListener listener) {
	}

	public void loadAd() {
	}

	public void showAd(Activity activity) {
	}
}
