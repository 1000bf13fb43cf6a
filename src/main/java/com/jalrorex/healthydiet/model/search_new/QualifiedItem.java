package com.jalrorex.healthydiet.model.search_new;

import com.google.gson.annotations.SerializedName;
import com.jalrorex.healthydiet.model.QualifierItem;

import java.io.Serializable;
import java.util.List;

/**
 * One qualified form of a measure: its qualifiers and its weight in grams.
 */
public class QualifiedItem implements Serializable {

    @SerializedName("qualifiers")
    private List<QualifierItem> qualifiers;

    @SerializedName("weight")
    private double weight;

    public List<QualifierItem> getQualifiers() {
        return qualifiers;
    }

    public double getWeight() {
        return weight;
    }
}
