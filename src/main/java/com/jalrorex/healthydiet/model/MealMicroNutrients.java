/*
 * The four totals are floats, so fractional sums are kept, and each one reads 0 until its setter
 * runs. The class only stores values and has no getters.
 */
package com.jalrorex.healthydiet.model;

/**
 * A meal's summed micronutrients: fiber, sugar, sodium and calcium.
 */
public class MealMicroNutrients {
    private float mealFiber;
    private float mealSugar;
    private float mealSodium;
    private float mealCalcium;

    public void setMealFiber(float mealFiber) {
        this.mealFiber = mealFiber;
    }

    public void setMealSugar(float mealSugar) {
        this.mealSugar = mealSugar;
    }

    public void setMealSodium(float mealSodium) {
        this.mealSodium = mealSodium;
    }

    public void setMealCalcium(float mealCalcium) {
        this.mealCalcium = mealCalcium;
    }
}
