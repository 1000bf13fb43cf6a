package com.jalrorex.healthydiet.model.search_new;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Nutrients of a searched food per 100 g, under the food database's nutrient codes.
 */
public class Nutrients implements Serializable {

    @SerializedName("ENERC_KCAL")
    private double eNERCKCAL;

    @SerializedName("CHOCDF")
    private double cHOCDF;

    public double getENERCKCAL() {
        return eNERCKCAL;
    }

    public double getCHOCDF() {
        return cHOCDF;
    }
}
