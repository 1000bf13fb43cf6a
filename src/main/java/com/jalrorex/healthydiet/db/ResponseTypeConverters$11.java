/*
 * TypeToken subclass that fixes its type parameter to Servings, so Gson can be handed that runtime
 * Type.
 */
package com.jalrorex.healthydiet.db;

import com.google.gson.reflect.TypeToken;
import com.jalrorex.healthydiet.model.FatSecret.Servings;

class ResponseTypeConverters$11 extends TypeToken<Servings> {
    public ResponseTypeConverters$11() {
    }
}
