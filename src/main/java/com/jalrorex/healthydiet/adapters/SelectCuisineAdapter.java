/*
 * Lists cuisine names as a single-choice list. A click records the clicked position, tells the
 * ClickListener borrowed from SelectCuisineTypeRecyclerViewAdapter, and redraws all rows so only
 * that row shows its selection image. Nothing is selected until the first click, and a listener
 * has to be set before then.
 */
package com.jalrorex.healthydiet.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;

import java.util.List;

public class SelectCuisineAdapter extends RecyclerView.Adapter<SelectCuisineAdapter.SimpleViewHolder> {

    public List<String> stringList;
    private SelectCuisineTypeRecyclerViewAdapter.ClickListener mClickListener;
    /**
     * -1 matches no row, so every row starts with its selection image hidden.
     */
    private Integer mSelectedPosition = -1;

    public SelectCuisineAdapter(List<String> stringList) {
        this.stringList = stringList;
    }
    public void setClickListener(SelectCuisineTypeRecyclerViewAdapter.ClickListener iClickListener) {
        mClickListener = iClickListener;
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_cuisine_adapter, parent, false);
        return new SimpleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, final int position) {
        // Visibility is set in both branches so a recycled holder never shows the selection of an
        // earlier row.
        if(position == mSelectedPosition) {
            holder.mSelectedItem.setVisibility(View.VISIBLE);
        }
        else {
            holder.mSelectedItem.setVisibility(View.GONE);
        }

        holder.mItem.setText(stringList.get(position));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicking the row that is already selected keeps it selected; a click in this
                // list never clears the choice.
                mSelectedPosition = position;
                mClickListener.clickItem(position);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return stringList.size();
    }

    class SimpleViewHolder extends RecyclerView.ViewHolder {
        public TextView mItem;
        public ImageView mSelectedItem;

        public SimpleViewHolder(View itemView) {
            super(itemView);
            mItem = (TextView) itemView.findViewById(R.id.item);
            mSelectedItem = (ImageView) itemView.findViewById(R.id.selected_item);
        }
    }
}
