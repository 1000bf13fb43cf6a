/*
 * Declares the Room database for diet and exercise plans at schema version 2, with fields
 * converted through ResponseTypeConverters; exportSchema is false, so no schema file is written at
 * build time.
 */
package com.jalrorex.healthydiet.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;
import androidx.room.migration.Migration;

import com.jalrorex.healthydiet.dao.DietPlanAndExerciseDao;
import com.jalrorex.healthydiet.model.DietAndExercisePlan;

/**
 * The Indian diet plan ("indian_diet_plan_local.db"): one DietAndExercisePlan table.
 */
@Database(entities = {DietAndExercisePlan.class}, version = 2, exportSchema = false)
@TypeConverters(ResponseTypeConverters.class)
public abstract class IndianDietPlanDb extends RoomDatabase {

    // Its single statement creates DietAndExercisePlan only where the table is missing, so a
    // database that already has it keeps that table and its rows.
    public static final Migration MIGRATION_1_2 = new AppDatabase.SchemaMigration(1, 2, new String[]{
            "CREATE TABLE IF NOT EXISTS `DietAndExercisePlan` (`key` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dayName` TEXT, `dietType` TEXT, `dataType` TEXT, `customFood` TEXT, `foodDetail` TEXT, `waterData` TEXT, `hits` TEXT, `stepsAndExerciseData` TEXT, `selecteddate` TEXT)"});

    // Room supplies the body; every DAO call reads or writes this database's one table.
    public abstract DietPlanAndExerciseDao dietPlanAndExerciseDao();
}
