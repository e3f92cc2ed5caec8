/*
 * Passes the banner's current ad alias to AdBannerView.httpGet. Like ClickReportTask, it reads the
 * ad only when the executor runs it.
 */
package com.ads.webview;

import com.selrorio.AdBannerView;

final class ExposureReportTask implements Runnable {
	private BannerAdView manager;

	ExposureReportTask(BannerAdView bannerAdView) {
		this.manager = bannerAdView;
	}

	public final void run() {
		AdBannerView.httpGet(manager.currentAd.getAlias(), "");
	}
}
