/*
 * Shows meal labels as tinted buttons with one highlighted choice. The highlighted index starts at
 * 1. It moves when the user taps a label, which also tells the MealSelectListener, or when
 * setSelectedPosition sets it in code without notifying anyone. Each change redraws all rows so
 * only the selected row carries the color_third tint.
 */
package com.jalrorex.healthydiet.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;

import java.util.List;

public class SelectItemForNutritionTimelineAdapter extends RecyclerView.Adapter<SelectItemForNutritionTimelineAdapter.SimpleViewHolder> {

    private SelectItemForNutritionTimelineAdapter.MealSelectListener mMealSelectListener;
    public List<String> stringList;
    /**
     * Starts at 1, so the second label is highlighted before any tap; with fewer than two labels,
     * nothing is highlighted.
     */
    private int selectedPosition = 1;
    private Context mContext;

    public interface MealSelectListener {
        public void itemClicked(int position);
    }

    public SelectItemForNutritionTimelineAdapter(Context context, List<String> stringList) {
        this.stringList = stringList;
        this.mContext = context;
    }
    public void setMealSelectListener(MealSelectListener mealSelectListener) {
        this.mMealSelectListener = mealSelectListener;
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_item_for_nutrition, parent, false);
        return new SimpleViewHolder(view);
    }

    /**
     * Unlike a tap, this moves the highlight without calling the listener, so the list can follow
     * a choice made elsewhere.
     */
    public void setSelectedPosition(int pos) {
        this.selectedPosition = pos;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final SimpleViewHolder holder, final int position) {
        // A tint is set in both branches so a recycled holder drops the highlight of the row it
        // showed before.
        if(selectedPosition == position) {
            holder.mItem.setBackgroundTintList(mContext.getResources().getColorStateList(R.color.color_third));
        }
        else {
            holder.mItem.setBackgroundTintList(mContext.getResources().getColorStateList(R.color.white));
        }

        holder.mItem.setText(stringList.get(position));

        holder.mItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPosition = position;
                // The listener has to be set before the first tap, because it is called here
                // without a null check.
                mMealSelectListener.itemClicked(position);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return stringList.size();
    }

    class SimpleViewHolder extends RecyclerView.ViewHolder {
        public TextView mItem;
        public SimpleViewHolder(View itemView) {
            super(itemView);
            mItem = (TextView) itemView.findViewById(R.id.item);

        }
    }
}
