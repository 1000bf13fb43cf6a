/*
 * Room access to the meal table: reads by recipe flag, as a LiveData or as a plain list, and a
 * delete by key.
 */
package com.jalrorex.healthydiet.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;

import com.jalrorex.healthydiet.model.meal.Meal;

import java.util.List;

@Dao
public interface MealDao {

    /**
     * The boolean is bound as 1 or 0, matching how the isrecipe column is stored.
     */
    @Query("SELECT * FROM meal where isrecipe LIKE :isRecipe")
    LiveData<List<Meal>> findSavedMeal(boolean isRecipe);

    @Query("SELECT * FROM meal where isrecipe LIKE :isRecipe")
    List<Meal> findSavedMealRecipes(boolean isRecipe);

    @Query("DELETE FROM meal where `key` LIKE :key")
    int deleteData(int key);
}
