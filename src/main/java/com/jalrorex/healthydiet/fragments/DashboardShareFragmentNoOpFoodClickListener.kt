/*
 * Lets DashboardFoodListAdapter be built for a read-only view of food entries; the listener holds
 * no state, so one instance can serve any number of lists.
 */
package com.jalrorex.healthydiet.fragments

import com.jalrorex.healthydiet.adapters.DashboardFoodListAdapter
import com.jalrorex.healthydiet.model.FoodDetail

/**
 * Every callback is a no-op, so delete, add, analyze, create-meal and more-action clicks change
 * nothing.
 */
class DashboardShareFragmentNoOpFoodClickListener : DashboardFoodListAdapter.DashboardFoodClickListener {
    /**
     * Delete requests leave both the shown rows and the stored entries as they were.
     */
    override fun deleteEntry(foodDetail: FoodDetail) {
    }

    override fun clickOnDeleteEntry(foodDetailList: List<FoodDetail>) {
    }

    override fun addClicked(type: String) {
    }

    override fun analyzeClicked(
        type: String,
        tag: String
    ) {
    }

    override fun createMealClicked(foodDetailList: List<FoodDetail>) {
    }

    override fun clickOnMoreAction(
        action: String,
        type: String
    ) {
    }
}
