/*
 * Read-only Gson model of one serving of a food: identifiers, descriptions of the serving size,
 * and a nutrient breakdown. Every value, numeric ones included, is stored as the raw JSON string,
 * so callers must parse before any math. Fields are filled only by deserialization, and any key
 * missing from the JSON leaves its field null.
 */
package com.jalrorex.healthydiet.model.fatsecret_v2;

import com.google.gson.annotations.SerializedName;

public class ServingItem {
    /**
     * The metric amount and its unit come as two separate strings and are meant to be read
     * together. Nothing here converts between units.
     */
    @SerializedName("metric_serving_unit")
    private String metricServingUnit;

    @SerializedName("vitamin_a")
    private String vitaminA;

    @SerializedName("vitamin_c")
    private String vitaminC;

    @SerializedName("calcium")
    private String calcium;

    @SerializedName("protein")
    private String protein;

    /**
     * Calories and every other nutrient are strings. Double.parseDouble("1.000") gives 1.0, while
     * Integer.parseInt("1.000") throws NumberFormatException, so decimal values need a
     * floating-point parse.
     */
    @SerializedName("calories")
    private String calories;

    @SerializedName("metric_serving_amount")
    private String metricServingAmount;

    @SerializedName("sodium")
    private String sodium;

    @SerializedName("monounsaturated_fat")
    private String monounsaturatedFat;

    @SerializedName("polyunsaturated_fat")
    private String polyunsaturatedFat;

    /**
     * serving_description, number_of_units and measurement_description describe the serving size
     * in text and as a count. Nothing here combines them into one value.
     */
    @SerializedName("serving_description")
    private String servingDescription;

    @SerializedName("fat")
    private String fat;

    @SerializedName("fiber")
    private String fiber;

    @SerializedName("cholesterol")
    private String cholesterol;

    @SerializedName("carbohydrate")
    private String carbohydrate;

    @SerializedName("sugar")
    private String sugar;

    @SerializedName("serving_url")
    private String servingUrl;

    /**
     * number_of_units is a string like the nutrients. Parsing it when the key was missing throws,
     * because the field is null.
     */
    @SerializedName("number_of_units")
    private String numberOfUnits;

    @SerializedName("measurement_description")
    private String measurementDescription;

    /**
     * The id is a string, so compare it with equals, not ==.
     */
    @SerializedName("serving_id")
    private String servingId;

    @SerializedName("saturated_fat")
    private String saturatedFat;

    @SerializedName("trans_fat")
    private String transFat;

    /**
     * Keys that are less often present, such as added sugars, vitamin D and trans fat, are as
     * likely as any other to be null. Check for null before parsing.
     */
    @SerializedName("added_sugars")
    private String addedSugars;

    @SerializedName("potassium")
    private String potassium;

    @SerializedName("iron")
    private String iron;

    @SerializedName("vitamin_d")
    private String vitaminD;


    public String getServingId() {
        return servingId;
    }

    public String getFiber() {
        return fiber;
    }

    public String getCalcium() {
        return calcium;
    }

    public String getPotassium() {
        return potassium;
    }

    public String getMeasurementDescription() {
        return measurementDescription;
    }

    public String getVitaminA() {
        return vitaminA;
    }

    public String getVitaminC() {
        return vitaminC;
    }

    public String getMetricServingUnit() {
        return metricServingUnit;
    }

    public String getServingUrl() {
        return servingUrl;
    }

    public String getCalories() {
        return calories;
    }

    public String getSaturatedFat() {
        return saturatedFat;
    }

    public String getCarbohydrate() {
        return carbohydrate;
    }

    public String getMetricServingAmount() {
        return metricServingAmount;
    }

    public String getSodium() {
        return sodium;
    }

    public String getMonounsaturatedFat() {
        return monounsaturatedFat;
    }

    public String getPolyunsaturatedFat() {
        return polyunsaturatedFat;
    }

    public String getServingDescription() {
        return servingDescription;
    }

    public String getProtein() {
        return protein;
    }

    public String getFat() {
        return fat;
    }

    public String getCholesterol() {
        return cholesterol;
    }

    public String getIron() {
        return iron;
    }

    public String getSugar() {
        return sugar;
    }

    public String getNumberOfUnits() {
        return numberOfUnits;
    }

    public String getTransFat() {
        return transFat;
    }

    public String getAddedSugars() {
        return addedSugars;
    }

    public String getVitaminD() {
        return vitaminD;
    }
}
