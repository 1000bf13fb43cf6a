/*
 * Gives Gson the generic List<ServingItem> type that loadServings parses servings into.
 */
package com.jalrorex.healthydiet.activities;

import com.google.gson.reflect.TypeToken;
import com.jalrorex.healthydiet.model.FatSecret.ServingItem;

import java.util.List;

class ServingItemListToken extends TypeToken<List<ServingItem>> {
}
