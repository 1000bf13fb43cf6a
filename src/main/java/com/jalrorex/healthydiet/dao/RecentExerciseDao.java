/*
 * Declares the Room operations on StepsAndExerciseData: an insert that replaces on conflict and a
 * read of every stored row.
 */
package com.jalrorex.healthydiet.dao;

import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.jalrorex.healthydiet.model.StepsAndExerciseData;

import java.util.List;

@Dao
public interface RecentExerciseDao {

    @Insert(onConflict = REPLACE)
    long insert(StepsAndExerciseData entity);

    @Query("SELECT * FROM stepsandexercisedata")
    List<StepsAndExerciseData> findSaved();
}
