/*
 * Shows a BannerToastView in a floating wrap-content window added directly through the
 * WindowManager. The constructor links the toast back to this window and then calls init, which
 * builds the layout and window parameters. show then attaches the layout and sets attached.
 * Throwables from choosing the window type or from addView are caught without action, so a failed
 * show leaves attached false.
 */
package net.youmi.android.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.view.WindowManager;
import android.widget.LinearLayout;

import net.youmi.android.core.log.Logger;
import net.youmi.android.core.util.SystemUtils;
import net.youmi.android.settings.log.LogTags;

/**
 * SmartBanner的广告窗口
 */
public class SmartBannerWindow {
	private Context context;
	protected LinearLayout layout;
	protected WindowManager windowManager;
	private WindowManager.LayoutParams params;
	protected BannerToastView toast;
	protected int windowId = -1;
	private int gravity;
	private boolean attached = false;

	/**
	 * 创建用于展示SmartBanner的悬浮窗口
	 * 
	 * @param context
	 */
	public SmartBannerWindow(Context context, BannerToastView toast, int gravity) {
		this.context = context;
		this.toast = toast;
		this.toast.setClickableToast(this);
		this.gravity = gravity;
		// init must come after toast is assigned, since it adds toast to the layout.
		init();
	}

	/**
	 * 初始化相关变量
	 */
	public void init() {
		layout = new LinearLayout(context);

		layout.setBackgroundColor(Color.TRANSPARENT);

		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		params = new WindowManager.LayoutParams();

		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		params.width = WindowManager.LayoutParams.WRAP_CONTENT;

		params.alpha = 1.0f;
		params.format = PixelFormat.TRANSPARENT;
		params.gravity = gravity;

		// TYPE_SYSTEM_ALERT is used only when canShowSystemAlert returns true, otherwise
		// TYPE_TOAST. If the check throws, type keeps its default.
		try {
			if (SystemUtils.canShowSystemAlert(context))
				params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
			else
				params.type = WindowManager.LayoutParams.TYPE_TOAST;
		} catch (Throwable e) {
		}

		// Touches outside the window go to windows beneath it, and the window never takes key
		// focus.
		params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		layout.addView(toast);
	}

	public void show() {
		try {
			Logger.log(LogTags.TAG, "展示SmartBanner", new Object[] {});

			windowManager.addView(layout, params);

			attached = true;

		} catch (Throwable e) {

		}
	}

}
