/*
 * Opens a 12-hour time picker, preset to the current clock time rather than the tile's time, when
 * a time tile is tapped. It stores the calendar and dialog on the owning AlertFuYaoCiShu and
 * routes the result to a TimeSetHandler for the same tile and position.
 */
package com.cc.drugremind;

import android.app.TimePickerDialog;
import android.view.View;

import java.util.Calendar;

class TimePickClickListener implements View.OnClickListener {
	private final ViewHolder holder;
	private final int position;
	final TimeSlotAdapter adapter;


	TimePickClickListener(TimeSlotAdapter adapter, ViewHolder holder, int position) {
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.owner.calendar = Calendar.getInstance();
		adapter.owner.dialog = new TimePickerDialog(adapter.context, new TimeSetHandler(this, holder, position), adapter.owner.calendar.get(Calendar.HOUR_OF_DAY), adapter.owner.calendar.get(Calendar.MINUTE), false);
		adapter.owner.dialog.show();
	}

}
