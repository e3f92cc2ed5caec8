/*
 * Sends up to two InstlView reports when a result is present. The region URL is sent if the result
 * index is 0, and the keyword URL is sent if the result size is 0. The checks are independent, so
 * both can be sent.
 */
package com.ads.webview;

final class PendingReportRunnable implements Runnable {
	private InstlView owner;

	PendingReportRunnable(InstlView instlView) {
		this.owner = instlView;
	}

	public final void run() {
		if (this.owner.adResult != null) {
			if (this.owner.adResult.getIndex() == 0
					&& this.owner.currentAd.getRegion() != null) {
				InstlView.httpGet(this.owner.currentAd.getRegion(), "");
			}
			if (this.owner.adResult.getSize() == 0
					&& this.owner.currentAd.getKeyword() != null) {
				InstlView.httpGet(this.owner.currentAd.getKeyword(), "");
			}
		}
	}
}
