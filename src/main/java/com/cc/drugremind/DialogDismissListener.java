/*
 * Handles the delete dialog's cancel button. It only closes the dialog and leaves the reminder
 * untouched.
 */
package com.cc.drugremind;

import android.content.DialogInterface;

class DialogDismissListener implements
		android.content.DialogInterface.OnClickListener {
	final editDrugRemindActivity activity;

	DialogDismissListener(editDrugRemindActivity a) {
		activity = a;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
