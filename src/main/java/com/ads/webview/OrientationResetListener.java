/*
 * Releases the orientation lock when the InstlView dialog is dismissed by setting the request back
 * to unspecified, so the system chooses again. The context must be an Activity, or the cast
 * throws.
 */
package com.ads.webview;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;

final class OrientationResetListener implements
		DialogInterface.OnDismissListener {
	private final Context context;

	OrientationResetListener(InstlView instlView, Context context) {
		this.context = context;
	}

	public final void onDismiss(DialogInterface dialogInterface) {
		((Activity) this.context)
				.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
	}
}
