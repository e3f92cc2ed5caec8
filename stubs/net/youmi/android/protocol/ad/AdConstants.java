/* Stand-in for the Youmi SDK's ad log tag. */
package net.youmi.android.protocol.ad;

public class AdConstants {
	public static final String LOG_TAG = "youmi";
}
