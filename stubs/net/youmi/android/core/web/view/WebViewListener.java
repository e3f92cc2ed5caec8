/* Stand-in for the Youmi SDK's web view events. */
package net.youmi.android.core.web.view;

import android.graphics.Bitmap;
import android.webkit.WebView;

public interface WebViewListener {
	boolean shouldOverrideUrlLoading(WebView view, String url);

	void onPageStarted(WebView view, String url, Bitmap favicon);

	void onReceivedError(WebView view, int errorCode, String description, String failingUrl);
}
