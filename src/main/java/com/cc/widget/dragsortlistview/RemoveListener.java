package com.cc.widget.dragsortlistview;

/**
 * 行被滑动移除时的回调
 */
public interface RemoveListener {
	/**
	 * @param which 被移除行的位置
	 */
	void removeItem(int which);
}
