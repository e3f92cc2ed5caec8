/*
 * Stand-in for the update SDK's agent. It keeps the flags and the listener it is given; with no
 * update server to ask, a check finds no version newer than the running one and tells the
 * listener so (status 1).
 */
package com.umeng.update;

import android.content.Context;
import android.util.Log;

public class UmengUpdateAgent {
	static boolean deltaUpdate, autoPopup, onlyWifi;
	static UmengUpdateListener listener;

	/** Back to the defaults: flags off, no listener. */
	public static void setDefault() {
		deltaUpdate = autoPopup = onlyWifi = false;
		listener = null;
	}

	public static void setDeltaUpdate(boolean flag) {
		deltaUpdate = flag;
	}

	public static void setUpdateAutoPopup(boolean flag) {
		autoPopup = flag;
	}

	public static void setUpdateOnlyWifi(boolean flag) {
		onlyWifi = flag;
	}

	public static void setUpdateListener(UmengUpdateListener updateListener) {
		listener = updateListener;
	}

	/** Checks for an update of the running app. */
	public static void update(Context context) {
		Log.d("UpdateAgent", "check " + context.getPackageName() + ": no newer version");
		if (listener != null) {
			listener.onUpdateReturned(1, null);
		}
	}

	/** Would show the dialog of a newer version; none is ever found here. */
	public static void showUpdateDialog(Context context, UpdateResponse update) {
	}
}
