/*
 * Declares FoodDetail data operations: single and batch inserts that return ids, delete and update
 * that return counts, an observable list of all rows, and lookups by category, meal type and a
 * datevalue argument.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import com.jalrorex.healthydiet.model.FoodDetail;

import java.util.List;

public interface FoodDetailDao {
    long insertFoodDetail(FoodDetail foodDetail);

    long[] insertFoodDetails(List<FoodDetail> foodDetails);

    int deleteFoodDetail(FoodDetail foodDetail);

    LiveData<List<FoodDetail>> getAllFoodDetails();


    public int updateFoodDetail(FoodDetail foodDetail);


    List<FoodDetail> getFoodDetailsByCategory(String category);


    List<FoodDetail> getFoodDetailsByMeal(String mealType);

    List<FoodDetail> getFoodDetailsByName(String datevalue);



}
