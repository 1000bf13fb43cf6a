package com.jalrorex.healthydiet.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import app.dao.MeasurementDao;
import migration.DbMigration;
import sqlite.SqliteDb;

/**
 * Version 2 means existing version 1 files must be upgraded through MIGRATION_1_2, which adds the
 * time column.
 */
@Database(
        entities = {NewMeasurement.class},
        version = 2,
        exportSchema = false
)
@TypeConverters(ResponseTypeConverters.class)
public abstract class NewMeasurementDb extends RoomDatabase {

    // Upgrades version 1 to 2. Rows that already exist get NULL in the new time column.
    public static final DbMigration MIGRATION_1_2 = new DbMigration(1, 2) {
        @Override
        public void migrate(SqliteDb database) {
            // ADD COLUMN has no default, so the entity's time field must accept a missing value.
            database.execSql("ALTER TABLE " +
                    "NewMeasurement ADD COLUMN time INTEGER");
        }
    };

    // Room generates the implementation, so this must stay abstract with no arguments.
    public abstract MeasurementDao newMeasurementDao();

}
