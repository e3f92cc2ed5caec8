/*
 * Stand-in for the ad SDK's banner view: an empty view that shows no ad and calls back nothing.
 */
package com.galribex;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

public class AdViewLayout extends FrameLayout {
	public AdViewLayout(Activity activity, String key) {
		super(activity);
		setVisibility(View.GONE);
	}

	public void setClosed(boolean closed) {
	}

	public void setAdViewInterface(com.galribex.c.c adViewInterface) {
	}
}
