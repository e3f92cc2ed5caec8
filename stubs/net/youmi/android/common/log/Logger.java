/* Stand-in for the Youmi SDK's logger: writes to the Android log. */
package net.youmi.android.common.log;

import android.util.Log;

public class Logger {
	public static void debug(String tag, String format, Object... args) {
		Log.d(tag, String.format(format, args));
	}
}
