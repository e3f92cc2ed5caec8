package com.cc.drugremind;

import android.content.DialogInterface;

import com.cc.model.DrugRemindInfo;

/**
 * Shared by the confirm and cancel buttons. Only BUTTON_POSITIVE applies the change.
 */
class RepeatConfirmListener implements
		android.content.DialogInterface.OnClickListener {

	final editDrugRemindActivity activity;

	RepeatConfirmListener(editDrugRemindActivity a) {
		activity = a;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE) {// 选择是
			// repeatDays holds the last selected interval, so the stored one keeps the previous value
			// if nothing new was picked.
			String repeatDays = String.valueOf(activity.repeatDays);
			if (activity.mode.equals("add")) {
				if (activity.editInfo == null) {
					activity.editInfo = new DrugRemindInfo();
				}
				activity.editInfo.setRepeatDays(repeatDays);
			} else if (activity.mode.equals("detail")) {
				activity.detailInfo.setRepeatDays(repeatDays);
			}
			activity.tvSelectDay
					.setText(activity.repeatOptions[activity.repeatDays - 1]);//设置服药天数
			activity.tvDayText
			.setText(activity.repeatOptions[activity.repeatDays - 1]);//设置添加列表项的天数
		}
	}

}
