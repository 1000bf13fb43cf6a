/*
 * Room database holding one RecentFood table at version 1. Its two abstract accessors,
 * recentFoodDao and getRecentFoodDao, return DAOs of different types over that table.
 */
package com.jalrorex.healthydiet.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import app.dao.RecentFoodDao;
import com.jalrorex.healthydiet.model.recent.RecentFood;

@Database(entities = {RecentFood.class}, version = 1, exportSchema = false)
public abstract class RecentFoodDataBase extends RoomDatabase {

    public abstract com.jalrorex.healthydiet.dao.RecentFoodDao recentFoodDao();

    // the app.dao layer
    public abstract RecentFoodDao getRecentFoodDao();

}
