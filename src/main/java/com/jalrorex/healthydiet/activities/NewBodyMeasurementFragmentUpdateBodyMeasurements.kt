/*
 * Suspending wrapper that loads measurements for the given tag via getMeasurements.
 */
package com.jalrorex.healthydiet.activities

suspend fun NewBodyMeasurementFragment.updateBodyMeasurementsAsync(item:String) {
    this.getMeasurements(item)
}
