/* Stand-in for the Youmi SDK's page-finished event. */
package net.youmi.android.core.web.view;

import android.webkit.WebView;

public interface WebPageListener {
	void onPageFinished(WebView view, String url);
}
