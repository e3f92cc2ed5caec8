/*
 * Reads the Google Play advertising id off the calling thread and stores it under gpid, with the
 * current time under gpid_time, in the preferences passed in. AdUtils.getAdvertisingId reads both
 * keys to serve the cached id and to decide when to refresh it. On any failure the stack trace is
 * printed and the stored values stay unchanged.
 */
package com.selrorio.ads;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

final class GpidFetcher implements Runnable {
	private final Context context;
	private final SharedPreferences prefs;
	GpidFetcher(Context context, SharedPreferences prefs) {
		this.context = context;
		this.prefs = prefs;
	}

	@Override
	public final void run() {
		try {
			AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
			
			String adId = adInfo.getId();
			
			SharedPreferences.Editor et = prefs.edit();
			et.putString("gpid", adId);
			et.putLong("gpid_time", System.currentTimeMillis());
			et.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
