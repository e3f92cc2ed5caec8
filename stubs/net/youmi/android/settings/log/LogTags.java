/* Stand-in for the Youmi SDK's log tag. */
package net.youmi.android.settings.log;

public class LogTags {
	public static final String TAG = "youmi";
}
