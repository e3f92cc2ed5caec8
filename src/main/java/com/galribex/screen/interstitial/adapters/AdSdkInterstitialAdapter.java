/*
 * Registers a web-view interstitial under type id 997 and relays its callbacks to the attached
 * InterstitialScreen. onInterstitialScreenAttached stores the screen's activity, which handle()
 * passes to a new InstlView together with the screen's app key. The view then reports back through
 * onReceivedAd, onConnectFailed, onAdClicked and onAdClose. On receipt the ad is shown right away
 * only if AdAdapter.enabled is set and the orientation is UNSPECIFIED. Otherwise the screen gets
 * the dialog view and decides when to show it.
 */
package com.galribex.screen.interstitial.adapters;

import android.app.Activity;
import android.content.Context;

import com.selrorio.AdBannerView;
import com.adsdk.listener.AdCallback;
import com.selrorio.ads.AdUtils;
import com.galribex.AdConfig;
import com.galribex.AdMode;
import com.galribex.AdRegistry;
import com.galribex.CloseMode;
import com.galribex.Orientation;
import com.galribex.adapter.AdAdapter;
import com.galribex.screen.AdScreenManager;
import com.galribex.screen.interstitial.InterstitialScreen;
import com.galribex.common.AdLog;
import com.galribex.model.Ration;

import java.util.HashMap;

/**
 * Insert AdAdapter based AdSdk Plantform
 */
public class AdSdkInterstitialAdapter extends AdAdapter implements AdCallback {
	
	public static AdCallback listener = null;
	private Activity activity = null;
	/**
	 * Static and shared across instances; handle() and onReceivedAd overwrite it, and show() uses
	 * whichever view was stored last.
	 */
	public static com.ads.webview.InstlView interstitialAd = null;
	public static HashMap extras = null;
	private boolean adReceived = false;
	private AdScreenManager tracker;

	private static int getAdTypeId() {
		return 997;
	}
	
	/**
	 * Adds the adapter only if a class with that exact name loads; otherwise the exception is
	 * swallowed and nothing is registered.
	 */
	public static void register(AdRegistry registry) {
		try {
			if (Class.forName("com.b.b.a") != null) {
				registry.registerAdapter(getAdTypeId(),
						AdSdkInterstitialAdapter.class);
			}
		} catch (ClassNotFoundException e) {
		}
	}

	/**
	 * Called with a null context from onReceivedAd. The impression is reported first, so it counts
	 * even when showDialog returns false and onAdShown is skipped.
	 */
	public void show(Context context) {
		if (tracker == null) {
			tracker = new AdScreenManager((InterstitialScreen) interstitialScreenRef.get());
		}
		tracker.reportImpression(ration);
		boolean isDialog = interstitialAd.showDialog(context);
		if (isDialog) {
			// success show Dialog and execute successful action.
			((InterstitialScreen) interstitialScreenRef.get()).onAdShown();
		}
	}
		
	@Override
	public void onInterstitialScreenAttached(InterstitialScreen interstitialScreen, Ration ration) {
		activity = interstitialScreen.activity;
	}

	@Override
	public void onReceivedAd(AdBannerView adView) {
		AdLog.debug("onReceivedAd");
		interstitialAd = (com.ads.webview.InstlView) adView;
		adReceived = true;
		interstitialAd.showAd(adView.currentAd);
		((InterstitialScreen) interstitialScreenRef.get())
		.onAdReceived(ration.type, interstitialAd.getDialogView());
		// Clearing the shared flag stops the next receipt from auto-showing until something sets
		// it again.
		if(AdAdapter.enabled) {
			adReceived = false;
			AdAdapter.enabled = false;
			if(AdConfig.getOrientation() == Orientation.UNSPECIFIED) {
				show(null);
			} else {
				AdUtils.logInfo("You've setted USERCONTROL Mode,please care about onRecieved interface's result or handle getContentView() method");
			}
		}
	}

	@Override
	public void onConnectFailed(AdBannerView adView, String errorStr) {
		AdLog.debug("onConnectFailed:" + errorStr);
		// The failure is forwarded only to a screen that is still there.
		if (interstitialScreenRef != null && interstitialScreenRef.get() != null){
			((InterstitialScreen) interstitialScreenRef
				.get()).onAdFailed();
		}
	}

	@Override
	public void onAdClicked(AdBannerView adView) {
		AdLog.debug("onAdClicked");
		// With no screen reference, a click is neither tracked nor turned into a close.
		if (interstitialScreenRef != null) {
			if (tracker == null) {
				tracker = new AdScreenManager(
						(InterstitialScreen) interstitialScreenRef
								.get());
			}
			tracker.reportClick(ration);
			// A cleared soft screen reference yields null here; the resulting exception is
			// ignored.
			try {
				((InterstitialScreen) interstitialScreenRef
						.get()).onAdClosed();
			} catch (Exception e) {
			}
		}
	}

	@Override
	public void onAdClose(AdBannerView adView) {
		AdLog.debug("onAdClose");
		// Swallowing exceptions lets a close callback that arrives after the screen is gone pass
		// silently.
		try {
			((InterstitialScreen) interstitialScreenRef
					.get()).onAdClosed();
		} catch (Exception e) {
		}
	}

	@Override
	public void handle() {
		AdLog.debug("Into AdFill");
		InterstitialScreen screen = (InterstitialScreen) interstitialScreenRef
				.get();
		// Without a live screen no ad object is built and no listener is set.
		if (screen == null) {
			return;
		}
		
		// Only the last constructor argument changes, and it is true in TEST run mode. The fifth
		// argument is true only for the CANCLOSED close mode.
		if(AdConfig.getRunMode() == AdMode.TEST) {
			interstitialAd = new com.ads.webview.InstlView(activity,
				screen.appKey, 997, 1,
				AdConfig.getCloseMode() == CloseMode.CANCLOSED, true);
		} else {
			interstitialAd = new com.ads.webview.InstlView(activity,
					screen.appKey, 997, 1,
					AdConfig.getCloseMode() == CloseMode.CANCLOSED, false);
		}
		interstitialAd.setInstlAdListener(this);
		} 

}
