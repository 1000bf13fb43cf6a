/*
 * Opens the recipe detail screen for a tapped favorite, packing the chosen list entry into the
 * intent extras.
 */
package com.jalrorex.healthydiet.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.jalrorex.healthydiet.helpers.RecipeClickListener;
import com.jalrorex.healthydiet.model.Hits;

import java.io.Serializable;
import java.util.List;

public class FavoriteRecipeClickListener implements RecipeClickListener {
    public final FavoriteRecipeActivity activity;
    public final List<Hits> recipes;

    public FavoriteRecipeClickListener(FavoriteRecipeActivity favoriteRecipeActivity, List<Hits> list) {
        this.activity = favoriteRecipeActivity;
        this.recipes = list;
    }

    @Override
    public void onItemClick(View view, int position, ImageView imageView) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("recipe", this.recipes.get(position).getRecipe());
        bundle.putSerializable("hits", (Serializable) this.recipes.get(position));
        bundle.putBoolean("is_pro_recipe", false);
        // The tag is copied from the intent that started this activity.
        bundle.putString("tag", this.activity.getIntent().getStringExtra("tag"));
        // The activity's own launch intent is reused and retargeted, so its existing extras travel
        // to the detail screen along with the new bundle.
        Intent intent = this.activity.getIntent();
        intent.setClass(this.activity.getApplicationContext(), RecipeDetailNewActivity.class);
        intent.putExtras(bundle);
        this.activity.startActivity(intent);
    }
}
