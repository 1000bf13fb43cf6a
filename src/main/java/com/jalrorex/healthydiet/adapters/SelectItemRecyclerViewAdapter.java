/*
 * Shows a fixed array of strings as a list of rows and marks with a check image each row whose
 * position is in a selection list given from outside. A tap only reports the row position to the
 * ClickListener. The caller works out the new selection and hands it back through
 * setItemSelection, which redraws all rows. The listener must be set with setClickListener before
 * the first tap, because the row handler calls it directly.
 */
package com.jalrorex.healthydiet.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;

import java.util.ArrayList;
import java.util.List;

public class SelectItemRecyclerViewAdapter extends RecyclerView.Adapter<SelectItemRecyclerViewAdapter.SelectItemViewHolder> {
    private final String[] itemList;
    private final Integer[] drawableList;
    private ClickListener clickListener;
    /**
     * Positions of the checked rows. setItemSelection replaces it with the caller's own list
     * object, so the adapter and the caller share that list.
     */
    private List<Integer> mIndexArray = new ArrayList<>();


    public SelectItemRecyclerViewAdapter(String[] itemList, Integer[] drawableList) {
        this.itemList = itemList;
        this.drawableList = drawableList;
    }

    public void setClickListener(ClickListener clickListener){
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public SelectItemRecyclerViewAdapter.SelectItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_item_layout,parent,false);
        return new SelectItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull SelectItemViewHolder selectItemViewHolder, final int position) {
        // INVISIBLE rather than GONE keeps the check image's space, so the row text stays put when
        // the mark toggles.
        if (mIndexArray.contains(position)) {
            selectItemViewHolder.mCheckOrNot.setVisibility(View.VISIBLE);
        } else {
            selectItemViewHolder.mCheckOrNot.setVisibility(View.INVISIBLE);
        }
        selectItemViewHolder.mButton.setText(itemList[position]);

        // A fresh handler is set on each bind because holders are recycled and would otherwise
        // report the position they were first bound to.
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
        mIndexArray = indexArray;
        // Any set of rows may have changed between calls, so every row is rebound.
        notifyDataSetChanged();
    }

    class SelectItemViewHolder extends RecyclerView.ViewHolder {
        public TextView mButton;
        private ImageView mCheckOrNot;

        public SelectItemViewHolder(@NonNull View itemView) {
            super(itemView);

            mButton = itemView.findViewById(R.id.button);
            mCheckOrNot =itemView.findViewById(R.id.check_or_not);
        }
    }

    public interface ClickListener{
        void clickItem(int position);
    }

}
