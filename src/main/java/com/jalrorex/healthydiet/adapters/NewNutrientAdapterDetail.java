/*
 * Shows a short nutrient detail list in which each row pairs a name from mKeysList with the value
 * of the NutrientEntry stored under that name in mMap. The value is formatted with at most two
 * decimals and a unit suffix. Names are matched against three fixed groups for grams, milligrams
 * and micrograms. Unlike MicroNutrientRecyclerViewAdapter, there is no indentation or text sizing.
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

public class NewNutrientAdapterDetail extends RecyclerView.Adapter<NewNutrientAdapterDetail.SimpleViewHolder> {

    /**
     * Row order: the name at each index is displayed and is also used as the key into mMap.
     */
    private List<String> mKeysList;
    private LinkedHashMap<String, NutrientEntry> mMap;
    private final DecimalFormat mDecimalFormat;
    private Context mContext;


    public NewNutrientAdapterDetail(Context context, List<String> keysList, LinkedHashMap<String, NutrientEntry> map) {
        this.mMap = map;
        this.mKeysList = keysList;
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.getDefault());

        // "#.##" drops trailing zeros, so 4.0 shows as "4" and 1.5 as "1.5", using the locale's
        // decimal separator.
        mDecimalFormat = new DecimalFormat("#.##", symbols);
        mContext = context;
    }


    /**
     * Caches the name and value text views from nutrient_item_detail_new, so binding does not look
     * them up again.
     */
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.nutrient_item_detail_new,
                parent, false);
        return new SimpleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SimpleViewHolder holder, int position) {
        holder.mNutritionName.setText(mKeysList.get(position));

        // Names must match exactly, including case, so "MonoSaturated Fat" here is a different key
        // from "Monounsaturated Fat". A matching name must also be in the map, because its entry
        // is read without a null check. A name in no group keeps its earlier value text.
        if (mKeysList.get(position).equals("Saturated Fat") ||
                mKeysList.get(position).equals("MonoSaturated Fat") ||
                mKeysList.get(position).equals("Sugar") ||
                (mKeysList.get(position).equals("Fiber"))) {
            holder.mNutritionValue.setText(mDecimalFormat.format(mMap.get(mKeysList.get(position)).getNutrientValue()) + " g");

        } else if (mKeysList.get(position).equals("Cholesterol") ||
                mKeysList.get(position).equals("Sodium") ||
                (mKeysList.get(position).equals("Calcium")) ||
                (mKeysList.get(position).equals("Iron"))) {
            holder.mNutritionValue.setText(mDecimalFormat.format(mMap.get(mKeysList.get(position)).getNutrientValue()) + " mg");

        } else if (mKeysList.get(position).equals("Vitamin A") ||
                mKeysList.get(position).equals("Vitamin C")) {
            holder.mNutritionValue.setText(mDecimalFormat.format(mMap.get(mKeysList.get(position)).getNutrientValue()) + " mcg");

        }

    }

    @Override
    public int getItemCount() {
        // The count is the map size while rows read mKeysList, so the list needs at least that
        // many names.
        return mMap.size();
    }
}
