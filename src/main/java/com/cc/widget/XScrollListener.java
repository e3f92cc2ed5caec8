package com.cc.widget;

import android.view.View;
import android.widget.AbsListView;

public abstract interface XScrollListener extends AbsListView.OnScrollListener {
  public abstract void onXScrolling(View paramView);
}
