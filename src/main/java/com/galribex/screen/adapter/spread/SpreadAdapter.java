/*
 * Bridges spread SDK callbacks to a RotatingAdScreen under spread id 997. handle builds a
 * SpreadView tied to the screen and sets this adapter as its listener. Received and clicked events
 * then go to the screen's listener and to a RotatingAdHandler created on first use, while failures
 * and closes go to the screen. It differs from RtbSpreadAdapter in the id and in checking that the
 * screen reference still holds a screen before a failure or a close.
 */
package com.galribex.screen.adapter.spread;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.selrorio.AdBannerView;
import com.ads.webview.SpreadView;
import com.adsdk.listener.AdCallback;
import com.galribex.AdConfig;
import com.galribex.AdMode;
import com.galribex.AdRegistry;
import com.galribex.adapter.AdAdapter;
import com.galribex.common.AdLog;
import com.galribex.model.Ration;
import com.galribex.screen.adapter.RotatingAdHandler;
import com.galribex.screen.adapter.RotatingAdScreen;
import com.galribex.screen.interstitial.InterstitialScreen;

public class SpreadAdapter extends AdAdapter implements AdCallback {

	/**
	 * The id used for registration. handle passes the literal 997 to SpreadView, so the two must
	 * be changed together.
	 */
	private static int getSpreadId() {
		return 997;
	}	
	
	/**
	 * Created on the first received or clicked event and reused after that, bound to the screen
	 * referenced at that moment.
	 */
	private RotatingAdHandler adScreenHandler;
	
	// Registers only when the spread SDK class is on the classpath
	public static void registerAdapter(AdRegistry adRegistry) {
		try {
			// Class.forName throws ClassNotFoundException when the class is absent, and the empty
			// catch turns that into a silently skipped registration.
			if (Class.forName("com.b.b.k") != null) {
				adRegistry.register(getSpreadId(), SpreadAdapter.class);
			}
		} catch (ClassNotFoundException e) {
		}

	}

	@Override
	public void onInterstitialScreenAttached(InterstitialScreen interstitialScreen,
			Ration ration) {
	}

	@Override
	public void handleReceivedAd(AdBannerView adBannerView) {
		try {
			// The listener gets the banner view before the handler records the load of this
			// adapter's ration.
			AdLog.debug("onReceivedAd");
			((RotatingAdScreen)bannerScreenRef.get()).notifyReceived(adBannerView);
			if (adScreenHandler == null) {
				adScreenHandler = new RotatingAdHandler((RotatingAdScreen)bannerScreenRef.get());
			}
			adScreenHandler.loadRation(ration);
		} catch (Exception ex) {
			// Exceptions, such as a failed cast or a cleared screen reference, are printed and
			// kept from reaching the SDK caller.
			ex.printStackTrace();
		}		
	}
	@Override
	public void handleAdClicked(AdBannerView adBannerView) {
		AdLog.debug("onAdClicked");
		// With no screen reference the click is ignored. The handler is also created here when no
		// ad was received first.
		if (bannerScreenRef != null) {
			if (adScreenHandler == null) {
				adScreenHandler = new RotatingAdHandler((RotatingAdScreen)bannerScreenRef.get());
			}
			adScreenHandler.openRation(ration);
		}
	}
	@Override
	public void handleConnectFailed(AdBannerView adBannerView, String msg) {
		AdLog.debug("onConnectFailed:" + msg);
		// A failure is dropped when the screen is gone. Otherwise the screen's retryAd runs
		// instead of an error report.
		if (bannerScreenRef != null && bannerScreenRef.get() != null) {
			((RotatingAdScreen)bannerScreenRef.get()).retryAd();
		}
	}
	@Override
	public void handleAdClose(AdBannerView adBannerView) {
		AdLog.debug("onAdClose");
		// A close is forwarded only while the screen still exists, and it reaches the listener as
		// onAdCollapsed.
		if (bannerScreenRef != null && bannerScreenRef.get() != null) {
			((RotatingAdScreen)bannerScreenRef.get()).notifyAdClosed();
		}
	}
	
	// Builds the spread view for the current screen and listens to its events
	@Override
	public void handle() {
		// Nothing is built when the screen reference is cleared or the screen has no activity.
		final RotatingAdScreen adScreen = (RotatingAdScreen) bannerScreenRef.get();
		if (adScreen != null) {
			Activity activity = adScreen.activity;
			if (activity != null) {
				// The last argument is true only when the configured ad mode is TEST.
				SpreadView view = new SpreadView(activity,
						adScreen.posX, (View) adScreen.adViewRef.get(), 997,
						AdConfig.getMode() == AdMode.TEST);
				// The icon is taken from the screen's soft reference and skipped once that
				// reference has been cleared.
				if (adScreen.getImageRef() != null
						&& adScreen.getImageRef().get() != null) {
					view.setIcon((Drawable) adScreen.getImageRef().get());
				}
				if (adScreen.getBackground() != null
						&& adScreen.getBackground() != null) {
					view.getRootLayout().setBackgroundDrawable(
							adScreen.getBackground());
				}
				// From here the view's events reach the handle methods of this adapter.
				view.setSpreadAdListener(this);
			}
		}
	}	
}
