/*
 * Shows a list of strings as lowercase chips and reports taps to the shared ClickListener from the
 * helpers package. Each report passes the row view, its position and null as the third argument.
 * The adapter holds the caller's list directly, so changes to it show only after the caller
 * notifies the adapter.
 */
package com.jalrorex.healthydiet.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.helpers.ClickListener;

import java.util.List;

public class SelectedItemRecyclerviewAdapter extends RecyclerView.Adapter<SelectedItemRecyclerviewAdapter.RecyclerViewHolder> {
    private Context mContext;
    private List<String> itemList;
    private String[] colorsArray = {"#44B4B8","#FA5B5E","#4EA787","#26babf"};
    private ClickListener mClickListener;

    public SelectedItemRecyclerviewAdapter(Context context, List<String> itemList) {
        this.mContext = context;
        this.itemList = itemList;
    }

    public void setClickListener(ClickListener clickListener) {
        this.mClickListener = clickListener;
    }

    @NonNull
    @Override
    public SelectedItemRecyclerviewAdapter.RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.selecteditemchip,parent,false);

        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder recyclerViewHolder, final int position) {
        // Null entries clear the text, so toLowerCase is never called on null.
        if (itemList.get(position) != null) {
            // toLowerCase uses the default locale; for example "Rice" is shown as "rice".
            recyclerViewHolder.itemText.setText(itemList.get(position).toLowerCase());
            recyclerViewHolder.itemText.setTextColor(Color.BLACK);
        } else {
            recyclerViewHolder.itemText.setText("");
        }
        // The position is captured at bind time and the handler is set again on every bind, so a
        // recycled chip reports its current row. mClickListener must be set before the first tap.
        recyclerViewHolder.itemView.setOnClickListener(view -> mClickListener.itemClicked(recyclerViewHolder.itemView, position, null));
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        public Chip itemText;

        public RecyclerViewHolder(@NonNull View itemView) {
            super(itemView);

            itemText = itemView.findViewById(R.id.chip_1);
        }
    }

}
