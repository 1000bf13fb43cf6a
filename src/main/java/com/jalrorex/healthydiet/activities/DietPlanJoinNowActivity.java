/*
 * Shows the user's daily calorie goal and a carb/protein/fat split as percentages, grams and a pie
 * chart, then commits that plan when the join button is pressed. onCreate reads the meal plan
 * index and macros index from the intent or stored preferences, uses them to choose the info list
 * and toolbar title, and calls updateMacros, which fills the gram fields that the join handler
 * later saves. For a fresh user the join button opens a serving-unit dialog and records today's
 * weight through insertProfileData. Otherwise the goals are written to preferences and the main
 * screen is opened. The view fields must be looked up before updateMacros runs, since it writes
 * straight into them.
 */
package com.jalrorex.healthydiet.activities;

import androidx.appcompat.app.AppCompatActivity;
import com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.dao.MeasurementDao;
import measurement.BodyMeasurement;
import app.chart.MacrosPreset;
import com.intrusoft.scatter.ChartData;
import com.intrusoft.scatter.PieChart;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.adapters.HtmlTextAdapter;
import com.jalrorex.healthydiet.helpers.ErrorReporter;
import com.jalrorex.healthydiet.prefs.Prefs;
import com.jalrorex.healthydiet.utils.ServiceLocator;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

public class DietPlanJoinNowActivity extends AppCompatActivity {

    /**
     * Found in onCreate before the first updateMacros call, which sets their text; calling
     * updateMacros earlier would dereference null views.
     */
    public TextView caloriesText;
    public TextView carbsText;
    public TextView proteinText;
    public TextView fatText;
    /**
     * Receives a fresh list of three slices on every updateMacros call.
     */
    public PieChart pieChart;


    /**
     * The gram fields hold the result of the last updateMacros call and are what the join button
     * stores as daily goals. macrosIndex picks the macro preset and title, and mealPlanIndex picks
     * the info list and is saved as meal_plan_index.
     */
    public int carbGrams, proteinGrams, fatGrams, macrosIndex, mealPlanIndex;

    /**
     * Passed as the last argument to both serving-dialog button listeners.
     */
    public static final int DEFAULT_VALUE = 0;


    public MeasurementDao repository;


    @Override
    public void attachBaseContext(Context newBase) {
        // Wrapping the base context with ViewPump lets its interceptors act on every view this
        // activity inflates.
        super.attachBaseContext(ViewPumpContextWrapper.Companion.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.diet_plan_join_now);
        ErrorReporter.installUncaughtHandler(this);
        // The DAO comes from the measurement database built by ServiceLocator for the application
        // context.
        repository = ServiceLocator.getNewMeasurementDatabase(getApplicationContext()).measurementDao();
        NumberFormat.getNumberInstance(Locale.getDefault());

        caloriesText = findViewById(R.id.total_kcl);
        getWindow().setStatusBarColor(getResources().getColor(R.color.new_intermi_blue));

        carbsText = findViewById(R.id.total_carbs);
        proteinText = findViewById(R.id.total_protien);
        fatText = findViewById(R.id.total_fat);
        TextView changeItLater = findViewById(R.id.change_it_later);
        // With is_fresh the calorie-goal adjust button is hidden and the change-it-later note
        // shown; otherwise only the note is hidden.
        if (getIntent() != null) {
            if (getIntent().getBooleanExtra("is_fresh", false)) {
                findViewById(R.id.adust_calorie_goal).setVisibility(View.GONE);
                changeItLater.setVisibility(View.VISIBLE);
            } else {
                changeItLater.setVisibility(View.GONE);
            }
        }

        pieChart = findViewById(R.id.pie_chart);

        RecyclerView recyclerView = findViewById(R.id.info_recycler_view);
        String[] infoList = getResources().getStringArray(R.array.reach_to_goal_array);
        // -1 means no meal plan has been stored; an intent marked is_from_macros replaces it with
        // its own selected_macros_index, defaulting to 0.
        mealPlanIndex = com.pixplicity.easyprefs.library.Prefs.getInt("meal_plan_index", -1);

        if (getIntent().getBooleanExtra("is_from_macros", false)) {
            mealPlanIndex = getIntent().getIntExtra("selected_macros_index", 0);
        }
        // Indices not listed here, such as -1 or 5, keep the general reach_to_goal_array loaded
        // above.
        switch (mealPlanIndex) {
            case 0: // balanced
            case 1: // balanced
            case 8: //balanced diet
            case 22: // Mediterrinate
            case 24: // Vegan Diet
                infoList = getResources().getStringArray(R.array.reach_to_goal_array_diet);
                break;
            case 23: //scandinavian diet
            case 2:
                infoList = getResources().getStringArray(R.array.reach_to_goal_array_low_high_protein);

                break;

            case 3:
            case 4:
                infoList = getResources().getStringArray(R.array.reach_to_goal_array_low_carb);

                break;
        }

        List<String> list = Arrays.asList(infoList);
        HtmlTextAdapter htmlTextAdapter = new HtmlTextAdapter(list);
        recyclerView.setAdapter(htmlTextAdapter);
        String kcalUnit = com.jalrorex.healthydiet.utils.CalUtils.getCalUnit(getApplicationContext());
        // The calorie value is converted to the user's display unit only for this label;
        // updateMacros reads the raw stored value for its gram math.
        int kcal = com.jalrorex.healthydiet.utils.CalUtils.getConvertedCalorie(getApplicationContext(), Prefs.getDailyCalorieValue(getApplicationContext()));
        caloriesText.setText(String.valueOf(kcal) + " " + kcalUnit);
        // -1 is the sentinel for "not passed", in which case the stored macros index is used.
        macrosIndex = getIntent().getIntExtra("selected_macros_index", -1);
        if (macrosIndex == -1) {
            macrosIndex = Prefs.getMacrosIndex(getApplicationContext());
        }


        // With custom macros enabled, updateMacros displays these custom values as they are.
        if (Prefs.getIsCustomMacrosEnabled(getApplicationContext())) {
            int carbVal = Prefs.getCustomCarbValue(getApplicationContext());
            int proVal = Prefs.getCustomProteinValue(getApplicationContext());
            int fatVal = Prefs.getCustomFatValue(getApplicationContext());
            updateMacros(carbVal, proVal, fatVal);
        } else {
            // Any index other than 0, 2, 3, 4 or 5 takes its split from the preset of macrosIndex,
            // or the balanced 50/20/30 split when that index has no preset.
            if (macrosIndex == 0) {
                updateMacros(50, 20, 30);
            } else if (macrosIndex == 2) {
                updateMacros(25, 45, 30);
            } else if (macrosIndex == 3) {
                updateMacros(30, 25, 45);
            } else if (macrosIndex == 4) {
                updateMacros(15, 30, 55);
            } else if (macrosIndex == 5) {
                updateMacros(5, 15, 80);
            } else {
                updateMacros(50, 20, 30);
            }
        }


        // Both branches read is_fresh again from the intent at click time, so the fresh path never
        // writes the goal preferences here.
        findViewById(R.id.join_now).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isFresh = getIntent().getBooleanExtra("is_fresh", false);
                if (isFresh) {
                    showSelectedServingDialog();
                } else {
                    // These grams are the ones updateMacros computed from the stored calorie value
                    // and the chosen split.
                    Prefs.setDailyProtienGoalValue(getApplicationContext(), proteinGrams);
                    Prefs.setDailyCarbsGoalValue(getApplicationContext(), carbGrams);
                    Prefs.setDailyFatGoalValue(getApplicationContext(), fatGrams);
                    int kcalNum = Prefs.getDailyCalorieValue(getApplicationContext());
                    com.pixplicity.easyprefs.library.Prefs.putInt("daily_calorie", kcalNum);
                    Prefs.setMacrosIndex(getApplicationContext(), mealPlanIndex);
                    Prefs.setMacrosIndex(getApplicationContext(), macrosIndex);
                    com.pixplicity.easyprefs.library.Prefs.putString("diet_focus", null);
                    // Tracking type is switched to Meal only when the caller asked for meal
                    // planning; otherwise the stored value is left as it was.
                    if (getIntent().getBooleanExtra("is_meal_planning_enabled", false)) {
                        com.pixplicity.easyprefs.library.Prefs.putString("tracking_type", "Meal");
                    }


                    boolean isFromPl = getIntent().getBooleanExtra("is_from_pl", false);
                    com.pixplicity.easyprefs.library.Prefs.putBoolean("is_net_carb_enabled", false);
                    com.pixplicity.easyprefs.library.Prefs.putInt("meal_plan_index", mealPlanIndex);

                    Intent intent;
                    if (!com.pixplicity.easyprefs.library.Prefs.getBoolean("is_fresh_user", false)) {
                        intent = new Intent(getApplicationContext(), NewMainActivity.class);
                    } else {
                        intent = new Intent(getApplicationContext(), NewMainActivity.class);

                    }

                    // The calorie goal and macros index go along to the main screen together with
                    // the origin flags.
                    intent.putExtra("slected_goals_cal", kcalNum);
                    intent.putExtra("selected_macros_index", macrosIndex);
                    intent.putExtra("is_from_pl", isFromPl);
                    intent.putExtra("is_fresh", isFresh);

                    intent.putExtra("is_from_food_detail", true);
                    startActivity(intent);
                    // Finishing removes this screen from the back stack, so Back from the main
                    // screen does not return to it.
                    finish();
                }
            }
        });

        Toolbar toolbar = findViewById(R.id.toolbar);

        // The daily-goal string is the default title; the switch below replaces it only for the
        // listed macros indices.
        String tittle = getResources().getString(R.string.your_daily_goal);
        toolbar.setTitle(tittle);
        toolbar.setBackgroundColor(getResources().getColor(R.color.new_intermi_blue));

        switch (macrosIndex) {
            case 0: {
                tittle = "Balanced Diet";
                break;
            }
            case 1: {
                tittle = "Balanced Diet";
                break;
            }
            case 2: {
                tittle = "High Protein Diet";
                break;
            }
            case 22: {
                tittle = "Mediterranean Diet";
                break;
            }
            case 24: {
                tittle = "Vegan Diet";
                break;
            }
            case 25: {
                tittle = "Low Carb Diet";
                break;
            }
            case 23: {
                tittle = "Scandinavian Diet";
                break;
            }
            case 3: {
                tittle = "Keto Easy Diet";
                break;
            }
            case 5: {
                tittle = "Keto Strict Diet";
                break;
            }
            case 4: {
                tittle = "Keto Medium Diet";
                break;
            }

            case 26: {
                tittle = "Balanced Diet";
                break;
            }

        }

        // The diet name is applied only when a meal plan index is known; with -1 the toolbar keeps
        // the daily-goal title set above.
        if (tittle != null && mealPlanIndex != -1) {
            toolbar.setTitle(tittle);
        }

        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        // setSupportActionBar has just installed the toolbar, so the support action bar is present
        // for the up arrow.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        findViewById(R.id.adust_calorie_goal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), GoalsInfoActivity.class);
                intent.putExtra("is_fresh", "false");
                startActivity(intent);
            }
        });

        // For maintain_weight there is no calorie goal to adjust, so the button is hidden;
        // onCreateOptionsMenu uses the same test to drop the edit menu.
        if(Prefs.getWeightLossType(getApplicationContext()).equals("maintain_weight")){
            findViewById(R.id.adust_calorie_goal).setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if(!Prefs.getWeightLossType(getApplicationContext()).equals("maintain_weight")) {
            MenuInflater inflater = getMenuInflater();
            inflater.inflate(R.menu.edit_goal_menu, menu);
        }
        // Returning true shows the menu, which stays empty when the edit menu was not inflated.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_edit_goal) {
            boolean isFresh = getIntent().getBooleanExtra("is_fresh", false);
            FireBaseAnalyticsHandler.logEvent("edit_goal_clicked", "");
            Intent intent = new Intent(getApplicationContext(), GoalsInfoActivity.class);
            // is_fresh is forwarded only when true, so GoalsInfoActivity sees no extra for
            // returning users.
            if (getIntent() != null && isFresh) {
                intent.putExtra("is_fresh", isFresh);
            }
            startActivity(intent);

            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * The parameters are percentages of the daily calories, not grams; they are used only when
     * custom macros are enabled or the index has no preset.
     */
    public void updateMacros(int carb, int protein, int fat) {

        // Without custom macros, the percentages shown come from the preset of the selected
        // macros index, when that index has one.
        MacrosPreset macrosPreset = com.jalrorex.healthydiet.widget.MacrosHandler.getMacrosPreset(macrosIndex);
        if (!Prefs.getIsCustomMacrosEnabled(getApplicationContext()) && macrosPreset != null) {
            carb = macrosPreset.carbPercent;
            protein = macrosPreset.proteinPercent;
            fat = macrosPreset.fatPercent;
        }


        int kcal = Prefs.getDailyCalorieValue(getApplicationContext());
        // Integer math truncates at each step. With 2000 kcal and a 50/20/30 split: 1000, 400 and
        // 600 kcal, then 250 g carbs, 100 g protein and 600/9 = 66 g fat.
        int carbSg = (kcal * carb) / 100;
        int proteinSg = ((kcal * (protein)) / 100);
        int fatSg = (kcal * (fat)) / 100;

        // Grams use 4 kcal per gram for carbs and protein and 9 for fat, each truncated by integer
        // division.
        carbGrams = carbSg / 4;
        proteinGrams = proteinSg / 4;
        fatGrams = fatSg / 9;

        // Labels read as percent then grams, for example 50%(250g).
        carbsText.setText(String.valueOf(carb) + "%(" + carbGrams + "g)");
        proteinText.setText(String.valueOf(protein) + "%" + "(" + proteinGrams + "g)");
        fatText.setText(String.valueOf(fat) + "%" + "(" + fatGrams + "g)");

        ArrayList<ChartData> macroSliceArrayList = new ArrayList<ChartData>();

        // Slices are sized by the percentages, so the chart proportions match the split even when
        // the grams round down.
        ChartData carbSlice = new ChartData("Carb", carb, Color.BLACK, getResources().getColor(R.color.bg_gray));
        ChartData proteinSlice = new ChartData("Protein", protein, Color.BLACK, getResources().getColor(R.color.gray_300));
        ChartData fatSlice = new ChartData("Fat", fat, Color.BLACK, getResources().getColor(R.color.gray_600));

        macroSliceArrayList.add(carbSlice);
        macroSliceArrayList.add(proteinSlice);
        macroSliceArrayList.add(fatSlice);
        pieChart.setChartData(macroSliceArrayList);

    }


    /**
     * Builds a dialog from the select_serving_unit layout, wires its two buttons to listeners that
     * receive this activity, the dialog and the current macros index, shows it, then saves today's
     * weight.
     */
    private void showSelectedServingDialog() {

        int selectedMacros = macrosIndex;
        FireBaseAnalyticsHandler.logEvent("go_to_home_clicked", "");

        android.app.AlertDialog.Builder dialogBuilder = new android.app.AlertDialog.Builder(this);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.select_serving_unit, null);

        Button q1Yes = view.findViewById(R.id.delete);

        Button q1No = view.findViewById(R.id.no);


        // Non-cancelable, so Back or a tap outside cannot dismiss it and the user has to use one
        // of the two buttons.
        dialogBuilder.setCancelable(false);
        dialogBuilder.setView(view);

        android.app.AlertDialog alertDialog = dialogBuilder.create();

        q1Yes.setOnClickListener(new DialogActionClickListener(this, alertDialog, selectedMacros, DEFAULT_VALUE));
        q1No.setOnClickListener(new ItemClickHandler(this, alertDialog, selectedMacros, DEFAULT_VALUE));

        alertDialog.show();


        // Runs right after show, without waiting for a button, so the weight record is written
        // whichever button is chosen.
        insertProfileData();

    }

    /**
     * Records the current weight from preferences as a Weight measurement dated today, inserting
     * it off the main thread.
     */
    private void insertProfileData() {

        BodyMeasurement measurementsDto = new BodyMeasurement();
        // Pattern gives a day-month-year string with two-digit day and month, in the default
        // locale.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
        Date date = new Date();
        measurementsDto.setDate(dateFormat.format(date));
        measurementsDto.setTag("Weight");
        measurementsDto.setUnit(Prefs.getMeasureUnit(getApplicationContext()));
        measurementsDto.setValue(Prefs.getCurretWeightValue(getApplicationContext()));

        // The insert runs on the io scheduler; success and error are both handled by empty
        // actions, so the screen neither waits for nor reports the result.
        Observable.fromCallable(new InsertBodyMeasurementCallable(this, measurementsDto)).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Actions.empty(), Actions.empty());
    }


}
