/*
 * Lists purposes as rows of an icon and a label, taken from the parallel stringList and imageList,
 * and shows a check mark on rows whose positions appear in indexArrayString. A tap on a row goes
 * through setSelection, which reports the position to the click listener and redraws every row.
 * The check marks change only when updateItemsWithString supplies a new list of positions.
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

public class PurposeAdapter extends RecyclerView.Adapter<PurposeAdapter.SimpleViewHolder> {

    public List<String> stringList;
    /**
     * Must hold at least as many entries as stringList, because binding indexes it with the same
     * position.
     */
    public Integer[] imageList;
    private Integer mSelectedPosition = -1;
    private SelectCuisineTypeRecyclerViewAdapter.ClickListener mClickListener;
    private boolean isAllergiesAdapter = false;
    private List<Integer> indexArray = new ArrayList<>();
    /**
     * Selected positions are stored as strings, such as "3", and matched against
     * String.valueOf(position).
     */
    private List<String>  indexArrayString = new ArrayList<>();

    // Provide a suitable constructor (depends on the kind of dataset)
    public PurposeAdapter(List<String> strings, Integer[] imageArray) {
        stringList = strings;
        imageList = imageArray;
    }

    public void setClickListener(SelectCuisineTypeRecyclerViewAdapter.ClickListener clickListener) {
        mClickListener = clickListener;
    }

    public void isAllergiesAdapter() {
        isAllergiesAdapter = true;
    }

    // Create a new views (invoked by the layout manager)
    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent,
                                               int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.purpose_adapter, parent, false);

        return new SimpleViewHolder(view);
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


    @Override
    public void onBindViewHolder(SimpleViewHolder holder,
                                 final int position) {
        // The null check covers a caller passing null to updateItemsWithString; in that case every
        // check mark is hidden.
        if(indexArrayString != null && indexArrayString.contains(String.valueOf(position))) {
            holder.mSelectedItem.setVisibility(View.VISIBLE);
        } else {
            holder.mSelectedItem.setVisibility(View.GONE);
        }

        holder.mImageIcon.setBackgroundResource(imageList[position]);
        holder.mItem.setText(stringList.get(position));

        // The handler captures the position at bind time. It is replaced on each bind, and the
        // notifyDataSetChanged call in setSelection rebinds all rows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setSelection(position);
            }
        });
    }

    public void setSelection(int position) {
        mSelectedPosition = position;
        // Called without a null check, so setClickListener must run before any row can be tapped.
        mClickListener.clickItem(position);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return stringList.size();
    }

    public void updateItemsWithString(List<String> indexArrayString) {
        this.indexArrayString = indexArrayString;
        notifyDataSetChanged();
    }
}
