package com.jalrorex.healthydiet.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

/**
 * Room database for the Trail table, with JSON converters. It exposes no DAO accessor.
 */
@Database(
        entities = {Trail.class},
        version = 1,
        exportSchema = false
)
@TypeConverters(ResponseTypeConverters.class)
public abstract class SmartPlanDb extends RoomDatabase {
}
