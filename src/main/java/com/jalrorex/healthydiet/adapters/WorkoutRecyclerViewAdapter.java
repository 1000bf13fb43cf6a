/*
 * Lists workouts that can be added, pairing each name in itemList with the calorie figure at the
 * same index in kclData, and reports a tap on a row to the ClickListener given through
 * setClickListener. The row count comes from itemList alone, so kclData must be at least as long.
 */
package com.jalrorex.healthydiet.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.helpers.ClickListener;

import java.util.List;

public class WorkoutRecyclerViewAdapter extends RecyclerView.Adapter<WorkoutRecyclerViewAdapter.WorkoutRecyclerViewHolder> {
    private Context mContext;
    private ClickListener mClickListener;
    private List<String> itemList;
    private List<Integer> kclData;
    private String mSelectedDate;
    private int totalCount = 20;

    public WorkoutRecyclerViewAdapter(Context context, String selectedDate, List<String> list, List<Integer> kcldata) {
        mContext = context;
        mSelectedDate = selectedDate;
        itemList = list;
        kclData = kcldata;
    }

    public void setClickListener(ClickListener cl) {
        mClickListener = cl;
    }

    @Override
    public WorkoutRecyclerViewHolder onCreateViewHolder(ViewGroup viewgroup, int i) {
        View view = LayoutInflater.from(viewgroup.getContext())
                .inflate(R.layout.add_workout_item, viewgroup, false);
        return new  WorkoutRecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(WorkoutRecyclerViewHolder familyViewHolder, int i) {
        familyViewHolder.mWorkoutName.setText(itemList.get(i));
        // The calorie value is shown on one line with the "kcl" suffix on the line below.
        familyViewHolder.mCalorieTextView.setText(kclData.get(i) + "\nkcl");
        // A new listener is attached on each bind, capturing the bound position i and passing null
        // as the third argument. setClickListener must have run before the first tap, because the
        // listener is called directly.
        familyViewHolder.itemView.setOnClickListener((view) -> {
            mClickListener.itemClicked(view, i, null);
        });


    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    public class WorkoutRecyclerViewHolder extends RecyclerView.ViewHolder {
        public TextView mWorkoutName, mCalorieTextView;

        public WorkoutRecyclerViewHolder(View itemView) {
            super(itemView);
            mWorkoutName = itemView.findViewById(R.id.workout_name);
            mCalorieTextView =  itemView.findViewById(R.id.calorie);
        }

    }
}
