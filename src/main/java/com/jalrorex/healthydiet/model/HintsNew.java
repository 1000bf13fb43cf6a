package com.jalrorex.healthydiet.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A searched food with the measures it can be logged in; passed to the detail screens as the
 * "hints" extra and stored as JSON with saved foods.
 */
public class HintsNew implements Serializable {

    @SerializedName("food")
    private FoodNew food;

    @SerializedName("measures")
    private List<Measures> measures;

    public FoodNew getFood() {
        return food;
    }

    public void setFood(FoodNew food) {
        this.food = food;
    }

    public List<Measures> getMeasures() {
        return measures;
    }

    public void setMeasures(List<Measures> measures) {
        this.measures = measures;
    }
}
