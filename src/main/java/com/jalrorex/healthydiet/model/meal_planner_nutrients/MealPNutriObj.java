package com.jalrorex.healthydiet.model.meal_planner_nutrients;

/** One nutrient row of the meal planner's analysis: the amount planned and the daily goal. */
public class MealPNutriObj {
    private String label;
    private int value;
    private int valueGoal;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public int getValueGoal() {
        return valueGoal;
    }

    public void setValueGoal(int valueGoal) {
        this.valueGoal = valueGoal;
    }
}
