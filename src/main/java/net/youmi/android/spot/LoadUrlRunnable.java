package net.youmi.android.spot;

import android.webkit.WebView;

/**
 * Main thread part of FetchUrlRunnable; a new WebView is created here because WebViews need the
 * main thread.
 */
class LoadUrlRunnable implements Runnable {
	final FetchUrlRunnable fetchRunnable;
	final String url;

	LoadUrlRunnable(FetchUrlRunnable fetchurlrunnable, String url) {
		fetchRunnable = fetchurlrunnable;
		this.url = url;
	}

	@Override
	public void run() {
		WebView webview = new WebView(fetchRunnable.manager.context);
		webview.loadUrl(url);
	}
}
