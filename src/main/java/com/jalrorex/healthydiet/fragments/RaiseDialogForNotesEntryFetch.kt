/*
 * Refetches notes after the notes-entry dialog through the fragment's fetch.
 */
package com.jalrorex.healthydiet.fragments

suspend fun DashboardFragment.raiseDialogForNotesEntryFetch() {
    fetchNotes()
}
