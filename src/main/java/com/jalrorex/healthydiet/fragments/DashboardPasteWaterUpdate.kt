package com.jalrorex.healthydiet.fragments

/**
 * Same body as dashboardPrevDayWaterUpdate; reads mCalenderObJGlobal when called.
 */
internal suspend fun dashboardPasteWaterUpdate(
    fragment: DashboardFragment,
) {
    fragment.waterFragment.updateData(
        date = fragment.mCalenderObJGlobal.time
    )
}
