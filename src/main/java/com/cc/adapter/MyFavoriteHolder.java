/*
 * Caches one favorite row's name and count views so recycled rows skip lookups.
 */
package com.cc.adapter;

import android.widget.TextView;

public final class MyFavoriteHolder {
	public TextView nameView;
	public TextView countView;
	final MyFavoriteAdapter adapter;
	public MyFavoriteHolder(MyFavoriteAdapter adapter){
		this.adapter=adapter;
	}
}
