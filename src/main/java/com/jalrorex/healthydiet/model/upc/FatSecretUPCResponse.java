package com.jalrorex.healthydiet.model.upc;

import com.google.gson.annotations.SerializedName;
import com.jalrorex.healthydiet.fatsecret.FatSecretError;

/**
 * Reply of the FatSecret barcode lookup: {"food_id":{"value":"..."}}. The value "0" means no food
 * has that code.
 */
public class FatSecretUPCResponse {

    @SerializedName("food_id")
    private FoodId foodId;

    @SerializedName("error")
    public FatSecretError error;

    public FoodId getFoodId() {
        return foodId;
    }

    public static class FoodId {
        @SerializedName("value")
        private String value;

        public String getValue() {
            return value;
        }
    }
}
