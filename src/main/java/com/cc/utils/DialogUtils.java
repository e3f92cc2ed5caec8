/*
 * Builds a centred progress dialog from a custom style and layout, and lets callers set its
 * message. It starts the background frame animation of its image when the window focus changes.
 * create stores the dialog it builds in a static field, and onWindowFocusChanged does nothing
 * while that field is still null.
 */
package com.cc.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.wodaoai.zhongyaofangjicd.R;

/**
 * 进度条提示框utils
 */
public class DialogUtils extends Dialog {
	private static DialogUtils instance = null;
	private Context context = null;
	
	/**
	 * 构造方法
	 * @param context
	 * @param theme
	 */
	public DialogUtils(Context context, int theme) {
		super(context, theme);
	}
	
	/**
	 * 建立对象 DialogUtils
	 * @param context
	 * @return DialogUtils
	 */
	public static DialogUtils create(Context context) {
		// Each call replaces the static instance, so it holds only the most recently created
		// dialog.
		instance = new DialogUtils(context, R.style.CustomProgressDialog);
		// 设置界面
		instance.setContentView(R.layout.customprogressdialog);
		// 设置属性
		WindowManager.LayoutParams wmlp = instance.getWindow().getAttributes();
		wmlp.gravity = Gravity.CENTER;
		return instance;
	}
	
	/**
	 * 设置加载信息
	 * @param message
	 */
	public DialogUtils setMessage(String message) {
		// findViewById gives null if the layout has no such view, so the text is simply not set.
		// Returning this lets calls chain, as in create(c).setMessage(m).show().
		TextView _loadingmsg = (TextView) findViewById(R.id.id_tv_loadingmsg);
		if (_loadingmsg != null) {
			_loadingmsg.setText(message);
		}
		return this;
	}
	
	/**
	 * 窗口焦点变化时启动ImageView背景上的加载动画
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// A DialogUtils built only through the constructor, before any create call, finds instance
		// null here and never animates.
		if (null == instance) {
			return;
		}
		// 获取ImageView上的动画背景
		ImageView _loadingimg = (ImageView) findViewById(R.id.loadingImageView);
		// The image's background must be an AnimationDrawable set in the layout. start is called
		// on every focus change, both gain and loss.
		AnimationDrawable _drawable = (AnimationDrawable) _loadingimg.getBackground();
		_drawable.start();
	}
}
