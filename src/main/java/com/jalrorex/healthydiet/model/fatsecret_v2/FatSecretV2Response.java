/*
 * Top-level Gson model for a food search response. "foods_search" carries the results page and
 * "error" carries a failure. Either key can be missing, which leaves its field null.
 */
package com.jalrorex.healthydiet.model.fatsecret_v2;

import com.google.gson.annotations.SerializedName;
import com.jalrorex.healthydiet.fatsecret.FatSecretError;

public class FatSecretV2Response {

    @SerializedName("foods_search")
    private FoodsSearch foodsSearch;

    public FoodsSearch getFoodsSearch() {
        return foodsSearch;
    }

    public void setFoodsSearch(FoodsSearch foodsSearch) {
        this.foodsSearch = foodsSearch;
    }

    /**
     * The error field is public as well as reachable through its getter and setter.
     */
    @SerializedName("error")
    public FatSecretError error;

    public FatSecretError getError() {
        return error;
    }

    public void setError(FatSecretError error) {
        this.error = error;
    }
}
