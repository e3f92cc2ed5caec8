/*
 * Passes the SpreadView's current ad alias to AdBannerView.httpGet. The ad is read at run time
 * rather than when queued.
 */
package com.ads.webview;

import com.selrorio.AdBannerView;

final class ReportSendTask implements Runnable {


	private SpreadView owner;

	ReportSendTask(SpreadView spreadView) {
		this.owner = spreadView;
	}

	public final void run() {
		AdBannerView.httpGet(this.owner.currentAd.getAlias(), "");
	}
}
