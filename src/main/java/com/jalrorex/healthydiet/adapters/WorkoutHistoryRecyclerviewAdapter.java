/*
 * Shows workout history by day, where each position holds all StepsAndExerciseData entries logged
 * for one date. Binding sums calories and durations over that day's entries, shows total minutes
 * and total calories, and fills a progress bar whose maximum is the daily workout goal from Prefs.
 * The outer list and the date list are matched by index, and the row count comes from the outer
 * list, so the date list must be at least as long.
 */
package com.jalrorex.healthydiet.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.model.StepsAndExerciseData;
import com.jalrorex.healthydiet.prefs.Prefs;

import java.util.List;

public class WorkoutHistoryRecyclerviewAdapter extends RecyclerView.Adapter<WorkoutHistoryRecyclerviewAdapter.WorkoutListViewHolder> {

    private Context mContext;
    private List<List<StepsAndExerciseData>> mStepAndExerciseList;
    private List<String> mDateList;

    public WorkoutHistoryRecyclerviewAdapter(Context context, List<List<StepsAndExerciseData> > list, List<String> dateList) {
        mContext = context;
        mStepAndExerciseList  = list;
        mDateList = dateList;
    }

    @Override
    public WorkoutListViewHolder onCreateViewHolder(ViewGroup viewgroup, int i) {
        View view = LayoutInflater.from(viewgroup.getContext())
                .inflate(R.layout.workout_tracker_view_item, viewgroup, false);
        return new WorkoutListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(WorkoutListViewHolder familyViewHolder, int i) {
        // Both totals are recomputed on every bind; a day with an empty entry list gives 0 for
        // both.
        int calorieBurned = calculateCalorieBurned(mStepAndExerciseList.get(i));
        int workoutDuration = calculateWorkoutDuration(mStepAndExerciseList.get(i));
        // Despite the field name, this view shows the total duration followed by the minutes
        // string.
        familyViewHolder.mStepsTaken.setText(String.valueOf(workoutDuration) + mContext.getString(R.string.minutes));
        // ProgressBar clamps a total above the goal to the maximum, while the calorie text still
        // shows the full total.
        familyViewHolder.mProgressBar.setProgress(calorieBurned);
        familyViewHolder.mDayName.setText(mDateList.get(i));
        familyViewHolder.mTotalCalorieBurned.setText(String.valueOf(calorieBurned));
    }

    /**
     * Adds getCalorie of each entry in order; entries of 120 and 80 give 200.
     */
    private int calculateCalorieBurned(List<StepsAndExerciseData> mStepAndExerciseList){
        int totalCalorieValue = 0;
        for(int i = 0; i < mStepAndExerciseList.size(); i++){
            totalCalorieValue += mStepAndExerciseList.get(i).getCalorie();
        }
        return  totalCalorieValue;
    }

    /**
     * The same summation over getDuration; durations of 15 and 30 give 45 minutes.
     */
    private int calculateWorkoutDuration(List<StepsAndExerciseData> mStepAndExerciseList){
        int workoutDuration = 0;
        for(int i = 0; i < mStepAndExerciseList.size(); i++){
            workoutDuration += mStepAndExerciseList.get(i).getDuration();
        }
        return  workoutDuration;
    }


    @Override
    public int getItemCount() {
        return mStepAndExerciseList.size();
    }

    class WorkoutListViewHolder extends RecyclerView.ViewHolder {
        public TextView mDayName, mStepsTaken, mTotalCalorieBurned;
        public ProgressBar mProgressBar;

        public WorkoutListViewHolder(View itemView) {
            super(itemView);
            mDayName = itemView.findViewById(R.id.day_name);
            mProgressBar = itemView.findViewById(R.id.progress_bar);
            // The maximum is read once when the holder is created, so a goal changed later reaches
            // only holders created after the change.
            mProgressBar.setMax(Prefs.getDailyWorkoutGoalValue(mContext));
            mStepsTaken = itemView.findViewById(R.id.data_consumed);
            mTotalCalorieBurned = itemView.findViewById(R.id.total_burned_calorie);

        }
    }
}
