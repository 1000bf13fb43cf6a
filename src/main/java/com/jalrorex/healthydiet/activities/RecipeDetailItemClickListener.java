/*
 * Handles a tap in the meal grid on the recipe detail screen: it records the chosen meal tag on
 * the activity and toggles that cell's selection in the adapter.
 */
package com.jalrorex.healthydiet.activities;

import android.view.View;
import android.widget.AdapterView;

import com.jalrorex.healthydiet.adapters.DietGridAdapter;

import java.util.Objects;

public final class RecipeDetailItemClickListener implements AdapterView.OnItemClickListener {
    public final DietGridAdapter adapter;
    public final RecipeDetailNewActivity activity;
    public final String[] units;

    public RecipeDetailItemClickListener(RecipeDetailNewActivity recipeDetailNewActivity, String[] strArr, DietGridAdapter dietGridAdapter) {
        this.activity = recipeDetailNewActivity;
        // Labels indexed by grid position; every position except 2 must fall inside this array.
        this.units = strArr;
        this.adapter = dietGridAdapter;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        RecipeDetailNewActivity recipeDetailNewActivity = this.activity;
        String[] strArr = this.units;
        DietGridAdapter dietGridAdapter = this.adapter;
        Objects.requireNonNull(recipeDetailNewActivity);
        // Position 2 always maps to the fixed tag Snacks, whatever units holds at index 2.
        if (position == 2) {
            recipeDetailNewActivity.mealTag = "Snacks";
        } else {
            recipeDetailNewActivity.mealTag = strArr[position];
        }
        dietGridAdapter.toggleSelection(position);
    }
}
