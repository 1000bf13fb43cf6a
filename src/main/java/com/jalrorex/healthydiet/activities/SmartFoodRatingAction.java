/*
 * Takes the rating tags built for the selected serving and shows them in the food screen's smart
 * rating list. When there are no tags, it hides the whole rating section instead.
 */
package com.jalrorex.healthydiet.activities;

import android.view.View;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.adapters.SmartRatingAdapter;

import java.util.List;

import app.nutrition.CautionItem;
import rx.functions.Action1;

public class SmartFoodRatingAction implements Action1 {
    public final AddFoodIntoMealFatSeretAPIActivity activity;

    public SmartFoodRatingAction(AddFoodIntoMealFatSeretAPIActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        List<CautionItem> cautions = (List<CautionItem>) o;
        AddFoodIntoMealFatSeretAPIActivity host = activity;

        if (cautions.size() > 0) {
            SmartRatingAdapter adapter = new SmartRatingAdapter(host, cautions);
            host.smartRatingRecyclerView.setAdapter(adapter);
        } else {
            host.findViewById(R.id.smart_food_rating_list_layout).setVisibility(View.GONE);
        }
        // This flag is set in both branches, so an empty tag list still counts as fetched.
        activity.nutritionFetched = true;
    }
}
