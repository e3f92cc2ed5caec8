/*
 * Caches the clickable row and time label of one inflated tile, kept as the view's tag by
 * TimeSlotAdapter.
 */
package com.cc.drugremind;

import android.widget.RelativeLayout;
import android.widget.TextView;

class ViewHolder {
	RelativeLayout layout;
	TextView timeText;
	final AlertFuYaoCiShu owner;

	ViewHolder(AlertFuYaoCiShu owner) {
		this.owner = owner;
	}
}
