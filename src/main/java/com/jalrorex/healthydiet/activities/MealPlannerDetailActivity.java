/*
 * Promotes the personalised meal planner. It fills a feature list from a string array resource and
 * offers two join buttons. The upper button opens MealPlanBottomSheet. The lower button opens
 * GoalsInfoActivity with is_from_pl set. The orange toolbar has no title, and its back arrow
 * closes the screen.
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
import com.jalrorex.healthydiet.fragments.MealPlanBottomSheet;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.Arrays;
import java.util.List;

public class MealPlannerDetailActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personalised_meal_planner_detail);
        MyExceptionHandler.applyException(this);
        getWindow().setStatusBarColor(getResources().getColor(R.color.cfast_orange));

        RecyclerView planRecyclerView = findViewById(R.id.benefit_recyclerview);
        String[] items = getResources().getStringArray(R.array.pl_plan_feature_array);
        // Arrays.asList gives a fixed-size list backed by the resource array, which the adapter
        // only reads.
        List<String> whattodoList = Arrays.asList(items);
        SimpleAdapterWhatToDo adapter = new SimpleAdapterWhatToDo(whattodoList);
        planRecyclerView.setAdapter(adapter);

        findViewById(R.id.join_now).setOnClickListener(view -> {
            // A new sheet is created on each tap and shown under an empty tag.
            new MealPlanBottomSheet().show(getSupportFragmentManager(), "");
        });

        findViewById(R.id.join_now_lower).setOnClickListener(view -> {
            Intent intent = new Intent(getApplicationContext(), GoalsInfoActivity.class);
            // The is_from_pl flag tells GoalsInfoActivity that it was reached from this planner
            // screen.
            intent.putExtra("is_from_pl", true);
            startActivity(intent);
        });

        setToolbar();
    }

    private void setToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The title is left empty, so the toolbar shows only the back arrow on the orange
        // background.
        toolbar.setTitle("");
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setBackgroundColor(getResources().getColor(R.color.cfast_orange));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(view -> {
            finish();
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump intercept layout inflation for this screen as
        // well.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
