/*
 * Lists meal distribution rows, showing each ProgressCard's title, its percentage with a percent
 * sign, and its consumed calories and goal as text. RecyclerView inflates a row through
 * onCreateViewHolder, which caches the row's views in SimpleViewHolder, and onBindViewHolder
 * copies the card at that list index into them.
 */
package com.jalrorex.healthydiet.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;
import app.nutrition.ProgressCard;

import java.util.List;

public class MealDistRecyclerViewAdapter extends RecyclerView.Adapter<MealDistRecyclerViewAdapter.SimpleViewHolder> {


    /**
     * Held by reference, not copied. Changes made to the caller's list show only after the adapter
     * is notified, and getItemCount reads the list's size on each call.
     */
    public List<ProgressCard> stringList;
    private Context mContext;

    public MealDistRecyclerViewAdapter(Context context, List<ProgressCard> heroes) {
        mContext = context;
        stringList = heroes;
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.meal_dist_adapter_item, parent, false);

        return new SimpleViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, final int position) {

        holder.title.setText(stringList.get(position).getTitle());
        // A percentage of 25 shows as "25%". Consumed and goal values are shown as bare numbers
        // with no unit.
        holder.percentage.setText(String.valueOf(stringList.get(position).getPercentage()) + "%");
        holder.mConsumed.setText(String.valueOf(stringList.get(position).getCalorie()));
        holder.mGoal.setText(String.valueOf(stringList.get(position).getGoal()));

    }

    @Override
    public int getItemCount() {
        return stringList.size();
    }

    /**
     * Looks up the row's views once, at inflation, for reuse on each bind.
     */
    class SimpleViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView color;
        public TextView percentage;
        public TextView mConsumed;
        public TextView mGoal;

        public SimpleViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(
                    R.id.title);
            color = (ImageView) itemView.findViewById(
                    R.id.color);
            percentage = (TextView) itemView.findViewById(
                    R.id.percentage);
            mConsumed = (TextView) itemView.findViewById(
                    R.id.consumed);
            mGoal = (TextView) itemView.findViewById(
                    R.id.goal);


        }
    }
}
