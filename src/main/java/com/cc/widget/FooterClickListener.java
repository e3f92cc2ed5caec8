package com.cc.widget;

import android.view.View;

class FooterClickListener implements View.OnClickListener {
  final XListView xListView;

  FooterClickListener(XListView paramXListView) {
    this.xListView = paramXListView;
  }

  @Override
  public void onClick(View paramView) {
    this.xListView.startLoadMore();
  }
}
