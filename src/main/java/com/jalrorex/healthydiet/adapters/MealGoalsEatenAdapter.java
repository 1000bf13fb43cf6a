/*
 * Draws a small goal-versus-eaten table. Row 0 is a header with GOAL and EATEN labels, and rows 1
 * to 4 each show a meal's title in upper case with its goal and eaten calories. The row count is
 * fixed at five whatever the list size, so binding reads list entries 1 through 4, and entry 0 is
 * never shown.
 */
package com.jalrorex.healthydiet.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;
import app.nutrition.ProgressCard;

import java.util.List;

public class MealGoalsEatenAdapter extends RecyclerView.Adapter<MealGoalsEatenAdapter
        .SimpleViewHolder> {

    public List<ProgressCard> stringList;
    private FeatureClickListener mFeatureClickListener;

    public MealGoalsEatenAdapter(List<ProgressCard> heroes) {
        stringList = heroes;
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.meals_goal_eaten_adapter, parent, false);

        return new SimpleViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, final int position) {

        // Row 0 is the header row
        if (position == 0) {
            // The type column is blanked because a reused holder may still hold a meal title from
            // a data row.
            holder.mType.setText("");
            holder.mGoal.setText("Goal".toUpperCase());
            holder.mEaten.setText("Eaten".toUpperCase());
        } else {
            // Row index and list index match, so row 1 shows the list's second card.
            ProgressCard item = stringList.get(position);
            holder.mType.setText(item.getTitle().toUpperCase());
            holder.mGoal.setText(String.valueOf(item.getGoal()));
            holder.mEaten.setText(String.valueOf(item.getCalorie()));

        }

    }

    @Override
    public int getItemCount() {
        // The count is one header row plus four data rows. The list must hold at least five cards,
        // or binding throws IndexOutOfBoundsException for the missing rows.
        return 5;
    }

    class SimpleViewHolder extends RecyclerView.ViewHolder {

        public TextView mGoal;
        public TextView mType;
        public TextView mEaten;

        public SimpleViewHolder(View itemView) {
            super(itemView);
            mGoal = (TextView) itemView.findViewById(
                    R.id.goal);

            mType = (TextView) itemView.findViewById(
                    R.id.type);

            mEaten = (TextView) itemView.findViewById(
                    R.id.eaten);


        }
    }

    public interface FeatureClickListener {
        public void itemClicked(int postion);
    }
}
