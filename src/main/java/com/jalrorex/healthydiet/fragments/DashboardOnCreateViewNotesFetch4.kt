package com.jalrorex.healthydiet.fragments

/**
 * Same body as dashboardOnCreateViewNotesFetch; fetchNotes takes no arguments.
 */
internal suspend fun dashboardOnCreateViewNotesFetch1(
    fragment: DashboardFragment,
) {
    fragment.fetchNotes(
    )
}
