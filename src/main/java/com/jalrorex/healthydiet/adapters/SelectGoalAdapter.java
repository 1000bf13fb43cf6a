/*
 * Shows diet goals as selectable rows, with a selector icon visible only on goals whose isEnabled
 * is true. Each row's click goes to a NutritionItemListener built with this adapter, the position
 * and the goal.
 */
package com.jalrorex.healthydiet.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;

import app.nutrition.DietGoal;

import java.util.List;

/**
 * Representing select goal adapters
 */
public class SelectGoalAdapter extends RecyclerView.Adapter {

    public OnGoalSelectedListener listener;
    public List<DietGoal> goals;

    public SelectGoalAdapter(List<DietGoal> goals) {
        this.goals = goals;
    }

    @Override
    public int getItemCount() {
        return goals.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        GoalViewHolder goalViewHolder = (GoalViewHolder)holder;
        DietGoal goal = goals.get(position);
        // Visibility is set both ways because a recycled holder would otherwise keep the previous
        // row's icon state.
        if( goal.isEnabled()) {
            goalViewHolder.selectorIcon.setVisibility(View.VISIBLE);
        } else {
            goalViewHolder.selectorIcon.setVisibility(View.GONE);
        }

        goalViewHolder.titleView.setText(goal.getTitle());
        // The listener is rebuilt on each bind so that it carries this row's current position and
        // goal.
        goalViewHolder.itemView.setOnClickListener(
                new NutritionItemListener(this, position, goal));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.select_goal_item, parent, false);
        return new SelectGoalAdapter.GoalViewHolder(view);
    }

    public class GoalViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView selectorIcon;

        /**
         * Views are found once per holder so that binding only sets content.
         */
        public GoalViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.item);
            selectorIcon = itemView.findViewById(R.id.selector);
        }
    }

	/**
	 * Callback that receives the position and goal of a chosen row.
	 */
	public interface OnGoalSelectedListener {
		void onGoalSelected(int position, DietGoal goal);
	}
}
