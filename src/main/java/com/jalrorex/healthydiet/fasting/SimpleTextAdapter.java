/*
 * RecyclerView adapter that shows each string of a list as one text row in the simple_recyclerview
 * layout. The row count is the list's size, read each time the RecyclerView asks.
 */
package com.jalrorex.healthydiet.fasting;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.utils.RowAndMealHelper;

import java.util.List;

public class SimpleTextAdapter extends RecyclerView.Adapter<SimpleTextAdapter.SimpleViewHolder> {

    /**
     * Keeps the caller's list itself, so changes to it appear once the caller notifies the
     * adapter.
     */
    public List<String> items;

    public SimpleTextAdapter(List<String> items) {
        this.items = items;
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = RowAndMealHelper.inflate(parent, R.layout.simple_recyclerview, parent, false);
        return new SimpleTextAdapter.SimpleViewHolder(v);
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, int position) {
        // Sets this position's string on the view found as R.id.item.
        holder.textView.setText(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class SimpleViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public SimpleViewHolder(View v) {
            super(v);
            textView = v.findViewById(R.id.item);
        }
    }
}
