/*
 * Passes the banner's current ad alias to AdBannerView.httpGet. The ad is read at run time, so a
 * change of ad before the task runs changes what is sent.
 */
package com.ads.webview;

import com.selrorio.AdBannerView;

final class ClickReportTask implements Runnable {
	private BannerAdView manager;

	ClickReportTask(BannerAdView bannerAdView) {
		this.manager = bannerAdView;
	}

	public final void run() {
		AdBannerView.httpGet(manager.currentAd.getAlias(), "");
	}
}
