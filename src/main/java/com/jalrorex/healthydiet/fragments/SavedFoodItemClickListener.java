/*
 * Routes a tap on a saved entry's image to a detail screen by reusing the host activity's intent,
 * filling a Bundle with the entry and a food_from_saved flag, and choosing the target class from
 * the entry kind, the host's is_meal and selected_day extras and a stored preference.
 */
package com.jalrorex.healthydiet.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.jalrorex.healthydiet.activities.AddFoodIntoMealFatSeretAPIActivity;
import com.jalrorex.healthydiet.activities.AddFoodWithFatSeretAPIActivity;
import com.jalrorex.healthydiet.activities.MealsDetailActivity;
import com.jalrorex.healthydiet.activities.NewFatSecretDetailActivity;
import com.jalrorex.healthydiet.activities.RecipeDetailNewActivity;
import com.jalrorex.healthydiet.helpers.FoodItemListener;
import com.jalrorex.healthydiet.model.FoodDetail;

/**
 * Opens the detail screen for the tapped saved entry. The entry kind is checked in this order:
 * recipe hit, meal, fatsecret food. Entries of any other kind do nothing here.
 */
public class SavedFoodItemClickListener implements FoodItemListener {
    public final SavedFoodFragment fragment;

    public SavedFoodItemClickListener(final SavedFoodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onImageClick(View view, int position, ImageView sharedView) {
        // position indexes fragment.foodDetails, so that list must match the adapter's rows.
        if (fragment.foodDetails.get(position).getHits() != null) {
            Bundle b = new Bundle();

            b.putBoolean("food_from_saved", true);

            // Both the recipe alone and the whole hits object are sent, under separate keys.
            b.putSerializable("recipe", fragment.foodDetails.get(position).getHits().getRecipe());

            b.putSerializable("hits", fragment.foodDetails.get(position).getHits());

            // Without an attached activity or its intent the tap does nothing.
            if (fragment.getActivity() != null && fragment.getActivity().getIntent() != null) {
                // The host's own intent is reused and retargeted with setClass. Its existing
                // extras, such as is_meal and selected_day, carry over together with the bundle.
                Intent intent = fragment.getActivity().getIntent();

                // setClass changes the host's own intent object, so extras from an earlier tap,
                // such as recipe or hits, stay on it for later taps.
                intent.setClass(fragment.getContext(), RecipeDetailNewActivity.class);

                intent.putExtras(b);

                // is_food_viewed is always false on this path; the other kinds do not set it, so a
                // value already on the host's intent passes through.
                intent.putExtra("is_food_viewed", false);

                fragment.startActivity(intent, null);
            }
        } else if (fragment.foodDetails.get(position).getMeal() != null) {
            Bundle b = new Bundle();

            // Storing null under hints replaces any hints extra already on the reused intent
            // rather than leaving it.
            b.putSerializable("hints", null);

            b.putBoolean("food_from_saved", true);

            b.putString("food_name", fragment.foodDetails.get(position).getFood());

            // The full FoodDetail goes along, not just the meal, together with its food name.
            b.putSerializable("food_detail", fragment.foodDetails.get(
                    position));

            if (fragment.getActivity() != null && fragment.getActivity().getIntent() != null) {
                Intent intent = fragment.getActivity().getIntent();

                // Both branches pick MealsDetailActivity, so selected_day does not change the
                // target; it only travels on as an extra.
                if (intent.getStringExtra("selected_day") != null) {
                    intent.setClass(fragment.getActivity(), MealsDetailActivity.class);
                } else {
                    intent.setClass(fragment.getActivity(), MealsDetailActivity.class);
                }

                intent.putExtras(b);

                fragment.startActivity(intent, null);
            }
        } else if (fragment.foodDetails.get(position).getFatsecretfood() != null) {

            Bundle b = new Bundle();

            b.putSerializable("hints", null);

            b.putBoolean("food_from_saved", true);

            b.putString("food_name", fragment.foodDetails.get(position).getFood());

            b.putSerializable("food_detail", fragment.foodDetails.get(
                    position));

            if (fragment.getActivity() != null && fragment.getActivity().getIntent() != null) {
                Intent intent = fragment.getActivity().getIntent();

                // is_meal takes precedence over selected_day when choosing the target activity.
                if (fragment.getActivity().getIntent().getBooleanExtra("is_meal", false)) {
                    intent.setClass(fragment.getActivity(), AddFoodIntoMealFatSeretAPIActivity.class);
                } else if (intent.getStringExtra("selected_day") != null) {
                    // With the is_fresh_user_for_fat_secret preference set,
                    // NewFatSecretDetailActivity opens; when it is unset or false, the default,
                    // AddFoodWithFatSeretAPIActivity opens.
                    if (com.pixplicity.easyprefs.library.Prefs.getBoolean("is_fresh_user_for_fat_secret", false)) {
                        intent.setClass(fragment.getActivity(), NewFatSecretDetailActivity.class);
                    } else {
                        intent.setClass(fragment.getActivity(), AddFoodWithFatSeretAPIActivity.class);
                    }
                } else {
                    // Without selected_day the choice is the same as with it.
                    if (com.pixplicity.easyprefs.library.Prefs.getBoolean("is_fresh_user_for_fat_secret", false)) {
                        intent.setClass(fragment.getActivity(), NewFatSecretDetailActivity.class);
                    } else {
                        intent.setClass(fragment.getActivity(), AddFoodWithFatSeretAPIActivity.class);
                    }
                }

                // putExtras overwrites keys already on the intent, so food_name and food_detail
                // describe this tap even after earlier ones.
                intent.putExtras(b);

                fragment.startActivity(intent, null);
            }
        }
    }

    @Override
    public void onFoodClick(FoodDetail hit) {

    }
}
