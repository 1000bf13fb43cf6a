/*
 * Routes the app launch based on stored calorie settings. A user with a non-zero daily calorie
 * value whose goal is marked as selected goes to NewMainActivity with that value attached; every
 * other user goes to WhyToBMIActivity. The splash finishes in all three branches, so it never
 * stays on the back stack.
 */
package com.jalrorex.healthydiet.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.splashscreen.SplashScreen;

import com.jalrorex.healthydiet.prefs.Prefs;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class SplashActivity extends AppCompatActivity {
    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(ViewPumpContextWrapper.Companion.wrap(context));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // installSplashScreen has to run before super.onCreate so the androidx splash screen can
        // take over the launch theme.
        SplashScreen splashScreen = SplashScreen.installSplashScreen(this);
        super.onCreate(savedInstanceState);
        splashScreen.setKeepOnScreenCondition(new SplashScreen.KeepOnScreenCondition() {
            @Override
            public boolean shouldKeepOnScreen() {
                // Returning false lets the system splash dismiss as soon as the first frame is
                // ready.
                return false;
            }
        });
        int SELECTED_GOAL_INDEX = 0;


        int selectedCalories = Prefs.getDailyCalorieValue(getApplicationContext());
        // A stored value of 0 is routed the same way as a calorie goal that was never confirmed.
        if (selectedCalories != SELECTED_GOAL_INDEX) {
            if (!Prefs.getIsDailyCalorieGoalSelected(getApplicationContext())) {
                Intent pieChartInt = new Intent(SplashActivity.this, WhyToBMIActivity.class);
                startActivity(pieChartInt);
                finish();
            } else {
                Intent profileIntent = new Intent(SplashActivity.this, NewMainActivity.class);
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
