package net.youmi.android.spot;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import net.youmi.android.common.util.DisplayUtil;
import net.youmi.android.core.ad.AdCallback;
import net.youmi.android.core.ad.AdRequest;
import net.youmi.android.core.ad.AdViewCallback;
import net.youmi.android.core.web.view.AdWebView;
import net.youmi.android.core.web.view.WebPageListener;
import net.youmi.android.core.web.view.WebViewConfig;
import net.youmi.android.core.web.view.WebViewListener;
import net.youmi.android.extra.factory.AdFactory;
import net.youmi.android.interact.handler.AdActionHandler;

/**
 * Ad view hosted in a SpotWindow; the web view stays invisible until run shows the window.
 */
public class SpotView extends RelativeLayout implements Runnable, AdViewCallback, AdCallback,
		WebViewListener, WebPageListener {

	private boolean canShowAd = false;
	SpotListener listener;
	SpotWindow spotWindow;
	AdWebView webView;
	private Context appContext;
	volatile boolean closed = false;
	/**
	 * Set when the ad page has loaded; TimeoutRunnable then reports no failure.
	 */
	volatile boolean pageFinished = false;
	protected int spotType = 0;
	private int height;
	private boolean autoClose = false;
	private long closeSpotTime = 5000;
	private String slotId;
	private int visibility = View.VISIBLE;
	SpotManager spotManager;
	private int width;
	private AdRequest request;
	private RelativeLayout container;
	/**
	 * Created on the constructing thread, so auto-close callbacks run on that thread's looper.
	 */
	final Handler handler = new Handler();

	public Runnable reloadTask = new ManagerRefreshRunnable(this);

	public SpotView(Context context, int width, int height, String url,
			String slotId) {
		super(context);

		try {
			appContext = context.getApplicationContext();
		} catch (Throwable e1) {
		}

		this.slotId = slotId;
		this.width = width;
		this.height = height;
		request = new AdRequest(7, 409);
		request.setAdType(1);
		request.setUrl(url);

		AdActionHandler adCallback = new AdActionHandler(context, this, request);

		WebViewConfig adController = new WebViewConfig();
		adController.setAdType(1);
		adController.setActionHandler(adCallback);
		adController.setAdCallback((AdCallback) SpotView.this);
		adController.setPageListener((WebPageListener) SpotView.this);
		adController.setSlotId(slotId);

		AdFactory adFactory = new AdFactory();

		webView = new AdWebView(context, adController, adFactory, SpotView.this);

		// Setup must follow creation of webView because it configures that instance.
		setupWebView(context);

		setupLayout(context);

		// 最初不显示
		webView.setVisibility(View.INVISIBLE);

		// Loading starts in the constructor, and the timeout thread starts with it, before any
		// window is shown.
		loadUrl(url);

		try {
			// Starts the load timeout; when it expires before the page has loaded and while the view
			// is still attached, the listener is told of failure and the web view is destroyed.
			new Thread(new TimeoutRunnable(this)).start();
		} catch (Throwable e) {
		}

	}

	private void setupWebView(Context context) {

		try {

			// 一切设置尽量放在这里面
			webView.setHorizontalScrollBarEnabled(false);
			webView.setVerticalScrollBarEnabled(false);
			// Software layer so the transparent background shows through.
			webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			webView.setBackgroundColor(0x00000000);
			setBackgroundColor(0x00000000);
		} catch (Throwable e) {
		}
	}

	private void setupLayout(Context context) {

		container = new RelativeLayout(context);
		LayoutParams containerLp = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		containerLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		addView(container, containerLp);

		DisplayUtil.init(context);

		LayoutParams webViewLp = new LayoutParams(this.width, this.height);
		webViewLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		container.addView(webView, webViewLp);
	}

	private void setCanShowAdNow(boolean canShowAd) {
		this.canShowAd = canShowAd;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView webview, String url) {
		return false;
	}

	@Override
	public void onPageStarted(WebView webview, String url, Bitmap favicon) {
	}

	@Override
	public void onReceivedError(WebView webview, int errorCode, String description, String failingUrl) {
	}

	/**
	 * @hide
	 */
	@Override
	public void onPageFinished(WebView webview, String url) {
		pageFinished = true;
	}

	public boolean isSpotShowing() {
		if (spotWindow == null) {
			return false;
		}
		return spotWindow.isShowing();
	}

	public boolean loadUrl(String url) {
		try {
			if (webView != null) {
				if (url != null) {
					webView.loadUrl(url);
					return true;
				}
			}
		} catch (Throwable e) {
		}

		return false;
	}

	/**
	 * 关闭插屏，（插屏已被关闭了再次调用不会生效的）
	 */
	public boolean closeSpot() {
		try {
			new Handler(Looper.getMainLooper())
					.post(new CloseSpotRunnable(this));
		} catch (Throwable e) {
		}

		return true;
	}

	public long getCloseSpotTime() {
		return closeSpotTime;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		try {
			setCanShowAdNow(true);
		} catch (Throwable e) {
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Set once detached and never reset; TimeoutRunnable reads it to skip the failure
		// callback.
		closed = true;
		try {
			setCanShowAdNow(false);
		} catch (Throwable e) {
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		super.onWindowFocusChanged(hasWindowFocus);
		try {
			setCanShowAdNow(hasWindowFocus);
		} catch (Throwable e) {
		}
	}

	@Override
	public void run() {
		try {
			spotWindow.show();
			// A window the window manager refused is a failure, not a shown ad.
			if (!spotWindow.isShowing()) {
				if (listener != null) {
					listener.onFailed();
				}
				return;
			}
			if (listener != null) {
				listener.onShown();
			}

			webView.setVisibility(visibility);

			if (autoClose) {
				// reloadTask asks the manager to refresh, which assumes setSpotManager was called.
				handler.postDelayed(reloadTask, closeSpotTime);
			}

		} catch (Throwable e) {
		}
	}

	public void setAutoClose(boolean autoClose) {
		this.autoClose = autoClose;
	}

	public void setClickableToast(SpotWindow spotDialog) {
		this.spotWindow = spotDialog;
	}

	public void setCloseSpotTime(long closeSpotTime) {
		this.closeSpotTime = closeSpotTime;
	}

	public void setSpotDialogLinster(SpotListener spotDialogLinster) {
		this.listener = spotDialogLinster;
	}

	public void setSpotManager(SpotManager spotManager) {
		this.spotManager = spotManager;
	}

}
