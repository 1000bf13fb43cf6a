package com.jalrorex.healthydiet.model.fatsecret_v2;

import com.google.gson.annotations.SerializedName;

/**
 * One food of a FatSecret v2 search page. The id is the text form of a number.
 */
public class FoodItem {

    @SerializedName("food_id")
    private String foodId;

    @SerializedName("food_name")
    private String foodName;

    @SerializedName("brand_name")
    private String brandName;

    @SerializedName("servings")
    private Servings servings;

    public String getFoodId() {
        return foodId;
    }

    public String getFoodName() {
        return foodName;
    }

    public String getBrandName() {
        return brandName;
    }

    public Servings getServings() {
        return servings;
    }
}
