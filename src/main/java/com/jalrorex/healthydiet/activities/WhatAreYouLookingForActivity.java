/*
 * Shows a list of goals from LookingForAdapter, records which rows the user has toggled, and saves
 * them as one text string when Proceed is tapped. Row taps go through the adapter's click listener
 * into selectedItemArray. The Proceed handler turns that list into text with getPurpose, stores it
 * under "purpose", logs it as an analytics event and sets the new-version flag in the app's own
 * preferences. It then opens MedicalConditionActivity when AppLocaleHandler.isIndian is true and
 * WeightGoalActivity otherwise, reusing the incoming intent with is_fresh set.
 */
package com.jalrorex.healthydiet.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.adapters.LookingForAdapter;
import com.jalrorex.healthydiet.adapters.SelectCuisineTypeRecyclerViewAdapter;
import com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;
import com.jalrorex.healthydiet.utils.AppLocaleHandler;
import com.pixplicity.easyprefs.library.Prefs;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

public class WhatAreYouLookingForActivity extends AppCompatActivity {

    /**
     * Adapter positions that are currently selected, in the order they were tapped; the tap
     * handler toggles them, so each position appears at most once.
     */
    private List<Integer> selectedItemArray = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.what_are_you_looking_for);
        getWindow().setStatusBarColor(getResources().getColor(R.color.white));
        MyExceptionHandler.applyException(this);
        RecyclerView recyclerView = findViewById(R.id.purpose_recyclerview);
        setUpRecyclerView(recyclerView, this);
        LookingForAdapter adapter = new LookingForAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setClickListener(new SelectCuisineTypeRecyclerViewAdapter.ClickListener() {
            @Override
            public void clickItem(int pos) {
                // The first tap adds a position and the second removes it. Boxing with
                // Integer.valueOf makes remove delete by value: remove(int) would treat pos as an
                // index, so with [3] selected, tapping 3 would try to remove index 3.
                if (!selectedItemArray.contains(pos)) {
                    selectedItemArray.add(pos);
                } else {
                    selectedItemArray.remove(Integer.valueOf(pos));
                }
            }
        });

        findViewById(R.id.proceed).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing selected, only a toast is shown and the screen stays open.
                if (selectedItemArray.size() > 0) {
                    String purpose = getPurpose(selectedItemArray);
                    // This Prefs is the easyprefs library; the fully qualified Prefs below is the
                    // app's own class, which has the same simple name.
                    Prefs.putString("purpose", purpose);
                    FireBaseAnalyticsHandler.logEvent("intrests", purpose);
                    com.jalrorex.healthydiet.prefs.Prefs.setIsNewVersion(getApplicationContext(), true);
                    AppLocaleHandler.isIndian(getApplicationContext());
                    if (AppLocaleHandler.isIndian(getApplicationContext())) {
                        // Reusing getIntent carries the extras this screen was started with on to
                        // the next screen, and finish takes this screen off the back stack.
                        Intent intent = getIntent();
                        intent.setClass(getApplicationContext(), MedicalConditionActivity.class);
                        intent.putExtra("is_fresh",true);
                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent = getIntent();
                        intent.setClass(getApplicationContext(), WeightGoalActivity.class);
                        intent.putExtra("is_fresh",true);
                        startActivity(intent);
                        finish();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Please select at least one item", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Appends a fixed label for each selected position in list order. Positions outside 0 to 4 add
     * nothing, and an empty list gives "". Every label except position 0's starts with a space, so
     * [0, 3] gives "Diet Plans Count Calories".
     */
    private String getPurpose(List<Integer> selectedItemArray) {
        String purpose = "";
        for (int i = 0; i < selectedItemArray.size(); i++) {
            Integer integer = selectedItemArray.get(i);
            if (integer == 0) {
                purpose += "Diet Plans";
            }
            if (integer == 1) {
                purpose += " Medical Issues";
            }
            if (integer == 2) {
                purpose += " Dietitain Guidance";
            }
            if (integer == 3) {
                purpose += " Count Calories";
            }
            if (integer == 4) {
                purpose += " Intermittent Fasting";
            }
        }
        return purpose;
    }

    /**
     * Sets up a vertical list whose divider decoration overrides onDraw with nothing, so no
     * divider line is painted.
     */
    public void setUpRecyclerView(RecyclerView recyclerView, Context context) {
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL) {
            @Override
            public void onDraw(Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            }
        });
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump intercept view inflation for this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
