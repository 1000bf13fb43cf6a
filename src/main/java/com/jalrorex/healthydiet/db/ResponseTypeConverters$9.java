/*
 * TypeToken subclass for List<Object>; Gson fills such lists with maps, lists, strings and
 * doubles.
 */
package com.jalrorex.healthydiet.db;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class ResponseTypeConverters$9 extends TypeToken<List<Object>> {
    public ResponseTypeConverters$9() {
    }
}
