package com.jalrorex.healthydiet.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

/**
 * Room database for the Favorite table. It uses the JSON converters and exposes no DAO accessor.
 */
@Database(
        entities = {Favorite.class},
        version = 1,
        exportSchema = false
)
@TypeConverters(ResponseTypeConverters.class)
public abstract class RecipesDb extends RoomDatabase {
}
