package com.jalrorex.healthydiet.model.search_new;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The food the search text was read as.
 */
public class ParsedItem implements Serializable {

    @SerializedName("food")
    private Food food;

    public Food getFood() {
        return food;
    }
}
