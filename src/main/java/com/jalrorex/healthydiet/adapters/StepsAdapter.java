/*
 * Shows a list of instruction steps, each numbered from 1 beside its text.
 */
package com.jalrorex.healthydiet.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.utils.RowAndMealHelper;

import java.util.List;

public class StepsAdapter extends RecyclerView.Adapter<StepsAdapter.StepViewHolder>{

    public List<String> items;

    public StepsAdapter(Context context, List<String> items){
        this.items = items;
    }
    @NonNull
    @Override
    public StepViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = RowAndMealHelper.inflate(parent, R.layout.ins_simple_recyclerview, parent, false);
        StepViewHolder viewHolder = new StepViewHolder(view);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the list shows no rows instead of throwing.
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull StepViewHolder holder, int position) {
        holder.itemView.setText(items.get(position));
        // Positions are zero-based, so the first row shows step 1.
        holder.stepView.setText(String.valueOf(position+1));
    }

    public class StepViewHolder extends RecyclerView.ViewHolder{

        public TextView stepView;
        /**
         * This TextView hides the base ViewHolder's itemView field, so holder.itemView in
         * onBindViewHolder is the step text view, not the row.
         */
        public TextView itemView;

        public StepViewHolder(@NonNull View itemView) {
            super(itemView);
            // The row view passed to super is still stored in the base class field; only this
            // subclass field holds the text view.
            this.itemView = itemView.findViewById(R.id.item);
            this.stepView = itemView.findViewById(R.id.step);
        }
    }
}
