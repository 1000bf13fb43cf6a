/*
 * Reloads the fragment's data for the date the paste went to.
 */
package com.jalrorex.healthydiet.fragments

internal suspend fun dashboardPasteDataFetch(
    fragment: DashboardFragment,
    dateOfPaste: String,
) {
    fragment.fetchData(
        date = dateOfPaste
    )
}
