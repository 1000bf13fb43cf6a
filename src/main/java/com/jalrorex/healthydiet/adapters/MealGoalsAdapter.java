/*
 * Shows one circular progress card per meal from a list of CalorieProgress items: the meal title,
 * its progress percentage as text and on the circular bar, and consumed calories in kcal.
 * onCreateViewHolder inflates the card and SimpleViewHolder caches its views. onBindViewHolder
 * fills them from the item at the given index, and getItemCount is the list size.
 */
package com.jalrorex.healthydiet.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;
import app.nutrition.CalorieProgress;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import java.util.List;

public class MealGoalsAdapter extends RecyclerView.Adapter<MealGoalsAdapter.SimpleViewHolder> {


    /**
     * Held by reference and read on every bind and count, so the caller's changes appear after a
     * notify call on the adapter.
     */
    public List<CalorieProgress> stringList;

    public MealGoalsAdapter(List<CalorieProgress> heroes) {
        stringList = heroes;
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_meal_goal_item, parent, false);

        return new SimpleViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, final int position) {

        // Read once and reused for all four fields rather than looked up for each field.
        CalorieProgress item = stringList.get(position);

        holder.mItem.setText(item.getTitle());
        // A progress percentage of 45 shows as "45%" and sets the bar to 45. Consumed calories of
        // 320 show as "320 kcal".
        holder.mPercentTextView.setText(String.valueOf(item.getProgressPercentage()) + "%");
        holder.mCircularProgressBar.setProgress(0);
        holder.mCircularProgressBar.setProgress(item.getProgressPercentage());
        holder.mMealConsumedCalorie.setText(String.valueOf(item.getConsumedCalories()) + " kcal");


    }

    @Override
    public int getItemCount() {
        return stringList.size();
    }

    class SimpleViewHolder extends RecyclerView.ViewHolder {
        public TextView mItem;
        public CircularProgressBar mCircularProgressBar;
        public TextView mPercentTextView;
        public TextView mMealConsumedCalorie;

        public SimpleViewHolder(View itemView) {
            super(itemView);
            mItem = (TextView) itemView.findViewById(
                    R.id.item);
            mCircularProgressBar = (CircularProgressBar) itemView.findViewById(
                    R.id.custom_progressbar);
            mPercentTextView = (TextView) itemView.findViewById(
                    R.id.percent_progressbar_textview);
            mMealConsumedCalorie = (TextView) itemView.findViewById(
                    R.id.meal_consumed_textview);


        }
    }
}
