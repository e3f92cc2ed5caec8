/* Stand-in for the Youmi SDK core's system helper. */
package net.youmi.android.core.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class SystemUtils {
	public static boolean canShowSystemAlert(Context context) {
		return context.checkCallingOrSelfPermission("android.permission.SYSTEM_ALERT_WINDOW")
				== PackageManager.PERMISSION_GRANTED;
	}
}
