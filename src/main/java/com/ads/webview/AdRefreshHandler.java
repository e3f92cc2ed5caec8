/*
 * Drives the on-screen life of a SpreadView ad through five message codes on the owner's handler.
 * Codes 1 and 4 show an image ad or an HTML ad and then schedule code 3 after the ad's mode in
 * seconds. Code 3 preloads the next ads if the image is shown and schedules code 2 after the ad's
 * level in seconds, and code 2 reports the close. For example, with mode 5 and level 2 the ad is
 * displayed, preloading starts 5 s later, and close is reported 2 s after that. Code 0 simply
 * starts the cycle at code 3 after 3 s.
 */
package com.ads.webview;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;

final class AdRefreshHandler extends Handler {

	private SpreadView owner;

	AdRefreshHandler(SpreadView spreadView) {
		this.owner = spreadView;
	}

	public final void handleMessage(Message message) {
		// A new Message is needed for each send because the incoming message is still in use by
		// the Looper while it is being handled.
		Message msg = new Message();
		switch (message.what) {
		case 0:
			msg.what = 3;
			this.owner.handler.sendMessageDelayed(msg, 3000L);
			break;
		case 1:
			String text = null;
			// The bitmap is looked up by the ad's title. If it is not cached, no layout or image
			// is set, but the title, logo and timers below still run with a null text.
			Bitmap bitmap = (Bitmap) this.owner.imageCache
					.get(this.owner.currentAd.getTitle());
			if (bitmap != null) {
				if (this.owner.currentAd.getImageUrl() != null) {
					text = this.owner.currentAd.getImageUrl();
				}
				// The tag is appended on a second line only when the first part is non-blank, so a
				// tag alone never becomes the caption.
				if (text != null && text.trim().length() > 0
						&& this.owner.currentAd.getTag() != null
						&& this.owner.currentAd.getTag().length() > 0) {
					text = text + "\n" + this.owner.currentAd.getTag();
				}
				boolean mixed = false;
				// Mixed layout applies only when caption text exists and the ad is not rank 2.
				if (text != null && text.trim().length() > 0) {
					mixed = this.owner.currentAd.getRank().intValue() != 2;
				}
				int layoutScene = SpreadView.adjustPosition(this.owner, this.owner
						.currentAd.getFlags().intValue(), bitmap
						.getHeight(), mixed ? 1 : 0);
				this.owner.buildLayout(this.owner.adContext, layoutScene,
						bitmap.getWidth(), bitmap.getHeight(),
						this.owner.currentAd.getPriority().intValue() == 1,
						this.owner.currentAd.getRank().intValue());
				// Rank 2 ads draw the bitmap into mixedIcon and other ranks use adImage, and each
				// is set only if that view is currently shown.
				if (this.owner.currentAd.getRank().intValue() == 2) {
					if (this.owner.mixedIcon != null
							&& this.owner.mixedIcon.isShown()) {
						this.owner.mixedIcon
								.setBackgroundDrawable(new BitmapDrawable(owner
										.getResources(), bitmap));
						if (SpreadView.onAdSpreadListener != null) {
						}
						if (SpreadView.spreadAdListener != null) {
							SpreadView.spreadAdListener.onAdDisplayed(owner);
						}
					}
				} else {
					if (this.owner.adImage != null
							&& this.owner.adImage.isShown()) {
						this.owner.adImage
								.setBackgroundDrawable(new BitmapDrawable(owner
										.getResources(), bitmap));
						if (SpreadView.onAdSpreadListener != null) {
						}
						if (SpreadView.spreadAdListener != null) {
							SpreadView.spreadAdListener.onAdDisplayed(owner);
						}
					}
				}
			}
			SpreadView.showTitle(this.owner, text);
			SpreadView.applyLogo(this.owner);
			// Pending 3 and 2 messages are cleared so timers left from an earlier ad cannot
			// preload or close this one early.
			this.owner.handler.removeMessages(3);
			this.owner.handler.removeMessages(2);
			msg.what = 3;
			this.owner.handler.sendMessageDelayed(msg, this.owner.currentAd
					.getMode().intValue() * 1000L);
			break;
		case 2:
			this.owner.handler.removeMessages(3);
			if (SpreadView.onAdSpreadListener != null) {
			}
			if (SpreadView.spreadAdListener != null) {
				SpreadView.spreadAdListener.onAdClosed(owner);
			}
			break;
		case 3:
			if (this.owner.adImage != null && this.owner.adImage.isShown()) {
				this.owner.preloadAds();
			}
			msg.what = 2;
			// The delay falls back to 1 s when there is no current ad.
			int mLevel = 1;
			if (this.owner.currentAd != null) {
				mLevel = this.owner.currentAd.getLevel().intValue();
			}
			this.owner.handler.sendMessageDelayed(msg, mLevel * 1000L);

			break;
		case 4:
			String title = null;
			if (this.owner.currentAd.getImageUrl() != null) {
				title = this.owner.currentAd.getImageUrl();
			}
			if (title != null && title.trim().length() > 0
					&& this.owner.currentAd.getTag() != null
					&& this.owner.currentAd.getTag().length() > 0) {
				title = title + "\n" + this.owner.currentAd.getTag();
			}
			boolean local = false;
			if (title != null && title.trim().length() > 0) {
				local = this.owner.currentAd.getRank().intValue() != 2;
			}
			// The size comes from the ad's fields scaled by density and truncated to int. For
			// example, density 1.5 with maxItems 50 gives a height of 75, and with pageSize 320
			// gives a width of 480.
			double height = this.owner.screenDensity
					* this.owner.currentAd.getMaxItems().intValue();
			double width = this.owner.screenDensity
					* this.owner.currentAd.getPageSize().intValue();
			int layoutScene = SpreadView.adjustPosition(this.owner, this.owner
					.currentAd.getFlags().intValue(), (int) height, local ? 1 : 0);
			this.owner.buildLayout(this.owner.adContext, layoutScene,
					(int) width, (int) height, this.owner.currentAd.getPriority()
							.intValue() == 1,
					this.owner.currentAd.getRank().intValue());
			if (this.owner.webView != null) {
				if (this.owner.webView.isShown()) {
					// The ad's hint is loaded as inline HTML, and only when the web view is on
					// screen.
					this.owner.webView.loadData(this.owner.currentAd.getHint(),
							"text/html; charset=UTF-8", null);
					if (SpreadView.onAdSpreadListener != null) {
					}
					if (SpreadView.spreadAdListener != null) {
						SpreadView.spreadAdListener.onAdDisplayed(owner);
					}
				}
			}
			SpreadView.showTitle(this.owner, title);
			SpreadView.applyLogo(this.owner);
			this.owner.handler.removeMessages(3);
			this.owner.handler.removeMessages(2);
			msg.what = 3;
			this.owner.handler.sendMessageDelayed(msg, this.owner.currentAd
					.getMode().intValue() * 1000L);
			break;
		}
	}
}
