/*
 * Opens a detail screen for a custom food tapped in the saved-food list. It puts the tapped
 * entry's custom food and name into a bundle. It then retargets the host activity's own intent
 * according to its extras: meal mode goes to the add-into-meal screen, a selected day goes to the
 * counter detail screen, and anything else goes to the plain custom food screen.
 */
package com.jalrorex.healthydiet.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.jalrorex.healthydiet.activities.AddCustomFoodIntoMealActivity;
import com.jalrorex.healthydiet.activities.FoodDetailCustomFoodActivity;
import com.jalrorex.healthydiet.activities.FoodDetailForCounterActivity;
import com.jalrorex.healthydiet.helpers.ThumbnailClickListener;

public class CustomFoodClickListener implements ThumbnailClickListener {
    public final SavedFoodFragment fragment;

    public CustomFoodClickListener(final SavedFoodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onThumbnailClick(View view, int position, ImageView sharedView) {

        Bundle b = new Bundle();

        b.putSerializable("hints", null);

        b.putBoolean("food_from_saved", true);

        // position indexes the fragment's current, possibly filtered, foodDetails list, and the
        // entry there must hold a custom food or this line throws.
        b.putString("food_name", fragment.foodDetails.get(position).getCustomFood().getCustomfood());

        b.putSerializable("custom_food", fragment.foodDetails.get(
                position).getCustomFood());

        if (fragment.getActivity() != null && fragment.getActivity().getIntent() != null) {
            // The host's intent object itself is changed and reused, so extras such as is_meal and
            // selected_day carry over to the started screen.
            Intent intent = fragment.getActivity().getIntent();

            if (fragment.getActivity().getIntent().getBooleanExtra("is_meal", false)) {
                intent.setClass(fragment.getActivity(), AddCustomFoodIntoMealActivity.class);
            } else if (intent.getStringExtra("selected_day") != null) {
                intent.setClass(fragment.getActivity(), FoodDetailForCounterActivity.class);
            } else {
                intent.setClass(fragment.getActivity(), FoodDetailCustomFoodActivity.class);
            }

            intent.putExtras(b);

            fragment.startActivity(intent, null);
        }
    }
}
