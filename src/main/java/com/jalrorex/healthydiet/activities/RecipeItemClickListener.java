/*
 * Opens the recipe detail screen when a recipe in the list is tapped. It first shows the
 * activity's progress helper. It then converts the tapped RecipeHitsForFragment into the
 * RecipeResponseNew and Hits types by a Gson round trip on an I/O thread. Finally, on the main
 * thread, it hides the helper and starts RecipeDetailNewActivity with the resulting bundle.
 */
package com.jalrorex.healthydiet.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.jalrorex.healthydiet.helpers.RecipeClickListener;
import com.jalrorex.healthydiet.model.Hits;
import com.jalrorex.healthydiet.model.RecipeHitsForFragment;
import com.jalrorex.healthydiet.model.RecipeResponseNew;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

public class RecipeItemClickListener implements RecipeClickListener {
    public final NewRecipeActivity activity;
    public final List<RecipeHitsForFragment> recipes;

    public RecipeItemClickListener(NewRecipeActivity newRecipeActivity, List<RecipeHitsForFragment> list) {
        this.activity = newRecipeActivity;
        this.recipes = list;
    }

    @Override
    public void onItemClick(View view, int position, ImageView imageView) {
        // The item is read on the tapping thread before work moves off it; position must be within
        // recipes.
        final RecipeHitsForFragment recipeHitsForFragment = this.recipes.get(position);
        NewRecipeActivity newRecipeActivity = this.activity;
        newRecipeActivity.helper.show(newRecipeActivity);
        // Builds the detail bundle off the main thread, then opens the recipe detail screen.
        rx.Observable.fromCallable(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                Activity activity = RecipeItemClickListener.this.activity;
                RecipeHitsForFragment recipe = recipeHitsForFragment;
                Objects.requireNonNull(activity);
                Bundle bundle = new Bundle();
                com.google.gson.Gson gson = new com.google.gson.Gson();
                // Serializing to JSON and parsing back copies the data into the detail screen's
                // model types, matched by field name.
                String json = gson.toJson(recipe);
                // Only the inner recipe is parsed as RecipeResponseNew, while the whole entry
                // becomes Hits.
                RecipeResponseNew recipeResponseNew = gson.fromJson(gson.toJson(recipe.getRecipe()), RecipeResponseNew.class);
                Hits hits = gson.fromJson(json, Hits.class);
                bundle.putSerializable("recipe", recipeResponseNew);
                bundle.putSerializable("hits", hits);
                bundle.putBoolean("is_pro_recipe", false);
                bundle.putString("tag", activity.getIntent().getStringExtra("tag"));
                return bundle;
            }
        }).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.functions.Action1() {
            @Override
            public void call(Object obj) {
                Bundle bundle = (Bundle) obj;
                // Hides the progress helper that was shown before the conversion started.
                RecipeItemClickListener.this.activity.helper.hide();
                // Reuses this activity's launch intent, so its extras go along with the bundle.
                Intent intent = RecipeItemClickListener.this.activity.getIntent();
                intent.setClass(RecipeItemClickListener.this.activity.getApplicationContext(), RecipeDetailNewActivity.class);
                intent.putExtras(bundle);
                RecipeItemClickListener.this.activity.startActivity(intent);
            }
        });
    }
}
