/*
 * Shows one food's nutrition, lets the user pick a measure and a quantity, and adds the scaled
 * food to a Meal carried in the intent. onCreate reads the food detail, hints, tag and meal
 * extras, restores measure and ratioFactor, and builds the measure spinner from the hint measures.
 * Choosing a spinner entry asks FoodDetailPresenter for a fresh detail, which returns through
 * showFoodDetail. Typing a quantity recomputes ratioFactor, and both paths end in bindNutrients,
 * which multiplies every nutrient by ratioFactor. The fields measure, ratioFactor, baseQuantity,
 * measureLabels and measureOptions are shared by these steps, and the last two must stay aligned
 * index for index.
 */
package com.jalrorex.healthydiet.activities;

import com.jalrorex.healthydiet.model.FoodJsonBody;
import app.nutrition.MacroEntry;
import com.jalrorex.healthydiet.model.IngrediantItem;
import app.nutrition.NutrientEntry;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.LifecycleRegistry;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.CustomKeysAndValues;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.helpers.SnackBarHandler;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;
import com.jalrorex.healthydiet.helpers.ErrorReporter;
import com.jalrorex.healthydiet.model.FoodDetail;
import com.jalrorex.healthydiet.model.HintsNew;
import com.jalrorex.healthydiet.model.Ingred;
import com.jalrorex.healthydiet.model.Measures;
import com.jalrorex.healthydiet.model.QualifierItem;
import com.jalrorex.healthydiet.model.meal.Meal;
import com.jalrorex.healthydiet.presentar.FoodDetailPresenter;
import com.jalrorex.healthydiet.prefs.Prefs;
import com.jalrorex.healthydiet.utils.CalendarUtils;
import com.jalrorex.healthydiet.utils.ProgressDialogHandler;
import com.jalrorex.healthydiet.utils.GetTotalNutritionDataUtils;
import numbers.NumberUtils;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import com.jalrorex.healthydiet.model.MessageEvent;
import com.bumptech.glide.Glide;
import com.jalrorex.healthydiet.network.NetworkHelper;
import com.jalrorex.healthydiet.adapters.MacroProgressAdapter;
import com.jalrorex.healthydiet.adapters.NutrientDetailAdapter;
import com.google.gson.reflect.TypeToken;
import com.jalrorex.healthydiet.utils.TextAndDateHelper;

/**
 * Implements FoodDetailView so the injected presenter can push results back: showFoodDetail with a
 * new detail, showProgress around loading, and onActionDone with a numeric result code. The
 * presenter and the snackbar and progress helpers are field-injected, and onCreate uses them, so
 * injection has to be done before onCreate reaches them.
 */
public class AddFoodToMealActivity extends AppCompatActivity implements FoodDetailPresenter.FoodDetailView {
    private LinearLayout servingLayout;
    private TextView measureView;
    private TextView totalWeightView;
    private NumberFormat numberFormat;
    private TextView unitView;
    /**
     * Label from the MEASURE extra that updateMeasureSpinner looks up to preselect the spinner.
     * When it is neither null nor Gram and the serving-unit preference is Oz, it is replaced by
     * Ounce before the lookup.
     */
    private String measureExtra;

    private LinearLayout upperLayout;
    private RecyclerView nutrientRecyclerView;

    @Inject
    FoodDetailPresenter presenter;

    private ProgressBar progressBar;
    private TextView calorieAmount;
    private TextView totalFat;
    private TextView protein;
    private TextView carbs;
    private Toolbar toolbar;

    /**
     * Label of the measure in use. setDefaultMeasure, selectMeasure, the restore methods and the
     * spinner listener write it. showFoodDetail and addFoodToMeal copy it into the food detail,
     * and the quantity watcher compares it with Gram to decide how the typed number becomes
     * ratioFactor.
     */
    private String measure;
    /**
     * Reference quantity that decides how a typed gram amount is scaled. When it is not 1 the
     * watcher divides grams by 100, and when it is 1 the typed number is taken as the ratio.
     * bindNutrients resets it from the first parsed ingredient, and the spinner listener sets it
     * to 100 for Gram or to 1 otherwise.
     */
    private float baseQuantity;
    private FoodDetail foodDetail;


    @Inject
    SnackBarHandler dialogHelper;

    private String tag;

    private TextView titleView;
    /**
     * Multiplier applied to every nutrient quantity of the current detail before display, and
     * saved into the detail on add. A value of 2 doubles the calories, the macros and every row of
     * the nutrient list.
     */
    private float ratioFactor;

    @Inject
    ProgressDialogHandler loadingHelper;

    private TextView caloriesPerMeasure;

    /**
     * Food hint holding the label, the image and the measure list. It comes from the hints extra
     * and is replaced by the JSON stored in the food detail when that is present. addFoodToMeal
     * writes the offered measures back into it before serializing.
     */
    private HintsNew hints;

    /**
     * Index of the chosen measure, set when a default is picked, when a stored label is matched
     * and when the spinner changes.
     */
    private int selectedMeasureIndex;

    /**
     * Calories of the detail at ratio 1. bindNutrients recovers it by dividing the stored calories
     * by the stored ratio, then scales it by ratioFactor for display and for the macro chart.
     */
    private int baseCalories;

    /**
     * Meal part of the tag, the text after the dollar sign. addFoodToMeal rebuilds the tag from
     * it.
     */
    private String mealType;

    /**
     * Scaled macro grams from the latest bindNutrients. Protein and carbs feed the macro chart.
     */
    private float proteinGrams;
    private float fatGrams;
    private float carbGrams;
    private TextView nutritionPerServing;
    private DecimalFormat decimalFormat;

    private TextView macrosPerServing;
    private ImageView foodImage;

    private int foodKey;
    private EditText quantityInput;
    private Spinner measureSpinner;
    private Button addFoodButton;
    private Button proButton;
    /**
     * Spinner entries. Index i here and index i in measureOptions describe the same measure, which
     * is how the spinner listener maps a position back to a measure object.
     */
    private List<String> measureLabels;

    private LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

    private String[] mealTypes = {"Breakfast", "Lunch", "Snacks", "Dinner"};

    private boolean isFoodViewed = false;
    private boolean isLoaded = false;
    private boolean foodFromSaved = false;
    /**
     * Health labels copied from the bound detail and put back onto the detail when a tagged food
     * is added.
     */
    private List<String> healthLabels = new ArrayList<>();
    private boolean gramSelected = false;

    /**
     * Measure objects behind the spinner entries. buildMeasureLabels rebuilds it, and it is stored
     * into the hints when the food is added, so only the offered measures are saved.
     */
    private List<Measures> measureOptions = new ArrayList<>();
    private boolean isEditing = false;
    private boolean hasNutrientRows = false;
    /**
     * Set after the first macro chart build, so later rebinds keep the first chart.
     */
    private boolean macrosBound = false;

    /**
     * Validates the quantity field. For a nonzero number it finalizes the food detail (ratio,
     * calories, name, tag, date, image, serialized hints), puts it into the Meal from the meal
     * extra in place of any item with the same food name, and hands the meal on. An empty field or
     * an unparsable number shows the please-provide-value snackbar. A parsed zero leaves the
     * screen open with no message and nothing saved. The is_detail extra selects returning the
     * meal as this activity's result; otherwise CreateMealActivity is started with it.
     */
    private void addFoodToMeal() {
        if (!quantityInput.getText().toString().equals("")) {
            // Parse quantity
            float val;
            try {
                // A failed parse returns before any state is changed, so the detail and the meal
                // stay untouched.
                val = Float.parseFloat(NumberUtils.normalizeNumber(quantityInput.getText().toString()));
            } catch (NumberFormatException e) {
                dialogHelper.raiseSnackBar(getString(R.string.please_provide_value), getString(R.string.ok));
                return;
            }
            if (val != 0f) {
                // Update ratio factor and calories
                if (foodDetail != null) {
                    // ratioFactor here is the value the quantity watcher last derived from the
                    // field, not a fresh parse of val, so the stored ratio matches what
                    // bindNutrients last showed.
                    foodDetail.setRatioFactor(ratioFactor);

                    if (foodDetail.getTotalNutrients() != null &&
                            foodDetail.getTotalNutrients().getEnergy() != null) {
                        // Calories are rebuilt from the detail's total energy times the ratio and
                        // truncated to int. Energy 250 with ratio 1.5 gives 375, and 374.9 would
                        // become 374. Without energy data the stored calories are scaled instead.
                        foodDetail.setCalories((int)
                                (foodDetail.getTotalNutrients().getEnergy().getQuantity() * ratioFactor));
                    } else {
                        foodDetail.setCalories((int) (foodDetail.getCalories() * ratioFactor));
                    }

                    // A food_name extra, when given, replaces the food name, which also changes
                    // what removeExistingFood matches on.
                    if (getIntent().getStringExtra("food_name") != null) {
                        foodDetail.setFood(getIntent().getStringExtra("food_name"));
                    }
                }

                // If tag provided, update foodDetail date and meal metadata
                if (tag != null) {
                    if (healthLabels != null && foodDetail != null) {
                        foodDetail.setHealthLabels(healthLabels);
                    }
                    if (foodDetail != null) {
                        // With a tag present, the stored ratio is again set to the field value, as
                        // above.
                        foodDetail.setRatioFactor(ratioFactor);
                        // The tag is split on the dollar sign. Only its date part is reused; the
                        // meal part is taken from mealType.
                        String[] split = tag.split("\\$");

                        // Adjust mealType naming if needed
                        if (mealType.equals("Snacks")) {
                            mealType = "Snacs";
                        }

                        // Keep a local tag format (date$meal)
                        tag = split[0] + "$" + mealType;
                        foodDetail.setTag(tag);
                        foodDetail.setMeasure(measure);
                        foodDetail.setDate(split[0]);

                        try {
                            // Parse date and compute helper date fields
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                            Date date = sdf.parse(split[0]);
                            // Week and month keys are derived from the parsed date with
                            // CalendarUtils and stored on the detail next to the raw date.
                            String week = CalendarUtils.findCurrentWeek(date);
                            String month = CalendarUtils.formatMonthYear(date);
                            foodDetail.setWeek(week);
                            foodDetail.setMonth(month);
                        } catch (ParseException pe) {
                            pe.printStackTrace();
                        }
                    }
                }

                // store image and hints (if present)
                if (hints != null && hints.getFood().getImage() != null) {
                    foodDetail.setImage(hints.getFood().getImage());
                }

                Gson gson = new Gson();

                // hints are updated with measureOptions and serialized to store measurement options
                String stringJson;

                // measureOptions is written into the hints before serializing, so the JSON saved
                // on the detail carries only the measures offered in the spinner. onCreate later
                // deserializes this JSON back into hints.
                hints.setMeasures(measureOptions);

                stringJson = gson.toJson(hints);
                foodDetail.setHints(stringJson);

                // Pull existing Meal object from intent
                Meal meal = (Meal) getIntent().getSerializableExtra("meal");

                List<FoodDetail> billMListDetail = meal.foodDetailList;

                if (billMListDetail == null) {
                    billMListDetail = new ArrayList<>();
                }

                // remove duplicates (if user re-adds) then add current detail
                billMListDetail = removeExistingFood(foodDetail, billMListDetail);

                billMListDetail.add(foodDetail);
                meal.setFoodDetailList(billMListDetail);

                if (getIntent().getBooleanExtra("is_detail", false))  {
                    // On the is_detail path the meal totals are summed over the whole food list,
                    // the new item included. The meal ratio is set to 1 before the meal is
                    // returned with RESULT_OK.
                    GetTotalNutritionDataUtils calculator = new GetTotalNutritionDataUtils();
                    // recalc nutrients using meal utilities
                    float calorie = (float) calculator.calculateTotalCalorie(meal.foodDetailList);
                    float protein = (float) calculator.calculateTotalProtien(meal.foodDetailList);
                    float carbs = (float) calculator.calculateTotalCarbs(meal.getFoodDetailList());
                    float fat = (float) calculator.calculateTotalFat(meal.getFoodDetailList());

                    meal.setCalorie(calorie);
                    meal.setCarb(carbs);
                    meal.setProtein(protein);
                    meal.setFat(fat);
                    meal.setRatio(1f);

                    Intent intent = new Intent();
                    intent.putExtra("meal", meal);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    // Normal flow: pass meal on to CreateMealActivity
                    Intent toNextIntent = getIntent();
                    toNextIntent.putExtra("meal", meal);
                    toNextIntent.setClass(getApplicationContext(), CreateMealActivity.class);

                    // flags to clear existing activities when opening CreateMealActivity
                    toNextIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(toNextIntent);
                    finish();
                }
            }
        } else {
            dialogHelper.raiseSnackBar(getString(R.string.please_provide_value), getString(R.string.ok));
        }
    }

    /**
     * Remove previously added item with the same food name to avoid duplicates.
     */
    private List<FoodDetail> removeExistingFood(FoodDetail foodDetail, List<FoodDetail> billMListDetail) {
        for (int i = 0; i < billMListDetail.size(); i++) {
            FoodDetail foodDetail1 = billMListDetail.get(i);

            if (foodDetail1 == null || foodDetail1.getFood() == null
                    || foodDetail == null || foodDetail.getFood() == null) {
                continue;
            }

            // case-insensitive exact match
            if (foodDetail1.getFood().toLowerCase().equals(foodDetail.getFood().toLowerCase())) {
                billMListDetail.remove(i);
                break;
            }
        }
        return billMListDetail;
    }

    /**
     * Build a list of readable labels from hint measures and populate measureOptions.
     * Handles both top-level measures and qualified measures (which contain sub-measures).
     */
    private List<String> buildMeasureLabels(List<Measures> measures) {
        List<String> measureLabels = new ArrayList<>();
        // Clearing first keeps measureOptions aligned with the new label list, even when an empty
        // list is returned just below.
        measureOptions.clear();

        if (measures == null || measures.size() <= 0) {
            return measureLabels;
        }

        if (measures.get(0).getQualified() != null) {
            // measures[0] contains qualifiers. qualified is an indexed structure [0..]
            for (int i = 0; i < measures.get(0).getQualified().size(); i++) {
                if (i == selectedMeasureIndex) {
                    // keep simple mapping: qualified label + base measure label
                    QualifierItem qualifierItem = measures.get(0).getQualified().get(i).get(0);
                    measureOptions.add(i < measures.size() ? measures.get(i) : measures.get(0));
                    measureLabels.add(qualifierItem.getLabel() + " " + measures.get(0).getLabel());
                } else {
                    QualifierItem qualifierItem = measures.get(0).getQualified().get(i).get(0);
                    measureOptions.add(i < measures.size() ? measures.get(i) : measures.get(0));
                    measureLabels.add(qualifierItem.getLabel() + " " + measures.get(0).getLabel());
                }
            }
        } else {
            // No qualified entries - iterate over all measures and map to label strings
            for (int i = 0; i < measures.size(); i++) {
                // skip null entries or null labels
                if (measures.get(i) == null || measures.get(i).getLabel() == null) {
                    continue;
                }

                if (measures.get(i).getLabel().equals("Serving")) {
                    measureOptions.add(measures.get(i));
                    measureLabels.add(measures.get(i).getLabel());
                } else if (measures.get(i).getLabel().equals("Cup")) {
                    measureOptions.add(measures.get(i));
                    measureLabels.add(measures.get(i).getLabel());
                } else if (measures.get(i).getLabel().equals("Pound") ||
                        measures.get(i).getLabel().equals("Kilogram") ||
                        measures.get(i).getLabel().equals("Whole")) {
                    // these units are not offered
                } else {
                    measureOptions.add(measures.get(i));
                    measureLabels.add(measures.get(i).getLabel());
                }
            }
        }

        return measureLabels;
    }

    /**
     * Sets a default measure to use (prefers a qualified measure, then Piece or Gram, else the first measure).
     */
    private void setDefaultMeasure() {
        toolbar.setTitle("");
        List<IngrediantItem> measureRequestList = new ArrayList<>();

        // make initial request with first measure by default
        IngrediantItem measureRequest = new IngrediantItem(
                1,
                hints.getMeasures().get(0).getUri(),
                hints.getFood().getFoodId()
        );
        measure = hints.getMeasures().get(0).getLabel();
        selectedMeasureIndex = 0;
        measureRequestList.add(measureRequest);

        List<Measures> measures = hints.getMeasures();

        // search for a sensible default (Piece or Gram)
        for (int i = 0; i < measures.size(); i++) {

            // This tests the first measure on every pass, so the qualified case is taken on the
            // first iteration or not at all.
            if (hints.getMeasures().get(0).qualified != null) {
                // handle qualified measures (pick qualifier at index 0)
                measureRequestList.clear();
                selectedMeasureIndex = 0;
                IngrediantItem measureRequest1 = new IngrediantItem(
                        1,
                        hints.getMeasures().get(0).getUri(),
                        hints.getFood().getFoodId()
                );
                measure = hints.getMeasures().get(0).qualified.get(0).get(0).getLabel();

                List<String> qualifiers = new ArrayList<>();
                qualifiers.add(measures.get(0).qualified.get(0).get(0).getUri());
                measureRequest1.setQualifiers(qualifiers);
                measureRequestList.add(measureRequest1);
                break;
            }

            // skip null elements or null label values to avoid NPE
            if (measures.get(i) == null || measures.get(i).getLabel() == null) {
                continue;
            }

            // Prefer "Piece" or "Gram" as a default quantity candidate
            if (measures.get(i).getLabel().equals("Piece") || measures.get(i).getLabel().equals("Gram")) {
                // Clearing replaces the first-measure request built above with one for this
                // measure.
                measureRequestList.clear();
                selectedMeasureIndex = i;
                int quantity = 1;
                if (measures.get(i).getLabel().equals("Gram")) {
                    quantity = 100;
                }
                // set a friendly default quantity input
                quantityInput.setText("100");
                IngrediantItem measureRequest1 = new IngrediantItem(
                        quantity,
                        hints.getMeasures().get(i).getUri(),
                        hints.getFood().getFoodId()
                );
                measure = hints.getMeasures().get(i).getLabel();
                measureRequestList.add(measureRequest1);
                break;
            }
        }

        // Update the measure spinner UI
        updateMeasureSpinner();
    }

    /**
     * Adjust spinner and selected measure based on user's choice or when UI changed.
     */
    private void selectMeasure(String measureName) {

        // Make sure hints are available
        if (hints != null) {
            List<Measures> measures1 = hints.getMeasures();
            for (int i = 0; i < measures1.size(); i++) {
                if (measures1.get(0).getQualified() != null) {
                    // if top-level measure has qualified entries
                    Measures measure1 = measures1.get(0);
                    // The loop runs over the measure count, but the qualified branch indexes
                    // qualifiers, so it stops once i passes the last qualifier.
                    if (i >= measure1.getQualified().size()) {
                        break;
                    }
                    if (measure1.getQualified().get(i).get(0).getLabel().equals(measureName)) {
                        if (measure1.getLabel() != null) {
                            selectedMeasureIndex = i;
                            measure = hints.getMeasures().get(0).qualified.get(i).get(0).getLabel();
                        }
                        break;
                    }
                } else {
                    // simple measures (non-qualified)
                    Measures measure1 = measures1.get(i);
                    if (measureName != null && measure1.getLabel() != null
                            && measureName.contains(measure1.getLabel())) {
                        if (measure1.getLabel() != null) {
                            selectedMeasureIndex = i;
                            measure = hints.getMeasures().get(i).getLabel();
                        }
                        break;
                    }
                }
            }

            // refresh spinner UI with updated measure/selection
            updateMeasureSpinner();
        } else {
            // if hints missing, show toast
            Toast.makeText(getApplicationContext(), "Unable to get detail", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Determine base quantity from ingredients parsed block (used for proportional calculations).
     */
    private float getBaseQuantity() {
        float baseQuantity;
        List<Ingred> ingredients = foodDetail.getIngredients();
        if (ingredients != null) {
            baseQuantity = ingredients.get(0).getParsed().get(0).getQuantity();
        } else {
            baseQuantity = 1f;
        }
        return baseQuantity;
    }

    /**
     * Back navigation handler.
     */
    private void onBackClick(View view) {
        finish();
    }

    /**
     * Small delay to allow snack/toast feedback before returning.
     */
    private void finishAfterDelay() {
        // The no-argument Handler posts to the calling thread's Looper, so the caller has to be on
        // a thread that has one, such as the main thread. The screen closes 1300 ms after the
        // call.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1300);
    }

    /**
     * Initialize UI and ratio factors when showing saved food detail
     */
    private void initFromSavedDetail() {
        measure = foodDetail.getMeasure();

        // determine baseQuantity from ingredients block
        baseQuantity = getBaseQuantity();

        if (baseQuantity != 1) {
            // handle Gram measure special-case
            if (measure.equals("Gram") && ratioFactor == 1) {
                ratioFactor = 1;
                quantityInput.setText(String.valueOf(100));
            } else if (measure.equals("Gram") && ratioFactor != 1) {
                ratioFactor = 1;
                quantityInput.setText(String.valueOf(decimalFormat.format(ratioFactor * 100)));
            } else {
                ratioFactor = 1;
                // default: show 1 unit
                quantityInput.setText(String.valueOf(decimalFormat.format(ratioFactor)));
            }
        } else {
            ratioFactor = 1;
            quantityInput.setText(String.valueOf(decimalFormat.format(ratioFactor)));
        }
    }

    /**
     * Restore ratio factor & measure UI when opening within AddFoodToMealActivity (editing).
     */
    private void restoreRatioFactor() {
        measure = foodDetail.getMeasure();

        baseQuantity = getBaseQuantity();

        if (baseQuantity != 1) {
            if (measure.equals("Gram") && ratioFactor == 1) {
                ratioFactor = 1;
                quantityInput.setText(String.valueOf(100));
            } else if (measure.equals("Gram") && ratioFactor != 1) {
                ratioFactor = foodDetail.getRatioFactor();
                quantityInput.setText(String.valueOf(decimalFormat.format(ratioFactor * 100)));
            } else {
                ratioFactor = foodDetail.getRatioFactor();
                quantityInput.setText(String.valueOf(ratioFactor));
            }
        } else {
            ratioFactor = foodDetail.getRatioFactor();
            quantityInput.setText(String.valueOf(ratioFactor));
        }
    }

    /**
     * Setup toolbar.
     */
    private void setupToolbar() {
        // Installs the layout toolbar as the action bar with an up arrow. onCreate later routes
        // the arrow's clicks to onBackClick.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Creates macros distribution recycler (Carb / Protein / Fat %)
     * Only shows it when the percentages are valid.
     */
    private void setupMacrosChart(float calorie, float carb, float protein) {
        LinearLayout macrosRatioLayout;
        RecyclerView macrosRecycler = (RecyclerView) findViewById(R.id.macros_recyclerview_meal_breakup);

        LinkedHashMap<Integer, MacroEntry> progressLinkedHashMap = new LinkedHashMap<>();

        int carbPercent = (int) ((((int) (carb * 4 * 100)) / calorie));
        MacroEntry carbsProgress = new MacroEntry();
        carbsProgress.setTitle("Carb");
        carbsProgress.setProgress(carbPercent);
        progressLinkedHashMap.put(0, carbsProgress);

        int proteinPercent = (int) ((((int) (protein * 4 * 100)) / calorie));
        MacroEntry proteinProgress = new MacroEntry();
        proteinProgress.setTitle("Protein");
        proteinProgress.setProgress(proteinPercent);
        progressLinkedHashMap.put(1, proteinProgress);

        // Fat is not computed from fat grams. It takes the remainder, 100 - 53 = 47 in the
        // example, so the truncation losses of carb and protein land on fat.
        int fatPercent = 100 - (carbPercent + proteinPercent);
        MacroEntry fatProgress = new MacroEntry();
        fatProgress.setTitle("Fat");
        fatProgress.setProgress(fatPercent);
        progressLinkedHashMap.put(2, fatProgress);

        macrosRatioLayout = (LinearLayout) findViewById(R.id.macros_ratio_layout);

        // sanity check: do percentages add to 100 and are not negative?
        if (carbPercent > 100 || proteinPercent + carbPercent > 100 || fatPercent < 0
                || proteinPercent + carbPercent + fatPercent != 100) {
            macrosRatioLayout.setVisibility(View.GONE);
            macrosRecycler.setVisibility(View.GONE);
        } else {
            macrosRatioLayout.setVisibility(View.VISIBLE);
            macrosRecycler.setVisibility(View.VISIBLE);
            MacroProgressAdapter macrosAdapter = new MacroProgressAdapter(progressLinkedHashMap);
            macrosRecycler.setAdapter(macrosAdapter);
        }
    }

    /**
     * Build spinner items from hints' measures and set binding.
     */
    private void updateMeasureSpinner() {
        // Rebuilds the spinner entries from the hint measures, refilling measureOptions too. When
        // there are no hints or no measures it falls back to the single current measure label and
        // leaves measureOptions as it was.
        measureLabels = new ArrayList<>();
        if (hints != null && hints.getMeasures().size() > 0) {
            measureLabels = buildMeasureLabels(hints.getMeasures());
        } else {
            // fallback to whatever is already in 'measure' string
            measureLabels.add(measure);
        }

        // create spinner adapter with the measure labels
        ArrayAdapter<String> measureUnitAdapter = new ArrayAdapter<String>(this, R.layout.dropdown_layout, measureLabels);
        measureSpinner.setAdapter(measureUnitAdapter);

        // With the Oz serving preference, any preselected measure other than Gram is switched to
        // Ounce. It stays switched for later rebuilds because the field itself is overwritten.
        if (measureExtra != null && !measureExtra.equals("Gram")) {
            String servingUnit = Prefs.getServingUnit(getApplicationContext());
            if (servingUnit.equals("Oz")) {
                measureExtra = "Ounce";
            }
        }

        // select the measure passed in the intent
        int pos = measureLabels.indexOf(measureExtra);
        measureSpinner.setSelection(pos);
    }

    /**
     * Bind the FoodDetail nutrients into UI (calories, macros, vitamins).
     * Uses LinkedHashMap builders so insertion order is stable for UI lists.
     */
    private void bindNutrients(FoodDetail foodDetail) {
        try {
            LinkedHashMap<String, NutrientEntry> nutrientNameValueMap = new LinkedHashMap<>();

            // create NutrientEntry objects and assign quantities * ratioFactor when available
            NutrientEntry saturatedFatNutrientValue;
            NutrientEntry monoSaturatedFatNutrientValue;
            NutrientEntry sugarNutrientValue;
            NutrientEntry proteinNutrientValue;
            NutrientEntry fiberNutrientValue;
            NutrientEntry cholesterolNutrientValue;
            NutrientEntry sodiumNutrientValue;
            NutrientEntry calciumNutrientValue;
            NutrientEntry ironNutrientValue;
            NutrientEntry vitaminANutrientValue;
            NutrientEntry vitaminCNutrientValue;

            if (foodDetail != null) {
                this.foodDetail = foodDetail;

                addFoodButton.setVisibility(View.VISIBLE);
                toolbar.setTitle("");

                // base quantity from ingredients; used for scaling
                baseQuantity = this.foodDetail.getIngredients().get(0).getParsed().get(0).getQuantity();
                foodDetail.getFood();

                // prefer user-friendly label from hints if present
                if (foodFromSaved) {
                    if (hints != null) {
                        // The hint label is shown with only its first letter in upper case, so
                        // CHICKEN BREAST becomes Chicken breast. The toolbar title gets the same
                        // text.
                        titleView.setText(hints.getFood().getLabel().substring(0, 1).toUpperCase() + hints.getFood().getLabel().substring(1).toLowerCase());
                        toolbar.setTitle(hints.getFood().getLabel().substring(0, 1).toUpperCase() + hints.getFood().getLabel().substring(1).toLowerCase());
                    }
                } else {
                    if (hints != null) {
                        titleView.setText(hints.getFood().getLabel().substring(0, 1).toUpperCase() + hints.getFood().getLabel().substring(1).toLowerCase());
                        toolbar.setTitle(hints.getFood().getLabel().substring(0, 1).toUpperCase() + hints.getFood().getLabel().substring(1).toLowerCase());
                    }
                }

                // compute the baseCalories in case ratioFactor is non-zero
                if (this.foodDetail.getRatioFactor() != 0) {
                    // Stored calories are divided by the stored ratio to get calories at ratio 1.
                    // 300 stored at ratio 2 gives 150, which ratioFactor 3 then shows as 450
                    // before unit conversion. A stored ratio of 0 means the calories are used as
                    // they are.
                    baseCalories = (int) (this.foodDetail.getCalories() / this.foodDetail.getRatioFactor());
                } else {
                    baseCalories = this.foodDetail.getCalories();
                }

                String calorieUnit = com.jalrorex.healthydiet.utils.CalUtils.getCalUnit(getApplicationContext());
                int calorieUnitValue;
                // CalUtils converts the truncated scaled calories to the preferred unit, and
                // numberFormat adds the locale's grouping and separators.
                calorieUnitValue = com.jalrorex.healthydiet.utils.CalUtils.getConvertedCalorie(getApplicationContext(), (int) (baseCalories * ratioFactor));
                calorieAmount.setText(String.valueOf(numberFormat.format(calorieUnitValue) + " " + calorieUnit));

                // fat
                if (this.foodDetail.getTotalNutrients().getFat() != null) {
                    // When the detail has no fat value, the fat text and fatGrams keep whatever
                    // the previous bind left.
                    fatGrams = (float) (this.foodDetail.getTotalNutrients().getFat().getQuantity() * ratioFactor);
                    totalFat.setText(String.valueOf(decimalFormat.format(fatGrams) + " " + getString(R.string.grams)));
                }

                // saturated fat
                if (this.foodDetail.getTotalNutrients().getFatSaturated() != null) {
                    this.foodDetail.getTotalNutrients().getFatSaturated().getUnit();
                    saturatedFatNutrientValue = new NutrientEntry();
                    saturatedFatNutrientValue.setNutrientName("Saturated Fat");
                    // Each value goes through the "#.##" format and back to float, so it is
                    // rounded to two decimals. TextAndDateHelper.roundWithFormat turns a comma separator into a point first,
                    // so the text parses in any locale.
                    saturatedFatNutrientValue.setNutrientValue(TextAndDateHelper.roundWithFormat(decimalFormat, (float) (this.foodDetail.getTotalNutrients().getFatSaturated().getQuantity() * ratioFactor)));
                    nutrientNameValueMap.put("Saturated Fat", saturatedFatNutrientValue);
                } else {
                    saturatedFatNutrientValue = new NutrientEntry();
                    saturatedFatNutrientValue.setNutrientName("Saturated Fat");
                    saturatedFatNutrientValue.setNutrientValue(0);
                    nutrientNameValueMap.put("Saturated Fat", saturatedFatNutrientValue);
                }

                // mono-sat fat
                if (this.foodDetail.getTotalNutrients().getFatMonoSaturtated() != null) {
                    this.foodDetail.getTotalNutrients().getFatMonoSaturtated().getUnit();

                    monoSaturatedFatNutrientValue = new NutrientEntry();
                    monoSaturatedFatNutrientValue.setNutrientName("MonoSaturated Fat");
                    monoSaturatedFatNutrientValue.setNutrientValue(TextAndDateHelper.roundWithFormat(decimalFormat, (float) (this.foodDetail.getTotalNutrients().getFatMonoSaturtated().getQuantity() * ratioFactor)));
                    nutrientNameValueMap.put("MonoSaturated Fat", monoSaturatedFatNutrientValue);
                } else {
                    monoSaturatedFatNutrientValue = new NutrientEntry();
                    monoSaturatedFatNutrientValue.setNutrientName("MonoSaturated Fat");
                    monoSaturatedFatNutrientValue.setNutrientValue(0);
                    nutrientNameValueMap.put("MonoSaturated Fat", monoSaturatedFatNutrientValue);
                }

                // sugar
                if (this.foodDetail.getTotalNutrients().getSugar() != null) {
                    this.foodDetail.getTotalNutrients().getSugar().getUnit();
                    sugarNutrientValue = new NutrientEntry();
                    sugarNutrientValue.setNutrientName("Sugar");
                    sugarNutrientValue.setNutrientValue(TextAndDateHelper.roundWithFormat(decimalFormat, (float) (this.foodDetail.getTotalNutrients().getSugar().getQuantity() * ratioFactor)));
                    nutrientNameValueMap.put("Sugar", sugarNutrientValue);
                } else {
                    sugarNutrientValue = new NutrientEntry();
                    sugarNutrientValue.setNutrientName("Sugar");
                    sugarNutrientValue.setNutrientValue(0);
                    nutrientNameValueMap.put("Sugar", sugarNutrientValue);
                }

                // protein
                if (this.foodDetail.getTotalNutrients().getProtien() != null) {
                    // Protein is bound before carbs, so proteinGrams is current when the macro
                    // chart below is built. If the detail has no protein, the chart gets the
                    // previous value, which is 0 on a first bind.
                    protein.setVisibility(View.VISIBLE);
                    proteinGrams = (float) (this.foodDetail.getTotalNutrients().getProtien().getQuantity() * ratioFactor);
                    protein.setText(String.valueOf(decimalFormat.format(proteinGrams) + " " + getString(R.string.grams)));
                }

                // fiber
                if (this.foodDetail.getTotalNutrients().getFiber() != null) {
                    this.foodDetail.getTotalNutrients().getFiber().getUnit();
                    fiberNutrientValue = new NutrientEntry();
                    fiberNutrientValue.setNutrientName("Fiber");
                    fiberNutrientValue.setNutrientValue(TextAndDateHelper.roundWithFormat(decimalFormat, (float) (this.foodDetail.getTotalNutrients().getFiber().getQuantity() * ratioFactor)));
                    nutrientNameValueMap.put("Fiber", fiberNutrientValue);
                } else {
                    fiberNutrientValue = new NutrientEntry();
                    fiberNutrientValue.setNutrientName("Fiber");
                    fiberNutrientValue.setNutrientValue(0);
                    nutrientNameValueMap.put("Fiber", fiberNutrientValue);
                }

                // cholesterol
                if (this.foodDetail.getTotalNutrients().getCholesterol() != null) {
                    this.foodDetail.getTotalNutrients().getCholesterol().getUnit();
                    cholesterolNutrientValue = new NutrientEntry();
                    cholesterolNutrientValue.setNutrientName("Cholesterol");
                    cholesterolNutrientValue.setNutrientValue(TextAndDateHelper.roundWithFormat(decimalFormat, (float) (this.foodDetail.getTotalNutrients().getCholesterol().getQuantity() * ratioFactor)));
                    nutrientNameValueMap.put("Cholesterol", cholesterolNutrientValue);
                } else {
                    cholesterolNutrientValue = new NutrientEntry();
                    cholesterolNutrientValue.setNutrientName("Cholesterol");
                    cholesterolNutrientValue.setNutrientValue(0);
                    nutrientNameValueMap.put("Cholesterol", cholesterolNutrientValue);
                }

                // sodium
                if (this.foodDetail.getTotalNutrients().getSodium() != null) {
                    this.foodDetail.getTotalNutrients().getSodium().getUnit();
                    sodiumNutrientValue = new NutrientEntry();
                    sodiumNutrientValue.setNutrientName("Sodium");
                    sodiumNutrientValue.setNutrientValue(TextAndDateHelper.roundWithFormat(decimalFormat, (float) (this.foodDetail.getTotalNutrients().getSodium().getQuantity() * ratioFactor)));
                    nutrientNameValueMap.put("Sodium", sodiumNutrientValue);
                } else {
                    sodiumNutrientValue = new NutrientEntry();
                    sodiumNutrientValue.setNutrientName("Sodium");
                    sodiumNutrientValue.setNutrientValue(0);
                    nutrientNameValueMap.put("Sodium", sodiumNutrientValue);
                }

                // calcium
                if (this.foodDetail.getTotalNutrients().getCalcium() != null) {
                    this.foodDetail.getTotalNutrients().getCalcium().getUnit();
                    calciumNutrientValue = new NutrientEntry();
                    calciumNutrientValue.setNutrientName("Calcium");
                    calciumNutrientValue.setNutrientValue(TextAndDateHelper.roundWithFormat(decimalFormat, (float) (this.foodDetail.getTotalNutrients().getCalcium().getQuantity() * ratioFactor)));
                    nutrientNameValueMap.put("Calcium", calciumNutrientValue);
                } else {
                    calciumNutrientValue = new NutrientEntry();
                    calciumNutrientValue.setNutrientName("Calcium");
                    calciumNutrientValue.setNutrientValue(0);
                    nutrientNameValueMap.put("Calcium", calciumNutrientValue);
                }

                // iron
                if (this.foodDetail.getTotalNutrients().getIron() != null) {
                    this.foodDetail.getTotalNutrients().getIron().getUnit();
                    ironNutrientValue = new NutrientEntry();
                    ironNutrientValue.setNutrientName("Iron");
                    ironNutrientValue.setNutrientValue(TextAndDateHelper.roundWithFormat(decimalFormat, (float) (this.foodDetail.getTotalNutrients().getIron().getQuantity() * ratioFactor)));
                    nutrientNameValueMap.put("Iron", ironNutrientValue);
                } else {
                    ironNutrientValue = new NutrientEntry();
                    ironNutrientValue.setNutrientName("Iron");
                    ironNutrientValue.setNutrientValue(0);
                    nutrientNameValueMap.put("Iron", ironNutrientValue);
                }

                // carbs
                if (this.foodDetail.getTotalNutrients().getCarbs() != null) {
                    carbGrams = (float) (this.foodDetail.getTotalNutrients().getCarbs().getQuantity() * ratioFactor);
                    carbs.setText(String.valueOf(decimalFormat.format(carbGrams) + " " + getString(R.string.grams)));

                    // Build macros breakdown recycler once
                    if (!macrosBound) {
                        // The macro chart is built only on the first bind that has carbs. Later
                        // quantity or measure changes do not rebuild it. It is given the scaled
                        // calories with the scaled protein and carb grams.
                        setupMacrosChart(baseCalories * ratioFactor, carbGrams, proteinGrams);
                        macrosBound = true;
                    }
                }

                // health labels - keep locally for tagging
                if (this.foodDetail.getHealthLabels() != null) {
                    // Kept for addFoodToMeal, which copies these labels onto the detail when a tag
                    // is present.
                    healthLabels = this.foodDetail.getHealthLabels();
                }

                // vitamins
                if (this.foodDetail.getTotalNutrients().getVitaminA() != null) {
                    this.foodDetail.getTotalNutrients().getVitaminA().getUnit();

                    vitaminANutrientValue = new NutrientEntry();
                    vitaminANutrientValue.setNutrientName("Vitamin A");
                    vitaminANutrientValue.setNutrientValue(TextAndDateHelper.roundWithFormat(decimalFormat, (float) (this.foodDetail.getTotalNutrients().getVitaminA().getQuantity() * ratioFactor)));
                    nutrientNameValueMap.put("Vitamin A", vitaminANutrientValue);
                } else {
                    vitaminANutrientValue = new NutrientEntry();
                    vitaminANutrientValue.setNutrientName("Vitamin A");
                    vitaminANutrientValue.setNutrientValue(0);
                    nutrientNameValueMap.put("Vitamin A", vitaminANutrientValue);
                }

                // Vitamin C
                if (this.foodDetail.getTotalNutrients().getVitC() != null) {
                    this.foodDetail.getTotalNutrients().getVitC().getUnit();
                    vitaminCNutrientValue = new NutrientEntry();
                    vitaminCNutrientValue.setNutrientName("Vitamin C");
                    vitaminCNutrientValue.setNutrientValue(TextAndDateHelper.roundWithFormat(decimalFormat, (float) (this.foodDetail.getTotalNutrients().getVitC().getQuantity() * ratioFactor)));
                    nutrientNameValueMap.put("Vitamin C", vitaminCNutrientValue);
                } else {
                    vitaminCNutrientValue = new NutrientEntry();
                    vitaminCNutrientValue.setNutrientName("Vitamin C");
                    vitaminCNutrientValue.setNutrientValue(0);
                    nutrientNameValueMap.put("Vitamin C", vitaminCNutrientValue);
                }

                // Build nutrients recycler view
                ArrayList<String> nutrientNameList = new ArrayList<>(nutrientNameValueMap.keySet());
                NutrientDetailAdapter nutrientAdapter = new NutrientDetailAdapter(this, nutrientNameList, nutrientNameValueMap);
                nutrientRecyclerView.setAdapter(nutrientAdapter);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            ErrorReporter.reportNonFatal(e);
        }
    }

    /**
     * When FoodDetail arrives from the presenter,
     * populate UI with weight/serving info and bind nutrient details.
     */
    @Override
    public void showFoodDetail(FoodDetail foodDetail) {
        if (foodDetail != null) {

            // apply the currently selected measure
            foodDetail.setMeasure(measure);

            if (!measure.equals("Gram")) {
                // When measure is not gram (e.g., Serving/Cup/Piece), show total weight & units

                if (Prefs.getServingUnit(getApplicationContext()).equals("Oz")) {
                    measureView.setText(measure);
                    double totalWeight = foodDetail.totalWeight;
                    List<String> measureLabels = getMeasureLabels(hints.getMeasures());
                    if (measureLabels.contains("Fluid ounce") || measureLabels.contains("Bottle") || measureLabels.contains("Can"))  {
                        totalWeightView.setText(decimalFormat.format(totalWeight / 29.57) + " Fl. oz");
                    } else {
                        totalWeightView.setText(decimalFormat.format(totalWeight / 28.34) + " Oz");
                    }

                    servingLayout.setVisibility(View.VISIBLE);
                    // The line is hidden when the measure label contains Fluid ounce or Ounce.
                    // Both tests are needed because the match is case-sensitive and Fluid ounce
                    // does not contain Ounce.
                    if (measure.contains("Fluid ounce") || measure.contains("Ounce")) {
                        servingLayout.setVisibility(View.GONE);
                    }
                    unitView.setVisibility(View.GONE);
                } else {
                    measureView.setText(measure);
                    double totalWeight = foodDetail.totalWeight;
                    // The weight is truncated to whole grams, so 250.8 shows as 250. unitView
                    // keeps its previous text unless a liquid measure sets ml.
                    totalWeightView.setText(String.valueOf((int) totalWeight));
                    List<String> measureLabels = getMeasureLabels(hints.getMeasures());
                    if (measureLabels.contains("Fluid ounce") || measureLabels.contains("Bottle") || measureLabels.contains("Can"))  {
                        unitView.setText("ml");
                    }
                    servingLayout.setVisibility(View.VISIBLE);
                    if (measure.contains("Fluid ounce") || measure.contains("Ounce")) {
                        servingLayout.setVisibility(View.GONE);
                    }
                }

            } else {
                // For gram measure hide serving details
                servingLayout.setVisibility(View.GONE);
            }

            // finally bind nutrients to UI
            bindNutrients(foodDetail);
        }
    }

    /**
     * Receives result codes from the presenter.
     */
    @Override
    public void onActionDone(int result) {
        // Maps presenter result codes to messages. Codes 1 (added), 2 (updated) and 3 (deleted)
        // show a snackbar and close the screen after the delay. Codes 10 (no detail), 11 and 12
        // (favorite added or removed) only show a snackbar, and any other code is ignored.
        if (result == 1) {
            dialogHelper.raiseSnackBar(getString(R.string.food_added_to_diary), getString(R.string.ok));
            finishAfterDelay();
        } else if (result == 2) {
            dialogHelper.raiseSnackBar(getString(R.string.food_updated), getString(R.string.ok));
            finishAfterDelay();
        } else if (result == 3) {
            dialogHelper.raiseSnackBar(getString(R.string.food_deleted), getString(R.string.ok));
            finishAfterDelay();
        } else if (result == 10) {
            dialogHelper.raiseSnackBar(getString(R.string.unable_to_get_food_detail), getString(R.string.ok));
        } else if (result == 11) {
            dialogHelper.raiseSnackBar(getString(R.string.add_to_favorite), getString(R.string.ok));
        } else if (result == 12) {
            dialogHelper.raiseSnackBar(getString(R.string.remove_from_favorite), getString(R.string.ok));
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so that views inflated by this activity pass
        // through any ViewPump interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * loading helper
     */
    @Override
    public void showProgress(boolean value) {
        // true shows the progress dialog with this activity, and false dismisses it.
        if (value) {
            loadingHelper.showProgressDialog(this);
        } else {
            loadingHelper.dismissDialog();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.AppThemeGreen);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        getWindow().setStatusBarColor(getResources().getColor(R.color.pink_dark));
        MyExceptionHandler.applyException(this);

        setContentView(R.layout.food_detail_new_add);

        setupToolbar();

        DecimalFormatSymbols dfs = new DecimalFormatSymbols(Locale.getDefault());

        // Up to two decimals using the locale's symbols, so 2.5 may show as 2,5. The same field
        // text is later parsed only after NumberUtils.normalizeNumber.
        decimalFormat = new DecimalFormat("#.##", dfs);

        numberFormat = NumberFormat.getNumberInstance(Locale.getDefault());

        final CoordinatorLayout coordinatorLayout = (CoordinatorLayout) findViewById(R.id.main_content);
        // Snackbars from dialogHelper are anchored to the coordinator layout, so this must run
        // before any raiseSnackBar call.
        dialogHelper.snackBarSetUp(coordinatorLayout);

        // The view is registered with the presenter before any detail request, so results can
        // reach showFoodDetail and onActionDone.
        presenter.setFoodDetailView(this);

        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        nutritionPerServing = (TextView) findViewById(R.id.nutrition_per_serving);
        calorieAmount = (TextView) findViewById(R.id.calorie_amount);
        totalFat =  (TextView) findViewById(R.id.total_fat);
        nutrientRecyclerView = (RecyclerView) findViewById(R.id.nutrient_recyclerview);
        protein = (TextView) findViewById(R.id.protein);
        carbs = (TextView) findViewById(R.id.carbs);
        titleView = (TextView) findViewById(R.id.title);
        caloriesPerMeasure = (TextView) findViewById(R.id.calories_per_measure);
        proButton = (Button) findViewById(R.id.pro_button);
        upperLayout = (LinearLayout) findViewById(R.id.upper_layout);
        foodImage = (ImageView) findViewById(R.id.food);
        unitView = (TextView) findViewById(R.id.unit);
        macrosPerServing = (TextView) findViewById(R.id.macros_per_serving);
        quantityInput = (EditText) findViewById(R.id.number_of_cups);
        measureSpinner = (Spinner) findViewById(R.id.measure_spinner);
        addFoodButton = (Button) findViewById(R.id.add_food);
        servingLayout = (LinearLayout) findViewById(R.id.serving_layout);
        measureView = (TextView) findViewById(R.id.measure);
        totalWeightView = (TextView) findViewById(R.id.total_weight);

        // The add button stays hidden until a detail is in place. bindNutrients and the two
        // restore branches below make it visible.
        addFoodButton.setVisibility(View.GONE);
        findViewById(R.id.choose_meal_type).setVisibility(View.GONE);
        findViewById(R.id.smart_food_rating_list_layout).setVisibility(View.GONE);

        // adjust button label depending on whether we're updating an existing entry
        ((Button) findViewById(R.id.add_food)).setText("ADD TO MEAL");

        // Later labels win: UPDATE for is_update, then UPDATE FOOD for is_food_viewed further
        // down, which overrides both.
        if (getIntent().getBooleanExtra("is_update", false)) {
            ((Button) findViewById(R.id.add_food)).setText("UPDATE");
        }

        foodDetail = (FoodDetail) getIntent().getSerializableExtra("food_detail");

        // finish() only schedules the close. onCreate keeps running, so a null detail still goes
        // through the default-measure branch below.
        if (foodDetail == null) {
            finish();
        }

        tag = getIntent().getStringExtra("tag");
        isFoodViewed = getIntent().getBooleanExtra("is_food_viewed", false);

        foodFromSaved = getIntent().getBooleanExtra("food_from_saved", false);

        hints = (HintsNew) getIntent().getSerializableExtra("hints");

        // measure passed in the intent
        measureExtra = getIntent().getStringExtra("MEASURE");

        if (isFoodViewed) {
            ((Button) findViewById(R.id.add_food)).setText("UPDATE FOOD");
        }

        // The meal type is the part after the dollar sign of a non-empty tag, for example Lunch
        // from date$Lunch.
        if (tag != null && !tag.equals("")) {
            String[] split = tag.split("\\$");
            mealType = split[1];
        }

        // If foodDetail is null we assume a fresh record; set default measure UI
        if (foodDetail == null) {
            // Without a detail the screen starts at ratio 1 with a default measure picked from the
            // hints.
            ratioFactor = 1;
            setDefaultMeasure();
        } else {
            // if foodDetail present, restore states
            if (foodFromSaved) {
                addFoodButton.setVisibility(View.VISIBLE);

                // The ratio and the field are reset before the hints are restored. selectMeasure
                // runs only after the stored hints replace the ones from the intent, so the
                // spinner is built from the measures saved with the food.
                initFromSavedDetail();

                // restore hints if any
                String hintJson = foodDetail.getHints();

                if (hintJson != null) {
                    Gson gson = new Gson();
                    // Hints stored as JSON on the detail, as written by addFoodToMeal, take
                    // precedence over the hints extra.
                    hints = gson.fromJson(hintJson, new TypeToken<HintsNew>(){}.getType());
                }

                // sync measure states with UI
                selectMeasure(foodDetail.getMeasure());

                // show nutrient details
                bindNutrients(foodDetail);
            } else {
                addFoodButton.setVisibility(View.VISIBLE);
                // The entry key and the stored measure are read before restoreRatioFactor, which
                // rereads the measure and sets the field from the stored ratio.
                foodKey = foodDetail.getKey();
                measure = foodDetail.getMeasure();
                restoreRatioFactor();

                String hintJson = foodDetail.getHints();

                if (hintJson != null) {
                    Gson gson = new Gson();
                    hints = gson.fromJson(hintJson, new TypeToken<HintsNew>(){}.getType());
                }

                // prepare measure spinner based on hints and bind nutrients
                selectMeasure(foodDetail.getMeasure());

                bindNutrients(foodDetail);
            }
        }

        // load image into ImageView if available
        if (hints != null && hints.getFood().getImage() != null) {
            foodImage.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .load(hints.getFood().getImage())
                    .into(foodImage);
        } else {
            // hide big image area if no image
            upperLayout.setVisibility(View.GONE);
            foodImage.setVisibility(View.INVISIBLE);
        }

        // toolbar click to go back
        toolbar.setNavigationOnClickListener((view) -> {
            onBackClick(view);
        });

        // layout change listener that removes itself after the first layout
        coordinatorLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                coordinatorLayout.removeOnLayoutChangeListener(this);
            }
        });

        // Add food button -> add food to meal
        addFoodButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addFoodToMeal();
            }
        });

        // hide 'edit nutrient' UI
        findViewById(R.id.edit_nutrient_info).setVisibility(View.GONE);

        // measure selection changes -> request new food detail based on new measure
        measureSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Maps a spinner position to the measure object at the same index of measureOptions
            // and requests a fresh detail for it when online. When offline, a snackbar is shown
            // and the old detail stays. For qualified measures the request uses the first
            // measure's URI with quantity 1 and the chosen qualifier's URI. For simple measures,
            // Gram asks for 100 grams and puts 100 in the field, and any other measure asks for 1
            // and puts 1.
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // ensure hints present and the index is valid
                if (hints != null && measureLabels.size() > i) {
                    measure = measureLabels.get(i);

                    List<IngrediantItem> measureRequestList;
                    measureRequestList = new ArrayList<>();

                    List<Measures> measures = measureOptions;

                    if (measures != null && measures.size() > 0) {

                        if (measures.get(0).getQualified() != null) {
                            // qualified measures
                            if (measures.get(0).getQualified().get(i).size() > 0
                                    && !measures.get(0).getQualified().get(i).get(0).getLabel().contains(measure)
                            ) {
                                if (measures.get(0).getLabel() != null) {
                                    measureRequestList.clear();
                                    selectedMeasureIndex = i;
                                    baseQuantity = 1f;
                                    IngrediantItem measureRequest = new IngrediantItem(
                                            1,
                                            measures.get(0).getUri(),
                                            hints.getFood().getFoodId()
                                    );
                                    // measure becomes the bare qualifier label, for example large,
                                    // which is not Gram, so the quantity watcher will use the
                                    // typed number as the ratio.
                                    measure = measures.get(0).getQualified().get(i).get(0).getLabel();
                                    List<String> qualifiers = new ArrayList<>();
                                    qualifiers.add(measures.get(0).qualified.get(i).get(0).getUri());
                                    measureRequest.setQualifiers(qualifiers);
                                    measureRequestList.add(measureRequest);
                                }

                                if (NetworkHelper.isOnline(AddFoodToMealActivity.this)) {
                                    FoodJsonBody foodRequest = new FoodJsonBody(1, measureRequestList);
                                    // request detail for the same food with different measure
                                    presenter.getFoodDetail(foodRequest);
                                } else {
                                    dialogHelper.raiseSnackBar(getString(R.string.no_internet_connect), getString(R.string.ok));
                                }
                            }
                        } else {
                            // simple measures
                            if (measures.get(i).getLabel().contains(measure)) {
                                if (measures.get(i).getLabel() != null) {
                                    measureRequestList.clear();
                                    selectedMeasureIndex = i;
                                    measure = measures.get(i).getLabel();
                                    if (measure.equals("Gram")) {
                                        // if user picks gram, default to 100 g base quantity for conversions
                                        baseQuantity = 100;
                                        // Setting the field text fires the quantity watcher at
                                        // once, which rescales and rebinds the current detail
                                        // before the new one arrives. With baseQuantity 100, the
                                        // typed 100 gives ratio 1.
                                        quantityInput.setText(String.valueOf(100));
                                        gramSelected = true;
                                        IngrediantItem measureRequest = new IngrediantItem(
                                                100,
                                                measures.get(i).getUri(),
                                                hints.getFood().getFoodId()
                                        );
                                        measureRequestList.add(measureRequest);
                                    } else {
                                        // generic measure - default base quantity 1
                                        baseQuantity = 1f;
                                        quantityInput.setText(String.valueOf(1));
                                        IngrediantItem measureRequest = new IngrediantItem(
                                                1,
                                                measures.get(i).getUri(),
                                                hints.getFood().getFoodId()
                                        );
                                        measureRequestList.add(measureRequest);
                                    }
                                }

                                if (NetworkHelper.isOnline(AddFoodToMealActivity.this)) {
                                    FoodJsonBody foodRequest = new FoodJsonBody(1, measureRequestList);
                                    presenter.getFoodDetail(foodRequest);
                                } else {
                                    dialogHelper.raiseSnackBar(getString(R.string.no_internet_connect), getString(R.string.ok));
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // quantity input changed -> recompute ratioFactor & bind nutrients
        quantityInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (!quantityInput.getText().toString().equals("") && !quantityInput.getText().toString().equals(".")) {
                    try {
                        float qty = Float.parseFloat(NumberUtils.normalizeNumber(quantityInput.getText().toString()));

                        // attempt to normalize to a base of either 1 or 100 depending on selected measure
                        if (qty == 100 && measure.equals("Gram")) {
                            if (baseQuantity != 1) {
                                ratioFactor = 1;
                            } else {
                                ratioFactor = qty;
                            }
                        } else if (qty != 100 && measure.equals("Gram")) {
                            if (baseQuantity != 1) {
                                ratioFactor = qty / 100;
                            } else {
                                ratioFactor = qty;
                            }
                        } else {
                            ratioFactor = Float.parseFloat(NumberUtils.normalizeNumber(quantityInput.getText().toString()));
                        }

                        bindNutrients(AddFoodToMealActivity.this.foodDetail);
                    } catch (NumberFormatException e) {
                        // A parse failure is logged as Crashlytics custom keys holding its stack
                        // trace, the saved nation preference and the typed text, then recorded as
                        // a generic AppNumberFormatException. ratioFactor and the screen stay as
                        // they were.
                        StringWriter sw = new StringWriter();
                        e.printStackTrace(new PrintWriter(sw));
                        e.printStackTrace();

                        // log to Crashlytics for analysis
                        CustomKeysAndValues crashlytics = new CustomKeysAndValues.Builder()
                                .putString("error", e.toString())
                                .putString("trace", sw.toString())
                                .putString("nation", com.pixplicity.easyprefs.library.Prefs.getString("nation", ""))
                                .putString("query", quantityInput.getText().toString())
                                .build();

                        FirebaseCrashlytics.getInstance().setCustomKeys(crashlytics);
                        FirebaseCrashlytics.getInstance().recordException(new RuntimeException("AppNumberFormatException"));
                    }
                }
            }
        });
    }

    /**
     * Returns list of measure labels (used to detect liquid units).
     */
    private List<String> getMeasureLabels(List<Measures> measures) {
        // Returns every hint measure label in order, including Pound, Kilogram and Whole, which
        // the spinner leaves out. showFoodDetail checks this list for Fluid ounce, Bottle or Can.
        List<String> measureLabels = new ArrayList<>();
        for (int i = 0; i < measures.size(); i++) {
            measureLabels.add(measures.get(i).getLabel());
        }

        return measureLabels;
    }

    public void onEvent(MessageEvent eventData) {
    }
}
