package com.jalrorex.healthydiet.fragments

/**
 * Same body as dashboardOnCreateViewWaterUpdate; reads mCalenderObJGlobal when called.
 */
internal suspend fun dashboardOnCreateViewWaterUpdate1(
    fragment: DashboardFragment,
) {
    fragment.waterFragment.updateData(
        date = fragment.mCalenderObJGlobal.time
    )
}
