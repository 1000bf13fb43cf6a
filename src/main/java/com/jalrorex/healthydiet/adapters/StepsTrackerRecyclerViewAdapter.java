/*
 * Builds a day-by-day history of steps and workouts, where each row shows steps taken, calories
 * from steps, total calories burned against a goal, and a nested list of that day's workouts
 * through SavedWorkoutRecyclerViewAdapter. Three lists are read by the same position: the summary
 * list, the date labels and the per-day workout lists. The row count comes from the workout lists,
 * so the other two must be at least as long. Calorie figures pass through
 * CalUtils.getConvertedCalorie before display, and each holder sets up its nested list's layout
 * manager and unit labels once when created.
 */
package com.jalrorex.healthydiet.adapters;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.model.StepsAndExerciseData;
import com.jalrorex.healthydiet.model.StepsAndWorkoutHistoryData;
import com.jalrorex.healthydiet.prefs.Prefs;
import com.jalrorex.healthydiet.utils.CalUtils;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class StepsTrackerRecyclerViewAdapter extends RecyclerView.Adapter<StepsTrackerRecyclerViewAdapter.StepsTrackerViewHolder> {


    private List<StepsAndWorkoutHistoryData> mListOfSteps;
    private Context mContext;
    private List<String> mDateList;
    private List<List<StepsAndExerciseData>> mListOfStepsData;
    private final NumberFormat mNumberFormat;
    /**
     * Starting progress maximum that each holder's constructor applies; onBindViewHolder replaces
     * it with its own converted goal on every bind.
     */
    private final int totalValue;


    public StepsTrackerRecyclerViewAdapter(Context context, List<StepsAndWorkoutHistoryData> foodDataLists, List<String> dateList,
                                           List<List<StepsAndExerciseData>> listList) {
        this.mListOfSteps = foodDataLists;
        this.mDateList = dateList;
        this.mContext = context;
        this.mListOfStepsData = listList;
        // Example: a steps goal of 10000 and a workout goal of 300 give (int)(45 + 300) = 345.
        totalValue = (int) (Prefs.getDailyStepsGoalValue(context) * 0.0045 + Prefs.getDailyWorkoutGoalValue(context));
        mNumberFormat = NumberFormat.getNumberInstance(Locale.getDefault());


    }

    @Override
    public StepsTrackerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.steps_tracker_view_item, parent, false);
        StepsTrackerViewHolder viewHolder = new StepsTrackerViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(StepsTrackerViewHolder holder, final int position) {
        // The connecting line is hidden only on the first row and made visible otherwise, because
        // holders move between positions.
        if (position == 0) {
            holder.mLine.setVisibility(View.GONE);
        } else {
            holder.mLine.setVisibility(View.VISIBLE);
        }
        holder.mStepsTaken.setText(String.valueOf(mNumberFormat.format(mListOfSteps.get(position).getSteps())));

        // Steps become calories at 0.045 per step, truncated, before unit conversion; for example
        // 8000 steps give 360.
        int stepsCalories = (int) (mListOfSteps.get(position).getSteps() * 0.045);
        stepsCalories = CalUtils.getConvertedCalorie(mContext, stepsCalories);

        holder.mCalorieBurnedBySyeps.setText(String.valueOf(mNumberFormat.format(stepsCalories)));

        holder.mDayName.setText(mDateList.get(position));
        holder.mDayNameTextView.setText(mDateList.get(position));

        float totalBurn = mListOfSteps.get(position).getStepsCalorieBurned() + mListOfSteps.get(position).getWorkoutCalorieBurned();
        // Daily goal is the workout goal plus 0.045 per goal step, e.g. 300 and 10000 give 750. It
        // is compared in raw calories with totalBurn, while the bar's maximum below uses the
        // converted value.
        float goalTotalBurn = (float) (Prefs.getDailyWorkoutGoalValue(mContext) + (Prefs.getDailyStepsGoalValue(mContext) * 0.045));

        int totalCaloriesBurnedUnit = CalUtils.getConvertedCalorie(mContext, (int) goalTotalBurn);
        holder.mProgressBar.setMax(totalCaloriesBurnedUnit);

        // Below the goal the bar uses the calorie drawable; reaching or passing the goal switches
        // it to the green one.
        if (!(totalBurn >= goalTotalBurn)) {

            holder.mProgressBar.setProgressDrawable(mContext.getDrawable(R.drawable.calorie_progressbar));
        } else {
            holder.mProgressBar.setProgressDrawable(mContext.getDrawable(R.drawable.custom_progressbar_green));
        }

        float stepsBurnedCaloriesRaw = mListOfSteps.get(position).getStepsCalorieBurned();
        float workoutCaloriesRaw = mListOfSteps.get(position).getWorkoutCalorieBurned();


        // The raw sum is truncated to int before conversion, and this one converted figure feeds
        // both the text and the bar so they share the unit of the converted maximum.
        int sumCalores = CalUtils.getConvertedCalorie(mContext, (int) (stepsBurnedCaloriesRaw + workoutCaloriesRaw));

        holder.mCalorieBurned.setText(String.valueOf("" + sumCalores));

        holder.mProgressBar.setProgress(sumCalores);

        // A day with zero total burn shows the no-data layout in place of the figures, even though
        // the figures above were still filled in.
        if (totalBurn != 0) {
            holder.mNoDataFound.setVisibility(View.GONE);
            holder.mDataLayout.setVisibility(View.VISIBLE);

        } else {
            holder.mNoDataFound.setVisibility(View.VISIBLE);
            holder.mDataLayout.setVisibility(View.GONE);

        }
        // The workout label shows only when the day has at least one workout entry.
        if (mListOfStepsData.get(position).size() > 0) {
            holder.mWorkoutLabel.setVisibility(View.VISIBLE);
        } else {
            holder.mWorkoutLabel.setVisibility(View.GONE);
        }

        // A new nested adapter is made on every bind, so the inner list shows this position's
        // workouts even when the holder last showed another day.
        SavedWorkoutRecyclerViewAdapter adapter = new SavedWorkoutRecyclerViewAdapter(mContext, mListOfStepsData.get(position));
        holder.mRecyclerView.setAdapter(adapter);


    }


    @Override
    public int getItemCount() {
        return mListOfStepsData.size();
    }

    /**
     * Non-static inner class, so each holder reads the adapter's mContext and totalValue while
     * building its views.
     */
    public class StepsTrackerViewHolder extends RecyclerView.ViewHolder {
        public TextView mDayName;

        public ProgressBar mProgressBar;
        public TextView mStepsTaken;
        public TextView mCalorieBurned;
        public RecyclerView mRecyclerView;
        public View mLine;
        public TextView mWorkoutLabel;
        public LinearLayout mNoDataFound;
        public LinearLayout mDataLayout;
        public TextView mDayNameTextView;
        public TextView mCalorieBurnedBySyeps;
        public TextView mKcalBurnedBySteps;
        public TextView mTotalKcalBurned;

        private LinearLayoutManager mLinearLayoutManager;


        public StepsTrackerViewHolder(View view) {

            super(view);
            mDayName = (TextView) view.findViewById(R.id.day_name);
            mProgressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
            // A zero total leaves the layout's own maximum in place until binding sets one.
            if (totalValue != 0) {
                mProgressBar.setMax(totalValue);
            }
            mStepsTaken = (TextView) view.findViewById(R.id.data_consumed);
            mCalorieBurned = (TextView) view.findViewById(R.id.total_burned_calorie);
            mRecyclerView = (RecyclerView) view.findViewById(R.id.workout_list);
            mLine = view.findViewById(R.id.line);
            mWorkoutLabel = (TextView) view.findViewById(R.id.workout_label);
            mNoDataFound = (LinearLayout) view.findViewById(R.id.no_data_found);
            mDataLayout = (LinearLayout) view.findViewById(R.id.data_layout);
            mDayNameTextView = (TextView) view.findViewById(R.id.day_name_no_data);
            mCalorieBurnedBySyeps = (TextView) view.findViewById(R.id.calorie_burned_by_steps);
            mKcalBurnedBySteps = (TextView) view.findViewById(R.id.kcal_burned_by_steps);
            mTotalKcalBurned = (TextView) view.findViewById(R.id.total_kcal_burned);

            // The unit is read once per holder, so a later change of unit only reaches holders
            // created afterwards.
            String unit = CalUtils.getCalUnit(mContext);
            mKcalBurnedBySteps.setText(unit + " burned by steps");
            mTotalKcalBurned.setText("total " + unit + " burned");


            setUpRecyclerView(mRecyclerView, mContext);

        }

        /**
         * Gives the nested workout list a vertical linear layout, variable size and default item
         * animations; called once from the holder constructor.
         */
        public void setUpRecyclerView(RecyclerView recyclerView, Context context) {
            recyclerView.setHasFixedSize(false);
            mLinearLayoutManager = new LinearLayoutManager(context);

            recyclerView.setLayoutManager(mLinearLayoutManager);

            // Divider drawing is suppressed
            recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL) {
                @Override
                public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
                }


            });

            recyclerView.setItemAnimator(new DefaultItemAnimator());

        }
    }

}
