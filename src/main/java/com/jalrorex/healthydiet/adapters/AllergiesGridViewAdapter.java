/*
 * A GridView adapter for multi-select chips over a string array. Indices held in mIndexArray draw
 * as blue filled chips with white text, and all others as white chips with black text.
 * setIndexArray toggles one index and redraws, so the selected positions are kept only in this
 * adapter.
 */
package com.jalrorex.healthydiet.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalrorex.healthydiet.R;

import java.util.ArrayList;

public class AllergiesGridViewAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private String[] mAllergiesArray;
    private String[] colorsArray = {"#EF4581", "#FCD837", "#2196F3", "#4CAF50"};

    /**
     * Holds selected positions in tap order without duplicates, since setIndexArray removes an
     * index instead of adding it twice.
     */
    private ArrayList<Integer> mIndexArray = new ArrayList<>();

    public AllergiesGridViewAdapter(Context context, String[] dietArray) {
        this.mContext = context;
        this.mAllergiesArray = dietArray;

        mLayoutInflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return mAllergiesArray.length;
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
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.diet_grid_item_new, null);
        }
        TextView mTextView = (TextView) convertView.findViewById(R.id.item);

        // Both states set the background and text color, because convertView may come from a chip
        // drawn in the other state.
        if (mIndexArray.contains(position)) {
            mTextView.setBackgroundResource(R.drawable.filled_chip_blue);
            mTextView.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            mTextView.setBackgroundResource(R.drawable.bigger_filled_chip_white);
            mTextView.setTextColor(mContext.getResources().getColor(R.color.black));
        }
        mTextView.setText(mAllergiesArray[position]);
        return convertView;
    }

    /**
     * Toggles one position and redraws the grid. With [5] selected, toggling 2 gives [5, 2], and
     * toggling 2 again gives [5].
     */
    public void setIndexArray(int index) {
        if (mIndexArray.contains(index)) {
            // indexOf finds the slot holding the value, because on an ArrayList<Integer>
            // remove(int) removes by slot, not by value. With [5, 2], toggling 2 removes slot 1.
            mIndexArray.remove(mIndexArray.indexOf(index));
        } else {
            mIndexArray.add(index);
        }
        notifyDataSetChanged();
    }
}
