/*
 * Formats the picked hour and minute zero-padded, so 7 and 5 become "07:05", and shows the result
 * on the tile and in a toast. It then overwrites the owner's times entry at the tile's position,
 * which is the list that Confirm returns.
 */
package com.cc.drugremind;

import android.app.TimePickerDialog;
import android.widget.TimePicker;
import android.widget.Toast;

class TimeSetHandler implements TimePickerDialog.OnTimeSetListener {
	private final ViewHolder holder;
	final TimePickClickListener listener;
	private final int position;

	TimeSetHandler(TimePickClickListener listener, ViewHolder holder, int position) {
		this.listener = listener;
		this.holder = holder;
		this.position = position;
	}

	@Override
	public void onTimeSet(TimePicker picker, int hourOfDay, int minute) {
		String mTime = String.format("%02d:%02d", hourOfDay, minute);
		holder.timeText.setText(mTime);
		Toast.makeText(listener.adapter.context, mTime, Toast.LENGTH_SHORT).show();
		listener.adapter.owner.times.set(position, mTime);
	}

}
