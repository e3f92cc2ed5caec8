/* Stand-in for Baidu's interstitial ad: loads and shows nothing. */
package com.baidu.mobads;

import android.app.Activity;
import android.content.Context;

public class InterstitialAd {
	public InterstitialAd(Context context) {
	}

	public void a(InterstitialAdListener listener) {
	}

	public void a() {
	}

	public void a(Activity activity) {
	}
}
