/*
 * Shows a recipe's ingredients as rows with a checkbox each, and keeps the checked rows as a list
 * of positions. getView reads that list to set each checkbox. The two setIndexArray overloads
 * change the list and call notifyDataSetChanged so the view redraws. getIndexArray returns the
 * same list object, so callers see later toggles, and their own changes show up on the next
 * redraw.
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
import com.jalrorex.healthydiet.model.Ingrediant;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class IngredItemListAdapter extends BaseAdapter{

    private LayoutInflater mLayoutInflater;

    private List<Ingrediant> ingrediantList;
    private Context mContext;
    /**
     * Positions of checked rows. Each is present at most once when the list is changed through
     * setIndexArray(int).
     */
    private List<Integer> mIndexArray = new ArrayList<>();
    private String colorsArray[] = {"#EF4581", "#FCD837", "#2196F3", "#4CAF50"};
    private List<String> hindiIngreds;
    private boolean isHindiEnabled;

    public IngredItemListAdapter(Context context,List<Ingrediant> ingrediants, List<String> hindiIngred) {
        this.mContext = context;
        this.ingrediantList = ingrediants;

        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null argument the field stays null, and getView then uses the built weight line
        // for every row.
        if(hindiIngred != null) {
            this.hindiIngreds = hindiIngred;
        }
    }



    @Override
    public int getCount() {
        return ingrediantList.size();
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

        if (convertView == null) {
            // Inflated with no parent. Recycled views keep their old checkbox state, which is why
            // the checkbox is set explicitly in both branches below.
            convertView = mLayoutInflater.inflate(R.layout.ingred_view_item, null);
        }
        TextView text = (TextView) convertView.findViewById(R.id.day);
        float grams = Float.parseFloat(ingrediantList.get(position).weight);
        // Uses 28.35 grams per ounce, so a weight of "56.7" shows as 56.70g and 2.00 Oz.
        float oz = (float)( grams / 28.35);
        // The alternative text is used only where its list has an entry for this position.
        if (hindiIngreds != null && position < hindiIngreds.size()) {
            text.setText(hindiIngreds.get(position));
        } else {
            text.setText(ingrediantList.get(position).text + " (" + String.format(Locale.getDefault(), "%.2f", grams) + "g) or ( " + String.format(Locale.getDefault(), "%.2f", oz) + " Oz)");
        }
        CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.checkbox_day);

        if (mIndexArray.contains(position)) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }

        return convertView;
    }

    public List<Integer> getIndexArray(){
        return mIndexArray;
    }

    public void setIndexArray(List<Integer> positons){
        // Keeps the caller's list itself, so that list and this adapter share state from then on.
        this.mIndexArray = positons;
        notifyDataSetChanged();
    }

    public void setIndexArray(int position){
        if(mIndexArray.contains(position)){
            // Integer.valueOf makes this remove by value. With [0, 4], toggling 4 gives [0],
            // whereas remove(4) would target index 4 and throw.
            mIndexArray.remove(Integer.valueOf(position));
        }else {
            mIndexArray.add(position);
        }
        this.notifyDataSetChanged();
    }



    public void isHindiEnabled(boolean isEnabled){
        this.isHindiEnabled = isEnabled;
    }
}
