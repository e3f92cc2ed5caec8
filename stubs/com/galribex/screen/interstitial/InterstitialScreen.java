/* Stand-in for the ad SDK's interstitial screen: holds its activity and key and shows no ad. */
package com.galribex.screen.interstitial;

import android.app.Activity;
import android.view.View;

import com.galribex.screen.AdScreenBase;

public class InterstitialScreen {
	public Activity activity;
	public String appKey;
	public AdScreenBase.AdListener interstitialListener = new AdScreenBase.AdListener() {
		public void onAdFailed(int code) {
		}
	};

	public InterstitialScreen(Activity activity, String appKey) {
		this.activity = activity;
		this.appKey = appKey;
	}

	public void rotateAd() {
	}

	public void onAdShown() {
	}

	public void onAdReceived(int type, View view) {
	}

	public void onAdFailed() {
	}

	public void onAdClosed() {
	}
}
