/*
 * TypeToken subclass that records the full generic type List<ParsedResponseForFoodItem>, which
 * erasure would otherwise hide from Gson at runtime.
 */
package com.jalrorex.healthydiet.db;

import com.google.gson.reflect.TypeToken;
import com.jalrorex.healthydiet.model.ParsedResponseForFoodItem;

import java.util.List;

class ResponseTypeConverters$3 extends TypeToken<List<ParsedResponseForFoodItem>> {
    public ResponseTypeConverters$3() {
    }
}
