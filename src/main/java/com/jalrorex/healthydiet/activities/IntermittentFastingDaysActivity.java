/*
 * Lets the user choose which week days to fast. The cap comes from the "meal_plan_index" extra: 6
 * allows 1 day, 7 allows 2, 20 allows 3 and 21 allows 4. Any other value leaves the cap at 0, so
 * no day can be added. Taps toggle a day in mDaysSelected and in the adapter's highlight. Activate
 * opens a confirm dialog; confirming saves the day set, clears the diet-plan-created flag, stores
 * today's date as the fasting start and opens the goal info screen.
 */
package com.jalrorex.healthydiet.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.adapters.IntermittentFastingDaysAdapter;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;
import com.jalrorex.healthydiet.prefs.Prefs;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class IntermittentFastingDaysActivity extends AppCompatActivity {
    /**
     * Keyed by day name from week_days_array, so a day can appear only once.
     */
    private Set<String> mDaysSelected = new HashSet<>();
    private String mFirstSelectedDay = "";
    // maximum number of fasting days that may be selected
    private int count = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.intermittent_fasting_day_layout);
        MyExceptionHandler.applyException(this);
        getWindow().setStatusBarColor(getResources().getColor(R.color.blue_dark_new));

        final String[] daysArray = getResources().getStringArray(R.array.week_days_array);

        ListView weekDaysListView = (ListView) findViewById(R.id.days_listview);
        int intExtra = getIntent().getIntExtra("meal_plan_index", 0);
        // The two if chains are independent, but they test different values, so at most one
        // assignment runs.
        if (intExtra == 6) {
            count = 1;
        } else if (intExtra == 7) {
            count = 2;
        }
        if (intExtra == 20) {
            count = 3;
        } else if (intExtra == 21) {
            count = 4;
        }

        // The adapter gets its own copy of the same string array, so a list position maps to the
        // same day in daysArray.
        final IntermittentFastingDaysAdapter weekDaysGridViewAdapter = new IntermittentFastingDaysAdapter(IntermittentFastingDaysActivity.this, getResources().getStringArray(R.array.week_days_array));
        weekDaysListView.setAdapter(weekDaysGridViewAdapter);


        weekDaysListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {

                final String day = daysArray[position];
                // A new day is added only while under the cap. Example: with count 2 and two days
                // already chosen, tapping a third day does nothing, but tapping a chosen day still
                // removes it.
                if (!mDaysSelected.contains(day) && mDaysSelected.size() < count) {
                    mDaysSelected.add(day);
                    // The same adapter call is made on both add and remove, which keeps the
                    // highlight in step with mDaysSelected.
                    weekDaysGridViewAdapter.setIndexArray(position);
                } else if (mDaysSelected.contains(day)) {
                    mDaysSelected.remove(day);
                    weekDaysGridViewAdapter.setIndexArray(position);
                }
            }
        });

        findViewById(R.id.activate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                raiseDialogForChangePlan();
            }
        });
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    private void raiseDialogForChangePlan() {
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        View title = inflater.inflate(R.layout.intermittent_fasting_dialog, null);
        Button delete = (Button) title.findViewById(R.id.delete);
        Button btnNo = (Button) title.findViewById(R.id.no);
        alertDialog.setView(title);
        final AlertDialog dialog = alertDialog.create();
        delete.setOnClickListener(v -> {
            // No minimum is checked, so fewer days than the cap, or none at all, can be saved.
            Prefs.setDaysList(getApplicationContext(), mDaysSelected);
            Prefs.setIsDietPlanCreated(getApplicationContext(), false);
            // Today's date in the device's default time zone, formatted as year-month-day, for
            // example 2024-03-05 style.
            Prefs.setFastingDate(getApplicationContext(), new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
            startActivity(new Intent(getApplicationContext(), IntermittentFastingGoalInfoActivity.class));
            // Finishing here takes this screen off the back stack, so pressing back from the goal
            // screen does not return to day selection.
            finish();
            dialog.dismiss();
        });
        btnNo.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    @Override
    protected void attachBaseContext(Context newBase) {

        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));

    }
}
