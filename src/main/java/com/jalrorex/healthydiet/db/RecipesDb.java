/*
 * Room database at version 1 with one RecipeHitsForFragment table. Through ResponseTypeConverters
 * it can store nested model objects and lists as JSON text, and recipeForFragmentDao is its only
 * accessor.
 */
package com.jalrorex.healthydiet.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.jalrorex.healthydiet.dao.RecipeForFragmentDao;
import com.jalrorex.healthydiet.model.RecipeHitsForFragment;

@Database(
        entities = {RecipeHitsForFragment.class},
        version = 1,
        exportSchema = false
)
@TypeConverters(ResponseTypeConverters.class)
public abstract class RecipesDb extends RoomDatabase {

    public abstract RecipeForFragmentDao recipeForFragmentDao();
}
