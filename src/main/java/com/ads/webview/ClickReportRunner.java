/*
 * Passes the alias of the SpreadView's current ad to SpreadView.httpGet. The ad is read when the
 * task runs, not when it was queued.
 */
package com.ads.webview;

final class ClickReportRunner implements Runnable {
	private final AdGestureListener owner;

	ClickReportRunner(AdGestureListener adGestureListener) {
		this.owner = adGestureListener;
	}

	public final void run() {
		SpreadView.httpGet(this.owner.owner.currentAd.getAlias(), "");
	}
}
