/*
 * Shows one row per heading with the matching nutrient value, formatted to at most two decimals
 * and followed by a unit chosen from the heading name. The heading list sets the row count and
 * order, while the map only supplies values, so every heading needs an entry in the map.
 */
package com.jalrorex.healthydiet.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;

import app.nutrition.NutrientEntry;
import com.jalrorex.healthydiet.utils.RowAndMealHelper;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

public class NutrientAdapter extends RecyclerView.Adapter {

    public List<String> items;
    /**
     * Keyed by the exact heading strings. LinkedHashMap keeps insertion order, but rows follow the
     * heading list, not the map.
     */
    public LinkedHashMap<String, NutrientEntry> nutrients;
    public final DecimalFormat formatter;

    public NutrientAdapter(Context c, List<String> heading, LinkedHashMap<String, NutrientEntry> nutrients) {
        items = heading;
        this.nutrients = nutrients;
        // Symbols come from the default locale, so the decimal separator follows the device; for
        // example, 12.5 shows as "12,5" under a German locale. The pattern rounds to two places
        // and drops trailing zeros, so 3.456 gives "3.46" and 4.0 gives "4".
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.getDefault());
        formatter = new DecimalFormat("#.##", symbols);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NutrientViewHolder vholder = (NutrientViewHolder) holder;
        vholder.heading.setText(items.get(position));
        // A heading with no map entry yields null, and the value lookups below then throw
        // NullPointerException.
        NutrientEntry nutrient = nutrients.get(items.get(position));

        // Matching is exact and case-sensitive. The gram group covers protein, carb, the fats,
        // sugar and fiber, and lists both "FatSaturated" and "Saturated Fat"; milligram and
        // microgram groups follow, and any other heading gets a bare number.
        if (items.get(position).equals("Protein") || items.get(position).equals("Carb") || items.get(position).equals("Fat") || items.get(position).equals("FatSaturated") || items.get(position).equals("Saturated Fat") || items.get(position).equals("MonoSaturated Fat") || items.get(position).equals("Sugar") || items.get(position).equals("Fiber") || items.get(position).equals("Trans Fat") || items.get(position).equals("Polyunsaturated Fat") || items.get(position).equals("Monounsaturated Fat")) {
            vholder.value.setText(new StringBuilder().append(formatter.format(nutrients.get(items.get(position)).getNutrientValue())).append(" g").toString());
        } else if (items.get(position).equals("Cholesterol") || items.get(position).equals("Sodium") || items.get(position).equals("Calcium") || items.get(position).equals("Iron") || items.get(position).equals("Potassium")) {
            vholder.value.setText(new StringBuilder().append(formatter.format(nutrients.get(items.get(position)).getNutrientValue())).append(" mg").toString());
        } else if (items.get(position).equals("Vitamin A") || items.get(position).equals("Vitamin C") || items.get(position).equals("Vitamin D")) {
            vholder.value.setText(new StringBuilder().append(formatter.format(nutrients.get(items.get(position)).getNutrientValue())).append(" mcg").toString());
        } else {
            vholder.value.setText(String.valueOf(formatter.format(nutrients.get(items.get(position)).getNutrientValue())));
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = RowAndMealHelper.inflate(parent, R.layout.nutrient_item_horizontal, parent, false);

        return new NutrientViewHolder(itemView);
    }

    public class NutrientViewHolder extends RecyclerView.ViewHolder {

        public TextView heading;
        public TextView value;

        public NutrientViewHolder(View itemView) {
            super(itemView);

            value = itemView.findViewById(R.id.value);
            heading = itemView.findViewById(R.id.heading);

        }
    }
}
