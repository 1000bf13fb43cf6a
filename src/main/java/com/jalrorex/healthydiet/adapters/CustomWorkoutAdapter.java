/*
 * Shows custom activities as rows holding the activity name and the calories for half an hour of
 * it, converted and labelled in the unit that CalUtils gives for the context. The constructor
 * takes the activity list by reference. Rows report taps to a CustomFoodRecyclerViewClickListener
 * set through setClickListener. That call must come before the first tap, because the click
 * handler does not check for null.
 */
package com.jalrorex.healthydiet.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.helpers.CustomFoodRecyclerViewClickListener;
import com.jalrorex.healthydiet.model.CustomActivity;
import com.jalrorex.healthydiet.model.FoodDetail;
import com.jalrorex.healthydiet.utils.CalUtils;

import java.util.List;

public class CustomWorkoutAdapter extends RecyclerView.Adapter<CustomWorkoutAdapter.WorkoutRecyclerViewHolder> {
    private Context mContext;
    private List<FoodDetail> itemList;
    private CustomFoodRecyclerViewClickListener mClickListener;
    /**
     * Source of the rows. getItemCount and onBindViewHolder both index it, so its contents must
     * match what the RecyclerView was last notified of.
     */
    private List<CustomActivity> mCustomActivities;

    public CustomWorkoutAdapter(Context context,List<CustomActivity> customActivities) {
        this.mContext = context;
        this.mCustomActivities=customActivities;
    }
    public void setClickListener(CustomFoodRecyclerViewClickListener listener) {
        mClickListener = listener;
    }

    @Override
    public WorkoutRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_workout_item, parent, false);
        return new WorkoutRecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull WorkoutRecyclerViewHolder holder, int position) {
        holder.mWorkoutName.setText(mCustomActivities.get(position).activity);

        String unit = CalUtils.getCalUnit(mContext);
        // Halving the hourly rate gives a 30-minute figure, e.g. 300 per hour becomes 150.
        // getConvertedCalorie then turns that into an int in the display unit.
        int calPerPiece = CalUtils.getConvertedCalorie(mContext,mCustomActivities.get(position).getCaloriePerHour()/2);

        // The number and the unit go on two lines, e.g. "150" above the unit string.
        holder.mCalorieTextView.setText(String.valueOf(calPerPiece) + "\n"+unit);
        // The lambda captures the position at bind time, so if rows move without being rebound the
        // listener gets the old index. The third argument is always null for these rows.
        holder.itemView.setOnClickListener(view -> mClickListener.customFoodItemClicked(view, position,null));


    }
    @Override
    public int getItemCount() {
        return mCustomActivities.size();
    }

    public class WorkoutRecyclerViewHolder extends RecyclerView.ViewHolder {
        public TextView mWorkoutName;
        public TextView mCalorieTextView;

        public WorkoutRecyclerViewHolder(View v) {
            super(v);
            mWorkoutName = v.findViewById(R.id.workout_name);
            mCalorieTextView = v.findViewById(R.id.calorie);

        }
    }
}
