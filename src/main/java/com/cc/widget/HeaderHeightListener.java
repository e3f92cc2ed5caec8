/*
 * Copies the height of the list's header content into the list after a layout pass. It then
 * unregisters itself, so the height is captured only once.
 */
package com.cc.widget;

import android.view.ViewTreeObserver;

class HeaderHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
  final XListView xListView;

  HeaderHeightListener(XListView xListView) {
    this.xListView = xListView;
  }

  @Override
  public void onGlobalLayout() {
     this.xListView.headerHeight = this.xListView.headerContent.getHeight();
     this.xListView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
  }
}
