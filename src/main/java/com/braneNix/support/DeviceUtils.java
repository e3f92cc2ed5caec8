/*
 * Produces a device identifier from the telephony device id when READ_PHONE_STATE is granted,
 * otherwise from the Wi-Fi MAC address, returning an empty string when neither is available.
 * hasPermission checks a grant for the calling package and is also used by LocationHelper.
 */
package com.braneNix.support;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.braneNix.common.Constants;

public class DeviceUtils
{
	static String charset = "utf-8";

	public static String getDeviceId(Context context)
	{
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		if (tm == null)
		{
			Log.w(Constants.LOG_TAG, "No IMEI.");
		}
		String deviceId = null;

		try
		{
			// A missing permission, or any exception including a null TelephonyManager, leaves the
			// id empty and sends the flow to the MAC fallback.
			if (DeviceUtils.hasPermission(context, "android.permission.READ_PHONE_STATE"))
			{
				deviceId = tm.getDeviceId();
			} else
			{
				deviceId = "";
			}
		} catch (Exception e)
		{
			e.printStackTrace();
			deviceId = "";
		}

		// isEmpty covers both null from the telephony call and the empty string set above.
		if (TextUtils.isEmpty(deviceId))
		{
			try
			{
				Log.w(Constants.LOG_TAG, "No IMEI.");
				deviceId = getMacAddress(context);
				if (deviceId == null)
				{
					Log.w(Constants.LOG_TAG, "Failed to take mac as IMEI.");
					return "";
				}
			} catch (Exception e)
			{
				deviceId = Settings.Secure.getString(context.getContentResolver(),
					Settings.Secure.ANDROID_ID);
			}
		}
		Log.i("uyunad", String.valueOf(deviceId));
		return deviceId;
	}

	public static boolean hasPermission(Context context, String permission)
	{
		PackageManager pm = context.getPackageManager();
		// 0 is PackageManager.PERMISSION_GRANTED.
		if (pm.checkPermission(permission, context.getPackageName()) == 0)
			return true;
		return false;
	}

	private static String getMacAddress(Context context)
	{
		String macAddress = null;
		try
		{
			WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			WifiInfo wifiInfo = wm.getConnectionInfo();
			// Any failure, such as a missing service or permission, is logged and yields null,
			// which getDeviceId turns into an empty string.
			macAddress = wifiInfo.getMacAddress();
		} catch (Exception e)
		{
			Log.i(Constants.LOG_TAG, "Could not read MAC, forget to include ACCESS_WIFI_STATE permission?", e);
		}
		return macAddress;
	}
}
