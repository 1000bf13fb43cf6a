/*
 * Gson target for one search hint. It pairs a Food with the measures it can be logged in, read
 * from the keys food and measures and exposed only by getters.
 */
package com.jalrorex.healthydiet.model.search_new;

import com.google.gson.annotations.SerializedName;


import java.io.Serializable;
import java.util.List;

public class HintsItem implements Serializable {
    @SerializedName("measures")
    private List<MeasuresItem> measures;

    @SerializedName("food")
    private Food food;

    public Food getFood() {
        return food;
    }

    public List<MeasuresItem> getMeasures() {
        return measures;
    }
}
