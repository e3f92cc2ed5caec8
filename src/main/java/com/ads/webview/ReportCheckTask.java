/*
 * Sends up to two SpreadView reports when a result exists. The region URL is sent when the result
 * index is 0, and the keyword URL when its size is 0. Both checks run independently, so both
 * reports can go out.
 */
package com.ads.webview;

final class ReportCheckTask implements Runnable {
	private SpreadView owner;

	ReportCheckTask(SpreadView spreadView) {
		this.owner = spreadView;
	}

	public final void run() {
		if (this.owner.adResult != null) {
			if (this.owner.adResult.getIndex() == 0
					&& this.owner.currentAd.getRegion() != null) {
				SpreadView.httpGet(this.owner.currentAd.getRegion(), "");
			}
			if (this.owner.adResult.getSize() == 0
					&& this.owner.currentAd.getKeyword() != null) {
				SpreadView.httpGet(this.owner.currentAd.getKeyword(), "");
			}
		}
	}
}
