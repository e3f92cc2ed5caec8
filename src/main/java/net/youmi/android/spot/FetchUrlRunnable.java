package net.youmi.android.spot;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import net.youmi.android.common.json.JsonUtil;

import org.json.JSONObject;

/**
 * Reads the saved spot content and, when "c" is zero, loads the "pl" URL in an unattached WebView
 * on the main thread.
 */
class FetchUrlRunnable implements Runnable {
	final SpotManager manager;

	FetchUrlRunnable(SpotManager spotmanager) {
		manager = spotmanager;
	}

	@Override
	public void run() {
		String pl;
		try {
			JSONObject jo = JsonUtil.parse(manager.spotContent);
			// Missing keys or unparsable content throw and are swallowed, so nothing is loaded.
			if (jo.getInt("c") == 0) {
				pl = JsonUtil.getString(jo, "pl", "");
				
				if (Looper.getMainLooper() == Looper.myLooper()) {
					WebView webview = new WebView(manager.context); // 创建可视化WebView组件
					webview.loadUrl(pl);
				} else {
					new Handler(Looper.getMainLooper()).post(new LoadUrlRunnable(this, pl));
				}
			}
		} catch (Throwable e) {
		}
	}
}
