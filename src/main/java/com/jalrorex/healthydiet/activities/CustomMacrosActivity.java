/*
 * Lets the user set daily carb, protein and fat goals as percentages of the stored daily calorie
 * total, showing each goal in grams and as a ring chart. onCreate fills the three inputs from one
 * of three sources and draws the chart. Text watchers then recompute one macro's gram label on
 * every edit. The create button checks that the percentages add up to 100, then saves them along
 * with the gram goals and several flags. It cancels a reminder alarm and moves on to
 * NewMainActivity. The gram fields are shared state: the update methods write them and the click
 * handler reads them.
 */
package com.jalrorex.healthydiet.activities;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import app.chart.MacrosPreset;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.helpers.ErrorReporter;
import com.jalrorex.healthydiet.prefs.Prefs;
import com.jalrorex.healthydiet.reciever.ReminderReceiver;

import base.BaseActivity;
import com.jalrorex.healthydiet.utils.PieChartHelper;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ui.listeners.DispatchingClickListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class CustomMacrosActivity extends BaseActivity {
    public EditText carbEditText,proteinEditText,fatEditText;
    public TextView proteinTextView, carbsTextView, fatTextView;
    /**
     * Gram goals from the last update call. Each update method overwrites its field in two steps,
     * first with kcal and then with grams, so the value is only meaningful after the method
     * returns.
     */
    public int carbGrams, proteinGrams, fatGrams;
    public PieChart pieChart;
    public static final int DEFAULT_INDEX = 0;


    /**
     * Turns a percentage into kcal and then into grams at 4 kcal per gram, truncating at each
     * division. For example, 50% of 2000 kcal is 1000 kcal, which gives 250 g and the label
     * "50%(250g)".
     */
    public void updateCarbs(int carbVal) {
        carbGrams = (carbVal * Prefs.getDailyCalorieValue(getApplicationContext())/100);
        int totalgram = carbGrams/4;
        carbGrams = totalgram;
        carbsTextView.setText(carbVal+"%("+carbGrams+"g)");
    }

    /**
     * Uses 9 kcal per gram: 30% of 2000 is 600 kcal, which is 66 g.
     */
    public void updateFat(int fatVal) {
        // Multiplies before dividing, so fractional percentages are not lost: 33% of 1850 is
        // 61050/100 = 610 kcal.
        fatGrams = (fatVal * Prefs.getDailyCalorieValue(getApplicationContext())/100);
        int totalgram = fatGrams/9;
        fatGrams = totalgram;
        fatTextView.setText(fatVal+"%("+fatGrams+"g)");


    }

    /**
     * Also uses 4 kcal per gram: 25% of 2000 kcal is 500 kcal, which is 125 g.
     */
    public void updateProtein(int proteinVal) {
        proteinGrams = (proteinVal * Prefs.getDailyCalorieValue(getApplicationContext())/100);
        int totalgram = proteinGrams/4;
        proteinGrams = totalgram;
        proteinTextView.setText(proteinVal+"%("+proteinGrams+"g)");

    }


    /**
     * Computes all three gram goals from a single calorie read, updates the labels, then writes
     * the percentages into the inputs. Writing the inputs fires their text watchers, which run the
     * same formulas through the single-macro methods and arrive at the same values. The click
     * handler relies on this method having set the gram fields before it saves them.
     */
    public void   updateAllMacros(int carb, int proteins, int fats) {
        int calories = Prefs.getDailyCalorieValue(getApplicationContext());
        int   carbs = ((calories * carb)/100);
        int totalgram = carbs/4;
        carbGrams = totalgram;
        int    protein = ((calories * proteins)/100);
        int totalgramProtien = protein/4;
        proteinGrams = totalgramProtien;
        int    fat = ((calories * fats)/100);
        int  totalgramFat = fat/9;
        fatGrams = totalgramFat;

        carbsTextView.setText(carb+"%("+carbGrams+"g)");
        proteinTextView.setText(proteins+"%("+proteinGrams+"g)");
        fatTextView.setText(fats+"%("+fatGrams+"g)");
        carbEditText.setText(String.valueOf(carb));
        proteinEditText.setText(String.valueOf(proteins));
        fatEditText.setText(String.valueOf(fats));


    }

    /**
     * The slices take the raw percentages, and the chart draws each one as a share of their total,
     * so inputs that do not sum to 100 still fill the whole ring. Entries are added to the list
     * returned by PieChartHelper.
     */
    public final void drawPieChart(int carb, int protein, int fat) {
        pieChart.setHoleRadius(80f);
        ArrayList<PieEntry> values = PieChartHelper.setRotationAndNewEntries(pieChart, 0f);
        // LinkedHashMap keeps the insertion order carb, protein, fat, which must match the order
        // of the three colors below, since colors are assigned to slices by position.
        Map<String, Integer> data = new LinkedHashMap<>();
        data.put("Carb", carb);
        data.put("Protein", protein);
        data.put("Fat", fat);
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(Color.parseColor("#17e9bf"));
        colors.add(Color.parseColor("#ffd123"));
        colors.add(Color.parseColor("#ff1e31"));
        for (String type : data.keySet()) {
            values.add(new PieEntry(data.get(type).floatValue(), ""));
        }
        PieDataSet pieDataSet = PieChartHelper.newPieDataSet(values, "", 0f);
        // Slice values, labels and the legend are all hidden, so only the colored ring is shown;
        // invalidate forces a redraw with the new data.
        pieDataSet.setDrawValues(false);
        pieDataSet.setColors(colors);
        PieData pieData = new PieData(pieDataSet);
        pieChart.getLegend().setEnabled(false);
        pieChart.setData(pieData);
        pieChart.invalidate();
    }


    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the base context so views inflated by this activity go through ViewPump's
        // inflation pipeline.
        super.attachBaseContext(ViewPumpContextWrapper.Companion.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.custom_layout_activity);
        ErrorReporter.installUncaughtHandler(this);
        carbsTextView = findViewById(R.id.total_carbs);
        proteinTextView = findViewById(R.id.total_protien);
        fatTextView = findViewById(R.id.total_fat);
         carbEditText = findViewById(R.id.carb_edit_text);
         proteinEditText = findViewById(R.id.protein_edittext);
          fatEditText = findViewById(R.id.fat_edit_text);
        pieChart = findViewById(R.id.pieChart_view);

        // Each watcher acts only in afterTextChanged and updates only its own macro's label; the
        // chart is not redrawn while the user edits.
        carbEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {


                try {
                    // Empty text is skipped. Text that does not parse as an int, such as a value
                    // too large for int, throws NumberFormatException, which is printed and leaves
                    // the label unchanged.
                    if(!carbEditText.getText().toString().equals("")){
                    int carb_val=Integer.parseInt(carbEditText.getText().toString());
                    updateCarbs(carb_val);}
                } catch (NumberFormatException e1) {
                    e1.printStackTrace();
                }
            }

        });

        proteinEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {


                try {
                    if(!proteinEditText.getText().toString().equals("")){
                    int protien_val= Integer.parseInt(proteinEditText.getText().toString());
                    updateProtein(protien_val);}
                } catch (NumberFormatException e1) {
                    e1.printStackTrace();
                }
            }

        });

        fatEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {


                try {
                    if(!fatEditText.getText().toString().equals("")){
                    int fat_val=Integer.parseInt(fatEditText.getText().toString());
                    updateFat(fat_val);}
                } catch (NumberFormatException e1) {
                    e1.printStackTrace();
                }
            }

        });


        // Initial percentages come first from intent extras when is_from_macros is true, with
        // missing extras reading as 0. Next come the saved custom values if custom macros are
        // enabled. Otherwise they come from the preset at the stored index, falling back to
        // DEFAULT_INDEX when that lookup returns null. Setting the inputs fires the watchers,
        // which fill in the gram labels.
        if(getIntent().getBooleanExtra("is_from_macros",false)) {
            int carbPer = getIntent().getIntExtra("carb_p",0);
            int proteinPer = getIntent().getIntExtra("protein_p",0);
            int fatPer = getIntent().getIntExtra("fat_p",0);
            carbEditText.setText(String.valueOf(carbPer));
            proteinEditText.setText(String.valueOf(proteinPer));
            fatEditText.setText(String.valueOf(fatPer));
            drawPieChart(carbPer, proteinPer, fatPer);
        }else {
            if (Prefs.getIsCustomMacrosEnabled(getApplicationContext())) {
                int carbVal=Prefs.getCustomCarbValue(getApplicationContext());
                int proteinVal=Prefs.getCustomProteinValue(getApplicationContext());
                int fatVal=Prefs.getCustomFatValue(getApplicationContext());
                carbEditText.setText(String.valueOf(carbVal));
                proteinEditText.setText(String.valueOf(proteinVal));
                fatEditText.setText(String.valueOf(fatVal));
                drawPieChart(carbVal, proteinVal, fatVal);
            } else {
                int index = Prefs.getMacrosIndex(getApplicationContext());
                MacrosPreset preset = com.jalrorex.healthydiet.widget.MacrosHandler.getMacrosPreset(index);
                if(preset==null){
                    preset=com.jalrorex.healthydiet.widget.MacrosHandler.getMacrosPreset(DEFAULT_INDEX);
                }
                int carbVal= preset.carbPercent;
                int protienVal = preset.proteinPercent;
                int fatVal = preset.fatPercent;
                carbEditText.setText(String.valueOf(carbVal));
                proteinEditText.setText(String.valueOf(protienVal));
                fatEditText.setText(String.valueOf(fatVal));
                drawPieChart(carbVal, protienVal, fatVal);

            }
            // The values these calls return are discarded.
            Prefs.getDailyProteinValue(getApplicationContext());
            Prefs.getDailyCarbsValue(getApplicationContext());
            Prefs.getDailyFatValue(getApplicationContext());
        }

        // When the stored macros index is 6, which is the same value the create handler passes on
        // as selected_macros_index, the inputs and labels are overwritten with the saved custom
        // values, even after intent extras were applied. The chart still shows the values drawn
        // above.
        if(Prefs.getMacrosIndex(getApplicationContext()) == 6){
            updateAllMacros( Prefs.getCustomCarbValue(getApplicationContext()), Prefs.getCustomProteinValue(getApplicationContext()),Prefs.getCustomFatValue(getApplicationContext()));

        }

        findViewById(R.id.create).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Saving requires all three inputs to be non-empty and their sum to be exactly
                    // 100; otherwise a toast explains why and nothing is stored. For example,
                    // 40/30/30 is saved, while 40/30/20 shows the sum message.
                    if (!carbEditText.getText().toString().equals("") && !proteinEditText.getText().toString().equals("") && !fatEditText.getText().toString().equals("")) {
                        int carbPer = Integer.parseInt(carbEditText.getText().toString());
                        int proteinPer =  Integer.parseInt(proteinEditText.getText().toString());
                        int fatPer = Integer.parseInt(fatEditText.getText().toString());
                        if (carbPer + proteinPer + fatPer == 100) {
                            Prefs.setCustomCarbValue(getApplicationContext(), carbPer);
                            Prefs.setCustomProteinValue(getApplicationContext(), proteinPer);
                            Prefs.setCustomFatValue(getApplicationContext(), fatPer);
                            // The three checks run in order, so when values tie the later write
                            // wins. With 40/40/20, the macros index is set to 0 and then to 2. The
                            // fat check writes a different preference, the diet index, so 20/40/40
                            // sets the macros index to 2 and the diet index to 3.
                            if(carbPer>=proteinPer && carbPer >= fatPer){
                                Prefs.setMacrosIndex(getApplicationContext(),0);
                            }
                            if(proteinPer>=carbPer && proteinPer >= fatPer){
                                Prefs.setMacrosIndex(getApplicationContext(),2);
                            }
                            if(fatPer>=carbPer && fatPer >= proteinPer){
                                Prefs.setMacrosDietIndex(getApplicationContext(),3);
                            }

                            Context context = getApplicationContext();
                            Intent reminderIntent = new Intent(context, ReminderReceiver.class);
                            // Builds a PendingIntent for ReminderReceiver with request code 868 so
                            // that cancel removes any alarm registered with an equivalent
                            // PendingIntent. Newer Android versions require FLAG_IMMUTABLE or
                            // FLAG_MUTABLE.
                            PendingIntent pendingReminderIntent = PendingIntent.getBroadcast(context, 868, reminderIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                            alarmManager.cancel(pendingReminderIntent);
                            // Must run before the three goal setters below, because they store the
                            // gram fields that this call computes.
                            updateAllMacros( carbPer, proteinPer, fatPer);
                            Prefs.setDailyProtienGoalValue(getApplicationContext(),proteinGrams);
                            Prefs.setDailyCarbsGoalValue(getApplicationContext(),carbGrams);
                            Prefs.setDailyFatGoalValue(getApplicationContext(),fatGrams);

                            // Enabling custom macros makes the next onCreate without intent extras
                            // load the saved percentages; the intermittent fasting flag is cleared
                            // at the same time.
                            Prefs.setIsCustomMacrosEnabled(getApplicationContext(), true);
                            Prefs.setIsIntermittentFasting(getApplicationContext(), false);
                            int caloire=Prefs.getDailyCalorieValue(getApplicationContext());
                            Intent intent;
                            // Both branches build the same intent.
                            if(!com.pixplicity.easyprefs.library.Prefs.getBoolean("is_fresh_user", false)){
                                intent=new Intent(getApplicationContext(),NewMainActivity.class);
                            }else{
                                intent=new Intent(getApplicationContext(),NewMainActivity.class);
                            }
                            // The next screen receives the daily calorie total and the index 6;
                            // finish removes this screen from the back stack.
                            intent.putExtra("slected_goals_cal",caloire);
                            intent.putExtra("selected_macros_index",6);
                            startActivity(intent);
                            finish();
                        } else {
                            Toast.makeText(getApplicationContext(), "Sum of carb, fat, protein should be 100",Toast.LENGTH_LONG).show();
                        }

                    } else {
                        Toast.makeText(getApplicationContext(), "Please add values",Toast.LENGTH_LONG).show();
                    }
                } catch (NumberFormatException e1) {
                    e1.printStackTrace();
                }

            }
        });
        Toolbar mToolbar = findViewById(R.id.toolbar);
        mToolbar.setTitle("Set Macros Goal");
        mToolbar.setTitleTextColor(Color.WHITE);
        // The toolbar becomes the support action bar through the delegate, and home-as-up shows
        // the navigation icon.
        getDelegate().setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Clicks on the navigation icon go to a DispatchingClickListener built with this activity
        // and the value 8.
        mToolbar.setNavigationOnClickListener(new DispatchingClickListener(this, 8));

    }



}
