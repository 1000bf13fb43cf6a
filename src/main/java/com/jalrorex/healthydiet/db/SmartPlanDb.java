/*
 * Room database at version 1 with one SmartDietPlanModal table. Its fields go through
 * ResponseTypeConverters where SQLite lacks a matching type, and smartPlanDao is its only
 * accessor.
 */
package com.jalrorex.healthydiet.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.jalrorex.healthydiet.dao.SmartPlanDao;
import com.jalrorex.healthydiet.model.smart_diet_plan.SmartDietPlanModal;

@Database(
        entities = {SmartDietPlanModal.class},
        version = 1,
        exportSchema = false
)
@TypeConverters(ResponseTypeConverters.class)
public abstract class SmartPlanDb extends RoomDatabase {

    public abstract SmartPlanDao smartPlanDao();
}
