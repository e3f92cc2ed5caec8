/*
 * Does the same link interception for BannerAdView web content, using the config supplied at
 * construction and the banner's adContext. Height 4 re-encodes the part after the first "?url=",
 * and the result goes to BannerAdView.handleAdClick when the platform check passes. The method
 * always returns true, so the WebView itself never navigates.
 */
package com.ads.webview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

final class AdWebViewClient extends WebViewClient {
	private final com.selrorio.model.AppConfig adData;
	private BannerAdView manager;

	AdWebViewClient(BannerAdView bannerAdView,
			com.selrorio.model.AppConfig config) {
		this.manager = bannerAdView;
		this.adData = config;
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		// The UTF-8 encoding always exists on Java platforms, so the catch below is not expected
		// to run.
		if (this.adData.getHeight().intValue() == 4) {
			try {
				if (-1 != url.indexOf("?url=")) {
					String anchor = url.substring(0, url.indexOf("?url="));
					String openingUrl = url.substring(url.indexOf("?url=") + 5);
					url = anchor + "?url="
							+ URLEncoder.encode(openingUrl, "UTF-8");
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		} 
		if (BannerAdView.checkAdPlatformConfig(this.manager.adContext)) {
			BannerAdView.handleAdClick(manager.adContext, this.adData, url);
		}
		return true;
	}
}
