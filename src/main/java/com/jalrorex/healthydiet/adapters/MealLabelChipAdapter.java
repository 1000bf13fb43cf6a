/*
 * Shows each label as a chip in a RecyclerView and keeps one selection index for all rows. Binding
 * colours a chip green when its position equals selectedPosition and gray otherwise. A tap stores
 * the new index and rebinds the whole list, so the old chip turns gray.
 */
package com.jalrorex.healthydiet.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;

import java.util.List;

/**
 * Chips of text labels (the meal chips of the meal distribution report); the tapped chip is drawn
 * as selected. Unlike DayCountChipAdapter the labels are not day counts.
 */
public class MealLabelChipAdapter extends RecyclerView.Adapter<MealLabelChipAdapter.ChipViewHolder> {

    public interface OnMealLabelChipClickListener {
    }

    public final List<String> labels;
    public final Context context;
    public final OnMealLabelChipClickListener listener;
    /**
     * Starts at 0, so the first chip shows as selected before any tap.
     */
    public int selectedPosition = 0;

    /**
     * The labels list is kept as passed, not copied, so later changes to it show after the next
     * notify call.
     */
    public MealLabelChipAdapter(Context context, List<String> labels, OnMealLabelChipClickListener listener) {
        this.context = context;
        this.labels = labels;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return labels.size();
    }

    @Override
    public ChipViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChipViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.days_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ChipViewHolder holder, int position) {
        holder.label.setText(labels.get(position));
        holder.label.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(
                position == selectedPosition ? R.color.greenA700 : R.color.bg_gray_new)));
        holder.itemView.setOnClickListener(v -> {
            // Read when tapped rather than at bind time, so the index stays right if rows moved
            // since binding; e.g. with three labels, tapping the second sets 1 and the rebind
            // draws it green.
            selectedPosition = holder.getAdapterPosition();
            notifyDataSetChanged();
        });
    }

    public static class ChipViewHolder extends RecyclerView.ViewHolder {
        public final TextView label;

        public ChipViewHolder(View view) {
            super(view);
            label = view.findViewById(R.id.item);
        }
    }
}
