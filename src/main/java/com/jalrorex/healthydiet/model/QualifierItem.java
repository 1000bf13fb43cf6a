/*
 * Describes one qualifier of a measure as Gson reads it: the qualifier's uri and display label,
 * both null when the JSON lacks them.
 */
package com.jalrorex.healthydiet.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class QualifierItem implements Serializable {

    @SerializedName("uri")
    private String uri;
    @SerializedName("label")
    private String label;

    public String getLabel() {
        return label;
    }

    public String getUri() {
        return uri;
    }
}
