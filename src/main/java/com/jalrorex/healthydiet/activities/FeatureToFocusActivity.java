/*
 * Shows a menu screen whose three buttons open the meal-planning, diet-tracking or
 * calorie-counting detail screen. None of the handlers finishes this activity, so it stays under
 * the screen it launched and back returns to it.
 */
package com.jalrorex.healthydiet.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class FeatureToFocusActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feature_to_focus);
        MyExceptionHandler.applyException(this);
        findViewById(R.id.activate_meal_planning).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh intent is used here, so no extras from the incoming intent reach the
                // meal-planning screen.
                startActivity(new Intent(getApplicationContext(), MealPlannerDetailActivity.class));
            }
        });
        findViewById(R.id.diet_tracker).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), DietTrackerDetailActivity.class));
            }
        });
        findViewById(R.id.calorie_counting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other two buttons, this one reuses the launching intent, so its
                // extras travel on to the calorie-counting screen. The intent object itself is
                // retargeted, so later reads of getIntent() here see the new class.
                Intent i=getIntent();
                i.setClass(getApplicationContext(), CalorieCounterTrackingDetailActivity.class);
                startActivity(i);
            }
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

}
