/*
 * Room database for NotesData rows at version 1. The @TypeConverters annotation lets Room store
 * NotesData fields through ResponseTypeConverters, for example turning a Date into a long, and the
 * class exposes two DAO accessors.
 */
package com.jalrorex.healthydiet.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import app.dao.RecordDao;
import com.jalrorex.healthydiet.dao.NotesDao;
import com.jalrorex.healthydiet.model.NotesData;

@Database(
        entities = {NotesData.class},
        version = 1,
        exportSchema = false
)
@TypeConverters(ResponseTypeConverters.class)
public abstract class NotesDb extends RoomDatabase {

    public abstract NotesDao notesDao();

    // the app.dao layer
    public abstract RecordDao recordDao();

}
