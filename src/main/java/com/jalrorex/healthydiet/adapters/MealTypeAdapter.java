/*
 * Shows meal types as a row of chips, with one chip highlighted as selected. The selected index
 * lives in selectedPosition, and each bind colours a chip by comparing its position to it. Each
 * chip gets a MealChipClickListener that updates the index, tells the listener and refreshes the
 * list.
 */
package com.jalrorex.healthydiet.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.utils.RowAndMealHelper;

import java.util.List;

public class MealTypeAdapter extends RecyclerView.Adapter<MealTypeAdapter.MealTypeViewHolder> {

    public List<String> items;
    public Context context;
    /**
     * Starts at 1, so the second chip is highlighted before any tap or setSelectedPosition call.
     */
    public int selectedPosition = 1;

    public MealTypeAdapter(Context context, List<String> items) {
        this.items = items;
        this.context = context;
    }

    public interface MealTypeListener {
        void onItemSelected(int selectedPosition);
    }

    /**
     * Must be set before a chip is tapped, since the click handler calls it without a null check.
     */
    public MealTypeListener listener;


    @Override
    public MealTypeAdapter.MealTypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = RowAndMealHelper.inflate(parent, R.layout.meal_item_adapter, parent, false);
        MealTypeViewHolder viewHolder = new MealTypeViewHolder(view);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public class MealTypeViewHolder extends RecyclerView.ViewHolder{

        public TextView chipView;
        public MealTypeViewHolder(@NonNull View itemView) {
            super(itemView);
            chipView = itemView.findViewById(R.id.item);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull MealTypeAdapter.MealTypeViewHolder holder, int position) {
        if (selectedPosition == position) {
            holder.chipView.setBackgroundResource(R.drawable.filled_chip_blue_color_small_radius);
            holder.chipView.setTextColor(Color.parseColor("#ffffff"));
        } else {
            holder.chipView.setTextColor(context.getResources().getColor(R.color.black));
            holder.chipView.setBackgroundResource(R.drawable.filled_chip_gray_new_small_radius);
        }
        // Items equal to "Snacs" are shown with the text "Snack"; any other item is shown as it
        // is.
        if (items.get(position).equals("Snacs")) {
            holder.chipView.setText("Snack");
        } else {
            holder.chipView.setText(items.get(position));
        }
        holder.chipView.setOnClickListener(new MealChipClickListener(this, position));
    }

    /**
     * Changes the highlight from code and redraws every chip; unlike a tap, it does not call the
     * listener.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}
