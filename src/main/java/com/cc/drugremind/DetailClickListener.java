/*
 * Opens the reminder editor in detail mode for this row's reminder. The reminder is passed as a
 * serialized extra, and the list's owning activity waits for a result under request code 9.
 */
package com.cc.drugremind;

import android.content.Intent;
import android.view.View;

import com.cc.model.DrugRemindInfo;

class DetailClickListener implements View.OnClickListener {

	final DrugRemindFirAdapter adapter;
	private final DrugRemindInfo drugRemind;

	DetailClickListener(DrugRemindFirAdapter a, DrugRemindInfo i) {
		adapter = a;
		drugRemind = i;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(adapter.context, editDrugRemindActivity.class);
		intent.putExtra("type", "detail");
		intent.putExtra("drugRemindInfo", drugRemind);
		adapter.activity.startActivityForResult(intent, 9);
	}
}
