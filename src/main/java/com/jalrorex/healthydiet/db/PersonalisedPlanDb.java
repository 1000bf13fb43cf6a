package com.jalrorex.healthydiet.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

/**
 * Room database for the Meal table, with JSON converters. Unlike MealDb, it exposes no DAO
 * accessor.
 */
@Database(
        entities = {Meal.class},
        version = 1,
        exportSchema = false
)
@TypeConverters(ResponseTypeConverters.class)
public abstract class PersonalisedPlanDb extends RoomDatabase {
}
