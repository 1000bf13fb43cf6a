/*
 * Shows one timeline row per entry in mDaysList. Each row holds a step count, or burned calories
 * after setBurned, from mStepsList at the same index. A progress bar measures it against a goal
 * from Prefs. Outside burned mode the goal is scaled by mDuration: daily, weekly, or anything else
 * treated as monthly. The source label comes from mSourceList by index when that entry exists.
 * Rows beyond the steps list show only the day name.
 */
package com.jalrorex.healthydiet.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.prefs.Prefs;

import java.util.List;

public class HealthConnectStepsAdapter extends RecyclerView.Adapter<HealthConnectStepsAdapter.WaterGoalViewHolder> {
    public List<String> mDaysList;
    public List<Integer> mStepsList;
    public String mDuration;
    public List<String> mSourceList;
    private Context mContext;
    /**
     * A one-way switch: once setBurned is called, rows bound afterwards use the workout goal and
     * burned-calories labels.
     */
    private boolean isBurned=false;

    public HealthConnectStepsAdapter(Context context, List<String> list, List<Integer> stepsList, String duration, List<String> sourceList) {
        this.mContext = context;
        this.mDaysList = list;
        this.mStepsList = stepsList;
        this.mDuration = duration;
        this.mSourceList=sourceList;
    }

    public void setBurned() {
        this.isBurned=true;
    }


    public WaterGoalViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new WaterGoalViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.health_connectsteps_timeline_goal_item, viewGroup, false));
    }

    class WaterGoalViewHolder extends RecyclerView.ViewHolder {
        public TextView mDayName;
        public TextView mWaterConsumedTextView;
        public TextView mWaterGoalTextView;
        public ProgressBar mProgressBar;
        private RelativeLayout mDataLayout;
        private TextView mDayNameNoProgress;
        public TextView mCaloriesLabelLeft;
        public TextView mCaloriesLabelRight;
        public TextView mSource;
        public LinearLayout mNoDataFound;

        public WaterGoalViewHolder(View view) {
            super(view);
            this.mDayName = (TextView) view.findViewById(R.id.day_name);
            this.mProgressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
            this.mWaterConsumedTextView = (TextView) view.findViewById(R.id.water_consumed);
            this.mWaterGoalTextView = (TextView) view.findViewById(R.id.water_goal);
            this.mNoDataFound = (LinearLayout) view.findViewById(R.id.no_data_found);
            this.mDayNameNoProgress = (TextView) view.findViewById(R.id.day_name_no_data);
            this.mDataLayout = (RelativeLayout) view.findViewById(R.id.progress_layout);
            this.mCaloriesLabelLeft = (TextView) view.findViewById(R.id.calories_label_left);
            this.mCaloriesLabelRight = (TextView) view.findViewById(R.id.calories_label_right);
            this.mSource = (TextView) view.findViewById(R.id.source);
        }
    }

    public void onBindViewHolder(WaterGoalViewHolder waterGoalViewHolder, int i) {
        // The row count comes from mDaysList. Rows past the end of the steps list show the day
        // with empty values.
        if(i<mStepsList.size() && i<mDaysList.size()) {
            // Read again on every bind, so a changed goal shows up when rows are rebound.
            int dailyWaterGoalValue = Prefs.getDailyStepsGoalValue(mContext);
            waterGoalViewHolder.mDayName.setText(this.mDaysList.get(i));
            waterGoalViewHolder.mWaterConsumedTextView.setText(this.mStepsList.get(i).toString());
            if (isBurned) {
                int burnedCalorieGoal= Prefs.getDailyWorkoutGoalValue(mContext.getApplicationContext());
                waterGoalViewHolder.mCaloriesLabelLeft.setText("Burned Calories");
                // With a goal of 0, only the right label is cleared. The goal text and the bar's
                // maximum keep whatever the recycled holder last had.
                if(burnedCalorieGoal==0)
                {
                    waterGoalViewHolder.mCaloriesLabelRight.setText("");
                }
                else {
                    waterGoalViewHolder.mWaterGoalTextView.setText(String.valueOf(burnedCalorieGoal));
                    waterGoalViewHolder.mProgressBar.setMax(burnedCalorieGoal);
                    waterGoalViewHolder.mCaloriesLabelRight.setText("Your Goal");
                }
            }
            else if (this.mDuration.equals("daily")) {
                waterGoalViewHolder.mProgressBar.setProgress(0);
                waterGoalViewHolder.mProgressBar.setMax(dailyWaterGoalValue);
                waterGoalViewHolder.mWaterGoalTextView.setText(String.valueOf(dailyWaterGoalValue));
            } else if (this.mDuration.equals("weekly")) {
                waterGoalViewHolder.mProgressBar.setProgress(0);
                waterGoalViewHolder.mProgressBar.setMax(dailyWaterGoalValue * 7);
                waterGoalViewHolder.mWaterGoalTextView.setText(String.valueOf(dailyWaterGoalValue * 7));
            } else {
                waterGoalViewHolder.mProgressBar.setProgress(0);
                waterGoalViewHolder.mProgressBar.setMax(dailyWaterGoalValue * 30);
                waterGoalViewHolder.mWaterGoalTextView.setText(String.valueOf(dailyWaterGoalValue * 30));
            }

            // This is set after setMax because ProgressBar clamps progress to the maximum. For
            // example, 9000 steps against a maximum of 8000 shows a full bar.
            waterGoalViewHolder.mProgressBar.setProgress(this.mStepsList.get(i));
            waterGoalViewHolder.mDayNameNoProgress.setText(this.mDaysList.get(i));

            // The source is shown only when a list was given and it has an entry for this row.
            if (this.mSourceList != null && this.mSourceList.size() > i) {
                waterGoalViewHolder.mSource.setText("Source : " + mSourceList.get(i));
            } else {
                waterGoalViewHolder.mSource.setText("");
            }
        } else {
            // Always in range here, because getItemCount is mDaysList's size. The bar's maximum is
            // left unchanged.
            String day = this.mDaysList.get(i);
            waterGoalViewHolder.mDayName.setText(day);
            waterGoalViewHolder.mDayNameNoProgress.setText(day);
            waterGoalViewHolder.mWaterConsumedTextView.setText("");
            waterGoalViewHolder.mWaterGoalTextView.setText("");
            waterGoalViewHolder.mProgressBar.setProgress(0);
            waterGoalViewHolder.mSource.setText("");
        }
    }


    public int getItemCount() {
        return this.mDaysList.size();
    }
}
