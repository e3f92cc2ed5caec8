/*
 * When the InstlView dialog appears, asks the owner to report an impression and then locks the
 * activity to its current orientation. Rotating the device therefore does not change the
 * orientation while the dialog is up. Orientations other than landscape or portrait leave the
 * request unchanged. The context must be an Activity, and OrientationResetListener releases the
 * lock on dismiss.
 */
package com.ads.webview;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

final class OrientationOnShowListener implements
		DialogInterface.OnShowListener {
	private final Context context;
	private InstlView owner;

	OrientationOnShowListener(InstlView instlView, Context context) {
		this.owner = instlView;
		this.context = context;
	}

	public final void onShow(DialogInterface dialogInterface) {
		this.owner.reportImpression();
		if (this.context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			((Activity) this.context)
					.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else if (this.context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			((Activity) this.context)
					.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}
}
