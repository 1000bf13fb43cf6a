/*
 * Lists every recipe of the current diet plan in a two-column grid and opens a recipe's details or
 * the filter screen. onCreate registers the activity as the presenter's view and requests the
 * recipes. The presenter answers through allRecipesOfDietPlan, which replaces the list and
 * rebuilds the adapter; the other presenter callbacks do nothing here. Both outgoing navigations
 * reuse the launching intent, so its extras travel on.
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

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.adapters.SwapRecipeAdapter;
import com.jalrorex.healthydiet.helpers.ClickListener;
import com.jalrorex.healthydiet.helpers.DividerItemDecoration;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;
import com.jalrorex.healthydiet.model.Hits;
import com.jalrorex.healthydiet.model.RecipeHits;
import com.jalrorex.healthydiet.presentar.KetoDietPlanPreseneter;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SwapRecipeActivity extends AppCompatActivity implements ClickListener, KetoDietPlanPreseneter.MainPresenterView {
    @Inject
    public KetoDietPlanPreseneter mKetoDietPlanPreseneter;
    private RecyclerView mRecyclerViewAllRecipe;
    private List<RecipeHits> mListOfRecipes = new ArrayList<>();
    /**
     * Labels seen by removeDuplicates; kept across calls, so a later call also drops labels seen
     * earlier.
     */
    private List<String> mListofRecipeNames = new ArrayList<>();
    private Toolbar mToolbar;
    private GridLayoutManager gridLayoutManager;

    private LifecycleRegistry mLifecycleRegistry = new LifecycleRegistry(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so the inflated layout uses the green style.
        setTheme(R.style.AppThemeGreen);
        MyExceptionHandler.applyException(this);
        getWindow().setStatusBarColor(getResources().getColor(R.color.green));
        setContentView(R.layout.swap_another_recipe_activity);
        setToolbar();
        mRecyclerViewAllRecipe = findViewById(R.id.all_recipe_recycler_view);
        setUpRecyclerView(mRecyclerViewAllRecipe, this);


        mKetoDietPlanPreseneter.setMainPresenterView(this);
        mKetoDietPlanPreseneter.getAllRecipesOfDietPlan();

        findViewById(R.id.find_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getIntent returns this activity's own intent, so is_diet_plan stays on it and
                // also rides along on later navigations from this screen.
                Intent intent = getIntent();
                intent.setClass(SwapRecipeActivity.this, FilterScreenActivity.class);
                intent.putExtra("is_diet_plan", true);
                startActivity(intent);
            }
        });
    }

    /**
     * Keeps the first recipe for each label and drops later ones with the same label, e.g. labels
     * [A, B, A] give [A, B].
     */
    private List<RecipeHits> removeDuplicates(List<RecipeHits> mListOfRecipes) {
        List<RecipeHits> listOfRecipesWithoutDuplicates = new ArrayList<>();
        for (int i = 0; i < mListOfRecipes.size(); i++) {
            if (!mListofRecipeNames.contains(mListOfRecipes.get(i).recipe.label)) {
                mListofRecipeNames.add(mListOfRecipes.get(i).recipe.label);
                listOfRecipesWithoutDuplicates.add(mListOfRecipes.get(i));
            }
        }
        return listOfRecipesWithoutDuplicates;
    }

    private void setToolbar() {
        mToolbar = findViewById(R.id.toolbar);
        mToolbar.setTitle(getResources().getString(R.string.all_recipes));
        mToolbar.setTitleTextColor(Color.WHITE);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.green));
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(view -> finish());
    }

    public void setUpRecyclerView(RecyclerView recyclerView, Context context) {
        recyclerView.setHasFixedSize(false);
        int spanCount = 2;
        gridLayoutManager = new GridLayoutManager(this, spanCount);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(context, 1));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base));
    }

    @Override
    public void showProgress(boolean show) {

    }

    @Override
    public void onSuccess(String msg, List<RecipeHits> recipeHitsList) {

    }

    @Override
    public void onFailed(String msg) {

    }

    @Override
    public void recipesAccordingToDay(List<RecipeHits> listOfSavedData, String dayOfTheWeek) {

    }

    @Override
    public void savedRecipes(String tag, List<RecipeHits> listOfRecipe) {

    }

    @Override
    public void listFetched(List<Hits> mListOfRecipesOnCategoryFetched) {

    }

    @Override
    public void deletedData(String msg) {

    }

    /**
     * The only presenter callback this screen acts on; the list is replaced, not merged.
     */
    @Override
    public void allRecipesOfDietPlan(List<RecipeHits> listOfRecipes) {
        mListOfRecipes = listOfRecipes;
        updateAdapter();
    }

    /**
     * The adapter gets the same list that itemClicked indexes, so click positions map to list
     * entries.
     */
    private void updateAdapter() {
        SwapRecipeAdapter swapRecipeAdapter = new SwapRecipeAdapter(this, mListOfRecipes);
        swapRecipeAdapter.setClickListener(this);
        mRecyclerViewAllRecipe.setAdapter(swapRecipeAdapter);
    }

    @Override
    public void itemClicked(View view, int position, ImageView largeImage) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("recipe", mListOfRecipes.get(position).getRecipe());
        bundle.putSerializable("hits", mListOfRecipes.get(position));
        bundle.putBoolean("is_pro_recipe", false);
        // Carries the launching intent's tag forward.
        bundle.putString("tag", getIntent().getStringExtra("tag"));
        String transitionName = ViewCompat.getTransitionName(largeImage);
        bundle.putString("Image_name", transitionName);
        Intent intent = getIntent();
        intent.setClass(getApplicationContext(), RecipeDetailForIdentifierActivity.class);
        intent.putExtras(bundle);
        startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(SwapRecipeActivity.this, largeImage, transitionName).toBundle());
    }
}
