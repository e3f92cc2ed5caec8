/*
 * Registers type id 4 when a class of that name can be loaded. Attaching a screen initializes the
 * SDK with the ration's appId and accessKey, plus a flag that is true only in TEST run mode.
 * handle() starts no load: it reports the ad as received right away, and if AdAdapter.enabled is
 * set it clears the flag and calls show(). show() gives the SDK a new YoumiAdListener, which
 * reports the impression.
 */
package com.galribex.screen.interstitial.adapters;

import android.content.Context;

import com.galribex.AdConfig;
import com.galribex.AdMode;
import com.galribex.AdRegistry;
import com.galribex.adapter.AdAdapter;
import com.galribex.screen.AdScreenManager;
import com.galribex.screen.interstitial.InterstitialScreen;
import com.galribex.model.Ration;

public class YoumiInterstitialAdapter extends AdAdapter {
	public static void register(AdRegistry registry) {
		try {
			if (Class.forName("net.youmi.android.j.b") != null) {
				registry.registerAdapter(getAdTypeId(),
						YoumiInterstitialAdapter.class);
			}
		} catch (ClassNotFoundException e) {

		}
	}

	private static int getAdTypeId() {
		return 4;
	}

	private Context context;
	public void show() {
		net.youmi.android.spot.SpotManager.getInstance(context).showSpot(new YoumiAdListener(this));
		}

	@Override
	public void onInterstitialScreenAttached(InterstitialScreen interstitialScreen, Ration ration) {
		context = interstitialScreen.activity;
		if (AdConfig.getRunMode() == AdMode.TEST) {
			net.youmi.android.AdManager.getInstance(context).init(ration.appId, ration.accessKey,
					true);
		} else {
			net.youmi.android.AdManager.getInstance(context).init(ration.appId, ration.accessKey,
					false);
		}

	}

	/**
	 * Package-private so that YoumiAdListener can create it and share it across show() calls.
	 */
	AdScreenManager tracker;

	@Override
	public void handle() {
		// Receipt is reported without waiting on any SDK callback, so a failure can only arrive
		// later through the listener's onFailed.
		adReady = true;
		((InterstitialScreen) interstitialScreenRef.get()).onAdReceived(
				ration.type, null);
		if (AdAdapter.enabled) {
			adReady = false;
			AdAdapter.enabled = false;
			show();
		}
	}

	private boolean adReady = false;
}
