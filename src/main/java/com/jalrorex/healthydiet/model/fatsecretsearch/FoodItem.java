/*
 * Serializable Gson model of one search result. It has no setters, so its id, name, brand and
 * description come only from deserialization.
 */
package com.jalrorex.healthydiet.model.fatsecretsearch;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A food of a foods.search reply; food_description sums up its first serving as text.
 */
public class FoodItem implements Serializable {

    /**
     * foodId is a boxed Long, so a missing id reads as null, and unboxing it to long throws
     * NullPointerException.
     */
    @SerializedName("food_id")
    private Long foodId;

    @SerializedName("food_name")
    private String foodName;

    @SerializedName("brand_name")
    private String brandName;

    @SerializedName("food_description")
    private String foodDescription;

    public Long getFoodId() {
        return foodId;
    }

    public String getFoodName() {
        return foodName;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getFoodDescription() {
        return foodDescription;
    }
}
