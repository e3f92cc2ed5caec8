/*
 * Stand-in for the ad SDK's splash ad. No ad service is reached: a request reports "no ad"
 * through the listener's onAdError, posted to the main thread as an answer would be.
 */
package com.galribex.screen;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

import com.galribex.listener.AdViewListener;

public class SpreadScreen {
	private AdViewListener listener;

	public SpreadScreen(Context context, String key, RelativeLayout container) {
	}

	public void setAdViewListener(AdViewListener listener) {
		this.listener = listener;
	}

	/** Requests the splash ad. */
	public void requestAd() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onAdError("no ad");
				}
			}
		});
	}
}
