/*
 * Represents one ingredient of a food detail response, mapping the JSON "parsed" list to
 * ParsedResponseForFoodItem objects; the list is null when the key is missing.
 */
package com.jalrorex.healthydiet.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class Ingred implements Serializable {

    @SerializedName("parsed")
    private List<ParsedResponseForFoodItem> parsed;

    public List<ParsedResponseForFoodItem> getParsed() {
        return parsed;
    }

}
