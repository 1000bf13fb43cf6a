package com.jalrorex.healthydiet.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import app.dao.RecentFoodDao;

/**
 * Room database for the RecentFood table. Queries go through recentFoodDao().
 */
@Database(entities = {RecentFood.class}, version = 1, exportSchema = false)
public abstract class RecentFoodDataBase extends RoomDatabase {

    // Room generates the implementation, so this must stay abstract with no arguments.
    public abstract RecentFoodDao recentFoodDao();

}
