/*
 * Shows an array of diet labels as chips in a grid and tracks which positions the user has toggled
 * on. The toggled positions live in mIndexArray. setIndexArray flips one position and calls
 * notifyDataSetChanged, which makes the grid call getView again so every chip repaints from that
 * list.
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

public class HealthGridViewAdapter extends BaseAdapter {

    private String[] mDietArray;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Positions that are currently selected. Each appears at most once, because setIndexArray
     * removes a value that is already present instead of adding it again.
     */
    private ArrayList<Integer> mIndexArray = new ArrayList<>();
    private String [] colorsArray = {"#EF4581","#FCD837","#2196F3","#4CAF50"};

    public HealthGridViewAdapter(Context context, String[] dieArray){
        this.mContext = context;
        this.mDietArray = dieArray;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        if(convertView == null){
            // Inflated without a parent and then reused for later positions, so both branches
            // below must reset the background and the text color every time.
            convertView = mLayoutInflater.inflate(R.layout.diet_grid_item_new, null);
        }
        TextView text = (TextView) convertView.findViewById(R.id.item);
        text.setText(mDietArray[position]);
        if(mIndexArray.contains(position)){
            text.setBackgroundResource(R.drawable.filled_chip_blue);
            // -1 is the ARGB int 0xFFFFFFFF, which is opaque white.
            text.setTextColor(-1);
        }else {
            text.setBackgroundResource(R.drawable.bigger_filled_chip_white);
            text.setTextColor(mContext.getResources().getColor(R.color.black));
        }
        return convertView;
    }

    public void setIndexArray(int position){
        if(mIndexArray.contains(position)){
            // Boxing with Integer.valueOf makes remove delete the value, not the element at that
            // index. With [2, 5], toggling 5 leaves [2], while remove(5) would look for index 5.
            mIndexArray.remove(Integer.valueOf(position));
        }else {
            mIndexArray.add(position);
        }
        this.notifyDataSetChanged();
    }
}
