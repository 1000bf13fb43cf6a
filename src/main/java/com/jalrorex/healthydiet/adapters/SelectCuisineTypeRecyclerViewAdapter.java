/*
 * Shows a fixed array of cuisine type labels, each with a check image whose visibility comes from
 * a position list supplied by the caller. A click only passes the position to the ClickListener
 * and does not change the adapter's own selection. For check marks to move, the caller has to push
 * a new list back through setItemSelection. The listener must be set before the first click.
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

public class SelectCuisineTypeRecyclerViewAdapter extends RecyclerView.Adapter<SelectCuisineTypeRecyclerViewAdapter.SelectItemViewHolder> {

    /**
     * Receives the adapter position of a clicked row; the other select adapters in this package
     * also use this interface and call it with their own positions.
     */
    public interface ClickListener {
        void clickItem(int pos);
    }
    private final String itemList[];
    private final Integer  drawableList[];

    public SelectCuisineTypeRecyclerViewAdapter(String[] itemList, Integer[] drawableList) {
        this.itemList = itemList;
        this.drawableList = drawableList;
    }

    private ClickListener clickListener;
    /**
     * Positions to mark as checked; starts empty, so no row is checked until setItemSelection
     * runs.
     */
    private List<Integer> mIndexArray = new ArrayList<>();


    public void setClickListener(ClickListener iClickListener) {
        clickListener = iClickListener;
    }

    @Override
    public SelectItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.select_item_layout_cuisine, viewGroup, false);
        return new SelectItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SelectItemViewHolder selectItemViewHolder, final int position) {

        if(mIndexArray.contains(position)){
            selectItemViewHolder.mCheckOrNot.setVisibility(View.VISIBLE);
        }else{
            // INVISIBLE rather than GONE keeps the check image's space in the layout, so a row's
            // size does not change with the check.
            selectItemViewHolder.mCheckOrNot.setVisibility(View.INVISIBLE);
        }
        selectItemViewHolder.mButton.setText(itemList[position]);
        // Every branch writes the additional label on each bind, which replaces any text a
        // recycled holder carried from another row.
        if(position==0){
            selectItemViewHolder.mAddtinalTextView.setText("");
        }
        else if(position==1){
            selectItemViewHolder.mAddtinalTextView.setText("");
            selectItemViewHolder.mAddtinalTextView.setText("");

        }
        else if(position==2){
            selectItemViewHolder.mAddtinalTextView.setText("");

        }
        else if(position==3){
            selectItemViewHolder.mAddtinalTextView.setText("");

        }
        else if(position==4){
            selectItemViewHolder.mAddtinalTextView.setText("");

        }

        else {
            selectItemViewHolder.mAddtinalTextView.setText("");

        }


        selectItemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.clickItem(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return itemList.length;
    }

    public void setItemSelection(List<Integer> indexArray) {
        // The caller's list is kept, not copied, so later changes to it appear on the next rebind;
        // it must not be null, since onBindViewHolder calls contains on it.
        mIndexArray = indexArray;
        notifyDataSetChanged();
    }

    class SelectItemViewHolder extends RecyclerView.ViewHolder {
        public TextView mButton;
        private ImageView mCheckOrNot;
        public TextView mAddtinalTextView;

        public SelectItemViewHolder(View itemView) {
            super(itemView);
            mButton = (TextView) itemView.findViewById(R.id.button);
            mCheckOrNot = (ImageView) itemView.findViewById(R.id.check_or_not);
            mAddtinalTextView = (TextView) itemView.findViewById(R.id.additional);
        }
    }
}
