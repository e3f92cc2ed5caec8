/*
 * Routes broadcasts whose action is the package name plus ".broadcast" to its BaseActivity by the
 * int extra "intent": 1283 finishes the activity, 1552 calls onUpdate, and any other code goes to
 * onMessage with the full extras.
 */
package com.cc.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.cc.utils.LogUtils;

class ClosingReceiver extends BroadcastReceiver {
	final BaseActivity activity;
	
	ClosingReceiver(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
			// The system dialog close action also reaches this receiver but fails this check, so
			// it is ignored.
			if(intent.getAction().equals(
					packageInfo.packageName + ".broadcast")) {
				Bundle extras = intent.getExtras();
				switch (extras.getInt("intent")) {
					case 1283:
						activity.finish();
						break;
					case 1552:
						activity.onUpdate();
						break;
					default:
						activity.onMessage(extras.getInt("intent"), extras);
						break;
					}
				}
		} catch (PackageManager.NameNotFoundException e) {
			LogUtils.error(this.getClass(), e.getMessage());
		}
	}
}
