package net.youmi.android.spot;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import net.youmi.android.common.log.Logger;
import net.youmi.android.common.util.PermissionUtil;
import net.youmi.android.protocol.ad.AdConstants;

/**
 * Overlay window that hosts a SpotView; show adds the container to the window manager and dismiss
 * removes it and drops both views, so an instance serves one show and one dismiss.
 */
public class SpotWindow {

	private Context context;
	protected LinearLayout container;
	protected WindowManager wm;
	private boolean hasShow = false;
	protected SpotView spotView;
	protected int dialogType = -1;
	private WindowManager.LayoutParams params;
	private int gravity;

	public SpotWindow(Context context, SpotView spotView, int gravity,
			SpotListener spotDialogLinster) {
		this.context = context;
		this.spotView = spotView;
		// Links the view back to this window so the view can show it and CloseSpotRunnable can
		// dismiss it.
		this.spotView.setClickableToast(this);
		if (spotDialogLinster != null) {
			this.spotView.setSpotDialogLinster(spotDialogLinster);
		}
		this.gravity = gravity;
		initView();
	}

	/**
	 * 获取是否显示了插屏
	 */
	public boolean isShowing() {
		return hasShow;
	}

	public void initView() {
		container = new LinearLayout(context);
		container.setBackgroundColor(0x00000000);

		wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

		params = new WindowManager.LayoutParams();

		params.height = WindowManager.LayoutParams.MATCH_PARENT;
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.alpha = 1.0f;

		params.format = PixelFormat.TRANSPARENT;

		params.gravity = gravity;

		// Any failure in the permission check is ignored and the window type is left at its
		// default value.
		try {
			/** 有系统权限时使用TYPE_SYSTEM_ALERT，否则使用TYPE_TOAST，因为TYPE_SYSTEM_ALERT要求权限更高 */
			if (PermissionUtil.hasAlertWindowPermission(context)) {
				params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
			} else {
				params.type = WindowManager.LayoutParams.TYPE_TOAST;
			}
		} catch (Throwable e) {
		}

		// Not touch modal and not focusable, so touches outside the ad and key input still reach
		// the app below.
		params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
				| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

		container.addView(spotView);
	}

	/**
	 * 显示插屏窗口
	 */
	public void show() {
		try {
			Logger.debug(AdConstants.LOG_TAG, "展示SpotDialog", new Object[0]);
			wm.addView(container, params);
			// Set only after addView succeeds, so a failed add leaves isShowing false.
			hasShow = true;
		} catch (Throwable e) {
		}
	}

	/**
	 * 关闭插屏窗口并移除其子View
	 */
	public void dismiss() {
		try {
			// Cleared first so isShowing reports false even if removing the view throws.
			hasShow = false;
			container.setVisibility(View.INVISIBLE);
			wm.removeView(container);
			container.removeView(spotView);
			// After this the window cannot be shown again; a second dismiss fails on the null
			// container and the error is swallowed.
			spotView = null;
			container = null;
		} catch (Throwable e) {
		}
	}

}
