/*
 * Shows the macronutrient screen. onCreate inflates the layout, runs a MacrosDataLoader callable
 * on the RxJava io scheduler and hands its result to a MacrosDataAction on the Android main
 * thread, so the load stays off the UI thread. The menu icon and the back press close the screen,
 * and a button opens CustomMacrosActivity. The three gram helpers turn a percentage of the stored
 * daily calorie goal into grams using integer arithmetic.
 */
package com.jalrorex.healthydiet.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.helpers.ErrorReporter;
import com.jalrorex.healthydiet.prefs.Prefs;
import base.BaseActivity;
import com.jalrorex.healthydiet.setup.BackPressHandler;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MacrosActivity extends BaseActivity {
    public RecyclerView macrosRecyclerView;

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onBackPressed() {
        BackPressHandler.handle();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.macros_activity);
        ErrorReporter.installUncaughtHandler(this);
        getWindow().setStatusBarColor(getResources().getColor(R.color.blue_dark_new));
        macrosRecyclerView = (RecyclerView) findViewById(R.id.macros_recyclerview);
        // subscribeOn moves the callable onto the io pool, and observeOn returns delivery to the
        // main thread, where views may be touched.
        Observable.fromCallable(new com.jalrorex.healthydiet.activities.MacrosDataLoader(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new com.jalrorex.healthydiet.activities.MacrosDataAction(this));
        findViewById(R.id.ic_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.create_custom_macros).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent customMacrosIntent = new Intent(getApplicationContext(), CustomMacrosActivity.class);
                startActivity(customMacrosIntent);
            }
        });
    }

    public final int proteinGrams(int proteinPer) {
        int calorieGoal = Prefs.getDailyCalorieValue(getApplicationContext());
        // Converts the percentage of the goal into kcal, then uses 4 kcal per gram, truncating at
        // both divisions. For example, a goal of 2000 at 25% gives 500 kcal and 125 g, while 1850
        // at 33% gives 610 kcal (610.5 truncated) and 152 g.
        int protienCal = (calorieGoal * proteinPer) / 100;
        return (protienCal / 4);
    }

    public final int carbGrams(int carbPer) {
        int calorieGoal = Prefs.getDailyCalorieValue(getApplicationContext());
        // Same 4 kcal per gram as protein: a goal of 2000 at 45% gives 900 kcal and 225 g.
        int carbCal = (calorieGoal * carbPer) / 100;
        return (carbCal / 4);
    }

    /**
     * Divides by 9 instead of 4. Example: goal 2000 at 30% gives 600 kcal, which gives 66 g.
     */
    public final int fatGrams(int fatPer) {
        int calorieGoal = Prefs.getDailyCalorieValue(getApplicationContext());
        int fatCal = (calorieGoal * fatPer) / 100;
        return (fatCal / 9);
    }

}
