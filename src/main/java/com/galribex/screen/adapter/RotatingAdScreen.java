/*
 * A banner screen that rotates through rations. Each rotate method picks a ration from the
 * selector into nextRation and posts an AdRotateTask to the handler. showCurrentAd then loads
 * nextRation through AdAdapter, or reports failure, or schedules a retry. Results reach the view
 * listener held by the shared AdScreenManager singleton, which the constructor registers this
 * screen with and gives the activity to.
 */
package com.galribex.screen.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.galribex.adapter.AdAdapter;
import com.galribex.common.AdLog;
import com.galribex.screen.AdRotateTask;
import com.galribex.screen.AdScreenBase;
import com.galribex.screen.AdScreenManager;
import com.galribex.screen.RetryTask;

import java.lang.ref.SoftReference;
import java.util.concurrent.TimeUnit;

public class RotatingAdScreen extends AdScreenBase {
	
	public RotatingAdScreen(Activity activity, String adkey, ViewGroup adViewLayout) {
		super(activity, adkey, adViewLayout);
		// The singleton is shared, so a later screen built this way replaces the activity set
		// here.
		AdScreenManager sm = AdScreenManager.getInstance();
		sm.setActivity(activity);
		sm.registerScreen(this);
	}	

	@Override
	public SoftReference getImageRef() {
		return imageRef;
	}

	public void notifyReceived(View v) {
		// Each notify method reads the listener from the singleton at call time and does nothing
		// when no listener is set.
		if (AdScreenManager.getInstance().getAdViewListener() != null) {
			AdScreenManager.getInstance().getAdViewListener().onAdReceived(v);
		}
	}
	
	public void notifyFailed(String errorCode) {
		if (AdScreenManager.getInstance().getAdViewListener() != null) {
			AdScreenManager.getInstance().getAdViewListener().onAdError(errorCode);
		}
	}
	
	@Override
	public Drawable getBackground() {
		return background;
	}
	
	@Override
	public void rotateToNextAd() {
		AdLog.debug("Rotating Ad");
		// nextRation is the state that showCurrentAd reads. Each pick overwrites the previous one.
		nextRation = rationSelector.pickNext();
		handler.post(new AdRotateTask(this));
	}

	@Override
	public void rotateToPriorityAd() {
		AdLog.debug("Rotating Pri Ad");
		nextRation = rationSelector.pickPriority();
		handler.post(new AdRotateTask(this));
	}

	@Override
	public void showCurrentAd() {
		try {
			// A null pick is reported to the listener as AD_ALL_FAILED and ends the attempt
			// without scheduling a retry.
			if (nextRation == null) {
				AdLog.warn("nextRation is null!");
				notifyFailed("AD_ALL_FAILED");
				return;
			}
			if (!isNetworkAvailable()) {
				AdLog.debug("network is unavailable");
				// When offline, a RetryTask for this screen runs after a fixed 5 seconds, and
				// nextRation is left unchanged.
				scheduler.schedule(new RetryTask(this), 5,
						TimeUnit.SECONDS);
				return;
			}

			AdLog.warn(String.format("Showing ad:\nname: %s", nextRation.url));
			AdAdapter.loadBannerAd(this, nextRation);// load the nextRation
		} catch (Throwable t) {
			// Any Throwable from the adapter, Errors included, switches to the fallback ration
			// instead of propagating.
			AdLog.error("Caught an exception in adapter:", t);
			rotateToFallbackAd();
		}

	}

	@Override
	public void rotateToFallbackAd() {
		// A null fallback pick is what showCurrentAd later reports as AD_ALL_FAILED.
		nextRation = rationSelector.pickFallback();
		handler.post(new AdRotateTask(this));
	}

	public void notifyAdClosed() {
		if (AdScreenManager.getInstance().getAdViewListener() != null) {
			AdScreenManager.getInstance().getAdViewListener().onAdCollapsed();
		}
	}

}
