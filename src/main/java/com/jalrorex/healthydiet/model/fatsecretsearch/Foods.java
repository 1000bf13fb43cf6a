package com.jalrorex.healthydiet.model.fatsecretsearch;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of a foods.search reply; the counts come as text.
 */
public class Foods {

    @SerializedName("food")
    private List<FoodItem> food;

    @SerializedName("total_results")
    private String totalResults;

    public List<FoodItem> getFood() {
        return food;
    }

    public String getTotalResults() {
        return totalResults;
    }
}
