/* Stand-in for the Youmi SDK's ad manager: keeps the app id and secret; no ad server is reached. */
package net.youmi.android;

import android.content.Context;

public class a_2 {
	private static final a_2 instance = new a_2();
	private String appId;
	private boolean test;

	public static a_2 a(Context context) {
		return instance;
	}

	public void a(String appId, String secret, boolean test) {
		this.appId = appId;
		this.test = test;
	}
}
