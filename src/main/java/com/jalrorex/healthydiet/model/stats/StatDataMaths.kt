/*
 * Averages a list of floats as a Double; an empty list gives NaN.
 */
package com.jalrorex.healthydiet.model.stats

class StatDataMaths {

     fun getAvg(values: List<Float>): Double {
        return values.average()
    }
}
