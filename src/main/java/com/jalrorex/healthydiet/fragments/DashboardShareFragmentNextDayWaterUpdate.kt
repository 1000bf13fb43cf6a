/*
 * Refreshes the water fragment with the time mCalenderObJGlobal currently holds, on the next-day
 * path.
 */
package com.jalrorex.healthydiet.fragments

private suspend fun DashboardShareFragment.updateWaterFragmentForNextDay() {
    waterFragment.updateData(mCalenderObJGlobal.time)
}
