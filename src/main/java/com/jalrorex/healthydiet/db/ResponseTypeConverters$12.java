/*
 * TypeToken subclass that captures plain Object; Gson reading through it yields maps, lists,
 * strings, doubles or booleans.
 */
package com.jalrorex.healthydiet.db;

import com.google.gson.reflect.TypeToken;

class ResponseTypeConverters$12 extends TypeToken<Object> {
    public ResponseTypeConverters$12() {
    }
}
