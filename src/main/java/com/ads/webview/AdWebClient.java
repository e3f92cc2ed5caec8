/*
 * Intercepts every link followed inside an InstlView ad's web view and returns true, so the
 * WebView never loads the URL itself. For ads whose height field is 4, everything after the first
 * "?url=" is URL-encoded as UTF-8. The URL is then passed to InstlView.handleAdClick when the
 * platform check passes.
 */
package com.ads.webview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

final class AdWebClient extends WebViewClient {
	private final com.selrorio.model.AppConfig adInfo;
	private InstlView owner;

	AdWebClient(InstlView instlView, com.selrorio.model.AppConfig appConfig) {
		this.owner = instlView;
		this.adInfo = appConfig;
	}

	public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
		if (this.adInfo.getHeight().intValue() == 4) {
			try {
				if (-1 != url.indexOf("?url=")) {
					String i = url.substring(0, url.indexOf("?url="));
					// The offset 5 is the length of "?url=". For example, p?url=a b&c becomes
					// p?url=a+b%26c.
					String j = url.substring(url.indexOf("?url=") + 5);
					url = i + "?url="
							+ URLEncoder.encode(j, "UTF-8");
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		} 
		if (InstlView.checkAdPlatformConfig(this.owner
				.getContext())) {
			InstlView.handleAdClick(this.owner.getContext(),
					this.adInfo, url);
		}
		return true;
	}
}
