/*
 * Shows one row per nutrient name, pairing each name from a key list with the value stored under
 * that name in an ordered map of nutrient entries. onCreateViewHolder inflates the row layout and
 * the holder caches its two text views. onBindViewHolder then picks the unit suffix, the
 * indentation and the text size by matching the name against fixed string groups. The row count
 * comes from the map while binding reads the key list, so both must cover the same nutrients.
 */
package com.jalrorex.healthydiet.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;
import app.nutrition.NutrientEntry;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

public class MicroNutrientRecyclerViewAdapter
        extends RecyclerView.Adapter<MicroNutrientRecyclerViewAdapter.SimpleViewHolder> {

    /**
     * Row order: the name at index i is shown in row i and is also the map key used to fetch that
     * row's value.
     */
    private List<String> mKeysList;
    private LinkedHashMap<String, NutrientEntry> mMap;
    /**
     * The pattern "#.##" keeps at most two fraction digits and drops trailing zeros, so 3.0 shows
     * as "3" and 2.5 as "2.5". The decimal separator follows the device locale, giving "2,5" where
     * a comma is used.
     */
    private final DecimalFormat mDecimalFormat;
    private Context mContext;


    public MicroNutrientRecyclerViewAdapter(Context context, List<String> keysList, LinkedHashMap<String, NutrientEntry> map) {
        this.mMap = map;
        this.mKeysList = keysList;
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.getDefault());

        mDecimalFormat = new DecimalFormat("#.##", symbols);
        mContext = context;
    }


    class SimpleViewHolder extends RecyclerView.ViewHolder {
        public TextView mNutritionName;
        public TextView mNutritionValue;


        public SimpleViewHolder(View itemView) {
            super(itemView);
            mNutritionName = itemView.findViewById(R.id.nutrition_name);
            mNutritionValue = itemView.findViewById(R.id.total_kcl);
        }
    }


    @NonNull
    @Override
    public SimpleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.nutrient_item_detail,
                parent, false);
        return new SimpleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SimpleViewHolder holder, int position) {
        // The plain name is set first on every bind, so a recycled holder loses any indent left
        // from an earlier sub-nutrient row.
        holder.mNutritionName.setText(mKeysList.get(position));

        // Each group picks a unit suffix. A name in a group must be a key in the map, because its
        // entry is read without a null check. A name in none of the groups leaves the value text
        // as it was.
        if (mKeysList.get(position).equals("Saturated Fat") ||
                mKeysList.get(position).equals("Monounsaturated Fat") ||
                mKeysList.get(position).equals("Sugar") ||
                (mKeysList.get(position).equals("Fiber")) ||
                (mKeysList.get(position).equals("Polyunsaturated Fat")) ||
                (mKeysList.get(position).equals("Trans Fat")) ||
                (mKeysList.get(position).equals("Protein")) ||
                (mKeysList.get(position).equals("Total Carbs")) ||
                (mKeysList.get(position).equals("Total Fat")) ||
                (mKeysList.get(position).equals("Added Sugars"))) {
            holder.mNutritionValue.setText(mDecimalFormat.format(mMap.get(mKeysList.get(position)).getNutrientValue()) + " g");

        } else if (mKeysList.get(position).equals("Calories")) {
            holder.mNutritionValue.setText(mDecimalFormat.format(mMap.get(mKeysList.get(position)).getNutrientValue()) + " kcal");

        } else if (mKeysList.get(position).equals("Cholesterol") ||
                mKeysList.get(position).equals("Sodium") ||
                (mKeysList.get(position).equals("Calcium")) ||
                (mKeysList.get(position).equals("Iron")) ||
                (mKeysList.get(position).equals("Potassium"))) {
            holder.mNutritionValue.setText(mDecimalFormat.format(mMap.get(mKeysList.get(position)).getNutrientValue()) + " mg");

        } else if (mKeysList.get(position).equals("Vitamin A") ||
                mKeysList.get(position).equals("Vitamin C") ||
                (mKeysList.get(position).equals("Vitamin D"))) {
            holder.mNutritionValue.setText(mDecimalFormat.format(mMap.get(mKeysList.get(position)).getNutrientValue()) + " mcg");

        }
        // Sub-nutrients are indented under their parent entry
        if ((mKeysList.get(position).equals("Fiber")) ||
                (mKeysList.get(position).equals("Sugar")) ||
                (mKeysList.get(position).equals("Saturated Fat")) ||
                (mKeysList.get(position).equals("Trans Fat")) ||
                (mKeysList.get(position).equals("Polyunsaturated Fat")) ||
                (mKeysList.get(position).equals("Monounsaturated Fat")) ||
                (mKeysList.get(position).equals("Added Sugars"))) {
            // Three leading spaces are the indent, so "Sugar" is shown as "   Sugar".
            holder.mNutritionName.setText("   " + mKeysList.get(position));

        }

        // Headline rows (Calories, the macronutrient totals, Sodium and Cholesterol) use 15 sp and
        // all others use 14 sp. Both branches set the size because a recycled holder keeps the
        // size from its previous row.
        if ((mKeysList.get(position).equals("Calories")) ||
                (mKeysList.get(position).equals("Protein")) ||
                (mKeysList.get(position).equals("Total Carbs")) ||
                (mKeysList.get(position).equals("Total Fat")) ||
                (mKeysList.get(position).equals("Sodium")) ||
                (mKeysList.get(position).equals("Cholesterol"))) {
            holder.mNutritionValue.setTextSize(15.0f);
            holder.mNutritionName.setTextSize(15.0f);

        } else {

            holder.mNutritionValue.setTextSize(14.0f);
            holder.mNutritionName.setTextSize(14.0f);
        }
    }

    @Override
    public int getItemCount() {
        // The count is the map size, so the key list needs at least that many entries for
        // get(position) to succeed.
        return mMap.size();
    }
}
