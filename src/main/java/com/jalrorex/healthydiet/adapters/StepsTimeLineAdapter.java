/*
 * Binds one row per label in a timeline, each showing a count and a goal with a progress bar. In
 * the default mode the goal is the daily steps goal from Prefs, used as is for "daily", times 7
 * for "weekly" and times 30 for any other duration. After setBurned, rows instead show a
 * burned-calorie label and the daily workout goal. The label list and the count list are paired by
 * index, and the label list alone sets the row count.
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

public class StepsTimeLineAdapter extends RecyclerView.Adapter<StepsTimeLineAdapter.WaterGoalViewHolder> {

    public List<String> mDaysList;
    public List<Integer> mStepsList;
    private Context mContext;
    /**
     * Switches binding to the burned-calorie mode; nothing in the class sets it back to false, and
     * it only affects rows bound after the call.
     */
    private boolean isBurned = false;
    public String mDuration;

    /**
     * The lists are kept by reference; duration chooses the goal multiplier and is compared with
     * equals, so it must not be null outside burned mode.
     */
    public StepsTimeLineAdapter(Context mContext, List<String> waterData, List<Integer> steps, String duration) {
        this.mContext = mContext;
        this.mDaysList = waterData;
        this.mStepsList = steps;
        this.mDuration = duration;

    }

    public void setBurned() {
        this.isBurned = true;
    }

    @Override
    public WaterGoalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.steps_timeline_goal_item, parent, false);
        WaterGoalViewHolder viewHolder = new WaterGoalViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(WaterGoalViewHolder holder, final int position) {
        // The row count follows only the label list, so when the count list is shorter the extra
        // rows return here unbound and keep whatever a recycled view last showed.
        if (position >= mStepsList.size() || position >= mDaysList.size()) return;

        final int stepsGoal = Prefs.getDailyStepsGoalValue(mContext);
        holder.mDayName.setText(mDaysList.get(position));

        holder.mWaterConsumedTextView.setText(mStepsList.get(position).toString());


        if (isBurned) {
            final int burneGoal = Prefs.getDailyWorkoutGoalValue(mContext.getApplicationContext());
            holder.mCaloriesLabelLeft.setText("Burned Calories");
            // With a zero workout goal only the right label is cleared; the goal text and progress
            // maximum keep what the layout or an earlier binding of this view left.
            if (burneGoal == 0) {
                holder.mCaloriesLabelRight.setText("");
            } else {
                holder.mWaterGoalTextView.setText(String.valueOf(burneGoal));
                holder.mProgressBar.setMax(burneGoal);
                holder.mCaloriesLabelRight.setText("Your Goal");
            }
        } else {
            if (mDuration.equals("daily")) {
                holder.mProgressBar.setProgress(0);
                holder.mProgressBar.setMax(stepsGoal);
                holder.mWaterGoalTextView.setText(String.valueOf(stepsGoal));
            } else if (mDuration.equals("weekly")) {
                holder.mProgressBar.setProgress(0);
                holder.mProgressBar.setMax(stepsGoal * 7);
                holder.mWaterGoalTextView.setText(String.valueOf(stepsGoal * 7));
            } else {
                holder.mProgressBar.setProgress(0);
                holder.mProgressBar.setMax(stepsGoal * 30);
                holder.mWaterGoalTextView.setText(String.valueOf(stepsGoal * 30));
            }
        }
        // Set after the maximum so the bar is drawn against the goal chosen above; ProgressBar
        // clamps a count above the maximum to a full bar.
        holder.mProgressBar.setProgress(mStepsList.get(position));


        // The same label is copied into the no-data text view, whose visibility this adapter never
        // changes.
        holder.mDayNameNoProgress.setText(mDaysList.get(position));

    }

    @Override
    public int getItemCount() {
        return mDaysList.size();
    }

    class WaterGoalViewHolder extends RecyclerView.ViewHolder {
        public TextView mDayName;
        public ProgressBar mProgressBar;
        public TextView mWaterConsumedTextView;
        public TextView mWaterGoalTextView;
        public LinearLayout mNoDataFound;
        private TextView mDayNameNoProgress;
        private RelativeLayout mDataLayout;
        public TextView mCaloriesLabelLeft;
        public TextView mCaloriesLabelRight;

        public WaterGoalViewHolder(View itemView) {
            super(itemView);
            mDayName = (TextView) itemView.findViewById(R.id.day_name);
            mProgressBar = (ProgressBar) itemView.findViewById(R.id.progress_bar);
            mWaterConsumedTextView = (TextView) itemView.findViewById(R.id.water_consumed);
            mWaterGoalTextView = (TextView) itemView.findViewById(R.id.water_goal);
            mNoDataFound = (LinearLayout) itemView.findViewById(R.id.no_data_found);
            mDayNameNoProgress = (TextView) itemView.findViewById(R.id.day_name_no_data);
            mDataLayout = (RelativeLayout) itemView.findViewById(R.id.progress_layout);
            mCaloriesLabelLeft = (TextView)itemView.findViewById(R.id.calories_label_left);
            mCaloriesLabelRight = (TextView)itemView.findViewById(R.id.calories_label_right);
        }
    }
}
