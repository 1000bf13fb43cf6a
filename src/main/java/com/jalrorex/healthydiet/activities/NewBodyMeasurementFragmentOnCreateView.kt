/*
 * Suspending entry point that delegates straight to saveDataInBackground on the fragment.
 */
package com.jalrorex.healthydiet.activities

suspend fun NewBodyMeasurementFragment.onCreateViewAsync() {
    this.saveDataInBackground()
}
