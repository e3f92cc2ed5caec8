/*
 * Passes the InstlView's current ad alias to AdBannerView.httpGet. The current ad is read when the
 * task runs.
 */
package com.ads.webview;

import com.selrorio.AdBannerView;

final class ReportRunnable implements Runnable {
	private InstlView owner;

	ReportRunnable(InstlView instlView) {
		this.owner = instlView;
	}

	public final void run() {
		AdBannerView.httpGet(this.owner.currentAd.getAlias(), "");
	}
}
