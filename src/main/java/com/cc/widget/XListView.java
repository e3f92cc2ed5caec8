package com.cc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.wodaoai.zhongyaofangjicd.R;

/**
 * 下拉刷新、点击底部加载更多的ListView。表头总是第一行（位置0），列表项的位置从1开始。
 */
public class XListView extends ListView {
	/** 下拉距离与表头增高的比例 */
	private static final float PULL_RATIO = 1.8f;
	private XListViewListener listViewListener;
	private XListViewHeader header;
	View headerContent;
	private TextView headerTime;
	int headerHeight;
	private XListViewFooter footer;
	private boolean footerAdded;
	private boolean pullRefreshEnable = true;
	private boolean pullLoadEnable;
	private boolean refreshing;
	private boolean loadingMore;
	private float lastY = -1;

	public XListView(Context context) {
		super(context);
		initWithContext(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initWithContext(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initWithContext(context);
	}

	private void initWithContext(Context context) {
		header = new XListViewHeader(context);
		headerContent = header.findViewById(R.id.xlistview_header_content);
		headerTime = (TextView) header.findViewById(R.id.xlistview_header_time);
		addHeaderView(header);
		footer = new XListViewFooter(context);
		header.getViewTreeObserver().addOnGlobalLayoutListener(new HeaderHeightListener(this));
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// 底部只加一次，且须在设置适配器之前
		if (!footerAdded) {
			footerAdded = true;
			addFooterView(footer);
		}
		super.setAdapter(adapter);
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnable = enable;
		headerContent.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoadEnable = enable;
		if (enable) {
			loadingMore = false;
			footer.show();
			footer.setState(0);
			footer.setOnClickListener(new FooterClickListener(this));
		} else {
			footer.hide();
			footer.setOnClickListener(null);
		}
	}

	public void setXListViewListener(XListViewListener listener) {
		listViewListener = listener;
	}

	public void stopRefresh() {
		if (refreshing) {
			refreshing = false;
			header.setVisiableHeight(0);
			header.setState(0);
		}
	}

	public void stopLoadMore() {
		if (loadingMore) {
			loadingMore = false;
			footer.setState(0);
		}
	}

	public void setRefreshTime(String time) {
		headerTime.setText(time);
	}

	void startLoadMore() {
		if (pullLoadEnable && !loadingMore) {
			loadingMore = true;
			footer.setState(2);
			if (listViewListener != null) {
				listViewListener.onLoadMore();
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			if (pullRefreshEnable && !refreshing && getFirstVisiblePosition() == 0
					&& (header.getVisiableHeight() > 0 || deltaY > 0)) {
				// 在顶部下拉：表头随手指增高
				header.setVisiableHeight((int) (header.getVisiableHeight() + deltaY / PULL_RATIO));
				header.setState(header.getVisiableHeight() > headerHeight ? 1 : 0);
				setSelection(0);
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			lastY = -1;
			if (pullRefreshEnable && !refreshing && header.getVisiableHeight() > 0) {
				if (header.getVisiableHeight() > headerHeight) {
					refreshing = true;
					header.setVisiableHeight(headerHeight);
					header.setState(2);
					if (listViewListener != null) {
						listViewListener.onRefresh();
					}
				} else {
					header.setVisiableHeight(0);
				}
				return true;
			}
			break;
		default:
			break;
		}
		return super.onTouchEvent(ev);
	}
}
