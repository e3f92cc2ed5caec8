package com.cc.widget;

public abstract interface XListViewListener {
  public abstract void onRefresh();

  public abstract void onLoadMore();
}
