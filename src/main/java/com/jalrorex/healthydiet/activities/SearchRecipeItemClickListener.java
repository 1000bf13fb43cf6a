/*
 * Opens the recipe detail screen for a tapped search result. The tap shows recipeHelper. A
 * Callable on the io scheduler then converts the RecipeHitsForFragment at that position into Hits
 * and RecipeResponseNew objects packed in a Bundle. On the main thread, the helper is hidden and
 * the activity's own intent is retargeted to RecipeDetailNewActivity and started with the bundle
 * added.
 */
package com.jalrorex.healthydiet.activities;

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

import rx.functions.Action1;

public class SearchRecipeItemClickListener implements RecipeClickListener
{
    public final SearchRecipeActivity activity;
    public final List recipes;

    public SearchRecipeItemClickListener(SearchRecipeActivity activity, List recipes)
    {
        this.activity = activity;
        this.recipes = recipes;
    }

    @Override
    public void onItemClick(View view, int position, ImageView view1)
    {
        // The recipes list must hold RecipeHitsForFragment objects at every tappable position, or
        // this cast throws ClassCastException.
        RecipeHitsForFragment hits = (RecipeHitsForFragment) recipes.get(position);
        this.activity.recipeHelper.show(this.activity);
        rx.Observable.fromCallable(new Callable() {
            @Override
            public Object call() throws Exception
            {
                SearchRecipeActivity parent = activity;
                RecipeHitsForFragment hitFragment = hits;
                Objects.requireNonNull(parent);
                Bundle bundle = new Bundle();
                com.google.gson.Gson gson = new com.google.gson.Gson();
                // Gson round trips convert between model types by JSON field name: the whole
                // wrapper becomes Hits, and its recipe becomes RecipeResponseNew. JSON fields with
                // no matching field in the target class are ignored.
                String hitJson = gson.toJson(hitFragment);
                RecipeResponseNew responseNew = gson.fromJson(gson.toJson(hitFragment.getRecipe()), RecipeResponseNew.class);
                Hits new_hit = gson.fromJson(hitJson, Hits.class);
                bundle.putSerializable("recipe", responseNew);
                bundle.putSerializable("hits", new_hit);
                bundle.putBoolean("is_pro_recipe", false);
                // getStringExtra returns null when the launch intent has no tag, and that null is
                // stored as is.
                bundle.putString("tag", parent.getIntent().getStringExtra("tag"));
                return bundle;
            }
        })
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o)
                    {
                        Bundle bundle = (Bundle) o;
                        SearchRecipeItemClickListener.this.activity.recipeHelper.hide();
                        // Reusing the launch intent carries its existing extras into the detail
                        // screen alongside the bundle.
                        Intent intent = SearchRecipeItemClickListener.this.activity.getIntent();
                        intent.setClass(SearchRecipeItemClickListener.this.activity.getApplicationContext(), RecipeDetailNewActivity.class);
                        intent.putExtras(bundle);
                        SearchRecipeItemClickListener.this.activity.startActivity(intent);
                    }
                });
    }
}
