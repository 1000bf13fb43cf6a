package com.jalrorex.healthydiet.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import app.dao.ManualStepsDao;

/**
 * Room database for the MStep table. Queries go through manualStepsDao().
 */
@Database(
        entities = {MStep.class},
        version = 1,
        exportSchema = false
)
public abstract class ManualStepsDb extends RoomDatabase {
    // Room generates the implementation, so this must stay abstract with no arguments.
    public abstract ManualStepsDao manualStepsDao();
}
