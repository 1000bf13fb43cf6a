/*
 * Room database for NewMeasurement rows, at schema version 2. It uses ResponseTypeConverters for
 * field types SQLite cannot store directly and exposes two DAO accessors over the same table.
 */
package com.jalrorex.healthydiet.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import app.dao.MeasurementDao;
import com.jalrorex.healthydiet.dao.NewMeasurementDao;
import com.jalrorex.healthydiet.model.new_measurements.NewMeasurement;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

@Database(
        entities = {NewMeasurement.class},
        version = 2,
        exportSchema = false
)
@TypeConverters(ResponseTypeConverters.class)
public abstract class NewMeasurementDb extends RoomDatabase {

    // Upgrades a version-1 file to version 2 by adding the time column in place, so stored
    // measurements survive. Room applies it only if it is passed to addMigrations on the database
    // builder.
    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // SQLite fills the new INTEGER column with NULL for every row already in the table.
            database.execSQL("ALTER TABLE " +
                    "NewMeasurement ADD COLUMN time INTEGER");
        }
    };

    public abstract NewMeasurementDao newMeasurementDao();

    // the app.dao layer
    public abstract MeasurementDao measurementDao();

}
