package com.jalrorex.healthydiet.model;

import java.io.Serializable;

public class FoodNutrientModal implements Serializable {

    private int calorie;
    private int carb;
    private int protein;
    private int fat;
    private int fatSaturated;
    private int fatMono;
    private int fiber;
    private int sugar;
    private int sodium;
    private int calcium;
    private int iron;
    private int vitamin_a;
    private int vitamin_c;

    public int getCalcium() {
        return calcium;
    }

    public int getCalorie() {
        return calorie;
    }

    public int getCarb() {
        return carb;
    }

    public int getFat() {
        return fat;
    }

    public int getFatMono() {
        return fatMono;
    }

    public int getFatSaturated() {
        return fatSaturated;
    }

    public int getFiber() {
        return fiber;
    }

    public int getIron() {
        return iron;
    }

    public int getProtein() {
        return protein;
    }

    public int getSodium() {
        return sodium;
    }

    public int getSugar() {
        return sugar;
    }

    public int getVitamin_a() {
        return vitamin_a;
    }

    public int getVitamin_c() {
        return vitamin_c;
    }

    public void setCarb(int carb) {
        this.carb = carb;
    }

    public void setFat(int fat) {
        this.fat = fat;
    }

    public void setProtein(int protein) {
        this.protein = protein;
    }
}
