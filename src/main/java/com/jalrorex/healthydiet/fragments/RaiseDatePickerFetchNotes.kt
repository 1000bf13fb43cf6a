/*
 * Forwards to the fragment's notes fetch after the date picker.
 */
package com.jalrorex.healthydiet.fragments

suspend fun DashboardFragment.raiseDatePickerFetchNotes() {
    fetchNotes()
}
