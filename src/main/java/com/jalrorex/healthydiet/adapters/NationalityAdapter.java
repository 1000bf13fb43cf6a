/*
 * Presents a single-choice list where each row shows a label from stringList and an icon from
 * imageList at the same index. A tap only reports the row index to the click listener. The check
 * mark moves when the owner calls setSelection, which stores the index and rebinds every row.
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

public class NationalityAdapter extends RecyclerView.Adapter<NationalityAdapter.SimpleViewHolder> {
    public List<String> stringList;
    /**
     * Index of the checked row. -1 matches no row, so nothing is marked until setSelection is
     * called.
     */
    private Integer mSelectedPosition = -1;
    public Integer[] imageList;
    /**
     * Uses the ClickListener type of SelectCuisineTypeRecyclerViewAdapter. It must be set before
     * any row is tapped, because it is called without a null check.
     */
    private SelectCuisineTypeRecyclerViewAdapter.ClickListener mClickListener;
    private boolean isAllergiesAdapter = false;
    private List<Integer> indexArray = new ArrayList<>();
    private List<String> indexArrayString = new ArrayList<>();

    public NationalityAdapter(List<String> stringList, Integer[] imageList) {
        this.stringList = stringList;
        this.imageList = imageList;
    }

    public void setClickListener(SelectCuisineTypeRecyclerViewAdapter.ClickListener clickListener) {
        this.mClickListener = clickListener;
    }

    public void isAllergiesAdapter() {
        isAllergiesAdapter = true;
    }

    @NonNull
    @Override
    public SimpleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.purpose_adapter,
                parent, false);
        return new SimpleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SimpleViewHolder holder, int position) {
        // The Integer is unboxed for the comparison, so the values compare by number. Both
        // branches run so that a recycled row drops an old check mark.
        if (mSelectedPosition == position)
            holder.mSelectedItem.setVisibility(View.VISIBLE);
        else
            holder.mSelectedItem.setVisibility(View.GONE);

        holder.mItem.setText(stringList.get(position));
        // imageList holds drawable resource ids and must have at least as many entries as
        // stringList.
        holder.mImageIcon.setBackgroundResource(imageList[position]);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mClickListener.clickItem(position);
            }
        });
    }

    /**
     * Rebinds all rows, because both the previously checked row and the newly checked row must be
     * redrawn.
     */
    public void setSelection(int position) {
        mSelectedPosition = position;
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
            mItem = itemView.findViewById(R.id.item);
            mSelectedItem = itemView.findViewById(R.id.selected_item);
            mImageIcon = itemView.findViewById(R.id.image_icon);
        }

    }

    public void updateItemsWithString(List<String> indexArray) {
        this.indexArrayString = indexArray;
        notifyDataSetChanged();
    }
}
