/*
 * Room entity for one saved meal or recipe: name, ratio, calorie and macro totals, the foods it
 * contains and, for recipes, the steps. Room stores foodDetailList and steps only through type
 * converters for those list types.
 */
package com.jalrorex.healthydiet.model.meal;

import androidx.room.Entity;
import androidx.room.PrimaryKey;
import com.jalrorex.healthydiet.model.FoodDetail;
import java.io.Serializable;
import java.util.List;

@Entity
public class Meal implements Serializable {

    @PrimaryKey(autoGenerate = true)
    public int key;
    public String mealName;
    public float ratio;
    /**
     * The totals are stored apart from foodDetailList. Calling setFoodDetailList does not
     * recompute calorie, carb, protein or fat, so code that changes the foods must also set the
     * totals.
     */
    private float calorie;
    private float carb;
    private float protein;
    private float fat;
    public List<FoodDetail> foodDetailList;
    /**
     * isrecipe marks a recipe entry; its getter is named isIsrecipe, following the field name.
     */
    public boolean isrecipe;
    public List<String> steps;
    /**
     * These four strings have no accessors and are read and written only as public fields.
     */
    public String fieldone;
    public String fieldtwo;
    public String fieldthree;
    public String fielfour;

    public float getCalorie() {
        return calorie;
    }

    public void setCalorie(float calorie) {
        this.calorie = calorie;
    }

    public float getCarb() {
        return carb;
    }

    public void setCarb(float carb) {
        this.carb = carb;
    }

    public float getProtein() {
        return protein;
    }

    public void setProtein(float protein) {
        this.protein = protein;
    }

    public float getFat() {
        return fat;
    }

    public void setFat(float fat) {
        this.fat = fat;
    }

    public List<FoodDetail> getFoodDetailList() {
        return foodDetailList;
    }

    public String getMealName() {
        return mealName;
    }

    public float getRatio() {
        return ratio;
    }

    public List<String> getSteps() {
        return steps;
    }

    public boolean isIsrecipe() {
        return isrecipe;
    }

    public void setFoodDetailList(List<FoodDetail> foodDetailList) {
        this.foodDetailList = foodDetailList;
    }

    public void setIsrecipe(boolean isrecipe) {
        this.isrecipe = isrecipe;
    }

    public void setMealName(String mealName) {
        this.mealName = mealName;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public void setSteps(List<String> steps) {
        this.steps = steps;
    }
}
