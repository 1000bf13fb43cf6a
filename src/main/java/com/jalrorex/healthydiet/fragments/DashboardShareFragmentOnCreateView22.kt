package com.jalrorex.healthydiet.fragments

/**
 * Uses the date held in mCalenderObJGlobal, not a passed string.
 */
private suspend fun DashboardShareFragment.updateWaterFragmentOnCreateView22() {
    waterFragment.updateData(mCalenderObJGlobal.time)
}
