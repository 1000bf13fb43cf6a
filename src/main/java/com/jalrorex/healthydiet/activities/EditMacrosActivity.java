/*
 * Lets the user split a daily calorie target into carb, protein and fat percentages, showing the
 * gram amount for each as they type and drawing a ring chart of the split. onCreate finds the
 * views, attaches a text watcher to each percentage field that recomputes that macro's label, then
 * seeds the fields from intent extras, stored custom values or a stored preset. Because setting a
 * field's text fires its watcher, seeding also fills the labels. The save button checks purchase
 * status and that the three values sum to 100. It then stores the percentages, cancels the
 * reminder alarm and calls applyMacros so the gram fields are current before they are saved as
 * daily goals.
 */
package com.jalrorex.healthydiet.activities;

import androidx.appcompat.app.AppCompatActivity;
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

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.fragments.PremiumDialogFragment;
import com.jalrorex.healthydiet.prefs.Prefs;
import com.jalrorex.healthydiet.reciever.ReminderReceiver;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.chart.MacrosPreset;
public class EditMacrosActivity extends AppCompatActivity {
    public static final int UNSET = 0;
    public TextView totalCarbsView, totalProteinView, totalFatView;
    public EditText carbEditText, proteinEditText, fatEditText;
    /**
     * The three gram fields hold the amounts most recently computed by the update methods or
     * applyMacros; the save handler reads them right after applyMacros to store the goals.
     */
    public int proteinGrams;
    public int fatGrams;
    public int carbGrams;
    public PieChart pieChart;

    /**
     * Integer arithmetic truncates at each division. For example, 1850 kcal at 45% gives 83250/100
     * = 832, then 832/4 = 208 g.
     */
    public void updateCarbsGoal(int percent) {
        carbGrams = Prefs.getDailyCalorieValue(getApplicationContext()) * percent / 100 / 4;
        totalCarbsView.setText(percent + "%(" + carbGrams + "g)");
    }

    public void updateFatGoal(int percent) {
        // Fat uses a divisor of 9 where carbs and protein use 4. For example, 2000 kcal at 30%
        // gives 600 kcal, and 600/9 = 66 g.
        fatGrams = Prefs.getDailyCalorieValue(getApplicationContext()) * percent / 100 / 9;
        totalFatView.setText(percent + "%" + "(" + fatGrams + "g)");
    }

    /**
     * Uses the same divisor of 4 as carbs. For example, 1800 kcal at 25% gives 450 kcal, and 450/4
     * = 112 g, with the .5 dropped.
     */
    public void updateProteinGoal(int percent) {
        proteinGrams = Prefs.getDailyCalorieValue(getApplicationContext()) * percent / 100 / 4;
        totalProteinView.setText(percent + "%(" + proteinGrams + "g)");
    }

    /**
     * Computes all three gram amounts from a single read of the calorie value, then writes both
     * labels and fields. Setting the fields fires their watchers, which recompute the same
     * numbers, so the labels stay consistent.
     */
    public void applyMacros(int carb, int protein, int fat) {
        int dailyCalorie = Prefs.getDailyCalorieValue(getApplicationContext());
        carbGrams = (dailyCalorie * carb) / 100 / 4;
        proteinGrams = (dailyCalorie * protein) / 100 / 4;
        fatGrams = (dailyCalorie * fat) / 100 / 9;
        totalCarbsView.setText(carb + "%(" + carbGrams + "g)");
        totalProteinView.setText(protein + "%(" + proteinGrams + "g)");
        totalFatView.setText(fat + "%(" + fatGrams + "g)");
        carbEditText.setText(String.valueOf(carb));
        proteinEditText.setText(String.valueOf(protein));
        fatEditText.setText(String.valueOf(fat));
    }


    /**
     * Slice sizes are proportional to the raw values, so inputs that do not sum to 100 still fill
     * the ring. The chart is drawn only from the values chosen in onCreate; later typing changes
     * the labels but not the chart.
     */
    public final void drawPieChart(int carbValue, int proteinValue, int fatValue) {
        pieChart.setHoleRadius(80f);
        pieChart.setTransparentCircleRadius(0f);
        ArrayList<PieEntry> values = new ArrayList<>();
        LinkedHashMap<String,Integer> pieData = new LinkedHashMap<>();
        pieData.put("Carb",carbValue);
        pieData.put("Protein",proteinValue);
        pieData.put("Fat",fatValue);
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(Color.parseColor("#ffd123"));
        colors.add(Color.parseColor("#17e9bf"));
        colors.add(Color.parseColor("#ff1e31"));

        // LinkedHashMap keeps insertion order, so entries come out as carb, protein, fat and match
        // the order of the colors list.
        for (String type : pieData.keySet()) {
            values.add(new PieEntry(pieData.get(type), ""));
        }
        PieDataSet pieDataSet = new PieDataSet(values, "");
        pieDataSet.setSliceSpace(0f);
        pieChart.getLegend().setEnabled(false);
        pieDataSet.setDrawValues(false);
        pieDataSet.setColors(colors);
        PieData pieData1 = new PieData(pieDataSet);
        pieChart.setData(pieData1);
        pieChart.invalidate();
    }


    /**
     * Wraps the base context with ViewPump so that view inflation in this activity passes through
     * that library's interceptors.
     */
    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.Companion.wrap(newBase));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.edit_macros_activity);
        totalCarbsView = findViewById(R.id.total_carbs);
        totalProteinView = findViewById(R.id.total_protien);
        totalFatView = findViewById(R.id.total_fat);
        carbEditText = findViewById(R.id.carb_edit_text);
        proteinEditText = findViewById(R.id.protein_edittext);
        fatEditText = findViewById(R.id.fat_edit_text);
        SwitchCompat netCarbSwitch = findViewById(R.id.net_carb_switch);
        pieChart = findViewById(R.id.pieChart_view);
        // After each edit, an empty field is skipped and keeps its previous label. Text that does
        // not parse as an int throws NumberFormatException, which is caught and printed, and the
        // label is left unchanged.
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
                    if (!carbEditText.getText().toString().equals("")) {
                        int carbInput = Integer.parseInt(carbEditText.getText().toString());
                        updateCarbsGoal(carbInput);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

            }
        });
        // Same rules as the carb watcher, applied to the protein field and label.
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
                    if (!proteinEditText.getText().toString().equals("")) {
                        int proteinInput = Integer.parseInt(proteinEditText.getText().toString());
                        updateProteinGoal(proteinInput);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });
        // Same rules as the carb watcher, applied to the fat field with its divisor of 9.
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
                    if (!fatEditText.getText().toString().equals("")) {
                        int fatInput = Integer.parseInt(fatEditText.getText().toString());
                        updateFatGoal(fatInput);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });
        // Seeding priority is intent extras when is_from_macros is true, then stored custom values
        // if enabled, then the preset at the stored index. A missing extra defaults to 0.
        if (getIntent().getBooleanExtra("is_from_macros", false)) {
            int carbValue = getIntent().getIntExtra("carb_p", 0);
            int proteinValue = getIntent().getIntExtra("protein_p", 0);
            int fatValue = getIntent().getIntExtra("fat_p", 0);
            // These setText calls fire the watchers, which fill the percentage and gram labels
            // without an explicit update call.
            carbEditText.setText(String.valueOf(carbValue));
            proteinEditText.setText(String.valueOf(proteinValue));
            fatEditText.setText(String.valueOf(fatValue));
            drawPieChart(carbValue, proteinValue, fatValue);

        } else {
            if (Prefs.getIsCustomMacrosEnabled(getApplicationContext())) {
                int carbValue = Prefs.getCustomCarbValue(getApplicationContext());
                int proteinValue = Prefs.getCustomProteinValue(getApplicationContext());
                int fatValue = Prefs.getCustomFatValue(getApplicationContext());
                carbEditText.setText(String.valueOf(carbValue));
                proteinEditText.setText(String.valueOf(proteinValue));
                fatEditText.setText(String.valueOf(fatValue));
                drawPieChart(carbValue, proteinValue, fatValue);
            } else {
                // If no preset exists for the stored index, preset 0 is used instead.
                MacrosPreset preset = com.jalrorex.healthydiet.widget.MacrosHandler.getMacrosPreset(Prefs.getMacrosIndex(getApplicationContext()));
                if (preset == null) {
                    preset = com.jalrorex.healthydiet.widget.MacrosHandler.getMacrosPreset(0);
                }
                int carbValue = preset.carbPercent;
                int proteinValue = preset.proteinPercent;
                int fatValue = preset.fatPercent;

                carbEditText.setText(String.valueOf(carbValue));
                proteinEditText.setText(String.valueOf(proteinValue));
                fatEditText.setText(String.valueOf(fatValue));
                drawPieChart(carbValue, proteinValue, fatValue);
            }
            Prefs.getDailyProteinValue(getApplicationContext());
            Prefs.getDailyCarbsValue(getApplicationContext());
            Prefs.getDailyFatValue(getApplicationContext());
        }
        // Index 6 is the value the save handler stores for custom macros. When it is set, the
        // stored custom values are applied over whatever the seeding above chose, including intent
        // extras.
        if (Prefs.getMacrosIndex(getApplicationContext()) == 6) {
            applyMacros(Prefs.getCustomCarbValue(getApplicationContext()), Prefs.getCustomProteinValue(getApplicationContext()), Prefs.getCustomFatValue(getApplicationContext()));
        }
        findViewById(R.id.create).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Users who have not purchased get the premium dialog, and nothing is validated or
                // saved.
                if (Prefs.getIsAppPurchased(getApplicationContext())) {
                    try {
                        // All three fields must be non-empty; otherwise a toast asks for values.
                        // Unparseable text falls to the catch below with no message shown.
                        if (!carbEditText.getText().toString().equals("") && !proteinEditText.getText().toString().equals("") && !fatEditText.getText().toString().equals("")) {
                            int carb = Integer.parseInt(carbEditText.getText().toString());
                            int protein = Integer.parseInt(proteinEditText.getText().toString());
                            int fat = Integer.parseInt(fatEditText.getText().toString());
                            // The sum must be exactly 100. For example, 50/30/20 is saved, while
                            // 50/30/25 shows the toast and keeps the screen open.
                            if ((carb + protein + fat) == 100) {
                                Prefs.setCustomCarbValue(getApplicationContext(), carb);
                                Prefs.setCustomProteinValue(getApplicationContext(), protein);
                                Prefs.setCustomFatValue(getApplicationContext(), fat);
                                // Ties can make more than one branch run. The unconditional write
                                // of 6 below replaces the index set by the carb or protein branch.
                                // The fat branch writes the separate diet index, so its value
                                // remains.
                                if (carb >= protein && carb >= fat) {
                                    Prefs.setMacrosIndex(getApplicationContext(), 0);
                                }
                                if (protein >= carb && protein >= fat) {
                                    Prefs.setMacrosIndex(getApplicationContext(), 2);
                                }
                                if (fat >= carb && fat >= protein) {
                                    Prefs.setMacrosDietIndex(getApplicationContext(), 3);
                                }
                                Prefs.setMacrosIndex(getApplicationContext(), 6);
                                // Cancel the pending reminder alarm
                                Context applicationContext = getApplicationContext();
                                // Cancelling only finds the alarm if the request code and receiver
                                // intent match those of the PendingIntent it was scheduled with.
                                PendingIntent broadcast = PendingIntent.getBroadcast(applicationContext, 868,
                                        new Intent(applicationContext, ReminderReceiver.class),
                                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                                ((AlarmManager) applicationContext.getSystemService(Context.ALARM_SERVICE)).cancel(broadcast);
                                // applyMacros must run before the three goal writes, because they
                                // read the gram fields it sets.
                                applyMacros(carb, protein, fat);
                                Prefs.setDailyProtienGoalValue(getApplicationContext(), proteinGrams);
                                Prefs.setDailyCarbsGoalValue(getApplicationContext(), carbGrams);
                                Prefs.setDailyFatGoalValue(getApplicationContext(), fatGrams);
                                Prefs.setIsCustomMacrosEnabled(getApplicationContext(), true);
                                // Saving custom macros also turns intermittent fasting off and
                                // marks custom macros enabled, so the next visit seeds from these
                                // values.
                                Prefs.setIsIntermittentFasting(getApplicationContext(), false);

                                finish();

                            } else {
                                Toast.makeText(getApplicationContext(), "Sum of carb, fat, protein should be 100", Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), "Please add values", Toast.LENGTH_LONG).show();
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                } else {
                    PremiumDialogFragment dialogFragment = new PremiumDialogFragment();
                    dialogFragment.show(getSupportFragmentManager(), "");
                }
            }
        });
        // The net-carbs switch reads and writes its own key through a separate preferences
        // library. Each toggle is stored right away, without the save button or the purchase
        // check.
        netCarbSwitch.setChecked(com.pixplicity.easyprefs.library.Prefs.getBoolean("net_carbs_tracking", false));
        netCarbSwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> com.pixplicity.easyprefs.library.Prefs.putBoolean("net_carbs_tracking", isChecked));
        Toolbar myToolbar = findViewById(R.id.toolbar);
        myToolbar.setTitle("Set Macros Goal");
        myToolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(myToolbar);
        // getSupportActionBar is non-null here because setSupportActionBar was just called. The
        // navigation arrow finishes the activity without saving edits.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        myToolbar.setNavigationOnClickListener(v -> finish());
    }
}
