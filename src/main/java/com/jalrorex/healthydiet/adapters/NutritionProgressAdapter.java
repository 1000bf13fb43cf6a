/*
 * Shows each nutrient's intake against its daily goal as a row with a name, a value/goal total, a
 * percentage and a horizontal progress bar. Each bind reads one NutritionGoal and picks the unit
 * from the nutrient name. When intake passes the goal, it also switches the bar's drawable and
 * range.
 */
package com.jalrorex.healthydiet.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

import app.nutrition.NutritionGoal;
import com.jalrorex.healthydiet.utils.RowAndMealHelper;

public class NutritionProgressAdapter extends RecyclerView.Adapter<NutritionProgressAdapter.NutritionProgressViewHolder> {

    public List<NutritionGoal> nutritions;
    public Context context;
    public DecimalFormat formatter;


    public NutritionProgressAdapter(Context context, List<NutritionGoal> nutritions) {
        this.context = context;
        this.nutritions = nutritions;
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.getDefault());
        // Prints at most two decimals and drops trailing zeros, using the device locale's decimal
        // separator: 45.678 prints as 45.68 and 12.0 as 12.
        formatter = new DecimalFormat("#.##", symbols);
    }

    @Override
    public NutritionProgressViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = RowAndMealHelper.inflate(parent, R.layout.nutrition_progess_adapter, parent, false);
        NutritionProgressViewHolder viewHolder = new NutritionProgressViewHolder(view);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return nutritions.size();
    }


    @Override
    public void onBindViewHolder(NutritionProgressViewHolder holder, int position) {
        NutritionGoal goal = nutritions.get(position);
        holder.nameView.setText(goal.getNutritionName());
        String nutritionName = goal.getNutritionName();
        float value = goal.getNutritionValue();
        float goalValue = goal.getNutritionGoal();
        // The goal layout is set visible on every bind, whatever state a reused row had.
        holder.goalLayout.setVisibility(View.VISIBLE);
        // Shows 0% when value*100 truncates to 0 (a value below 0.01) or the goal is 0, which keeps
        // the division below from dividing by zero.
        if ((int) ((value) * 100) == 0 || goalValue == 0) {
            holder.goalValue.setText("0%");
        } else {
            // The percentage truncates twice: value 45.5 and goal 200 give 4550, then 4550/200 =
            // 22.75, which is shown as "22%".
            holder.goalValue.setText(String.valueOf((int)((int) ((value) * 100) / goalValue)+"%"));
        }
        // Energy is shown in Cals, Protein, Carb, Fat, Fiber, Sugar and Fat Saturated in grams,
        // and any other name in milligrams. The goal is cast to int, so a goal of 50.9 prints as
        // 50.
        if (nutritionName.equals("Energy")) {
            holder.totalView.setText(String.valueOf(formatter.format(value)) + "/" + (int) goalValue + " Cals");
        } else if (nutritionName.equals("Protein")|| nutritionName.equals("Carb")||
                nutritionName.equals("Fat")|| nutritionName.equals("Fiber") ||
                nutritionName.equals("Sugar") || nutritionName.equals("Fat Saturated")) {
            holder.totalView.setText(String.valueOf(formatter.format(value))+"/" + (int) goalValue + " g");
        } else {
            holder.totalView.setText(String.valueOf(formatter.format(value))+"/" + (int) goalValue + " mg");
        }
        // When intake passes the goal, the bar switches to the over-limit drawable and its range
        // flips. For value 250 and goal 200 this gives max 250 and progress 200, so the filled
        // part marks the goal inside the total.
        if(value > goalValue) {
            holder.progressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.calorie_progress_bar_extra_new));
            holder.progressBar.setMax((int)value);
            holder.progressBar.setProgress((int)goalValue);
        } else {
            holder.progressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.calorie_progressbar_low_progressbar_new));
            // Otherwise the goal is the maximum and the intake is the progress, so 150 of 200
            // fills three quarters.
            holder.progressBar.setMax((int)goalValue);
            holder.progressBar.setProgress((int)value);
        }
    }

    public class NutritionProgressViewHolder extends RecyclerView.ViewHolder{

        public TextView nameView;
        public TextView totalView;
        public ProgressBar progressBar;
        public LinearLayout goalLayout;
        public TextView goalValue;

        public NutritionProgressViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.nutrition_name);
            totalView = itemView.findViewById(R.id.total_kcl);
            progressBar = itemView.findViewById(R.id.progress_bar_calorie_consumed);
            goalLayout = itemView.findViewById(R.id.goal_completed_layout);
            goalValue = itemView.findViewById(R.id.goal_completed_value);

        }
    }
}
