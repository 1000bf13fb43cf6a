/*
 * Shows the micro-nutrient goal screen: onCreate inflates the layout, binds the recycler view and
 * wires the toolbar's up button. The list content is produced in onResume, so it is rebuilt every
 * time the screen returns to the foreground.
 */
package com.jalrorex.healthydiet.activities;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.helpers.ErrorReporter;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import ui.listeners.MultiClickListener;

public class SetNutritionGoalActivity extends AppCompatActivity {
    public static final int INITIAL_GOAL_INDEX = 0;
    public RecyclerView nutrientRecyclerView;

    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(ViewPumpContextWrapper.Companion.wrap(context));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nutrition_goal_activity);
        ErrorReporter.installUncaughtHandler(this);
        nutrientRecyclerView = (RecyclerView)findViewById(R.id.micro_nutrient_recyclerview);
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        toolbar.setTitle("Micro-Nutrients Goal");
        toolbar.setTitleTextColor(0xFFFFFFFF);
        getDelegate().setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new MultiClickListener(this, 17));

    }

    @Override
    public void onResume() {
        super.onResume();
        // NutritionGoalListCallable runs on the IO scheduler, off the main thread. Its result is
        // delivered to NutritionGoalAction on the main thread, where views may be touched.
        Observable.fromCallable(new NutritionGoalListCallable(SetNutritionGoalActivity.this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new NutritionGoalAction(this));
    }

}
