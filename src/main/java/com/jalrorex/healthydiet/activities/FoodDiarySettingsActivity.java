/*
 * Settings screen with four switches for the food diary: excluding burned calories, showing
 * macros, the water tracker and weight tracking. Each switch is first set from its stored
 * preference and only then given its change listener, and the toolbar becomes the action bar with
 * an up arrow.
 */
package com.jalrorex.healthydiet.activities;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.helpers.ErrorReporter;
import com.jalrorex.healthydiet.prefs.Prefs;
import base.BaseActivity;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import ui.listeners.DispatchingClickListener;

public class FoodDiarySettingsActivity extends BaseActivity {

    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so that view inflation for this screen passes
        // through its interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.food_diary_settings);
        ErrorReporter.installUncaughtHandler(this);
        SwitchCompat excludeBurnedSwitch = (SwitchCompat) findViewById(R.id.exclude_burned_switch);
        SwitchCompat showMacrosSwitch = (SwitchCompat) findViewById(R.id.show_macros_switch);
        SwitchCompat showWaterTrackerSwitch = (SwitchCompat) findViewById(R.id.water_tracker_switch);
        SwitchCompat showWeightSwitch = (SwitchCompat) findViewById(R.id.weight_switch);
        // Macros and weight read raw easyprefs keys, with macros off and weight on when the key
        // has never been stored; the other two switches go through the app's Prefs helpers.
        showMacrosSwitch.setChecked(com.pixplicity.easyprefs.library.Prefs.getBoolean("show_macros", false));
        excludeBurnedSwitch.setChecked(Prefs.getIsExcludeBurnedKCAL(getApplicationContext()));
        showWaterTrackerSwitch.setChecked(Prefs.isShowWaterTracker(getApplicationContext()));
        showWeightSwitch.setChecked(com.pixplicity.easyprefs.library.Prefs.getBoolean("show_weight", true));
        // Listeners are attached only after the initial setChecked calls, because setChecked on a
        // switch that already has a listener reports the change, which would fire these listeners
        // on screen load.
        excludeBurnedSwitch.setOnCheckedChangeListener(new BurnedKcalToggleListener(this));
        showMacrosSwitch.setOnCheckedChangeListener(com.jalrorex.healthydiet.activities.MacrosToggleListener.INSTANCE);
        showWaterTrackerSwitch.setOnCheckedChangeListener(new WaterTrackerToggleListener(this));
        showWeightSwitch.setOnCheckedChangeListener(com.jalrorex.healthydiet.activities.WeightToggleListener.INSTANCE);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Food Diary Settings");
        toolbar.setTitleTextColor(Color.WHITE);
        // The toolbar must be installed before getSupportActionBar is called, since that call
        // otherwise has no action bar to return.
        getDelegate().setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new DispatchingClickListener(this, 13));
    }

}
