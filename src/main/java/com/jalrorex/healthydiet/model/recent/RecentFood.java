/*
 * Describes one logged food entry that can come from several sources. Gson fills the nutrition
 * data, and the FatSecret Food, CustomFood, Hits and Meal sources each sit in their own field, any
 * of which may be null. Every field but ratioFactor is public, so code may read a field directly
 * or through its accessor and sees the same value either way. Because the class is Serializable,
 * writing an instance out throws if any non-null referenced object is not Serializable.
 */
package com.jalrorex.healthydiet.model.recent;

import com.jalrorex.healthydiet.model.CustomFood;
import com.jalrorex.healthydiet.model.FatSecret.Food;
import com.jalrorex.healthydiet.model.Hits;
import com.jalrorex.healthydiet.model.Ingred;
import com.jalrorex.healthydiet.model.TotalNutrients;
import com.jalrorex.healthydiet.model.meal.Meal;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class RecentFood implements Serializable {

    /**
     * SerializedName fixes the JSON key, so renaming the Java field leaves the mapping unchanged.
     */
    @SerializedName("uri")
    public String uri;

    /**
     * A primitive int, so it stays 0 when the key is missing from the JSON.
     */
    @SerializedName("calories")
    public int calories;

    @SerializedName("ingredients")
    public List<Ingred> ingredients;

    @SerializedName("totalNutrients")
    public TotalNutrients totalNutrients;

    /**
     * createdOn and the fields up to week have no SerializedName. Their JSON keys follow Gson's
     * field naming, so renaming one of these fields changes its key.
     */
    public Date createdOn;
    public String measure;
    public String newdata;
    @SerializedName("week")
    public String week;
    @SerializedName("month")
    public String month;
    /**
     * A boxed Double, unlike the int fields, so it can be null. Unboxing the result of
     * getTotalWeight when it is null throws.
     */
    public Double totalWeight;
    @SerializedName("yield")
    public int yield;

    public String image;
    /**
     * Favourite status is stored as a string, not a boolean.
     */
    public String isfavorite;

    public Hits hits;
    @SerializedName("dietLabels")
    public List<String> dietLabels;
    @SerializedName("healthLabels")
    public List<String> healthLabels;
    public List<String> cautions;
    /**
     * Starts at 0 and changes only through setKey or direct assignment.
     */
    public int key = 0;
    public String date;
    public String food;
    /**
     * Like hits and meal, fatsecretfood and customFood are references to the source objects and
     * stay null unless set.
     */
    public Food fatsecretfood;
    public CustomFood customFood;
    public String hints;
    public String tag;
    /**
     * Defaults to false. Its bean getter is named isIs_frequent.
     */
    public boolean is_frequent;
    /**
     * The only private field, so it is reached only through getRatioFactor and setRatioFactor. It
     * defaults to 0.
     */
    private float ratioFactor;
    public Meal meal;

    public int getCalories() {
        return calories;
    }

    public List<String> getCautions() {
        return cautions;
    }

    public Date getCreatedOn() {
        return createdOn;
    }

    public CustomFood getCustomFood() {
        return customFood;
    }

    public String getDate() {
        return date;
    }

    public List<String> getDietLabels() {
        return dietLabels;
    }

    public Food getFatsecretfood() {
        return fatsecretfood;
    }

    public String getFood() {
        return food;
    }

    public List<String> getHealthLabels() {
        return healthLabels;
    }

    public String getHints() {
        return hints;
    }

    public Hits getHits() {
        return hits;
    }

    public String getImage() {
        return image;
    }

    public List<Ingred> getIngredients() {
        return ingredients;
    }

    public String getIsfavorite() {
        return isfavorite;
    }

    public int getKey() {
        return key;
    }

    public Meal getMeal() {
        return meal;
    }

    public String getMeasure() {
        return measure;
    }

    public String getMonth() {
        return month;
    }

    public String getNewdata() {
        return newdata;
    }

    public float getRatioFactor() {
        return ratioFactor;
    }

    public String getTag() {
        return tag;
    }

    public TotalNutrients getTotalNutrients() {
        return totalNutrients;
    }

    public Double getTotalWeight() {
        return totalWeight;
    }

    public String getUri() {
        return uri;
    }

    public String getWeek() {
        return week;
    }

    public int getYield() {
        return yield;
    }

    public boolean isIs_frequent() {
        return is_frequent;
    }

    public void setCalories(int calories) {
        this.calories = calories;
    }

    public void setCautions(List<String> cautions) {
        this.cautions = cautions;
    }

    public void setCreatedOn(Date createdOn) {
        this.createdOn = createdOn;
    }

    public void setCustomFood(CustomFood customFood) {
        this.customFood = customFood;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDietLabels(List<String> dietLabels) {
        this.dietLabels = dietLabels;
    }

    public void setFatsecretfood(Food fatsecretfood) {
        this.fatsecretfood = fatsecretfood;
    }

    public void setFood(String food) {
        this.food = food;
    }

    public void setHealthLabels(List<String> healthLabels) {
        this.healthLabels = healthLabels;
    }

    public void setHints(String hints) {
        this.hints = hints;
    }

    public void setHits(Hits hits) {
        this.hits = hits;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIngredients(List<Ingred> ingredients) {
        this.ingredients = ingredients;
    }

    public void setIs_frequent(boolean is_frequent) {
        this.is_frequent = is_frequent;
    }

    public void setIsfavorite(String isfavorite) {
        this.isfavorite = isfavorite;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public void setMeal(Meal meal) {
        this.meal = meal;
    }

    public void setMeasure(String measure) {
        this.measure = measure;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setNewdata(String newdata) {
        this.newdata = newdata;
    }

    public void setRatioFactor(float ratioFactor) {
        this.ratioFactor = ratioFactor;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTotalNutrients(TotalNutrients totalNutrients) {
        this.totalNutrients = totalNutrients;
    }

    public void setTotalWeight(Double totalWeight) {
        this.totalWeight = totalWeight;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public void setYield(int yield) {
        this.yield = yield;
    }
}
