/*
 * Shows each goal's progress as a row with a circular progress bar, a percentage text and the
 * consumed amount, whose unit is picked from the goal title. The list is kept by reference and
 * read by position on each bind, so the caller must notify the adapter after changing it. The
 * Context argument is not stored.
 */
package com.jalrorex.healthydiet.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import app.nutrition.GoalProgress;
import com.jalrorex.healthydiet.utils.RowAndMealHelper;

import java.util.List;

public class CustomGoalAdapter extends RecyclerView.Adapter {

    public List<GoalProgress> goals;

    public CustomGoalAdapter(Context c, List<GoalProgress> goals) {
        this.goals = goals;
    }

    @Override
    public int getItemCount() {
        return goals.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GoalViewHolder vholder = (GoalViewHolder) holder;
        GoalProgress goal = goals.get(position);
        // Clears any compound drawables from the value text on every bind, so a reused holder
        // shows none.
        vholder.valueConsumed.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        vholder.item.setText(goal.getTitle());
        vholder.percent.setText(String.valueOf(goal.getProgressPercentage()) + "%");
        vholder.progressBar.setProgress(0);
        vholder.progressBar.setProgress(goal.getProgressPercentage());

        // The unit depends on the exact, case-sensitive title: Sodium, Calcium and Iron show mg;
        // Fiber, Sugar and Fat Saturated show g; Vitamin C and Vitamin A show mcg. A goal with any
        // other title, such as "sodium" in lower case, gets no value text set here.
        if (goal.getTitle().equals("Sodium") || goal.getTitle().equals("Calcium") || goal.getTitle().equals("Iron")) {
            vholder.valueConsumed.setText(String.valueOf(goal.getValue()) + " mg");
        } else if (goal.getTitle().equals("Fiber") || goal.getTitle().equals("Sugar") || goal.getTitle().equals("Fat Saturated")) {
            vholder.valueConsumed.setText(String.valueOf(goal.getValue()) + " g");
        } else if(goal.getTitle().equals("Vitamin C") || goal.getTitle().equals("Vitamin A")){
            vholder.valueConsumed.setText(String.valueOf(goal.getValue()) + " mcg");
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = RowAndMealHelper.inflate(parent, R.layout.custom_goal_item, parent, false);

        return new GoalViewHolder(itemView);
    }

    /**
     * Holds the four views looked up once per inflated row, so binding does not search the layout
     * again.
     */
    public class GoalViewHolder extends RecyclerView.ViewHolder {

        public TextView item, percent, valueConsumed;
        public CircularProgressBar progressBar;

        public GoalViewHolder(View itemView) {
            super(itemView);

            item = itemView.findViewById(R.id.item);
            progressBar = itemView.findViewById(R.id.custom_progressbar);
            percent = itemView.findViewById(R.id.percent_progressbar_textview);
            valueConsumed = itemView.findViewById(R.id.value_consumed_textview);
        }
    }
}
