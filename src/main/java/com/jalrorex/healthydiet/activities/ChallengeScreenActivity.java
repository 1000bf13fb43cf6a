/*
 * Builds the challenge list from a bundled JSON file. The file's days are parsed once and repeated
 * in a cycle to fill the requested day count in mDays, then handed to the adapter with today's
 * date. Clicks look up mDays directly by row position.
 */
package com.jalrorex.healthydiet.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.adapters.ChallengeReyclerViewAdapter;
import com.jalrorex.healthydiet.helpers.ClickListener;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;
import com.jalrorex.healthydiet.model.WorkoutChallenge;
import com.jalrorex.healthydiet.model.WorkoutListItem;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A workout challenge of "challenge_type" days (14, 21 or 28): one row per day with that day's
 * workouts, the days of the challenge file repeated in order. A row opens the day's workouts in
 * WorkoutPlanDetailActivity.
 */
public class ChallengeScreenActivity extends AppCompatActivity implements ClickListener {

    /**
     * Holds one entry per challenge day, in row order. The same WorkoutListItem object appears
     * several times when the file has fewer days than the challenge.
     */
    private final List<WorkoutListItem> mDays = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.challenge_screen_activity);
        MyExceptionHandler.applyException(this);
        // Falls back to 14 days when the extra is missing.
        int challengeDays = getIntent().getIntExtra("challenge_type", 14);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.day_challenge, challengeDays));
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(view -> finish());

        WorkoutChallenge challenge;
        // try-with-resources closes the reader after Gson has parsed the whole raw file into a
        // WorkoutChallenge.
        try (InputStreamReader reader = new InputStreamReader(getResources().openRawResource(R.raw.workout_plan_first))) {
            challenge = new Gson().fromJson(reader, WorkoutChallenge.class);
        } catch (IOException e) {
            // A read failure becomes an unchecked exception, so the screen fails to open rather
            // than showing a partial list.
            throw new RuntimeException(e);
        }
        List<WorkoutListItem> challengeDaysList = challenge.getWorkouts();
        for (int i = 0; i < challengeDays; i++) {
            // The modulo cycles through the file's days. With 7 days in the file and a 21-day
            // challenge, i from 0 to 20 maps to days 0 to 6 three times over, so i = 7 gets day 0
            // again.
            mDays.add(challengeDaysList.get(i % challengeDaysList.size()));
        }

        RecyclerView recyclerView = findViewById(R.id.challenge_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Today's date goes in as a yyyy-MM-dd string in the default time zone, along with the day
        // list and its length.
        ChallengeReyclerViewAdapter adapter = new ChallengeReyclerViewAdapter(this,
                new SimpleDateFormat("yyyy-MM-dd").format(new Date()), mDays, challengeDays);
        adapter.setClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void itemClicked(View view, int position, ImageView imageView) {
        Intent intent = new Intent(this, WorkoutPlanDetailActivity.class);
        // The tapped day's workouts are turned back into JSON because the intent carries them as a
        // string under workout_list.
        intent.putExtra("workout_list", new Gson().toJson(mDays.get(position).getWorkouts()));
        startActivity(intent);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
