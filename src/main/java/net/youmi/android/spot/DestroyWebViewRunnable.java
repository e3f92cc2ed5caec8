package net.youmi.android.spot;

/**
 * Destroys the spot's web view on the main thread and clears the field, so later loadUrl calls
 * return false.
 */
class DestroyWebViewRunnable implements Runnable {
	final TimeoutRunnable timeoutRunnable;

	DestroyWebViewRunnable(TimeoutRunnable timeoutrunnable) {
		timeoutRunnable = timeoutrunnable;
	}

	@Override
	public void run() {
		timeoutRunnable.spotView.webView.destroy();
		timeoutRunnable.spotView.webView = null;
	}
}
