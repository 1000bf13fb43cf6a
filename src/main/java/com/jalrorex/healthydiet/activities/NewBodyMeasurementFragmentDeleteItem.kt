/*
 * After a deletion, reloads data, then refreshes measurements and timeline.
 */
package com.jalrorex.healthydiet.activities

suspend fun NewBodyMeasurementFragment.deleteItemAsync() {
    this.loadDataAsync()
    this.updateBodyMeasurements()
    this.updateTimeline()
}
