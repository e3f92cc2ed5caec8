/*
 * Specializes the screen manager for a rotating screen. After the inherited load handling, it also
 * tells the view listener, if one is set, that the ad expanded. Failures take only the inherited
 * path.
 */
package com.galribex.screen.adapter;

import com.galribex.screen.AdScreenManager;

public class RotatingAdHandler extends AdScreenManager {

	public RotatingAdHandler(RotatingAdScreen adScreen) {
		super(adScreen);
	}

	@Override
	public void onRationLoaded(int adViewId, String msg, int type) {
		// The inherited handling runs before the listener hears of the expansion.
		super.onRationLoaded(adViewId, msg, type);
		if (getAdViewListener() != null) {
			getAdViewListener().onAdExpanded();
		}
	}

	@Override
	public void onRationFailed(int adViewId, String msg, int type) {
		super.onRationFailed(adViewId, msg, type);
	}
	
	

}
