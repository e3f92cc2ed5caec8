/* Stand-in for Baidu's ad SDK app keys: keeps nothing, shows no ad. */
package com.baidu.mobads;

import android.content.Context;

public class AdView {
	public static void setAppSid(Context context, String appId) {
	}

	public static void setAppSec(Context context, String appSecret) {
	}
}
