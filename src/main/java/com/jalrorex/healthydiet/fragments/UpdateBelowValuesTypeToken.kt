/*
 * Gson TypeToken that keeps the List<MealEntry> element type available at runtime for
 * deserialising.
 */
package com.jalrorex.healthydiet.fragments

import app.nutrition.MealEntry
import com.google.gson.reflect.TypeToken

internal class UpdateBelowValuesTypeToken : TypeToken<List<MealEntry>>()
