package com.jalrorex.healthydiet.body

/**
 * One body state of a fast, as the body-state list shows it: its picture, the span of fasting hours
 * it covers (e.g. "04 - 08"), its name and what happens in the body then.
 */
class Forecast(val cityIcon: Int, val hours: String, val cityName: String, val temperature: String)
