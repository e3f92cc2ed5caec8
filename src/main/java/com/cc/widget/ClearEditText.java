/*
 * An EditText that shows a clear icon at its right edge while it has focus and holds text. A touch
 * that ends on that icon empties the field. It listens to its own focus and text changes to toggle
 * the icon. Only the right compound drawable is swapped; the other three are kept as they are.
 */
package com.cc.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.example.wodaoai.zhongyaofangjicd.R;

/**
 * 带清空按钮的EditText
 */
public class ClearEditText extends EditText implements TextWatcher, View.OnFocusChangeListener {
	//清除图标     
	private Drawable clearDrawable;
	
	public ClearEditText(Context context) {
		this(context, null);
	}
	
	public ClearEditText(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.editTextStyle);
	}
	
	public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	
	/**
	 * 初始化相关属性
	 */
	private void init() {
		// Index 2 is the right drawable. An icon set there in XML is reused; otherwise a default
		// icon is loaded.
		clearDrawable = this.getCompoundDrawables()[2];
		if (clearDrawable == null) {
			clearDrawable = getResources().getDrawable(R.drawable.emotionstore_progresscancelbtn);
		}
		// setCompoundDrawables draws nothing without bounds, so the icon's own size is applied
		// once here.
		clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
		// Hidden at start; it first appears after focus with text or after a text change.
		setClearIconVisible(false);
		// The view registers itself as its own focus listener. A later outside
		// setOnFocusChangeListener call would replace it and stop the focus-based toggling.
		this.setOnFocusChangeListener(this);
		this.addTextChangedListener(this);
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}
	
	/**
	 * 当ClearEditText焦点发生变化的时候，判断里面字符串长度设置清除图标的显示与隐藏
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			setClearIconVisible(this.getText().length() > 0);
		} else {
			setClearIconVisible(false);
		}
		
	}
	
	/**
	 * 当输入内容变化的时候，根据字符串长度设置清除图标的显示与隐藏
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// This also runs for setText("") from onTouchEvent, which hides the icon again right after
		// clearing.
		setClearIconVisible(s.length() > 0);
	}
	
	/**
	 * 抬起手指的位置落在清除图标上时清空内容
	 * @param event
	 * @return 父类的处理结果
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Checks the current right drawable, so touches clear nothing while the icon is hidden.
		if (this.getCompoundDrawables()[2] != null) {
			// The hit zone is the icon's horizontal band just left of the right padding, with no
			// check on y. For example, width 500, padding 10 and icon 40 give x strictly between
			// 450 and 490.
			boolean touchable = event.getAction() == MotionEvent.ACTION_UP && (event.getX() > (this.getWidth() - this.getPaddingRight() - clearDrawable.getIntrinsicWidth())) && (event.getX() < (this.getWidth() - this.getPaddingRight()));
			if (touchable) {
				this.setText("");
			}
		}
		// The event still reaches EditText after clearing, so normal cursor and focus handling
		// still run.
		return super.onTouchEvent(event);
	}
	
	/**
	 * 设置清除图标的显示与隐藏
	 */
	protected void setClearIconVisible(boolean visible) {
		Drawable _rightDrawable = visible ? clearDrawable : null;
		// Passes the current left, top and bottom drawables back in, so they survive the swap.
		this.setCompoundDrawables(this.getCompoundDrawables()[0], this.getCompoundDrawables()[1], _rightDrawable, this.getCompoundDrawables()[3]);
	}
}
