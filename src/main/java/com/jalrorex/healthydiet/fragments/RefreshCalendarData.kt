/*
 * Reloads the dashboard for a date by delegating entirely to fetchData.
 */
package com.jalrorex.healthydiet.fragments

internal suspend fun DashboardFragment.refreshCalendarData(selectedDate: String) {
    fetchData(selectedDate)
}
