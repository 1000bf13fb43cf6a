/*
 * Shows meal plan diets as cards. Each card has a label, an image loaded by Glide, a description
 * looked up by the label text, and a badge that reads FREE for the first row and PREMIUM for the
 * rest. A click only forwards the position to the ClickListener, which must be set before the
 * first click. The adapter keeps no visible selection state of its own.
 */
package com.jalrorex.healthydiet.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jalrorex.healthydiet.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SelectDietMealPlannerAdapter extends RecyclerView.Adapter<SelectDietMealPlannerAdapter.SimpleViewHolder> {

    public List<String> stringList;
    private SelectCuisineTypeRecyclerViewAdapter.ClickListener mClickListener;
    private Integer mSelectedPosition = -1;
    private final Context mContext;
    public Integer[] imageList;
    private boolean isAllergiesAdapter = false;
    private List<Integer> indexArray = new ArrayList<>();
    private List<String> indexArrayString = new ArrayList<>();
    private HashMap<String, String> mMap;

    /**
     * hm maps each label in stringList to its description text; the context is kept for Glide
     * loads in onBindViewHolder.
     */
    public SelectDietMealPlannerAdapter(Context mContext, List<String> stringList, Integer[] imageList, HashMap<String, String> hm) {
        this.stringList = stringList;
        this.mContext = mContext;
        this.imageList = imageList;
        this.mMap = hm;
    }
    public void setClickListener(SelectCuisineTypeRecyclerViewAdapter.ClickListener iClickListener) {
        mClickListener = iClickListener;
    }

    public void isAllergiesAdapter() {
        this.isAllergiesAdapter = true;
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_diet_item, parent, false);
        return new SimpleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, final int position) {
        holder.mItem.setText(stringList.get(position));

        // Glide is given the drawable resource id at the same index in imageList, so imageList
        // must be at least as long as stringList.
        Glide.with(mContext).load(imageList[position]).into(holder.mImageIcon);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mClickListener.clickItem(position);
            }
        });

        // Only position 0 counts as the free plan; with five diets, rows 1 to 4 all read PREMIUM.
        if(position == 0) {
            holder.mPremiumIcon.setText("FREE");
        }
        else {
            holder.mPremiumIcon.setText("PREMIUM");
        }
        // The description key is the displayed label, so a label missing from the map makes get
        // return null for that row.
        holder.mDesc.setText(mMap.get(stringList.get(position)));
    }

    public void setSelection(int position) {
        mSelectedPosition = position;
    }

    @Override
    public int getItemCount() {
        return stringList.size();
    }

    class SimpleViewHolder extends RecyclerView.ViewHolder {
        public TextView mItem;
        public ImageView mImageIcon;
        public TextView mDesc;
        public Button mPremiumIcon;

        public SimpleViewHolder(View itemView) {
            super(itemView);
            mItem = (TextView) itemView.findViewById(R.id.item);
            mImageIcon = (ImageView) itemView.findViewById(R.id.image_icon);
            mDesc = (TextView) itemView.findViewById(R.id.desc);
            mPremiumIcon = (Button) itemView.findViewById(R.id.premium_icon);
        }
    }

    public void updateItemsWithString(List<String> indexArray) {
        this.indexArrayString = indexArray;
        notifyDataSetChanged();
    }
}
