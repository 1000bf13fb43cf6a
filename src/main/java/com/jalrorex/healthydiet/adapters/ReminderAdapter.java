/*
 * Lists reminders, each with a title, a time text and an enable switch, and writes the user's
 * changes straight back into the ReminderItem objects in the list. Toggling the switch sets
 * isEnabled. Tapping the time goes to ReminderTimeClickListener, which stores a picked time in
 * timeSelected and updates the row's text.
 */
package com.jalrorex.healthydiet.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.model.ReminderItem;

import java.util.List;

public class ReminderAdapter extends RecyclerView.Adapter {
    /**
     * Edits made through the rows change these items in place, so anyone holding the same list
     * sees them.
     */
    public List<ReminderItem> reminders;
    public Context context;

    public ReminderAdapter(Context context, List<ReminderItem> reminders) {
        this.reminders = reminders;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return reminders.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ReminderViewHolder reminderViewHolder = (ReminderViewHolder)holder;
        reminderViewHolder.titleText.setText(reminders.get(position).getTitle());
        reminderViewHolder.timeText.setText(reminders.get(position).timeSelected);

        // Checked state is set both ways so a recycled row never keeps the previous reminder's
        // state. The switch's listener writes a toggle back to isEnabled.
        reminderViewHolder.enabledSwitch.setOnCheckedChangeListener(null);
        if( reminders.get(position).isEnabled) {
            reminderViewHolder.enabledSwitch.setChecked(true);
        } else {
            reminderViewHolder.enabledSwitch.setChecked(false);
        }
        reminderViewHolder.enabledSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Uses the position captured at bind time, so the list must not be reordered
                // without rebinding.
                reminders.get(position).isEnabled = isChecked;
            }
        });
        // The holder is passed along so that the picked time can update the visible text without a
        // rebind.
        reminderViewHolder.timeText.setOnClickListener(new ReminderTimeClickListener(this, position, reminderViewHolder));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.reminder_items, parent, false);
        return new ReminderViewHolder(view);
    }

    public class ReminderViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public Switch enabledSwitch;
        public TextView timeText;

        /**
         * Views are found once per holder so that binding only sets content.
         */
        public ReminderViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.item);
            enabledSwitch = itemView.findViewById(R.id.switch_btn);
            timeText = itemView.findViewById(R.id.percent);
        }
    }
}
