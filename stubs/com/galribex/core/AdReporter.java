/* Stand-in for the ad SDK's reporter: no ad server is told anything; the event is logged. */
package com.galribex.core;

import android.content.Context;

import com.galribex.AdViewLayout;
import com.galribex.common.AdLog;

public class AdReporter {
	private static final AdReporter instance = new AdReporter();

	public static AdReporter getInstance(Context context) {
		return instance;
	}

	public void report(AdViewLayout layout, int type, String what) {
		AdLog.debug("report " + type + " " + what);
	}
}
