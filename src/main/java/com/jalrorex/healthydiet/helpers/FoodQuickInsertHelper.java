/*
 * Stores a chosen food from one of two activities by reading that activity's meal tag. The part of
 * the tag before the first $ becomes the food's date, and the whole tag becomes its tag. The food
 * is then passed to the recipe presenter when it carries hits, otherwise to the food presenter.
 */
package com.jalrorex.healthydiet.helpers;

import android.app.Activity;

import com.jalrorex.healthydiet.activities.AddFoodNewActivity;
import com.jalrorex.healthydiet.activities.SearchFoodForNonUsaActivity;
import com.jalrorex.healthydiet.model.FoodDetail;
import com.jalrorex.healthydiet.presentar.FoodDetailPresenter;
import com.jalrorex.healthydiet.presentar.RecipeDetailPresenter;

public class FoodQuickInsertHelper {

    /**
     * Nothing is saved if the activity matches neither type or its tag is null. Only the presenter
     * in the branch taken is used, so the other may be null.
     */
    public static void insertFood(FoodDetail foodDetail, Activity activity, FoodDetailPresenter foodDetailPresenter, RecipeDetailPresenter recipeDetailPresenter) {
        if (activity instanceof AddFoodNewActivity) {
            AddFoodNewActivity detailActivity = (AddFoodNewActivity) activity;
            if (detailActivity.mealTag != null) {
                // The $ is escaped because split takes a regex. For tag D$Lunch the date is D, and
                // a tag with no $ becomes the date whole.
                foodDetail.setDate(detailActivity.mealTag.split("\\$")[0]);

                foodDetail.setTag(detailActivity.mealTag);

                if (foodDetail.getHits() != null) {
                    recipeDetailPresenter.saveFoodToDailyDataBase(foodDetail);
                } else {
                    foodDetailPresenter.addFood(foodDetail);
                }
            }
        }
        if (activity instanceof SearchFoodForNonUsaActivity) {
            SearchFoodForNonUsaActivity detailActivity = (SearchFoodForNonUsaActivity) activity;
            if (detailActivity.mTag != null) {
                foodDetail.setDate(detailActivity.mTag.split("\\$")[0]);

                foodDetail.setTag(detailActivity.mTag);

                foodDetail.setTag(detailActivity.mTag);
                if (foodDetail.getHits() != null) {
                    recipeDetailPresenter.saveFoodToDailyDataBase(foodDetail);
                } else {
                    foodDetailPresenter.addFood(foodDetail);
                }
            }
        }
    }
}
