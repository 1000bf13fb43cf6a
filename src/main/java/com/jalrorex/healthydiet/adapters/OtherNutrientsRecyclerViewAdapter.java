/*
 * Fills a grid of text cells from a list of strings and highlights the cell whose position is held
 * in mIndexArray. getView reuses a recycled cell when one is passed in, sets its text, and picks a
 * filled or hollow background depending on whether the position is in that list. setIndexArray
 * changes the highlighted position and asks the grid to redraw.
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
import java.util.List;
import java.util.Random;

public class OtherNutrientsRecyclerViewAdapter extends BaseAdapter {

    private Context mContext;
    private List<String> mWeekDaysArray;
    /**
     * Positions of highlighted cells; setIndexArray keeps this to a single entry.
     */
    private ArrayList<Integer> mIndexArray = new ArrayList<>();
    private LayoutInflater mLayoutInflater;

    private String[] colorsArray = {"#EF4581", "#FCD837", "#2196F3", "#4CAF50"};

    public OtherNutrientsRecyclerViewAdapter(Context context, List<String> weekDaysArray) {
        mContext = context;
        mWeekDaysArray = weekDaysArray;
        mLayoutInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return mWeekDaysArray.size();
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

        // A cell is inflated only when no recycled view is given, so the grid can reuse cells. The
        // background and text colour are reset below on every call, so a reused cell does not keep
        // an old highlight.
        if(convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.other_nutrients_grid_item ,null);
        }

        TextView textView = (TextView) convertView.findViewById(R.id.item);
        textView.setText(mWeekDaysArray.get(position));

        if(mIndexArray.contains(position)) {
            textView.setBackgroundResource(R.drawable.item_label_bg);
            // The cast relies on item_label_bg inflating to a GradientDrawable, whose fill is then
            // set to the third colorsArray entry.
            GradientDrawable drawable = (GradientDrawable) textView.getBackground();

            Random random = new Random();
            drawable.setColor(Color.parseColor(colorsArray[2]));

            textView.setTextColor(Color.WHITE);
        } else {
            textView.setBackgroundResource(R.drawable.hollow_bg);
            textView.setTextColor(Color.BLACK);
        }
        return convertView;
    }

    public ArrayList<Integer> getIndexArray() {
        return mIndexArray;
    }

    public void setIndexArray(int index) {
        // Clearing first leaves only the given index in the list, so choosing another cell moves
        // the highlight instead of adding a second one.
        mIndexArray.clear();
        if(mIndexArray.contains(index)) {
            mIndexArray.remove(Integer.valueOf(index));
        }else {
            mIndexArray.add(index);
        }
        notifyDataSetChanged();
    }
}
