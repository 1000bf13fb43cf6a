/*
 * Decodes one workout from the intent's JSON with Gson and wraps it in a one-element list that
 * both the row adapter and the presenter receive. The presenter is built on the main-thread
 * scheduler with the app database and its steps DAO, and the add button passes it that list. The
 * activity also implements the presenter's view callback workoutSaved, which shows a toast and
 * closes the screen.
 */
package com.jalrorex.healthydiet.activities;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.adapters.WorkoutSuggestionsRecyclerViewAdapter;
import com.jalrorex.healthydiet.db.AppDatabase;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;
import com.jalrorex.healthydiet.model.WorkoutModelForChallenge;
import com.jalrorex.healthydiet.presentar.WorkoutDetailPresenter;
import com.jalrorex.healthydiet.utils.ServiceLocator;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.Collections;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

/**
 * One workout of a workout type list (the "workout" extra, as JSON): its length and calories per
 * hour, a how-to link, and a button that adds it to today's workouts.
 */
public class WorkoutDetailActivity extends AppCompatActivity implements WorkoutDetailPresenter.WorkoutDetailView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.workout_plan_detail_activity);
        MyExceptionHandler.applyException(this);
        // The extra must hold the workout's JSON; without it Gson returns null and the toolbar
        // title line throws.
        WorkoutModelForChallenge workout = new Gson().fromJson(getIntent().getStringExtra("workout"),
                WorkoutModelForChallenge.class);
        // Immutable single-item list, shared by the adapter and the tracker request.
        List<WorkoutModelForChallenge> workouts = Collections.singletonList(workout);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(workout.getName());
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The up arrow only finishes; it returns no result.
        toolbar.setNavigationOnClickListener(view -> finish());
        ((TextView) findViewById(R.id.level)).setText(com.jalrorex.healthydiet.utils.CalUtils.getConvertedCalorie(this, workout.getCaloriePerHour()) + " "
                + com.jalrorex.healthydiet.utils.CalUtils.getCalUnit(this) + " / hour");

        RecyclerView recyclerView = findViewById(R.id.suggestion_workout_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new WorkoutSuggestionsRecyclerViewAdapter(this, workouts));

        AppDatabase appDatabase = ServiceLocator.getAppDatabase(this);
        WorkoutDetailPresenter presenter = new WorkoutDetailPresenter(AndroidSchedulers.mainThread(),
                appDatabase, appDatabase.stepsDao());
        findViewById(R.id.add_to_tracker).setOnClickListener(view -> {
            presenter.addWorkoutToDailyTracker(workouts);
            // Called directly after the request returns, not from a presenter callback, so the
            // toast and finish do not wait on anything the presenter runs later.
            workoutSaved();
        });
    }

    @Override
    public void workoutSaved() {
        // Uses the application context, so the toast stays visible after finish closes this
        // activity.
        Toast.makeText(getApplicationContext(), R.string.excercise_added, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // ViewPump wrapping, as in SearchCountryActivity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
