package net.youmi.android.spot;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import net.youmi.android.common.json.JsonUtil;
import net.youmi.android.protocol.ad.SpotRequester;

import org.json.JSONObject;

/**
 * @hide<br>
 * 负责获取插屏广告内容
 */
public class SpotLoadTask extends AsyncTask<Void, Void, String> {

	SpotListener listener;

	Context context;

	boolean showOnLoad = false;
	SpotManager manager;

	/**
	 * When showOnLoad is true the result is shown at once; otherwise only the page at its "pl" URL
	 * is loaded in an unattached WebView.
	 */
	SpotLoadTask(SpotManager spotManager, Context context, boolean showOnLoad,
			SpotListener listener) {
		this.manager = spotManager;
		this.context = context;
		this.showOnLoad = showOnLoad;
		this.listener = listener;
	}

	/**
	 * @hide
	 * 
	 */
	protected String fetchContent(Void... params) {
		String adcontent = "";
		try {
			if (manager != null) {
				manager.setRequesting(true);
			}
			// 获取插屏内容
			adcontent = SpotRequester.requestSpotContent(context);

			// Runs without the null check above, so a null manager throws here; the exception is
			// caught, the content is returned and the requesting flag is left as it was.
			manager.saveSpotContent(context, adcontent);
		} catch (Throwable e) {
		}
		// 请求结束
		if (manager != null) {
			manager.setRequesting(false);
		}
		return adcontent;
	}

	/**
	 * @hide
	 */
	protected void handleResult(String result) {
		super.onPostExecute(result);

		// An empty result, either a failed request or empty content, counts as a failure and the
		// listener is told.
		if (result != null && !result.equals("")) {
			if (showOnLoad) {
				try {
					manager.spotContent = result;
					manager.onSpotContentReady();
					manager.showSpot(listener);
				} catch (Throwable e) {
				}

			} else {
				try {
					JSONObject jo = JsonUtil.parse(result);
					// A "c" value other than zero means no page is loaded and no failure is
					// reported.
					if (jo.getInt("c") != 0) {
						return;
					}
					String pl = JsonUtil.getString(jo, "pl", "");

					// A WebView must be created on the main thread, so other threads post the work
					// there.
					if (Looper.getMainLooper() == Looper.myLooper()) {
						WebView webview = new WebView(context); // 创建可视化WebView组件
						webview.loadUrl(pl);
					} else {
						new Handler(Looper.getMainLooper())
								.post(new ShowUrlRunnable(this, pl));
					}
				} catch (Throwable e) {
				}
			}
		} else {
			if (listener != null) {
				listener.onFailed();
			}
		}

	}

	/**
	 * @hide
	 */
	protected void handleCancel(String result) {
		if (manager != null) {
			manager.setRequesting(false);
		}
		super.onCancelled(result);
	}

	@Override
	protected String doInBackground(Void... params) {
		return fetchContent(params);
	};

	@Override
	protected void onCancelled(String result) {
		handleCancel(result);
	}

	@Override
	protected void onPostExecute(String result) {
		handleResult(result);
	}

}
