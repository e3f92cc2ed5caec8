/*
 * A click listener that tells its XListView to start loading more items.
 */
package com.cc.widget;

import android.view.View;

class FooterClickListener implements View.OnClickListener {
  final XListView xListView;

  FooterClickListener(XListView xListView) {
    this.xListView = xListView;
  }

  @Override
  public void onClick(View view) {
    this.xListView.startLoadMore();
  }
}
