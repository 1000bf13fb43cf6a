package com.jalrorex.healthydiet.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ParsedResponseForFoodItem implements Serializable {

    @SerializedName("quantity")
    private double quantity;

    public double getQuantity() {
        return quantity;
    }

}
