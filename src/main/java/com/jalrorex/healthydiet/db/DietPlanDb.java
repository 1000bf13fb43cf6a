/*
 * Room database with a single RecipeHits table at schema version 1 and no exported schema; its
 * rows are reached only through the dietPlanDao accessor, which Room implements.
 */
package com.jalrorex.healthydiet.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.jalrorex.healthydiet.dao.DietPlanDao;
import com.jalrorex.healthydiet.model.RecipeHits;

@Database(
        entities = {RecipeHits.class},
        version = 1,
        exportSchema = false
)
public abstract class DietPlanDb extends RoomDatabase {

    public abstract DietPlanDao dietPlanDao();
}
