/*
 * Opens a time picker in 12-hour mode for a reminder row, preset to the current time. When a time
 * is confirmed, it is formatted as hh:mm with an AM or PM suffix. The result goes both to the
 * row's time text and to the reminder's timeSelected. Clicks on a disabled reminder do nothing.
 */
package com.jalrorex.healthydiet.adapters;

import android.app.TimePickerDialog;
import android.view.View;
import android.widget.TimePicker;

import java.util.Calendar;

public class ReminderTimeClickListener implements View.OnClickListener {

	public final ReminderAdapter adapter;
	public final int position;
	public final ReminderAdapter.ReminderViewHolder holder;

	public ReminderTimeClickListener(ReminderAdapter adapter, int position, ReminderAdapter.ReminderViewHolder selectionHiddenViewsHolder) {
		this.adapter = adapter;
		this.position = position;
		this.holder = selectionHiddenViewsHolder;
	}

	@Override
	public void onClick(View view) {
		if ( !adapter.reminders.get(position).isEnabled) {
			return;
		} else {
			// The picker opens at the device's current time, not at the reminder's stored time.
			Calendar mcurrentTime = Calendar.getInstance();
			int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
			int minute = mcurrentTime.get(Calendar.MINUTE);
			TimePickerDialog mTimePicker;
			mTimePicker = new TimePickerDialog(adapter.context, new TimePickerDialog.OnTimeSetListener() {
				@Override
				public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {

					String timeSet = "";
					// Hours 13 to 23 drop by 12 and become PM; 0 becomes 12 AM; 12 stays 12 PM; 1
					// to 11 stay AM.
					if (selectedHour > 12) {
						selectedHour -= 12;
						timeSet = " PM";
					} else if (selectedHour == 0) {
						selectedHour = 12;
						timeSet = " AM";
					} else if (selectedHour == 12)
						timeSet = " PM";
					else
						timeSet = " AM";


					String min = "";
					String hour = "";
					// Single-digit minutes and hours get a leading zero, so 9:07 in the morning
					// reads "09:07 AM".
					if (selectedMinute < 10)
						min = "0";
					if (selectedHour < 10)
						hour = "0";

					// E.g. 14:05 gives "02:05 PM". The row's text and the reminder's stored time
					// both change.
					String aTime = new StringBuilder().append(hour + selectedHour).append(':')
							.append(min).append(selectedMinute).append(timeSet).toString();

					holder.timeText.setText(aTime);
					adapter.reminders.get(position).timeSelected = aTime;
				}
			}, hour, minute, false);
			mTimePicker.show();
		}
	}
}
