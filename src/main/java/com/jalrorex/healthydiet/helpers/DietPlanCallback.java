package com.jalrorex.healthydiet.helpers;

import com.jalrorex.healthydiet.model.DietAndExercisePlan;

import java.util.List;

/**
 * Receives the diet plan entries loaded for a day and meal type.
 */
public interface DietPlanCallback {
    void getDietTypeData(List<DietAndExercisePlan> dietAndExercisePlanList);
}
