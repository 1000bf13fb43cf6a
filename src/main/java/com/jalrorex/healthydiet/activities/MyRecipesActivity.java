/*
 * Shows the user's saved recipes as a vertical list and lets them open one or start creating a new
 * meal. onCreate builds the toolbar and list, attaches this activity to the injected presenter,
 * then asks it to load recipes. The presenter answers through showMeals, which either fills the
 * list or reveals a placeholder. Navigation reuses the activity's own launching Intent and
 * retargets it, so any extras that started this screen are passed on to the next one.
 */
package com.jalrorex.healthydiet.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.helpers.ErrorReporter;
import com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler;
import com.jalrorex.healthydiet.model.meal.Meal;
import com.jalrorex.healthydiet.presentar.MyRecipesPresenter;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.Serializable;
import java.util.List;

import javax.inject.Inject;

import adapters.MyRecipesAdapter;

public class MyRecipesActivity extends AppCompatActivity implements MyRecipesPresenter.MyRecipesView {

    /**
     * Injected before onCreate runs; onCreate calls it right away, so it must be non-null by then.
     */
    @Inject
    public MyRecipesPresenter presenter;
    private Toolbar toolbar;
    private RecyclerView recyclerView;

    private void onBackClicked(View view) {
        finish();
    }

    private void setupToolbar() {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("My Recipes");
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener((view) -> onBackClicked(view));
    }

    /**
     * Vertical LinearLayoutManager list; setHasFixedSize(false) lets the list be re-measured when
     * its content changes.
     */
    public void setupRecyclerView(RecyclerView recyclerView, Context context) {
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // onDraw is overridden with an empty body, so this decoration draws no divider lines.
        recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL) {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {

            }
        });
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void onLoadComplete() {

    }

    @Override
    public void showMeals(List<Meal> meals) {
        // A null or empty list leaves the recycler without an adapter and shows the placeholder
        // layout instead.
        if (meals != null && meals.size() > 0) {
            MyRecipesAdapter mealsAdapter = new MyRecipesAdapter(this,
                    meals);
            mealsAdapter.setOnRecipeClickListener(new MyRecipesAdapter.OnRecipeClickListener() {
                @Override
                public void onRecipeClick(int position) {
                    FireBaseAnalyticsHandler.logEvent("my_recipe_tab_clicked", "");
                    // Retargets the Intent this activity was started with, so its existing extras
                    // travel along with the added "meal" extra.
                    Intent intent = getIntent();
                    intent.setClass(getApplicationContext(), MealsDetailActivity.class);
                    // position indexes the same meals list the adapter was built from; the cast
                    // needs Meal objects to be Serializable to go into the Intent.
                    intent.putExtra("meal", (Serializable) meals.get(position));
                    startActivity(intent);
                }
            });
            recyclerView.setAdapter(mealsAdapter);
        } else {
            findViewById(R.id.place_holder_layout).setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_recipes);
        setupToolbar();
        ErrorReporter.installUncaughtHandler(this);
        presenter.attachView(this);
        // recyclerView must be assigned before loadRecipes, because showMeals sets its adapter
        // when the presenter replies.
        recyclerView = findViewById(R.id.my_meals_recycler_view);
        setupRecyclerView(recyclerView, this);
        presenter.loadRecipes();
        findViewById(R.id.add_food_for_meal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reuses the launching Intent, as the recipe click does, and retargets it to
                // CreateMealActivity.
                Intent intent = getIntent();
                intent.setClass(getApplicationContext(), CreateMealActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
    }
}
