/*
 * Loads the owner's current ad on a worker thread, choosing the loader by the ad's rank. Rank 2
 * loads an image using the ad's color, rank 4 prepares an HTML ad, and any other rank loads an
 * image named by the subtitle.
 */
package com.ads.webview;

import android.content.Context;

final class AdLoadTask implements Runnable {
	private SpreadView owner;
	private Context context;
	private String url;

	public AdLoadTask(SpreadView spreadView, Context context, String url) {
		this.owner = spreadView;
		this.context = null;
		this.url = null;
		this.context = context;
		this.url = url;
	}

	public final void run() {
		switch (this.owner.currentAd.getRank()) {
		case 2:
			SpreadView.loadAdImage(this.owner, context,
					this.owner.currentAd.getColor(), this.url, false);
			break;
		case 4:
			SpreadView.prepareHtmlAd(this.owner);
			break;
		default:
			// Only the text before the first comma is passed on. A subtitle with no comma is
			// passed whole.
			String[] adTextAndPicture = this.owner.currentAd.getSubtitle()
					.split(",");
			SpreadView.loadAdImage(this.owner, context, adTextAndPicture[0],
					this.url, true);
		}
	}
}
