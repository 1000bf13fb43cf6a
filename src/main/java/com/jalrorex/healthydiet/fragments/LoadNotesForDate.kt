package com.jalrorex.healthydiet.fragments

import app.nutrition.NoteInfo

/**
 * Suspends on the DAO lookup and passes selectedDate1 through unchanged as the key.
 */
private suspend fun DashboardFragment.loadNotesForDate(selectedDate1: String): List<NoteInfo>? {
    return notesDao.getByDate(selectedDate1)
}
