/*
 * Sends the global calendar date to the health fragment with stepsDao, otherwise to the workout
 * fragment if present.
 */
package com.jalrorex.healthydiet.fragments

internal suspend fun DashboardFragment.syncCalendarData() {
    val healthFrag = healthConnectFragment
    if (healthFrag != null) {
        healthFrag.updateData(mCalenderObJGlobal.time, stepsDao)
    } else {
        workoutFragment?.updateData(mCalenderObJGlobal.time)
    }
}
