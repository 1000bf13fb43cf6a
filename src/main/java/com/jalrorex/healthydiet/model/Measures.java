/*
 * Describes one measure a food can be logged in, as Gson reads it: the measure's uri, its label,
 * and qualified, a list of lists of QualifierItem kept with the same nesting as the JSON. The
 * fields are public and also have accessors, and any missing key leaves its field null.
 */
package com.jalrorex.healthydiet.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class Measures implements Serializable {

    @SerializedName("uri")
    public String uri;
    @SerializedName("label")
    public String label;
    @SerializedName("qualified")
    public List<List<QualifierItem>> qualified;

    public String getLabel() {
        return label;
    }

    public List<List<QualifierItem>> getQualified() {
        return qualified;
    }

    public String getUri() {
        return uri;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setQualified(List<List<QualifierItem>> qualified) {
        this.qualified = qualified;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
