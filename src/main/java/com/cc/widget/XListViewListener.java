/*
 * Callbacks the list invokes when a refresh or a load of more items should begin.
 */
package com.cc.widget;

public interface XListViewListener {
  void onRefresh();

  void onLoadMore();
}
