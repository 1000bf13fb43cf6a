/*
 * Reloads the pasted date's data after a paste so the dashboard shows it.
 */
package com.jalrorex.healthydiet.fragments

private suspend fun DashboardShareFragment.fetchDataAfterPaste(dateOfPaste: String) {
    this.fetchData(dateOfPaste)
}
