/*
 * Holds one food record that both Gson and Room fill. The annotated fields take their values from
 * the nutrition JSON keys, while the rest (food, tag, date, week, month, measure, image, hints,
 * isfavorite, logged_time and the linked objects) are set by the app through setters. Room stores
 * the record as a table whose row id is key. Because the class is Serializable, Java serialization
 * also writes every referenced object, so those types must be Serializable as well; Hits and
 * Ingred are.
 */
package com.jalrorex.healthydiet.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;
import com.google.gson.annotations.SerializedName;
import com.jalrorex.healthydiet.model.FatSecret.Food;
import com.jalrorex.healthydiet.model.meal.Meal;
import java.io.Serializable;
import java.util.Date;
import java.util.List;

@Entity
public class FoodDetail implements Serializable {

    /**
     * With autoGenerate, Room assigns the id on insert when key is 0, the default for a new
     * object. Callers therefore leave it unset for new rows and keep the assigned value to update
     * a row.
     */
    @PrimaryKey(autoGenerate = true)
    public int key;
    @SerializedName("uri")
    public String uri;
    /**
     * yield and calories are int, so Gson fails on a fractional JSON number here instead of
     * rounding it, and a missing key leaves 0.
     */
    @SerializedName("yield")
    public int yield;
    @SerializedName("calories")
    public int calories;
    @SerializedName("healthLabels")
    public List<String> healthLabels;
    /**
     * Room can store object fields such as this one, the lists, Hits, Meal, Date and the food
     * objects only through type converters, so adding a field of a new type needs one.
     */
    @SerializedName("totalNutrients")
    public TotalNutrients totalNutrients;
    public String food;
    public String tag;
    public Hits hits;
    public String date;
    public String week;
    public String month;
    @SerializedName("ingredients")
    public List<Ingred> ingredients;
    /**
     * This is the only private field, and Room reaches it through getRatioFactor and
     * setRatioFactor, so both accessors must stay.
     */
    private float ratioFactor;
    public CustomFood customFood;
    public String measure;
    public String image;
    /**
     * hints is text, so a search hint kept with a saved food is held here in serialized form, not
     * as an object.
     */
    public String hints;
    @SerializedName("totalWeight")
    public Double totalWeight;
    public String newdata;
    @SerializedName("cautions")
    public List<String> cautions;
    public String isfavorite;
    public Food fatsecretfood;
    public Meal meal;
    @SerializedName("dietLabels")
    public List<String> dietLabels;
    public Date createdOn;
    public String logged_time;

    public FoodDetail() {
    }

    /**
     * Fills only the fields the nutrition response carries; everything else stays null or 0, and a
     * key of 0 lets Room generate the id on insert.
     */
    public FoodDetail(String uri, int yield, int calories, List<String> healthLabels, TotalNutrients totalNutrients) {
        this.uri = uri;
        this.yield = yield;
        this.calories = calories;
        this.healthLabels = healthLabels;
        this.totalNutrients = totalNutrients;
    }

    public float getRatioFactor() {
        return ratioFactor;
    }

    public void setRatioFactor(float ratioFactor) {
        this.ratioFactor = ratioFactor;
    }

    public int getCalories() {
        return calories;
    }

    public List<String> getCautions() {
        return cautions;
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

    public String getLogged_time() {
        return logged_time;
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

    public void setCalories(int calories) {
        this.calories = calories;
    }

    public void setCustomFood(CustomFood customFood) {
        this.customFood = customFood;
    }

    public void setDate(String date) {
        this.date = date;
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

    public void setIsfavorite(String isfavorite) {
        this.isfavorite = isfavorite;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public void setLogged_time(String logged_time) {
        this.logged_time = logged_time;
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

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public void setCautions(List<String> cautions) {
        this.cautions = cautions;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIngredients(List<Ingred> ingredients) {
        this.ingredients = ingredients;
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
}
