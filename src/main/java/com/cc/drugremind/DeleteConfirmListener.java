/*
 * Handles the delete dialog's confirm button. It removes the shown reminder by id and closes the
 * screen, or shows a failure toast and stays open.
 */
package com.cc.drugremind;

import android.content.DialogInterface;
import android.widget.Toast;

class DeleteConfirmListener implements android.content.DialogInterface.OnClickListener {
	final editDrugRemindActivity activity;

	DeleteConfirmListener(editDrugRemindActivity a) {
		activity = a;
	}

	public void onClick(DialogInterface dialog, int which) {
		if (activity.detailInfo != null) {
			if (activity.dataManager.deleteRemind(activity.detailInfo.getId())) {
				// Result code 9 is the same code that saving returns to the caller.
				activity.setResult(9);
				activity.finish();
			} else {
				Toast.makeText(activity.appContext, "删除失败！", Toast.LENGTH_SHORT)
						.show();
			}
		}
	}
}
