/* Stand-in for the Youmi SDK's permission helper. */
package net.youmi.android.common.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class PermissionUtil {
	public static boolean hasAlertWindowPermission(Context context) {
		return context.checkCallingOrSelfPermission("android.permission.SYSTEM_ALERT_WINDOW")
				== PackageManager.PERMISSION_GRANTED;
	}
}
