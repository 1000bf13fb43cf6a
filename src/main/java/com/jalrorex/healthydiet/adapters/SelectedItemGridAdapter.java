/*
 * Fills a grid with diet names from a string array. One chosen cell is drawn as a blue chip with
 * white text and the others as white chips with black text. setIndexArray is the only way to
 * change the choice: it toggles the index in mIndexArray, makes it the highlighted cell and
 * redraws.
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

public class SelectedItemGridAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * -1 matches no position, so no cell is highlighted until setIndexArray is called.
     */
    private int mSelctedIndex = -1;
    private ArrayList<Integer> mIndexArray = new ArrayList<>();
    private String[] colorsArray = {"#EF4581","#FCD837","#2196F3","#4CAF50"};
    private String[] mDietArray;

    public SelectedItemGridAdapter(Context context, String[] dietArray) {
        mContext = context;
        mDietArray = dietArray;
        mLayoutInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return mDietArray.length;
    }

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
        View view = convertView;
        if (view == null) {
            view = mLayoutInflater.inflate(R.layout.diet_grid_item_new, null);
        }

        TextView textView = view.findViewById(R.id.item);
        textView.setText(mDietArray[position]);
        // Both branches set the background and text color because a reused convertView keeps the
        // styling of the cell it showed before.
        if (mSelctedIndex == position) {
            textView.setBackgroundResource(R.drawable.filled_chip_blue);
            textView.setTextColor(Color.WHITE);
        }
        else {
            textView.setBackgroundResource(R.drawable.bigger_filled_chip_white);
            textView.setTextColor(Color.parseColor("#000000"));
        }
        return view;
    }

    public void setIndexArray(int index) {
        if (mIndexArray.contains(index)) {
            // The Integer cast selects remove(Object). For the list [5, 2] and index 2, the value
            // 2 is removed, not the element at position 2.
            mIndexArray.remove((Integer)index);
        }
        else {
            mIndexArray.add(index);
        }
        mSelctedIndex = index;
        notifyDataSetChanged();
    }

}
