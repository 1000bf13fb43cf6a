/*
 * Room access to the customActivity table: an insert that replaces the row with the same activity
 * name, and a read of all activities.
 */
package com.jalrorex.healthydiet.dao;

import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.jalrorex.healthydiet.model.CustomActivity;

import java.util.List;

@Dao
public interface CustomActivityDao {

    @Insert(onConflict = REPLACE)
    long insert(CustomActivity customActivity);

    @Query("SELECT * FROM customActivity")
    List<CustomActivity> findCustomActivity();
}
