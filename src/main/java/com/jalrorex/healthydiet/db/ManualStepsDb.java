/*
 * Room database with a single ManualSteps table at version 1. Room implements both abstract DAO
 * accessors, one typed from this app's dao package and one from app.dao, over the same database.
 */
package com.jalrorex.healthydiet.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import app.dao.ManualStepsDao;
import com.jalrorex.healthydiet.model.ManualSteps;

@Database(
        entities = {ManualSteps.class},
        version = 1,
        exportSchema = false
)
public abstract class ManualStepsDb extends RoomDatabase {
    public abstract com.jalrorex.healthydiet.dao.ManualStepsDao manualStepsDao();

    // the app.dao layer
    public abstract ManualStepsDao stepsDao();
}
