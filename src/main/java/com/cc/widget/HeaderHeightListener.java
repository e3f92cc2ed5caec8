package com.cc.widget;

import android.view.ViewTreeObserver;

class HeaderHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
  final XListView xListView;

  HeaderHeightListener(XListView paramXListView) {
    this.xListView = paramXListView;
  }

  @Override
  public void onGlobalLayout() {
     XListView listView = this.xListView;
     int height = this.xListView.headerContent.getHeight();
     listView.headerHeight = height;
     this.xListView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
  }
}
