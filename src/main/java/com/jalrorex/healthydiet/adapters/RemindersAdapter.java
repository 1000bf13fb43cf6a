/*
 * Binds a list of ReminderItem rows, each showing a title, a time text and an on/off switch. The
 * adapter writes the switch state and any newly picked time straight back into the items of the
 * list it was given, so that list is the shared store that its owner later reads. Tapping the time
 * of an enabled row opens a time picker that starts at the current time, and the result is
 * formatted as 12-hour text such as "07:05 PM".
 */
package com.jalrorex.healthydiet.adapters;

import android.app.TimePickerDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.model.ReminderItem;

import java.util.Calendar;
import java.util.List;

public class RemindersAdapter extends RecyclerView.Adapter<RemindersAdapter.SimpleViewHolder>{
	
	/**
	 * Held by reference rather than copied, so the edits made in the listeners below are visible
	 * to whoever passed the list in.
	 */
	public List<ReminderItem> stringList;
	public Context mContext;
	public RemindersAdapter(Context context,List<ReminderItem> list){
		stringList = list;
		mContext  = context;
	}
	
	public ReminderClickListener mReminderClickListener;
	public void setmReminderClickListener(ReminderClickListener listener){
		mReminderClickListener = listener;
	}
	
	@Override
	public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// creates a new view
		View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.reminder_items, parent, false);
		SimpleViewHolder pvh = new SimpleViewHolder(itemView);
		return pvh;
	}

	@Override
	public void onBindViewHolder(SimpleViewHolder holder, final int position) {
		holder.mItem.setText(stringList.get(position).getTitle());
		holder.pct.setText(stringList.get(position).timeSelected);
		
		// The old listener is removed before setChecked, because a recycled holder still carries
		// the listener of its previous position and would otherwise write this row's state into
		// that other item.
		holder.mSwitch.setOnCheckedChangeListener(null);
		if (stringList.get(position).isEnabled) {
			holder.mSwitch.setChecked(true);
		}else{
			holder.mSwitch.setChecked(false);
		}
		// The position is captured at bind time, and each toggle stores the new state on that
		// item.
		holder.mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				stringList.get(position).isEnabled = isChecked;
			}
		});
		
		holder.pct.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Taps on the time of a disabled row do nothing.
				if (stringList.get(position).isEnabled) {

					Calendar mcurrentTime = Calendar.getInstance();
					int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
					int minute = mcurrentTime.get(Calendar.MINUTE);
					TimePickerDialog mTimePicker;
					// Passing false shows the picker in 12-hour mode, with the current hour and
					// minute as its starting values.
					mTimePicker = new TimePickerDialog(mContext, new TimePickerDialog.OnTimeSetListener() {

						
						@Override
						public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

							String time = "";
							String minuteZero = "";
							String am_pm = " AM";

							// convert 24-hour value to 12-hour clock
							if(hourOfDay >= 12){
								am_pm = " PM";
								if(hourOfDay >=13 && hourOfDay < 24) {
									hourOfDay -= 12;
								}
								else {
									hourOfDay = 12;
								}
							}
							else if(hourOfDay == 0){
								hourOfDay = 12;
							}

							// Minutes below 10 get a leading zero, so 5 is shown as "05".
							if(minute >= 10){
								minuteZero = "";
							}
							else {
								minuteZero = "0";
							}


							// The hour is also zero-padded, so 9:05 becomes "09:05 AM" and 14:30
							// becomes "02:30 PM", while 12:00 stays "12:00 PM".
							if (hourOfDay < 10) {

								time = "0" + String.valueOf(hourOfDay) + ":" + minuteZero + minute + am_pm;
								holder.pct.setText(time);

							} else
							{

								time = String.valueOf(hourOfDay) + ":" + minuteZero + minute + am_pm;
								holder.pct.setText(time);

							}
							// Storing the text on the item means the picked time is shown again
							// when the row is rebound.
							stringList.get(position).timeSelected = time;

						}
					}, hour, minute, false);
					mTimePicker.show();

				}
			}
		});

	}

	// Return the size of your dataset (invoked by the layout manager)
	@Override
	public int getItemCount() {
		return stringList.size();
	}

	/**
	 * Looks up the title, switch and time views once per inflated row.
	 */
	class SimpleViewHolder extends RecyclerView.ViewHolder {
		public TextView mItem;
		public Switch mSwitch;
		public TextView pct;

		public SimpleViewHolder(View itemView) {
			super(itemView);
			mItem = (TextView) itemView.findViewById(R.id.item);
			mSwitch = (Switch)itemView.findViewById(R.id.switch_btn);
			pct = (TextView) itemView.findViewById(R.id.percent);
		}

		
		
	}
	
	public interface ReminderClickListener{
		public void itemClicked(int position);
		}

}
