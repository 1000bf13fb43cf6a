/*
 * Declares the generic type List<Object> as a Gson type token.
 */
package com.jalrorex.healthydiet.activities;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class SearchFoodItemActivity$13 extends TypeToken<List<Object>> {
}
