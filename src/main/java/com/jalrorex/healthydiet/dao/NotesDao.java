/*
 * Declares the Room operations on NotesData: an insert that replaces on conflict, a delete by
 * entity, and a lookup by tag pattern.
 */
package com.jalrorex.healthydiet.dao;

import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import com.jalrorex.healthydiet.model.NotesData;

import java.util.List;

@Dao
public interface NotesDao {

    @Insert(onConflict = REPLACE)
    long insert(NotesData notesData);

    @Delete
    int deleteNotes(NotesData entity);

    @Query("SELECT * FROM notesdata where tag LIKE :saved")
    List<NotesData> findNotes(String saved);

}
