/*
 * Feeds a list or grid of suggestion strings and keeps one fixed message as the last entry, which
 * is the only row showing the arrow image. The constructor changes the caller's list in place: it
 * appends the message if absent or moves it to the end if present, so the list must be mutable and
 * building the adapter again on the same list does not add a second copy. setIndexArray toggles a
 * position in an internal index list and asks the view to refresh.
 */
package com.jalrorex.healthydiet.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrorex.healthydiet.R;

import java.util.ArrayList;
import java.util.List;

public class SuggestionAdapter extends BaseAdapter {

    private String[] colorsArray = {"#EF4581", "#FCD837", "#2196F3", "#4CAF50"};
    private Context mContext;
    private List<String> mAllergiesArray;
    private ArrayList<Integer> mIndexArray = new ArrayList<>();
    private LayoutInflater mLayoutInflater;
    private String cantFindItem = "Can't Find item into suggestion list, Go to results of searched food";

    public SuggestionAdapter(Context context, List<String> allergiesArray) {
        this.mContext = context;
        this.mAllergiesArray = allergiesArray;
        if (!mAllergiesArray.contains("Can't Find item into suggestion list, Go to results of searched food")) {
            mAllergiesArray.add(mAllergiesArray.size(), cantFindItem);
        } else {
            mAllergiesArray.remove(cantFindItem);
            mAllergiesArray.add(mAllergiesArray.size(), cantFindItem);
        }
        this.mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return mAllergiesArray.size();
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

        // Reuses the recycled row when given one; inflating with a null parent means the item
        // layout's root layout parameters are not applied.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.suggestion_grid_item, null);
        }

        final ImageView imageView = (ImageView)convertView.findViewById(R.id.arrow_image);
        // Arrow visibility is set both ways because row views are recycled; with four entries, for
        // example, only position 3 shows it.
        if(position < mAllergiesArray.size() - 1) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
        }

        TextView tag_context = (TextView) convertView.findViewById(R.id.item);

        tag_context.setText(mAllergiesArray.get(position));

        return convertView;
    }

    /**
     * Adds the position when absent and removes it when present; Integer.valueOf makes remove
     * match by value instead of treating the int as an index.
     */
    public void setIndexArray(int position) {
        if(mIndexArray.contains(position)) {
           mIndexArray.remove(Integer.valueOf(position));
        } else {
            mIndexArray.add(position);
        }
        notifyDataSetChanged();
    }
}
