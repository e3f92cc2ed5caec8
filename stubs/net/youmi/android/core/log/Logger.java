/* Stand-in for the Youmi SDK core's logger: writes to the Android log. */
package net.youmi.android.core.log;

import android.util.Log;

public class Logger {
	public static void log(String tag, String format, Object... args) {
		Log.d(tag, String.format(format, args));
	}
}
