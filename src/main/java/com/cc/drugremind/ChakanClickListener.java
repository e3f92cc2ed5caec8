/*
 * Forwards a tap on a list row to that row's button, so tapping anywhere on the row opens the same
 * detail screen.
 */
package com.cc.drugremind;

import android.view.View;

class ChakanClickListener implements View.OnClickListener {

	private final DrugRemindViewHolder holder;
	final DrugRemindFirAdapter adapter;

	ChakanClickListener(DrugRemindFirAdapter a, DrugRemindViewHolder h) {
		adapter = a;
		holder = h;
	}

	@Override
	public void onClick(View view) {
		holder.chakanBtn.performClick();
	}
}
