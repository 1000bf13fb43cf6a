/*
 * Lists challenge days, each with a day label and a GridView of that day's workouts. getItemCount
 * returns the size given to the constructor, not the list size, so rootElementWorkouts needs at
 * least that many entries. Each bind builds a fresh ChallengeWorkoutsListRecyclerviewAdapter for
 * the grid and reports row clicks through the stored ClickListener.
 */
package com.jalrorex.healthydiet.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.helpers.ClickListener;
import com.jalrorex.healthydiet.model.WorkoutListItem;

import java.util.List;

public class ChallengeReyclerViewAdapter extends RecyclerView.Adapter<ChallengeReyclerViewAdapter.ChallengeRecyclerViewHolder> {

    private Context mContext;

    private String[] itemList;
    private ClickListener mClickListener;
    private List<WorkoutListItem> mRootElementWorkouts;

    private String mSelectedDate;
    /**
     * The default of 14 is always replaced by the constructor's size argument.
     */
    private int mSize = 14;

    public ChallengeReyclerViewAdapter(final Context context, String selectedDate, List<WorkoutListItem> rootElementWorkouts, int size) {
        this.mContext = context;
        this.mSelectedDate = selectedDate;
        mRootElementWorkouts = rootElementWorkouts;
        mSize = size;
    }

    public void setClickListener(ClickListener clickListener) {

        this.mClickListener = clickListener;
    }

    @Override
    public ChallengeRecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.challenge_workout_item, viewGroup, false);

        return new ChallengeRecyclerViewHolder(view);

    }

    @Override
    public void onBindViewHolder(ChallengeRecyclerViewHolder challengeRecyclerViewHolder, final int i) {
        // Labels are 1-based, so position 0 shows the day string followed by 1.
        challengeRecyclerViewHolder.mDayName.setText(mContext.getString(R.string.day) + " " + String.valueOf(i + 1));
        // Position 2 gets "Today" and the stroked circle. Every other position resets to the gray
        // circle so that recycled views do not keep it.
        if (i == 2) {
            challengeRecyclerViewHolder.mDayName.setText("Today");
            challengeRecyclerViewHolder.mDayName.setBackgroundResource(R.drawable.circle_with_stroke);
        } else {
            challengeRecyclerViewHolder.mDayName.setBackgroundResource(R.drawable.circle_with_stroke_gray);
        }

        WorkoutListItem listItem = mRootElementWorkouts.get(i);

        // A new grid adapter on every bind makes the grid show the workouts of the bound position,
        // even in a recycled row.
        ChallengeWorkoutsListRecyclerviewAdapter challengeWorkoutsListRecyclerviewAdapter = new ChallengeWorkoutsListRecyclerviewAdapter(mContext, listItem.getWorkouts());
        challengeRecyclerViewHolder.mGridView.setAdapter(challengeWorkoutsListRecyclerviewAdapter);
        // The click passes the item view, the position captured at bind time and null.
        // mClickListener must be set before a tap, or the call throws NullPointerException.
        challengeRecyclerViewHolder.itemView.setOnClickListener(v -> {
            mClickListener.itemClicked(challengeRecyclerViewHolder.itemView, i,null);
        });

    }

    @Override
    public int getItemCount() {
        return mSize;
    }


    public class ChallengeRecyclerViewHolder extends RecyclerView.ViewHolder {
        public GridView mGridView;
        private TextView mDayName;

        public ChallengeRecyclerViewHolder(View itemView) {
            super(itemView);
            mGridView = (GridView) itemView.findViewById(R.id.exercise_grid_view);
            mDayName = (TextView) itemView.findViewById(R.id.day_name);
        }

    }

}
