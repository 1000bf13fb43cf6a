/*
 * Shows a list of meal names and reports which one the user picks, through the SelectMealListener
 * interface nested in the adapter.
 */
package com.jalrorex.healthydiet.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.utils.RowAndMealHelper;

import java.util.List;

/**
 * Lists meal names as plain titles. Each row click goes to a SelectMealClickListener built with this
 * adapter and the row's position.
 */
public class SelectMealAdapter extends RecyclerView.Adapter<SelectMealAdapter.SelectMealViewHolder> {

    public List<String> items;
    /**
     * Stays null until the caller assigns it; the click listener built in onBindViewHolder
     * receives this adapter and can reach the field through it.
     */
    public SelectMealListener listener;

    public SelectMealAdapter(List<String> items) {
        this.items = items;

    }

    @Override
    public SelectMealViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = RowAndMealHelper.inflate(parent, R.layout.select_meal_adapter_item, parent, false);
        return new SelectMealViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull SelectMealViewHolder holder, int position) {
        holder.titleView.setText(items.get(position));
        // A new listener is built on every bind, so a recycled row reports its current position,
        // not the one it was first created for.
        holder.itemView.setOnClickListener(new SelectMealClickListener(this, position));
    }

    public class SelectMealViewHolder extends RecyclerView.ViewHolder{
        public TextView titleView;
        public SelectMealViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title);
        }
        
    }

    /**
     * Receives the index into items of the chosen meal.
     */
    public interface SelectMealListener {
        void onItemSelected(int position);
    }
}
