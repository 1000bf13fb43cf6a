/*
 * Lets the user choose which weekdays use a custom calorie goal, and saves that schedule as an
 * intermittent-fasting plan. The number of days to pick comes from the launching intent. When the
 * screen is opened from home without that extra, the size of the previously saved day set is used
 * instead; that saved set is also handed to FastingDayAdapter. Submit is gated on purchase status
 * and on the adapter holding exactly that many selected days, and only then writes the days, flags
 * and start date to Prefs. A time picker updates the alarm label, a dialog edits the custom goal,
 * and onResume refreshes the goal texts from stored preferences.
 */
package com.jalrorex.healthydiet.activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.adapters.FastingDayAdapter;
import com.jalrorex.healthydiet.fragments.UnlockCustomStatsBottomSheet;
import com.jalrorex.healthydiet.helpers.ErrorReporter;
import com.jalrorex.healthydiet.prefs.Prefs;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SelectFastingDayActivity extends AppCompatActivity {
    public RecyclerView dayRecyclerView;
    public FastingDayAdapter dayAdapter;
    public List<String> weekDayNames = new ArrayList<>();
    /**
     * Default reminder time until the user picks one; only the time picker overwrites it.
     */
    public int selectedHour = 8;
    public int selectedMinute = 30;
    public TextView alarmTimerText, fastingKcalGoalText;
    public static final int INITIAL_DAY_INDEX = 0;
    /**
     * Filled from the "max_day" extra, falling back to the saved day count; submit compares the
     * selection size against it for exact equality.
     */
    public int maxFastingDays = 0;
    /**
     * Days from an earlier saved plan, passed to the adapter together with the week list and the
     * day count.
     */
    public List<String> savedDayNames = new ArrayList<>();
    public TextView fastingDescText;
    public TextView calorieGoalsText;


    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(ViewPumpContextWrapper.Companion.wrap(context));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_fasting_day);
        getWindow().setStatusBarColor(getResources().getColor(R.color.white));
        ErrorReporter.installUncaughtHandler(this);
        alarmTimerText = findViewById(R.id.alarm_timer);
        fastingDescText = findViewById(R.id.fasting_desc);
        fastingKcalGoalText = findViewById(R.id.fasting_kcl_goal);
        calorieGoalsText = findViewById(R.id.calorie_goals_in_selected_days);
        fastingDescText.setText(Html.fromHtml("This plan let's you eats as per daily calorie goal on below <b>non selected days</b> and <b>custom calories goal</b> on <b>selected days</b>, e.g you can schedule your week days with <b>custom daily calorie goals</b>"));

        dayRecyclerView = (RecyclerView) findViewById(R.id.fasting_day_recyclerview);
        dayRecyclerView.setHasFixedSize(false);
        dayRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        dayRecyclerView.addItemDecoration(new FastingDayItemDecoration(SelectFastingDayActivity.this, SelectFastingDayActivity.this, LinearLayoutManager.VERTICAL));
        dayRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Fixed Monday-to-Sunday names handed to the adapter.
        weekDayNames.add("Monday");
        weekDayNames.add("Tuesday");
        weekDayNames.add("Wednesday");
        weekDayNames.add("Thursday");
        weekDayNames.add("Friday");
        weekDayNames.add("Saturday");
        weekDayNames.add("Sunday");
        maxFastingDays = getIntent().getIntExtra("max_day", -1);
        boolean isFromHome = getIntent().getBooleanExtra("is_from_home", false);
        TextView heading = findViewById(R.id.heading);

        if (isFromHome) {
            Set<String> dayList = Prefs.getIsDaysList(getApplicationContext());
            if (dayList != null) {
                savedDayNames.addAll(dayList);
                // The saved set supplies the count only when the intent gave none. An explicit
                // "max_day" wins even if it differs from the saved size; for example, 3 saved days
                // with max_day 2 keeps 2.
                if (maxFastingDays == -1) {
                    maxFastingDays = dayList.size();
                }
            }
        }
        // The heading shows the ratio of other days to selected days out of seven, e.g. 2 selected
        // days gives "05:02". Any other count leaves the layout's heading text unchanged.
        if (maxFastingDays == 1) {
            heading.setText("06:01");
        } else if (maxFastingDays == 2) {
            heading.setText("05:02");
        } else if (maxFastingDays == 3) {
            heading.setText("04:03");
        }
        dayAdapter = new FastingDayAdapter(SelectFastingDayActivity.this, weekDayNames, maxFastingDays, savedDayNames);
        dayRecyclerView.setAdapter(dayAdapter);

        findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Non-purchasers get the unlock bottom sheet instead, and nothing is saved.
                if (Prefs.getIsAppPurchased(getApplicationContext())) {
                    // Requires exactly maxFastingDays selections, not merely at most that many.
                    // For example, with 3 required, picking 2 or 4 days only shows the reminder
                    // toast.
                    if (dayAdapter.selectedDays.size() == maxFastingDays) {
                        // Copied into a new HashSet, so the stored set is detached from the
                        // adapter's live selection and any duplicate names collapse.
                        Set<String> dayList = new HashSet<>(dayAdapter.selectedDays);
                        Prefs.setDaysList(getApplicationContext(), dayList);
                        // Writes happen in this order: the day set, the diet-plan-created flag
                        // cleared, fasting mode switched on, then today's date as the start. The
                        // date is formatted as yyyy-MM-dd in the device's default time zone.
                        Prefs.setIsDietPlanCreated(getApplicationContext(), false);
                        Prefs.setIsIntermittentFasting(getApplicationContext(), true);
                        String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                        Prefs.setFastingDate(getApplicationContext(), date);
                        Toast.makeText(getApplicationContext(), "Fasting Activated", Toast.LENGTH_LONG).show();
                        Intent intent;
                        // Referenced by its fully qualified name because the app's own Prefs
                        // class, already imported here, shares the simple name.
                        boolean isFreshUser = com.pixplicity.easyprefs.library.Prefs.getBoolean("is_fresh_user", false);
                        if (!isFreshUser) {
                            intent = new Intent(getApplicationContext(), NewMainActivity.class);

                        } else {
                            intent = new Intent(getApplicationContext(), NewMainActivity.class);

                        }
                        startActivity(intent);
                        // finish removes this screen from the back stack, so pressing Back from
                        // the main screen does not return here.
                        finish();
                    } else {
                        Toast.makeText(getApplicationContext(), "Please select " + maxFastingDays + " days for fasting", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    UnlockCustomStatsBottomSheet unlockPopup = new UnlockCustomStatsBottomSheet();
                    unlockPopup.show(getSupportFragmentManager(), "");
                }
            }
        });
        findViewById(R.id.time_picker).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog opens at the current time in 12-hour mode, which is what the false
                // argument selects.
                Calendar mcurrentTime = Calendar.getInstance();
                int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                int minute = mcurrentTime.get(Calendar.MINUTE);
                TimePickerDialog mTimePicker;
                mTimePicker = new TimePickerDialog(SelectFastingDayActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour1, int selectedMinute1) {
                        // Values are read from the picker widget rather than from the callback
                        // arguments. The label shows the 24-hour hour unpadded and the minutes
                        // padded, e.g. 7:05 PM becomes "19:05" and 8:30 AM becomes "8:30".
                        selectedHour = timePicker.getHour();
                        selectedMinute = timePicker.getMinute();
                        alarmTimerText.setText("" + selectedHour + ":" + (selectedMinute < 10 ? "0" : "") + selectedMinute);
                    }
                }, hour, minute, false);
                mTimePicker.show();
            }
        });
        findViewById(R.id.edit_custom_goal).setOnClickListener(customCalorieGoalClickListener());
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    /**
     * Returns a listener that builds a fresh dialog on every tap, so each opening starts from a
     * newly inflated layout.
     */
    private View.OnClickListener customCalorieGoalClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(SelectFastingDayActivity.this);
                LayoutInflater inflater = LayoutInflater.from(SelectFastingDayActivity.this);
                // Inflated with no parent because AlertDialog supplies its own container once the
                // view is set; the lint warning about that is suppressed.
                @SuppressLint("InflateParams") View dialogView = inflater.inflate(R.layout.set_custom_fasting_goal, null);
                EditText goalEditText = dialogView.findViewById(R.id.goal_edittext);
                dialogBuilder.setView(dialogView);
                final AlertDialog alertDialog = dialogBuilder.create();
                // The confirm button's handler receives both the goal field and the dialog that
                // contains it.
                dialogView.findViewById(R.id.got_it).setOnClickListener(new CustomCalorieGoalClickListener(SelectFastingDayActivity.this, goalEditText, alertDialog));
                alertDialog.show();
            }
        };

    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume so both texts follow the stored value; 700 is used when
        // "custom_cal_goal" has never been written.
        int customDailyCalGoal = com.pixplicity.easyprefs.library.Prefs.getInt("custom_cal_goal", 700);
        calorieGoalsText.setText(Html.fromHtml("Your <b>daily calorie goal</b> becomes <b>" + customDailyCalGoal + "  calorie</b> on <b>selected days</b> in food diary"));
        fastingKcalGoalText.setText(String.valueOf(customDailyCalGoal));
    }

}
