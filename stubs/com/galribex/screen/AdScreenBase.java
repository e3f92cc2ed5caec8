/*
 * Stand-in for the ad SDK's base of rotating ad screens: holds the screen's state; no ration is
 * ever picked, as no ad service sends any.
 */
package com.galribex.screen;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.galribex.model.Ration;

import java.lang.ref.Reference;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.concurrent.ScheduledExecutorService;

public abstract class AdScreenBase {
	/** Picks the next ad network entry. */
	public interface RationSelector {
		Ration pickNext();

		Ration pickPriority();

		Ration pickFallback();
	}

	/** Told of a failed ad. */
	public interface AdListener {
		void onAdFailed(int code);
	}

	public Activity activity;
	public String posX;
	public Reference<View> adViewRef;
	public SoftReference imageRef;
	public Drawable background;
	public Ration nextRation;
	public RationSelector rationSelector = new RationSelector() {
		public Ration pickNext() {
			return null;
		}

		public Ration pickPriority() {
			return null;
		}

		public Ration pickFallback() {
			return null;
		}
	};
	public Handler handler = new Handler(Looper.getMainLooper());
	public ScheduledExecutorService scheduler;
	public AdListener adListener = new AdListener() {
		public void onAdFailed(int code) {
		}
	};

	public AdScreenBase(Activity activity, String key, ViewGroup container) {
		this.activity = activity;
		this.posX = key;
		this.adViewRef = new WeakReference<View>(container);
	}

	public abstract SoftReference getImageRef();

	public abstract Drawable getBackground();

	public abstract void rotateToNextAd();

	public abstract void rotateToPriorityAd();

	public abstract void showCurrentAd();

	public abstract void rotateToFallbackAd();

	/** No ad network is reached from here. */
	public boolean isNetworkAvailable() {
		return false;
	}

	public void retryAd() {
	}

	public void rotateAd() {
	}
}
