/*
 * Fetches the notes saved for the given date from the fragment's notes DAO.
 */
package com.jalrorex.healthydiet.fragments

import com.jalrorex.healthydiet.model.NotesData

internal suspend fun DashboardFragment.loadNotesForDate(selectedDate1: String): List<NotesData>? {
    return mNotesDao.findNotes(selectedDate1)
}
