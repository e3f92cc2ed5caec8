/*
 * Stand-in for the ad SDK's screen manager: keeps the activity, screen and listener it is given;
 * rations are neither loaded nor reported, as no ad service is reached.
 */
package com.galribex.screen;

import android.app.Activity;

import com.galribex.listener.AdViewListener;
import com.galribex.model.Ration;
import com.galribex.screen.adapter.RotatingAdScreen;
import com.galribex.screen.interstitial.InterstitialScreen;

public class AdScreenManager {
	private static final AdScreenManager instance = new AdScreenManager();
	private Activity activity;
	private RotatingAdScreen screen;
	private InterstitialScreen interstitialScreen;
	private AdViewListener adViewListener;

	public static AdScreenManager getInstance() {
		return instance;
	}

	private AdScreenManager() {
	}

	public AdScreenManager(RotatingAdScreen screen) {
		this.screen = screen;
	}

	public AdScreenManager(InterstitialScreen screen) {
		this.interstitialScreen = screen;
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public void registerScreen(RotatingAdScreen screen) {
		this.screen = screen;
	}

	public AdViewListener getAdViewListener() {
		return adViewListener;
	}

	public void onRationLoaded(int adViewId, String message, int type) {
	}

	public void onRationFailed(int adViewId, String message, int type) {
	}

	public void loadRation(Ration ration) {
	}

	public void openRation(Ration ration) {
	}

	public void reportImpression(Ration ration) {
	}

	public void reportClick(Ration ration) {
	}
}
