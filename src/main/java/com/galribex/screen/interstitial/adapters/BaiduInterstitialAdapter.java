/*
 * Registers type id 23 when the SDK's listener class can be loaded, and runs one interstitial
 * request per handle() call. Attaching a screen keeps it in a SoftReference, stores its activity
 * and sets the app id and secret from the ration; this must happen before handle(). handle() then
 * makes a new ad object with a BaiduAdListener, which calls show() when the ad is ready and
 * AdAdapter.enabled is set.
 */
package com.galribex.screen.interstitial.adapters;

import android.app.Activity;

import com.baidu.mobads.AdService;
import com.baidu.mobads.InterstitialAd;
import com.galribex.AdRegistry;
import com.galribex.adapter.AdAdapter;
import com.galribex.screen.AdScreenManager;
import com.galribex.screen.interstitial.InterstitialScreen;
import com.galribex.model.Ration;

import java.lang.ref.SoftReference;

public class BaiduInterstitialAdapter extends AdAdapter {
	/**
	 * Soft, so the screen can be reclaimed under memory pressure, after which get() returns null.
	 */
	SoftReference adRef;

	private InterstitialAd interstitialAd;
	boolean adReady=false;
	private Activity activity;
	AdScreenManager tracker;
	public static void register(AdRegistry registry) {
		try {
			if (Class.forName("com.baidu.mobads.InterstitialAdListener") != null) {
				registry.registerAdapter(getAdTypeId(), BaiduInterstitialAdapter.class);
			}
		} catch (ClassNotFoundException e) {

		}
	}

	private static int getAdTypeId() {
		return 23;
	}

	/**
	 * Displays first and then reports the impression; the tracker is made on first use from the
	 * current screen.
	 */
	public void show() {
		interstitialAd.showAd(activity);
		if(tracker == null) {
			tracker = new AdScreenManager((InterstitialScreen)adRef.get());
		}
		tracker.reportImpression(ration);
	}

	@Override
	public void onInterstitialScreenAttached(InterstitialScreen screen, Ration ration) {
		adRef=new SoftReference(screen);

		activity = screen.activity;
		AdService.setChannelId("YOUR_CHANNEL_ID");
		com.baidu.mobads.AdView.setAppSid(activity, ration.appId);
		com.baidu.mobads.AdView.setAppSec(activity, ration.accessKey);
	}

	@Override
	public void handle() {
		// A fresh ad object is made per request, so show() needs handle() to have run first.
		interstitialAd=new InterstitialAd(activity);
		interstitialAd.setListener(new BaiduAdListener(this));

		interstitialAd.loadAd();
	}

}
