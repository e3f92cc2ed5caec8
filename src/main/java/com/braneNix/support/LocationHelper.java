/*
 * Returns the last known location without requesting updates, preferring GPS when fine permission
 * is granted, then the network provider when coarse permission is granted; null when neither has a
 * fix or an exception occurs.
 */
package com.braneNix.support;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.util.Log;

import com.braneNix.common.Constants;

public class LocationHelper
{
	private Context context;
	private LocationManager locationManager;

	public LocationHelper(Context context)
	{
		this.context = context;
	}

	public Location findLastKnownLocation()
	{
		Location location = null;
		try
		{
			locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
			if (DeviceUtils.hasPermission(context, "android.permission.ACCESS_FINE_LOCATION"))
			{
				location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
				if (location != null)
				{
					return location;
				}
			}
			// Reached when fine permission is missing and also when GPS has no stored fix.
			if (DeviceUtils.hasPermission(context, "android.permission.ACCESS_COARSE_LOCATION"))
			{
				location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
				if (location != null)
					return location;
			}
		} catch (Exception e)
		{
			Log.e(Constants.LOG_TAG, e.getMessage());
		}
		return location;
	}
}
