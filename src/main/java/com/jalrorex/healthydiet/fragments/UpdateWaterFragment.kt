/*
 * Refreshes the water panel for the dashboard's currently selected calendar date.
 */
package com.jalrorex.healthydiet.fragments

suspend fun DashboardFragment.updateWaterFragment() {
    waterFragment.updateData(mCalenderObJGlobal.time)
}
