/*
 * Stand-in for the ad SDK's banner view: an empty view that shows no ad and calls back nothing.
 */
package com.galribex;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public class AdViewLayout extends FrameLayout {
	/** Told when no adapter serves an ad type. */
	public interface AdTracker {
		void onNoAdapter();
	}

	public Reference<Activity> activityReference;
	public AdTracker adTracker = new AdTracker() {
		public void onNoAdapter() {
		}
	};

	public AdViewLayout(Activity activity, String key) {
		super(activity);
		activityReference = new WeakReference<Activity>(activity);
		setVisibility(View.GONE);
	}

	public void setClosed(boolean closed) {
	}

	public void setAdViewInterface(AdViewInterface adViewInterface) {
	}

	public void rotateAd(int delay) {
	}
}
