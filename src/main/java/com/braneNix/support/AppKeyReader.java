/*
 * Reads the UMENG_APPKEY string from the app's manifest meta-data and returns it trimmed, or null
 * when the package info, the meta-data bundle or the key is absent.
 */
package com.braneNix.support;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.braneNix.common.Constants;

public class AppKeyReader
{
	public static String readAppKey(Context context)
	{
		String appKey = null;
		PackageManager pm = context.getPackageManager();
		ApplicationInfo appinfo = null;
		try
		{
			appinfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e)
		{
			Log.e(Constants.LOG_TAG, "info error " + e.getMessage());
		}
		if (appinfo != null && appinfo.metaData != null)
		{
			// getString also yields null when the key holds a non-string value, such as a number.
			appKey = appinfo.metaData.getString("UMENG_APPKEY");
			if (appKey == null)
			{
				Log.i(Constants.LOG_TAG, "Could not read UMENG_APPKEY meta-data from AndroidManifest.xml.");
				appKey = null;
			}
		}
		if (appKey != null)
			appKey = appKey.trim();
		return appKey;
	}
}
