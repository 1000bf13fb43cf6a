/*
 * A single click handler that serves three screens, with kind choosing the branch. target and
 * extra are plain Objects cast inside each branch, so a caller must pair kind with the matching
 * types or onClick throws ClassCastException. Kind 0 routes a food-detail row click: to a recipe
 * thumbnail callback, the food image callback, or the thumbnail listener. Kind 1 forwards a
 * recent-food row click to that adapter's helper. Any other kind saves serving and macro goals
 * from the calorie goal fragment, then opens the main activity and finishes the current one.
 */
package com.jalrorex.healthydiet.adapters;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.diet.CalorieGoalFragment;

import com.jalrorex.healthydiet.activities.NewMainActivity;
import com.jalrorex.healthydiet.helpers.FoodItemListener;
import com.jalrorex.healthydiet.helpers.ThumbnailClickListener;
import com.jalrorex.healthydiet.prefs.Prefs;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemClickListener implements View.OnClickListener {

    // Selects which screen's click this listener handles
    public final int kind;
    /**
     * A FoodDetailAdapter for kind 0, a RecentFoodAdapterNew for kind 1, and a CalorieGoalFragment
     * otherwise.
     */
    public final Object target;
    /**
     * The row's ViewHolder for kinds 0 and 1, and an AlertDialog otherwise.
     */
    public final Object extra;
    /**
     * Fixed when the listener is built, so it names the row as it was at bind time.
     */
    public final int position;

    public ItemClickListener(final Object target, final Object extra, final int position, final int kind) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                FoodDetailAdapter adapter = (FoodDetailAdapter) this.target;
                RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) this.extra;
                int position = this.position;
                if (holder instanceof FoodDetailAdapter.RecipeViewHolder) {
                    FoodDetailAdapter.RecipeViewHolder imageHolder = (FoodDetailAdapter.RecipeViewHolder) holder;
                    CircleImageView image = imageHolder.recipeImage;
                    // The transition name is set before the callback so a shared-element
                    // transition can match this image.
                    ViewCompat.setTransitionName(image, "name");
                    adapter.dataHelper.onThumbnailClick(view, position, imageHolder.recipeImage);
                } else if (adapter.foods.get(position).getCustomFood() == null) {
                    FoodItemListener foodItemListener = adapter.clickCallback;
                    if (foodItemListener != null) {
                        foodItemListener.onImageClick(view, position, null);
                    }
                } else {
                    ThumbnailClickListener thumbnailClickListener = adapter.dataHelper;
                    if (thumbnailClickListener != null) {
                        thumbnailClickListener.onThumbnailClick(view, position, null);
                    }
                }
                return;
            }
            case 1: {
                RecentFoodAdapterNew adapter = (RecentFoodAdapterNew) this.target;
                RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) this.extra;
                int position = this.position;
                // helper must be non-null.
                adapter.helper.onItemClick(view, position, null);
                return;
            }
            default: {
                CalorieGoalFragment fragment = (CalorieGoalFragment) this.target;
                AlertDialog dialog = (AlertDialog) this.extra;
                int position = this.position;
                com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler.logEvent("serving_selected", "oz");
                // The unit is stored as "Oz" whichever position was clicked.
                Prefs.setServingUnit(fragment.requireContext(), "Oz");
                dialog.dismiss();
                Prefs.setDailyProtienGoalValue(fragment.requireContext(), fragment.proteinGrams);
                Prefs.setDailyCarbsGoalValue(fragment.requireContext(), fragment.carbGrams);
                Prefs.setDailyFatGoalValue(fragment.requireContext(), fragment.fatGrams);
                // The stored macros index is always 0, while the intent below carries the clicked
                // position as selected_macros_index.
                Prefs.setMacrosIndex(fragment.requireContext(), 0);
                // Read back from Prefs so the value just saved flows into the intent extra.
                int dailyCalorieValue = Prefs.getDailyCalorieValue(fragment.getActivity());
                Intent intent = new Intent(fragment.getActivity(), NewMainActivity.class);
                intent.putExtra("is_from_signup", true);
                intent.putExtra("slected_goals_cal", dailyCalorieValue);
                intent.putExtra("selected_macros_index", position);
                fragment.startActivity(intent, null);
                // Finishing the host activity keeps Back from returning to this goal screen after
                // the main activity opens.
                fragment.getActivity().finish();
                return;
            }
        }
    }

}
