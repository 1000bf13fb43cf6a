/*
 * Declares Room queries that store and fetch RecipeHits rows in the recipeHits table, filtered by
 * day text and diet type.
 */
package com.jalrorex.healthydiet.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.jalrorex.healthydiet.model.RecipeHits;

import java.util.List;

@Dao
public interface DietPlanDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(RecipeHits recipeHits);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long[] insertAll(List<RecipeHits> recipeHits);

    @Query("SELECT * FROM recipeHits")
    List<RecipeHits> findAll();

    /**
     * The literal 0 is used as a LIKE pattern, so only rows whose dietType reads as 0 are
     * returned, for days matching the Date pattern.
     */
    @Query("SELECT * FROM recipeHits where dietType LIKE 0 AND day LIKE :Date")
    List<RecipeHits> findRecent(String Date);

    @Query("SELECT * FROM recipeHits where day LIKE :Date")
    List<RecipeHits> findRecipesAccordingToDay(String Date);

    @Query("DELETE FROM recipeHits WHERE day LIKE :date")
    int deleteRecipeHits(String date);

    @Query("DELETE FROM recipeHits")
    int deleteTable();

    /**
     * The same REPLACE insert as insert, under another name.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertInDietPlan(RecipeHits recipeHits);

    @Query("SELECT * FROM recipeHits where dietType LIKE :dietType AND day LIKE :Date")
    List<RecipeHits> findSavedHits(String dietType, String Date);
}
