/*
 * One click listener class serving several screens. The kind value picks the branch and decides
 * how target and holder are cast, so the constructor arguments must match the kind or the click
 * throws ClassCastException. Kind 0 saves the chosen macro plan from a dialog and opens
 * NewMainActivity. Kind 1, kind 2 and any other kind above or below 0 to 3 forward the row click
 * to listeners on the adapter, while kind 3 only tags a recipe image and checks the listener.
 */
package com.jalrorex.healthydiet.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler;
import com.jalrorex.healthydiet.adapters.FoodDetailAdapter;
import com.jalrorex.healthydiet.adapters.FoodListRecyclerViewAdapter;
import com.jalrorex.healthydiet.adapters.NutritionFoodListAdapter;
import com.jalrorex.healthydiet.adapters.RecentFoodAdapterNew;
import com.jalrorex.healthydiet.helpers.RecipeClickListener;
import com.jalrorex.healthydiet.helpers.ThumbnailClickListener;
import com.jalrorex.healthydiet.prefs.Prefs;


import java.util.Objects;

public final class ItemClickHandler implements View.OnClickListener {
    /**
     * Branch selector for onClick: 0 to 3 pick fixed cases, and any other value falls to the
     * recent-foods branch.
     */
    public final int kind;
    /**
     * Activity for kind 0, otherwise the adapter whose type the kind expects.
     */
    public final Object target;
    /**
     * AlertDialog for kind 0, a RecyclerView.ViewHolder for every other kind.
     */
    public final Object holder;
    /**
     * Stored as the macros index for kind 0 and used as the adapter position otherwise.
     */
    public final int position;

    public ItemClickHandler(Object target, Object holder, int position, int kind) {
        this.kind = kind;
        this.target = target;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                DietPlanJoinNowActivity activity = (DietPlanJoinNowActivity) target;
                AlertDialog dietPlanDialog = (AlertDialog) holder;
                int callbackObject = position;

                // Read from the launching intent with a default of false and forwarded unchanged
                // as the is_fresh extra.
                boolean isFromOnboarding = activity.getIntent().getBooleanExtra("is_fresh", false);
                FireBaseAnalyticsHandler.logEvent("serving_selected", "gram");
                // The serving unit is fixed to grams, matching the logged analytics value.
                Prefs.setServingUnit(activity.getApplicationContext(), "Grams");
                dietPlanDialog.dismiss();
                // The three macro goals are copied from the activity's gram fields, and the
                // clicked position becomes the saved macros index.
                Prefs.setDailyProtienGoalValue(activity.getApplicationContext(), activity.proteinGrams);
                Prefs.setDailyCarbsGoalValue(activity.getApplicationContext(), activity.carbGrams);
                Prefs.setDailyFatGoalValue(activity.getApplicationContext(), activity.fatGrams);
                Prefs.setMacrosIndex(activity.getApplicationContext(), callbackObject);
                // The calorie goal is read back from preferences, not computed here, so it
                // reflects whatever value was stored earlier.
                int calorieValue = Prefs.getDailyCalorieValue(activity.getApplicationContext());

                Intent mainScreenIntent;
                activity.getApplicationContext();


                FireBaseAnalyticsHandler.getInstance();


                if (!com.pixplicity.easyprefs.library.Prefs.getBoolean("is_fresh_user", false)) {
                    mainScreenIntent = new Intent(activity.getApplicationContext(), NewMainActivity.class);

                } else {
                    mainScreenIntent = new Intent(activity.getApplicationContext(), NewMainActivity.class);
                }
                // The calorie goal, macros index and onboarding flag travel as extras, and
                // load_buy_now is always set to true.
                mainScreenIntent.putExtra("slected_goals_cal", calorieValue);
                mainScreenIntent.putExtra("selected_macros_index", callbackObject);
                mainScreenIntent.putExtra("is_fresh", isFromOnboarding);
                mainScreenIntent.putExtra("load_buy_now", true);
                activity.startActivity(mainScreenIntent);
                return;

            case 1:
                FoodListRecyclerViewAdapter foodListAdapter = (FoodListRecyclerViewAdapter) target;
                RecyclerView.ViewHolder viewHolderObj = (RecyclerView.ViewHolder) holder;

                // Recipe rows set the transition name "name" on their image and pass that image to
                // the listener; other rows pass null.
                if (viewHolderObj instanceof FoodListRecyclerViewAdapter.RecipeViewHolder) {
                    FoodListRecyclerViewAdapter.RecipeViewHolder recipeHolder = (FoodListRecyclerViewAdapter.RecipeViewHolder) viewHolderObj;
                    ViewCompat.setTransitionName(recipeHolder.recipeImage, "name");
                    foodListAdapter.listener.onItemClick(view, position, recipeHolder.recipeImage);

                } else {
                    foodListAdapter.listener.onItemClick(view, position, null);
                }
                return;

            case 2:
                FoodDetailAdapter foodDetailAdapter = (FoodDetailAdapter) target;
                RecyclerView.ViewHolder foodDetailHolder = (RecyclerView.ViewHolder) holder;
                int itemPosition = position;
                // Passes the holder's item view instead of the clicked view, and no shared image.
                foodDetailAdapter.dataHelper.onThumbnailClick(foodDetailHolder.itemView, itemPosition, null);
                return;

            case 3:
                NutritionFoodListAdapter nutritionAdapter = (NutritionFoodListAdapter) target;
                RecyclerView.ViewHolder nutritionViewHolder = (RecyclerView.ViewHolder) holder;

                // Either way this branch calls no listener, and requireNonNull throws
                // NullPointerException when the adapter has none.
                boolean isRecipeViewHolder = nutritionViewHolder instanceof NutritionFoodListAdapter.RecipeViewHolder;
                if (isRecipeViewHolder) {
                    ViewCompat.setTransitionName(((NutritionFoodListAdapter.RecipeViewHolder) nutritionViewHolder).recipeImage, "name");
                    Objects.requireNonNull(nutritionAdapter.listener);
                } else {
                    Objects.requireNonNull(nutritionAdapter.listener);
                }
                return;

            default:
                // Reached by any kind other than 0 to 3.
                RecentFoodAdapterNew recentAdapter = (RecentFoodAdapterNew) target;
                RecyclerView.ViewHolder recentViewHolder = (RecyclerView.ViewHolder) holder;
                int clickPosition = position;

                if (recentViewHolder instanceof RecentFoodAdapterNew.RecipeViewHolder) {
                    RecentFoodAdapterNew.RecipeViewHolder recentRecipeHolder = (RecentFoodAdapterNew.RecipeViewHolder) recentViewHolder;
                    ViewCompat.setTransitionName(recentRecipeHolder.recipeImage, "name");
                    recentAdapter.helper.onItemClick(view, clickPosition,
                            recentRecipeHolder.recipeImage);
                } else {
                    // Non-recipe rows are routed by the clicked food: one with a custom food goes
                    // to the thumbnail listener, any other to the recipe listener, and a null
                    // listener makes the click do nothing.
                    if (recentAdapter.recentFoods.get(clickPosition).getCustomFood() != null) {
                        ThumbnailClickListener thumbnailListener = recentAdapter.prefsHelper;
                        if (thumbnailListener != null) {
                            thumbnailListener.onThumbnailClick(view, clickPosition, null);
                        }
                    } else {
                        RecipeClickListener recipeListener = recentAdapter.helper;
                        if (recipeListener != null) {
                            recipeListener.onItemClick(view, clickPosition, null);
                        }
                    }
                }
        }
    }
}
