/*
 * Bundles meal-planner results: a list of nutrient objects, a map from string keys to meal groups,
 * and a flat list of food entries. Each part is set and read on its own through plain setters and
 * getters.
 */
package com.jalrorex.healthydiet.model.meal_planner_nutrients;

import com.jalrorex.healthydiet.model.DietAndExercisePlan;

import java.util.LinkedHashMap;
import java.util.List;

public class MealPlannerDataObj {

    private List<MealPNutriObj> mealPNutriObjList;
    /**
     * LinkedHashMap keeps keys in insertion order, so iterating the map returns the meal groups in
     * the order they were put in. The field is typed as LinkedHashMap, which rules out passing an
     * unordered map.
     */
    private LinkedHashMap<String, ListObjMeal> map;
    private List<DietAndExercisePlan> allFoodList;

    public List<MealPNutriObj> getMealPNutriObjList() {
        return mealPNutriObjList;
    }

    public void setMealPNutriObjList(List<MealPNutriObj> mealPNutriObjList) {
        this.mealPNutriObjList = mealPNutriObjList;
    }

    public LinkedHashMap<String, ListObjMeal> getMap() {
        return map;
    }

    public void setMap(LinkedHashMap<String, ListObjMeal> map) {
        this.map = map;
    }

    public List<DietAndExercisePlan> getAllFoodList() {
        return allFoodList;
    }

    public void setAllFoodList(List<DietAndExercisePlan> allFoodList) {
        this.allFoodList = allFoodList;
    }
}
