/*
 * Carries one food's nutrient amounts as whole numbers, each with a getter and a setter; nothing
 * here computes or checks them. Every field is an int, so a value that starts out fractional must
 * be rounded or truncated by the caller before it is set. Any amount that is never set reads as 0,
 * which cannot be told apart from a real zero.
 */
package com.jalrorex.healthydiet.model;

import java.io.Serializable;

public class FoodNutrientModal implements Serializable {

    /**
     * No units are attached to these numbers, so each one means whatever unit the code that sets
     * it uses, and readers must agree with that code.
     */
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
    /**
     * The underscore names carry into the accessors, giving getVitamin_a and setVitamin_c rather
     * than camel case.
     */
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

    public void setCalorie(int calorie) {
        this.calorie = calorie;
    }

    public void setFatSaturated(int fatSaturated) {
        this.fatSaturated = fatSaturated;
    }

    public void setFatMono(int fatMono) {
        this.fatMono = fatMono;
    }

    public void setFiber(int fiber) {
        this.fiber = fiber;
    }

    public void setSugar(int sugar) {
        this.sugar = sugar;
    }

    public void setSodium(int sodium) {
        this.sodium = sodium;
    }

    public void setCalcium(int calcium) {
        this.calcium = calcium;
    }

    public void setIron(int iron) {
        this.iron = iron;
    }

    public void setVitamin_a(int vitamin_a) {
        this.vitamin_a = vitamin_a;
    }

    public void setVitamin_c(int vitamin_c) {
        this.vitamin_c = vitamin_c;
    }
}
