/*
 * Shows one food's nutrition and adds it to, or updates it in, a meal plan. onCreate picks a
 * start: a fresh search hit goes through loadMeasureRequest to presenter.getFoodDetail, and
 * showFoodDetail draws a fetched FoodDetail, while a saved food or a plan entry is restored from
 * its serialized FoodDetail and JSON hints. showNutrition multiplies every amount by the shared
 * ratio that the quantity box sets, and a spinner pick refetches the food and resets baseRatio.
 * selectMeasure, updateMeasureSpinner and buildMeasureLabels keep measureLabel, selectedIndex and
 * the parallel measureOptions and measureLabels in step. submitFood writes the state through
 * fillFoodDetail and sends it to the presenter.
 */
package com.jalrorex.healthydiet.activities;

import com.jalrorex.healthydiet.model.FoodJsonBody;
import app.nutrition.CautionItem;
import com.jalrorex.healthydiet.model.IngrediantItem;
import app.nutrition.NutrientEntry;
import com.jalrorex.healthydiet.model.MessageEvent;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.LifecycleRegistry;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.CustomKeysAndValues;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.helpers.SnackBarHandler;
import com.jalrorex.healthydiet.helpers.DividerItemDecoration;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;
import com.jalrorex.healthydiet.model.DietAndExercisePlan;
import com.jalrorex.healthydiet.model.FoodDetail;
import com.jalrorex.healthydiet.model.HintsNew;
import com.jalrorex.healthydiet.model.Ingred;
import com.jalrorex.healthydiet.model.Measures;
import com.jalrorex.healthydiet.model.ParsedResponseForFoodItem;
import com.jalrorex.healthydiet.model.QualifierItem;
import com.jalrorex.healthydiet.presentar.FoodDetailPresenter;
import com.jalrorex.healthydiet.prefs.Prefs;
import com.jalrorex.healthydiet.utils.ProgressDialogHandler;
import numbers.NumberUtils;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import com.jalrorex.healthydiet.adapters.MealTypeAdapter;
import com.jalrorex.healthydiet.adapters.SmartRatingAdapter;
import com.jalrorex.healthydiet.adapters.NutrientDetailAdapter;


import com.jalrorex.healthydiet.network.NetworkHelper;
import com.jalrorex.healthydiet.utils.TextAndDateHelper;

public class FoodDetailForDietActivity extends AppCompatActivity implements FoodDetailPresenter.FoodDetailView {


    private TextView nutritionPerServingView;

    private TextView calorieAmountView;

    private TextView fatView;

    private TextView proteinView;

    private TextView carbsView;

    private TextView titleView;

    private TextView caloriesPerMeasureView;

    private TextView unitView;

    private NumberFormat numberFormat;

    /**
     * Label of the measure currently shown, such as "Serving", "Gram" or a qualifier label.
     * showFoodDetail, showProgress, buildMeasureLabels and both listeners call methods on it, so
     * loadMeasureRequest or a restore method must set it before the first fetch result or progress
     * callback.
     */
    private String measureLabel;

    /**
     * Macro grams for the current ratio, written by showNutrition together with their text views;
     * carbs and fat are filled the same way.
     */
    private float protein;

    private float carbs;

    private float fat;

    /**
     * Calories of the loaded FoodDetail for a ratio of 1. showNutrition derives it by dividing the
     * stored calories by the detail's ratio factor, then shows baseCalories × ratio;
     * fillFoodDetail saves it scaled the same way.
     */
    private int baseCalories;

    /**
     * Parsed quantity of the loaded FoodDetail's first ingredient, or 100 or 1 right after a
     * spinner pick. The quantity watcher checks whether it differs from 1 to decide if a gram
     * entry is divided by 100; the watcher's local variable of the same name holds the typed
     * number instead.
     */
    private float quantity;

    /**
     * Multiplier that showNutrition applies to every nutrient and that fillFoodDetail saves as the
     * ratio factor. The quantity box sets it: 2 servings give 2, and 250 g against a detail loaded
     * at 100 g give 2.5.
     */
    private float ratio;

    private ProgressBar progressBar;

    private RecyclerView smartRatingList;

    private DecimalFormat decimalFormat;

    private ImageView foodImage;

    private TextView macrosView;

    private EditText quantityInput;

    private TextView totalWeightView;

    private TextView measureTextView;

    private LinearLayout servingLayout;

    private RecyclerView nutrientList;

    private FoodDetail foodDetail;

    private DietAndExercisePlan dietPlan;

    private Button addButton;

    private boolean isViewed = false;

    /**
     * From the "is_diet_viewed" extra; when true, submitFood updates the intent's plan entry
     * instead of adding a new one.
     */
    private boolean isDietViewed = false;

    /**
     * Chip name of the chosen meal, from dietTypes, parseDietType or the tag; submitFood stores it
     * lower-cased with "_diet" appended, so "Lunch" becomes "lunch_diet".
     */
    private String dietType;

    private Toolbar toolbar;

    /**
     * Search hit holding the food (label, id, image) and its measures. Comes from the "hints"
     * extra, or for saved and plan entries from the JSON that fillFoodDetail stored;
     * loadMeasureRequest, selectMeasure and showFoodDetail dereference it without a null check.
     */
    private HintsNew hints;

    /**
     * Health labels of the loaded detail, copied in showNutrition and written back by
     * fillFoodDetail so a saved entry keeps them.
     */
    private List<String> healthLabels;

    /**
     * From "food_from_saved"; selects the onCreate restore path that resets the quantity to one
     * unit instead of using the saved ratio.
     */
    private boolean fromSaved = false;


    /**
     * Measure picker whose positions index measureOptions, or the qualifier list when the first
     * measure is qualified; its listener refetches the food when the picked measure differs from
     * measureLabel.
     */
    private Spinner measureSpinner;


    /**
     * Ratio that baseCalories are for. fillFoodDetail divides by it. showNutrition already divides
     * a saved entry's calories by its ratio factor, so a reloaded plan entry keeps 1 too. It is
     * reset to 1 whenever a new measure is fetched, because the fresh response is already for a
     * ratio of 1.
     */
    private Float baseRatio;

    private boolean gramSelected = false;
    private String tag;
    private LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    /**
     * Measures parallel to measureLabels: spinner position i shows measureLabels[i] and refers to
     * measureOptions[i]. For a qualified first measure every entry is that same measure, and the
     * position picks a qualifier instead.
     */
    private ArrayList<Measures> measureOptions;
    private boolean isFavorite = false;
    private ArrayList<String> measureLabels;
    /**
     * Measure name from the "MEASURE" extra, or the last picked qualifier label.
     * updateMeasureSpinner looks it up in measureLabels only when measureLabel is null, and turns
     * "Gram" into "Ounce" under the Oz preference.
     */
    private String selectedMeasure;
    /**
     * Position of the current measure, in the spinner and in hints' measures or qualifier list;
     * updateMeasureSpinner selects it only while it is below measureOptions.size().
     */
    private int selectedIndex;
    /**
     * Gram weights remembered per measure kind. buildMeasureLabels records the loaded FoodDetail's
     * total weight under the current measure's kind, so a later rebuild can still append that
     * weight after another measure has been loaded; 0 means not yet known.
     */
    private double cupWeight;
    private double ounceWeight;
    private double wholeWeight;
    private double servingWeight;
    @Inject
    ProgressDialogHandler loadingHelper;
    @Inject
    FoodDetailPresenter presenter;
    @Inject
    SnackBarHandler dialogHelper;


    /**
     * Fills the lists so the first buildMeasureLabels or spinner call never meets null, and starts
     * baseRatio at 1 because a fresh fetch is for a ratio of 1.
     */
    public FoodDetailForDietActivity() {
        // Chip order matters: MealTypeAdapter click indices and indexOfDietType map straight into
        // this array.
        dietTypes = new String[]{"Breakfast", "Lunch", "Snacs", "Dinner"};
        measureLabels = new ArrayList<>();
        healthLabels = new ArrayList<>();
        measureOptions = new ArrayList<>();
        baseRatio = 1.0f;
    }

    /**
     * Reads the typed quantity, lets fillFoodDetail write the current measure, ratio and calories
     * into foodDetail, and sends it to the presenter: as an update of the intent's plan entry when
     * isDietViewed is set, otherwise as a new plan for the intent's date or day. An empty box
     * raises a snackbar; a zero quantity or a missing "diet_type" extra does nothing.
     */
    private void submitFood() {
        DietAndExercisePlan plan;

        if (!quantityInput.getText().toString().equals("")) {
            // The text goes through NumberUtils.normalizeNumber before Float.parseFloat, as in the
            // quantity watcher. Here the value only gates the call; fillFoodDetail takes the
            // amount from ratio, which the watcher already derived from this same text.
            float quantity = Float.parseFloat(NumberUtils.normalizeNumber(quantityInput.getText().toString()));
            if (quantity != 0 && getIntent().getStringExtra("diet_type") != null) {
                plan = new DietAndExercisePlan();
                String date = getIntent().getStringExtra("selected_date");
                // A non-empty "selected_date" wins; otherwise the entry is tied to "selected_day".
                if (date != null && !date.equals("")) {
                    plan.setSelecteddate(getIntent().getStringExtra("selected_date"));

                } else {
                    plan.setDayName(getIntent().getStringExtra("selected_day"));

                }
                plan.setDietType(getIntent().getStringExtra("diet_type"));
                if (isDietViewed) {

                    // For an existing entry, foodDetail is the object onCreate took from
                    // dietPlan.getFoodDetail(), so fillFoodDetail edits it in place before it is
                    // set back on dietPlan and passed to updateDataForDiet.
                    fillFoodDetail(quantity);
                    if (dietType != null) {
                        dietPlan.setDietType(dietType.toLowerCase() + "_diet");
                    }
                    dietPlan.setFoodDetail(foodDetail);
                    presenter.updateDataForDiet(dietPlan);
                } else {
                    fillFoodDetail(quantity);
                    plan.setFoodDetail(foodDetail);
                    // The chip selection replaces the raw "diet_type" extra set on the plan
                    // earlier, e.g. chip "Snacs" stores "snacs_diet", which parseDietType maps
                    // back to "Snacs".
                    if (dietType != null) {
                        plan.setDietType(dietType.toLowerCase() + "_diet");
                    }
                    presenter.addFoodForDiet(plan);
                }


            }
        } else {
            dialogHelper.raiseSnackBar(getString(R.string.please_provide_value), getString(R.string.ok));
        }
    }

    /**
     * Builds the spinner labels and, in the same order, the Measures behind them in
     * measureOptions. A qualified first measure yields one entry per qualifier, all pointing at
     * that measure; otherwise each named measure yields one entry except Pound and Kilogram. The
     * current measure's label gets foodDetail's weight appended, in grams or, under the "Oz"
     * serving unit preference, divided by 28.34.
     */
    private List<String> buildMeasureLabels(List<Measures> measures) {

        int i;
        // A fresh label list and a cleared measureOptions keep the two parallel: every branch
        // below adds one label and one option together, or neither.
        measureLabels = new ArrayList<>();
        measureOptions.clear();
        String servingUnit = Prefs.getServingUnit(getApplicationContext());
        // Null or empty measures return an empty label list, with measureOptions left cleared.
        if ((measures != null) && (measures.size() > 0)) {

            if (measures.get(0).getQualified() != null) {

                for (i = 0; i < measures.get(0).getQualified().size(); i++) {
                    // Only the qualifier at selectedIndex can show a weight, since
                    // foodDetail.getTotalWeight() belongs to the qualifier now loaded. For weight
                    // 150 the label reads "<qualifier> <measure>(150g)", or with the Oz preference
                    // 150 / 28.34 formatted as "5.29Oz".
                    if (i == selectedIndex) {
                        QualifierItem qualifier = measures.get(0).getQualified().get(i).get(0);
                        double weight = foodDetail.getTotalWeight();
                        if (weight != 0) {
                            measureOptions.add(measures.get(0));
                            if (servingUnit.equals("Oz")) {
                                measureLabels.add(qualifier.getLabel() + " " + measures.get(0).getLabel() + "(" + decimalFormat.format((float) (weight / 28.34)) + "Oz)");
                            } else {
                                measureLabels.add(qualifier.getLabel() + " " + measures.get(0).getLabel() + "(" + (int) weight + "g)");
                            }

                        } else {
                            measureOptions.add(measures.get(0));
                            measureLabels.add(qualifier.getLabel() + " " + measures.get(0).getLabel());
                        }

                    } else {
                        QualifierItem qualifier = measures.get(0).getQualified().get(i).get(0);
                        measureOptions.add(measures.get(0));
                        measureLabels.add(qualifier.getLabel() + " " + measures.get(0).getLabel());
                    }
                }
            } else {
                i = 0;
                while (i < measures.size()) {

                    if (measures.get(i) != null && measures.get(i).getLabel() != null) {

                        // The first four branches match the measure now loaded (measureLabel) and
                        // cache foodDetail's weight in the matching field; the later Cup, Ounce,
                        // Whole and Serving branches cover the other measures of those kinds,
                        // using a weight cached by an earlier call.
                        if (measureLabel.equals("Serving") && (measures.get(i).getLabel().equals("Serving"))) {
                            if (foodDetail.getTotalWeight() != null && foodDetail.getTotalWeight() != 0) {

                                servingWeight = foodDetail.totalWeight;

                                measureOptions.add(measures.get(i));
                                if (servingUnit.equals("Oz")) {
                                    // Example: a serving of 56.68 g shows "Serving(2 Oz)" under
                                    // the Oz preference and "Serving(56g)" otherwise, because the
                                    // gram figure is cast to int.
                                    measureLabels.add(measures.get(i).getLabel() + "(" + decimalFormat.format((float) (servingWeight / 28.34)) + " Oz)");
                                } else {
                                    measureLabels.add(measures.get(i).getLabel() + "(" + (int) servingWeight + "g)");
                                }

                            } else {

                                measureOptions.add(measures.get(i));
                                measureLabels.add(measures.get(i).getLabel());
                            }
                        } else if (measureLabel.equals("Cup") && (measures.get(i).getLabel().equals("Cup"))) {
                            if (foodDetail.getTotalWeight() != null && foodDetail.getTotalWeight() != 0) {
                                cupWeight = foodDetail.totalWeight;


                                measureOptions.add(measures.get(i));
                                if (Prefs.getServingUnit(getApplicationContext()).equals("Oz")) {
                                    measureLabels.add(measures.get(i).getLabel() + "(" + decimalFormat.format((float) (cupWeight / 28.34)) + "Oz)");

                                } else {
                                    measureLabels.add(measures.get(i).getLabel() + "(" + (int) cupWeight + "g)");
                                }

                            } else {

                                measureOptions.add(measures.get(i));
                                measureLabels.add(measures.get(i).getLabel());
                            }
                        } else if (measureLabel.equals("Ounce") && (measures.get(i).getLabel().equals("Ounce"))) {
                            if (foodDetail.getTotalWeight() != null && foodDetail.getTotalWeight() != 0) {

                                ounceWeight = foodDetail.totalWeight;

                                measureOptions.add(measures.get(i));
                                if (servingUnit.equals("Oz")) {
                                    measureLabels.add(measures.get(i).getLabel() + "(" + (int) (ounceWeight / 28.34) + "Oz)");

                                } else {
                                    measureLabels.add(measures.get(i).getLabel() + "(" + (int) ounceWeight + "g)");
                                }

                            } else {

                                measureOptions.add(measures.get(i));
                                measureLabels.add(measures.get(i).getLabel());
                            }
                        } else if (measureLabel.equals("Whole") && (measures.get(i).getLabel().equals("Whole"))) {
                            if (foodDetail.getTotalWeight() != null && foodDetail.getTotalWeight() != 0) {
                                wholeWeight = foodDetail.totalWeight;
                                measureOptions.add(measures.get(i));
                                if (servingUnit.equals("Oz")) {
                                    measureLabels.add(measures.get(i).getLabel() + "(" + decimalFormat.format((float) (wholeWeight / 28.34)) + "Oz)");

                                } else {
                                    measureLabels.add(measures.get(i).getLabel() + "(" + (int) wholeWeight + "g)");
                                }

                            } else {
                                measureOptions.add(measures.get(i));
                                measureLabels.add(measures.get(i).getLabel());
                            }
                        } else if (measures.get(i).getLabel().equals("Cup")) {

                            if (cupWeight != 0) {
                                measureOptions.add(measures.get(i));
                                if (servingUnit.equals("Oz")) {
                                    measureLabels.add(measures.get(i).getLabel() + "(" + decimalFormat.format((float) (cupWeight / 28.34)) + "Oz)");

                                } else {
                                    measureLabels.add(measures.get(i).getLabel() + "(" + (int) cupWeight + "g)");
                                }

                            } else {
                                measureOptions.add(measures.get(i));
                                measureLabels.add(measures.get(i).getLabel());
                            }
                        } else if (measures.get(i).getLabel().equals("Ounce")) {

                            if (ounceWeight != 0) {
                                measureOptions.add(measures.get(i));
                                measureLabels.add(measures.get(i).getLabel());

                            } else {
                                measureOptions.add(measures.get(i));
                                measureLabels.add(measures.get(i).getLabel());
                            }
                        } else if (measures.get(i).getLabel().equals("Whole")) {

                            if (wholeWeight != 0) {
                                measureOptions.add(measures.get(i));
                                if (servingUnit.equals("Oz")) {
                                    measureLabels.add(measures.get(i).getLabel() + "(" + decimalFormat.format((float) (wholeWeight / 28.34)) + "Oz)");

                                } else {
                                    measureLabels.add(measures.get(i).getLabel() + "(" + (int) wholeWeight + "g)");
                                }

                            } else {
                                measureOptions.add(measures.get(i));
                                measureLabels.add(measures.get(i).getLabel());
                            }
                        } else if (measures.get(i).getLabel().equals("Serving")) {

                            if (servingWeight != 0) {
                                measureOptions.add(measures.get(i));
                                if (servingUnit.equals("Oz")) {
                                    measureLabels.add(measures.get(i).getLabel() + "(" + decimalFormat.format((float) (servingWeight / 28.34)) + "Oz)");

                                } else {
                                    measureLabels.add(measures.get(i).getLabel() + "(" + (int) servingWeight + "g)");
                                }

                            } else {
                                measureOptions.add(measures.get(i));
                                measureLabels.add(measures.get(i).getLabel());
                            }
                        } else if ((measures.get(i).getLabel().equals("Pound") || measures.get(i).getLabel().equals("Kilogram"))) {
                        } else {
                            measureOptions.add(measures.get(i));
                            measureLabels.add(measures.get(i).getLabel());
                        }
                    }
                    i++;
                }
                // Only in the unqualified case: Tablespoon, Teaspoon and Cup are appended when no
                // label equals them exactly, each as a Measures carrying just a label and a URI.
                // They come after the response's measures, so those keep their positions.
                if (!measureLabels.contains("Tablespoon")) {
                    Measures tablespoon = new Measures();
                    tablespoon.setLabel("Tablespoon");
                    tablespoon.setUri("http://www.edamam.com/ontologies/edamam.owl#Measure_tablespoon");

                    measureLabels.add("Tablespoon");
                    measureOptions.add(tablespoon);
                }

                if (!measureLabels.contains("Teaspoon")) {
                    Measures tablespoon = new Measures();
                    tablespoon.setLabel("Teaspoon");
                    tablespoon.setUri("http://www.edamam.com/ontologies/edamam.owl#Measure_teaspoon");

                    measureLabels.add("Teaspoon");
                    measureOptions.add(tablespoon);
                }
                if (!measureLabels.contains("Cup")) {
                    Measures cup = new Measures();
                    cup.setLabel("Cup");
                    cup.setUri("http://www.edamam.com/ontologies/edamam.owl#Measure_cup");

                    measureLabels.add("Cup");
                    measureOptions.add(cup);
                }
            }
        }

        return measureLabels;
    }

    /**
     * Maps a stored meal key to its chip name and also stores it in dietType. Null and
     * "breakfast_diet" give "Breakfast"; any unknown key gives "Morning", which is not in
     * dietTypes, so indexOfDietType then returns 0.
     */
    private String parseDietType(String dietType) {

        if (dietType == null) {
            this.dietType = "Breakfast";
        } else if (dietType.equals("breakfast_diet")) {
            this.dietType = "Breakfast";
        } else if (dietType.equals("lunch_diet")) {
            this.dietType = "Lunch";
        } else if (dietType.equals("snacs_diet")) {

            this.dietType = "Snacs";
        } else if (dietType.equals("dinner_diet")) {

            this.dietType = "Dinner";
        } else {
            this.dietType = "Morning";
        }
        return this.dietType;
    }

    /**
     * Sets the title and requests the food at one unit of a default measure: the first qualifier
     * when the first measure is qualified, else the first "Piece" or "Serving" measure, else the
     * first measure. measureLabel and selectedIndex are set to match. Needs a non-empty food label
     * and at least one measure.
     */
    private void loadMeasureRequest() {
        toolbar.setTitle("");
        if (fromSaved) {
            // Title case on the label: "GREEK yogurt" becomes "Greek yogurt". Both branches set
            // the same text.
            titleView.setText(hints.getFood().getLabel().substring(0, 1).toUpperCase() + hints.getFood().getLabel().substring(1).toLowerCase());
            toolbar.setTitle(hints.getFood().getLabel().substring(0, 1).toUpperCase() + hints.getFood().getLabel().substring(1).toLowerCase());
        } else {
            titleView.setText(hints.getFood().getLabel().substring(0, 1).toUpperCase() + hints.getFood().getLabel().substring(1).toLowerCase());
            toolbar.setTitle(hints.getFood().getLabel().substring(0, 1).toUpperCase() + hints.getFood().getLabel().substring(1).toLowerCase());
        }
        List<IngrediantItem> measureRequests = new ArrayList<>();
        IngrediantItem measureRequest = new IngrediantItem(1, hints.getMeasures().get(0).getUri(),
                hints.getFood().getFoodId());
        measureLabel = hints.getMeasures().get(0).getLabel();
        selectedIndex = 0;

        measureRequests.add(measureRequest);
        List<Measures> measures = hints.getMeasures();
        // Example: measures [Gram, Serving, Cup] end with selectedIndex 1, measureLabel "Serving"
        // and a single request for the Serving URI. With a qualified first measure the loop breaks
        // at i = 0, the request carrying that measure's URI plus its first qualifier's URI.
        for (int i = 0; i < measures.size(); i++) {

            Measures m = measures.get(i);
            if (hints.getMeasures().get(0).qualified != null) {

                measureRequests.clear();
                selectedIndex = 0;
                measureRequest = new IngrediantItem(1, hints.getMeasures().get(0).getUri(),
                        hints.getFood().getFoodId());
                measureLabel = hints.getMeasures().get(0).qualified.get(0).get(0).getLabel();

                List<String> qualifier = new ArrayList<>();
                qualifier.add(measures.get(0).qualified.get(0).get(0).getUri());
                measureRequest.setQualifiers(qualifier);
                measureRequests.add(measureRequest);
                break;

            } else {
                if (m != null && m.getLabel() != null) {

                    if ((m.getLabel().equals("Piece") || m.getLabel().equals("Serving"))) {
                        measureRequests.clear();
                        selectedIndex = i;
                        measureRequest = new IngrediantItem(1, hints.getMeasures().get(i).getUri(),
                                hints.getFood().getFoodId());

                        measureLabel = hints.getMeasures().get(i).getLabel();

                        measureRequests.add(measureRequest);
                        break;
                    }
                }
            }
        }


        // The request wraps one ingredient item built as the spinner builds it, with 1 where a
        // Gram pick uses 100.
        FoodJsonBody request = new FoodJsonBody(1, measureRequests);
        presenter.getFoodDetail(request);
    }


    private String[] dietTypes;

    /**
     * Position of a chip name in dietTypes; null or a name not in the array, such as "Morning",
     * gives 0.
     */
    private int indexOfDietType(String dType) {
        if (dType != null) {
            for (int i = 0; i < dietTypes.length; i++) {
                if (dType.equals(dietTypes[i])) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * Plain labels of the given measures, without the weight suffixes buildMeasureLabels adds; a
     * null list throws.
     */
    private List<String> collectLabels(List<Measures> measures) {

        List<String> labels = new ArrayList<>();
        for (int i = 0; i < measures.size(); i++) {
            labels.add(measures.get(i).getLabel());
        }
        return labels;
    }


    /**
     * Points selectedIndex and measureLabel at the matching measure, then rebuilds the spinner.
     * With a qualified first measure it compares qualifier labels exactly; otherwise it takes the
     * first measure whose label is contained in the given text, so "Cup" matches a measure
     * labelled "Cup". With no match both fields keep their values, and updateMeasureSpinner runs
     * either way.
     */
    private void selectMeasure(String measure) {

        List<Measures> measureList = hints.getMeasures();

        for (int i = 0; i < measureList.size(); i++) {
            if (measureList.get(0).getQualified() != null) {

                Measures m = measureList.get(0);

                QualifierItem qualifier = m.getQualified().get(i).get(0);
                if (qualifier.getLabel().equals(measure)) {

                    if (m.getLabel() != null) {
                        selectedIndex = i;
                        measureLabel = hints.getMeasures().get(0).qualified.get(selectedIndex).get(0).getLabel();
                    }

                    break;
                }
            } else {
                Measures m = measureList.get(i);
                if (measure.contains(m.getLabel())) {
                    if (m.getLabel() != null) {
                        selectedIndex = i;
                        measureLabel = hints.getMeasures().get(selectedIndex).getLabel();
                    }
                    break;
                }

            }
        }
        updateMeasureSpinner();
    }

    /**
     * First parsed quantity of the first ingredient, or 1 when any level is null or empty; the
     * restore methods compare it with 1 to choose how the box is filled.
     */
    private float getParsedQuantity() {

        List<Ingred> ingredsList = foodDetail.getIngredients();
        if (ingredsList != null && ingredsList.size() > 0) {

            List<ParsedResponseForFoodItem> parsedList = ingredsList.get(0).getParsed();
            if (parsedList != null && parsedList.size() > 0) {

                ParsedResponseForFoodItem parsedResponseForFoodItem = parsedList.get(0);
                if (parsedResponseForFoodItem != null) {
                    return parsedResponseForFoodItem.getQuantity();
                }
            }
        }
        return 1.0f;
    }


    private void onBackClicked(View view) {
        finish();
    }

    /**
     * When a plan entry came with the intent, that entry is deleted from the plan; otherwise the
     * saved food itself is deleted. The dialog closes in both cases.
     */
    private void onDeleteConfirmed(AlertDialog dialog, View view) {

        if (dietPlan != null) {
            presenter.deleteDataForDiet(dietPlan);
        } else {
            presenter.deleteData(foodDetail);
        }
        dialog.dismiss();
    }

    private static void onDeleteCancelled(AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Inflates the custom delete layout; both button listeners capture the created dialog so each
     * can dismiss it.
     */
    private void showDeleteDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.delete_food_dialog, null);
        Button deleteButton = (Button) dialogView.findViewById(R.id.delete);
        Button cancelButton = (Button) dialogView.findViewById(R.id.no);
        dialogBuilder.setView(dialogView);

        AlertDialog alertDialog = dialogBuilder.create();
        deleteButton.setOnClickListener(view -> onDeleteConfirmed(alertDialog, view));
        cancelButton.setOnClickListener(view -> onDeleteCancelled(alertDialog, view));

        alertDialog.show();

    }

    /**
     * Writes the current state into foodDetail for saving, creating one when none exists: hints as
     * JSON, health labels, ratio as the ratio factor, measureLabel, calories for that ratio, and
     * the intent's food name and the hint's image when present.
     */
    private void fillFoodDetail(float quantity) {

        if (foodDetail == null) {
            foodDetail = new FoodDetail();
        }

        // A copy, not the list itself: buildMeasureLabels clears measureOptions and then reads
        // hints.getMeasures(), so one shared list would empty its own input. The saved hints thus
        // carry the spinner's options, Pound and Kilogram dropped and any appended spoons or Cup
        // included, which onCreate decodes on restore.
        hints.setMeasures(new ArrayList<>(measureOptions));
        String hintsForClone = new Gson().toJson(hints);
        foodDetail.setHints(hintsForClone);
        if (healthLabels != null) {
            foodDetail.setHealthLabels(healthLabels);
        }
        float currentRatio = ratio  ;

        foodDetail.setRatioFactor(currentRatio);
        foodDetail.setMeasure(measureLabel);

        // Scales back from the ratio the calories were loaded at. For example, ratio 2,
        // baseCalories 200 and baseRatio 1 store 400. A plan entry saved at 1.5 and unchanged
        // keeps 1.5 × base, its saved calories.
        int updatedCalorie = (int) (currentRatio * baseCalories / baseRatio);
        foodDetail.setCalories(updatedCalorie);
        foodDetail.setHealthLabels(healthLabels);
        String foodTitle = getIntent().getStringExtra("food_name");
        if (foodTitle != null) {
            foodDetail.setFood(getIntent().getStringExtra("food_name"));
        }
        if (hints != null) {
            if (hints.getFood().getImage() != null) {
                foodDetail.setImage(hints.getFood().getImage());
            }
        }
    }


    /**
     * Restore for a saved food: always ends with ratio 1. The box shows "100" for a Gram measure
     * whose parsed quantity is not 1, and "1.0" otherwise. onCreate registers the quantity watcher
     * later, so this text triggers no redraw.
     */
    private void resetQuantityFromFood() {

        measureLabel = foodDetail.getMeasure();
        quantity = getParsedQuantity();


        if (quantity != 1.0f) {
            if (measureLabel.equals("Gram") && ratio == 1.0f) {
                ratio = 1.0f;

                quantityInput.setText(String.valueOf(100));

            } else if (measureLabel.equals("Gram") && ratio != 1.0f) {
                ratio = 1.0f;
                quantityInput.setText(String.valueOf(decimalFormat.format(100 * ratio)));

            } else {

                ratio = 1.0f;
                quantityInput.setText(String.valueOf(ratio));

            }

        } else {
            ratio = 1.0f;

            quantityInput.setText(String.valueOf(ratio));
        }


    }


    /**
     * Restore for a plan entry: ratio keeps the saved ratio factor unless a Gram measure is
     * already at ratio 1. Example: a Gram entry with parsed quantity 100 and factor 1.5 shows
     * "150"; a Cup entry at 1.5 shows "1.5". onCreate sets ratio from the same factor first and
     * registers the watcher afterwards.
     */
    private void restoreQuantityFromFood() {

        measureLabel = foodDetail.getMeasure();
        quantity = getParsedQuantity();


        if (quantity != 1.0f) {
            if (measureLabel.equals("Gram") && ratio == 1.0f) {
                ratio = 1.0f;

                quantityInput.setText(String.valueOf(100));

            } else if (measureLabel.equals("Gram") && ratio != 1.0f) {
                ratio = foodDetail.getRatioFactor();
                quantityInput.setText(String.valueOf(decimalFormat.format(100 * ratio)));

            } else {

                ratio = foodDetail.getRatioFactor();
                quantityInput.setText(String.valueOf(ratio));

            }

        } else {
            ratio = foodDetail.getRatioFactor();

            quantityInput.setText(String.valueOf(ratio));
        }
    }

    /**
     * Empty title for now, since loadMeasureRequest and showNutrition set it from the food label;
     * onCreate wires the up arrow to finish().
     */
    private void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Builds the rating tags from the FoodDetail's own amounts, not scaled by ratio. The second
     * CautionItem argument is true for High Calorie, High Sugar, High Carb, High Saturated Fat and
     * every caution, and false for the rest. showNutrition runs it on an io thread, and it reads
     * the measureLabel field there.
     */
    private List<CautionItem> buildRatingLabels(FoodDetail foodDetail) {

        List<CautionItem> ratingList = new ArrayList<>();
        if (foodDetail != null) {


            List<String> dietLabels = foodDetail.getDietLabels();
            if (dietLabels != null && foodDetail.getDietLabels().size() > 0) {

                for (int i = 0; i < foodDetail.getDietLabels().size(); i++) {
                    String label = foodDetail.getDietLabels().get(i);
                    ratingList.add(new CautionItem(label, false));

                }
            }
            if (foodDetail.getHealthLabels() != null && foodDetail.getHealthLabels().size() > 0) {

                for (int i = 0; i < foodDetail.getHealthLabels().size(); i++) {
                    String label = foodDetail.getHealthLabels().get(i);
                    // Only these four upper-case health labels become tags; all other health
                    // labels are skipped here.
                    if (label.equals("GLUTEN_FREE") || label.equals("KETO_FRIENDLY") || label.equals("DAIRY_FREE") || label.equals("WHEAT_FREE")) {
                        ratingList.add(new CautionItem(label, false));
                    }

                }
            }

            // Calorie tags apply only to Serving or Whole measures: below 250 gives Low Calorie,
            // above 400 High Calorie, 250 to 400 neither.
            if (measureLabel.contains("Serving") || measureLabel.contains("Whole")) {
                if (foodDetail.getCalories() < 250) {
                    ratingList.add(new CautionItem("Low Calorie", false));
                }
                if (foodDetail.getCalories() > 400) {
                    ratingList.add(new CautionItem("High Calorie", true));
                }
            }
            if (foodDetail.getTotalNutrients() != null && foodDetail.getTotalNutrients().getFiber() != null && foodDetail.getTotalNutrients().getFiber().getQuantity() > 5) {
                ratingList.add(new CautionItem("High Fiber", false));
            }
            if (foodDetail.getTotalNutrients() != null && foodDetail.getTotalNutrients().getSugar() != null && foodDetail.getTotalNutrients().getSugar().getQuantity() >= 5) {
                ratingList.add(new CautionItem("High Sugar", true));
            }
            if (foodDetail.getHealthLabels() != null && foodDetail.getHealthLabels().contains("high-protein")) {
                ratingList.add(new CautionItem("High Protein", false));
            }
            int calories = foodDetail.getCalories();
            // Carb energy is grams × 4, compared with fractions of calories. Example: calories 200
            // and 10 g carbs give 40 < 200 / 4 = 50, so Low Carb; calories 200 and 70 g give 280 >
            // 200 / 1.7 ≈ 117.6, so High Carb. High Carb also needs more than 100 calories.
            if (foodDetail.getTotalNutrients() != null && foodDetail.getTotalNutrients().getCarbs() != null) {
                float carbsRatio = (float) foodDetail.getTotalNutrients().getCarbs().getQuantity() * 4;
                if (carbsRatio < calories / 4) {
                    ratingList.add(new CautionItem("Low Carb", false));
                }
                if (calories > 100 && carbsRatio > calories / 1.7) {
                    ratingList.add(new CautionItem("High Carb", true));
                }
            }

            if (foodDetail.getTotalNutrients() != null && foodDetail.getTotalNutrients().getFatSaturated() != null && (float) foodDetail.getTotalNutrients().getFatSaturated().getQuantity() > 10.0f) {
                ratingList.add(new CautionItem("High Saturated Fat", true));
            }

            if (foodDetail.getTotalNutrients() != null && foodDetail.getTotalNutrients().getProtien() != null) {


                // Protein energy is grams × 4 against calories / 3 in integer division: 20 g with
                // calories 200 gives 80 > 66, so High Protein.
                float proteinRatio = (float) foodDetail.getTotalNutrients().getProtien().getQuantity() * 4;

                if (proteinRatio > (calories / 3)) {
                    ratingList.add(new CautionItem("High Protein", false));
                }
            }
            // Low Sugar, and the label-based Low Carb after it, come from health labels in either
            // listed spelling, not from nutrient amounts.
            if (foodDetail.getHealthLabels() != null && (foodDetail.getHealthLabels().contains("low-sugar") || foodDetail.getHealthLabels().contains("LOW-SUGER") || foodDetail.getHealthLabels().contains("sugar-conscious") || foodDetail.getHealthLabels().contains("SUGAR-CONSCIOUS"))) {
                ratingList.add(new CautionItem("Low Sugar", false));

            }
            if (foodDetail.getHealthLabels() != null && (foodDetail.getHealthLabels().contains("keto-friendly") || foodDetail.getHealthLabels().contains("KETO-FRIENDLY"))) {
                ratingList.add(new CautionItem("Low Carb", false));
            }
            // Same tag as the check above, here only at exactly 10 g, so it is added once.
            if (foodDetail.getTotalNutrients() != null && foodDetail.getTotalNutrients().getFatSaturated() != null && foodDetail.getTotalNutrients().getFatSaturated().getQuantity() >= 10
                    && (float) foodDetail.getTotalNutrients().getFatSaturated().getQuantity() <= 10.0f) {
                ratingList.add(new CautionItem("High Saturated Fat", true));
            }
            if (foodDetail.getCautions() != null && foodDetail.getCautions().size() > 0) {
                for (int i = 0; i < foodDetail.getCautions().size(); i++) {
                    String caution = foodDetail.getCautions().get(i);
                    ratingList.add(new CautionItem(caution, true));
                }
            }

        }
        return ratingList;
    }

    /**
     * An empty list hides the whole rating section; a non-empty one replaces the grid's adapter.
     */
    private void showRatings(List<CautionItem> ratingList) {
        if (ratingList.size() > 0) {

            SmartRatingAdapter adapter = new SmartRatingAdapter(this, ratingList);

            smartRatingList.setAdapter(adapter);
        } else {
            findViewById(R.id.smart_food_rating_list_layout).setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the spinner from hints' measures, or from measureLabel alone when there are none,
     * then selects selectedIndex. The listener skips a position whose label already equals
     * (qualified) or is contained in (unqualified) measureLabel, so reselecting the loaded measure
     * sends no request. Under the Oz preference a "Gram" selectedMeasure becomes "Ounce", and
     * measureLabel with it.
     */
    private void updateMeasureSpinner() {
        List<String> measureSpinnerLabels = new ArrayList<>();
        if (hints != null && hints.getMeasures().size() > 0) {
            measureSpinnerLabels = buildMeasureLabels(hints.getMeasures());
        } else {
            measureSpinnerLabels.add(measureLabel);
        }
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(this,
                R.layout.dropdown_layout, measureSpinnerLabels);

        measureSpinner.setAdapter(spinnerAdapter);
        if (selectedIndex < measureOptions.size()) {
            if (selectedMeasure != null && selectedMeasure.equals("Gram") && Prefs.getServingUnit(getApplicationContext()).equals("Oz")) {
                selectedMeasure = "Ounce";
                measureLabel = "Ounce";
            }
            if (measureLabel != null) {
                measureSpinner.setSelection(selectedIndex);
            } else {
                int index = measureLabels.indexOf(selectedMeasure);
                measureSpinner.setSelection(index);
            }
        }
    }

    /**
     * Stores the detail, starts the rating tags off the main thread, then shows calories and
     * macros and fills the nutrient list, every amount multiplied by ratio. For a non-null
     * argument, missing nutrients appear as 0, so the list always has ten rows in insertion order:
     * Saturated Fat, MonoSaturated Fat, Sugar, Fiber, Cholesterol, Sodium, Calcium, Iron, Vitamin
     * A, Vitamin C.
     */
    private void showNutrition(FoodDetail foodDetail) {
        try {


            LinkedHashMap<String, NutrientEntry> nutrientTypesList = new LinkedHashMap<>();
            if (foodDetail != null) {
                this.foodDetail = foodDetail;
                // buildRatingLabels runs on an io scheduler and showRatings on the main thread; it
                // reads this.foodDetail, assigned just before, and an error only prints a stack
                // trace.
                rx.Observable.fromCallable(new Callable<List<CautionItem>>() {
                    @Override
                    public List<CautionItem> call() throws Exception {
                        return buildRatingLabels(FoodDetailForDietActivity.this.foodDetail);
                    }
                })
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new rx.Subscriber<List<CautionItem>>() {
                            @Override
                            public void onNext(List<CautionItem> foodTags) {
                                showRatings(foodTags);
                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                            }

                            @Override
                            public void onCompleted() {

                            }
                        });

                addButton.setVisibility(View.VISIBLE);

                toolbar.setTitle("");
                // Requires at least one ingredient with one parsed entry; the try only catches
                // NumberFormatException, so a missing one propagates out of showNutrition.
                quantity = foodDetail.getIngredients().get(0).getParsed().get(0).getQuantity();
                String foodTitle = foodDetail.getFood();
                if (fromSaved) {
                    if (hints != null) {
                        titleView.setText(hints.getFood().getLabel().substring(0, 1).toUpperCase() + hints.getFood().getLabel().substring(1).toLowerCase());
                        toolbar.setTitle(hints.getFood().getLabel().substring(0, 1).toUpperCase() + hints.getFood().getLabel().substring(1).toLowerCase());
                    }


                } else {
                    if (hints != null) {
                        titleView.setText(hints.getFood().getLabel().substring(0, 1).toUpperCase() + hints.getFood().getLabel().substring(1).toLowerCase());
                        toolbar.setTitle(hints.getFood().getLabel().substring(0, 1).toUpperCase() + hints.getFood().getLabel().substring(1).toLowerCase());
                    }
                }

                // Example: saved calories 300 with ratio factor 1.5 give baseCalories 200, and
                // ratio 1.5 then shows 300 again. A factor of 0 keeps the stored calories as the
                // base.
                if (foodDetail.getRatioFactor() != 0) {
                    float  baseCaloriesFloat= ((float) foodDetail.getCalories() / foodDetail.getRatioFactor());
                    baseCalories=(int)baseCaloriesFloat;
                } else {
                    baseCalories = foodDetail.getCalories();
                }

                String calorieUnit = com.jalrorex.healthydiet.utils.CalUtils.getCalUnit(getApplicationContext());
                // baseCalories × ratio is truncated to int, passed through CalUtils for the
                // preferred unit and formatted with the locale's grouping, so a converted 1234
                // shows "1,234" in an English locale.
                int calories = com.jalrorex.healthydiet.utils.CalUtils.getConvertedCalorie(getApplicationContext(), (int) (baseCalories * ratio));
                calorieAmountView.setText(String.valueOf(numberFormat.format(calories) + " " + calorieUnit));

                if (foodDetail.getTotalNutrients().getFat() != null) {
                    // Fat, protein and carbs go to their text views through "#.##", e.g. 10.5 g at
                    // ratio 2 shows "21"; unlike the list rows, a view keeps its previous text
                    // when the nutrient is absent.
                    fat = (float) (foodDetail.getTotalNutrients().getFat().getQuantity() * ratio);
                    fatView.setText(String.valueOf(decimalFormat.format(fat) + " " + getString(R.string.grams)));
                }
                if (foodDetail.getTotalNutrients().getFatSaturated() != null) {
                    String satFatUnit = foodDetail.getTotalNutrients().getFatSaturated().getUnit();
                    NutrientEntry nutrientValue = new NutrientEntry();
                    nutrientValue.setNutrientName("Saturated Fat");
                    // Formatting with "#.##" and parsing back rounds to two decimals, for example
                    // 1.23456 becomes 1.23. TextAndDateHelper.roundWithFormat turns a comma separator into a point, so it parses.
                    nutrientValue.setNutrientValue(TextAndDateHelper.roundWithFormat(decimalFormat, (float) (foodDetail.getTotalNutrients().getFatSaturated().getQuantity() * ratio)));
                    nutrientTypesList.put("Saturated Fat", nutrientValue);
                } else {
                    NutrientEntry nutrientValue = new NutrientEntry();
                    nutrientValue.setNutrientName("Saturated Fat");
                    nutrientValue.setNutrientValue(0);
                    nutrientTypesList.put("Saturated Fat", nutrientValue);
                }
                if (foodDetail.getTotalNutrients().getFatMonoSaturtated() != null) {
                    String monoSatFatUnit = foodDetail.getTotalNutrients().getFatMonoSaturtated().getUnit();
                    NutrientEntry nutrientValue = new NutrientEntry();
                    nutrientValue.setNutrientName("MonoSaturated Fat");
                    nutrientValue.setNutrientValue(TextAndDateHelper.roundWithFormat(decimalFormat, (float) (foodDetail.getTotalNutrients().getFatMonoSaturtated().getQuantity() * ratio)));
                    nutrientTypesList.put("MonoSaturated Fat", nutrientValue);
                } else {
                    NutrientEntry nutrientValue = new NutrientEntry();
                    nutrientValue.setNutrientName("MonoSaturated Fat");
                    nutrientValue.setNutrientValue(0);
                    nutrientTypesList.put("MonoSaturated Fat", nutrientValue);
                }
                if (foodDetail.getTotalNutrients().getSugar() != null) {
                    String sugarUnit = foodDetail.getTotalNutrients().getSugar().getUnit();
                    NutrientEntry nutrientValue = new NutrientEntry();
                    nutrientValue.setNutrientName("Sugar");
                    nutrientValue.setNutrientValue(TextAndDateHelper.roundWithFormat(decimalFormat, (float) (foodDetail.getTotalNutrients().getSugar().getQuantity() * ratio)));
                    nutrientTypesList.put("Sugar", nutrientValue);
                } else {
                    NutrientEntry nutrientValue = new NutrientEntry();
                    nutrientValue.setNutrientName("Sugar");
                    nutrientValue.setNutrientValue(0);
                    nutrientTypesList.put("Sugar", nutrientValue);
                }
                if (foodDetail.getTotalNutrients().getProtien() != null) {
                    proteinView.setVisibility(View.VISIBLE);
                    protein = (float) (foodDetail.getTotalNutrients().getProtien().getQuantity() * ratio);
                    proteinView.setText(String.valueOf(decimalFormat.format(protein) + " " + getString(R.string.grams)));
                }
                if (foodDetail.getTotalNutrients().getFiber() != null) {
                    String fiberUnit = foodDetail.getTotalNutrients().getFiber().getUnit();
                    NutrientEntry nutrientValue = new NutrientEntry();
                    nutrientValue.setNutrientName("Fiber");
                    nutrientValue.setNutrientValue(TextAndDateHelper.roundWithFormat(decimalFormat, (float) (foodDetail.getTotalNutrients().getFiber().getQuantity() * ratio)));
                    nutrientTypesList.put("Fiber", nutrientValue);
                } else {

                    NutrientEntry nutrientValue = new NutrientEntry();
                    nutrientValue.setNutrientName("Fiber");
                    nutrientValue.setNutrientValue(0);
                    nutrientTypesList.put("Fiber", nutrientValue);
                }
                if (foodDetail.getTotalNutrients().getCholesterol() != null) {
                    String cholesterolUnit = foodDetail.getTotalNutrients().getCholesterol().getUnit();
                    NutrientEntry nutrientValue = new NutrientEntry();
                    nutrientValue.setNutrientName("Cholesterol");
                    nutrientValue.setNutrientValue(TextAndDateHelper.roundWithFormat(decimalFormat, (float) (foodDetail.getTotalNutrients().getCholesterol().getQuantity() * ratio)));
                    nutrientTypesList.put("Cholesterol", nutrientValue);
                } else {

                    NutrientEntry nutrientValue = new NutrientEntry();
                    nutrientValue.setNutrientName("Cholesterol");
                    nutrientValue.setNutrientValue(0);
                    nutrientTypesList.put("Cholesterol", nutrientValue);
                }
                if (foodDetail.getTotalNutrients().getSodium() != null) {
                    String sodiumUnit = foodDetail.getTotalNutrients().getSodium().getUnit();
                    NutrientEntry nutrientValue = new NutrientEntry();
                    nutrientValue.setNutrientName("Sodium");
                    nutrientValue.setNutrientValue(TextAndDateHelper.roundWithFormat(decimalFormat, (float) (foodDetail.getTotalNutrients().getSodium().getQuantity() * ratio)));
                    nutrientTypesList.put("Sodium", nutrientValue);
                } else {
                    NutrientEntry nutrientValue = new NutrientEntry();
                    nutrientValue.setNutrientName("Sodium");
                    nutrientValue.setNutrientValue(0);
                    nutrientTypesList.put("Sodium", nutrientValue);
                }
                if (foodDetail.getTotalNutrients().getCalcium() != null) {
                    String calciumUnit = foodDetail.getTotalNutrients().getCalcium().getUnit();
                    NutrientEntry nutrientValue = new NutrientEntry();
                    nutrientValue.setNutrientName("Calcium");
                    nutrientValue.setNutrientValue(TextAndDateHelper.roundWithFormat(decimalFormat, (float) (foodDetail.getTotalNutrients().getCalcium().getQuantity() * ratio)));
                    nutrientTypesList.put("Calcium", nutrientValue);
                } else {

                    NutrientEntry nutrientValue = new NutrientEntry();
                    nutrientValue.setNutrientName("Calcium");
                    nutrientValue.setNutrientValue(0);
                    nutrientTypesList.put("Calcium", nutrientValue);

                }
                if (foodDetail.getTotalNutrients().getIron() != null) {
                    String ironUnit = foodDetail.getTotalNutrients().getIron().getUnit();
                    NutrientEntry nutrientValue = new NutrientEntry();
                    nutrientValue.setNutrientName("Iron");
                    nutrientValue.setNutrientValue(TextAndDateHelper.roundWithFormat(decimalFormat, (float) (foodDetail.getTotalNutrients().getIron().getQuantity() * ratio)));
                    nutrientTypesList.put("Iron", nutrientValue);
                } else {

                    NutrientEntry nutrientValue = new NutrientEntry();
                    nutrientValue.setNutrientName("Iron");
                    nutrientValue.setNutrientValue(0);
                    nutrientTypesList.put("Iron", nutrientValue);
                }

                if (foodDetail.getTotalNutrients().getCarbs() != null) {
                    carbs = (float) (foodDetail.getTotalNutrients().getCarbs().getQuantity() * ratio);
                    carbsView.setText(String.valueOf(decimalFormat.format(carbs) + " " + getString(R.string.grams)));
                }

            }
            // From here this.foodDetail is read, so a null argument falls back to the detail
            // stored earlier.
            if (this.foodDetail.getHealthLabels() != null) {
                healthLabels = this.foodDetail.getHealthLabels();
            }
            if (this.foodDetail.getTotalNutrients().getVitaminA() != null) {

                String vitaminAUnit = this.foodDetail.getTotalNutrients().getVitaminA().getUnit();
                NutrientEntry nutrientValue = new NutrientEntry();
                nutrientValue.setNutrientName("Vitamin A");
                nutrientValue.setNutrientValue(TextAndDateHelper.roundWithFormat(decimalFormat, (float) (this.foodDetail.getTotalNutrients().getVitaminA().getQuantity() * ratio)));
                nutrientTypesList.put("Vitamin A", nutrientValue);
            } else {

                NutrientEntry nutrientValue = new NutrientEntry();
                nutrientValue.setNutrientName("Vitamin A");
                nutrientValue.setNutrientValue(0);
                nutrientTypesList.put("Vitamin A", nutrientValue);
            }
            if (this.foodDetail.getTotalNutrients().getVitC() != null) {

                String vitaminCUnit = this.foodDetail.getTotalNutrients().getVitC().getUnit();
                NutrientEntry nutrientValue = new NutrientEntry();
                nutrientValue.setNutrientName("Vitamin C");
                nutrientValue.setNutrientValue(TextAndDateHelper.roundWithFormat(decimalFormat, (float) (this.foodDetail.getTotalNutrients().getVitC().getQuantity() * ratio)));
                nutrientTypesList.put("Vitamin C", nutrientValue);
            } else {

                NutrientEntry nutrientValue = new NutrientEntry();
                nutrientValue.setNutrientName("Vitamin C");
                nutrientValue.setNutrientValue(0);
                nutrientTypesList.put("Vitamin C", nutrientValue);
            }

            List<String> nutrientTypes = new ArrayList<>(nutrientTypesList.keySet());

            NutrientDetailAdapter nutrientAdapter = new NutrientDetailAdapter(this, nutrientTypes, nutrientTypesList);
            nutrientList.setAdapter(nutrientAdapter);

        } catch (NumberFormatException e) {
            e.printStackTrace();
            MyExceptionHandler.handleNonCrashThrowableException(e);
        }

    }

    /**
     * Stamps the current measureLabel on the fetched detail, shows its weight, then draws it.
     * showNutrition must run before selectMeasure because buildMeasureLabels reads the weight from
     * the stored foodDetail, which showNutrition replaces with this one.
     */
    @Override
    public void showFoodDetail(FoodDetail foodDetail) {
        foodDetail.setMeasure(measureLabel);

        // For a Gram measure the whole weight row is hidden and no weight is written.
        if (!measureLabel.equals("Gram")) {
            if (Prefs.getServingUnit(getApplicationContext()).equals("Oz")) {

                measureTextView.setText(measureLabel);
                double totalWeight = foodDetail.totalWeight;
                List<String> labels = collectLabels(hints.getMeasures());
                // Under the Oz preference, fluid ounce, Bottle, Milliliter and Can labels divide
                // by 29.357 and show "Fl. oz", others divide by 28.34 and show "Oz": 293.57 shows
                // "10 Fl. oz", 56.68 shows "2 Oz". The row is then hidden for fluid ounce and
                // Ounce measures.
                if (measureLabel.contains("Fluid ounce") || measureLabel.contains("Bottle") || measureLabel.contains("Milliliter") || measureLabel.contains("Can")) {
                    totalWeightView.setText(decimalFormat.format(totalWeight / 29.357) + " Fl. oz");
                } else {
                    totalWeightView.setText(decimalFormat.format(totalWeight / 28.34) + " Oz");
                }


                servingLayout.setVisibility(View.VISIBLE);
                if (measureLabel.contains("Fluid ounce") || measureLabel.contains("Ounce")) {
                    servingLayout.setVisibility(View.GONE);
                }
                unitView.setVisibility(View.GONE);

            } else {
                measureTextView.setText(measureLabel);
                double totalWeight = foodDetail.totalWeight;
                // Under grams the weight is cast to int, so 150.8 shows "150". The later block
                // decides visibility: fluid ounce, Ounce and Milliliter measures hide both unit
                // and row, all others show them.
                totalWeightView.setText(String.valueOf((int) totalWeight));
                servingLayout.setVisibility(View.VISIBLE);
                List<String> labels = collectLabels(hints.getMeasures());
                if (measureLabel.contains("Fluid ounce") || measureLabel.contains("Bottle") || measureLabel.contains("Milliliter")) {
                    unitView.setVisibility(View.VISIBLE);
                    unitView.setText("ml");
                } else {
                    unitView.setVisibility(View.VISIBLE);
                    unitView.setText("g");
                }


                if (measureLabel.contains("Fluid ounce") || measureLabel.contains("Ounce") || measureLabel.contains("Milliliter")) {
                    unitView.setVisibility(View.GONE);
                    servingLayout.setVisibility(View.GONE);
                } else {
                    unitView.setVisibility(View.VISIBLE);
                    servingLayout.setVisibility(View.VISIBLE);
                }

            }

        } else {
            servingLayout.setVisibility(View.GONE);
        }
        showNutrition(foodDetail);
        selectMeasure(foodDetail.getMeasure());

    }

    /**
     * Maps result codes to snackbars: 1 added, 2 updated, 3 deleted, 10 detail not fetched, 11 and
     * 12 favourite added or removed; any other code shows nothing.
     */
    @Override
    public void onActionDone(int resultCode) {

        if (resultCode == 1) {
            dialogHelper.raiseSnackBar(getString(R.string.food_added_to_diet_plan), getString(R.string.ok));

        } else if (resultCode == 2) {
            dialogHelper.raiseSnackBar(getString(R.string.food_updated), getString(R.string.ok));

        } else if (resultCode == 3) {
            dialogHelper.raiseSnackBar(getString(R.string.food_deleted), getString(R.string.ok));

        } else if (resultCode == 10) {
            dialogHelper.raiseSnackBar(getString(R.string.unable_to_get_food_detail), getString(R.string.ok));
        } else if (resultCode == 11) {
            dialogHelper.raiseSnackBar(getString(R.string.add_to_favorite), getString(R.string.ok));
        } else if (resultCode == 12) {
            dialogHelper.raiseSnackBar(getString(R.string.remove_from_favorite), getString(R.string.ok));
        }


    }


    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so ViewPump interceptors apply to views this activity inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    public void onFoodEvent(MessageEvent eventData) {

    }

    /**
     * No dialog is shown or dismissed while measureLabel is "Gram"; measureLabel must be set
     * before the first call.
     */
    @Override
    public void showProgress(boolean isLoading) {
        if (isLoading) {
            if (!measureLabel.equals("Gram")) {
                loadingHelper.showProgressDialog(this);
            }

        } else {
            if (!measureLabel.equals("Gram")) {
                loadingHelper.dismissDialog();
            }
        }

    }

    /**
     * Three-column grid with vertical dividers for the rating tags.
     */
    public void setupRecyclerView(RecyclerView recyclerView, Context context) {
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayout.VERTICAL));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }


    /**
     * Setup order matters: decimalFormat, the views and the snackbar host exist before any restore
     * path calls showNutrition, and the presenter gets its view before loadMeasureRequest fetches.
     * The quantity watcher is attached only after the initial restore, so filling the box there
     * recomputes nothing.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so the inflated layout uses it.
        setTheme(R.style.AppThemeGreen);
        MyExceptionHandler.applyException(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        int color = getResources().getColor(R.color.pink_dark);
        getWindow().setStatusBarColor(color);
        setContentView(R.layout.food_detail_new);
        smartRatingList = (RecyclerView) findViewById(R.id.smart_rating_listview);
        setupRecyclerView(smartRatingList, this);
        setupToolbar();
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols(Locale.getDefault());

        // "#.##" keeps at most two decimals and drops trailing zeros, using the default locale's
        // separator, so 2.50 shows "2.5", or "2,5" where the comma is the separator.
        decimalFormat = new DecimalFormat("#.##", decimalFormatSymbols);
        nutrientList = (RecyclerView) findViewById(R.id.nutrient_recyclerview);
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) findViewById(R.id.main_content);
        dialogHelper.snackBarSetUp(coordinatorLayout);
        presenter.setFoodDetailView(this);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        nutritionPerServingView = (TextView) findViewById(R.id.nutrition_per_serving);
        calorieAmountView = (TextView) findViewById(R.id.calorie_amount);

        fatView = (TextView) findViewById(R.id.total_fat);
        proteinView = (TextView) findViewById(R.id.protein);
        carbsView = (TextView) findViewById(R.id.carbs);
        titleView = (TextView) findViewById(R.id.title);
        caloriesPerMeasureView = (TextView) findViewById(R.id.calories_per_measure);
        CardView cardView = (CardView) findViewById(R.id.cardview);


        unitView = (TextView) findViewById(R.id.unit);
        numberFormat = NumberFormat.getNumberInstance(Locale.getDefault());
        foodImage = (ImageView) findViewById(R.id.food);


        macrosView = (TextView) findViewById(R.id.macros_per_serving);

        quantityInput = (EditText) findViewById(R.id.number_of_cups);

        measureSpinner = (Spinner) findViewById(R.id.measure_spinner);

        addButton = (Button) findViewById(R.id.add_food);
        servingLayout = (LinearLayout) findViewById(R.id.serving_layout);
        measureTextView = (TextView) findViewById(R.id.measure);
        totalWeightView = (TextView) findViewById(R.id.total_weight);
        RecyclerView dietTypeListView = (RecyclerView) findViewById(R.id.diet_type_listview);

        // A chip tap stores that chip's name from dietTypes as the meal.
        MealTypeAdapter adapter = new MealTypeAdapter(this, Arrays.asList(dietTypes));
        adapter.listener = new MealTypeAdapter.MealTypeListener() {
            @Override
            public void onItemSelected(int index) {
                FoodDetailForDietActivity.this.dietType = FoodDetailForDietActivity.this.dietTypes[index];
            }
        };
        dietTypeListView.setAdapter(adapter);
        // The highlighted chip follows the "diet_type" extra; null or an unknown key highlights
        // Breakfast through index 0.
        dietType = parseDietType(getIntent().getStringExtra("diet_type"));

        adapter.setSelectedPosition(indexOfDietType(dietType));

        foodDetail = (FoodDetail) getIntent().getSerializableExtra("food_detail");
        tag = getIntent().getStringExtra("tag");
        isViewed = getIntent().getBooleanExtra("is_food_viewed", false);
        fromSaved = getIntent().getBooleanExtra("food_from_saved", false);
        dietPlan = (DietAndExercisePlan) getIntent().getSerializableExtra("diet_exercise_plan");
        isDietViewed = getIntent().getBooleanExtra("is_diet_viewed", false);
        hints = (HintsNew) getIntent().getSerializableExtra("hints");

        selectedMeasure = getIntent().getStringExtra("MEASURE");

        // the meal name follows the '$' in the tag
        if (tag != null && !tag.equals("")) {
            String[] tagItems =

                    tag.split("\\$");
            // Example: tag "abc$Lunch" splits into ["abc", "Lunch"], so dietType becomes "Lunch".
            // A non-empty tag without '$' has no second element and throws.
            dietType = tagItems[1];

        }
        // Three starts: with neither a plan entry nor the saved flag the default measure is
        // fetched at ratio 1; a saved food restores at ratio 1; a plan entry restores at its saved
        // ratio.
        if (dietPlan == null && fromSaved == false) {
            ratio = 1.0f;
            loadMeasureRequest();

        } else {

            if (fromSaved && foodDetail != null) {


                // The saved path needs foodDetail. Hints decoded from its JSON replace the
                // intent's hints when present, and selectMeasure needs hints to be set by then.
                resetQuantityFromFood();

                String hintsStr = foodDetail.getHints();
                if (hintsStr != null) {

                    Type listType = new TypeToken<HintsNew>() {
                    }.getType();
                    // Decodes the hints JSON written by fillFoodDetail, whose measures are the
                    // spinner options at save time, so the spinner positions rebuild the same way.
                    hints = new Gson().fromJson(hintsStr, listType);
                }

                selectMeasure(foodDetail.getMeasure());

                showNutrition(foodDetail);

            } else {
                // A plan entry carries its food inside the plan, which replaces any "food_detail"
                // extra.
                foodDetail = dietPlan.getFoodDetail();
                // ratio starts at the saved factor. showNutrition divides the saved calories by
                // it, so baseRatio stays 1 and an unchanged entry reproduces its saved calories.
                ratio = foodDetail.getRatioFactor();
                baseRatio = 1.0f;


                restoreQuantityFromFood();

                String hintsStr = foodDetail.getHints();
                if (hintsStr != null) {

                    Type listType = new TypeToken<HintsNew>() {
                    }.getType();
                    hints = new Gson().fromJson(hintsStr, listType);

                }

                selectMeasure(foodDetail.getMeasure());

                showNutrition(foodDetail);

            }
        }

        if (hints != null) {
            if (hints.getFood().getImage() != null) {
                // Glide loads the hint's image into the header view when the food has one.
                com.bumptech.glide.Glide.with(this).load(hints.getFood().getImage()).into(foodImage);
            }
        }


        // The toolbar's up arrow only finishes the activity.
        toolbar.setNavigationOnClickListener((view) -> {
            onBackClicked(view);

        });
        coordinatorLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                coordinatorLayout.removeOnLayoutChangeListener(this);
            }
        });

        // Label for the add path; the "is_diet_viewed" check at the end of onCreate switches it to
        // "UPDATE FOOD".
        addButton.setText("ADD TO MEAL PLAN");
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                submitFood();

            }
        });
        // Refetches when the picked measure differs from the loaded one. Both branches reset
        // baseRatio to 1 because the new response is for one unit. For a qualified measure the
        // position picks a qualifier, the request carries its URI, and ratio and the box keep
        // their values.
        measureSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                if (hints != null) {


                    List<Measures> measureOptions = FoodDetailForDietActivity.this.measureOptions;
                    if ((measureOptions.size() > 0) && (measureOptions.get(0).getQualified() != null)) {

                        Measures m = measureOptions.get(0);

                        QualifierItem qualifier = m.getQualified().get(position).get(0);

                        if (!qualifier.getLabel().equals(measureLabel)) {
                            List<IngrediantItem> measureRequests = new ArrayList<>();
                            if (m.getLabel() != null) {
                                measureRequests.clear();
                                selectedIndex = position;
                                final IngrediantItem measureRequest = new IngrediantItem(1, m.getUri(),
                                        hints.getFood().getFoodId());

                                measureLabel = hints.getMeasures().get(0).qualified.get(position).get(0).getLabel();
                                baseRatio = 1.0f;
                                selectedMeasure=measureLabel;
                                List<String> qualifierList = new ArrayList<>();
                                qualifierList.add(measureOptions.get(0).qualified.get(position).get(0).getUri());
                                measureRequest.setQualifiers(qualifierList);
                                measureRequests.add(measureRequest);
                            }
                            if (NetworkHelper.isOnline(FoodDetailForDietActivity.this)) {
                                FoodJsonBody request = new FoodJsonBody(1, measureRequests);
                                presenter.getFoodDetail(request);
                            } else {
                                dialogHelper.raiseSnackBar(getString(R.string.no_internet_connect), getString(R.string.ok));
                            }
                        }
                    } else {
                        if (measureOptions.size() > position) {
                            Measures m = measureOptions.get(position);
                            if (!measureLabel.contains(m.getLabel())) {
                                List<IngrediantItem> measureRequests = new ArrayList<>();
                                if (m.getLabel() != null) {
                                    measureRequests.clear();
                                    selectedIndex = position;
                                    measureLabel = m.getLabel();
                                    // Picking Gram requests 100 and sets the box to "100": the
                                    // watcher then sees 100 with Gram and the field quantity 100,
                                    // so ratio becomes 1. Any other measure sets "1", giving ratio
                                    // 1. The watcher redraws the current detail at that ratio
                                    // before the request goes out.
                                    if (measureLabel.equals("Gram")) {
                                        quantity = 100.0f;
                                        quantityInput.setText(String.valueOf(100));
                                        gramSelected = true;
                                        measureRequests.add(new IngrediantItem(100, m.getUri(),
                                                hints.getFood().getFoodId()));

                                    } else {
                                        quantity = 1.0f;
                                        quantityInput.setText(String.valueOf(1));

                                        final IngrediantItem measureRequest = new IngrediantItem(1, m.getUri(),
                                                hints.getFood().getFoodId());

                                        measureRequests.add(measureRequest);

                                    }
                                    baseRatio = 1.0f;
                                }
                                if (NetworkHelper.isOnline(FoodDetailForDietActivity.this)) {
                                    FoodJsonBody request = new FoodJsonBody(1, measureRequests);
                                    presenter.getFoodDetail(request);
                                } else {
                                    dialogHelper.raiseSnackBar(getString(R.string.no_internet_connect), getString(R.string.ok));
                                }
                            }
                        }
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        quantityInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

            // Turns the typed text into ratio and redraws. "" and "." are skipped as incomplete
            // input. For a Gram measure whose field quantity is not 1 the grams are divided by
            // 100: 250 gives 2.5, 100 gives 1. When that quantity is 1, or for any other measure,
            // the number itself is the ratio, so 2 cups give 2.
            @Override
            public void afterTextChanged(Editable s) {

                if (quantityInput.getText().toString().equals("") ||
                        quantityInput.getText().toString().equals(".")) {
                    return;
                }

                try {
                    String ratioStr = NumberUtils.normalizeNumber(quantityInput.getText().toString());
                    float quantity = Float.parseFloat(ratioStr);
                    if (quantity == 100 && measureLabel.equals("Gram")) {
                        if (FoodDetailForDietActivity.this.quantity != 1.0f) {
                            ratio = 1.0f;

                        } else {
                            ratio = quantity;
                        }

                    } else if (quantity != 100 && measureLabel.equals("Gram")) {
                        if (FoodDetailForDietActivity.this.quantity != 1.0f) {
                            ratio = quantity / 100.0f;

                        } else {
                            ratio = quantity;
                        }
                    } else {

                        ratio = Float.parseFloat(NumberUtils.normalizeNumber(quantityInput.getText().toString()));

                    }

                    showNutrition(foodDetail);
                } catch (NumberFormatException e) {
                    // A bad number is recorded in Crashlytics with the parse error under the
                    // custom key "error"; ratio keeps its last value.
                    CustomKeysAndValues obj = new CustomKeysAndValues.Builder()
                            .putString("error", e.toString())
                            .build();
                    FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
                    crashlytics.setCustomKeys(obj);
                    crashlytics.recordException(new RuntimeException("AppNumberFormatException"));
                    e.printStackTrace();
                }
            }
        });

        // The diet-plan flag hides the add section; "is_diet_viewed" shows it again with "UPDATE
        // FOOD" and wins when both are set, because it runs last.
        if (getIntent().getBooleanExtra("is_from_diet_plan", false)) {
            findViewById(R.id.add_food_layout).setVisibility(View.GONE);
        }


        if (getIntent().getBooleanExtra("is_diet_viewed", false)) {
            addButton.setText("UPDATE FOOD");
            findViewById(R.id.add_food_layout).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {


        // The menu appears only for a food detail or a plan entry. A stored favourite is the
        // string "true"; it fills the icon and sets isFavorite, so the first tap unfavourites.
        if (foodDetail != null || dietPlan != null) {
            getMenuInflater().inflate(R.menu.menu_home, menu);

            if (foodDetail != null && foodDetail.getIsfavorite() != null) {

                if (foodDetail.getIsfavorite().equals("true")) {
                    menu.findItem(R.id.action_favorite_detail).setIcon(R.drawable.ic_action_favorite_filled);
                    isFavorite = true;
                }
            }
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Delete first asks for confirmation through showDeleteDialog.
        if (id == R.id.action_delete) {
            showDeleteDialog();


            return true;
        } else if (id == R.id.action_favorite_detail) {

            // Toggles the favourite flag on foodDetail as the string "true" or "false", swaps the
            // icon and passes the detail to presenter.updateDataForFavorite; needs foodDetail to
            // be non-null.
            if (!isFavorite) {
                item.setIcon(R.drawable.ic_action_favorite_filled);
                foodDetail.setIsfavorite("true");
                presenter.updateDataForFavorite(true, foodDetail);
                isFavorite = true;
            } else {
                isFavorite = false;
                foodDetail.setIsfavorite("false");
                presenter.updateDataForFavorite(false, foodDetail);
                item.setIcon(R.drawable.ic_action_favorite_border);
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
