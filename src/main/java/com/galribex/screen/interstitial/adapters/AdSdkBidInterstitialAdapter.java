/*
 * Plugs a bid interstitial into the adapter registry under type id 998 and passes its callbacks on
 * to the attached InterstitialScreen. Attaching a screen stores its activity as the context.
 * handle() then builds a new InstlView with that context and the screen's app key, and registers
 * this object as its listener. The view later calls onReceivedAd, onConnectFailed, onAdClicked or
 * onAdClose. Showing happens right away on receipt only when the shared AdAdapter.enabled flag is
 * set; otherwise the caller shows the dialog view given to onAdReceived.
 */
package com.galribex.screen.interstitial.adapters;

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
 * Insert Bid AdAdapter based AdSdk Plantform
 */
public class AdSdkBidInterstitialAdapter extends AdAdapter implements AdCallback {
	
	public static AdCallback listener = null;
	private Context context = null;
	/**
	 * Static, so it is shared by every instance of this class; each handle() or onReceivedAd
	 * replaces it, and show() acts on the latest one.
	 */
	public static com.ads.webview.InstlView interstitialAd = null;
	public static HashMap extras = null;
	private boolean adReceived = false;
	private AdScreenManager tracker;

	private static int getAdTypeId() {
		return 998;
	}
	
	/**
	 * Registers only when a class of that exact name can be loaded; a ClassNotFoundException is
	 * swallowed and the adapter stays unregistered.
	 */
	public static void register(AdRegistry registry) {
		try {
			if (Class.forName("com.b.b.a") != null) {
				registry.registerAdapter(getAdTypeId(),
						AdSdkBidInterstitialAdapter.class);
			}
		} catch (ClassNotFoundException e) {
		}
	}

	/**
	 * The context may be null, because onReceivedAd calls show(null). The impression is reported
	 * before display, so it is counted even if showDialog returns false.
	 */
	public void show(Context context) {
		if (tracker == null) {
			tracker = new AdScreenManager((InterstitialScreen) interstitialScreenRef.get());
		}
		tracker.reportImpression(ration);
		boolean isDialog = interstitialAd.showDialog(context);
		if (isDialog) {
			((InterstitialScreen) interstitialScreenRef.get()).onAdShown();
		}
	}
		
	@Override
	public void onInterstitialScreenAttached(InterstitialScreen interstitialScreen, Ration ration) {
		context = interstitialScreen.activity;
	}

	@Override
	public void onReceivedAd(AdBannerView adView) {
		AdLog.debug("onReceivedAd");
		adReceived = true;
		// The callback's view is stored statically so that a later show() can display the ad that
		// was received.
		interstitialAd = (com.ads.webview.InstlView) adView;
		interstitialAd.showAd(adView.currentAd);
		((InterstitialScreen) interstitialScreenRef.get())
		.onAdReceived(ration.type, interstitialAd.getDialogView());
		// The shared flag is cleared here, so a later receipt does not show on its own until the
		// flag is set again. An automatic show happens only with UNSPECIFIED orientation.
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
		// A click can come before any show(), so the tracker is built here when it is missing.
		if(tracker == null && interstitialScreenRef != null) {
			tracker = new AdScreenManager((InterstitialScreen)interstitialScreenRef.get());
		}
		if(tracker != null) {
			tracker.reportClick(ration);
		}
		// A click also ends the screen's ad. If the screen reference has been cleared, the null
		// dereference is caught and ignored.
		try {
			((InterstitialScreen) interstitialScreenRef
					.get()).onAdClosed();
		} catch (Exception e) {}
	}

	@Override
	public void onAdClose(AdBannerView adView) {
		AdLog.debug("onAdClose");
		((InterstitialScreen) interstitialScreenRef
				.get()).onAdClosed();
	}

	@Override
	public void handle() {
		AdLog.debug("Into AdBid");
		InterstitialScreen screen = (InterstitialScreen) interstitialScreenRef.get();
		if (screen != null) {
			// The two branches differ only in the last constructor argument, which is true in TEST
			// run mode. The fifth argument is true only when the close mode is CANCLOSED.
			if(AdConfig.getRunMode() == AdMode.TEST) {
				interstitialAd = new com.ads.webview.InstlView(context,
					screen.appKey, 998, 1,
					AdConfig.getCloseMode() == CloseMode.CANCLOSED, true);
			} else {
				interstitialAd = new com.ads.webview.InstlView(context,
						screen.appKey, 998, 1,
						AdConfig.getCloseMode() == CloseMode.CANCLOSED, false);
			}
			interstitialAd.setInstlAdListener(this);
		}		
	}
}
