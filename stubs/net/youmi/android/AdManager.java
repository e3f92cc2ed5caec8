/* Stand-in for the Youmi SDK's ad manager: keeps the app id and secret; no ad server is reached. */
package net.youmi.android;

import android.content.Context;

public class AdManager {
	private static final AdManager instance = new AdManager();
	private String appId;
	private boolean test;

	public static AdManager getInstance(Context context) {
		return instance;
	}

	public void init(String appId, String secret, boolean test) {
		this.appId = appId;
		this.test = test;
	}
}
