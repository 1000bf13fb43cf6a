/*
 * Backs a grid of diet names in which any number of items can be selected. setIndexArray toggles a
 * position in or out of the selected set and refreshes the grid. getView then draws selected
 * positions as blue chips with white text and the rest as white chips with black text.
 */
package com.jalrorex.healthydiet.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalrorex.healthydiet.R;

import java.util.ArrayList;

public class DietGridViewAdapter extends BaseAdapter {
    private String[] mDietArray;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Holds the last position passed to setIndexArray, and -1 until one is passed.
     */
    private int mSelctedIndex=-1;
    /**
     * The set of selected positions. Each position appears at most once, because adding and
     * removing both go through setIndexArray.
     */
    private ArrayList<Integer> mIndexArray = new ArrayList<>();
    private String[] colorsArray = {"#EF4581", "#FCD837","#2196F3","#4CAF50"};

    public DietGridViewAdapter(Context context, String[] array) {
        this.mContext = context;
        this.mDietArray = array;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return mDietArray.length;
    }

    /**
     * Items are known only by position. getItem returns null and every id is 0.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled views are reused. A new view is inflated without a parent only when none is
        // given.
        if(convertView==null){
            convertView = mLayoutInflater.inflate(R.layout.diet_grid_item,null);
        }
        TextView textView = convertView.findViewById(R.id.item);
        textView.setText(mDietArray[position]);
        // Both branches set the background and the text color, so a recycled cell always shows the
        // right state.
        if(mIndexArray.contains(position)){
            textView.setBackgroundResource(R.drawable.filled_chip_blue);
            textView.setTextColor(Color.WHITE);
        } else {
            textView.setBackgroundResource(R.drawable.bigger_filled_chip_white);
            textView.setTextColor(Color.parseColor("#000000"));

        }
        return convertView;
    }

    public void setIndexArray(int position) {
        if(mIndexArray.contains(position)){
            // Boxing to Integer makes remove drop the matching value and not treat it as an index.
            // For example, toggling 3 off in [5, 3] removes 3 instead of reading the nonexistent
            // element at index 3.
            mIndexArray.remove(Integer.valueOf(position));
        } else {
            mIndexArray.add(position);
        }

        mSelctedIndex = position;

        notifyDataSetChanged();
    }
}
