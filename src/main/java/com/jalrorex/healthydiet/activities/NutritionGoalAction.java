/*
 * Takes a list of GoalSlider items, passed as a plain Object, and shows it in the nutrition goal
 * screen's nutrient list by installing a new MicroNutrientAdapter.
 */
package com.jalrorex.healthydiet.activities;

import com.jalrorex.healthydiet.adapters.MicroNutrientAdapter;

import java.util.List;

import app.nutrition.GoalSlider;
import rx.functions.Action1;

public class NutritionGoalAction implements Action1 {
    public final SetNutritionGoalActivity activity;

    public NutritionGoalAction(SetNutritionGoalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        // The cast is unchecked, so passing anything that is not a List fails here with
        // ClassCastException.
        List<GoalSlider> sliders = (List<GoalSlider>) o;
        MicroNutrientAdapter adapter = new MicroNutrientAdapter(activity,sliders);
        activity.nutrientRecyclerView.setAdapter(adapter);
    }
}
