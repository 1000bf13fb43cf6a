/*
 * Shows a fixed array of labels as buttons and marks those whose positions are in a selection list
 * with a check icon on the right. A button click only reports its position to ClickListener; the
 * caller decides the new selection and passes it back through setItemSelection, which rebinds
 * every row so the check marks follow.
 */
package com.jalrorex.healthydiet.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;

import java.util.ArrayList;
import java.util.List;

public class NonKetoRecyclerViewItemAdapter extends RecyclerView.Adapter<NonKetoRecyclerViewItemAdapter.SelectItemViewHolder> {

    private final String[] itemList;
    private final Integer[] drawableList;

    private  ClickListener clickListener;
    /**
     * Starts empty so nothing is checked until setItemSelection is called; after that it is the
     * caller's list by reference.
     */
    private List<Integer> mIndexArray = new ArrayList<>();

    public NonKetoRecyclerViewItemAdapter(String[] itemList, Integer[] drawableList){
      this.itemList= itemList;
      this.drawableList=drawableList;
    }

    /**
     * Must be set before any button is clicked, since the click calls it without a null check.
     */
    public void setClickListener(ClickListener clickListener){
        this.clickListener=clickListener;
    }
    @Override
    public SelectItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.non_keto_select_item_layout, parent, false);

        return new SelectItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SelectItemViewHolder holder, final int position) {

        // selected items show a check mark on the right
        if(mIndexArray.contains(position)){

            holder.mButton.setCompoundDrawablesWithIntrinsicBounds(0, 0,R.drawable.ic_check_circle, 0);
        }
        else {

            holder.mButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        holder.mButton.setText(itemList[position]);

        holder.mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                clickListener.clickItem(position);
            }
        });



    }

    @Override
    public int getItemCount() {
        // The row count comes from the label array.
        return itemList.length;
    }


    class SelectItemViewHolder extends RecyclerView.ViewHolder {

        public Button mButton;

        public SelectItemViewHolder(View v){
            super(v);
            mButton = (Button)v.findViewById(R.id.button);
        }
    }

    public void setItemSelection(List<Integer> mIndex){
        mIndexArray = mIndex;
        notifyDataSetChanged();
    }


    public interface  ClickListener{
        public void clickItem(int position);
    }
}
