package com.jalrorex.healthydiet.model;

import com.google.gson.annotations.SerializedName;
import com.jalrorex.healthydiet.model.search_new.Nutrients;

import java.io.Serializable;

/**
 * The food of a HintsNew handed to the detail screens; filled by a Gson copy of a searched food,
 * so its fields carry the same JSON names.
 */
public class FoodNew implements Serializable {

    @SerializedName("foodId")
    private String foodId;

    @SerializedName("label")
    private String label;

    @SerializedName("brand")
    private String brand;

    @SerializedName("category")
    private String category;

    @SerializedName("image")
    private String image;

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

    public String getImage() {
        return image;
    }

    public Nutrients getNutrients() {
        return nutrients;
    }
}
