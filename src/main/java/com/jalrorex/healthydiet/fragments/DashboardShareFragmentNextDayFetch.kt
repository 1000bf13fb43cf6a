/*
 * Reloads dashboard data for the next day's date string through fetchData.
 */
package com.jalrorex.healthydiet.fragments

private suspend fun DashboardShareFragment.fetchDataForNextDay(selectedDate: String) {
    this.fetchData(selectedDate)
}
