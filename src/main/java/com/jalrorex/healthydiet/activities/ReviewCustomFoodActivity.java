/*
 * Shows one custom food's nutrition for a quantity the user types, and lets them log it to a meal
 * of a diary day, update an existing entry, save the food, or add it to a meal or recipe being
 * built. onCreate reads the food and the context from the launching Intent and derives the
 * starting serving count. It then fills the header values and calls populateNutrients, which
 * rebuilds the nutrient list and, once, the macro pie chart. The quantity watcher keeps
 * servingRatio, the macro grams and calories in step with the text. Persistence goes through two
 * presenters: FoodDetailPresenter reports results to onActionDone, and FoodPresenter reports to
 * the inline FoodView.
 */
package com.jalrorex.healthydiet.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieDataSet;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.adapters.MealTypeAdapter;
import com.jalrorex.healthydiet.adapters.NutrientDetailAdapter;
import com.jalrorex.healthydiet.helpers.ErrorReporter;
import com.jalrorex.healthydiet.helpers.SnackbarHelper;
import com.jalrorex.healthydiet.model.CustomFood;
import com.jalrorex.healthydiet.model.DietAndExercisePlan;
import com.jalrorex.healthydiet.model.FoodDetail;
import com.jalrorex.healthydiet.model.HintsNew;
import com.jalrorex.healthydiet.model.meal.Meal;
import com.jalrorex.healthydiet.presentar.FoodDetailPresenter;
import com.jalrorex.healthydiet.presentar.FoodPresenter;
import com.jalrorex.healthydiet.prefs.Prefs;
import com.jalrorex.healthydiet.utils.CalendarUtils;
import com.jalrorex.healthydiet.utils.ServiceLocator;

import base.BaseActivity;
import numbers.NumberUtils;
import app.nutrition.MacroEntry;
import app.nutrition.NutrientEntry;
import com.bumptech.glide.Glide;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import ui.listeners.DispatchingClickListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.jalrorex.healthydiet.model.FatSecret.FatSecretFoodResponse;
import app.ui.UiUtils;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.jalrorex.healthydiet.utils.NutrientViewHelper;
import com.jalrorex.healthydiet.utils.PieChartHelper;
import com.jalrorex.healthydiet.utils.RowAndMealHelper;
import com.jalrorex.healthydiet.utils.TextAndDateHelper;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ReviewCustomFoodActivity extends BaseActivity implements FoodDetailPresenter.FoodDetailView {

    /**
     * Number of servings the user entered. Every per-serving value is multiplied by it. It is
     * replaced on each valid edit of quantityInput.
     */
    public float servingRatio;
    public Toolbar toolbar;
    public FoodDetailPresenter foodPresenter;
    public FoodDetail foodDetail;
    public Button addFoodButton;
    public ImageView foodImage;
    public PieChart macroPieChart;
    public TextView calorieAmountView;
    /**
     * Calories for the current quantity before any unit conversion by CalUtils. This is the value
     * written into the saved FoodDetail and CustomFood.
     */
    public int calories;
    public String measure;
    public LinearLayout ingredientLayout;
    public TextView carbsView;
    public TextView proteinView;
    public TextView totalFatView;
    public SnackbarHelper snackbarHelper;
    public boolean isFavorite;
    /**
     * Key of the diary entry being viewed, taken from the incoming FoodDetail. It is only used
     * when isFoodViewed routes the save to an update.
     */
    public int foodKey;
    /**
     * Calories parsed from the food's kcl string. The text watcher treats 0 as "no kcl string" and
     * falls back to getCalorie().
     */
    public float kclInValue = 0;
    /**
     * Diary tag in the form "date$mealType". The add button rewrites its meal part to the
     * currently selected meal type.
     */
    public String tag;
    /**
     * Order matches the positions of the meal type list. Incoming tag meal names are compared
     * against these exact strings to find the highlighted row.
     */
    public String[] mealTypes = {"Breakfast", "Lunch", "Snacs", "Dinner"};
    public EditText quantityInput;
    public Spinner measureSpinner;
    /**
     * Meal type written into the tag on save. It comes from the incoming tag, or from a tap in the
     * meal type list.
     */
    public String selectedMealType;
    public TextView titleView;
    public CustomFood customFood;
    /**
     * True when an existing diary entry is opened. The add button then updates entry foodKey
     * instead of inserting, and its label changes.
     */
    public boolean isFoodViewed = false;
    public DietAndExercisePlan dietAndExercisePlan;
    /**
     * When true, the saved number of units overrides the serving count chosen from food_detail.
     */
    public boolean isFromSaved = false;
    /**
     * Legend label to percentage for the three macro slices. Insertion order must match the color
     * list built next to it.
     */
    public LinkedHashMap<String, Integer> macroValues;
    /**
     * Set after the first chart pass with calories, even when the chart ends up hidden. Later quantity edits
     * therefore only refresh the nutrient list. The shares don't depend on quantity, because grams
     * and calories scale by the same ratio.
     */
    public boolean macrosChartDrawn = false;
    public RecyclerView nutrientRecyclerView;
    /**
     * Formats gram values with at most two decimals using the default locale's symbols. For
     * example, 3.0 prints as "3", 2.5 as "2.5", and the separator may be a comma.
     */
    public DecimalFormat decimalFormat;
    public FoodPresenter customFoodPresenter;
    /**
     * These three fields hold grams scaled by servingRatio. populateNutrients reads them for the
     * chart, so callers must refresh them before calling it.
     */
    public float proteinGrams;
    public float fatGrams;
    public float carbGrams;
    // Set by ReviewCustomFoodActivity_MembersInjector; this screen builds its own presenters.
    public FoodDetailPresenter mFoodDetailPresenter;
    public com.jalrorex.healthydiet.presentar.CustomExercisePresenter mCustomExercisePresenter;

    /**
     * The measure spinner only ever holds one entry, so it is selected at position 0.
     */
    public static final int DEFAULT_INDEX = 0;

    /**
     * Rebuilds the nutrient list for the current servingRatio and sets a new adapter each call.
     * The calorie block reads the field this.customFood while the rest reads the parameter; both
     * call sites pass the field, so they are the same object. It also overwrites calories. On its
     * first pass with calories it computes macro shares from the gram fields and either draws the
     * pie chart or hides it.
     */
    public void populateNutrients(CustomFood customFood) {


        LinkedHashMap<String, NutrientEntry> nutrients = new LinkedHashMap<>();

        /**Calories**/

        if (this.customFood.getRatioFactor() != 0) {
            // The stored calorie total covers getRatioFactor() servings, so it is divided back to
            // one serving and then scaled. For example, 300 calories stored for 2 servings with 3
            // entered gives 300 / 2 * 3 = 450.
            calories = (int) (this.customFood.getCalorie() / this.customFood.getRatioFactor() * servingRatio);
            int convertedCal = (int) com.jalrorex.healthydiet.utils.CalUtils.getConvertedCalorieInFloat(getApplicationContext(), calories);
            NutrientEntry entry = TextAndDateHelper.newNutrientEntry("Calories");
            entry.setNutrientValue(convertedCal);
            nutrients.put("Calories", entry);
        } else if (this.customFood.getKclInString() != null) {

            // No ratio factor is stored, so the kcl string is taken as per serving. The string
            // must parse as a float or this throws. The value is also kept in kclInValue for the
            // text watcher.
            kclInValue = Float.parseFloat(this.customFood.getKclInString());
            calories = (int) (kclInValue * servingRatio);
            int convertedCal = (int) com.jalrorex.healthydiet.utils.CalUtils.getConvertedCalorieInFloat(getApplicationContext(), kclInValue * servingRatio);

            NutrientEntry entry = TextAndDateHelper.newNutrientEntry("Calories");
            entry.setNutrientValue(convertedCal);
            nutrients.put("Calories", entry);
        } else {
            // Last fallback: getCalorie() is treated as per serving. Unlike the two branches
            // above, this value is listed without CalUtils conversion.
            calories = (int) (this.customFood.getCalorie() * servingRatio);
            NutrientEntry entry = TextAndDateHelper.newNutrientEntry("Calories");
            entry.setNutrientValue(calories);
            nutrients.put("Calories", entry);
        }


        // Each nutrient follows the same rule: a null or empty string lists 0, otherwise the
        // parsed value times servingRatio. For example, "4.5" g protein at 2 servings lists 9.
        if (customFood.getProtien() != null && !customFood.getProtien().isEmpty()) {
            NutrientViewHelper.putNutrient("Protein", Float.parseFloat(customFood.getProtien()) * servingRatio, nutrients, "Protein");
        } else {
            NutrientViewHelper.putNutrient("Protein", 0, nutrients, "Protein");
        }

        if (customFood.getCarb() != null && !customFood.getCarb().isEmpty()) {
            NutrientViewHelper.putNutrient("Total Carbs", Float.parseFloat(customFood.getCarb()) * servingRatio, nutrients, "Total Carbs");
        } else {
            NutrientViewHelper.putNutrient("Total Carbs", 0, nutrients, "Total Carbs");
        }
        if (customFood.getFibers() != null && !customFood.getFibers().isEmpty()) {
            NutrientViewHelper.putNutrient("Fiber", Float.parseFloat(customFood.getFibers()) * servingRatio, nutrients, "Fiber");
        } else {
            NutrientViewHelper.putNutrient("Fiber", 0, nutrients, "Fiber");
        }
        if (customFood.getSugars() != null && !customFood.getSugars().isEmpty()) {
            NutrientViewHelper.putNutrient("Sugar", Float.parseFloat(customFood.getSugars()) * servingRatio, nutrients, "Sugar");
        } else {
            NutrientViewHelper.putNutrient("Sugar", 0, nutrients, "Sugar");
        }

        if (customFood.getFat() != null && !customFood.getFat().isEmpty()) {
            NutrientViewHelper.putNutrient("Total Fat", Float.parseFloat(customFood.getFat()) * servingRatio, nutrients, "Total Fat");
        } else {
            NutrientViewHelper.putNutrient("Total Fat", 0, nutrients, "Total Fat");
        }
        if (customFood.getSaturatedfat() != null && !customFood.getSaturatedfat().isEmpty()) {
            NutrientViewHelper.putNutrient("Saturated Fat", Float.parseFloat(customFood.getSaturatedfat()) * servingRatio, nutrients, "Saturated Fat");
        } else {
            NutrientViewHelper.putNutrient("Saturated Fat", 0, nutrients, "Saturated Fat");
        }
        if (customFood.getTrans_fat() != null && !customFood.getTrans_fat().isEmpty()) {
            NutrientViewHelper.putNutrient("Trans Fat", Float.parseFloat(customFood.getTrans_fat()) * servingRatio, nutrients, "Trans Fat");
        } else {
            NutrientViewHelper.putNutrient("Trans Fat", 0, nutrients, "Trans Fat");
        }

        if (customFood.getPoly_unsatuarated_fat() != null && !customFood.getPoly_unsatuarated_fat().isEmpty()) {
            NutrientViewHelper.putNutrient("Polyunsaturated Fat", Float.parseFloat(customFood.getPoly_unsatuarated_fat()) * servingRatio, nutrients, "Polyunsaturated Fat");
        } else {
            NutrientViewHelper.putNutrient("Polyunsaturated Fat", 0, nutrients, "Polyunsaturated Fat");
        }

        if (customFood.getMonosaturatedfat() != null && !customFood.getMonosaturatedfat().isEmpty()) {
            NutrientViewHelper.putNutrient("Monounsaturated Fat", Float.parseFloat(customFood.getMonosaturatedfat()) * servingRatio, nutrients, "Monounsaturated Fat");
        } else {
            NutrientViewHelper.putNutrient("Monounsaturated Fat", 0, nutrients, "Monounsaturated Fat");
        }

        if (customFood.getCholeserol() != null && !customFood.getCholeserol().isEmpty()) {
            NutrientViewHelper.putNutrient("Cholesterol", Float.parseFloat(customFood.getCholeserol()) * servingRatio, nutrients, "Cholesterol");
        } else {
            NutrientViewHelper.putNutrient("Cholesterol", 0, nutrients, "Cholesterol");
        }

        if (customFood.getSodium() != null && !customFood.getSodium().isEmpty()) {
            NutrientViewHelper.putNutrient("Sodium", Float.parseFloat(customFood.getSodium()) * servingRatio, nutrients, "Sodium");
        } else {
            NutrientViewHelper.putNutrient("Sodium", 0, nutrients, "Sodium");
        }

        if (customFood.getCalcium() != null && !customFood.getCalcium().isEmpty()) {
            NutrientViewHelper.putNutrient("Calcium", Float.parseFloat(customFood.getCalcium()) * servingRatio, nutrients, "Calcium");
        } else {
            NutrientViewHelper.putNutrient("Calcium", 0, nutrients, "Calcium");
        }

        if (customFood.getIron() != null && !customFood.getIron().isEmpty()) {
            NutrientViewHelper.putNutrient("Iron", Float.parseFloat(customFood.getIron()) * servingRatio, nutrients, "Iron");
        } else {
            NutrientViewHelper.putNutrient("Iron", 0, nutrients, "Iron");
        }

        if (customFood.getPotassium() != null && !customFood.getPotassium().isEmpty()) {
            NutrientViewHelper.putNutrient("Potassium", Float.parseFloat(customFood.getPotassium()) * servingRatio, nutrients, "Potassium");
        } else {
            NutrientViewHelper.putNutrient("Potassium", 0, nutrients, "Potassium");
        }

        if (customFood.getVitamina() != null && !customFood.getVitamina().isEmpty()) {
            NutrientViewHelper.putNutrient("Vitamin A", Float.parseFloat(customFood.getVitamina()) * servingRatio, nutrients, "Vitamin A");
        } else {
            NutrientViewHelper.putNutrient("Vitamin A", 0, nutrients, "Vitamin A");
        }

        if (customFood.getVitaminc() != null && !customFood.getVitaminc().isEmpty()) {
            NutrientViewHelper.putNutrient("Vitamin C", Float.parseFloat(customFood.getVitaminc()) * servingRatio, nutrients, "Vitamin C");
        } else {
            NutrientViewHelper.putNutrient("Vitamin C", 0, nutrients, "Vitamin C");
        }

        if (customFood.getVitamin_d() != null && !customFood.getVitamin_d().isEmpty()) {
            NutrientViewHelper.putNutrient("Vitamin D", Float.parseFloat(customFood.getVitamin_d()) * servingRatio, nutrients, "Vitamin D");
        } else {
            NutrientViewHelper.putNutrient("Vitamin D", 0, nutrients, "Vitamin D");
        }

        // Labels come from the LinkedHashMap in insertion order, so rows appear as Calories,
        // Protein, carbs and so on down to Vitamin D.
        List<String> nutrientLabels = new ArrayList<>(nutrients.keySet());
        NutrientDetailAdapter adapter =
                new NutrientDetailAdapter(this, nutrientLabels, nutrients);

        nutrientRecyclerView.setAdapter(adapter);

        // Uses calories from the block above and the gram fields set by the caller, not the
        // strings on customFood.
        if (!macrosChartDrawn) {
            float totalCalories = calories;
            float carbs = carbGrams;
            float protein = proteinGrams;
            float fat = fatGrams;


            // Share of calories from protein and carbs (4 kcal per gram); fat gets the remainder
            LinkedHashMap<Integer, MacroEntry> macroMaps = new LinkedHashMap<>();
            // Protein and carbs count 4 kcal per gram, and each share is truncated to a whole
            // percent. For example, 10 g protein and 20 g carbs at 200 kcal give 4000 / 200 = 20
            // and 8000 / 200 = 40.
            int proteinInCalories = (int) ((int) (protein * 4 * 100) / totalCalories);
            int carbInCalories = (int) ((int) (carbs * 4 * 100) / totalCalories);
            // Fat takes whatever is left of 100. In the example it gets 40. With no fat its share
            // is 0 rather than the remainder.
            int fatInCalories = (fat > 0) ? 100 - (proteinInCalories + carbInCalories) : 0;

            MacroEntry entry = NutrientViewHelper.putMacroEntryAndStartNext(0, macroMaps, RowAndMealHelper.newMacroEntry("Protein", proteinInCalories), "Carb", carbInCalories);
            macroMaps.put(1, entry);
            MacroEntry fatEntry = RowAndMealHelper.newMacroEntry("Fat", fatInCalories);
            macroMaps.put(2, fatEntry);
            LinearLayout macroHeader = (LinearLayout) findViewById(R.id.macros_ratio_layout);
            // The chart is shown only when the three shares are plausible and add up to exactly
            // 100. For example, 10 g protein, 20 g carbs and 0 g fat at 120 kcal truncate to 33 +
            // 66 + 0 = 99, so the chart is hidden.
            if ((int) (carbs * 4 + protein * 4) >= totalCalories && fat > 0) {
                macroHeader.setVisibility(View.GONE);
                macroPieChart.setVisibility(View.GONE);
            } else if (carbInCalories > 100) {
                macroHeader.setVisibility(View.GONE);
                macroPieChart.setVisibility(View.GONE);
            } else if (proteinInCalories + carbInCalories > 100) {
                macroHeader.setVisibility(View.GONE);
                macroPieChart.setVisibility(View.GONE);
            } else if (fatInCalories < 0) {
                macroHeader.setVisibility(View.GONE);
                macroPieChart.setVisibility(View.GONE);
            } else if (proteinInCalories + carbInCalories + fatInCalories != 100) {
                macroHeader.setVisibility(View.GONE);
                macroPieChart.setVisibility(View.GONE);
            } else {
                macroHeader.setVisibility(View.VISIBLE);
                macroPieChart.setVisibility(View.VISIBLE);
                macroPieChart.setHoleRadius(0f);

                // The returned list is empty at this point and receives one entry per slice below.
                ArrayList<PieEntry> entries = PieChartHelper.setRotationAndNewEntries(macroPieChart, 0);
                // Keys embed the percentage, such as "Protein : 20%", so each legend line shows
                // its own share.
                macroValues = new LinkedHashMap<>();
                macroValues.put(TextAndDateHelper.labelWithValue("Protein : ", proteinInCalories, "%"), proteinInCalories);
                macroValues.put(TextAndDateHelper.labelWithValue("Carb : ", carbInCalories, "%"), carbInCalories);
                macroValues.put(TextAndDateHelper.labelWithValue("Fat : ", fatInCalories, "%"), fatInCalories);

                // Colors are applied by position, so the first goes to protein, the second to
                // carbs and the third to fat, following macroValues' insertion order.
                ArrayList<Integer> colors = new ArrayList<>();
                colors.add(Color.parseColor("#17e9bf"));
                colors.add(Color.parseColor("#ffd123"));
                colors.add(Color.parseColor("#ff1e31"));

                for (String key : macroValues.keySet()) {
                    if (macroValues.get(key) != null) {
                        entries.add(new PieEntry(macroValues.get(key).floatValue(), key));
                    }
                }
                PieDataSet dataSet = PieChartHelper.newPieDataSet(entries, "", 0);
                macroPieChart.setEntryLabelTextSize(0);
                // The font is loaded from the app's assets on each chart build. It is used for the
                // center text and the legend.
                Typeface mTfLight = Typeface.createFromAsset(getAssets(), "fonts/Rubik-Light.ttf");


                macroPieChart.getDescription().setEnabled(false);
                UiUtils.setupPieChart(macroPieChart, mTfLight, "Loading chart..", Color.BLACK, mTfLight);

                String description = "";

                Legend l = TextAndDateHelper.setCenterTextAndGetLegend(macroPieChart, description, 10, mTfLight);

                l.setVerticalAlignment(Legend.LegendVerticalAlignment.CENTER);
                l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
                l.setOrientation(Legend.LegendOrientation.VERTICAL);
                l.setDrawInside(false);
                l.setForm(Legend.LegendForm.CIRCLE);
                l.setFormSize(10);
                l.setTypeface(mTfLight);
                l.setTextSize(17f);
                l.setXEntrySpace(10);
                UiUtils.configurePieChart(macroPieChart, true, false, false, 0.95f);
                PieChartHelper.setHoleColors(macroPieChart, true, Color.WHITE, Color.WHITE, 110);

                PieChartHelper.setHoleAndCenterText(macroPieChart, 61f, 0, true);

                l.setEnabled(true);
                PieChartHelper.setInteractionAndGetLegend(macroPieChart, true, 80f, false, 80f).setEnabled(true);

                NutrientViewHelper.setEntryLabelStyle(macroPieChart, false, Color.WHITE, 14);

                dataSet.setColors(colors);

                PieData macroChartData = new PieData(dataSet);

                // Data is set only after the data set has its colors. invalidate then redraws with
                // the new slices.
                macroPieChart.setData(macroChartData);

                macroPieChart.invalidate();
            }
            // Set even when the chart was hidden, so an invalid ratio is not retried on later
            // quantity edits. Without calories there is no ratio yet, so the chart is retried.
            if (totalCalories > 0) {
                macrosChartDrawn = true;
            }
        }
    }

    @Override
    public void attachBaseContext(Context base) {
        // Wraps the base context so ViewPump can intercept view inflation for this screen.
        super.attachBaseContext(ViewPumpContextWrapper.Companion.wrap(base));
    }

    @Override
    public void onActionDone(int action) {
        // Handles result codes from FoodDetailPresenter. Codes 1 to 3 (added, updated, deleted)
        // leave for NewMainActivity. Codes 10 to 12 only show a message. Any other code does
        // nothing.
        if (action == 1) {
            Bundle bundle = new Bundle();
            bundle.putString("food_name", titleView.getText().toString());
            String countryName = getResources().getConfiguration().locale.getDisplayCountry();
            bundle.putString("country", countryName);
            // Records that the user has added at least one food.
            Prefs.setIsFirstFoodAddded(getApplicationContext(), true);

            Bundle addFoodBundle = new Bundle();
            addFoodBundle.putString("food_name", foodDetail.getCustomFood().getCustomfood());
            snackbarHelper.showSnackbar(getString(R.string.food_added_to_diary),
                    getString(R.string.ok));

            Intent intent;
            // Both branches build the same Intent, so the is_fresh_user preference does not change
            // where the user goes.
            if (!com.pixplicity.easyprefs.library.Prefs.getBoolean("is_fresh_user", false)) {
                intent = new Intent(getApplicationContext(), NewMainActivity.class);
            } else {
                intent = new Intent(getApplicationContext(), NewMainActivity.class);
            }
            startActivity(intent);
            finish();
        } else if (action == 2) {
            Intent intent;
            if (!com.pixplicity.easyprefs.library.Prefs.getBoolean("is_fresh_user", false)) {
                intent = new Intent(getApplicationContext(), NewMainActivity.class);
            } else {
                intent = new Intent(getApplicationContext(), NewMainActivity.class);
            }
            startActivity(intent);
            finish();
            snackbarHelper.showSnackbar(getString(R.string.food_updated), getString(R.string.ok));
        } else if (action == 3) {
            Intent intent;
            if (!com.pixplicity.easyprefs.library.Prefs.getBoolean("is_fresh_user", false)) {
                intent = new Intent(getApplicationContext(), NewMainActivity.class);
            } else {
                intent = new Intent(getApplicationContext(), NewMainActivity.class);
            }
            startActivity(intent);
            finish();
            snackbarHelper.showSnackbar(getString(R.string.food_deleted), getString(R.string.ok));
        } else if (action == 10) {
            // Code 10 only shows a message that the food details could not be loaded. The user
            // stays on this screen.
            snackbarHelper.showSnackbar(getString(R.string.unable_to_get_food_detail), getString(R.string.ok));
        } else if (action == 11) {
            // Codes 11 and 12 follow the favorite toggle in onOptionsItemSelected and only confirm
            // the new state.
            snackbarHelper.showSnackbar(getString(R.string.add_to_favorite), getString(R.string.ok));
        } else if (action == 12) {
            snackbarHelper.showSnackbar(getString(R.string.remove_from_favorite), getString(R.string.ok));
        }
    }

    @Override
    public void showFatSecretFood(FatSecretFoodResponse foods) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.AppThemeGreen);

        // The presenters are built here rather than injected. The view must be attached via
        // setFoodDetailView before any call whose result should reach onActionDone.
        foodPresenter = new FoodDetailPresenter(ServiceLocator.getApi(), ServiceLocator.getAppDatabase(getApplicationContext()),
                ServiceLocator.getRecentFoodDatabase(getApplicationContext()).recentFoodDao());

        snackbarHelper = new SnackbarHelper();

        customFoodPresenter = new FoodPresenter(ServiceLocator.getAppDatabase(getApplicationContext()));

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        getWindow().setStatusBarColor(getResources().getColor(R.color.pink_dark));

        // Installs the app's uncaught exception handler before the layout is inflated, so
        // inflation errors are covered too.
        ErrorReporter.installUncaughtHandler(this);
        setContentView(R.layout.review_custom_food);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The pattern "#.##" trims trailing zeros and rounds to two places for the gram labels.
        DecimalFormatSymbols dfs = new DecimalFormatSymbols(Locale.getDefault());
        decimalFormat = new DecimalFormat("#.##", dfs);
        NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.getDefault());
        nutrientRecyclerView = (RecyclerView) findViewById(R.id.nutrient_recyclerview);
        macroPieChart = (PieChart) findViewById(R.id.pieChart_view_macro_ratio);
        final CoordinatorLayout mainContent = (CoordinatorLayout) findViewById(R.id.main_content);
        // showSnackbar needs this root layout, so it is set before any presenter callback can show
        // a message.
        snackbarHelper.rootLayout = mainContent;
        foodPresenter.setFoodDetailView(this);
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        TextView nutritionPerServing = (TextView) findViewById(R.id.nutrition_per_serving);
        calorieAmountView = (TextView) findViewById(R.id.calorie_amount);
        totalFatView = (TextView) findViewById(R.id.total_fat);

        proteinView = (TextView) findViewById(R.id.protein);
        carbsView = (TextView) findViewById(R.id.carbs);
        titleView = (TextView) findViewById(R.id.title);
        TextView caloriesPerGram = (TextView) findViewById(R.id.calories_per_measure);
        ingredientLayout = (LinearLayout) findViewById(R.id.ingred_view_layout);
        foodImage = (ImageView) findViewById(R.id.food);
        TextView macrosPerServing = (TextView) findViewById(R.id.macros_per_serving);
        quantityInput = (EditText) findViewById(R.id.number_of_cups);
        measureSpinner = (Spinner) findViewById(R.id.measure_spinner);
        addFoodButton = (Button) findViewById(R.id.add_food);
        RecyclerView mealTypeListView = (RecyclerView) findViewById(R.id.diet_type_listview);

        MealTypeAdapter adapter = new MealTypeAdapter(this,
                Arrays.asList(mealTypes));
        // Tapping a meal row only records its name. The choice takes effect when the food is
        // saved.
        adapter.listener = new MealTypeAdapter.MealTypeListener() {
            @Override
            public void onItemSelected(int position) {
                selectedMealType = mealTypes[position];
            }
        };
        mealTypeListView.setAdapter(adapter);


        // food_detail is present when an existing diary entry is opened. custom_food carries the
        // food itself. tag carries the diary date and meal.
        foodDetail = (FoodDetail) getIntent().getSerializableExtra("food_detail");
        customFood = (CustomFood) getIntent().getSerializableExtra("custom_food");
        dietAndExercisePlan = (DietAndExercisePlan) getIntent().getSerializableExtra("diet_exercise_plan");
        tag = getIntent().getStringExtra("tag");
        isFoodViewed = getIntent().getBooleanExtra("is_food_viewed", false);

        boolean isDietViewed = getIntent().getBooleanExtra("is_diet_viewed", false);
        isFromSaved = getIntent().getBooleanExtra("food_from_saved", false);
        HintsNew nutritionInfo = (HintsNew) getIntent().getSerializableExtra("hints");
        boolean isUpc = getIntent().getBooleanExtra("is_upc", false);


        // custom_food must be in the Intent, because it is dereferenced here before any null
        // check, even when food_detail is also given.
        if (customFood.getImage() != null && !customFood.getImage().isEmpty()) {
            foodImage.setVisibility(View.VISIBLE);
            Glide.with(this).load(customFood.getImage()).into(foodImage);
        }

        // For an existing entry the serving count is the ratio factor stored with its food, and a
        // stored 0 becomes 1. The entry's own CustomFood replaces the one from custom_food.
        if (foodDetail != null) {
            foodKey = foodDetail.getKey();
            if (foodDetail.getCustomFood() != null) {
                customFood = foodDetail.getCustomFood();
            }
            if (customFood != null) {
                servingRatio = customFood.getRatioFactor();
                if (servingRatio == 0) {
                    servingRatio = 1;
                }
            } else {
                servingRatio = 1;
            }
            quantityInput.setText(String.valueOf(servingRatio));
        } else {
            // Without food_detail the saved number of units is used. If it is null, servingRatio
            // stays at its default of 0 and the quantity box stays empty.
            String noOfServing = customFood.getNumberOfUnits();
            if (noOfServing != null) {
                servingRatio = Float.parseFloat(noOfServing);
                quantityInput.setText(noOfServing);
            }
        }
        ingredientLayout.setVisibility(View.VISIBLE);

        // For a saved food this overrides the branch above, with 1 as the fallback when no unit
        // count was saved.
        if (isFromSaved) {
            String numberOfServing = customFood.getNumberOfUnits();
            if (numberOfServing != null) {
                servingRatio = Float.parseFloat(numberOfServing);
                quantityInput.setText(numberOfServing);
            } else {
                servingRatio = 1;
            }
        }

        toolbar.setTitle("");
        if (isFromSaved) {
            // The name is capitalized: first letter upper case, rest lower case, so "gREEN tea"
            // becomes "Green tea". The empty check avoids substring on an empty name.
            if (customFood != null && customFood.getCustomfood() != null && !customFood.getCustomfood().equals("")) {
                titleView.setText(String.format("%s%s", customFood.getCustomfood().substring(0, 1).toUpperCase(),
                        customFood.getCustomfood().substring(1).toLowerCase()));
                toolbar.setTitle(customFood.getCustomfood().substring(0, 1).toUpperCase() + customFood.getCustomfood().substring(1).toLowerCase());
            }
        } else {
            // In this branch the name must be non-null and non-empty, because substring(0, 1) is
            // applied with no check.
            titleView.setText(customFood.getCustomfood().substring(0, 1).toUpperCase() + customFood.getCustomfood().substring(1).toLowerCase());
            toolbar.setTitle(customFood.getCustomfood().substring(0, 1).toUpperCase() + customFood.getCustomfood().substring(1).toLowerCase());
        }

        // Uses the same three calorie rules as populateNutrients for the header label. The kcl
        // branch also sets kclInValue, which the text watcher relies on later.
        if (customFood.getRatioFactor() != 0) {
            String volumeUnitShort = com.jalrorex.healthydiet.utils.CalUtils.getCalUnit(getApplicationContext());
            calories = (int) (customFood.getCalorie() / customFood.getRatioFactor() * servingRatio);
            calorieAmountView.setText(String.valueOf(com.jalrorex.healthydiet.utils.CalUtils.getConvertedCalorie(getApplicationContext(), calories) + " " + volumeUnitShort));
        } else if (customFood.getKclInString() != null) {
            kclInValue = Float.parseFloat(customFood.getKclInString());
            calories = (int) (kclInValue * servingRatio);
            int convertedCal = (int) com.jalrorex.healthydiet.utils.CalUtils.getConvertedCalorieInFloat(getApplicationContext(), kclInValue * servingRatio);
            String calUnit = com.jalrorex.healthydiet.utils.CalUtils.getCalUnit(getApplicationContext());
            calorieAmountView.setText(convertedCal + " " + calUnit);

        } else {
            String calUnit = com.jalrorex.healthydiet.utils.CalUtils.getCalUnit(getApplicationContext());
            calories = (int) (customFood.getCalorie() * servingRatio);
            calorieAmountView.setText(calories + " " + calUnit);
        }
        // The food has a single measure, which fills the spinner and is written with the entry on
        // save.
        measure = customFood.getMeasure();
        List<String> measures = new ArrayList<>();
        measures.add(measure);

        ArrayAdapter<String> adapter1 = new ArrayAdapter<>(this,
                R.layout.dropdown_layout, measures);
        measureSpinner.setAdapter(adapter1);
        measureSpinner.setSelection(DEFAULT_INDEX);

        // Fat, carb and protein strings must parse as floats here. This runs outside any try,
        // unlike the text watcher.
        fatGrams = Float.parseFloat(customFood.getFat()) * servingRatio;
        carbGrams = Float.parseFloat(customFood.getCarb()) * servingRatio;
        proteinGrams = Float.parseFloat(customFood.getProtien()) * servingRatio;
        totalFatView.setText(decimalFormat.format(fatGrams) + " " + getString(R.string.grams));
        carbsView.setText(decimalFormat.format(carbGrams) + " " + getString(R.string.grams));
        proteinView.setText(decimalFormat.format(proteinGrams) + " " + getString(R.string.grams));

        // The tag has the form "date$mealType"
        if (tag != null && !tag.equals("")) {
            // The regex escapes "$", which is otherwise an end anchor. For example, "date$Lunch"
            // splits into "date" and "Lunch", and the tag must contain a "$" or a[1] is out of
            // range.
            String[] a = tag.split("\\$");
            selectedMealType = a[1];
        }
        int itemPosition = 0;
        // Finds the row matching the tag's meal. "Lunch" gives position 1. A name not in mealTypes
        // leaves position 0 highlighted while selectedMealType keeps the unmatched name until the
        // user taps a row.
        if (selectedMealType != null) {
            for (int i = 0; i < mealTypes.length; i++) {
                if (selectedMealType.equals(mealTypes[i])) {
                    itemPosition = i;
                    break;
                }
            }
        }

        adapter.setSelectedPosition(itemPosition);

        toolbar.setNavigationOnClickListener(new DispatchingClickListener(this, 19));

        // Must run after servingRatio and the gram fields are set, because the chart reads them.
        populateNutrients(customFood);

        // Unregisters itself on the first layout pass and has no other effect.
        mainContent.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                mainContent.removeOnLayoutChangeListener(this);
            }
        });
        addFoodButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // An empty quantity only shows a message. Unparseable text goes to the
                    // NumberFormatException handler below.
                    if (!quantityInput.getText().toString().equals("")) {

                        // This local shadows the field. The saved ratio comes from the current
                        // text, while calories is whatever the watcher last computed.
                        float servingRatio = Float.parseFloat(NumberUtils.normalizeNumber(quantityInput.getText().toString()));

                        // A quantity of 0 is ignored silently: nothing is saved and no message is
                        // shown.
                        if (servingRatio == 0) {
                            return;
                        }
                        // A new FoodDetail is built on each click, so an update relies on setKey
                        // below to target the existing entry.
                        foodDetail = new FoodDetail();
                        foodDetail.setRatioFactor(servingRatio);
                        foodDetail.setCalories(calories);
                        if (getIntent().getStringExtra("food_name") != null) {
                            foodDetail.setFood(getIntent().getStringExtra("food_name"));
                        }

                        if (tag != null) {
                            // Keeps the date part and swaps in the current meal. "date$Lunch" with
                            // Dinner selected becomes "date$Dinner".
                            String[] a = tag.split("\\$");
                            tag = a[0] + "$" + selectedMealType;
                            foodDetail.setTag(tag);
                            foodDetail.setMeasure(measure);
                            foodDetail.setDate(a[0]);
                            // A date that does not match yyyy-MM-dd leaves week and month unset,
                            // but the entry is still saved.
                            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                            try {
                                Date date = df.parse(a[0]);
                                String site = CalendarUtils.findCurrentWeek(date);
                                String year = CalendarUtils.formatMonthYear(date);
                                foodDetail.setWeek(site);
                                foodDetail.setMonth(year);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }

                        if(customFood != null){
                            // Stores calories for servingRatio servings together with that ratio,
                            // keeping calorie / ratioFactor equal to one serving. For example, 450
                            // with ratio 3 reopens as 450 / 3 * servings.
                            customFood.setCalorie(calories);
                            customFood.setRatioFactor(servingRatio);
                        }
                        foodDetail.setCustomFood(customFood);

                        // Existing entries are updated by foodKey and new ones are added.
                        // onActionDone handles codes 2 and 1 for these outcomes.
                        if (isFoodViewed) {
                            foodDetail.setKey(foodKey);
                            foodPresenter.updateData(foodDetail);
                            // The analytics line reads the field servingRatio, which the text
                            // watcher set from the same text, not the shadowing local.
                            com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler.logEvent("food_updated", foodDetail.getCustomFood().getCustomfood().toLowerCase() + ":" + ReviewCustomFoodActivity.this.servingRatio + ":" + measure);
                        } else {
                            foodPresenter.addFood(foodDetail);
                            com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler.logEvent("food_added", foodDetail.getCustomFood().getCustomfood().toLowerCase() + ":" + ReviewCustomFoodActivity.this.servingRatio + ":" + measure);
                        }
                    } else {
                        snackbarHelper.showSnackbar(getString(R.string.please_provide_value), getString(R.string.ok));
                    }
                } catch (NumberFormatException e) {

                    // Sends the parse failure to Crashlytics with the details gathered into params
                    // as custom keys, then tells the user the value is invalid.
                    HashMap<String, String> params = new HashMap<>();
                    FirebaseCrashlytics reporter = PieChartHelper.putErrorAndGetCrashlytics(e, params, "error");
                    // Store the details as custom crash keys
                    for (Map.Entry<String, String> key : params.entrySet()) reporter.setCustomKey(key.getKey(), key.getValue());
                    reporter.recordException(new RuntimeException("AppNumberFormatException"));

                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Please enter valid value", Toast.LENGTH_SHORT).show();
                }
            }
        });

        quantityInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text changes nothing, so the labels keep the values from the last number
                // typed.
                if (!NutrientViewHelper.textEquals(quantityInput, "")) {
                    try {

                        // The normalized text is parsed into the field. Text that does not parse
                        // jumps to the catch and leaves every label unchanged.
                        servingRatio = Float.parseFloat(NumberUtils.normalizeNumber(quantityInput.getText().toString()));

                        // The grams must be updated before populateNutrients, because its chart
                        // block reads these fields.
                        fatGrams = Float.parseFloat(customFood.getFat()) * servingRatio;
                        carbGrams = Float.parseFloat(customFood.getCarb()) * servingRatio;
                        proteinGrams = Float.parseFloat(customFood.getProtien()) * servingRatio;

                        populateNutrients(customFood);

                        // Recomputes calories with the same rules, except that the kcl case is
                        // chosen by kclInValue being non-zero rather than by the string being
                        // present.
                        if (customFood.getRatioFactor() != 0) {
                            calories = (int) (customFood.getCalorie() / customFood.getRatioFactor() * servingRatio);
                        } else {
                            if (kclInValue != 0) {
                                calories = (int) (kclInValue * servingRatio);
                            } else {
                                calories = (int) (customFood.getCalorie() * servingRatio);
                            }
                        }


                        // The header is updated after the list, using CalUtils conversion and the
                        // current unit.
                        calorieAmountView.setText(String.valueOf(com.jalrorex.healthydiet.utils.CalUtils.getConvertedCalorie(getApplicationContext(), calories) + " " + com.jalrorex.healthydiet.utils.CalUtils.getCalUnit(getApplicationContext())));
                        totalFatView.setText(String.valueOf(decimalFormat.format(fatGrams) + " " + getString(R.string.grams)));
                        carbsView.setText(String.valueOf(decimalFormat.format(carbGrams) + " " + getString(R.string.grams)));
                        proteinView.setText(String.valueOf(decimalFormat.format(proteinGrams) + " " + getString(R.string.grams)));


                    } catch (NumberFormatException e) {

                        // Parse failures while typing are only reported to Crashlytics, with the
                        // typed text attached as "query". The user gets no toast here.
                        StringWriter errors = new StringWriter();
                        e.printStackTrace(new PrintWriter(errors));
                        HashMap<String, String> params = new HashMap<>();
                        params.put("error", e.toString());
                        params.put("trace", errors.toString());
                        params.put("nation", com.pixplicity.easyprefs.library.Prefs.getString("nation", ""));
                        params.put("query", quantityInput.getText().toString());
                        FirebaseCrashlytics reporter = FirebaseCrashlytics.getInstance();
                        // Store the details as custom crash keys
                        for (Map.Entry<String, String> key : params.entrySet()) reporter.setCustomKey(key.getKey(), key.getValue());
                        NutrientViewHelper.reportNonFatal("AppNumberFormatException", reporter);
                    }
                }
            }
        });

        // The edit button stays hidden unless the launcher sets is_edit_enabled, but its click
        // handler is attached regardless.
        if (getIntent().getBooleanExtra("is_edit_enabled", false)) {
            findViewById(R.id.edit_nutrient_info).setVisibility(View.VISIBLE);
        }


        findViewById(R.id.edit_nutrient_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reuses the launching Intent, so all of its extras travel to EditFoodActivity
                // along with the current food, quantity and title. This screen stays on the stack.
                Intent intent = getIntent();
                intent.setClass(getApplicationContext(), EditFoodActivity.class);
                intent.putExtra("food_obj", customFood);
                intent.putExtra("measure", measure);
                intent.putExtra("quantity", quantityInput.getText().toString());
                intent.putExtra("food_name", titleView.getText().toString());
                intent.putExtra("is_custom_food", true);
                intent.putExtra("type_of_recipe", "Food");
                startActivity(intent);
            }
        });

        // Editing an existing entry relabels the add button. Its handler already chooses update
        // through isFoodViewed.
        if (isFoodViewed) {
            addFoodButton.setText("UPDATE FOOD");
        }


        findViewById(R.id.back_btn_bottom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Read once here and captured by the save handler below and by the label setup at the end
        // of onCreate.
        boolean isMeal = getIntent().getBooleanExtra("is_meal", false);

        findViewById(R.id.save_food).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Meal path: the food is stored with the typed quantity and appended to the meal
                // passed in the "meal" extra, which must be present when is_meal is set.
                if (isMeal) {
                    float servingRatio;
                    try {
                        servingRatio = Float.parseFloat(NumberUtils.normalizeNumber(quantityInput.getText().toString()));
                    } catch (NumberFormatException e) {
                        Toast.makeText(getApplicationContext(), "Please enter valid value", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (customFood != null) {
                        customFood.setCalorie(calories);
                        customFood.setRatioFactor(servingRatio);
                    }

                    customFoodPresenter.insertCustomFoodQuietly(customFood);
                    // The wrapper carries only the food. It gets no tag, date or ratio of its own.
                    FoodDetail fooDetail = new FoodDetail();

                    fooDetail.setCustomFood(customFood);

                    // A meal with no food list yet gets a new list, so the first food can be
                    // added.
                    Meal meal = (Meal) getIntent().getSerializableExtra("meal");
                    List<FoodDetail> foodDetails = meal.getFoodDetailList();
                    if (foodDetails == null) {
                        foodDetails = new ArrayList<>();
                    }

                    foodDetails.add(fooDetail);


                    meal.setFoodDetailList(foodDetails);
                    Intent intent = getIntent();
                    intent.putExtra("meal", meal);
                    intent.setClass(getApplicationContext(), CreateMealActivity.class);
                    // NEW_TASK with CLEAR_TASK clears the back stack, so CreateMealActivity
                    // becomes the only screen and receives the updated meal.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);


                    finish();
                } else {
                    // Non-meal path: the food is stored as received, without the typed quantity,
                    // and is shown read-only in FoodDetailCustomFoodActivity on a cleared stack.
                    customFoodPresenter.insertCustomFoodQuietly(customFood);
                    Intent intent = getIntent();
                    intent.setClass(getApplicationContext(), FoodDetailCustomFoodActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("is_not_editable", true);

                    startActivity(intent);

                    finish();
                }
            }
        });

        // Receives FoodPresenter results. Every action code is treated as a created custom food.
        customFoodPresenter.view = new FoodPresenter.FoodView() {

            @Override
            public void showFoods(List foods) {

            }

            @Override
            public void onActionDone(int action) {
                snackbarHelper.showSnackbar("Custom Food Created", "OK");
                // The one-second delay keeps the snackbar visible before this screen is replaced.
                // The no-argument Handler posts to the current thread's looper, here the main
                // thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = getIntent();
                        intent.setClass(getApplicationContext(), AddFoodNewActivity.class);
                        intent.putExtra("is_custom_created", true);
                        // CLEAR_TOP returns to an existing AddFoodNewActivity in the stack, if
                        // there is one, with is_custom_created set.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);

                        finish();
                    }
                }, 1000);
            }
        };

        // Meal launches relabel the save button for recipes or meals. The "meal" extra must be
        // present here as well.
        if (isMeal) {
            Meal meal = (Meal) getIntent().getSerializableExtra("meal");
            Button saveFood = (Button) findViewById(R.id.save_food);
            if (meal.isIsrecipe()) {
                saveFood.setText("ADD INTO RECIPE");
            } else {
                saveFood.setText("ADD INTO MEAL");
            }

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Deleting goes through a confirmation dialog. The delete and cancel buttons get listeners
        // that also hold the dialog so they can act on it.
        if (id == R.id.action_delete) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            LayoutInflater inflater = (LayoutInflater) getSystemService
                    (Context.LAYOUT_INFLATER_SERVICE);
            View dialog = inflater.inflate(R.layout.delete_food_dialog, null);
            Button delFood = (Button) dialog.findViewById(R.id.delete);
            Button cancelButton = (Button) dialog.findViewById(R.id.no);
            builder.setView(dialog);
            final AlertDialog alertDialog = builder.create();
            delFood.setOnClickListener(new DialogClickListener(this, alertDialog, 4));
            cancelButton.setOnClickListener(new MultiDialogDismissClickListener(alertDialog, 2));
            alertDialog.show();
            return true;
        } else if (id == R.id.action_favorite_detail) {
            // isFavorite starts false on each launch, because it is only set here. The first tap
            // therefore always marks the food as a favorite, whatever it held before. The new flag
            // is stored on the food as "true" or "false" and passed to the presenter.
            if (!isFavorite) {
                item.setIcon(R.drawable.ic_action_favorite_filled);
                customFood.setIsfavorite("true");
                foodPresenter.setCustomFoodfavoriteOrNonFav(customFood, true);
                isFavorite = true;
            } else {
                isFavorite = false;
                customFood.setIsfavorite("false");
                foodPresenter.setCustomFoodfavoriteOrNonFav(customFood, false);
                item.setIcon(R.drawable.ic_action_favorite_border);
            }
            return true;
        }
        // Other items, including the home button, fall through to the default handling.
        return super.onOptionsItemSelected(item);
    }


}
