/*
 * Sends broadcasts whose action is the app's package name followed by ".broadcast". Each one
 * carries an int extra named "intent" so receivers can tell message kinds apart. sendBroadcast
 * always sends the value 1283, while sendBroadcastWithExtras takes the value and an optional
 * Bundle.
 */
package com.cc.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * 发送消息Util
 */
public class MessageUtils {
	/**
	 * 发送消息 Broadcast
	 */
	public static final void sendBroadcast(Context context) {
		try {
			// If this lookup throws NameNotFoundException, the error is logged through LogUtils
			// and no broadcast is sent.
			PackageInfo currentPackageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			Intent broadcast = new Intent();
			broadcast.setAction(currentPackageInfo.packageName + ".broadcast");
			broadcast.putExtra("intent", 1283);
			context.sendBroadcast(broadcast);
		} catch (PackageManager.NameNotFoundException e) {
			LogUtils.error(MessageUtils.class, e.getMessage());
		}
	}
	
	/**
	 * 发送消息 Broadcast
	 */
	public static final void sendBroadcastWithExtras(Context context, int intentWhat, Bundle bundle) {
		try {
			PackageInfo currentPackageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			Intent broadcast = new Intent();
			broadcast.setAction(currentPackageInfo.packageName + ".broadcast");
			broadcast.putExtra("intent", intentWhat);
			if (bundle != null) {
				// Bundle entries are merged after the "intent" extra, so a bundle key also named
				// "intent" overwrites intentWhat.
				broadcast.putExtras(bundle);
			}
			context.sendBroadcast(broadcast);
		} catch (PackageManager.NameNotFoundException e) {
			LogUtils.error(MessageUtils.class, e.getMessage());
		}
	}
}
