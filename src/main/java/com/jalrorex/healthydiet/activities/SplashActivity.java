package com.jalrorex.healthydiet.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.jalrorex.healthydiet.prefs.Prefs;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class SplashActivity extends AppCompatActivity {
    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(ViewPumpContextWrapper.Companion.wrap(context));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        androidx.core.splashscreen.d_2 splashScreen = new androidx.core.splashscreen.c_2(this);
        splashScreen.a();
        super.onCreate(savedInstanceState);
        splashScreen.b(new androidx.core.splashscreen.e_2() {
            @Override
            public boolean b() {
                return false;
            }
        });
        // A stored calorie value of 0 counts as no goal chosen.
        int SELECTED_GOAL_INDEX = 0;


        // Only a nonzero calorie value plus the goal-selected flag opens the main screen; every
        // other case goes to WhyToBMIActivity. Each branch finishes, so Back skips this screen.
        int selectedCalories = Prefs.getDailyCalorieValue(getApplicationContext());
        if (selectedCalories != SELECTED_GOAL_INDEX) {
            if (!Prefs.getIsDailyCalorieGoalSelected(getApplicationContext())) {
                Intent pieChartInt = new Intent(SplashActivity.this, WhyToBMIActivity.class);
                startActivity(pieChartInt);
                finish();
            } else {
                Intent profileIntent = new Intent(SplashActivity.this, NewMainActivity.class);
                // The receiving screen must read this exact key string.
                profileIntent.putExtra("slected_goals_cal", selectedCalories);
                startActivity(profileIntent);
                finish();
            }

        } else {
            Intent pieChartInt = new Intent(SplashActivity.this, WhyToBMIActivity.class);
            startActivity(pieChartInt);
            finish();
        }
    }
}
