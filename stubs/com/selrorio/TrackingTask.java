/*
 * Stand-in for the ad network's report and request task: no ad server is reached, so the request
 * is only logged.
 */
package com.selrorio;

import android.util.Log;

public class TrackingTask implements Runnable {
	private final String params;
	private final String url;

	public TrackingTask(String params, String url, boolean post) {
		this.params = params;
		this.url = url;
	}

	@Override
	public void run() {
		Log.d("AdFill", "not sent: " + url + "?" + params);
	}
}
