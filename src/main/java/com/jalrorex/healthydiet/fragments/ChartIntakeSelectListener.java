package com.jalrorex.healthydiet.fragments;

import android.content.Intent;

import com.jalrorex.healthydiet.activities.BuyNowPageNonIndianActivity;
import com.jalrorex.healthydiet.adapters.SelectItemAdapter;
import com.jalrorex.healthydiet.prefs.Prefs;

/**
 * Listener for nutrition type selection in the nutrition intake chart.
 */
public class ChartIntakeSelectListener implements SelectItemAdapter.OnItemSelectedListener {

    public final HistoryFragment fragment;

    public ChartIntakeSelectListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(int position) {
        // The index is stored before the purchase check, so it changes even when startActivity is
        // handed the purchase screen instead.
        fragment.selectedIndex=position;
        if (Prefs.getIsAppPurchased(fragment.requireContext())) {
            // position must be a valid index into nutrientNames, or this throws
            // ArrayIndexOutOfBoundsException.
            fragment.selectedNutrient=fragment.nutrientNames[position];
            // For example, "Calories" gives "My Calories intake history".
            fragment.headingLabel.setText("My "+fragment.selectedNutrient+" intake history");
            fragment.selectedNutrientText.setText(fragment.selectedNutrient);
            if(fragment.selectedNutrient.equals("Calories")) {
                fragment.nutritionLabel.setText(fragment.nutrientNames[position]);
                fragment.loadDateRange();
            }else {
                fragment.nutritionLabel.setText(fragment.nutrientNames[position]);
                fragment.loadDateRange();
            }
        } else {
            fragment.startActivity(new Intent(fragment.getActivity(), BuyNowPageNonIndianActivity.class), null);
        }
    }
}
