/*
 * Binds a list of TrackActivityData to rows of the reps_item layout, one row per entry, showing
 * the activity name, calories burned and total time. The adapter keeps the caller's list by
 * reference. Changes to that list appear only after the owner calls one of RecyclerView's notify
 * methods.
 */
package com.jalrorex.healthydiet.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.helpers.ClickListener;
import com.jalrorex.healthydiet.model.TrackActivityData;

import java.util.List;

public class ActivityHistoryRecyclerViewAdapter extends RecyclerView.Adapter<ActivityHistoryRecyclerViewAdapter.WorkoutRecyclerViewHolder> {


    private Context mContext;

    private List<TrackActivityData> mTrackActivityDataList;
    private String mSelectedDate;
    private ClickListener mClickListener;

    public ActivityHistoryRecyclerViewAdapter(Context context, List<TrackActivityData> trackActivityDataList){
        this.mContext=context;
        this.mTrackActivityDataList=trackActivityDataList;

    }


    public void setClickListener(ClickListener itemclickListener) {
        this.mClickListener = itemclickListener;
    }

    @Override
    public WorkoutRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.reps_item, parent, false);
        WorkoutRecyclerViewHolder xhv = new WorkoutRecyclerViewHolder(v);
        return xhv;
    }


    @Override
    public void onBindViewHolder(WorkoutRecyclerViewHolder holder, int position) {

        // The size check only skips binding when the list is empty. RecyclerView asks only for
        // positions below getItemCount, which is that same size.
        if(mTrackActivityDataList.size()>0){
            holder.mWorkoutName.setText(mTrackActivityDataList.get(position).getActivityName());
            holder.mCalorieTextView.setText(String.valueOf(mTrackActivityDataList.get(position).getTotalCalorieBurn()));
            // The time value is followed directly by the minutes string with no space added, so
            // any separator must come from the resource. For example, 30 and a resource of " min"
            // give "30 min".
            holder.mTime.setText(mTrackActivityDataList.get(position).getTotalTime() + mContext.getString(R.string.minutes));

        }

    }

    @Override
    public int getItemCount() {
        // The row count always equals the list size, and an empty list shows no rows.
        return mTrackActivityDataList.size();
    }

    /**
     * Looks up the four row views once per inflated row. mAdd is the view with id expand_icon,
     * cast to Button.
     */
    public class WorkoutRecyclerViewHolder extends RecyclerView.ViewHolder {

        public TextView mTime;
        public Button mAdd;
        public TextView mWorkoutName;
        public TextView mCalorieTextView;

        public WorkoutRecyclerViewHolder(View itemView) {
            super(itemView);
            mWorkoutName = (TextView) itemView.findViewById(R.id.workout_name);
            mCalorieTextView = (TextView) itemView.findViewById(R.id.calorie);
            mAdd = (Button) itemView.findViewById(R.id.expand_icon);
            mTime = itemView.findViewById(R.id.time);
        }
    }

}
