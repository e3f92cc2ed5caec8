/*
 * Stand-in for the update SDK's agent. It keeps the flags and the listener it is given; with no
 * update server to ask, a check finds no version newer than the running one and tells the
 * listener so (status 1).
 */
package com.umeng.update;

import android.content.Context;
import android.util.Log;

public class c {
	static boolean flagA, flagB, flagC;
	static l listener;

	/** Back to the defaults: flags off, no listener. */
	public static void a() {
		flagA = flagB = flagC = false;
		listener = null;
	}

	public static void a(boolean flag) {
		flagA = flag;
	}

	public static void b(boolean flag) {
		flagB = flag;
	}

	public static void c(boolean flag) {
		flagC = flag;
	}

	public static void a(l updateListener) {
		listener = updateListener;
	}

	/** Checks for an update of the running app. */
	public static void a(Context context) {
		Log.d("UpdateAgent", "check " + context.getPackageName() + ": no newer version");
		if (listener != null) {
			listener.a(1, null);
		}
	}

	/** Would show the dialog of a newer version; none is ever found here. */
	public static void a(Context context, p update) {
	}
}
