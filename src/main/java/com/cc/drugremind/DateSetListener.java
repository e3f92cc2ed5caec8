/*
 * Writes a date chosen in the picker into the reminder being added or edited, and shows the same
 * text on the start-date label.
 */
package com.cc.drugremind;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.cc.model.DrugRemindInfo;

class DateSetListener implements DatePickerDialog.OnDateSetListener {

	final editDrugRemindActivity activity;

	DateSetListener(editDrugRemindActivity a) {
		activity = a;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		// monthOfYear counts from zero. For example, January 5 is passed as month 0 and stored as
		// month 1, day 5.
		String dateStr = year + "年" + (monthOfYear + 1) + "月"
				+ dayOfMonth + "日";
		if (activity.mode.equals("detail")) {
			activity.detailInfo.setStartDate(dateStr);
		} else if (activity.mode.equals("add")) {
			if (activity.editInfo == null) {
				activity.editInfo = new DrugRemindInfo();
			}
			activity.editInfo.setStartDate(dateStr);
		}
		activity.tvSelectShiJian.setText(dateStr);
	}
}
