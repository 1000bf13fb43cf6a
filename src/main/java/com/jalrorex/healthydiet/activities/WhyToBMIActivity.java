/*
 * Intro screen shown before setup. Its one button writes a batch of first-run preferences, logs
 * analytics events, stores the install date and opens SetUpActivity with fresh-setup extras, then
 * finishes itself. Wrapping the base context with ViewPump sends view inflation through its
 * interceptors, and reportFullyDrawn marks the screen as drawn on every resume.
 */
package com.jalrorex.healthydiet.activities;

import com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.helpers.ErrorReporter;
import com.jalrorex.healthydiet.prefs.Prefs;
import com.jalrorex.healthydiet.setup.SetUpActivity;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import base.BaseActivity;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class WhyToBMIActivity extends BaseActivity {

    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(ViewPumpContextWrapper.Companion.wrap(context));
    }

    @Override
    public void onResume() {
        super.onResume();
        reportFullyDrawn();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(getResources().getColor(R.color.white));
        setContentView(R.layout.why_to_bmi_activity);

        ErrorReporter.installUncaughtHandler(this);

        findViewById(R.id.calculate_bmi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String val = Locale.getDefault().getLanguage();
                System.out.println("lang is "+val);
                // First-run flags and defaults before the setup flow starts
                com.pixplicity.easyprefs.library.Prefs.putBoolean("is_fresh_user", true);
                com.pixplicity.easyprefs.library.Prefs.putBoolean("is_fresh_user_new", true);
                com.pixplicity.easyprefs.library.Prefs.putBoolean("is_fresh_user_for_recent", true);
                com.pixplicity.easyprefs.library.Prefs.putBoolean("is_fresh_user_for_fat_secret", true);
                com.pixplicity.easyprefs.library.Prefs.putBoolean("remove_meal_planner", true);
                com.pixplicity.easyprefs.library.Prefs.putBoolean("hide_burned_calories", true);
                com.pixplicity.easyprefs.library.Prefs.putBoolean("old_alarm_cancelled", true);
                com.pixplicity.easyprefs.library.Prefs.putString("nation", "United States");
                com.pixplicity.easyprefs.library.Prefs.putBoolean("remove_steps_timelines", true);
                com.pixplicity.easyprefs.library.Prefs.putBoolean("show_first_food_add", true);
                com.pixplicity.easyprefs.library.Prefs.putBoolean("show_weight_desc", true);
                // Two Prefs classes are in use here: the fully qualified easyprefs one for plain
                // keys, and the imported app helper, which also takes a Context.
                Prefs.setIsExculdeBurnedKCAL(getApplicationContext(), false);
                // On API level 33 or higher this extra event is logged in addition to the general
                // one below, so those devices log both.
                if (Build.VERSION.SDK_INT >= 33) {
                    FireBaseAnalyticsHandler.logEvent("start_clicked_version_13", "");
                }
                FireBaseAnalyticsHandler.logEvent("start_clicked", "");
                // The install date is stored as dd-MM-yyyy text, so any reader must parse it with
                // the same pattern.
                com.pixplicity.easyprefs.library.Prefs.putString("install_date", new SimpleDateFormat("dd-MM-yyyy").format(new Date()));
                Prefs.setIsNewVersion(getApplicationContext(), true);

                Intent intent = new Intent(WhyToBMIActivity.this, SetUpActivity.class);
                intent.putExtra("is_fresh", true);
                intent.putExtra("is_from_setup", true);
                WhyToBMIActivity.this.startActivity(intent);
                // Finishing removes this screen from the back stack, so pressing back in setup
                // does not return here.
                WhyToBMIActivity.this.finish();
            }
        });
    }
}
