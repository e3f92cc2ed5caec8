package com.cc.drugremind;

import android.widget.CompoundButton;

import com.cc.model.DrugRemindInfo;

// 切换启动状态
class ToggleCheckedListener implements CompoundButton.OnCheckedChangeListener {

	/**
	 * Keeps the enabled flag ("1" or "0" in the remind flag) in sync with the switch for the current
	 * mode's reminder.
	 */
	final editDrugRemindActivity activity;

	ToggleCheckedListener(editDrugRemindActivity a) {
		this.activity = a;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		// The button already holds this state, so this call does not fire the listener again.
		activity.toggleBtn.setChecked(isChecked);
		if (activity.mode.equals("detail")) {
			if (isChecked) {
				activity.detailInfo.setRemindFlag("1");
			} else {
				activity.detailInfo.setRemindFlag("0");
			}
		} else if (activity.mode.equals("add")) {
			if (activity.editInfo == null) {
				activity.editInfo = new DrugRemindInfo();
			}
			if (isChecked) {
				activity.editInfo.setRemindFlag("1");
			} else {
				activity.editInfo.setRemindFlag("0");
			}
		}
	}
}
