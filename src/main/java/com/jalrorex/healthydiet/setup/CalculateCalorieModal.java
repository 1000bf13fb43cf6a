package com.jalrorex.healthydiet.setup;

/**
 * The answers of the setup.* fragment set that CalculateSingleton shares between its pages:
 * age, gender, current weight (kg), height (m) and the weight goal type.
 */
public class CalculateCalorieModal {
    private int age;
    private boolean female;
    private float currentWeight;
    private float height;
    private String weightGoalType;

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public boolean isFemale() {
        return female;
    }

    public void setFemale(boolean female) {
        this.female = female;
    }

    public float getCurrentWeight() {
        return currentWeight;
    }

    public void setCurrentWeight(float currentWeight) {
        this.currentWeight = currentWeight;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public String getWeightGoalType() {
        return weightGoalType;
    }

    public void setWeightGoalType(String weightGoalType) {
        this.weightGoalType = weightGoalType;
    }
}
