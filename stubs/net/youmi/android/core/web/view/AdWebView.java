/* Stand-in for the Youmi SDK's ad web view: a plain WebView. */
package net.youmi.android.core.web.view;

import android.content.Context;
import android.webkit.WebView;

import net.youmi.android.extra.factory.AdFactory;

public class AdWebView extends WebView {
	public AdWebView(Context context, WebViewConfig config, AdFactory factory, WebViewListener listener) {
		super(context);
	}
}
