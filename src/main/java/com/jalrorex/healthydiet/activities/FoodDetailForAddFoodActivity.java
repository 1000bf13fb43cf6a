/*
 * Shows one food's nutrition and lets the user pick a meal, a measure and a quantity, then adds
 * the food to the diary or updates an existing entry. onCreate reads the food, its search hints
 * and a "<date>$<meal>" tag from the intent, chooses an initial measure and ratio, and fills the
 * measure spinner. Picking a measure sends a FoodJsonBody request through FoodDetailPresenter,
 * whose reply arrives in showFoodDetail and is drawn by renderDetail. Every displayed nutrient is
 * the food's stored quantity times the shared ratioFactor, which the quantity field recomputes
 * from baseQuantity and measureLabel. saveFood writes ratio, calories, tag, date and hints back
 * into the FoodDetail and hands it to the presenter, whose result codes come back through
 * onActionDone.
 */
package com.jalrorex.healthydiet.activities;

import com.jalrorex.healthydiet.model.FoodJsonBody;
import app.nutrition.CautionItem;
import app.nutrition.MacroEntry;
import app.nutrition.MealEntry;
import com.jalrorex.healthydiet.model.IngrediantItem;
import app.nutrition.NutrientEntry;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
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
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleRegistry;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.CustomKeysAndValues;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler;
import com.jalrorex.healthydiet.helpers.SnackBarHandler;
import com.jalrorex.healthydiet.helpers.DividerItemDecoration;
import com.jalrorex.healthydiet.helpers.GridSpacingDecoration;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;
import com.jalrorex.healthydiet.model.FoodDetail;
import com.jalrorex.healthydiet.model.HintsNew;
import com.jalrorex.healthydiet.model.Ingred;
import com.jalrorex.healthydiet.model.Measures;
import com.jalrorex.healthydiet.model.QualifierItem;
import com.jalrorex.healthydiet.presentar.FoodDetailPresenter;
import com.jalrorex.healthydiet.prefs.Prefs;
import com.jalrorex.healthydiet.utils.CalendarUtils;
import com.jalrorex.healthydiet.utils.ProgressDialogHandler;
import numbers.NumberUtils;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import javax.inject.Inject;




import com.jalrorex.healthydiet.network.NetworkHelper;


import com.bumptech.glide.Glide;

import com.google.gson.reflect.TypeToken;

import com.jalrorex.healthydiet.adapters.MealTypeAdapter;
import com.jalrorex.healthydiet.adapters.SmartRatingAdapter;
import com.jalrorex.healthydiet.adapters.MacroProgressAdapter;
import com.jalrorex.healthydiet.adapters.NutrientDetailAdapter;

import rx.functions.Action1;

import dagger.android.support.HasSupportFragmentInjector;

import com.jalrorex.healthydiet.model.MessageEvent;
import com.jalrorex.healthydiet.utils.TextAndDateHelper;

public class FoodDetailForAddFoodActivity extends AppCompatActivity
        implements HasSupportFragmentInjector, FoodDetailPresenter.FoodDetailView {

    private TextView titleText;
    private TextView caloriesPerMeasureText;
    private ImageView foodImage;
    private TextView nutritionPerServingText;
    private TextView calorieText;
    private TextView totalFatText;
    private TextView proteinText;
    private Spinner measureSpinner;

    private EditText quantityInput;
    private TextView carbsText;
    private TextView macrosPerServingText;

    /**
     * Pattern "#.##" with default-locale symbols, so values keep at most two decimals and use the
     * locale's separator, e.g. 1.234 becomes "1.23" and 2.5 stays "2.5".
     */
    private DecimalFormat decimalFormat;
    /**
     * Used only for the calorie figure, so large values get the locale's grouping, e.g. 1200 shows
     * as "1,200" in an English locale.
     */
    private NumberFormat numberFormat;

    @Inject
    SnackBarHandler dialogHelper;

    @Inject
    FoodDetailPresenter foodPresenter;

    @Inject
    DispatchingAndroidInjector<Fragment> androidInjector;

    private RecyclerView smartRatingList;
    private RecyclerView nutrientList;

    private Toolbar toolbar;
    private ProgressBar progressBar;

    private LifecycleRegistry lifecycleComponent = new LifecycleRegistry(this);

    /**
     * Placeholder only. onCreate replaces it with the enabled meal titles, and MealTypeAdapter
     * positions index into whatever array is here.
     */
    private String[] mealTypes = {"Breakfast", "Lunch", "Snacks", "Dinner"};

    /**
     * Calories for a ratio of 1, derived in renderDetail by dividing the food's stored calories by
     * its stored ratio; the shown calorie value is this times ratioFactor.
     */
    private int baseCalories;
    /**
     * The three macro gram values are ratio-scaled and kept in fields because renderDetail fills
     * them one block at a time and then passes carbs and protein to showMacrosRatio.
     */
    private float proteinGrams;
    private float fatGrams;
    private float carbGrams;

    /**
     * Spinner texts from updateMeasureSpinner; position i lines up with entry i of
     * measuresWithQualifiers, which the spinner listener relies on.
     */
    private List<String> measureLabels;
    private List<String> healthLabels = new ArrayList<>();
    private FoodDetail foodDetail;
    private HintsNew hints;

    /**
     * The "MEASURE" intent extra; it only matters in updateMeasureSpinner, where "Gram" plus an
     * "Oz" serving unit moves the selection to Ounce.
     */
    private String measureFromIntent;
    /**
     * Meal title the entry is saved under; set from the tag in onCreate and from taps on the meal
     * list.
     */
    private String mealType;
    /**
     * Date and meal joined by '$'; saveFood rebuilds it from the date part and the current
     * mealType.
     */
    private String tag;

    private List<MealEntry> mealItems;
    private boolean isFromSearch;
    /**
     * Name of the measure currently in force; it drives the ratio rules in the quantity watcher,
     * the chips in collectHealthLabels and the weight row in showFoodDetail.
     */
    private String measureLabel;
    /**
     * Multiplier applied to every nutrient quantity in renderDetail, e.g. 2.5 for 250 g of a food
     * whose values are per 100 g.
     */
    private float ratioFactor;
    /**
     * Storage key of an existing diary entry, written back in saveFood when updating so the same
     * record is replaced.
     */
    private int foodKey;
    private Button addFoodButton;

    private boolean flag = false;
    private boolean isUpc;

    @Inject
    ProgressDialogHandler progressHelper;

    private TextView brandText;
    private TextView unitText;
    /**
     * True when an existing diary entry is opened; the button reads "UPDATE FOOD" and saveFood
     * calls updateData instead of addFood.
     */
    private boolean isFoodViewed;
    private TextView measureText;

    private TextView totalWeightText;
    private boolean macrosShownPending;
    private LinearLayout servingLayout;
    /**
     * Measures parallel to measureLabels, rebuilt by buildMeasureLabels; saveFood stores this list
     * in the hints JSON so the same spinner entries return when the entry is reopened.
     */
    private List<Measures> measuresWithQualifiers = new ArrayList<>();
    /**
     * Quantity the nutrient values were fetched for, 1 or 100 when a measure is picked, or the
     * first parsed ingredient quantity; the quantity watcher divides by 100 only when it is not 1.
     */
    private float baseQuantity;
    private boolean favorite = false;
    private LinearLayout upperLayout;
    private boolean isFromSaved = false;
    /**
     * Spinner position to select; set by selectMeasure, setDefaultMeasure or the spinner listener
     * and read by updateMeasureSpinner.
     */
    private int selectedMeasureIndex;
    /**
     * The macro breakdown is built once per activity; later renders leave it as first drawn.
     */
    private boolean macrosShown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Installed before any view work so failures during the rest of onCreate go through
        // MyExceptionHandler.
        MyExceptionHandler.applyException(this);
        setTheme(R.style.AppThemeGreen);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        getWindow().setStatusBarColor(getResources().getColor(R.color.pink_dark));


        // The layout must be set before any findViewById below, or every lookup returns null.
        setContentView(R.layout.food_detail_new_add);

        smartRatingList = (RecyclerView) findViewById(R.id.smart_rating_listview);
        setupRecycler(smartRatingList, FoodDetailForAddFoodActivity.this);
        // setupToolbar has to run before setDefaultMeasure and renderDetail, both of which call
        // toolbar.setTitle.
        setupToolbar();

        String pattern = "#.##";
        DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols(Locale.getDefault());
        decimalFormat = new DecimalFormat(pattern, otherSymbols);
        numberFormat = NumberFormat.getNumberInstance(Locale.getDefault());

        final CoordinatorLayout main_content = (CoordinatorLayout)
                findViewById(R.id.main_content);
        // Snackbars raised by dialogHelper anywhere in this screen attach to the coordinator
        // layout.
        dialogHelper.snackBarSetUp(main_content);

        nutrientList = (RecyclerView) findViewById(R.id.nutrient_recyclerview);

        // The view is registered before any request is sent, so presenter callbacks such as
        // showFoodDetail always have a target.
        foodPresenter.setFoodDetailView(this);
        
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        nutritionPerServingText = (TextView) findViewById(R.id.nutrition_per_serving);
        calorieText = (TextView) findViewById(R.id.calorie_amount);
        upperLayout = (LinearLayout) findViewById(R.id.upper_layout);
        brandText = (TextView) findViewById(R.id.brand);
        unitText = (TextView) findViewById(R.id.unit);
        totalFatText = (TextView) findViewById(R.id.total_fat);
        proteinText = (TextView) findViewById(R.id.protein);
        carbsText = (TextView) findViewById(R.id.carbs);
        titleText = (TextView) findViewById(R.id.title);
        caloriesPerMeasureText = (TextView) findViewById(R.id.calories_per_measure);
        foodImage = (ImageView) findViewById(R.id.food);
        macrosPerServingText = (TextView) findViewById(R.id.macros_per_serving);
        quantityInput = (EditText) findViewById(R.id.number_of_cups);
        measureSpinner = (Spinner) findViewById(R.id.measure_spinner);
        addFoodButton = (Button) findViewById(R.id.add_food);
        servingLayout = (LinearLayout) findViewById(R.id.serving_layout);
        measureText = (TextView) findViewById(R.id.measure);
        totalWeightText = (TextView) findViewById(R.id.total_weight);


        // Kept hidden until a FoodDetail is present; renderDetail and both saved-food branches
        // below make it visible.
        addFoodButton.setVisibility(View.GONE);

        RecyclerView dietTypeList = (RecyclerView) findViewById(R.id.diet_type_listview);

        // The meal list is stored as JSON in preferences; when nothing is stored the default meals
        // from MealFactorUtils are used.
        String mealListString = com.pixplicity.easyprefs.library.Prefs.getString("meal_list", "");

        Gson gson = new Gson();

        if (mealListString.isEmpty()) {
            mealItems = com.jalrorex.healthydiet.utils.MealFactorUtils.getDefaultMeals();
        } else {
            mealItems = gson.fromJson(mealListString, new TypeToken<List<MealEntry>>() {
            }.getType());
        }

        // Only enabled meals are offered, so adapter positions and mealIndexOf both index this
        // filtered array, not the full list.
        mealTypes = getEnabledMealTitles(mealItems);

        if (mealTypes.length > 4) {
            // The spacing decoration is added only when there are more than four meals.
            setupRecyclerWithSpacing(dietTypeList, FoodDetailForAddFoodActivity.this);
        }

        final MealTypeAdapter mAdapter = new MealTypeAdapter(this, Arrays.asList(mealTypes));
        // Translates a tapped position back to its title; saveFood later saves under this value.
        mAdapter.listener = new MealTypeAdapter.MealTypeListener() {
            @Override
            public void onItemSelected(int position) {
                mealType = mealTypes[position];
            }
        };
        dietTypeList.setAdapter(mAdapter);

        // The Serializable extras carry the food being edited and the search hints with its food
        // id, image and measures.
        foodDetail = (FoodDetail) getIntent().getSerializableExtra("food_detail");
        tag = getIntent().getStringExtra("tag");
        isFoodViewed = getIntent().getBooleanExtra("is_food_viewed", false);
        isFromSaved = getIntent().getBooleanExtra("food_from_saved", false);
        hints = (HintsNew) getIntent().getSerializableExtra("hints");
        measureFromIntent = getIntent().getStringExtra("MEASURE");
        isUpc = getIntent().getBooleanExtra("is_upc", false);

        if (isFoodViewed) {
            // The local shadows the field but finds the same button, so only its text changes
            // here.
            Button addFoodButton = (Button) findViewById(R.id.add_food);
            addFoodButton.setText("UPDATE FOOD");
        }

        // tag has the form "<date>$<meal type>"
        if (tag != null && !tag.equals("")) {
            // Takes the meal part, e.g. "day$Lunch" yields "Lunch"; a tag without '$' would throw
            // here.
            mealType = tag.split("\\$")[1];
        }

        // Highlights the meal read from the tag; a null mealType highlights the third slot.
        mAdapter.setSelectedPosition(mealIndexOf(mealType));

        // With no FoodDetail yet, hints from the intent must be non-null because setDefaultMeasure
        // reads its measures and food id.
        if (foodDetail == null) {

            ratioFactor = 1f;
            setDefaultMeasure();

        } else {

            // A food from the saved list: ratio goes back to 1 and the hints stored inside the
            // FoodDetail replace the intent's hints before the measure is matched.
            if (isFromSaved) {
                addFoodButton.setVisibility(View.VISIBLE);
                // These calls set quantityInput before its TextWatcher is attached further down,
                // so the text changes here do not trigger a re-render.
                resetRatioForMeasure();

                String hintsJson = foodDetail.getHints();

                if (hintsJson != null) {

                    Gson gson1 = new Gson();
                    hints = (HintsNew) gson1.fromJson(hintsJson,
                            new TypeToken<HintsNew>() {
                            }.getType());
                }

                // Must follow the hints restore, since selectMeasure and the spinner it refills
                // read hints.getMeasures().
                selectMeasure(foodDetail.getMeasure());

                renderDetail(foodDetail);
            } else {
                // An existing diary entry keeps its key for updateData and its saved ratio, so the
                // quantity field shows what was logged.
                addFoodButton.setVisibility(View.VISIBLE);
                foodKey = foodDetail.getKey();
                measureLabel = foodDetail.getMeasure();
                restoreRatio();

                String hintsJson = foodDetail.getHints();

                if (hintsJson != null) {

                    Gson gson1 = new Gson();
                    hints = (HintsNew) gson1.fromJson(hintsJson,
                            new TypeToken<HintsNew>() {
                            }.getType());
                }

                selectMeasure(foodDetail.getMeasure());

                renderDetail(foodDetail);
            }

        }


        // The brand row is hidden when the hints carry no brand.
        if (hints != null && hints.getFood() != null && hints.getFood().getBrand() != null) {
            brandText.setText(hints.getFood().getBrand());
        } else {
            brandText.setVisibility(View.GONE);
        }

        // When there is no image the whole upper layout is hidden, not just the image view.
        if (hints != null && hints.getFood().getImage() != null) {
            foodImage.setVisibility(View.VISIBLE);

            Glide.with(FoodDetailForAddFoodActivity.this).load(hints.getFood().getImage()).into(foodImage);

        } else {
            upperLayout.setVisibility(View.GONE);
            foodImage.setVisibility(View.INVISIBLE);
        }

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClicked(v);
            }
        });

        // Removes itself on the first layout change and does nothing else.
        main_content.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                main_content.removeOnLayoutChangeListener(this);
            }
        });


        addFoodButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveFood();
            }
        });

        // Measures come in two shapes. When the first Measures has qualified lists, position i
        // picks one qualifier list of that single measure; otherwise position i picks measure i of
        // measuresWithQualifiers. Either way a FoodJsonBody for the new measure goes to the
        // presenter, and the reply arrives in showFoodDetail.
        measureSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override

            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Guards against positions beyond the current label list, which
                // updateMeasureSpinner may just have replaced.
                if (hints != null && measureLabels.size() > i) {
                    measureLabel = measureLabels.get(i);

                    List<Measures> list = measuresWithQualifiers;

                    if (list != null && list.size() > 0) {
                        if (list.get(0).getQualified() != null) {

                            Measures measure = list.get(0);
                            // measureLabel now holds the spinner text, e.g. "large Egg"; the
                            // qualifier label "large" does not contain it, so the request proceeds
                            // and measureLabel becomes "large".
                            if (measure.getQualified().get(i).size() > 0 &&
                                    !measure.getQualified().get(i).get(0).getLabel().contains(measureLabel)) {

                                List<IngrediantItem> measureRequestList = new ArrayList<>();
                                if (measure.getLabel() != null) {

                                    measureRequestList.clear();
                                    selectedMeasureIndex = i;
                                    baseQuantity = 1;

                                    // Qualified measures are always requested for one unit, with
                                    // the chosen qualifier's URI attached.
                                    IngrediantItem measureRequest = new IngrediantItem(1, measure.getUri(),
                                            hints.getFood().getFoodId());
                                    measureLabel = measure.getQualified().get(i).get(0).getLabel();

                                    ArrayList<String> qualifiers = new ArrayList<>();
                                    qualifiers.add(list.get(0).qualified.get(i).get(0).getUri());
                                    measureRequest.setQualifiers(qualifiers);
                                    measureRequestList.add(measureRequest);
                                }

                                // Offline, nothing is requested and the screen keeps its current
                                // values under the new label.
                                if (NetworkHelper.isOnline(FoodDetailForAddFoodActivity.this)) {
                                    FoodJsonBody foodRequest = new FoodJsonBody(1, measureRequestList);
                                    foodPresenter.getFoodDetail(foodRequest);
                                } else {
                                    dialogHelper.raiseSnackBar(getString(R.string.no_internet_connect),
                                            getString(R.string.ok));
                                }

                            }
                        } else {

                            Measures measure = list.get(i);
                            // Labels and measures were added in step, so the label at i normally
                            // matches measure i and the request proceeds.
                            if (measure.getLabel().contains(measureLabel)) {
                                List<IngrediantItem> measureRequestList = new ArrayList<>();
                                if (measure.getLabel() != null) {
                                    measureRequestList.clear();
                                    selectedMeasureIndex = i;
                                    measureLabel = measure.getLabel();
                                    // Gram and Milliliter are fetched per 100 units, others per
                                    // single unit; setting the text fires the quantity watcher,
                                    // which sets ratioFactor to 1 for the new base before the
                                    // reply arrives.
                                    if (measureLabel.equals("Gram") || measureLabel.equals("Milliliter")) {
                                        baseQuantity = 100;
                                        quantityInput.setText(String.valueOf(100));
                                        macrosShownPending = true;
                                        IngrediantItem measureRequest = new IngrediantItem(100, measure.getUri(),
                                                hints.getFood().getFoodId());
                                        measureRequestList.add(measureRequest);
                                    } else {
                                        baseQuantity = 1;
                                        quantityInput.setText(String.valueOf(1));
                                        IngrediantItem measureRequest = new IngrediantItem(1, measure.getUri(),
                                                hints.getFood().getFoodId());
                                        measureRequestList.add(measureRequest);
                                    }
                                }

                                if (NetworkHelper.isOnline(FoodDetailForAddFoodActivity.this)) {
                                    FoodJsonBody foodRequest = new FoodJsonBody(1, measureRequestList);
                                    foodPresenter.getFoodDetail(foodRequest);
                                } else {
                                    dialogHelper.raiseSnackBar(getString(R.string.no_internet_connect),
                                            getString(R.string.ok));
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


        quantityInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            // Turns the typed quantity into ratioFactor and re-renders; an empty field or a lone
            // "." is ignored so partial input does not throw.
            @Override
            public void afterTextChanged(Editable editable) {
                if (quantityInput.getText().toString().equals("") || quantityInput.getText().toString().equals(".")) {

                } else {
                    try {
                        // The text passes through NumberUtils.normalizeNumber before
                        // Float.parseFloat.
                        float quantity = Float.parseFloat(NumberUtils.normalizeNumber(quantityInput.getText().toString()));

                        // gram and milliliter values are entered per 100 units
                        if (quantity == 100 && (measureLabel.equals("Gram") || measureLabel.equals("Milliliter"))) {
                            // For a 100-unit base, 100 maps to ratio 1; for a base of 1, the gram
                            // count itself is the ratio.
                            if (baseQuantity != 1) {
                                ratioFactor = 1;
                            } else {
                                ratioFactor = quantity;
                            }
                        } else if (quantity != 100 && (measureLabel.equals("Gram") || measureLabel.equals("Milliliter"))) {
                            // Example with base 100: "250" gives 2.5, so each nutrient fetched for
                            // 100 g is multiplied by 2.5.
                            if (baseQuantity != 1) {
                                ratioFactor = (quantity / 100);
                            } else {
                                ratioFactor = quantity;
                            }
                        } else {
                            // Every other measure uses the typed count directly, e.g. "2" cups
                            // gives ratio 2.
                            ratioFactor = Float.parseFloat(NumberUtils.normalizeNumber(quantityInput.getText().toString()));
                        }

                        // renderDetail does nothing while foodDetail is still null, so typing
                        // before the first reply only updates ratioFactor.
                        renderDetail(foodDetail);
                    } catch (NumberFormatException e) {

                        StringWriter sw = new StringWriter();
                        e.printStackTrace(new PrintWriter(sw));
                        String exceptionAsString = sw.toString();

                        // The report carries the exception text, its stack trace, the stored
                        // "nation" preference and the raw text that failed to parse.
                        CustomKeysAndValues crashlyticsReport = new CustomKeysAndValues.Builder()
                                .putString("error", e.toString())
                                .putString("trace", exceptionAsString)
                                .putString("nation", com.pixplicity.easyprefs.library.Prefs.getString("nation", ""))
                                .putString("query", quantityInput.getText().toString())
                                .build();

                        FirebaseCrashlytics.getInstance().setCustomKeys(crashlyticsReport);

                        // Recorded as a non-fatal; ratioFactor keeps its previous value and the
                        // screen is not redrawn.
                        FirebaseCrashlytics.getInstance().recordException(new RuntimeException("AppNumberFormatException"));

                        e.printStackTrace();
                    }

                }
            }
        });

        findViewById(R.id.edit_nutrient_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (foodDetail != null) {
                    // Reuses the incoming intent with all its extras and only redirects it, adding
                    // the current measure, quantity text and displayed name.
                    Intent intent = getIntent();
                    intent.setClass(getApplicationContext(), EditFoodActivity.class);
                    intent.putExtra("food_obj", foodDetail);
                    intent.putExtra("measure", measureLabel);
                    intent.putExtra("quantity", quantityInput.getText().toString());
                    intent.putExtra("food_name", titleText.getText().toString());
                    intent.putExtra("type_of_recipe", "Food");
                    startActivity(intent);
                } else {
                    Toast.makeText(getApplicationContext(), "Please wait, data is loading", Toast.LENGTH_LONG).show();
                }
            }
        });


    }


    /**
     * Maps a meal title to its position in mealTypes, e.g. "Dinner" gives 3 with the default four
     * meals; null or the stored spelling "Snacs" gives 2, and an unknown title gives 0.
     */
    private int mealIndexOf(String mealType) {

        // The check reads the field, which the only caller passes in anyway.
        if (mealType == null || this.mealType.equals("Snacs")) {
            return 2;
        }

        for (int i = 0; i < mealTypes.length; i++) {
            if (mealType.equals(mealTypes[i])) return i;
        }

        return 0;
    }


    /**
     * Returns the measures' labels in their original order, with nothing filtered or added.
     */
    private List<String> getMeasureLabels(List<Measures> measures) {
        List<String> measureList = new ArrayList<>();

        for (int i = 0; i < measures.size(); i++) {
            measureList.add(measures.get(i).getLabel());
        }

        return measureList;
    }


    /**
     * Finds the position whose label matches the saved measure and refreshes the spinner.
     * Qualified lists need an exact match on the qualifier label; plain measures match when the
     * saved label contains the measure label. The first match wins, and without one
     * selectedMeasureIndex and measureLabel keep their previous values.
     */
    private void selectMeasure(String label) {
        List<Measures> list = hints.getMeasures();

        for (int i = 0; i < list.size(); i++) {
            if (list.get(0).getQualified() != null) {

                Measures measure = list.get(0);
                if (measure.getQualified().get(i).get(0).getLabel().equals(label)) {
                    if (measure.getLabel() != null) {
                        selectedMeasureIndex = i;
                        measureLabel = hints.getMeasures().get(0).qualified.get(i).get(0).getLabel();
                    }
                    break;
                }
            } else {

                Measures measure = list.get(i);
                if (label.contains(measure.getLabel())) {
                    if (measure.getLabel() != null) {
                        selectedMeasureIndex = i;
                        measureLabel = hints.getMeasures().get(i).getLabel();
                    }
                    break;
                }

            }
        }

        updateMeasureSpinner();
    }

    /**
     * The quantity the food's nutrients were parsed for, taken from the first ingredient's first
     * parsed entry, or 1 when the food has no ingredient list.
     */
    private float getIngredientQuantity() {
        List<Ingred> ingred = foodDetail.getIngredients();
        float quantity = 1;
        if (ingred != null) {
            quantity = ingred.get(0).getParsed().get(0).getQuantity();
        }

        return quantity;
    }


    /**
     * Validates the quantity, stamps the FoodDetail with ratio, calories, meal tag, date, week,
     * month, image and hints JSON, then adds or updates it through the presenter. An empty field
     * raises a snackbar, a zero quantity saves nothing, and unparsable text shows a toast.
     */
    private void saveFood() {
        try {
            if (!quantityInput.getText().toString().equals("")) {
                float temp = Float.parseFloat(NumberUtils.normalizeNumber(quantityInput.getText().toString()));
                if (temp != 0) {

                    if (foodDetail != null) {
                        foodDetail.setRatioFactor(temp);
                        if (foodDetail.getTotalNutrients() != null && foodDetail.getTotalNutrients().getEnergy() != null) {
                            // Calories are the energy quantity times ratioFactor, truncated, e.g.
                            // 52 kcal at ratio 2.5 stores 130; without energy data the stored
                            // calories are scaled instead.
                            foodDetail.setCalories((int) (foodDetail.getTotalNutrients().getEnergy().getQuantity() * ratioFactor));
                        } else {
                            foodDetail.setCalories((int) (foodDetail.getCalories() * ratioFactor));
                        }
                        // A "food_name" extra, when present, replaces the food's name.
                        if (getIntent().getStringExtra("food_name") != null) {
                            foodDetail.setFood(getIntent().getStringExtra("food_name"));
                        }
                    }


                    if (tag != null) {
                        if (healthLabels != null && foodDetail != null) {
                            foodDetail.setHealthLabels(healthLabels);
                        }

                        // With a tag this overwrites the raw typed value set above, so a 250 g
                        // entry stores 2.5 rather than 250.
                        foodDetail.setRatioFactor(ratioFactor);

                        String[] components = tag.split("\\$");
                        // snacks are stored under the "Snacs" tag
                        if (mealType.equals("Snacks")) {
                            mealType = "Snacs";
                        }
                        tag = components[0] + "$" + mealType;
                        foodDetail.setTag(tag);


                        foodDetail.setMeasure(measureLabel);


                        foodDetail.setDate(components[0]);


                        // The tag's date part must be "yyyy-MM-dd" for week and month to be set;
                        // on a parse error the entry is saved without them.
                        final String DATE_FORMAT_2 = "yyyy-MM-dd";
                        SimpleDateFormat sdf2 = new SimpleDateFormat(DATE_FORMAT_2);
                        try {
                            Date date = sdf2.parse(components[0]);

                            String weekNumber = CalendarUtils.findCurrentWeek(date);
                            String month = CalendarUtils.formatMonthYear(date);

                            foodDetail.setWeek(weekNumber);
                            foodDetail.setMonth(month);

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }


                    if (hints != null && hints.getFood().getImage() != null) {
                        foodDetail.setImage(hints.getFood().getImage());
                    }

                    Gson gson = new Gson();
                    // The hints are saved with the spinner's measure list, including any added
                    // Tablespoon, Teaspoon and Cup entries, so reopening rebuilds the same
                    // choices.
                    hints.setMeasures(measuresWithQualifiers);
                    String hintsString = gson.toJson(hints);
                    foodDetail.setHints(hintsString);


                    if (isFoodViewed) {

                        foodDetail.setKey(foodKey);

                        foodDetail.setIsfavorite(String.valueOf(favorite));
                        foodPresenter.updateData(foodDetail);
                        // The analytics value has the form "name:ratio:measure", e.g.
                        // "apple:2.5:Gram".
                        FireBaseAnalyticsHandler.logEvent("food_updated",
                                foodDetail.getFood().toLowerCase() + ":" + foodDetail.getRatioFactor() + ":" + foodDetail.getMeasure());
                    } else {
                        foodDetail.setHealthLabels(healthLabels);
                        foodDetail.setIsfavorite(String.valueOf(favorite));
                        foodPresenter.addFood(foodDetail);

                        FireBaseAnalyticsHandler.logEvent("food_added",
                                foodDetail.getFood().toLowerCase() + ":" + foodDetail.getRatioFactor() + ":" + foodDetail.getMeasure());
                    }

                }

            } else {
                dialogHelper.raiseSnackBar(getString(R.string.please_provide_value), getString(R.string.ok));
            }


        } catch (NumberFormatException e) {
            Toast.makeText(this, "Please enter valid input", Toast.LENGTH_SHORT).show();
        }

    }

    private void onBackClicked(View v) {
        finish();
    }


    @Override
    public void onActionDone(int opcode) {

        if (opcode == 1) {
            Prefs.getIsAppRated(this);
        }

        if (opcode == 11) {
            dialogHelper.raiseSnackBar(getString(R.string.add_to_favorite), getString(R.string.ok));
        } else if (opcode == 12) {
            dialogHelper.raiseSnackBar(getString(R.string.remove_from_favorite), getString(R.string.ok));
        } else if (opcode == 1) {


            if (!isFromSaved) {
                Bundle bundle = new Bundle();
                bundle.putString("food_name", foodDetail.getFood());
            }


            dialogHelper.raiseSnackBar(getString(R.string.food_added_to_diary), getString(R.string.ok));

            // For foods opened from search, the added food is also passed as a one-item list to
            // DiaryHelper.save.
            isFromSearch = getIntent().getBooleanExtra("is_from_search", false);

            if (isFromSearch) {
                List<FoodDetail> arrayList = new ArrayList<>();
                arrayList.add(foodDetail);
                DiaryHelper attempt = new DiaryHelper();
                attempt.save(arrayList, getApplicationContext());
            }

            Bundle bundle = new Bundle();
            bundle.putString("food_name", titleText.getText().toString());
            bundle.putString("country", getResources().getConfiguration().locale.getDisplayCountry());

            finishDelayed();

        } else if (opcode == 2) {

            dialogHelper.raiseSnackBar(getString(R.string.food_updated), getString(R.string.ok));
            finishDelayed();

        } else if (opcode == 3) {
            dialogHelper.raiseSnackBar(getString(R.string.food_deleted), getString(R.string.ok));
            finishDelayed();
        } else if (opcode == 10) {

            new Bundle();

            dialogHelper.raiseSnackBar(getString(R.string.unable_to_get_food_detail),
                    getString(R.string.ok));
        }

    }


    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so every view inflated by this activity passes
        // through its interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }


    /**
     * The no-argument Handler binds to the calling thread's looper, here the main thread, and
     * finish runs 1300 ms later, after the snackbar has appeared.
     */
    private void finishDelayed() {
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                finish();
            }
        };
        handler.postDelayed(runnable, 1300);
    }

    public void onEventReceived(MessageEvent eventData) {

    }

    /**
     * Shows or hides the shared progress dialog on the presenter's request.
     */
    @Override
    public void showProgress(boolean state) {

        if (state) {
            progressHelper.showProgressDialog(this);
        } else {
            progressHelper.dismissDialog();
        }
    }


    /**
     * Three-column grid with vertical dividers, used for the rating chips.
     */
    public void setupRecycler(RecyclerView rv, Context context) {
        rv.setHasFixedSize(false);

        GridLayoutManager gLayoutManager = new GridLayoutManager(FoodDetailForAddFoodActivity.this, 3);
        rv.setLayoutManager(gLayoutManager);

        rv.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL));

        rv.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Same grid as setupRecycler plus spacing between cells, used for the meal list when it has
     * more than four meals.
     */
    public void setupRecyclerWithSpacing(RecyclerView rv, Context context) {
        rv.setHasFixedSize(false);

        GridLayoutManager gLayoutManager = new GridLayoutManager(FoodDetailForAddFoodActivity.this, 3);
        rv.setLayoutManager(gLayoutManager);

        rv.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL));

        rv.setItemAnimator(new DefaultItemAnimator());

        rv.addItemDecoration(new GridSpacingDecoration(getResources()
                .getDimensionPixelSize(R.dimen.track_item_list_spacing), 3));
    }


    /**
     * setSupportActionBar must come before getSupportActionBar, which would otherwise return null;
     * the up arrow it enables is wired to finish in onCreate.
     */
    private void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }


    /**
     * Picks the starting measure for a food opened without a FoodDetail. If the first measure has
     * qualifiers, the first qualifier of the first measure is used; otherwise the first of Piece,
     * Gram, Milliliter, Whole or Serving in list order, or the first measure when none of those
     * appears. hints must have at least one measure.
     */
    private void setDefaultMeasure() {

        toolbar.setTitle("");

        List<IngrediantItem> measureRequestList = new ArrayList<>();
        int quantity = 1;

        IngrediantItem measureRequest = new IngrediantItem(quantity, hints.getMeasures().get(0).getUri(),
                hints.getFood().getFoodId());
        measureLabel = hints.getMeasures().get(0).getLabel();
        selectedMeasureIndex = 0;
        measureRequestList.add(measureRequest);


        List<Measures> measuresList = hints.getMeasures();

        for (int i = 0; i < measuresList.size(); i++) {
            Measures measure = measuresList.get(i);

            // The qualified check looks at the first measure only, so it ends the loop on the
            // first pass when qualifiers exist.
            if (hints.getMeasures().get(0).qualified != null) {

                measureRequestList.clear();
                quantity = 1;
                selectedMeasureIndex = 0;

                measureRequest = new IngrediantItem(quantity, hints.getMeasures().get(0).getUri(),
                        hints.getFood().getFoodId());
                measureLabel = hints.getMeasures().get(0).qualified.get(0).get(0).getLabel();

                ArrayList<String> qualifiers = new ArrayList<>();
                qualifiers.add(measuresList.get(0).qualified.get(0).get(0).getUri());
                measureRequest.setQualifiers(qualifiers);

                measureRequestList.add(measureRequest);

                break;

            }

            if (measure != null && measure.getLabel() != null
                    && (measure.getLabel().equals("Piece") || measure.getLabel().equals("Gram") || measure.getLabel().equals("Milliliter")
                    || measure.getLabel().equals("Whole") || measure.getLabel().equals("Serving"))) {

                measureRequestList.clear();
                selectedMeasureIndex = i;

                if (measure.getLabel().equals("Gram") || measure.getLabel().equals("Milliliter")) {
                    quantity = 100;
                }

                quantityInput.setText("100");

                measureRequest = new IngrediantItem(quantity, hints.getMeasures().get(i).getUri(),
                        hints.getFood().getFoodId());
                measureLabel = hints.getMeasures().get(i).getLabel();

                measureRequestList.add(measureRequest);

                break;
            }
        }


        // The spinner refresh uses the chosen index; the spinner listener then decides whether to
        // request details for it.
        updateMeasureSpinner();

    }

    /**
     * Keeps enabled meals in their stored order; when none is enabled the result is an empty
     * array.
     */
    private String[] getEnabledMealTitles(List<MealEntry> mealItems) {
        List<String> mealTitles = new ArrayList<>();

        for (int i = 0; i < mealItems.size(); i++) {
            if (mealItems.get(i).isEnabled()) {
                mealTitles.add(mealItems.get(i).getTitle());
            }
        }

        return mealTitles.toArray(new String[0]);
    }

    /**
     * Splits calories into carb, protein and fat shares at 4 kcal per gram for carbs and protein,
     * with fat as the remainder. Example: 200 kcal, 25 g carbs, 10 g protein gives 50, 20 and 30
     * percent. The chart is shown only when the shares stay within 0 to 100.
     */
    private void showMacrosRatio(float calories, float carbs, float protein) {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.macros_recyclerview_meal_breakup);

        LinkedHashMap<Integer, MacroEntry> progressMap = new LinkedHashMap<>();

        float c = carbs * 4;
        // Each share is truncated to a whole percent; with zero calories and some carbs the
        // division gives infinity, the cast yields Integer.MAX_VALUE and the chart is hidden.
        int progress = (int) ((int) (c * 100) / calories);
        MacroEntry progressDetail = new MacroEntry();
        progressDetail.setTitle("Carb");
        progressDetail.setProgress(progress);
        progressMap.put(0, progressDetail);

        float p = protein * 4;
        int proteinProgress = (int) ((int) (p * 100) / calories);
        progressDetail = new MacroEntry();
        progressDetail.setTitle("Protein");
        progressDetail.setProgress(proteinProgress);
        progressMap.put(1, progressDetail);

        // Fat takes whatever carbs and protein leave, so it goes negative and hides the chart when
        // they exceed 100 together.
        int remainingProgress = 100 - (proteinProgress + progress);

        progressDetail = new MacroEntry();
        progressDetail.setTitle("Fat");
        progressDetail.setProgress(remainingProgress);
        progressMap.put(2, progressDetail);

        LinearLayout macrosLayout = (LinearLayout) findViewById(R.id.macros_ratio_layout);

        if (progress <= 100 && (proteinProgress + progress <= 100) && (remainingProgress >= 0)
                && (proteinProgress + progress + remainingProgress == 100)) {
            macrosLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            MacroProgressAdapter macrosAdapter = new MacroProgressAdapter(progressMap);
            recyclerView.setAdapter(macrosAdapter);
        } else {
            macrosLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        }

    }


    /**
     * Used for saved foods: every branch sets ratioFactor to 1. The field shows "100" for Gram or
     * Milliliter parsed at a base other than 1, e.g. a food parsed at 100 g, and "1" in all other
     * cases.
     */
    private void resetRatioForMeasure() {

        measureLabel = foodDetail.getMeasure();

        baseQuantity = getIngredientQuantity();

        if (baseQuantity != 1) {

            if (measureLabel.equals("Gram") || measureLabel.equals("Milliliter")) {

                if (ratioFactor == 1) {
                    ratioFactor = 1;
                    quantityInput.setText(String.valueOf(100));
                } else {
                    ratioFactor = 1;
                    quantityInput.setText(String.valueOf(decimalFormat.format(ratioFactor * 100)));
                }

            } else {
                ratioFactor = 1;
                quantityInput.setText(String.valueOf(decimalFormat.format(ratioFactor)));
            }
        } else {
            ratioFactor = 1;
            quantityInput.setText(String.valueOf(decimalFormat.format(ratioFactor)));
        }


    }


    /**
     * Used for diary entries: brings back the ratio stored on the FoodDetail and shows it in the
     * quantity field. Called from onCreate, ratioFactor is still 0, so the gram branch takes the
     * saved ratio and shows it times 100, e.g. 2.5 as "250"; other measures show the raw ratio,
     * e.g. "2.0".
     */
    private void restoreRatio() {

        measureLabel = foodDetail.getMeasure();

        baseQuantity = getIngredientQuantity();

        if (baseQuantity != 1) {

            if (measureLabel.equals("Gram") || measureLabel.equals("Milliliter")) {

                if (ratioFactor == 1) {
                    ratioFactor = 1;
                    quantityInput.setText(String.valueOf(100));
                } else {
                    ratioFactor = foodDetail.getRatioFactor();
                    quantityInput.setText(String.valueOf(decimalFormat.format(ratioFactor * 100)));
                }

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
     * Logs the deletion, hands the food to the presenter for removal and closes the dialog.
     */
    private void deleteFood(AlertDialog dialog, View v) {
        FireBaseAnalyticsHandler.logEvent("food_deleted", foodDetail.getFood().toLowerCase());
        foodPresenter.deleteData(foodDetail);
        dialog.dismiss();
    }

    private static void dismissDialog(AlertDialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Confirmation dialog opened from the delete menu item; "delete" runs deleteFood and "no" only
     * closes the dialog.
     */
    private void showDeleteDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.delete_food_dialog, null);

        Button yes = (Button) dialogView.findViewById(R.id.delete);
        Button no = (Button) dialogView.findViewById(R.id.no);

        dialogBuilder.setView(dialogView);

        final AlertDialog alertDialog = dialogBuilder.create();

        yes.setOnClickListener(v -> deleteFood(alertDialog, v));
        no.setOnClickListener(v -> dismissDialog(alertDialog, v));

        alertDialog.show();
    }

    /**
     * Builds the rating chips. It runs on the scheduler given to renderDetail, not the main
     * thread, and reads the measureLabel field. The second CautionItem argument is true only for the
     * high-calorie, high-sugar, high-carb, saturated-fat and caution tags.
     */
    private List<CautionItem> collectHealthLabels(FoodDetail foodItem) {
        List<CautionItem> list = new ArrayList<>();

        if (foodItem != null) {

            // Diet labels are all shown as plain chips; of the health labels only these four
            // upper-case values become chips here.
            if (foodItem.getDietLabels() != null && foodItem.getDietLabels().size() > 0) {
                for (int i = 0; i < foodItem.getDietLabels().size(); i++) {

                    String type = foodItem.getDietLabels().get(i);

                    CautionItem foodTag = new CautionItem(type, false);

                    list.add(foodTag);
                }
            }

            if (foodItem.getHealthLabels() != null) {
                if (foodItem.getHealthLabels().size() > 0) {

                    for (int i = 0; i < foodItem.getHealthLabels().size(); i++) {

                        String label = foodItem.getHealthLabels().get(i);

                        if (label.equals("GLUTEN_FREE") || label.equals("KETO_FRIENDLY")
                                || label.equals("DAIRY_FREE") || label.equals("WHEAT_FREE")) {
                            CautionItem foodTag = new CautionItem(label, false);
                            list.add(foodTag);
                        }

                    }
                }
            }


            // Calorie chips are added only for Serving or Whole measures: below 250 is Low
            // Calorie, above 400 is High Calorie, and 250 to 400 gets neither. They use the food's
            // stored calories, not the ratio-scaled figure on screen.
            if (measureLabel.contains("Serving") || measureLabel.contains("Whole")) {
                if (foodItem.getCalories() < 250) {
                    CautionItem foodTag = new CautionItem("Low Calorie", false);
                    list.add(foodTag);
                }
                if (foodItem.getCalories() > 400) {
                    CautionItem foodTag = new CautionItem("High Calorie", true);
                    list.add(foodTag);
                }
            }


            // Fiber above 5 marks High Fiber, while sugar of 5 or more marks High Sugar; these use
            // stored quantities, unscaled by ratioFactor.
            if (foodItem.getTotalNutrients() != null && foodItem.getTotalNutrients().getFiber() != null)
                if (foodItem.getTotalNutrients().getFiber().getQuantity() > 5) {

                    CautionItem foodTag = new CautionItem("High Fiber", false);
                    list.add(foodTag);
                }

            if (foodItem.getTotalNutrients() != null && foodItem.getTotalNutrients().getSugar() != null)
                if (foodItem.getTotalNutrients().getSugar().getQuantity() >= 5) {

                    CautionItem foodTag = new CautionItem("High Sugar", true);
                    list.add(foodTag);
                }

            if (foodItem.getHealthLabels() != null && foodItem.getHealthLabels().contains("high-protein")) {
                CautionItem foodTag = new CautionItem("High Protein", false);
                list.add(foodTag);
            }

            int calorie = foodItem.getCalories();
            if (foodItem.getTotalNutrients() != null && foodItem.getTotalNutrients().getCarbs() != null) {
                float carbOfTotalCal = (float) foodItem.getTotalNutrients().getCarbs().getQuantity() * 4;

                // calorie / 4 is integer division, e.g. 250 kcal gives 62, so Low Carb needs under
                // 62 kcal from carbs, that is about 15 g.
                if (carbOfTotalCal < calorie / 4) {
                    CautionItem foodTag = new CautionItem("Low Carb", false);
                    list.add(foodTag);
                }

                // Float division here: 300 kcal with 50 g carbs gives 200 kcal from carbs, above
                // 176.5, so High Carb is added.
                if (calorie > 100 && carbOfTotalCal > (calorie / 1.7)) {
                    CautionItem foodTag = new CautionItem("High Carb", true);
                    list.add(foodTag);
                }
            }

            if (foodItem.getTotalNutrients() != null && foodItem.getTotalNutrients().getFatSaturated() != null) {
                if ((float) foodItem.getTotalNutrients().getFatSaturated().getQuantity() > 10) {
                    CautionItem foodTag = new CautionItem("High Saturated Fat", true);
                    list.add(foodTag);
                }
            }

            if (foodItem.getTotalNutrients() != null && foodItem.getTotalNutrients().getProtien() != null) {
                // Protein counts as high when its calories exceed a third of the total, with
                // integer division, e.g. 300 kcal needs more than 100 kcal, over 25 g.
                if ((float) foodItem.getTotalNutrients().getProtien().getQuantity() * 4 > calorie / 3) {
                    CautionItem foodTag = new CautionItem("High Protein", false);
                    list.add(foodTag);
                }
            }


            if (foodItem.getHealthLabels() != null) {
                // Any of these spellings of the low-sugar labels yields a Low Sugar chip.
                if (foodItem.getHealthLabels().contains("low-sugar") || foodItem.getHealthLabels().contains("LOW-SUGER")
                        || foodItem.getHealthLabels().contains("sugar-conscious") || foodItem.getHealthLabels().contains("SUGAR-CONSCIOUS")) {
                    CautionItem foodTag = new CautionItem("Low Sugar", false);
                    list.add(foodTag);
                }
            }

            if (foodItem.getHealthLabels() != null) {
                if (foodItem.getHealthLabels().contains("keto-friendly") || foodItem.getHealthLabels().contains("KETO-FRIENDLY")) {
                    CautionItem foodTag = new CautionItem("Low Carb", false);
                    list.add(foodTag);
                }
            }

            if (foodItem.getTotalNutrients() != null && foodItem.getTotalNutrients().getFatSaturated() != null) {
                // Both bounds together hold only at exactly 10, the value the earlier test above
                // 10 leaves out.
                if (foodItem.getTotalNutrients().getFatSaturated().getQuantity() >= 10
                        && (float) foodItem.getTotalNutrients().getFatSaturated().getQuantity() <= 10) {
                    CautionItem foodTag = new CautionItem("High Saturated Fat", true);
                    list.add(foodTag);
                }
            }

            // Every caution from the food is shown flagged.
            if (foodItem.getCautions() != null && foodItem.getCautions().size() > 0) {
                for (int i = 0; i < foodItem.getCautions().size(); i++) {
                    String caution = foodItem.getCautions().get(i);
                    CautionItem foodTag = new CautionItem(caution, true);
                    list.add(foodTag);
                }
            }
        }
        return list;
    }

    /**
     * An empty list leaves whatever adapter the chip list already had.
     */
    private void showHealthLabels(List<CautionItem> healthLabels) {

        if (healthLabels.size() > 0) {

            SmartRatingAdapter adapter = new SmartRatingAdapter(this, healthLabels);
            smartRatingList.setAdapter(adapter);
        }
    }


    /**
     * Rebuilds the spinner from the hints' measures, or shows only the current measureLabel when
     * there are no hints or no measures. This also rebuilds measuresWithQualifiers, which the
     * spinner listener indexes, so it must run before that listener sees a selection.
     */
    private void updateMeasureSpinner() {
        measureLabels = new ArrayList<>();

        if (hints != null && hints.getMeasures().size() > 0) {
            measureLabels = buildMeasureLabels(hints.getMeasures());
        } else {
            measureLabels.add(measureLabel);
        }

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                R.layout.dropdown_layout,
                measureLabels);
        measureSpinner.setAdapter(dataAdapter);

        if (measureFromIntent != null) {

            // For a food logged in grams while the serving-unit preference is "Oz", the Ounce
            // entry is selected when the list has one.
            if (measureFromIntent.equals("Gram") && Prefs.getServingUnit(getApplicationContext()).equals("Oz")
                    && measureLabels.contains("Ounce")) {
                selectedMeasureIndex = measureLabels.indexOf("Ounce");
            }
        }

        // Selects the measure chosen by selectMeasure or setDefaultMeasure.
        measureSpinner.setSelection(selectedMeasureIndex);
    }


    /**
     * Draws the given FoodDetail scaled by ratioFactor and makes it the current food; a null
     * argument leaves the screen unchanged. Runs after every presenter reply and every quantity
     * edit.
     */
    private void renderDetail(FoodDetail renderFoodDetail) {


        try {
            LinkedHashMap<String, NutrientEntry> nutrientValueMap
                    = new LinkedHashMap<>();

            if (renderFoodDetail != null) {
                foodDetail = renderFoodDetail;
                // Chips are computed off the main thread, with the result delivered on the main
                // thread, where showHealthLabels sets the list's adapter.
                rx.Observable.fromCallable(new Callable<List<CautionItem>>() {
                    @Override
                    public List<CautionItem> call() throws Exception {
                        return collectHealthLabels(foodDetail);
                    }
                })
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new Action1<List<CautionItem>>() {
                            @Override
                            public void call(List<CautionItem> foodTags) {
                                showHealthLabels(foodTags);
                            }
                        });


                addFoodButton.setVisibility(View.VISIBLE);

                toolbar.setTitle("");

                // baseQuantity is refreshed from the food's first parsed ingredient on each
                // render, which later quantity edits read.
                baseQuantity = foodDetail.getIngredients().get(0).getParsed().get(0).getQuantity();

                renderFoodDetail.getFood();

                if (isFromSaved) {
                    if (hints != null) {
                        // The hints label is shown with its first letter upper-case and the rest
                        // lower-case, e.g. "APPLE pie" becomes "Apple pie".
                        titleText.setText(hints.getFood().getLabel().substring(0, 1).toUpperCase()
                                + hints.getFood().getLabel().substring(1).toLowerCase());
                        toolbar.setTitle(hints.getFood().getLabel().substring(0, 1).toUpperCase()
                                + hints.getFood().getLabel().substring(1).toLowerCase());
                    }
                } else {
                    if (hints != null) {
                        titleText.setText(hints.getFood().getLabel().substring(0, 1).toUpperCase()
                                + hints.getFood().getLabel().substring(1).toLowerCase());
                        toolbar.setTitle(hints.getFood().getLabel().substring(0, 1).toUpperCase()
                                + hints.getFood().getLabel().substring(1).toLowerCase());
                    }
                }


                if (foodDetail.getRatioFactor() != 0) {
                    // Undoes the stored ratio to get calories for ratio 1, e.g. 130 kcal saved at
                    // ratio 2.5 gives 52; a stored ratio of 0 means the calories are used as they
                    // are.
                    baseCalories = (int) (foodDetail.getCalories() / foodDetail.getRatioFactor());
                } else {
                    baseCalories = foodDetail.getCalories();
                }

                String measureText1 = com.jalrorex.healthydiet.utils.CalUtils.getCalUnit(getApplicationContext());
                // The scaled calories are truncated to int and passed to CalUtils for the user's
                // preferred energy unit.
                int cal = com.jalrorex.healthydiet.utils.CalUtils.getConvertedCalorie(getApplicationContext(), ((int) (baseCalories * ratioFactor)));
                calorieText.setText(String.valueOf(numberFormat.format(cal) + " " +
                        measureText1));


                // Fat, protein and carbs go to their own text views only when present, so a
                // missing value leaves the previous text; the other nutrients go into the list and
                // show 0 when missing.
                if (foodDetail.getTotalNutrients().getFat() != null) {
                    fatGrams = (float) (foodDetail.getTotalNutrients().getFat().getQuantity() * ratioFactor);
                    totalFatText.setText(String.valueOf(decimalFormat.format(fatGrams) +
                            " " + getString(R.string.grams)));

                }

                if (foodDetail.getTotalNutrients().getFatSaturated() != null) {
                    foodDetail.getTotalNutrients().getFatSaturated().getUnit();
                    NutrientEntry nutrientValue = new NutrientEntry();
                    nutrientValue.setNutrientName("Saturated Fat");
                    // Each value is rounded to two decimals by decimalFormat and parsed back by
                    // TextAndDateHelper.roundWithFormat, which turns a comma separator into a point first.
                    nutrientValue.setNutrientValue(TextAndDateHelper.roundWithFormat(decimalFormat, (float) (foodDetail.getTotalNutrients().getFatSaturated().getQuantity() * ratioFactor)));
                    nutrientValueMap.put("Saturated Fat", nutrientValue);
                } else {
                    NutrientEntry nutrientValue = new NutrientEntry();
                    nutrientValue.setNutrientName("Saturated Fat");
                    nutrientValue.setNutrientValue(0f);
                    nutrientValueMap.put("Saturated Fat", nutrientValue);
                }

                if (foodDetail.getTotalNutrients().getFatMonoSaturtated() != null) {
                    foodDetail.getTotalNutrients().getFatMonoSaturtated().getUnit();
                    NutrientEntry nutrientValue = new NutrientEntry();
                    nutrientValue.setNutrientName("MonoSaturated Fat");
                    nutrientValue.setNutrientValue(TextAndDateHelper.roundWithFormat(decimalFormat, (float) (foodDetail.getTotalNutrients().getFatMonoSaturtated().getQuantity() * ratioFactor)));
                    nutrientValueMap.put("MonoSaturated Fat", nutrientValue);
                } else {
                    NutrientEntry nutrientValue = new NutrientEntry();
                    nutrientValue.setNutrientName("MonoSaturated Fat");
                    nutrientValue.setNutrientValue(0f);
                    nutrientValueMap.put("MonoSaturated Fat", nutrientValue);
                }

                if (foodDetail.getTotalNutrients().getSugar() != null) {
                    foodDetail.getTotalNutrients().getSugar().getUnit();
                    NutrientEntry nutrientValue = new NutrientEntry();
                    nutrientValue.setNutrientName("Sugar");
                    nutrientValue.setNutrientValue(TextAndDateHelper.roundWithFormat(decimalFormat, (float) (foodDetail.getTotalNutrients().getSugar().getQuantity() * ratioFactor)));
                    nutrientValueMap.put("Sugar", nutrientValue);
                } else {
                    NutrientEntry nutrientValue = new NutrientEntry();
                    nutrientValue.setNutrientName("Sugar");
                    nutrientValue.setNutrientValue(0f);
                    nutrientValueMap.put("Sugar", nutrientValue);
                }


                // Protein is filled before carbs so showMacrosRatio below receives this render's
                // protein, or the previous value when protein is missing.
                if (foodDetail.getTotalNutrients().getProtien() != null) {
                    proteinText.setVisibility(View.VISIBLE);
                    proteinGrams = (float) (foodDetail.getTotalNutrients().getProtien().getQuantity() * ratioFactor);
                    proteinText.setText(String.valueOf(decimalFormat.format(proteinGrams) +
                            " " + getString(R.string.grams)));
                }


                if (foodDetail.getTotalNutrients().getFiber() != null) {
                    foodDetail.getTotalNutrients().getFiber().getUnit();
                    NutrientEntry nutrientValue = new NutrientEntry();
                    nutrientValue.setNutrientName("Fiber");
                    nutrientValue.setNutrientValue(TextAndDateHelper.roundWithFormat(decimalFormat, (float) (foodDetail.getTotalNutrients().getFiber().getQuantity() * ratioFactor)));
                    nutrientValueMap.put("Fiber", nutrientValue);
                } else {
                    NutrientEntry nutrientValue = new NutrientEntry();
                    nutrientValue.setNutrientName("Fiber");
                    nutrientValue.setNutrientValue(0f);
                    nutrientValueMap.put("Fiber", nutrientValue);
                }

                if (foodDetail.getTotalNutrients().getCholesterol() != null) {
                    foodDetail.getTotalNutrients().getCholesterol().getUnit();
                    NutrientEntry nutrientValue = new NutrientEntry();
                    nutrientValue.setNutrientName("Cholesterol");
                    nutrientValue.setNutrientValue(TextAndDateHelper.roundWithFormat(decimalFormat, (float) (foodDetail.getTotalNutrients().getCholesterol().getQuantity() * ratioFactor)));
                    nutrientValueMap.put("Cholesterol", nutrientValue);

                } else {
                    NutrientEntry nutrientValue = new NutrientEntry();
                    nutrientValue.setNutrientName("Cholesterol");
                    nutrientValue.setNutrientValue(0f);
                    nutrientValueMap.put("Cholesterol", nutrientValue);
                }

                if (foodDetail.getTotalNutrients().getSodium() != null) {
                    foodDetail.getTotalNutrients().getSodium().getUnit();
                    NutrientEntry nutrientValue = new NutrientEntry();
                    nutrientValue.setNutrientName("Sodium");
                    nutrientValue.setNutrientValue(TextAndDateHelper.roundWithFormat(decimalFormat, (float) (foodDetail.getTotalNutrients().getSodium().getQuantity() * ratioFactor)));
                    nutrientValueMap.put("Sodium", nutrientValue);

                } else {
                    NutrientEntry nutrientValue = new NutrientEntry();
                    nutrientValue.setNutrientName("Sodium");
                    nutrientValue.setNutrientValue(0f);
                    nutrientValueMap.put("Sodium", nutrientValue);

                }

                if (foodDetail.getTotalNutrients().getCalcium() != null) {
                    foodDetail.getTotalNutrients().getCalcium().getUnit();
                    NutrientEntry nutrientValue = new NutrientEntry();
                    nutrientValue.setNutrientName("Calcium");
                    nutrientValue.setNutrientValue(TextAndDateHelper.roundWithFormat(decimalFormat, (float) (foodDetail.getTotalNutrients().getCalcium().getQuantity() * ratioFactor)));
                    nutrientValueMap.put("Calcium", nutrientValue);

                } else {
                    NutrientEntry nutrientValue = new NutrientEntry();
                    nutrientValue.setNutrientName("Calcium");
                    nutrientValue.setNutrientValue(0f);
                    nutrientValueMap.put("Calcium", nutrientValue);

                }

                if (foodDetail.getTotalNutrients().getIron() != null) {
                    NutrientEntry nutrientValue = new NutrientEntry();
                    nutrientValue.setNutrientName("Iron");
                    nutrientValue.setNutrientValue(TextAndDateHelper.roundWithFormat(decimalFormat, (float) (foodDetail.getTotalNutrients().getIron().getQuantity() * ratioFactor)));
                    nutrientValueMap.put("Iron", nutrientValue);

                } else {
                    NutrientEntry nutrientValue = new NutrientEntry();
                    nutrientValue.setNutrientName("Iron");
                    nutrientValue.setNutrientValue(0f);
                    nutrientValueMap.put("Iron", nutrientValue);

                }

                if (foodDetail.getTotalNutrients().getCarbs() != null) {
                    carbGrams = (float) (foodDetail.getTotalNutrients().getCarbs().getQuantity() * ratioFactor);
                    carbsText.setText(String.valueOf(decimalFormat.format(carbGrams) + " " +
                            getString(R.string.grams)));

                    // Example: 52 base kcal at ratio 2 passes 104 kcal together with the carbs and
                    // protein already doubled.
                    if (!macrosShown) {
                        // Calories, carbs and protein are all scaled by ratioFactor.
                        showMacrosRatio(baseCalories * ratioFactor, carbGrams, proteinGrams);
                        macrosShown = true;
                    }


                }

                if (foodDetail.getTotalNutrients().getVitaminA() != null) {
                    foodDetail.getTotalNutrients().getVitaminA().getUnit();
                    NutrientEntry nutrientValue = new NutrientEntry();
                    nutrientValue.setNutrientName("Vitamin A");
                    nutrientValue.setNutrientValue(TextAndDateHelper.roundWithFormat(decimalFormat, (float) (foodDetail.getTotalNutrients().getVitaminA().getQuantity() * ratioFactor)));
                    nutrientValueMap.put("Vitamin A", nutrientValue);

                } else {
                    NutrientEntry nutrientValue = new NutrientEntry();
                    nutrientValue.setNutrientName("Vitamin A");
                    nutrientValue.setNutrientValue(0f);
                    nutrientValueMap.put("Vitamin A", nutrientValue);

                }

                if (foodDetail.getTotalNutrients().getVitC() != null) {
                    foodDetail.getTotalNutrients().getVitC().getUnit();
                    NutrientEntry nutrientValue = new NutrientEntry();
                    nutrientValue.setNutrientName("Vitamin C");
                    nutrientValue.setNutrientValue(TextAndDateHelper.roundWithFormat(decimalFormat, (float) (foodDetail.getTotalNutrients().getVitC().getQuantity() * ratioFactor)));
                    nutrientValueMap.put("Vitamin C", nutrientValue);

                } else {
                    NutrientEntry nutrientValue = new NutrientEntry();
                    nutrientValue.setNutrientName("Vitamin C");
                    nutrientValue.setNutrientValue(0f);
                    nutrientValueMap.put("Vitamin C", nutrientValue);

                }


                // The map keeps insertion order, so the list always reads Saturated Fat,
                // MonoSaturated Fat, Sugar, Fiber, Cholesterol, Sodium, Calcium, Iron, Vitamin A,
                // Vitamin C.
                ArrayList<String> keys = new ArrayList<String>(nutrientValueMap.keySet());

                NutrientDetailAdapter adapter = new NutrientDetailAdapter(this, keys, nutrientValueMap);
                nutrientList.setAdapter(adapter);

            }
        } catch (NumberFormatException e) {
            // A rounding parse failure stops the render at that point, so the nutrient list keeps
            // its previous contents, and it is reported as a non-crash.
            e.printStackTrace();

            MyExceptionHandler.handleNonCrashThrowableException(e);
        }
    }

    /**
     * Foods from the saved list get the favorite menu; other foods with a FoodDetail get the home
     * menu; with no FoodDetail and not from saved, no menu is added. Both read the stored "true"
     * string to preset the filled icon and the favorite flag.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        if (foodDetail != null && !isFromSaved) {
            getMenuInflater().inflate(R.menu.menu_home, menu);

            if (foodDetail != null && foodDetail.getIsfavorite() != null) {
                if (foodDetail.getIsfavorite().equals("true")) {
                    menu.findItem(R.id.action_favorite_detail).setIcon(R.drawable.ic_action_favorite_filled);
                    favorite = true;
                }
            }

        }

        if (isFromSaved) {

            getMenuInflater().inflate(R.menu.menu_favorite, menu);

            if (foodDetail != null && foodDetail.getIsfavorite() != null) {
                if (foodDetail.getIsfavorite().equals("true")) {
                    favorite = true;
                    menu.findItem(R.id.action_favorite_detail).setIcon(R.drawable.ic_action_favorite_filled);
                    favorite = true;
                }
            }

        }
        return true;
    }

    /**
     * Delete opens the confirmation dialog. The favorite item toggles the icon, the food's
     * isfavorite string and the favorite field, and persists the change through the presenter;
     * only favoriting logs an analytics event.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();


        if (id == R.id.action_delete) {
            showDeleteDialog();
            return true;
        }


        if (id == R.id.action_favorite_detail) {

            if (!favorite) {
                item.setIcon(R.drawable.ic_action_favorite_filled);
                foodDetail.setIsfavorite("true");
                foodPresenter.updateDataForFavorite(true, foodDetail);

                FireBaseAnalyticsHandler.logEvent("food_favorited", foodDetail.getFood().toLowerCase());


                favorite = true;
            } else {
                favorite = false;
                foodDetail.setIsfavorite("false");
                foodPresenter.updateDataForFavorite(true, foodDetail);
                item.setIcon(R.drawable.ic_action_favorite_border);
            }


            return true;
        }


        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds spinner labels and refills measuresWithQualifiers in step, so entry i of both always
     * describes the same choice. Qualified measures give one "qualifier measure" label per
     * qualifier list, each paired with the same first Measures. Plain measures drop Pound,
     * Kilogram and null entries, then add Tablespoon, Teaspoon and Cup when absent, e.g. Gram,
     * Ounce, Pound becomes Gram, Ounce, Tablespoon, Teaspoon, Cup.
     */
    private List<String> buildMeasureLabels(List<Measures> measureItems) {
        List<String> measureList = new ArrayList<>();

        measuresWithQualifiers.clear();


        // With no measures the list stays empty, and a non-fatal naming the food is recorded when
        // its label is known.
        if (measureItems == null || measureItems.size() <= 0) {

            if (hints != null && hints.getFood() != null && hints.getFood().getLabel() != null) {
                FirebaseCrashlytics.getInstance().recordException(new RuntimeException("Food detail failed for "
                        + hints.getFood().getLabel()));
            }
            return measureList;
        }

        if (measureItems.get(0).getQualified() != null) {

            for (int i = 0; i < measureItems.get(0).getQualified().size(); i++) {

                if (i == selectedMeasureIndex) {
                    List<QualifierItem> list = measureItems.get(0).getQualified().get(i);
                    String measure = list.get(0).getLabel();
                    measuresWithQualifiers.add(measureItems.get(0));
                    measureList.add(measure + " " + measureItems.get(0).getLabel());
                } else {
                    List<QualifierItem> list = measureItems.get(0).getQualified().get(i);
                    String measure = list.get(0).getLabel();
                    measuresWithQualifiers.add(measureItems.get(0));
                    measureList.add(measure + " " + measureItems.get(0).getLabel());

                }
            }
        } else {
            for (int i = 0; i < measureItems.size(); i++) {

                if (measureItems.get(i) != null && measureItems.get(i).getLabel() != null) {
                    if (!measureItems.get(i).getLabel().equals("Pound")
                            && !measureItems.get(i).getLabel().equals("Kilogram")) {
                        measuresWithQualifiers.add(measureItems.get(i));
                        measureList.add(measureItems.get(i).getLabel());
                    }
                }
            }

            if (!measureList.contains("Tablespoon")) {
                // Each added measure gets a fixed measure URI so a request for it can be built
                // like one for a fetched measure.
                Measures measure = new Measures();
                measure.setLabel("Tablespoon");
                measure.setUri("http://www.edamam.com/ontologies/edamam.owl#Measure_tablespoon");
                measureList.add("Tablespoon");
                measuresWithQualifiers.add(measure);
            }

            if (!measureList.contains("Teaspoon")) {
                Measures measure = new Measures();
                measure.setLabel("Teaspoon");
                measure.setUri("http://www.edamam.com/ontologies/edamam.owl#Measure_teaspoon");
                measureList.add("Teaspoon");
                measuresWithQualifiers.add(measure);
            }
            if (!measureList.contains("Cup")) {
                Measures measure = new Measures();
                measure.setLabel("Cup");
                measure.setUri("http://www.edamam.com/ontologies/edamam.owl#Measure_cup");
                measureList.add("Cup");
                measuresWithQualifiers.add(measure);
            }
        }


        return measureList;
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return androidInjector;
    }

    @Override
    public void showFoodDetail(FoodDetail foodDetail) {
        foodDetail.setMeasure(measureLabel);

        if (!measureLabel.equals("Gram")) {
            if (Prefs.getServingUnit(getApplicationContext()).equals("Oz")) {
                measureText.setText(measureLabel);
                double totalWeight = foodDetail.totalWeight;
                getMeasureLabels(hints.getMeasures());
                if (measureLabel.contains("Fluid ounce") || measureLabel.contains("Bottle") || measureLabel.contains("Milliliter") || measureLabel.contains("Can")) {
                    // Liquid-like labels convert by 29.57 to fluid ounces and others by 28.34 to
                    // ounces, e.g. 340 g shows as "12 Oz".
                    totalWeightText.setText(decimalFormat.format(totalWeight / 29.57) + " Fl. oz");
                } else {
                    totalWeightText.setText(decimalFormat.format(totalWeight / 28.34) + " Oz");
                }
                servingLayout.setVisibility(View.VISIBLE);

                // For Fluid ounce, Ounce and Milliliter the weight row is hidden after being
                // filled.
                if (measureLabel.contains("Fluid ounce") || measureLabel.contains("Ounce") || measureLabel.contains("Milliliter")) {
                    servingLayout.setVisibility(View.GONE);
                }
                unitText.setVisibility(View.GONE);
            } else {
                measureText.setText(measureLabel);
                double totalWeight = foodDetail.totalWeight;
                // In metric mode the weight is truncated to whole units, with "ml" for liquid-like
                // labels and "g" otherwise.
                totalWeightText.setText(String.valueOf((int) totalWeight));
                getMeasureLabels(hints.getMeasures());
                if (measureLabel.contains("Fluid ounce") || measureLabel.contains("Bottle") || measureLabel.contains("Milliliter") || measureLabel.contains("Can")) {
                    unitText.setText("ml");
                } else {
                    unitText.setText("g");
                }
                servingLayout.setVisibility(View.VISIBLE);

                if (measureLabel.contains("Fluid ounce") || measureLabel.contains("Ounce") || measureLabel.contains("Milliliter")) {
                    servingLayout.setVisibility(View.GONE);
                }
            }
        } else {
            servingLayout.setVisibility(View.GONE);
        }


        renderDetail(foodDetail);
    }
}
