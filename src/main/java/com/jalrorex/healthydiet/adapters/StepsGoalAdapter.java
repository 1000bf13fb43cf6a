/*
 * Shows per-label step counts with a progress bar against a goal scaled by period: the daily goal
 * from Prefs, seven times that for "weekly", or thirty times it for any other period. The row
 * count comes from labels, and a row binds only when both labels and steps reach its position. The
 * optional sources list adds a "Source : ..." line to rows that have an entry.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.prefs.Prefs;

import java.util.List;

public class StepsGoalAdapter extends RecyclerView.Adapter {

    public List<String> labels;
    public List<Integer> steps;
    public Context context;
    public String period;
    /**
     * May be null or shorter than labels; see the check in onBindViewHolder.
     */
    public List<String> sources;

    public StepsGoalAdapter(Context context, List<String> labels, List<Integer> steps, String period, List<String> sources) {
        this.context = context;
        this.labels = labels;
        this.steps = steps;
        this.period = period;
        this.sources = sources;
    }


    @Override
    public int getItemCount() {
        // When steps is shorter than labels, the extra rows skip binding and keep whatever their
        // holder last showed or was inflated with.
        return labels.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        StepsGoalViewHolder healthViewHolder = (StepsGoalViewHolder) holder;
        if(position < steps.size() && position < labels.size()) {
            // Read on every bind, so a changed goal appears as soon as the rows rebind.
            int goal = Prefs.getDailyStepsGoalValue(context);
            healthViewHolder.name.setText(labels.get(position));
            healthViewHolder.stepsText.setText(steps.get(position).toString());
            if (period.equals("daily")) {
                // Progress is set only after the new max, so ProgressBar clamps it to that max;
                // for example, 60000 steps against a weekly max of 56000 fills the bar.
                healthViewHolder.progressBar.setProgress(0);
                healthViewHolder.progressBar.setMax(goal);
                healthViewHolder.goalText.setText(String.valueOf(goal));
            } else if (period.equals("weekly")) {
                healthViewHolder.progressBar.setProgress(0);
                // Example: a daily goal of 8000 gives a weekly max and label of 56000.
                healthViewHolder.progressBar.setMax(goal * 7);
                healthViewHolder.goalText.setText(String.valueOf(goal * 7));
            } else {
                healthViewHolder.progressBar.setProgress(0);
                healthViewHolder.progressBar.setMax(goal * 30);
                healthViewHolder.goalText.setText(String.valueOf(goal * 30));
            }
            healthViewHolder.progressBar.setProgress(steps.get(position));
            // The no-data label gets the same text, though this method never changes which layout
            // is visible.
            healthViewHolder.emptyDayText.setText(labels.get(position));
            // sources is optional and may be shorter than labels. The source text is cleared when
            // this row has no entry.
            if (sources != null && sources.size() > position) {
                healthViewHolder.sourceText.setText("Source : " + sources.get(position));
            } else {
                healthViewHolder.sourceText.setText("");
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View vi = LayoutInflater.from(parent.getContext()).inflate(R.layout.health_connectsteps_timeline_goal_item, parent, false);
        return new StepsGoalViewHolder(vi);
    }

    public class StepsGoalViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public ProgressBar progressBar;
        public TextView stepsText;
        public TextView goalText;
        public TextView emptyDayText;
        public TextView sourceText;
        public StepsGoalViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.day_name);
            progressBar = itemView.findViewById(R.id.progress_bar);
            stepsText = itemView.findViewById(R.id.water_consumed);
            goalText = itemView.findViewById(R.id.water_goal);
            LinearLayout emptyDayCenterLayout = itemView.findViewById(R.id.no_data_found);
            emptyDayText = itemView.findViewById(R.id.day_name_no_data);
            RelativeLayout centerDayLayout = itemView.findViewById(R.id.progress_layout);
            TextView leftTextView = itemView.findViewById(R.id.calories_label_left);
            TextView rightTextView = itemView.findViewById(R.id.calories_label_right);
            sourceText = itemView.findViewById(R.id.source);

        }
    }
}
