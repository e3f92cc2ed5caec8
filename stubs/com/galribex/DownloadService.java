/* Stand-in for the ad SDK's download service: downloads nothing. */
package com.galribex;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class DownloadService extends Service {
	static boolean downloadConfirm;

	public static void setDownloadConfirm(boolean confirm) {
		downloadConfirm = confirm;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
