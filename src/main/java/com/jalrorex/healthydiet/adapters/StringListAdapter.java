/*
 * Displays a list of strings as one text row each, inflating the same layout for every row and
 * setting the text at bind time. The list is kept by reference, so the caller must notify the
 * adapter after changing it. The Context argument is not stored.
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

public class StringListAdapter extends RecyclerView.Adapter {

    public List<String> items;
    public StringListAdapter(Context c, List<String> heading){
        items = heading;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StringViewHolder vholder =(StringViewHolder) holder;
       vholder.item.setText(items.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = RowAndMealHelper.inflate(parent, R.layout.recycler_view_item, parent, false);

        return new StringViewHolder(itemView);
    }

    /**
     * Caches the single text view, found once per inflated row.
     */
    public class StringViewHolder extends RecyclerView.ViewHolder {

        public TextView item;
        public StringViewHolder(View itemView) {
            super(itemView);

          item = itemView.findViewById(R.id.item);

        }
    }
}
