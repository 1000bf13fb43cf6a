/*
 * A FatSecret food parsed by Gson: the four @SerializedName fields take the response's snake_case
 * keys, while selectedMeasure and inputUnit map to keys named exactly like the fields. It is
 * Serializable, so it can travel inside a Bundle.
 */
package com.jalrorex.healthydiet.model.FatSecret;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Food implements Serializable {

    /**
     * foodId, foodName and brandname have getters only, so they keep their parsed values; servings
     * can be replaced through setServings.
     */
    @SerializedName("food_id")
    private String foodId;
    @SerializedName("food_name")
    private String foodName;
    @SerializedName("brand_name")
    private String brandname;
    @SerializedName("servings")
    private Servings servings;
    private String selectedMeasure;
    private String inputUnit;

    public String getFoodId() {
        return foodId;
    }

    public String getFoodName() {
        return foodName;
    }

    public String getBrandname() {
        return brandname;
    }

    public Servings getServings() {
        return servings;
    }

    public void setServings(Servings servings) {
        this.servings = servings;
    }

    public String getSelectedMeasure() {
        return selectedMeasure;
    }

    public void setSelectedMeasure(String selectedMeasure) {
        this.selectedMeasure = selectedMeasure;
    }

    public String getInputUnit() {
        return inputUnit;
    }

    public void setInputUnit(String inputUnit) {
        this.inputUnit = inputUnit;
    }

}
