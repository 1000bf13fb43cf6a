/*
 * Lists the user's bookmarked recipes in a two-column grid. onCreate builds the toolbar and
 * RecyclerView and shows a progress indicator. It then asks the HitsDao for hits matching the
 * "favorite" query and hands the results to a FavoriteRecipeObserver that is given this activity.
 */
package com.jalrorex.healthydiet.activities;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.helpers.ErrorReporter;
import com.jalrorex.healthydiet.helpers.ListDividerDecoration;
import com.jalrorex.healthydiet.utils.ProgressBarHandler;
import com.jalrorex.healthydiet.utils.ServiceLocator;
import app.dao.HitsDao;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class FavoriteRecipeActivity extends BaseActivity {

    public static final int DEFAULT_CODE = 0;
    public Toolbar toolbar;
    /**
     * Fetched from the app database in onCreate; the bookmark query runs through it.
     */
    public HitsDao favoritesViewModel;
    public RecyclerView recipeRecyclerView;
    public LinearLayout placeHolderLayout;
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(ViewPumpContextWrapper.Companion.wrap(base));
    }

    /**
     * Progress indicator for the bookmark load, created in onCreate before it is first shown.
     */
    public ProgressBarHandler bookmarkManager;
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.favorite_activity);
        ErrorReporter.installUncaughtHandler(this);
        bookmarkManager = new ProgressBarHandler();
        favoritesViewModel = ServiceLocator.getAppDatabase(getApplicationContext()).getHitsDao();
        getWindow().setStatusBarColor(getResources().getColor(R.color.green_dark));
        placeHolderLayout = (LinearLayout) findViewById(R.id.place_holder_layout);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("My Bookmarked Recipes");
        String tag = getIntent().getStringExtra("tag");
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setBackgroundColor(getResources().getColor(R.color.green_dark));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        recipeRecyclerView = (RecyclerView) findViewById(R.id.all_recipe_recycler_view);
        recipeRecyclerView.setHasFixedSize(false);
        // Two columns per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this,2);
        recipeRecyclerView.setLayoutManager(layoutManager);
        recipeRecyclerView.addItemDecoration(new ListDividerDecoration(this, 1));
        recipeRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The indicator is shown before the query is observed, so it is already visible when
        // results start to arrive.
        bookmarkManager.show(this);
        // This activity is passed both as the lifecycle owner and to the observer itself.
        favoritesViewModel
                .getHitsByQuery("favorite")
                .observe(this, new FavoriteRecipeObserver(this));
    }
}
