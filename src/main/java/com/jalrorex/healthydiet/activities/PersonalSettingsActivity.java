/*
 * Works as a hub screen: each row opens another settings activity, and most rows log an analytics
 * event first. onCreate sets up the toolbar and hides the weight-goal row when the stored goal is
 * "maintain_weight". It then attaches one click listener per row. The calorie-goal row picks its
 * target from the stored macros index, and stored values are read at click time, so they reflect
 * any change made on another screen.
 */
package com.jalrorex.healthydiet.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.helpers.ErrorReporter;
import com.jalrorex.healthydiet.prefs.Prefs;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class PersonalSettingsActivity extends AppCompatActivity {
    public static final int DEFAULT_INDEX=0;
    @Override
    public void attachBaseContext(Context newBase) {
        // Passes the base context through ViewPump so this screen's inflated views go through its
        // interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.Companion.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_settings_activity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Personal Settings");
        toolbar.setTitleTextColor(Color.WHITE);
        getDelegate().setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because the delegate was just given the toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
        ErrorReporter.installUncaughtHandler(this);

        if (Prefs.getWeightLossType(getApplicationContext()).equals("maintain_weight")){
            // A row hidden with GONE still gets its listener below, but it receives no clicks
            // while gone.
            findViewById(R.id.my_weight_loss_goal_settings).setVisibility(View.GONE);
        }

        findViewById(R.id.set_nutrition_goal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike most rows, this one and the meals row log no analytics event.
                Intent intent = new Intent(getApplicationContext(), SetNutritionGoalActivity.class);startActivity(intent);

            }
        });

        findViewById(R.id.my_meals_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(),MyCustomMealsActivity.class);
                startActivity(intent);
            }
        });

        findViewById(R.id.my_calorie_goal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FireBaseAnalyticsHandler.logEvent("ps_my_daily_calorie_goal_clicked", "");
                // An index of 5 opens the custom macros screen, and any other value opens
                // DietPlanJoinNowActivity. Both receive the current index under
                // "selected_macros_index".
                if (Prefs.getMacrosIndex(getApplicationContext()) == 5) {
                    Intent intent = new Intent(getApplicationContext(), CustomMacrosActivity.class);
                    intent.putExtra("selected_macros_index", Prefs.getMacrosIndex(getApplicationContext()));
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getApplicationContext(), DietPlanJoinNowActivity.class);
                    intent.putExtra("selected_macros_index", Prefs.getMacrosIndex(getApplicationContext()));
                    startActivity(intent);
                }
            }
        });

        findViewById(R.id.my_weight_loss_goal_settings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FireBaseAnalyticsHandler.logEvent("ps_my_weight_goal_clicked", "");
                Intent intent = new Intent(getApplicationContext(), GoalsInfoActivity.class);
                // Passes the goal stored at click time, for example "maintain_weight", under
                // "selected_weight_goal".
                intent.putExtra("selected_weight_goal", Prefs.getWeightLossType(getApplicationContext()));
                startActivity(intent);
            }
        });

        findViewById(R.id.my_diet_type).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FireBaseAnalyticsHandler.logEvent("ps_my_diet_type_clicked", "");
                Intent intent = new Intent(getApplicationContext(), MacrosActivity.class);
                startActivity(intent);
            }
        });

        findViewById(R.id.food_diary_settings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FireBaseAnalyticsHandler.logEvent("ps_my_food_diary_clicked", "");
                Intent intent = new Intent(getApplicationContext(), FoodDiarySettingsActivity.class);
                startActivity(intent);
            }
        });

        findViewById(R.id.units_settings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FireBaseAnalyticsHandler.logEvent("ps_units_clicked", "");
                Intent intent = new Intent(getApplicationContext(), UnitsSettings.class);
                startActivity(intent);
            }
        });
    }
}
