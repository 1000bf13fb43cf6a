/*
 * Declares the data operations on FoodDetail records: single and batch inserts, updates and
 * deletes that return affected-row counts, and lookups by value, date, week or favourites. Two of
 * the lookups return LiveData, so observers are notified when the underlying data changes.
 */
package com.jalrorex.healthydiet.dao;

import androidx.lifecycle.LiveData;

import com.jalrorex.healthydiet.model.FoodDetail;

import java.util.List;

/**
 * Room interface for FoodDetail table
 */
public interface FoodDetailDao {

    long insert(FoodDetail foodDetail);

    long[] insertWithDuplicate(List<FoodDetail> foodDetail);

    int updateData(FoodDetail manager);

    long[] insertAll(List<FoodDetail> foodDetail);

    int deleteData(FoodDetail manager);

    List<FoodDetail> findFoodItems(String value);

    List<FoodDetail> findFoodByDateWiseItems(String date);

    LiveData<List<FoodDetail>> findFoodByDateWiseItemsAsync(String date);

    List<FoodDetail> findFoodByDateWiseItemsPlans(String date);

    List<FoodDetail> findFoodByWeekWiseItems(String week);

    List<FoodDetail> findAllFoodItems();

    LiveData<List<FoodDetail>> getAllRecentFood();

    List<FoodDetail> findFavoriteFoods(String value);
}
