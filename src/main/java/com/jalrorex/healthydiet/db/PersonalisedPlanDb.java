/*
 * Room database at schema version 2 with one DietAndExercisePlan table. It maps field types SQLite
 * lacks through ResponseTypeConverters, and its rows are reached only through the
 * dietPlanAndExerciseDao accessor.
 */
package com.jalrorex.healthydiet.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.jalrorex.healthydiet.dao.DietPlanAndExerciseDao;
import com.jalrorex.healthydiet.model.DietAndExercisePlan;

@Database(
        entities = {DietAndExercisePlan.class},
        version = 2,
        exportSchema = false
)
@TypeConverters(ResponseTypeConverters.class)
public abstract class PersonalisedPlanDb extends RoomDatabase {

    public abstract DietPlanAndExerciseDao dietPlanAndExerciseDao();
}
