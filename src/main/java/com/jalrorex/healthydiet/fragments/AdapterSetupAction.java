/*
 * Takes the list of NutritionGoal objects, which arrives as a raw Object, and only while the
 * owning fragment is attached binds it to nutritionProgressList through a new
 * NutritionProgressAdapter. It then schedules a PurchaseCheckRunnable2 on the fragment's handler
 * to run 1000 ms later, and keeps that runnable in the fragment's pendingRunnable field.
 */
package com.jalrorex.healthydiet.fragments;

import com.jalrorex.healthydiet.adapters.NutritionProgressAdapter;

import java.util.List;

import app.nutrition.NutritionGoal;
import rx.functions.Action1;

public class AdapterSetupAction implements Action1 {

    public final NutritionListSetup parent;

    public AdapterSetupAction(NutritionListSetup nutritionListSetup) {
        parent = nutritionListSetup;
    }

    @Override
    public void call(Object o) {
        // This is an unchecked cast, so a non-List argument throws ClassCastException before the
        // attach check runs.
        List<NutritionGoal> nutritionGoalList = (List<NutritionGoal>) o;
        // getActivity() supplies the adapter's context, so a detached fragment skips the whole
        // setup and schedules no purchase check.
        if (parent.fragment.isAdded() && parent.fragment.getActivity() != null) {

            NutritionProgressAdapter nutritionProgressAdapter =
                    new NutritionProgressAdapter(parent.fragment.getActivity(),
                            nutritionGoalList);
            parent.fragment.nutritionProgressList
                    .setAdapter(nutritionProgressAdapter);
            // The runnable is stored on the fragment before posting, so the field and the handler
            // hold the same instance.
            parent.fragment.pendingRunnable =
                    new PurchaseCheckRunnable2(AdapterSetupAction.this);
            parent.fragment.handler.postDelayed(parent.fragment.pendingRunnable,
                    1000);
        }
    }
}
