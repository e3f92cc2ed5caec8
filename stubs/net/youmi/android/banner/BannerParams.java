/* Stand-in for the Youmi SDK's smart banner settings. */
package net.youmi.android.banner;

public class BannerParams {
	public static String slot;
	public static int type;
	public static int style;
	public static Object callback;
}
