/*
 * Shows one row per day of water intake in a RecyclerView, pairing the date label list with the
 * consumed-amount list by position. Each row draws a progress bar whose maximum is the daily goal
 * read from Prefs and whose progress is that day's amount, with the unit text also read from
 * Prefs. A day with an amount of zero swaps the progress layout for a no-data layout that still
 * shows the day name. Both lists are public and kept by reference, so callers can change them and
 * then notify the adapter.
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

public class WaterGoalTimelineAdapter extends RecyclerView.Adapter<WaterGoalTimelineAdapter.WaterGoalViewHolder> {
    private Context mContext;
    public List<Integer> mWaterDataList;
    public List<String> mDateList;


    /**
     * dateList must be at least as long as waterDataList and line up with it index for index,
     * because the row count comes from waterDataList alone.
     */
    public WaterGoalTimelineAdapter(Context context, List<String> dateList, List<Integer> waterDataList) {
        mContext = context;
        mDateList = dateList;
        mWaterDataList = waterDataList;
    }


    @Override
    public WaterGoalViewHolder onCreateViewHolder(ViewGroup viewgroup, int i) {
        View view = LayoutInflater.from(viewgroup.getContext()).inflate(R.layout.water_goal_item, viewgroup, false);
        return new WaterGoalViewHolder(view);
    }

    @Override
    public void onBindViewHolder(WaterGoalViewHolder weeklyViewHolder, int i) {
        weeklyViewHolder.mDayName.setText(mDateList.get(i));
        // The maximum is set before the progress so setProgress is not clamped against a maximum
        // left over from a recycled row; with a goal of 2000 and 500 consumed, the bar fills a
        // quarter.
        weeklyViewHolder.mProgressBar.setMax(Prefs.getWaterGoalValue(mContext));
        weeklyViewHolder.mWaterConsumedTextView.setText(mWaterDataList.get(i)+" " + Prefs.getSelectedWaterMeasure(mContext));
        weeklyViewHolder.mProgressBar.setProgress(mWaterDataList.get(i));
        weeklyViewHolder.mWaterGoalTextView.setText(Prefs.getWaterGoalValue(mContext) + " " + Prefs.getSelectedWaterMeasure(mContext));
        weeklyViewHolder.mDayNameNoProgress.setText(mDateList.get(i));
        // Both branches set visibility explicitly because a recycled holder may still carry the
        // state of the row it showed before.
        if(mWaterDataList.get(i) == 0){
            weeklyViewHolder.mDataLayout.setVisibility(View.GONE);
            weeklyViewHolder.mNoDataFound.setVisibility(View.VISIBLE);
        }
        else {
            weeklyViewHolder.mDataLayout.setVisibility(View.VISIBLE);
            weeklyViewHolder.mNoDataFound.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return mWaterDataList.size();
    }

    /**
     * Looks up the row's views once per inflation so binding only sets values; the day name has
     * one view inside the progress layout and another inside the no-data layout.
     */
    class WaterGoalViewHolder extends RecyclerView.ViewHolder {

        public TextView mDayName, mWaterConsumedTextView, mWaterGoalTextView;
        private TextView mDayNameNoProgress;
        public ProgressBar mProgressBar;
        private RelativeLayout mDataLayout;
        public LinearLayout mNoDataFound;

        public WaterGoalViewHolder(View itemView) {
            super(itemView);
            mDayName = itemView.findViewById(R.id.day_name);
            mProgressBar = itemView.findViewById(R.id.progress_bar);
            mWaterConsumedTextView = itemView.findViewById(R.id.water_consumed);
            mWaterGoalTextView = itemView.findViewById(R.id.water_goal);
            mNoDataFound = itemView.findViewById(R.id.no_data_found);
            mDayNameNoProgress = itemView.findViewById(R.id.day_name_no_data);
            mDataLayout = itemView.findViewById(R.id.progress_layout);

        }
    }
}
