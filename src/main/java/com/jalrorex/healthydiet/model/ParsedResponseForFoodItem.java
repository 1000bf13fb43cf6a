/*
 * Reads the quantity of a parsed ingredient entry; a missing quantity key leaves 0.
 */
package com.jalrorex.healthydiet.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ParsedResponseForFoodItem implements Serializable {

    @SerializedName("quantity")
    private float quantity;

    public float getQuantity() {
        return quantity;
    }

}
