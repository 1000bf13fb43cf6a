/*
 * Hands copied food entries and the target date to the background paste.
 */
package com.jalrorex.healthydiet.fragments

import com.jalrorex.healthydiet.model.FoodDetail

suspend fun DashboardFragment.raiseDialogCopyDayPaste(foodDetailList: List<FoodDetail>, dateOfPaste: String) {
    pasteDataInBackground(foodDetailList, dateOfPaste)
}
