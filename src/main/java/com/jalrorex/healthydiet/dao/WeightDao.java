/*
 * Room access to the weightLogger table: a replacing insert, a delete of every row, and a read of
 * all logged weights.
 */
package com.jalrorex.healthydiet.dao;

import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.jalrorex.healthydiet.model.WeightLogger;

import java.util.List;

@Dao
public interface WeightDao {

    @Insert(onConflict = REPLACE)
    long insert(WeightLogger weightLogger);

    /**
     * Empties the table and returns how many rows were removed.
     */
    @Query("DELETE FROM weightLogger")
    int deleteTable();

    @Query("SELECT * FROM weightLogger")
    List<WeightLogger> getWeightInserted();
}
