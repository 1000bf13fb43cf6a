/*
 * Gson-mapped food search reply holding an untyped error value and a foods block that only has a
 * getter.
 */
package com.jalrorex.healthydiet.model.fatsecretsearch;

import com.google.gson.annotations.SerializedName;

public class FoodsSearchResponse {

    @SerializedName("error")
    public Object error;

    @SerializedName("foods")
    private Foods foods;

    public Foods getFoods() {
        return foods;
    }
}
