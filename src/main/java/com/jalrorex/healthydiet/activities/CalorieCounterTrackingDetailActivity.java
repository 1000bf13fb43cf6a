/*
 * Builds a static benefits screen: a list filled from a string array, a blue status bar and
 * toolbar, and a button that passes the incoming intent, extras included, on to the goals info
 * screen.
 */
package com.jalrorex.healthydiet.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.adapters.SimpleAdapterWhatToDo;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.Arrays;

/**
 * Info screen of the calorie-counting focus that FeatureToFocusActivity opens: lists what
 * counting calories does and continues, with the incoming intent, to GoalsInfoActivity.
 */
public class CalorieCounterTrackingDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.diet_tracker_detail);
        MyExceptionHandler.applyException(this);
        // The status bar gets the same blue_1 colour the toolbar gets below, so the top of the
        // screen reads as one band.
        getWindow().setStatusBarColor(getResources().getColor(R.color.blue_1));

        RecyclerView recyclerView = findViewById(R.id.benefit_recyclerview);
        // Each entry of reach_to_goal_array becomes one row; Arrays.asList wraps the array as a
        // fixed-size list.
        recyclerView.setAdapter(new SimpleAdapterWhatToDo(
                Arrays.asList(getResources().getStringArray(R.array.reach_to_goal_array))));

        Toolbar toolbar = findViewById(R.id.toolbar);
        // The title is cleared, so the bar carries only the up arrow on blue.
        toolbar.setTitle("");
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setBackgroundColor(getResources().getColor(R.color.blue_1));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(view -> finish());

        findViewById(R.id.activate_upper).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The received intent is retargeted rather than copied. Whatever extras this
                // screen was started with travel on to GoalsInfoActivity, and this screen's own
                // getIntent now names that class too.
                Intent intent = getIntent();
                intent.setClass(getApplicationContext(), GoalsInfoActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // ViewPump wrapping is applied before any inflation, as on the about screen.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
