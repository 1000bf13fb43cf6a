/*
 * Groups a titled list of food entries with two calorie counters, so one meal section can carry
 * its entries and its totals together. Each counter reads 0 until its setter is called.
 */
package com.jalrorex.healthydiet.model.meal_planner_nutrients;

import com.jalrorex.healthydiet.model.DietAndExercisePlan;

import java.util.List;

public class ListObjMeal  {

    private  List<DietAndExercisePlan> foodDetailList;


    private String title;
    /**
     * Starts at 0, so a group that nobody has filled still returns a number and never needs a null
     * check.
     */
    private int totalCalorieConsumed =0;
    /**
     * Also 0 by default; any comparison with the consumed total sees zero until a value is set.
     */
    private int recommendedCalorie = 0;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTotalCalorieConsumed() {
        return totalCalorieConsumed;
    }

    public void setTotalCalorieConsumed(int totalCalorieConsumed) {
        this.totalCalorieConsumed = totalCalorieConsumed;
    }

    public int getRecommendedCalorie() {
        return recommendedCalorie;
    }

    public void setRecommendedCalorie(int recommendedCalorie) {
        this.recommendedCalorie = recommendedCalorie;
    }

    public List<DietAndExercisePlan> getFoodDetailList() {
        return foodDetailList;
    }

    public void setFoodDetailList(List<DietAndExercisePlan> foodDetailList) {
        this.foodDetailList = foodDetailList;
    }

}
