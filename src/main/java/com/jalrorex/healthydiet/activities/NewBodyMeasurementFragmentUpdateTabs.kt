/*
 * On tab selection, reloads data before refreshing measurements and timeline.
 */
package com.jalrorex.healthydiet.activities

suspend fun NewBodyMeasurementFragment.onTabSelectedAsync() {
    this.loadDataAsync()
    this.updateBodyMeasurements()
    this.updateTimeline()
}
