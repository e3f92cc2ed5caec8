/*
 * Caches one active-list row's text views so recycled rows skip lookups.
 */
package com.cc.adapter;

import android.widget.TextView;

public final class ActiveHolder {
	public TextView nameView;
	public TextView arrowView;
	final ActiveAdapter adapter;
	public ActiveHolder(ActiveAdapter adapter){
		this.adapter=adapter;
	}
}
