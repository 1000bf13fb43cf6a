/*
 * Reloads the fragment's data for the date string passed in.
 */
package com.jalrorex.healthydiet.fragments

internal suspend fun dashboardPrevDayDataFetch(
    fragment: DashboardFragment,
    date: String,
) {
    fragment.fetchData(
        date = date
    )
}
