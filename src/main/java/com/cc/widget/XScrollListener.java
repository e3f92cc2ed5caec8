/*
 * A scroll listener that adds onXScrolling, which receives a view, on top of the standard
 * AbsListView scroll callbacks.
 */
package com.cc.widget;

import android.view.View;
import android.widget.AbsListView;

public interface XScrollListener extends AbsListView.OnScrollListener {
  void onXScrolling(View view);
}
