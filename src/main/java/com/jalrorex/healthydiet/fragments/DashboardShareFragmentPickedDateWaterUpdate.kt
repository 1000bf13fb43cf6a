/*
 * Refreshes the water fragment from mCalenderObJGlobal's current time after a date is picked.
 */
package com.jalrorex.healthydiet.fragments

private suspend fun DashboardShareFragment.updateWaterFragmentForPickedDate() {
    waterFragment.updateData(mCalenderObJGlobal.time)
}
