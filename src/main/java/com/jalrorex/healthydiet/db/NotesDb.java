package com.jalrorex.healthydiet.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import app.dao.RecordDao;

/**
 * Room database for the Record table. Its non-primitive fields are stored as JSON text through
 * ResponseTypeConverters.
 */
@Database(
        entities = {Record.class},
        version = 1,
        exportSchema = false
)
@TypeConverters(ResponseTypeConverters.class)
public abstract class NotesDb extends RoomDatabase {

    // Room generates the implementation, so this must stay abstract with no arguments.
    public abstract RecordDao notesDao();

}
