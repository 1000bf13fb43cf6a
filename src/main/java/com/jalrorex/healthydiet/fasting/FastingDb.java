/*
 * Room database at version 1 that stores FastingDbModel rows, reached only through the fastingDao
 * accessor.
 */
package com.jalrorex.healthydiet.fasting;

import androidx.room.Database;
import androidx.room.RoomDatabase;

@Database(entities = {FastingDbModel.class}, version = 1, exportSchema = false)
public abstract class FastingDb extends RoomDatabase {

    public abstract FastingDao fastingDao();

}
