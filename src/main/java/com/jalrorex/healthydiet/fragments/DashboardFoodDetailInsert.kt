package com.jalrorex.healthydiet.fragments

import com.jalrorex.healthydiet.model.FoodDetail

/*
 * Inserts the pasted food details and returns their row ids.
 */
internal fun dashboardFoodDetailInsert(
    fragment: DashboardFragment,
    foodDetailList: List<FoodDetail>,
): LongArray =
    fragment.foodDetailDao.insertAll(
        foodDetailList
    )
