/*
 * Shows a list of strings in a RecyclerView, one row per string, each row inflated from the
 * simple_recyclerview layout with its text placed in the item TextView. The list passed in is held
 * by reference, so the row count and text follow whatever that list holds when rows bind.
 */
package com.jalrorex.healthydiet.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;

import java.util.List;

public class SimpleRecyclerViewAdapter
        extends RecyclerView.Adapter<SimpleRecyclerViewAdapter.SimpleViewHolder> {

    public List<String> stringList;
    public SimpleRecyclerViewAdapter(List<String> stringList) {
        this.stringList = stringList;

    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.simple_recyclerview, parent, false);
        SimpleViewHolder simpleViewHolder = new SimpleViewHolder(view);
        return simpleViewHolder;
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, final int position) {
        // Position indexes straight into the list; getItemCount reports the same list's size,
        // which keeps it in range.
        holder.mItem.setText(stringList.get(position));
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
