/*
 * Stand-in for the ad network's ad request task (one class under both names the SDK sources use):
 * no ad server is reached, so no ad is ever delivered to the view.
 */
package com.selrorio;

import android.util.Log;

public class AdLoadTask implements Runnable {
	private final String request;

	public AdLoadTask(AdBannerView view, String params, String url) {
		request = url + "?" + params;
	}

	public AdLoadTask(AdBannerView view, String params, String url, int type) {
		request = url + "?" + params;
	}

	public AdLoadTask(AdBannerView view, String cachedJson, int type) {
		request = "cached";
	}

	@Override
	public void run() {
		Log.d("AdFill", "no ad: " + request);
	}
}
