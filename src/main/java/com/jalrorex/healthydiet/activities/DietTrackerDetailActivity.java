/*
 * Presents a list of benefits for the diet tracker and moves on to GoalsInfoActivity when the user
 * activates it. The list text comes from a string array resource and is shown through
 * SimpleAdapterWhatToDo. The status bar and the toolbar share the blue_1 color.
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
import java.util.List;

public class DietTrackerDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.diet_tracker_detail);
        MyExceptionHandler.applyException(this);
        getWindow().setStatusBarColor(getResources().getColor(R.color.blue_1));

        RecyclerView recyclerView = findViewById(R.id.benefit_recyclerview);

        // Arrays.asList returns a fixed-size list backed by the resource array, so adding or
        // removing items through it throws UnsupportedOperationException.
        List<String> infoList = Arrays.asList(getResources().getStringArray(R.array.reach_to_goal_array_calorie_counting_plus_macros));
        SimpleAdapterWhatToDo adapter = new SimpleAdapterWhatToDo(infoList);
        recyclerView.setAdapter(adapter);

        setToolbar();

        findViewById(R.id.activate_upper).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The starting intent is reused so its extras pass on, and is_diet_tracker=true is
                // added to mark this entry path for GoalsInfoActivity.
                Intent intent = getIntent();
                intent.setClass(getApplicationContext(), GoalsInfoActivity.class);
                intent.putExtra("is_diet_tracker", true);
                startActivity(intent);
            }
        });
    }

    private void setToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        // An empty title leaves the toolbar blank while it still hosts the up arrow, which
        // finishes the activity.
        toolbar.setTitle("");
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setBackgroundColor(getResources().getColor(R.color.blue_1));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(view -> finish());
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
