package com.jalrorex.healthydiet.model.search_new;

import ea.b_2;

import search.FoodItem;
import search.Measure;

import java.io.Serializable;
import java.util.List;

/**
 * One food with its list of measures; both fields stay null until set.
 */
public class HintsItem implements Serializable {
    @b_2("measures")
    private List<Measure> measures;

    @b_2("food")
    private FoodItem food;

    public FoodItem getFood() {
        return food;
    }

    public List<Measure> getMeasures() {
        return measures;
    }
}
