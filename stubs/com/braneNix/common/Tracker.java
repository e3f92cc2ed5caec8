/* Stand-in for the analytics SDK's install tracker: nothing is sent; the install is logged. */
package com.braneNix.common;

import android.util.Log;

import com.braneNix.model.ImageCacheEntry;

public class Tracker {
	public static void trackInstall(String appKey, String channel, ImageCacheEntry entry) {
		Log.d(Constants.LOG_TAG, "install of " + appKey + " (" + channel + ") not reported");
	}
}
