package com.jalrorex.healthydiet.fragments

/**
 * Same body as dashboardPrevDayNotesFetch; fetchNotes takes no arguments.
 */
internal suspend fun dashboardOnCreateViewNotesFetch(
    fragment: DashboardFragment,
) {
    fragment.fetchNotes(
    )
}
