/*
 * Shows one row per nutrient name, in the order of the names list, with its value from the map.
 * The value is formatted to at most two decimals and gets a unit picked from fixed sets of names.
 * Names outside all sets get an empty value. Sub-nutrients such as Fiber or Trans Fat are indented
 * with three spaces, and six headline nutrients are drawn at 15sp while the rest use 14sp. The map
 * is only read for names that match a unit set.
 */
package com.jalrorex.healthydiet.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.nutrition.NutrientEntry;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.utils.RowAndMealHelper;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

public class NutrientDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public LinkedHashMap<String, NutrientEntry> nutrients;
    public List<String> names;
    /**
     * The pattern #.## drops trailing zeros and keeps at most two fraction digits: 5.0 prints 5,
     * 12.3 prints 12.3 and 0.256 prints 0.26. The default locale supplies the decimal separator,
     * so the last one is 0,26 in a comma locale.
     */
    public final DecimalFormat formatter;


    public class NutrientViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView valueText;

        public NutrientViewHolder(View view) {
            super(view);

            nameText = view.findViewById(R.id.nutrition_name);
            valueText = view.findViewById(R.id.total_kcl);

        }

    }
    /**
     * The list fixes the row order and count. Each name that reaches a unit branch in
     * onBindViewHolder must be a key in the map, because its entry's value is read directly.
     */
    public NutrientDetailAdapter(Context context, List<String> nutrients1,LinkedHashMap<String, NutrientEntry> nutrients2) {
        nutrients=nutrients2;
        names=nutrients1;
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.getDefault());
        formatter = new DecimalFormat("#.##", symbols);

    }


    @Override
    public int getItemCount() {
        return names.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NutrientViewHolder viewHolder = (NutrientViewHolder) holder;
      viewHolder.nameText.setText(names.get(position));

                            // unit depends on the nutrient
                            if (names.get(position).equals("Saturated Fat") || names.get(position).equals("Monounsaturated Fat") || names.get(position).equals("Sugar") || names.get(position).equals("Fiber") || names.get(position).equals("Polyunsaturated Fat") || names.get(position).equals("Trans Fat") || names.get(position).equals("Protein") || names.get(position).equals("Total Carbs") || names.get(position).equals("Total Fat") || names.get(position).equals("Added Sugars")) {
                                viewHolder.valueText.setText( formatter.format(nutrients.get(names.get(position)).getNutrientValue()) + " g");
                            } else if (names.get(position).equals("Calories")) {
                                viewHolder.valueText.setText( formatter.format(nutrients.get(names.get(position)).getNutrientValue()) + " kcal");
                            } else if (names.get(position).equals("Cholesterol") || names.get(position).equals("Sodium") || names.get(position).equals("Calcium") || names.get(position).equals("Iron") || names.get(position).equals("Potassium")) {
                                viewHolder.valueText.setText( formatter.format(nutrients.get(names.get(position)).getNutrientValue()) + " mg");
                            } else if (names.get(position).equals("Vitamin A") || names.get(position).equals("Vitamin C") || names.get(position).equals("Vitamin D")) {
                                viewHolder.valueText.setText( formatter.format(nutrients.get(names.get(position)).getNutrientValue()) + " mcg");
                            } else {
                                // Unknown names skip the map lookup entirely, so they need no
                                // entry.
                                viewHolder.valueText.setText("");
                            }
        // sub-nutrients are indented under their parent
        if (names.get(position).equals("Fiber") || names.get(position).equals("Sugar") || names.get(position).equals("Saturated Fat") || names.get(position).equals("Trans Fat") || names.get(position).equals("Polyunsaturated Fat") || names.get(position).equals("Monounsaturated Fat") || names.get(position).equals("Added Sugars")) {
            // Overwrites the text set above. Every bind first resets the plain name, so a recycled
            // row never keeps three leading spaces from an earlier sub-nutrient.
            viewHolder.nameText.setText("   " + names.get(position));


        }
        // Both branches set a size, in sp as setTextSize(float) uses, so a recycled row never
        // keeps the size of its previous nutrient.
        if (names.get(position).equals("Calories") || names.get(position).equals("Protein") || names.get(position).equals("Total Carbs") || names.get(position).equals("Total Fat") || names.get(position).equals("Sodium") || names.get(position).equals("Cholesterol")) {

            viewHolder.valueText.setTextSize(15);
            viewHolder.nameText.setTextSize(15);
        } else    {

            viewHolder.valueText.setTextSize(14);
            viewHolder.nameText.setTextSize(14);
        }




        }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        View v1 = RowAndMealHelper.inflate(parent,
                R.layout.nutrient_item_detail, parent, false);

        // creates a ViewHolder
        RecyclerView.ViewHolder holder = new NutrientViewHolder(v1);
        return holder;
    }


}
