/*
 * Declares inserting a Meal, watching meals by isrecipe flag, and deleting one by key.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import com.jalrorex.healthydiet.model.meal.Meal;

import java.util.List;

public interface MealDao {

    long insert(Meal mealInfo);

    LiveData<List<Meal>> findByRecipe(boolean userId);

    int deleteByKey(int userId);
}
