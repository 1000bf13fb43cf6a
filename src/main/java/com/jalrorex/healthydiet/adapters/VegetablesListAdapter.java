/*
 * Feeds a grid of diet item names to an Android adapter view, turning each string in the supplied
 * list into a text cell prefixed with "# ". Cells are inflated from the vegetable grid item layout
 * only when the framework passes no recycled view, and are reused otherwise. setIndexArray toggles
 * a position in a selection list, records it as the last index and asks the grid to redraw.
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
import java.util.List;

public class VegetablesListAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> mDietArray;
    private LayoutInflater mLayoutInflater;
    private int mSelctedIndex = -1;
    /**
     * The list is kept by reference, so changes the caller makes to it appear on the next redraw.
     */
    public VegetablesListAdapter(Context c, List<String> dietArray) {
        mContext = c;
        mDietArray = dietArray;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    private ArrayList<Integer> mIndexArray = new ArrayList<>();
    /**
     * The cell count follows the list size, so an empty list gives an empty grid.
     */
    public int getCount() {
        return mDietArray.size();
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

        // First let's verify the convertView is not null
        if (convertView == null) {
            // This a new view we inflate the new layout
            grid = mLayoutInflater.inflate(R.layout.vegetable_grid_item, null);
            item = (TextView) grid.findViewById(R.id.item);
        } else {
            grid = convertView;
            item = (TextView) grid.findViewById(R.id.item);
        }
        item.setText("# " + mDietArray.get(position));
        return grid;
    }

    /**
     * Toggles membership: calling it twice with index 3 first adds 3 and then removes it. Boxing
     * into an Integer makes remove drop the value 3 rather than the element at position 3.
     */
    public void setIndexArray(int index) {
        if (mIndexArray.contains(index)) {
            mIndexArray.remove(new Integer(index));
        } else {
            mIndexArray.add(index);
        }
        mSelctedIndex = index;
        notifyDataSetChanged();
    }

    private String[] colorsArray = {
            "#EF4581",
            "#FCD837",
            "#2196F3",
            "#4CAF50"
    };
}
