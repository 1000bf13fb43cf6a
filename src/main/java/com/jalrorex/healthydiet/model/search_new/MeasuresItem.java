package com.jalrorex.healthydiet.model.search_new;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A measure a searched food can be logged in, with its weight in grams; qualified lists the
 * qualified forms of it ("large", "sliced" ...) with their own weights.
 */
public class MeasuresItem implements Serializable {

    @SerializedName("uri")
    private String uri;

    @SerializedName("label")
    private String label;

    @SerializedName("weight")
    private double weight;

    @SerializedName("qualified")
    private List<QualifiedItem> qualified;

    public String getUri() {
        return uri;
    }

    public String getLabel() {
        return label;
    }

    public double getWeight() {
        return weight;
    }

    public List<QualifiedItem> getQualified() {
        return qualified;
    }
}
