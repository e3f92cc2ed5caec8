package net.youmi.android.spot;

import android.webkit.WebView;

/**
 * Loads a URL in a new WebView on the thread it is posted to, which is the main looper.
 */
class ShowUrlRunnable implements Runnable {
	final SpotLoadTask task;
	final String url;

	ShowUrlRunnable(SpotLoadTask spotloadtask, String url) {
		task = spotloadtask;
		this.url = url;
	}

	@Override
	public void run() {
		WebView webview = new WebView(task.context);
		webview.loadUrl(url);
	}
}
