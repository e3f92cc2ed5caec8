/*
 * Stand-in for the Youmi SDK's spot ad manager (also its obfuscated name j.b): holds the state the
 * spot sources read and write; no spot ad is requested or shown.
 */
package net.youmi.android.spot;

import android.content.Context;

public class SpotManager {
	public static String spotUrl;
	public static long loadTimeout;
	private static SpotManager instance;
	public Context context;
	public SpotView spotView;
	public boolean autoClose;
	public long closeSpotTime = 5000;
	public String spotContent;
	private boolean requesting;

	public static synchronized SpotManager getInstance(Context context) {
		if (instance == null) {
			instance = new SpotManager();
			instance.context = context.getApplicationContext();
		}
		return instance;
	}

	public void refreshSpot(boolean show) {
	}

	public void setRequesting(boolean requesting) {
		this.requesting = requesting;
	}

	public void saveSpotContent(Context context, String content) {
		spotContent = content;
	}

	public void onSpotContentReady() {
	}

	public void showSpot(SpotListener listener) {
	}
}
