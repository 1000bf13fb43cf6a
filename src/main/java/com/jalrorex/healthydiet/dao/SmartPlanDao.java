/*
 * Declares SmartDietPlanModal storage calls: single and bulk inserts returning row ids, and two
 * reads that each return a list.
 */
package com.jalrorex.healthydiet.dao;

import com.jalrorex.healthydiet.model.smart_diet_plan.SmartDietPlanModal;

import java.util.List;

public interface SmartPlanDao {
    long insert(SmartDietPlanModal modal);

    long[] insertAll(List<SmartDietPlanModal> modalArrayList);

    List<SmartDietPlanModal> findSavedMealRecipes(String selectedFoodtype);

    List<SmartDietPlanModal> checkIfDatabaseExisting();
}
