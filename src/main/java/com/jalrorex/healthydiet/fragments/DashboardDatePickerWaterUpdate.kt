/*
 * Refreshes water data for the fragment's calendar time, read when this runs.
 */
package com.jalrorex.healthydiet.fragments

internal suspend fun dashboardDatePickerWaterUpdate(
    fragment: DashboardFragment,
) {
    fragment.waterFragment.updateData(
        date = fragment.mCalenderObJGlobal.time
    )
}
