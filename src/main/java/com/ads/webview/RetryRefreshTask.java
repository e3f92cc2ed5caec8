/*
 * Delayed hand-off that calls the banner's scheduleRefresh with its stored delay, used for the
 * no-network retry.
 */
package com.ads.webview;

final class RetryRefreshTask implements Runnable {
	private BannerAdView adView;
	private int delaySeconds = -1;

	public RetryRefreshTask(BannerAdView adView, int delaySeconds) {
		this.adView = adView;
		this.delaySeconds = delaySeconds;
	}

	public final void run() {
		this.adView.scheduleRefresh(this.delaySeconds);
	}
}
