/*
 * Pastes a copied day's food entries onto the given date by passing both straight to
 * pasteDataInBackground.
 */
package com.jalrorex.healthydiet.fragments

import com.jalrorex.healthydiet.model.FoodDetail

private suspend fun DashboardShareFragment.pasteDataFromCopyDay(
    mFoodDetailList: List<FoodDetail>,
    dateOfPaste: String
) {
    this.pasteDataInBackground(
        mFoodDetailList,
        dateOfPaste
    )
}
