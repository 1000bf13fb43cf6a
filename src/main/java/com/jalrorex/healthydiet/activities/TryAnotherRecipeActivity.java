/*
 * Shows a two-column grid of recipes that arrive as a JSON string, and opens the detail screen
 * with a shared-element transition when one is tapped. onCreate builds the toolbar and the
 * RecyclerView, parses the "recipes" extra into mListOfRecipes, and only then creates the adapter
 * with that list. The activity registers itself as the adapter's click listener, so itemClicked
 * indexes into the same list the adapter was built from.
 */
package com.jalrorex.healthydiet.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.LifecycleRegistry;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.adapters.TryAnotherRecipeAdapter;
import com.jalrorex.healthydiet.helpers.ClickListener;
import com.jalrorex.healthydiet.helpers.DividerItemDecoration;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;
import com.jalrorex.healthydiet.model.Hits;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ALL")
public class TryAnotherRecipeActivity extends AppCompatActivity implements ClickListener {
    private LifecycleRegistry mLifecycleRegistry = new LifecycleRegistry(this);
    private Toolbar mToolbar;
    private GridLayoutManager gridLayoutManager;
    private RecyclerView mRecyclerViewAllRecipe;
    /**
     * Replaced in onCreate by the parsed list. itemClicked relies on adapter positions matching
     * this list's indices.
     */
    private List<Hits> mListOfRecipes = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.AppThemeGreen);
        MyExceptionHandler.applyException(this);
        getWindow().setStatusBarColor(getResources().getColor(R.color.green));
        setContentView(R.layout.try_another_recipe_activity);

        setToolbar();

        mRecyclerViewAllRecipe = (RecyclerView) findViewById(R.id.all_recipe_recycler_view);
        setUpRecyclerView(mRecyclerViewAllRecipe, this);

        String mRecipeGsonMealPlanTitle = getIntent().getStringExtra("recipes");
        // A TypeToken is needed because List<Hits> loses its element type at runtime; without it,
        // Gson would not know to build Hits objects.
        Type listType = new TypeToken<List<Hits>>() {}.getType();
        mListOfRecipes = new Gson().fromJson(mRecipeGsonMealPlanTitle, listType);

        updateAdapter();
    }

    private void setToolbar() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setTitle(getResources().getString(R.string.all_recipes));
        mToolbar.setTitleTextColor(Color.WHITE);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.green));
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Tapping the up arrow just finishes the activity.
        mToolbar.setNavigationOnClickListener(view -> finish());
    }


    /**
     * Configures layout only. The adapter is attached later in updateAdapter, once the list has
     * been parsed.
     */
    public void setUpRecyclerView(RecyclerView mRecyclerView, Context mContext) {
        mRecyclerView.setHasFixedSize(false);
        // Two recipe cells per row.
        gridLayoutManager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(
                mContext, 1));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    private void updateAdapter() {
        TryAnotherRecipeAdapter adapter = new TryAnotherRecipeAdapter(this, mListOfRecipes);
        adapter.setClickListener(this);
        mRecyclerViewAllRecipe.setAdapter(adapter);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void itemClicked(View view, int position, ImageView imageView) {
        // The bundle carries both the recipe and its enclosing Hits entry, marks it as not a pro
        // recipe, and forwards the caller's "tag". It also sends the image's transition name so
        // the detail screen can match the shared element.
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("recipe", mListOfRecipes.get(position).getRecipe());
        mBundle.putSerializable("hits", mListOfRecipes.get(position));
        mBundle.putBoolean("is_pro_recipe", false);
        mBundle.putString("tag", getIntent().getStringExtra("tag"));
        mBundle.putString("Image_name", ViewCompat.getTransitionName(imageView));
        // Reusing the incoming intent keeps its original extras, including the "recipes" JSON,
        // alongside the new bundle.
        Intent intent = getIntent();
        intent.setClass(getApplicationContext(),RecipeDetailNewActivity.class);
        intent.putExtras(mBundle);
        // The shared-element animation uses the tapped image and its transition name, the same
        // name sent as "Image_name".
        startActivity(intent,ActivityOptionsCompat.makeSceneTransitionAnimation(
                this,
                imageView,
                ViewCompat.getTransitionName(imageView)
        ).toBundle());
    }
}
