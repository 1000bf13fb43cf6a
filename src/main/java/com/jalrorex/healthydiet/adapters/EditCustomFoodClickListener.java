/*
 * Sends one custom food to MyCustomFoodsFragment.editCustomFood through the adapter's listener.
 * adapter.listener must be a MyCustomFoodsFragment, or the cast throws on click.
 */
package com.jalrorex.healthydiet.adapters;

import android.view.View;

import com.jalrorex.healthydiet.fragments.MyCustomFoodsFragment;
import com.jalrorex.healthydiet.model.CustomFood;

public class EditCustomFoodClickListener implements View.OnClickListener {
    public final SuggestionFoodAdapter adapter;
    public final CustomFood food;

    public EditCustomFoodClickListener(SuggestionFoodAdapter adapter, CustomFood food) {
        this.adapter = adapter;
        this.food = food;
    }

    @Override
    public void onClick(View v) {
        ((MyCustomFoodsFragment) adapter.listener).editCustomFood(food);
    }
}
