/*
 * Closes an InstlView ad from a click. It notifies the close listener, drops the static
 * onAdInstlListener, and dismisses the dialog if it is showing, in the same sequence the touch
 * listener uses for its close id.
 */
package com.ads.webview;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
	private InstlView owner;

	CloseClickListener(InstlView instlView) {
		this.owner = instlView;
	}

	public final void onClick(View view) {
		if (InstlView.instlAdListener != null) {
			InstlView.instlAdListener.onAdClosed(owner);
		}
		if (InstlView.onAdInstlListener != null) {
			InstlView.onAdInstlListener = null;
		}
		if (this.owner.dialog != null && this.owner.dialog.isShowing()) {
			this.owner.dialog.dismiss();
		}
	}
}
