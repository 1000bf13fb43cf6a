/*
 * Backs a grid of weekday cells, each a day name with a checkbox, and keeps the checked day
 * positions in a list it owns. setIndexArray toggles one position and clearList empties the list.
 * Both redraw the grid, so getView sets every checkbox from the list. getIndexArray returns that
 * same list, not a copy.
 */
package com.jalrorex.healthydiet.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jalrorex.healthydiet.R;

import java.util.ArrayList;

public class IntermittentFastingDaysAdapter extends BaseAdapter {
    private String[] mWeekDaysArray;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Checked day positions, each held once, in the order they were checked.
     */
    private ArrayList<Integer> mIndexArray = new ArrayList<>();
    private String[] colorsArray = {"#EF4581", "#FCD837", "#2196F3", "#4CAF50"};

    @Override
    public int getCount() {
        return mWeekDaysArray.length;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    public IntermittentFastingDaysAdapter(Context context, String[] weeks) {
        mContext = context;
        mWeekDaysArray = weeks;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.days_grid_view_item, null);
        }
        TextView gridTextView = (TextView) convertView.findViewById(R.id.day);
        gridTextView.setText(mWeekDaysArray[i]);
        CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.checkbox_day);
        // Both branches are needed because a recycled cell may still show another day's check
        // state.
        if (mIndexArray.contains(i)) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
        return convertView;
    }

    public ArrayList<Integer> getIndexArray() {
        return mIndexArray;
    }

    public void setIndexArray(int index) {
        if (mIndexArray.contains(index)) {
            // Boxing removes the value, not the element at that position: with [3, 5], toggling 5
            // leaves [3].
            mIndexArray.remove(Integer.valueOf(index));
        } else {
            mIndexArray.add(index);
        }
        notifyDataSetChanged();
    }

    public void clearList() {
        mIndexArray.clear();
        notifyDataSetChanged();
    }
}
