/*
 * Describes one FatSecret serving as Gson reads it. Each field takes the JSON key named in its
 * @SerializedName, and every value, numeric ones included, is kept as the String it arrives as, so
 * readers must parse numbers themselves. A key missing from the JSON leaves its field null. Most
 * fields have a getter and a setter. servingId's setter sits at the end of the class, while
 * metricServingAmount, metricServingUnit and added_sugars can only be read, so they keep what Gson
 * parsed.
 */
package com.jalrorex.healthydiet.model.FatSecret;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ServingItem implements Serializable {

    /**
     * Gson matches the annotation's key, not the Java name, so a field can be renamed freely but
     * the annotation string must stay equal to the JSON key.
     */
    @SerializedName("serving_id")
    private String servingId;
    @SerializedName("serving_description")
    private String servingDescription;
    @SerializedName("measurement_description")
    private String measurementDescription;
    /**
     * The amount is meaningful only together with metricServingUnit below; neither has a setter,
     * so both are filled only when Gson parses the object.
     */
    @SerializedName("metric_serving_amount")
    private String metricServingAmount;
    @SerializedName("metric_serving_unit")
    private String metricServingUnit;
    /**
     * The count of units is text, so parse it before any arithmetic: Float.parseFloat throws
     * NumberFormatException on an empty string and NullPointerException on null.
     */
    @SerializedName("number_of_units")
    private String numberOfUnits;
    /**
     * The nutrient values from here down to iron are all Strings too, so any sum or comparison
     * needs parsing, and the same null and empty-string cases apply to each.
     */
    @SerializedName("calories")
    private String calories;
    @SerializedName("carbohydrate")
    private String carbohydrate;
    @SerializedName("protein")
    private String protein;
    @SerializedName("fat")
    private String fat;
    @SerializedName("saturated_fat")
    private String saturatedFat;
    @SerializedName("polyunsaturated_fat")
    private String polyunsaturatedFat;
    @SerializedName("monounsaturated_fat")
    private String monounsaturatedFat;
    /**
     * The Java name keeps the JSON-style underscore, so its accessors are getTrans_fat and
     * setTrans_fat rather than camel case.
     */
    @SerializedName("trans_fat")
    private String trans_fat;
    @SerializedName("cholesterol")
    private String cholesterol;
    @SerializedName("sodium")
    private String sodium;
    @SerializedName("potassium")
    private String potassium;
    @SerializedName("fiber")
    private String fiber;
    @SerializedName("sugar")
    private String sugar;
    /**
     * This field has a getter but no setter, so outside Gson parsing its value cannot be changed.
     */
    @SerializedName("added_sugars")
    private String added_sugars;
    @SerializedName("vitamin_a")
    private String vitaminA;
    @SerializedName("vitamin_c")
    private String vitaminC;
    @SerializedName("vitamin_d")
    private String vitaminD;
    @SerializedName("calcium")
    private String calcium;
    @SerializedName("iron")
    private String iron;

    public String getServingId() {
        return servingId;
    }

    public String getAdded_sugars() {
        return added_sugars;
    }

    public String getServingDescription() {
        return servingDescription;
    }

    public void setServingDescription(String servingDescription) {
        this.servingDescription = servingDescription;
    }

    public String getMeasurementDescription() {
        return measurementDescription;
    }

    public void setMeasurementDescription(String measurementDescription) {
        this.measurementDescription = measurementDescription;
    }

    public String getNumberOfUnits() {
        return numberOfUnits;
    }

    public void setNumberOfUnits(String numberOfUnits) {
        this.numberOfUnits = numberOfUnits;
    }

    public String getCalories() {
        return calories;
    }

    public void setCalories(String calories) {
        this.calories = calories;
    }

    public String getCarbohydrate() {
        return carbohydrate;
    }

    public void setCarbohydrate(String carbohydrate) {
        this.carbohydrate = carbohydrate;
    }

    public String getProtein() {
        return protein;
    }

    public void setProtein(String protein) {
        this.protein = protein;
    }

    public String getFat() {
        return fat;
    }

    public void setFat(String fat) {
        this.fat = fat;
    }

    public String getSaturatedFat() {
        return saturatedFat;
    }

    public void setSaturatedFat(String saturatedFat) {
        this.saturatedFat = saturatedFat;
    }

    public String getPolyunsaturatedFat() {
        return polyunsaturatedFat;
    }

    public void setPolyunsaturatedFat(String polyunsaturatedFat) {
        this.polyunsaturatedFat = polyunsaturatedFat;
    }

    public String getMonounsaturatedFat() {
        return monounsaturatedFat;
    }

    public void setMonounsaturatedFat(String monounsaturatedFat) {
        this.monounsaturatedFat = monounsaturatedFat;
    }

    public String getTrans_fat() {
        return trans_fat;
    }

    public void setTrans_fat(String trans_fat) {
        this.trans_fat = trans_fat;
    }

    public String getCholesterol() {
        return cholesterol;
    }

    public void setCholesterol(String cholesterol) {
        this.cholesterol = cholesterol;
    }

    public String getSodium() {
        return sodium;
    }

    public void setSodium(String sodium) {
        this.sodium = sodium;
    }

    public String getPotassium() {
        return potassium;
    }

    public void setPotassium(String potassium) {
        this.potassium = potassium;
    }

    public String getFiber() {
        return fiber;
    }

    public void setFiber(String fiber) {
        this.fiber = fiber;
    }

    public String getSugar() {
        return sugar;
    }

    public void setSugar(String sugar) {
        this.sugar = sugar;
    }

    public String getVitaminA() {
        return vitaminA;
    }

    public void setVitaminA(String vitaminA) {
        this.vitaminA = vitaminA;
    }

    public String getVitaminC() {
        return vitaminC;
    }

    public void setVitaminC(String vitaminC) {
        this.vitaminC = vitaminC;
    }

    public String getVitaminD() {
        return vitaminD;
    }

    public void setVitaminD(String vitaminD) {
        this.vitaminD = vitaminD;
    }

    public String getCalcium() {
        return calcium;
    }

    public void setCalcium(String calcium) {
        this.calcium = calcium;
    }

    public String getIron() {
        return iron;
    }

    public void setIron(String iron) {
        this.iron = iron;
    }

    /**
     * Returns the parsed text unchanged, or null when the JSON had no metric_serving_amount key.
     */
    public String getMetricServingAmount() {
        return metricServingAmount;
    }

    public String getMetricServingUnit() {
        return metricServingUnit;
    }

    /**
     * Together with the field's annotation, this setter lets an instance be filled by hand as well
     * as by Gson.
     */
    public void setServingId(String servingId) {
        this.servingId = servingId;
    }
}
