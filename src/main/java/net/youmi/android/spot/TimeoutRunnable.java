package net.youmi.android.spot;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs on a background thread; sleeping blocks only that thread.
 */
class TimeoutRunnable implements Runnable {
	final SpotView spotView;

	TimeoutRunnable(SpotView spotview) {
		spotView = spotview;
	}

	@Override
	public void run() {
		try {
			// Negative timeouts are clamped to zero, and a zero timeout turns off the check below.
			if (SpotManager.loadTimeout <= 0) {
				SpotManager.loadTimeout = 0;
			}

			Thread.sleep(SpotManager.loadTimeout);
		} catch (Throwable e) {
		}

		if (SpotManager.loadTimeout <= 0)
			return;
		// closed and pageFinished are written on the main thread and are volatile.
		if (spotView.closed || spotView.pageFinished) {
			return;
		} else {
			// 如果没有关闭插屏，则认为是失败的情况。
			try {
				// 让子线程把 onFailed 和 webview.destroy里的内容post到 UI线程
				(new Handler(Looper.getMainLooper())).post(new DestroyWebViewRunnable(this));
				return;
			} catch (Throwable throwable) {
				return;
			}
		}
	}
}
