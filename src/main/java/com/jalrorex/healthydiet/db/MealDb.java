/*
 * Room database holding one Meal table at version 1. It offers two Room-implemented DAO accessors,
 * typed from different packages, that share this one database instance.
 */
package com.jalrorex.healthydiet.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import app.dao.MealDao;
import com.jalrorex.healthydiet.model.meal.Meal;

@Database(entities = {Meal.class}, version = 1, exportSchema = false)
public abstract class MealDb extends RoomDatabase {

    public abstract com.jalrorex.healthydiet.dao.MealDao mealDao();

    // the app.dao layer
    public abstract MealDao dao();

}
