/*
 * Registers type id 2 and acts as its own SDK listener. handle() takes the activity from the
 * attached screen and creates an ad with the ration's appId and accessKey. It then sets this
 * object as the listener and starts loading. When the ad is ready, the screen is told of the
 * receipt. If AdAdapter.enabled is set, the flag is cleared and show() runs at once. Clicks report
 * through a tracker, and a dismiss closes the screen's ad.
 */
package com.galribex.screen.interstitial.adapters;

import android.app.Activity;
import android.content.Context;

import cn.domob.android.ads.ErrorCode;
import cn.domob.android.ads.InterstitialAd;
import cn.domob.android.ads.InterstitialAdListener;

import com.galribex.AdConfig;
import com.galribex.AdMode;
import com.galribex.AdRegistry;
import com.galribex.adapter.AdAdapter;
import com.galribex.screen.AdScreenManager;
import com.galribex.screen.interstitial.InterstitialScreen;
import com.galribex.common.AdLog;
import com.galribex.model.Ration;

public class DomobInterstitialAdapter extends AdAdapter implements InterstitialAdListener {

	public static void register(AdRegistry registry) {
		try {
			if (Class.forName("cn.domob.android.ads.InterstitialAd") != null) {
				registry.registerAdapter(getAdTypeId(), DomobInterstitialAdapter.class);
			}
		} catch (ClassNotFoundException e) {

		}
	}

	private static int getAdTypeId() {
		return 2;
	}

	InterstitialAd interstitialAd = null;
	/**
	 * Set when an ad arrives and cleared only when it is shown at once; nothing else in this class
	 * reads it.
	 */
	private boolean adReady = false;
	/**
	 * Stored on attach and used by show() to display the ad.
	 */
	Context context;
	AdScreenManager tracker;

	@Override
	public void onInterstitialAdReady() {
		// 广告加载成功，可以在此处更新UI
		AdLog.info("Domob insert , AdReady");
		adReady = true;
		((InterstitialScreen) interstitialScreenRef.get()).onAdReceived(ration.type, null);
		if (AdAdapter.enabled) {
			adReady = false;
			AdAdapter.enabled = false;
			show();
		}
	}

	@Override
	public void onInterstitialAdClicked(InterstitialAd ad) {
		// 广告被用户点击时调用
		AdLog.info("Domob onDomobAdClicked");
		if (interstitialScreenRef != null) {
			// Reused across clicks once created, and also replaced by every show().
			if (tracker == null) {
				tracker = new AdScreenManager(
						(InterstitialScreen) interstitialScreenRef.get());
			}
			tracker.reportClick(ration);
		}
	}

	@Override
	public void onInterstitialAdFailed(ErrorCode error) {
		// 请求广告发生错误时调用
		AdLog.info("DomobInterstitialAd onInterstitialAdFailed");
		if (AdConfig.getRunMode() != AdMode.TEST
				|| interstitialScreenRef != null) {
			((InterstitialScreen) interstitialScreenRef.get()).onAdFailed();
		}
	}

	@Override
	public void onInterstitialAdPresent() {
		// 插播广告展示时调用
		AdLog.info("AdPresent is domob");
	}

	@Override
	public void onInterstitialAdDismiss() {
		// 插播广告结束时调用
		AdLog.info("Domob Dismiss, Enter next ad");
		((InterstitialScreen) interstitialScreenRef.get()).onAdClosed();
	}

	@Override
	public void onLandingPageOpen() {
	}

	@Override
	public void onLandingPageClose() {
		// 用户非应用内广告落地结束，重新回到应用时调用
		AdLog.info("Domob onLandingPageClose");
	}

	@Override
	public void onInterstitialAdLeaveApplication() {
		// 用户点击后准备进入非应用内广告落地时调用
		AdLog.info("DomobInterstitialAd onDomobLeaveApplication");
	}

	@Override
	public void onInterstitialScreenAttached(InterstitialScreen interstitialScreen, Ration ration) {
		context = interstitialScreen.activity;
	}

	/**
	 * Unlike the click path, this always builds a new tracker before reporting the impression. If
	 * there is no screen reference, the ad is still shown but no impression is counted.
	 */
	public void show() {
		interstitialAd.showInterstitialAd(context);
		if (interstitialScreenRef != null) {
			tracker = new AdScreenManager(
					(InterstitialScreen) interstitialScreenRef.get());
			tracker.reportImpression(ration);
		}
	}

	@Override
	public void handle() {
		AdLog.info("Into DomobInterstitialAd");
		// Nothing is requested when there is no screen reference or the screen has no activity.
		if (interstitialScreenRef != null) {
			Activity activity = ((InterstitialScreen) interstitialScreenRef
					.get()).activity;
			if (activity != null) {
				interstitialAd = new InterstitialAd(activity, ration.appId,
						ration.accessKey);
				if (interstitialAd != null) {
					interstitialAd.setInterstitialAdListener(this);
					interstitialAd.loadInterstitialAd();
				}
			}
		}
	}
}
