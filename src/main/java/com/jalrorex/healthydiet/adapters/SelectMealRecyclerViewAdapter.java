/*
 * Shows meal names as a single-choice row of chips, painting the selected one blue and the rest
 * gray. A tap sets selectedPosition, tells the MealSelectListener and redraws every chip.
 * setSelectedPosition lets the caller move the highlight without a tap. The listener must be set
 * before the first tap.
 */
package com.jalrorex.healthydiet.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;

import java.util.List;

public class SelectMealRecyclerViewAdapter extends RecyclerView.Adapter<SelectMealRecyclerViewAdapter.SimpleViewHolder> {
    /**
     * Starts at 1, so the second entry is highlighted before any tap or call to
     * setSelectedPosition. An empty or one-item list shows no highlight.
     */
    private int selectedPosition = 1;
    public List<String> stringList;
    private MealSelectListener mMealSelectListener;

    public interface MealSelectListener{
        void itemClicked(int position);
    }

    public SelectMealRecyclerViewAdapter(List<String> stringList) {
        this.stringList = stringList;
    }

    public void setMealSelectListener(MealSelectListener mealSelectListener) {
        this.mMealSelectListener = mealSelectListener;
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.meal_item_adapter,parent,false);
        return new SimpleViewHolder(view);
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final SelectMealRecyclerViewAdapter.SimpleViewHolder holder, final int position) {

        if (selectedPosition == position) {
            holder.mItem.setBackgroundResource(R.drawable.filled_chip_blue_color_small_radius);
        }
        else {
            holder.mItem.setBackgroundResource(R.drawable.filled_chip_gray_new_small_radius);
        }

        // The stored value "Snacs" is shown as "Snack"; any other value is shown as stored.
        if (stringList.get(position).equals("Snacs")) {
            holder.mItem.setText("Snack");
        }
        else {
            holder.mItem.setText(stringList.get(position));
        }
        holder.mItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is updated before notifyDataSetChanged so the rebind paints the tapped
                // chip blue and the previous one gray.
                selectedPosition = position;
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
            mItem = (TextView)itemView.findViewById(R.id.item);
        }
    }

}
