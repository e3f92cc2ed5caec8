/*
 * The list's bottom "load more" view. It inflates a layout with a content area, a progress bar and
 * a hint text. The list can hide or show the content, read or set its bottom margin, and switch
 * between ready, loading and normal displays.
 */
package com.cc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.wodaoai.zhongyaofangjicd.R;

/**
 * 底部加载更多布局
 */
public class XListViewFooter extends LinearLayout {
	private Context context;
	private View contentView;//底部可见布局
	private View progressBar;//底部加载的进度条
	private TextView hintView;//底部加载更多的提示性文字

	/**
	 * 构造函数
	 * @param context
	 */
	public XListViewFooter(Context context) {
		super(context);
		initView(context);
	}

	/**
	 * 构造函数
	 * @param context
	 * @param attrs
	 */
	public XListViewFooter(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	
	/**
	 * 初始化，加布局的inflate
	 * @param context
	 */
	private void initView(Context context) {
		this.context = context;
		//layout params
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Inflated with a null parent, so the root's XML layout params are not applied; lp, set
		// just after, gives it full width and wrapped height.
		LinearLayout moreView = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.item_xlistview_footer, null);
		addView(moreView);               
		moreView.setLayoutParams(lp);   
		
		//加载更多的内容布局
		contentView = moreView.findViewById(R.id.xlistview_footer_content);
		//加载时的进度条
		progressBar = moreView.findViewById(R.id.xlistview_footer_progressbar);
		//文字提示
		hintView = (TextView) moreView.findViewById(R.id.xlistview_footer_hint_textview);
	}
	
	/**
	 * 隐藏底部可视布局，将布局的height设置为0
	 */
	public void hide() {
		// Collapses only the content area, so the footer stays in the list but takes no height
		// until show is called.
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentView.getLayoutParams();
		lp.height = 0;
		contentView.setLayoutParams(lp);
	}
	
	/**
	 * 显示底部可视布局，将contentView的height改为-2以显示
	 */
	public void show() {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentView.getLayoutParams();
		// WRAP_CONTENT is the -2 that the method's comment refers to; it returns the content to
		// its natural height after hide.
		lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
		contentView.setLayoutParams(lp);
	}
	
	/**
	 * 获取bottomMargin
	 * @return
	 */
	public int getBottomMargin() {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentView.getLayoutParams();
		return lp.bottomMargin;
	}
	
	/**
	 * 设置底部外边距，小于0时不做处理
	 * @param height
	 */
	public void setBottomMargin(int height) {
		// Negative values are ignored rather than clamped, so setBottomMargin(-5) leaves a margin
		// of 20 at 20.
		if (height >= 0) {
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentView.getLayoutParams();
			lp.bottomMargin = height;
			contentView.setLayoutParams(lp);
		}
	}
	
	/**
	 * 设置底部状态：1-准备加载，2-正在加载，其他-普通
	 * @param state
	 */
	public void setState(int state) {
		// Everything is hidden first, so each state shows exactly one thing: the ready hint, the
		// progress bar alone, or the normal hint.
		hintView.setVisibility(View.INVISIBLE);
		progressBar.setVisibility(View.INVISIBLE);
		hintView.setVisibility(View.INVISIBLE);
		// Any value other than 1 or 2, such as 0 or 7, falls to the normal hint.
		if (state == 1) {
			hintView.setVisibility(View.VISIBLE);
			hintView.setText(R.string.xlistview_footer_hint_ready);
		} else if (state == 2) {
			progressBar.setVisibility(View.VISIBLE);
		} else {
			hintView.setVisibility(View.VISIBLE);
			hintView.setText(R.string.xlistview_footer_hint_normal);
		}
	}
}
