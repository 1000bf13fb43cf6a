/*
 * TypeToken subclass that captures FoodDetail as a runtime Type for Gson conversion calls.
 */
package com.jalrorex.healthydiet.db;

import com.google.gson.reflect.TypeToken;
import com.jalrorex.healthydiet.model.FoodDetail;

class ResponseTypeConverters$5 extends TypeToken<FoodDetail> {
    public ResponseTypeConverters$5() {
    }
}
