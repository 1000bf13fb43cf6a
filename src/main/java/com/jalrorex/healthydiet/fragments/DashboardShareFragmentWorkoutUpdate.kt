/*
 * Refreshes the workout fragment with mCalenderObJGlobal's time, or calls updateWorkoutFragment
 * when none exists yet.
 */
package com.jalrorex.healthydiet.fragments

private suspend fun DashboardShareFragment.updateFragmentsForCurrentDate() {
    if (workoutFragment != null) {
        workoutFragment!!.updateData(mCalenderObJGlobal.time)
    } else {
        updateWorkoutFragment()
    }
}
