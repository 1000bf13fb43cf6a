/*
 * Lists plain strings in a RecyclerView, one recycler_view_item row per entry, with each row's
 * item TextView set to the string at that position. The adapter holds the caller's list itself, so
 * edits to it show only after the caller notifies the adapter.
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

public class CollapseCardViewRecyclerViewAdapter extends RecyclerView.Adapter<CollapseCardViewRecyclerViewAdapter.RecyclerViewHolder> {
    private Context mContext;
    private List<String> itemList;

    public CollapseCardViewRecyclerViewAdapter(Context context, List<String> str) {
        this.mContext = context;
        this.itemList = str;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false resolves the row's layout params
        // for the RecyclerView but leaves attaching the row to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_view_item, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        holder.itemText.setText(itemList.get(position));
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        public TextView itemText;

        public RecyclerViewHolder(View v) {
            super(v);
            itemText = (TextView) v.findViewById(R.id.item);
        }
    }
}
