/*
 * Gives Gson the generic List<MealEntry> type needed to parse the stored meal list.
 */
package com.jalrorex.healthydiet.fragments

import com.google.gson.reflect.TypeToken
import app.nutrition.MealEntry

class MealEntryListType : TypeToken<List<MealEntry>>()
