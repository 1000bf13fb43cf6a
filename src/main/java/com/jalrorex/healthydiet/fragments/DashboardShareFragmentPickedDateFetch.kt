/*
 * Loads dashboard data for the picked date string by delegating to fetchData.
 */
package com.jalrorex.healthydiet.fragments

private suspend fun DashboardShareFragment.fetchDataForPickedDate(selectedDate: String) {
    this.fetchData(selectedDate)
}
