/*
 * Gson binds each reply key to its field, and nothing is set in code, so every value comes from
 * deserialization.
 */
package com.jalrorex.healthydiet.model.search_new;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One food of a food database search reply: id, name, kind and its nutrients per 100 g.
 */
public class Food implements Serializable {

    /**
     * foodId is kept as text, exactly as the reply gives it.
     */
    @SerializedName("foodId")
    private String foodId;

    @SerializedName("label")
    private String label;

    @SerializedName("brand")
    private String brand;

    @SerializedName("category")
    private String category;

    @SerializedName("categoryLabel")
    private String categoryLabel;

    @SerializedName("image")
    private String image;

    /**
     * nutrients is null when the reply lacks the key. It holds only the two codes Nutrients
     * declares, and Gson drops any other nutrient keys in the reply.
     */
    @SerializedName("nutrients")
    private Nutrients nutrients;

    public String getFoodId() {
        return foodId;
    }

    public String getLabel() {
        return label;
    }

    public String getBrand() {
        return brand;
    }

    public String getCategory() {
        return category;
    }

    public String getCategoryLabel() {
        return categoryLabel;
    }

    public String getImage() {
        return image;
    }

    public Nutrients getNutrients() {
        return nutrients;
    }
}
