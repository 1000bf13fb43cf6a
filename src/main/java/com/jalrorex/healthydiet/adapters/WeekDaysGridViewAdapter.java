/*
 * Backs a grid of weekday labels in which several days can be picked at once. Selected positions
 * live in mIndexArray; setIndexArray toggles a position and triggers a redraw, and getView then
 * paints selected cells with a filled label background in the colour at colorsArray[2] and white
 * text, and the rest with a hollow background and black text. getIndexArray hands the live
 * selection list to callers.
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

public class WeekDaysGridViewAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> mWeekDaysArray;
    private LayoutInflater mLayoutInflater;

    public WeekDaysGridViewAdapter(Context c, List<String> weekDays) {
        mContext = c;
        mWeekDaysArray = weekDays;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    private ArrayList<Integer> mIndexArray = new ArrayList<>();

    public int getCount() {
        return mWeekDaysArray.size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View grid;
        TextView item;
        if (convertView == null) {
            // This a new view we inflate the new layout
            grid = mLayoutInflater.inflate(R.layout.diet_grid_item, null);
            item = (TextView) grid.findViewById(R.id.item);
        } else {
            grid = convertView;
            item = (TextView) grid.findViewById(R.id.item);
        }
        item.setText(mWeekDaysArray.get(position));
        // Selection is keyed by position, not by label. Each branch sets both background and text
        // colour because convertView may have been drawn in the other state.
        if (mIndexArray.contains(position)) {
            item.setBackgroundResource(R.drawable.item_label_bg);
            // setColor recolours the shape loaded just above, which requires item_label_bg to
            // resolve to a GradientDrawable for the cast to succeed.
            GradientDrawable gradientDrawable = (GradientDrawable) item.getBackground();
            Random rnd = new Random();
            gradientDrawable.setColor(Color.parseColor(colorsArray[2]));
            item.setTextColor(Color.WHITE);
        } else {
            item.setBackgroundResource(R.drawable.hollow_bg);
            item.setTextColor(Color.BLACK);
        }

        return grid;
    }

    /**
     * Returns the live list rather than a copy, so callers see later toggles and any change they
     * make alters what getView highlights.
     */
    public ArrayList<Integer> getIndexArray() {
        return mIndexArray;
    }

    /**
     * Tapping position 5 twice first selects and then deselects it; the boxed Integer makes remove
     * match the value 5 rather than the element at index 5.
     */
    public void setIndexArray(int index) {
        if (mIndexArray.contains(index)) {
            mIndexArray.remove(new Integer(index));
        } else {
            mIndexArray.add(index);
        }
        notifyDataSetChanged();
    }

    private String[] colorsArray = {
            "#EF4581",
            "#FCD837",
            "#2196F3",
            "#4CAF50"
    };
}
