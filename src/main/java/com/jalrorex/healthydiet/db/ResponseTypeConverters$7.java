/*
 * TypeToken subclass that captures WaterData as a Type object usable with Gson's fromJson.
 */
package com.jalrorex.healthydiet.db;

import com.google.gson.reflect.TypeToken;
import com.jalrorex.healthydiet.model.WaterData;

class ResponseTypeConverters$7 extends TypeToken<WaterData> {
    public ResponseTypeConverters$7() {
    }
}
