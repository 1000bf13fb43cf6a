/*
 * Lists day names in a RecyclerView, with a checkbox and a calorie number on each row. A day whose
 * string is in selectedDays shows calorieGoal, and any other day shows the daily calorie value
 * from the app's Prefs. toggleSelection adds or removes the tapped day, stops at maxSelection,
 * then rebinds every row. Selection is kept by day string rather than by position, so two rows
 * with equal names share one checked state.
 */
package com.jalrorex.healthydiet.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.prefs.Prefs;

import java.util.ArrayList;
import java.util.List;


public class FastingDayAdapter extends RecyclerView.Adapter {
    public List<String> days = new ArrayList<>();
    public List<String> selectedDays = new ArrayList<>();
    public final Context context;
    public int maxSelection =2;
    public int calorieGoal = 0;
    public FastingDayAdapter(Context context, List<String> items, int maxSelection, List<String> selectedDays) {
        this.days = items;
        this.context = context;
        this.maxSelection = maxSelection;
        // Read once, from the easyprefs library store rather than the app's Prefs class, with 700
        // as the default. A later change to the preference shows only in an adapter built
        // afterwards.
        calorieGoal = com.pixplicity.easyprefs.library.Prefs.getInt("custom_cal_goal", 700);
        // The caller's list is kept by reference, so toggleSelection's add and remove change that
        // same list.
        this.selectedDays = selectedDays;
    }

    /**
     * Example with maxSelection 2 and selected [Mon, Tue]: tapping Wed shows the toast and leaves
     * the list as it was, while tapping Tue removes it and leaves [Mon].
     */
    public static void toggleSelection(FastingDayAdapter adapter, int position) {
        if (!adapter.selectedDays.contains(adapter.days.get(position))) {
            if (adapter.selectedDays.size() < adapter.maxSelection) {
                adapter.selectedDays.add(adapter.days.get(position));
            } else {
                Toast.makeText(adapter.context, "You can select only " + adapter.maxSelection + " days", Toast.LENGTH_LONG).show();
            }
        } else {
            adapter.selectedDays.remove(adapter.days.get(position));
        }
        // Runs even when the cap blocked the add, so every checkbox is redrawn from selectedDays
        // rather than left in whatever state the tap put it.
        adapter.notifyDataSetChanged();
    }

    // Creates a new view for a row item
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View vi = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_fasting_day_adapter_item, parent, false);
        return new FastingDayAdapter.FastingDayViewHolder(vi);
    }

    @Override
    public int getItemCount() {
        return days.size();
    }

    // Replaces contents of a row item with the data for the item
    // at the given position in the list
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FastingDayAdapter.FastingDayViewHolder feedViewHolder = (FastingDayAdapter.FastingDayViewHolder) holder;

        feedViewHolder.dayText.setText(days.get(position));
        // Membership is tested by string equality, which also picks the calorie number shown.
        if (selectedDays.contains(days.get(position))) {
            feedViewHolder.checkBox.setChecked(true);
            feedViewHolder.goalText.setText(String.valueOf(calorieGoal));
        } else {
            feedViewHolder.checkBox.setChecked(false);
            feedViewHolder.goalText.setText(String.valueOf(Prefs.getDailyCalorieValue(context)));
        }

        // All four listeners capture the position at bind time, which is one reason
        // toggleSelection rebinds every row.
        feedViewHolder.itemView.setOnClickListener(new FastingDayClickListener(this, position));
        feedViewHolder.dayText.setOnClickListener(new FastingDayTextClickListener(this, position));
        feedViewHolder.checkBox.setOnClickListener(new FastingDayCheckBoxClickListener(this, position));
        feedViewHolder.goalText.setOnClickListener(new FastingDayGoalClickListener(this, position));
    }

    public class FastingDayViewHolder extends RecyclerView.ViewHolder {
        public TextView dayText;
        public CheckBox checkBox;
        public TextView goalText;

        public FastingDayViewHolder(View itemView) {
            super(itemView);
            dayText = itemView.findViewById(R.id.item);
            checkBox = itemView.findViewById(R.id.radio_btn);
            goalText = itemView.findViewById(R.id.goal);
        }
    }
}
