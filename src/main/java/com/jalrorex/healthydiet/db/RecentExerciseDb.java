/*
 * Room database with a single StepsAndExerciseData table at version 1. It exposes two
 * Room-implemented DAO accessors, one from this app's dao package and one from app.dao.
 */
package com.jalrorex.healthydiet.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import app.dao.StepsDao;
import com.jalrorex.healthydiet.dao.RecentExerciseDao;
import com.jalrorex.healthydiet.model.StepsAndExerciseData;

@Database(entities = {StepsAndExerciseData.class}, version = 1, exportSchema = false)
public abstract class RecentExerciseDb extends RoomDatabase {

    public abstract RecentExerciseDao recentExerciseDao();

    // the app.dao layer
    public abstract StepsDao dao();

}
