/*
 * A RecyclerView adapter with no content: getItemCount reports zero, so a RecyclerView using it
 * never asks for view holders and shows nothing, and the nested holder only wraps a given item
 * view.
 */
package com.jalrorex.healthydiet.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class CustomRecyclerViewItemAdapter extends RecyclerView.Adapter<CustomRecyclerViewItemAdapter.CustomViewHolder> {

    @Override
    public CustomViewHolder onCreateViewHolder(final ViewGroup parent, int itemType) {
        return null;
    }

    @Override
    public void onBindViewHolder(final CustomViewHolder holder, final int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {
         public CustomViewHolder(View itemView) {
            super(itemView);
        }
    }
}
