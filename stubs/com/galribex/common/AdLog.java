/* Stand-in for the ad SDK's logger: writes to the Android log. */
package com.galribex.common;

import android.util.Log;

public class AdLog {
	private static final String TAG = "AdView";

	public static void debug(String message) {
		Log.d(TAG, message);
	}

	public static void info(String message) {
		Log.i(TAG, message);
	}

	public static void warn(String message) {
		Log.w(TAG, message);
	}

	public static void error(String message, Throwable thrown) {
		Log.e(TAG, message, thrown);
	}
}
