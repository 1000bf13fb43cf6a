/*
 * TypeToken subclass that keeps the generic List<Measurement> type, so Gson builds Measurement
 * elements instead of maps.
 */
package com.jalrorex.healthydiet.db;

import com.google.gson.reflect.TypeToken;
import com.jalrorex.healthydiet.model.Measurement;

import java.util.List;

class ResponseTypeConverters$8 extends TypeToken<List<Measurement>> {
    public ResponseTypeConverters$8() {
    }
}
