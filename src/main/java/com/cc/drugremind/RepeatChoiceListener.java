/*
 * Records a tapped interval option. For example, index 2 sets repeatDays to 3 and toasts that
 * option's label; the stored reminder is not changed here.
 */
package com.cc.drugremind;

import android.content.DialogInterface;
import android.widget.Toast;

class RepeatChoiceListener implements
		android.content.DialogInterface.OnClickListener {

	final editDrugRemindActivity activity;

	RepeatChoiceListener(editDrugRemindActivity a) {
		activity = a;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.repeatDays = which + 1;
		Toast.makeText(activity.appContext, activity.repeatOptions[which],
				Toast.LENGTH_SHORT).show();
	}

}
