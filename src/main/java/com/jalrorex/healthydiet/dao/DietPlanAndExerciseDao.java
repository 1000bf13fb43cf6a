/*
 * Declares Room queries on the weeklyPlan table of DietAndExercisePlan rows, for inserting,
 * updating, deleting and reading plans by diet type, date or day; Room supplies the
 * implementation.
 */
package com.jalrorex.healthydiet.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.jalrorex.healthydiet.model.DietAndExercisePlan;

import java.util.List;

@Dao
public interface DietPlanAndExerciseDao {

    /**
     * REPLACE overwrites a conflicting row instead of failing; insert returns the row id, and
     * insertAll returns one id per list item in list order.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(DietAndExercisePlan dietAndExercisePlan);


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long[] insertAll(List<DietAndExercisePlan> dietAndExercise);

    /**
     * dietType must match exactly while date is a LIKE pattern. The return value is the number of
     * rows deleted, and the one-argument overload drops the dietType test.
     */
    @Query("DELETE FROM weeklyPlan WHERE dietType=:dietType AND date LIKE :date")
    int deleteAndExercisePlansForSelectedDate(String dietType,String date);

    @Query("DELETE FROM weeklyPlan WHERE date LIKE :date")
    int deleteAndExercisePlansForSelectedDate(String date);

    @Query("DELETE FROM weeklyPlan WHERE day=:day")
    int deleteAndExercisePlansForSelectedDay(String day);


    @Query("DELETE FROM weeklyPlan")
    int deleteTable();

    /**
     * Update and delete locate the row by the entity's primary key and return how many rows
     * changed, 0 when none matched.
     */
    @Update
    int updateData(DietAndExercisePlan dietAndExercisePlan);

    @Delete
    int deleteData(DietAndExercisePlan dietAndExercisePlan);

    @Query("SELECT * FROM weeklyPlan")
    List<DietAndExercisePlan> getAllData();

    @Query("SELECT * FROM weeklyPlan where dietType LIKE :type AND date LIKE :date")
    List<DietAndExercisePlan> getDietAndExercisePlans(String type,String date);

    /**
     * Unlike getDietAndExercisePlans, date here uses =, so a % in the argument is taken literally
     * and letter case must match.
     */
    @Query("SELECT * FROM weeklyPlan where dietType LIKE :type AND date=:date")
    List<DietAndExercisePlan> getDietAndExercisePlansBasedOnDate(String type,String date);

    @Query("SELECT * FROM weeklyPlan where dietType=:type")
    List<DietAndExercisePlan> getDietAndExercisePlansDietTypeOnly(String type);

    @Query("SELECT * FROM weeklyPlan where date LIKE :date")
    List<DietAndExercisePlan> getDataBasedOnDateSelected(String date);

    @Query("SELECT * FROM weeklyPlan where date=:date")
    List<DietAndExercisePlan> getDietAndExercisePlansBasedOnDateOnly(String date);

    @Query("SELECT * FROM weeklyPlan where day LIKE :day ")
    List<DietAndExercisePlan> getDietAndExercisePlansForSelectedDay(String day);

}
