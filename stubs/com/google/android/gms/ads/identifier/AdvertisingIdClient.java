/* Stand-in for Play services' advertising id client: there are no Play services, so no id. */
package com.google.android.gms.ads.identifier;

import android.content.Context;

public class AdvertisingIdClient {
	public static class Info {
		public String getId() {
			return null;
		}
	}

	/**
	 * Always returns an Info with a null id, on any thread; Play services' client throws on the
	 * main thread or when Play services are missing.
	 */
	public static Info getAdvertisingIdInfo(Context context) {
		return new Info();
	}
}
