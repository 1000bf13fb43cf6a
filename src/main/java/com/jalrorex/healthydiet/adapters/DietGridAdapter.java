/*
 * Feeds a grid of text labels. The label at selectedPosition is drawn filled with the third
 * palette color and white text, and every other label gets a hollow background and black text.
 * toggleSelection records a position both in a list of toggled positions and as the single
 * highlighted one, then redraws the whole grid. getView reuses convertView when one is supplied.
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

public class DietGridAdapter extends BaseAdapter {

    public Context context;
    public LayoutInflater inflater;
    public String[] labels;
    /**
     * -1 matches no index, so nothing is highlighted until toggleSelection runs.
     */
    public int selectedPosition = -1; // No item is selected initially
    /**
     * Holds the toggled positions. getView reads only selectedPosition, so this list does not
     * affect drawing.
     */
    public ArrayList<Integer> selectedPositions = new ArrayList<>();

    public String[] colors = {"#EF4581", "#FCD837","#2196F3","#4CAF50"};

    public DietGridAdapter(Context context, String[] labels) {
        this.context = context;
        this.labels = labels;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void toggleSelection(int position) {
        // Check if the position is already selected
        if (selectedPositions.contains(position)) {
            // Unselect the position
            selectedPositions.remove( (Integer) position);
        } else {
            // Select the position
            selectedPositions.add(position);
        }

        // selectedPosition is set to the tapped position either way, so tapping the same label
        // again keeps it highlighted.
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return labels.length;
    }

    @Override
    public Object getItem(int position) {
        // getItem always returns null and getItemId always returns 0, so callers must index labels
        // directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView==null){
            // Inflating with a null parent means the root's XML layout parameters are not applied.
            convertView=inflater.inflate(R.layout.diet_grid_item,null);
        }TextView textView=convertView.findViewById(R.id.item);

        textView.setText(labels[position]);
        // Both branches set the background and text color, because a reused view may come from a
        // cell that was previously selected.
        if (selectedPosition == position){
            textView.setBackgroundResource(R.drawable.item_label_bg);

            GradientDrawable gradientDrawable = (GradientDrawable) textView.getBackground();
            Random random = new Random();
            // The selected item always uses the third color
            gradientDrawable.setColor(Color.parseColor(colors[2]));
            textView.setTextColor(Color.WHITE);
        }else {
            textView.setBackgroundResource(R.drawable.hollow_bg);
            textView.setTextColor(context.getResources().getColor(R.color.black));
        }

        return convertView;
    }
}
