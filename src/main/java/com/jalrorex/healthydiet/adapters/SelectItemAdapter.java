/*
 * Shows a list of selectable text items, tinting the one at selectedPosition with the highlight
 * colour and all others white. Each item's tap goes through PositionClickListener with its row
 * position. setSelectedPosition moves the highlight by storing the new index and rebinding every
 * row.
 */
package com.jalrorex.healthydiet.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.utils.RowAndMealHelper;

import java.util.List;

public class SelectItemAdapter extends RecyclerView.Adapter {

    public List<String> items;
    /**
     * Starts at 1, so the second item is highlighted before any selection is made; a value outside
     * 0 to size-1 highlights nothing.
     */
    public int selectedPosition = 1;
    public Context context;

    public SelectItemAdapter(Context c, List<String> heading) {
        items = heading;
        context = c;
    }

    public OnItemSelectedListener listener;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        SelectItemViewHolder vholder =(SelectItemViewHolder) holder;
        // Both branches set the tint, so a reused holder never keeps the highlight from another
        // position.
        if(selectedPosition == position){
            vholder.item.setBackgroundTintList(context.getResources().getColorStateList(R.color.bp_normal_color));
        }else{
            vholder.item.setBackgroundTintList(context.getResources().getColorStateList(R.color.white));
        }

        vholder.item.setText(items.get(position));
        vholder.item.setOnClickListener(new PositionClickListener(this,position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = RowAndMealHelper.inflate(parent, R.layout.select_item_for_nutrition, parent, false);

        return new SelectItemViewHolder(itemView);
    }

    public class SelectItemViewHolder extends RecyclerView.ViewHolder {

        public TextView item;
        public SelectItemViewHolder(View itemView) {
            super(itemView);

            item = itemView.findViewById(R.id.item);

        }
    }

    public interface OnItemSelectedListener{

        public void onItemSelected(int position);

    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        // Rebinds all rows, because both the previously selected row and the new one need their
        // tint changed.
        notifyDataSetChanged();
    }
}
