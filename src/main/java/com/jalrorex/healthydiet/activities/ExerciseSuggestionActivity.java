/*
 * Builds a portrait suggestions screen. It sets up a titled toolbar whose up arrow acts as back,
 * and a vertical RecyclerView with ExerciseDividerDecoration and the default item animator.
 */
package com.jalrorex.healthydiet.activities;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.helpers.ErrorReporter;
import com.jalrorex.healthydiet.helpers.RecipeClickListener;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class ExerciseSuggestionActivity extends BaseActivity implements RecipeClickListener{

    public static final int DEFAULT_CODE = 0;
    public Toolbar toolbar;


    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(ViewPumpContextWrapper.Companion.wrap(base));
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.get_suggestions_activity);
        ErrorReporter.installUncaughtHandler(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getResources().getString(R.string.check_suggestion));
        // The toolbar takes its background from the protien_color resource instead of the theme.
        toolbar.setBackgroundColor(getResources().getColor(R.color.protien_color));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getResources().getStringArray(R.array.exercise_array);
        RecyclerView recipeRecyclerView = (RecyclerView) findViewById(R.id.workout_recycler_view);
        recipeRecyclerView.setHasFixedSize(false);
        // The 1 here is LinearLayoutManager.VERTICAL, and false keeps items in normal order
        // instead of reversed.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, 1 , false);
        recipeRecyclerView.setLayoutManager(layoutManager);
        recipeRecyclerView.addItemDecoration(new ExerciseDividerDecoration(this, this, 1));
        recipeRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The toolbar's navigation icon behaves like the system back button.
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    @Override
    public void onItemClick(View view, int position, ImageView favImageView) {

    }
}
