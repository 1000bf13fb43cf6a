/*
 * Reloads the fragment's data for the date the reference holds when this runs.
 */
package com.jalrorex.healthydiet.fragments

import kotlin.jvm.internal.Ref

internal suspend fun dashboardDatePickerDataFetch(
    fragment: DashboardFragment,
    date: Ref.ObjectRef<String>,
) {
    fragment.fetchData(
        date = date.element
    )
}
