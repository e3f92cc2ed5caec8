/*
 * Caches the logo, name, description and load views of one app-list row so AppListAdapter can
 * rebind them without lookups.
 */
package com.cc.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class AppHolder {
	public ImageView logoView;
	public TextView nameView;
	public TextView desView;
	public TextView loadView;
	final AppListAdapter adapter;

	public AppHolder(AppListAdapter adapter) {
		this.adapter = adapter;
	}
}
