/*
 * Caches one page-list row's name and arrow views so recycled rows skip lookups.
 */
package com.cc.adapter;

import android.widget.TextView;

public final class PageListHolder {
	public TextView nameView;
	public TextView arrowView;
	final PageListAdapter adapter;
	public PageListHolder(PageListAdapter adapter){
		this.adapter=adapter;
	}
}
