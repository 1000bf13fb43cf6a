/*
 * Lists workout names from a string array, each with a calorie figure taken from the matching
 * entry of Constants.FAT_LOSS_VAL and shown in the user's calorie unit through CalUtils. Taps on
 * the row and taps on its add button both go to one ClickListener, with the row position and a
 * null third argument. When no selected date is given, the add button is hidden, so row taps are
 * the only action.
 */
package com.jalrorex.healthydiet.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.helpers.ClickListener;
import com.jalrorex.healthydiet.utils.CalUtils;
import com.jalrorex.healthydiet.utils.Constants;

public class FatLossWorkoutsRecyclerViewAdapter extends RecyclerView.Adapter<FatLossWorkoutsRecyclerViewAdapter.WorkoutRecyclerViewHolder> {
    private Context mContext;
    private ClickListener mClickListener;
    private String[] itemList;
    /**
     * When null, the add button is hidden on every row.
     */
    private String mSelectedDate;

    public FatLossWorkoutsRecyclerViewAdapter(Context context, String selectedDate, String[] items) {
        mContext = context;
        mSelectedDate = selectedDate;
        itemList = items;
    }

    public void setClickListener(ClickListener listener) {
        mClickListener = listener;
    }

    @NonNull
    @Override
    public WorkoutRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.add_workout_item, viewGroup, false);

        return new WorkoutRecyclerViewHolder(itemView);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull WorkoutRecyclerViewHolder workoutRecyclerViewHolder, final int position) {
        // Visibility is only ever set to GONE here and never back; mSelectedDate is fixed at
        // construction, so every row of one adapter gets the same outcome.
        if (mSelectedDate == null) {
            workoutRecyclerViewHolder.mAdd.setVisibility(View.GONE);
        }
        workoutRecyclerViewHolder.mWorkoutName.setText(itemList[position]);

        String calUnit = CalUtils.getCalUnit(mContext);

        // Halves the constant for this position before converting it; FAT_LOSS_VAL is indexed by
        // the same position as itemList, so it needs at least as many entries as there are workout
        // names.
        int convertedCalorie = CalUtils.getConvertedCalorie(mContext, (Constants.FAT_LOSS_VAL[position] / 2));

        workoutRecyclerViewHolder.mCalorieTextView.setText(convertedCalorie + " " + calUnit);

        workoutRecyclerViewHolder.itemView.setOnClickListener(view -> {
            // Both listeners pass the tapped view, so the receiver can tell a row tap from an
            // add-button tap by that view; the position is the value captured at bind time.
            mClickListener.itemClicked(view, position, null);
        });

        workoutRecyclerViewHolder.mAdd.setOnClickListener(view -> {
            mClickListener.itemClicked(view, position, null);
        });

    }

    @Override
    public int getItemCount() {
        return itemList.length;
    }

    public class WorkoutRecyclerViewHolder extends RecyclerView.ViewHolder {

        public TextView mCalorieTextView;
        public Button mAdd;
        public TextView mWorkoutName;

        public WorkoutRecyclerViewHolder(@NonNull View itemView) {
            super(itemView);
            mWorkoutName = itemView.findViewById(R.id.workout_name);
            mCalorieTextView = itemView.findViewById(R.id.calorie);
            // The add button is looked up under the expand_icon id.
            mAdd = itemView.findViewById(R.id.expand_icon);
        }
    }

}
