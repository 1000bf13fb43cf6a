/*
 * Opens the matching detail screen when a food row in a dashboard section is tapped, and turns a
 * food selection into a delete request. onItemClick takes the FoodDetail at the tapped position
 * from the section's list and checks which source it came from. It then starts an activity on the
 * adapter's activity, passing the food as a serializable extra. The branches are tried in a fixed
 * order, so a food carrying several sources opens the first one that matches.
 */
package com.jalrorex.healthydiet.adapters;

import com.pixplicity.easyprefs.library.Prefs;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.jalrorex.healthydiet.activities.AddFoodWithFatSeretAPIActivity;
import com.jalrorex.healthydiet.activities.FoodDetailCustomFoodActivity;
import com.jalrorex.healthydiet.activities.MealsDetailActivity;
import com.jalrorex.healthydiet.activities.NewFatSecretDetailActivity;
import com.jalrorex.healthydiet.activities.NewMainActivity;
import com.jalrorex.healthydiet.activities.RecipeDetailActivity;
import com.jalrorex.healthydiet.activities.RecipeDetailNewActivity;
import com.jalrorex.healthydiet.model.FoodDetail;

import com.jalrorex.healthydiet.model.dashoboard.ListObj;

public class FoodItemClickHandler implements FoodListRecyclerViewAdapter.OnItemActionListener {
    public final DashboardFoodAdapter adapter;
    public final ListObj foodProvider;



    public FoodItemClickHandler(DashboardFoodAdapter adapter, ListObj foodProvider) {
        this.adapter = adapter;
        this.foodProvider = foodProvider;
    }

    @Override
    public void onItemClick(View view, int position, ImageView sharedImageView) {
        Intent intent = null;
        // position indexes the section's food list.
        FoodDetail foodDetail = foodProvider.getFoodDetailList().get(position);
        // Meal foods win over every other kind, so a food with both a meal and a FatSecret entry
        // opens the meal screen.
        if(foodDetail.getMeal()!= null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("food_detail",foodDetail);
            intent = new Intent(adapter.activity, MealsDetailActivity.class);
            intent.putExtra("is_food_viewed", true);
            intent.putExtra("food_name", foodDetail.getFood());
            intent.putExtra("tag", foodDetail.getTag());
            intent.putExtras(bundle);
            adapter.activity.startActivity(intent);
        }else if(foodDetail.getFatsecretfood() != null ){
            Bundle bundle = new Bundle();
            bundle.putSerializable("food_detail",foodDetail);
            // The stored flag, false when never set, picks between the two FatSecret screens; both
            // screens receive the same extras.
            boolean isFreshUser = Prefs.getBoolean("is_fresh_user_for_fat_secret", false);
            intent = new Intent();
            if (isFreshUser) {
                intent.setClass(adapter.activity, NewFatSecretDetailActivity.class);
            } else {
                intent.setClass(adapter.activity, AddFoodWithFatSeretAPIActivity.class);
            }
            intent.putExtra("is_food_viewed", true);
            intent.putExtra("food_name", foodDetail.getFood());
            intent.putExtra("tag", foodDetail.getTag());
            intent.putExtras(bundle);
            adapter.activity.startActivity(intent);
        } else if(foodDetail.getCustomFood() != null){
            Bundle bundle = new Bundle();
            bundle.putSerializable("food_detail",foodDetail);
            bundle.putSerializable("custom_food",foodDetail.getCustomFood());
            // Here the tag travels inside the bundle rather than as a direct extra; putExtras
            // copies it onto the intent either way.
            bundle.putString("tag",foodDetail.getTag());
            intent = new Intent(adapter.activity, FoodDetailCustomFoodActivity.class);
            intent.putExtra("is_food_viewed", true);
            intent.putExtras(bundle);
            adapter.activity.startActivity(intent);
        }else if(foodDetail.getUri() == null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("recipe", foodDetail.getHits().getRecipe());
            bundle.putSerializable("hits", foodDetail.getHits());
            bundle.putBoolean("is_diet_viewed",true);
            bundle.putSerializable("food_detail",foodDetail);
            // Foods carrying newdata open the newer recipe screen.
            if (foodDetail.getNewdata() != null) {
                intent = new Intent(adapter.activity, RecipeDetailNewActivity.class);
            } else {
                intent = new Intent(adapter.activity, RecipeDetailActivity.class);
            }
            intent.putExtra("tag",foodDetail.getTag());
            intent.putExtras(bundle);
            intent.putExtra("is_food_viewed",true);
            if (adapter.activity instanceof NewMainActivity) {
                adapter.activity.startActivity(intent);
            } else {
            adapter.activity.startActivity(intent);
            }
        }
    }

    /**
     * Selecting a food from the list is treated as a request to delete it from the dashboard.
     */
    @Override
    public void onFoodDetailSelected(FoodDetail foodDetail) {
        adapter.dashboardListener.onDeleteFood(foodDetail);
    }
}
