/*
 * Reloads the fragment's notes, passing no date, unlike the data fetches.
 */
package com.jalrorex.healthydiet.fragments

internal suspend fun dashboardPrevDayNotesFetch(
    fragment: DashboardFragment,
) {
    fragment.fetchNotes(
    )
}
