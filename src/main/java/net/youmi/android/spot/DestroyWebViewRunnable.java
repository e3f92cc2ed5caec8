package net.youmi.android.spot;

/**
 * Reports the failure to the listener and destroys the spot's web view on the main thread, and
 * clears the field, so later loadUrl calls return false.
 */
class DestroyWebViewRunnable implements Runnable {
	final TimeoutRunnable timeoutRunnable;

	DestroyWebViewRunnable(TimeoutRunnable timeoutrunnable) {
		timeoutRunnable = timeoutrunnable;
	}

	@Override
	public void run() {
		if (timeoutRunnable.spotView.listener != null) {
			timeoutRunnable.spotView.listener.onFailed();
		}
		timeoutRunnable.spotView.webView.destroy();
		timeoutRunnable.spotView.webView = null;
	}
}
