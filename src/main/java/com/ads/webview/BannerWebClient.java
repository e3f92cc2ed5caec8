/*
 * Intercepts links in a SpreadView web view, reading the owner's currentAd at click time so the ad
 * on screen at that moment is the one used. Height 4 re-encodes everything after the first "?url="
 * as UTF-8, and the link goes to SpreadView.handleAdClick when the platform check passes.
 * Returning true keeps the WebView from loading it.
 */
package com.ads.webview;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

final class BannerWebClient extends WebViewClient {
	private final Context context;
	private SpreadView owner;

	BannerWebClient(SpreadView spreadView, Context context) {
		this.owner = spreadView;
		this.context = context;
	}

	public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
		if (this.owner.currentAd.getHeight().intValue() == 4) {
			try {
				if (-1 != url.indexOf("?url=")) {
					String i = url.substring(0, url.indexOf("?url="));
					String j = url.substring(url.indexOf("?url=") + 5);
					url = i + "?url="
							+ URLEncoder.encode(j, "UTF-8");
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		} 
		if (SpreadView.checkAdPlatformConfig(this.context)) {
			SpreadView.handleAdClick(this.context, this.owner.currentAd,
					url);
		}
		return true;
	}
}
