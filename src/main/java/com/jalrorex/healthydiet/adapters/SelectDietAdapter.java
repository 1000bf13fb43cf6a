/*
 * Shows diet options with an icon and a label, in one of two modes. By default, a click goes
 * through setSelection, which stores one selected position, tells the ClickListener and redraws,
 * so a single row shows its check image. After isAllergiesAdapter() is called, check images follow
 * the string positions given to updateItemsWithString instead. Clicks still go through
 * setSelection in that mode, but the marks change only when a new list arrives. The listener must
 * be set before any click or direct setSelection call.
 */
package com.jalrorex.healthydiet.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;

import java.util.ArrayList;
import java.util.List;

public class SelectDietAdapter extends RecyclerView.Adapter<SelectDietAdapter.SimpleViewHolder> {

    public List<String> stringList;
    private SelectCuisineTypeRecyclerViewAdapter.ClickListener mClickListener;
    private Integer mSelectedPosition = -1;
    public Integer[] imageList;
    /**
     * Switched on by isAllergiesAdapter() and never switched back, so the mode has to be chosen
     * before rows are drawn, or they show single-choice marks until the next rebind.
     */
    private boolean isAllergiesAdapter = false;
    private List<Integer> indexArray = new ArrayList<>();
    /**
     * Positions held as decimal strings, for example "3" for the fourth row, to match the
     * String.valueOf check in onBindViewHolder.
     */
    private List<String> indexArrayString = new ArrayList<>();

    public SelectDietAdapter(List<String> stringList, Integer[] imageList) {
        this.stringList = stringList;
        this.imageList = imageList;
    }
    public void setClickListener(SelectCuisineTypeRecyclerViewAdapter.ClickListener iClickListener) {
        mClickListener = iClickListener;
    }

    public void isAllergiesAdapter() {
        this.isAllergiesAdapter = true;
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_diet_adapter, parent, false);
        return new SimpleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, final int position) {
        if(isAllergiesAdapter) {
            // Because of the null check, updateItemsWithString(null) hides every check image
            // instead of failing.
            if(indexArrayString != null && indexArrayString.contains(String.valueOf(position))) {
                holder.mSelectedItem.setVisibility(View.VISIBLE);
            }
            else {
                holder.mSelectedItem.setVisibility(View.GONE);
            }
        }
        else {
            if(position == mSelectedPosition) {
                holder.mSelectedItem.setVisibility(View.VISIBLE);
            }
            else {
                holder.mSelectedItem.setVisibility(View.GONE);
            }
        }

        // imageList is read by the same index as stringList, so it needs at least as many entries.
        holder.mImageIcon.setBackgroundResource(imageList[position]);

        holder.mItem.setText(stringList.get(position));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                setSelection(position);
            }
        });
    }

    /**
     * Public so a caller can select a row in code; it fires the listener just as a tap does.
     */
    public void setSelection(int position) {
        mSelectedPosition = position;
        mClickListener.clickItem(position);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return stringList.size();
    }

    class SimpleViewHolder extends RecyclerView.ViewHolder {
        public TextView mItem;
        public ImageView mSelectedItem;
        public ImageView mImageIcon;

        public SimpleViewHolder(View itemView) {
            super(itemView);
            mItem = (TextView) itemView.findViewById(R.id.item);
            mSelectedItem = (ImageView) itemView.findViewById(R.id.selected_item);
            mImageIcon = (ImageView) itemView.findViewById(R.id.image_icon);
        }
    }

    public void updateItems(List<Integer> indexArray) {
        this.indexArray = indexArray;
        notifyDataSetChanged();
    }

    public void updateItemsWithString(List<String> indexArray) {
        this.indexArrayString = indexArray;
        notifyDataSetChanged();
    }
}
