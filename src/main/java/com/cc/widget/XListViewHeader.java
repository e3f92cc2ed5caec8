/*
 * The pull-down header for the list: a container whose height the list sets as the user drags,
 * holding an arrow, a progress bar and a hint text. setState rotates the arrow up when moving to
 * ready and back down when returning to normal. While loading, it swaps the arrow for the progress
 * bar. The container starts at zero height, so nothing shows until setVisiableHeight grows it.
 */
package com.cc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.wodaoai.zhongyaofangjicd.R;

/**
 * 头部拉动的View类
 */
public class XListViewHeader extends LinearLayout {
	//variables
	private LinearLayout container;//最上面布局
	private ImageView arrowView;//箭头布局
	private ProgressBar progressBar;//进度条
	private TextView hintView;//提示语		
	private Animation rotateUpAnimation;//箭头旋转的动画
	private Animation rotateDownAnimation;//箭头旋转的动画
	/**
	 * Holds the previous state, which setState compares against to pick a transition; only 0, 1
	 * and 2 are handled.
	 */
	private int state = 0; //状态：0-普通，1-准备刷新，2-正在加载
	/**
	 * In milliseconds; both arrow rotations run this long.
	 */
	private final int rotateDuration = 180;//动画执行的时间
	
	/**
	 * 初始化，加布局的inflate
	 * @param context
	 */
	public XListViewHeader(Context context) {
		super(context);
		initView(context);
	}
	
	/**
	 * 初始化，加布局的inflate
	 * @param context
	 * @param attrs
	 */
	public XListViewHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	
	/**
	 * 初始化所有的变量
	 * @param context
	 */
	private void initView(Context context) {
		//布局的params是linaerLayout
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0);             
		//布局对象集合
		container = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_xlistview_header, null);
		//将布局加到该view内
		addView(container, lp);
		//固定定位一个view
		setGravity(Gravity.BOTTOM); 
		//拿到显示的控件以便后期可以定义
		arrowView = (ImageView) findViewById(R.id.xlistview_header_arrow);
		// Looked up through this view after addView, which is why ids inside the inflated
		// container can be found.
		hintView = (TextView) findViewById(R.id.xlistview_header_hint_textview);
		progressBar = (ProgressBar) findViewById(R.id.xlistview_header_progressbar);
		/**
		 * fromDegrees -- 动画的开始角度 toDegrees--动画的结束角度 
		 * pivotXType -- X轴的伸缩模式，可以取值为ABSOLUTE、RELATIVE_TO_SELF、RELATIVE_TO_PARENT
		 * pivotXValue-- X坐标的伸缩值 pivotYType -- Y轴的伸缩模式，可以取值为ABSOLUTE、RELATIVE_TO_SELF、RELATIVE_TO_PARENT
		 * pivotYValue-- Y坐标的伸缩值
		 */
		rotateUpAnimation = new RotateAnimation(0.0F, -180.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
		rotateUpAnimation.setDuration(rotateDuration);
		rotateUpAnimation.setFillAfter(true);//箭头动画执行后会保持结束状态
		// Turns from -180 back to 0 about the arrow's centre, undoing the up rotation.
		rotateDownAnimation = new RotateAnimation(-180.0F, 0.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
		rotateDownAnimation.setDuration(rotateDuration);
		rotateDownAnimation.setFillAfter(true);
	}
	
	/**
	 * 获取最上面view的height
	 * @return
	 */
	public int getVisiableHeight() {
		// Gives the laid-out height, which does not reflect a setVisiableHeight call until the
		// next layout pass.
		return container.getHeight();
	}
	
	/**
	 * 根据状态变更头部布局
	 * @param nextState 0-普通，1-准备刷新，2-正在加载
	 */
	public void setState(int nextState) {
		// Repeating the current state does nothing, so the list can call this on every move
		// without restarting animations.
		if (nextState == state) {
			return;
		}
		//变为正在加载的状态
		if (nextState == 2) {
			// Clearing drops the held rotation, so the arrow is upright when it is shown again.
			arrowView.clearAnimation();
			arrowView.setVisibility(View.INVISIBLE);
			progressBar.setVisibility(View.VISIBLE);
		} else {
			arrowView.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.INVISIBLE);
		}
		
		switch (nextState) {
			case 0: 
				// From ready, the arrow rotates back down. From loading, it is just reset, so 2 to
				// 0 shows an upright arrow with no animation.
				if (this.state == 1) {
					arrowView.startAnimation(rotateDownAnimation);
				}
				if (this.state == 2) {
					arrowView.clearAnimation();
				}
				hintView.setText(R.string.xlistview_header_hint_normal);
				break;
			case 1: 
				if (this.state != 1) {
					arrowView.clearAnimation();
					// The arrow starts from upright, because the animation is cleared just before;
					// entering from either normal or loading gives the same turn.
					arrowView.startAnimation(rotateUpAnimation);
					hintView.setText(R.string.xlistview_header_hint_ready);
				}
				break;
			case 2: 
				hintView.setText(R.string.xlistview_header_hint_loading);
				break;
			default:
		}
		// Stored last, so the switch above can still read the previous state.
		this.state = nextState;
	}
	
	/**
	 * 设置拉加载布局的高度
	 * @param height
	 */
	public void setVisiableHeight(int height) {
		//if the height < 0 , then set the height to 0
		if (height < 0) {
			// Negative heights are clamped, so -30 becomes 0, which hides the header fully.
			height = 0;
		}
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) container.getLayoutParams();
		lp.height = height;
		container.setLayoutParams(lp);
	}		
}
