/*
 * Keeps List<CustomMealItem> as a runtime type so Gson can deserialize meal lists.
 */
package com.jalrorex.healthydiet.fragments

import com.google.gson.reflect.TypeToken
import com.jalrorex.healthydiet.model.CustomMealItem

class DashboardShareFragmentMealListTypeToken :
    TypeToken<List<CustomMealItem>>()
