package com.jalrorex.healthydiet.model.search_new;

import com.google.gson.annotations.SerializedName;

import search.FoodItem;
import search.Measure;

import java.io.Serializable;
import java.util.List;

/**
 * One food with its list of measures; both fields stay null until set.
 */
public class HintsItem implements Serializable {
    @SerializedName("measures")
    private List<Measure> measures;

    @SerializedName("food")
    private FoodItem food;

    public FoodItem getFood() {
        return food;
    }

    public List<Measure> getMeasures() {
        return measures;
    }
}
