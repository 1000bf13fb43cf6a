/*
 * Declares the Room operations on RecentFood: inserts that replace on conflict, an update, plain
 * list lookups, and two LiveData queries that return rows with a non-null date, sorted by date.
 */
package com.jalrorex.healthydiet.dao;

import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.jalrorex.healthydiet.model.recent.RecentFood;

import java.util.List;

@Dao
public interface RecentFoodDao {

    @Insert(onConflict = REPLACE)
    long insert(RecentFood note);

    @Update
    int updateRecentFood(RecentFood note);

    @Insert(onConflict = REPLACE)
    public long[] insertAll(List<RecentFood> foodList);

    @Query("SELECT * FROM recentfood")
    List<RecentFood> getAllRecentFood();

    /**
     * Room binds the boolean as 1 or 0, so true selects the rows whose is_frequent_food is 1.
     */
    @Query("SELECT * FROM recentfood where is_frequent_food LIKE +:saved ")
    List<RecentFood> findFrquentFoodWithName(boolean saved);

    /**
     * Exact match on food_name, so case and spacing must match the stored name.
     */
    @Query("SELECT * FROM recentfood where food_name = :saved")
    List<RecentFood> findRecentFoodWithName(String saved);

    /**
     * Because it returns LiveData, observers receive a new list each time the table changes.
     */
    @Query("SELECT * FROM recentfood where date is not null order by date asc")
    LiveData<List<RecentFood>> getAllRecentFoodNew();

    /**
     * Both bounds are exclusive, and the upper one is endDate plus 86400. For example, startDate
     * 1000 and endDate 2000 keep rows where 1000 < date < 88400, newest first.
     */
    @Query("SELECT * FROM recentfood where date is not null and date >:startDate and date < :endDate+86400 order by date desc")
    LiveData<List<RecentFood>> getRecentFoodBasedOnDate(Long startDate, Long endDate);

}
