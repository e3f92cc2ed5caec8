/*
 * Caches one reminder row's child views, so the adapter can rebind a recycled row without looking
 * them up again.
 */
package com.cc.drugremind;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class DrugRemindViewHolder {
	TextView userName;
	TextView drugName;
	TextView timesText;
	LinearLayout layout;
	ImageView image;
	Button chakanBtn;
	
	final DrugRemindFirActivity activity;

	DrugRemindViewHolder(DrugRemindFirActivity a) {
		activity = a;//保存所属Activity的引用
	}
}
