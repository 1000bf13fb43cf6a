/*
 * Grid adapter for diet labels: each cell shows one string from the array. The last index passed
 * to setIndexArray is drawn on a filled colored background with white text, and every other cell
 * gets a hollow background with black text. getView reuses convertView when given one, and
 * setIndexArray records the tap and calls notifyDataSetChanged so visible cells redraw with the
 * new highlight.
 */
package com.jalrorex.healthydiet.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalrorex.healthydiet.R;

import java.util.ArrayList;
import java.util.Random;

public class MealGridViewAdapter extends BaseAdapter {

    private LayoutInflater mLayoutInflater;
    private Context mContext;
    private String[] mDietArray;
    /**
     * -1 means no cell is highlighted. Only one index is highlighted at a time, and it is the last
     * one passed to setIndexArray.
     */
    private int mSelctedIndex = -1;
    /**
     * Toggled per tap: an index is added on its first tap and removed on the next.
     */
    private ArrayList<Integer> mIndexArray = new ArrayList<>();
    private String[] colorsArray = {"#EF4581", "#FCD837", "#2196F3", "#4CAF50"};


    public MealGridViewAdapter(Context context, String[] dietArray) {
        this.mContext = context;
        this.mDietArray = dietArray;
        mLayoutInflater = (LayoutInflater) context
                .getSystemService(
                        Context
                                .LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return mDietArray.length;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = convertView;
        if (itemView == null) {
            itemView = mLayoutInflater.inflate(R.layout.diet_grid_item, null);
        }
        TextView item = (TextView) itemView.findViewById(R.id.item);
        item.setText(mDietArray[position]);

        if (mSelctedIndex == position) {
            item.setBackgroundResource(R.drawable.item_label_bg);

            // The background was just set from a resource and is cast to GradientDrawable so it
            // can be recolored. This requires item_label_bg to inflate as a shape drawable, or the
            // cast throws.
            GradientDrawable drawable = (GradientDrawable) item.getBackground();
            Random rnd = new Random();
            drawable.setColor(Color.parseColor(colorsArray[2]));

            item.setTextColor(Color.WHITE);
        } else {

            // Both branches set background and text color because cells are reused through
            // convertView and would keep an earlier highlight.
            item.setBackgroundResource(R.drawable.hollow_bg);
            item.setTextColor(Color.BLACK);
        }
        return itemView;
    }

    public void setIndexArray(int i) {
        if (mIndexArray.contains(i)) {
            // The cast makes remove match the value i instead of treating i as a list index.
            mIndexArray.remove((Integer) i);
        } else {
            mIndexArray.add(i);
        }

        mSelctedIndex = i;
        notifyDataSetChanged();
    }
}
