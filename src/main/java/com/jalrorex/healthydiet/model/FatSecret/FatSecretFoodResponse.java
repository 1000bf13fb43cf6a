/*
 * Gson fills these fields from the JSON keys "food" and "error". Either one stays null when its
 * key is missing, so the two getters can return null independently.
 */
package com.jalrorex.healthydiet.model.FatSecret;

import com.google.gson.annotations.SerializedName;
import com.jalrorex.healthydiet.fatsecret.FatSecretError;

public class FatSecretFoodResponse {

    @SerializedName("food")
    private Food food;

    @SerializedName("error")
    public  FatSecretError error;

    public Food getFood() {
        return food;
    }

    public FatSecretError getError() {
        return error;
    }

    /**
     * The setter replaces any error Gson set. Because the field is also public, direct assignment
     * has the same effect.
     */
    public void setError(FatSecretError error) {
        this.error = error;
    }
}
