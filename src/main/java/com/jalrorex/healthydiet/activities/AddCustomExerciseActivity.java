/*
 * Shows a portrait form for adding a custom exercise by name and calories per hour, with the hint
 * naming the user's energy unit. onCreate builds a FoodPresenter over the app database, registers
 * this activity as its view, and hands the add button to ActionClickListener. When the presenter
 * later calls onActionDone, a confirmation snackbar appears. The snackbar root and the presenter
 * view must both be set before any click can lead to that callback.
 */
package com.jalrorex.healthydiet.activities;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.helpers.ErrorReporter;
import com.jalrorex.healthydiet.helpers.SnackbarHelper;
import com.jalrorex.healthydiet.presentar.FoodPresenter;
import com.jalrorex.healthydiet.utils.ServiceLocator;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import ui.listeners.DispatchingClickListener;
import ui.listeners.MultiClickListener;

import java.util.List;

public class AddCustomExerciseActivity extends AppCompatActivity implements FoodPresenter.FoodView {
    public static final int DEFAULT_VALUE = 0;
    public FoodPresenter presenter;
    public EditText activityNameInput;
    public EditText calorieInput;

    public SnackbarHelper snackbarHelper;
    public Toolbar toolbar;

    @Override
    public void attachBaseContext(Context newBase) {
        // Wrapping the base context with ViewPump lets its interceptors act on every view this
        // activity inflates, so it has to happen here, before onCreate calls setContentView.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_custom_exercise);

        ErrorReporter.installUncaughtHandler(this);

        snackbarHelper = new SnackbarHelper();
        presenter = new FoodPresenter(ServiceLocator.getAppDatabase(getApplicationContext()));
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        getWindow().setStatusBarColor(getResources().getColor(R.color.cfast_orange));

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setBackgroundColor(getResources().getColor(R.color.cfast_orange));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new DispatchingClickListener(this, 2));

        String calorieUnit = com.jalrorex.healthydiet.utils.CalUtils.getCalUnit(getApplicationContext());

        // Without this assignment the presenter would have no view to call onActionDone on.
        presenter.view = this;
        // showSnackbar in onActionDone relies on this root layout, which exists only after
        // setContentView.
        snackbarHelper.rootLayout = (CoordinatorLayout) findViewById(R.id.coordinate_layout);

        activityNameInput = findViewById(R.id.activity_name);
        calorieInput = findViewById(R.id.calorie_per_hour);
        calorieInput.setHint(calorieUnit + " Per Hours");

        findViewById(R.id.add_custom_activity).setOnClickListener(new ActionClickListener(this, calorieUnit, DEFAULT_VALUE));

        findViewById(R.id.browse_calorie).setOnClickListener(new MultiClickListener(this, 1));
    }

    @Override
    public void onActionDone(int action) {
        // The action code is ignored, so every completed action shows the same added message.
        snackbarHelper.showSnackbar(getString(R.string.custom_excercise_added), getString(R.string.ok));
    }

    @Override
    public void showFoods(List foodResponse) {

    }

}
