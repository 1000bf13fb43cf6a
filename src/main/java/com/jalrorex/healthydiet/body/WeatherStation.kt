/*
 * Supplies the six fasting body states as Forecast rows through one shared instance. The list is
 * rebuilt on each getForecasts call, so the texts come from the given context's current resources.
 */
package com.jalrorex.healthydiet.body

import android.content.Context
import com.jalrorex.healthydiet.R

/**
 * Source of the body states a fast passes through, in order, with the same hour bands the fasting
 * timer uses to name the current state.
 */
class WeatherStation private constructor() {

    /**
     * The bands are in order and run on from each other, each starting where the previous ends,
     * from hour 0 to hour 48. A state's list index is its place in the fast.
     */
    fun getForecasts(context: Context): List<Forecast> = listOf(
        Forecast(R.drawable.blood_sugar_rise_big, "00 - 04", context.getString(R.string.blood_sugar_rises),
            context.getString(R.string.blood_sugar_rise_desc)),
        Forecast(R.drawable.blod_level_decrese_big, "04 - 08", context.getString(R.string.blood_sugar_drops),
            context.getString(R.string.blood_sugar_drop_desc)),
        Forecast(R.drawable.blood_level_normal_big, "08 - 12", context.getString(R.string.blood_sugar_normal),
            context.getString(R.string.blood_sugar_normal_desc)),
        Forecast(R.drawable.partial_ketosis_big, "12 - 18", context.getString(R.string.partial_ketosis),
            context.getString(R.string.partial_ketosis_desc)),
        Forecast(R.drawable.fat_burning_big, "18 - 28", context.getString(R.string.ketosis_and_fat_burning),
            context.getString(R.string.fat_burning_desc)),
        Forecast(R.drawable.autopahgy_big, "28 - 48", context.getString(R.string.autophagy),
            context.getString(R.string.autophagy_desc))
    )

    companion object {
        // The constructor is private, so get() always returns this one instance.
        private val station = WeatherStation()

        @JvmStatic
        fun get(): WeatherStation = station
    }
}
