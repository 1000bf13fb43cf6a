/*
 * Room access to the stepsAndExerciseData table, keyed by exercise: single and batch inserts,
 * update and delete of one entity, reads by date and exercise type as a list or LiveData, and a
 * read of all rows.
 */
package com.jalrorex.healthydiet.dao;

import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.jalrorex.healthydiet.model.StepsAndExerciseData;

import java.util.List;

@Dao
public interface StepsDao {

    /**
     * Uses the default conflict strategy, abort, so an entity whose exercise already exists throws
     * instead of replacing the row.
     */
    @Insert
    long insert(StepsAndExerciseData steps);

    /**
     * Unlike the single insert, existing rows with the same exercise are replaced.
     */
    @Insert(onConflict = REPLACE)
    long[] insertAll(List<StepsAndExerciseData> steps);

    /**
     * Matches the row by its primary key, the exercise; returns the count removed.
     */
    @Delete
    int deleteData(StepsAndExerciseData stepsAndExerciseData);

    @Update
    int updateData(StepsAndExerciseData stepsAndExerciseData);

    /**
     * Returns one entity; when several rows share the date Room takes the first, and when none
     * matches the result is null.
     */
    @Query("SELECT * FROM stepsAndExerciseData where date LIKE :date")
    StepsAndExerciseData steps(String date);

    @Query("SELECT * FROM stepsAndExerciseData where date LIKE :date AND exerciseType LIKE :exerciseType")
    List<StepsAndExerciseData> getSavedWorkoutOnSelectedDay(String date, String exerciseType);

    /**
     * Same query as above but observed, so the list is re-emitted whenever the table changes.
     */
    @Query("SELECT * FROM stepsAndExerciseData where date LIKE :date AND exerciseType LIKE :exerciseType")
    LiveData<List<StepsAndExerciseData>> getSavedWorkoutOnSelectedDayList(String date, String exerciseType);

    @Query("SELECT * FROM stepsAndExerciseData")
    List<StepsAndExerciseData> getAllData();
}
