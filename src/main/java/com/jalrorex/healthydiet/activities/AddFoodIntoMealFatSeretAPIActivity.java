/*
 * Shows one FatSecret food with a choice of serving measures and a quantity, scales its calories,
 * fat and protein to that quantity, and writes the result into a Meal carried by the launching
 * intent. onCreate reads the intent extras and either fetches the food by id through
 * FoodDetailPresenter, whose showFatSecretFood callback leads into loadServingOptions, or loads a
 * food already stored in a FoodDetail. loadServingOptions fills the parallel measureOptions list
 * and servingItemsByMeasure map on the io scheduler, then fills the spinner on the main thread.
 * Picking a measure writes its default units into the quantity field, and every change of that
 * field runs updateServingDisplay, which sets ratioFactor, the nutrient labels and the add
 * button's visibility. The add button stores the measure, units and servings on the food, then
 * either returns the meal as a result or restarts CreateMealActivity with it.
 */
package com.jalrorex.healthydiet.activities;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.helpers.ErrorReporter;
import androidx.appcompat.app.AppCompatActivity;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import com.jalrorex.healthydiet.utils.GetTotalNutritionDataUtils;
import com.jalrorex.healthydiet.helpers.ListDividerDecoration;
import com.jalrorex.healthydiet.helpers.SnackbarHelper;
import com.jalrorex.healthydiet.model.DietAndExercisePlan;
import com.jalrorex.healthydiet.model.FatSecret.Food;
import com.jalrorex.healthydiet.model.FatSecret.ServingItem;
import com.jalrorex.healthydiet.model.FatSecret.Servings;
import com.jalrorex.healthydiet.model.FoodDetail;
import com.jalrorex.healthydiet.model.HintsNew;
import com.jalrorex.healthydiet.model.meal.Meal;
import com.jalrorex.healthydiet.prefs.Prefs;
import com.jalrorex.healthydiet.presentar.FoodDetailPresenter;
import com.jalrorex.healthydiet.utils.ServiceLocator;

import de.hdodenhof.circleimageview.CircleImageView;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import numbers.NumberUtils;
import api.SearchUrlBuilder;
import com.jalrorex.healthydiet.model.FatSecret.FatSecretServings;
import com.jalrorex.healthydiet.model.FatSecret.FatSecretFoodResponse;
import com.jalrorex.healthydiet.utils.NutrientViewHelper;
import com.jalrorex.healthydiet.utils.RowAndMealHelper;
import rx.functions.Action1;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Acts as the presenter's FoodDetailView, so the presenter reports back through showFatSecretFood
 * and onActionDone. Most state lives in public fields that the static updateServingDisplay and the
 * helper objects handed this activity read and write directly, so renaming or retyping a field
 * reaches beyond this class.
 */
public class AddFoodIntoMealFatSeretAPIActivity extends AppCompatActivity
        implements FoodDetailPresenter.FoodDetailView {

    /**
     * Shows snackbars; its rootLayout is set to the coordinator layout in onCreate before the
     * presenter is asked for anything, so later messages have a parent view.
     */
    public SnackbarHelper dialogHelper;
    /**
     * Null means a new food that is fetched by food_id; non-null means an entry loaded from the
     * intent or a diet plan, and on save its earlier match in the meal is replaced instead of
     * being appended again.
     */
    public FoodDetail foodDetail;
    /**
     * Optional tag from the intent; its second "$"-separated piece overrides the meal type derived
     * from diet_type.
     */
    public String tag;
    public String dietType;

    public FoodDetailPresenter presenter;
    public EditText numberOfUnitsInput;
    public Spinner measureSpinner;
    public Button addFoodButton;

    /**
     * The serving found under selectedMeasure in servingItemsByMeasure; its numberOfUnits is the
     * divisor for ratioFactor and its nutrient strings are per-serving amounts.
     */
    public ServingItem selectedServingItem;
    public String selectedMeasure;
    public String selectedNumberOfUnits;
    public LinearLayout servingLayout;
    public TextView measureTextView;
    public TextView unitTextView;
    /**
     * Spinner entries in display order; every entry added is also put into servingItemsByMeasure
     * under the same key, so a spinner position maps to a serving by measureOptions.get(position)
     * and then a map lookup. A repeated description appears twice here but keeps only the last
     * serving in the map.
     */
    public List<String> measureOptions = new ArrayList<>();
    /**
     * At most two decimals and no trailing zeros, with the default locale's separator: 2.50 prints
     * as "2.5", 1.000 as "1", and in a comma locale 2.5 prints as "2,5".
     */
    public DecimalFormat numberFormat;
    /**
     * Measure name to serving, holding both the food's own servings and the derived 100 g, 100 ml
     * and one-ounce entries; it is also written back as the food's servings when the food is
     * saved.
     */
    public HashMap<String, ServingItem> servingItemsByMeasure;
    public TextView totalFatView;
    public TextView proteinView;
    /**
     * fatGrams and proteinGrams hold values already multiplied by ratioFactor, while
     * caloriesPerUnit stays per serving and is scaled only when shown.
     */
    public float fatGrams;
    public float caloriesPerUnit;
    public float proteinGrams;
    public float carbsGrams;
    public TextView calorieAmountView;
    /**
     * Both flags come from the intent; either one makes onCreate load the stored food with its
     * saved measure and label the button for an update.
     */
    public boolean foodViewed = false;
    public boolean isDietViewed = false;
    /**
     * Entered quantity divided by the selected serving's numberOfUnits, 1 for a fresh fetch until
     * the first update. Example: 2.5 typed for a serving of "1" cup gives 2.5, and 150 typed for
     * the 100 g entry gives 1.5. It is stored on the FoodDetail when the food is saved.
     */
    public float ratioFactor;
    public PieChart macroPieChart;
    /**
     * Lookup table for indexOfMealType, where a name's position is its index: Breakfast is 0,
     * Lunch 1, Snacks 2, Dinner 3.
     */
    public String[] mealTypes = new String[]{"Breakfast", "Lunch", "Snacks", "Dinner"};
    public Toolbar toolbar;
    public RecyclerView smartRatingRecyclerView;
    public RecyclerView nutrientRecyclerView;
    public Food fatSecretFood;
    /**
     * Set from food_from_saved; it lets a stored food load even when not viewed, and it makes
     * loadServingOptions select the first measure instead of the saved one whenever options exist.
     */
    public boolean fromSaved = false;
    public TextView carbsView;
    public LinkedHashMap<String, Integer> macroColors;
    public static final int DEFAULT_SELECTION = 0;
    /**
     * When present, its FoodDetail replaces the food_detail extra.
     */
    public DietAndExercisePlan dietExercisePlan;
    public boolean isFetchPending = false;
    /**
     * nutritionFetched gates the ratings work in updateServingDisplay; while it is false, each
     * update starts that work again.
     */
    public boolean nutritionFetched = false;

    @Override
    public void attachBaseContext(Context base) {
        // Wraps the base context with ViewPump so inflation of this activity's views passes
        // through ViewPump's interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.Companion.wrap(base));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the layout inflates with it; the screen is
        // locked to portrait and the status bar tinted.
        setTheme(R.style.AppThemeGreen);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(getResources().getColor(R.color.pink_dark));
        ErrorReporter.installUncaughtHandler(this);
        // The presenter gets the network API and the app and recent-food databases from
        // ServiceLocator; setFoodDetailView further down must run before getFatSecretFood so the
        // fetched food reaches this activity.
        presenter = new FoodDetailPresenter(
                ServiceLocator.getApi(),
                ServiceLocator.getAppDatabase(getApplicationContext()),
                ServiceLocator.getRecentFoodDatabase(getApplicationContext()).recentFoodDao());
        dialogHelper = new SnackbarHelper();
        setContentView(R.layout.food_detail_new_add_fat_secret_meal);
        // The title starts empty and is set to the food's name once a serving is displayed.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        numberFormat = new DecimalFormat("#.##",
                new DecimalFormatSymbols(Locale.getDefault()));

        NumberFormat.getNumberInstance(Locale.getDefault());

        CoordinatorLayout mainContent = (CoordinatorLayout) findViewById(R.id.main_content);
        // Must be set before any snackbar is shown, including those triggered by presenter
        // callbacks.
        dialogHelper.rootLayout = mainContent;
        presenter.setFoodDetailView(this);

        // LinkMovementMethod makes the link in the attribution respond to taps, and HtmlCompat
        // turns the anchor markup into a clickable span coloured black.
        TextView fatSecretAttribution = (TextView) findViewById(R.id.fat_secret_attribution);
        fatSecretAttribution.setMovementMethod(LinkMovementMethod.getInstance());
        findViewById(R.id.edit_nutrient_info_meal).setVisibility(View.GONE);
        fatSecretAttribution.setLinkTextColor(getResources().getColor(R.color.black));
        fatSecretAttribution.setText(androidx.core.text.HtmlCompat.fromHtml("<a href=https://www.fatsecret.com>Powered by FatSecret</a>", 0));
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        TextView servingsLabel = (TextView) findViewById(R.id.nutrition_per_serving);
        calorieAmountView = (TextView) findViewById(R.id.calorie_amount);
        nutrientRecyclerView = (RecyclerView) findViewById(
                R.id.nutrient_recyclerview);

        smartRatingRecyclerView = (RecyclerView) findViewById(
                R.id.smart_rating_listview);

        macroPieChart = (PieChart) findViewById(R.id.pieChart_view_macro_ratio);

        // The rating list is laid out as a three-column grid with dividers and default item
        // animations.
        smartRatingRecyclerView.setHasFixedSize(false);
        GridLayoutManager mLayoutManager2 = new GridLayoutManager(this, 3);
        smartRatingRecyclerView.setLayoutManager(mLayoutManager2);
        smartRatingRecyclerView.addItemDecoration(new ListDividerDecoration(this,
                1));
        smartRatingRecyclerView.setItemAnimator(new DefaultItemAnimator());

        totalFatView = (TextView) findViewById(R.id.total_fat);
        proteinView = (TextView) findViewById(R.id.protein);
        carbsView = (TextView) findViewById(R.id.carbs);

        TextView servingsSubLabel = (TextView) findViewById(R.id.calories_per_measure);
        CircleImageView imageView = (CircleImageView) findViewById(R.id.food);
        TextView macrosPerServingView = (TextView) findViewById(R.id.macros_per_serving);
        numberOfUnitsInput = (EditText) findViewById(R.id.number_of_cups);
        measureSpinner = (Spinner) findViewById(R.id.measure_spinner);
        addFoodButton = (Button) findViewById(R.id.add_food);
        servingLayout = (LinearLayout) findViewById(R.id.serving_layout);
        measureTextView = (TextView) findViewById(R.id.measure);
        TextView totalWeightTextView = (TextView) findViewById(R.id.total_weight);
        TextView servingMeasureTextView = (TextView) findViewById(
                R.id.number_of_units);
        unitTextView = (TextView) findViewById(R.id.unit);
        // The add button stays hidden until updateServingDisplay runs with a selected serving,
        // which can only happen after servingItemsByMeasure and fatSecretFood are filled.
        addFoodButton.setVisibility(View.GONE);

        // Maps the diet_type extra to a meal name, e.g. "lunch_diet" gives "Lunch" and
        // "snacs_diet" gives "Snacs"; any other value leaves dietType as it was, which on a fresh
        // activity is null.
        String mealType = getIntent().getStringExtra("diet_type");
        if (mealType != null) {
            if (mealType.equals("breakfast_diet")) {
                dietType = "Breakfast";
            } else if (mealType.equals("lunch_diet")) {
                dietType = "Lunch";
            } else if (mealType.equals("snacs_diet")) {
                dietType = "Snacs";
            } else if (mealType.equals("dinner_diet")) {
                dietType = "Dinner";
            }
            indexOfMealType(dietType);
        }

        // Reads every extra that decides the mode: which food is shown, whether it is being
        // viewed, comes from saved foods or from a diet, and which plan it belongs to.
        foodDetail = (FoodDetail) getIntent().getSerializableExtra("food_detail");
        tag = getIntent().getStringExtra("tag");
        foodViewed = getIntent().getBooleanExtra("is_food_viewed", false);
        fromSaved = getIntent().getBooleanExtra("food_from_saved", false);
        isDietViewed = getIntent().getBooleanExtra("is_diet_viewed", false);
        dietExercisePlan = (DietAndExercisePlan) getIntent().getSerializableExtra(
                "diet_exercise_plan");
        String selectedDay = getIntent().getStringExtra("selected_day");
        HintsNew hints = (HintsNew) getIntent().getSerializableExtra("hints");
        // A diet plan entry takes priority over the food_detail extra.
        if (dietExercisePlan != null) {
            foodDetail = dietExercisePlan.getFoodDetail();
        }

        // A non-empty tag is split on a literal "$", escaped because split takes a regular
        // expression in which "$" is an anchor; for "x$Lunch" the piece "Lunch" becomes dietType,
        // overriding diet_type.
        if (tag != null && !tag.equals("")) {
            String[] tags = tag.split("\\$");
            dietType = tags[1];
        }

        indexOfMealType(dietType);

        // No stored food: start at ratio 1 and fetch the food by food_id, which is 0 when the
        // extra is absent; the presenter answers through showFatSecretFood. A failure while
        // building the URL or starting the request is only printed, leaving the spinner empty and
        // the add button hidden.
        if (foodDetail == null) {
            ratioFactor = 1;
            toolbar.setTitle("");
            Long foodId = getIntent().getLongExtra("food_id", 0L);
            SearchUrlBuilder searchUrlBuilder = new SearchUrlBuilder();
            String query;
            try {
                query = searchUrlBuilder.buildFoodUrl(foodId);
                presenter.getFatSecretFood(query);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {

            // Viewing a stored food: the spinner preselects the saved measure and the button is
            // labelled for an update.
            if (foodViewed) {
                ((Button) findViewById(R.id.add_food)).setText("UPDATE FOOD");
                loadServingOptions(foodDetail.getFatsecretfood(),
                        foodDetail.getFatsecretfood().getSelectedMeasure());
            } else {
                // Otherwise a stored food loads only when it comes from saved foods or from a diet
                // view; in any other case nothing is loaded and the screen keeps its empty state.
                if (!isDietViewed) {
                    if (fromSaved) {
                        Food food = foodDetail.getFatsecretfood();
                        loadServingOptions(food, foodDetail.getFatsecretfood().getSelectedMeasure());
                    }
                } else {
                    ((Button) findViewById(R.id.add_food)).setText("UPDATE FOOD");
                    Food food = foodDetail.getFatsecretfood();
                    loadServingOptions(food, foodDetail.getFatsecretfood().getSelectedMeasure());
                }

            }
        }

        toolbar.setNavigationOnClickListener(new ClickActionListener(this, 1));
        mainContent.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                mainContent.removeOnLayoutChangeListener(this);
            }
        });

        addFoodButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty units field blocks saving and shows a snackbar instead.
                if (!NutrientViewHelper.textEquals(numberOfUnitsInput, "")) {
                    String quantityInputValue = numberOfUnitsInput.getText().toString();
                    // Stores the chosen measure and the raw typed units on the food, then rebuilds
                    // its servings from every value of servingItemsByMeasure, derived g, ml and oz
                    // entries included, in HashMap iteration order.
                    fatSecretFood.setSelectedMeasure(selectedMeasure);
                    fatSecretFood.setInputUnit(String.valueOf(quantityInputValue));
                    Servings servings = new Servings();
                    ArrayList<ServingItem> listvalues = new ArrayList<>(
                            servingItemsByMeasure.values());
                    servings.setServing(listvalues);
                    fatSecretFood.setServings(servings);
                    // New food: it is wrapped in a fresh FoodDetail with the current ratioFactor
                    // and appended to the meal taken from the "meal" extra, with a new list when
                    // the meal has none.
                    if (foodDetail == null) {
                        foodDetail = new FoodDetail();
                        foodDetail.setRatioFactor(ratioFactor);
                        String measure = null;
                        foodDetail.setMeasure(measure);
                        foodDetail.setFatsecretfood(fatSecretFood);
                        // The launching intent is expected to carry a Meal under "meal".
                        Meal meal = (Meal) getIntent().getSerializableExtra("meal");

                        List<FoodDetail> list = meal.getFoodDetailList();
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        if (foodDetail != null) {
                            list.add(foodDetail);
                        }
                        meal.setFoodDetailList(list);
                        // With is_detail the meal's calories, protein, carbs and fat are summed
                        // again over the whole list and stored with ratio 1, and the meal goes
                        // back to the caller in a new result intent holding only "meal".
                        if (getIntent().getBooleanExtra("is_detail", false)) {
                            GetTotalNutritionDataUtils appUtils = new GetTotalNutritionDataUtils();

                            float calories = (float) appUtils.calculateTotalCalorie(meal.getFoodDetailList());
                            float protein = (float) appUtils.calculateTotalProtien(meal.getFoodDetailList());
                            float carbs = (float) appUtils.calculateTotalCarbs(meal.getFoodDetailList());
                            float fats = (float) appUtils.calculateTotalFat(meal.getFoodDetailList());
                            RowAndMealHelper.setMealMacros(meal, calories, carbs, protein, fats);
                            meal.setRatio(1);
                            Intent intent = new Intent();
                            intent.putExtra("meal", meal);
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {

                            // Otherwise the original intent, with all its extras plus the updated
                            // meal, is redirected to CreateMealActivity; NEW_TASK together with
                            // CLEAR_TASK clears the existing task before that activity starts, so
                            // this screen and those below it leave the back stack.
                            Intent intent = getIntent();
                            intent.putExtra("meal", meal);
                            intent.setClass(getApplicationContext(), CreateMealActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            finish();
                        }

                    } else {

                        // Existing food: the same fields are refreshed on the existing FoodDetail,
                        // and its earlier entry in the meal is replaced.
                        foodDetail.setRatioFactor(ratioFactor);
                        String measure = null;
                        foodDetail.setMeasure(measure);
                        foodDetail.setFatsecretfood(fatSecretFood);
                        Meal meal = (Meal) getIntent().getSerializableExtra("meal");
                        List<FoodDetail> list = meal.getFoodDetailList();
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        if (foodDetail != null) {
                            if (list != null) {
                                // Removes only the first entry whose plain food name, or failing
                                // that whose FatSecret food name, matches this one ignoring case,
                                // then appends the edited entry. Example: [Apple, Rice] saved
                                // again with "rice" becomes [Apple, rice], so the entry moves to
                                // the end. Null entries are skipped.
                                for (int i=0;i<list.size();i++) {
                                    FoodDetail foodDetail2 = list.get(i);
                                    if (foodDetail2 == null) {
                                        continue;
                                    }
                                    if (foodDetail2 != null && foodDetail2.getFood() != null && foodDetail != null && foodDetail.getFood() != null && foodDetail2.getFood().toLowerCase().equals(foodDetail.getFood().toLowerCase())) {
                                        list.remove(i);
                                        break;
                                    } else if (foodDetail2 != null && foodDetail2.getFatsecretfood() != null && foodDetail != null && foodDetail.getFatsecretfood() != null && foodDetail2.getFatsecretfood().getFoodName() != null && foodDetail2.getFatsecretfood().getFoodName().toLowerCase().equals(foodDetail.getFatsecretfood().getFoodName().toLowerCase())) {
                                        list.remove(i);
                                        break;
                                    }
                                }
                            }
                            list.add(foodDetail);
                        }
                        meal.setFoodDetailList(list);
                        // Same totals recalculation as for a new food, but the result intent is
                        // the original one, so all incoming extras go back to the caller as well.
                        if (getIntent().getBooleanExtra("is_detail", false)) {
                            GetTotalNutritionDataUtils appUtils = new GetTotalNutritionDataUtils();

                            float calories = (float) appUtils.calculateTotalCalorie(meal.getFoodDetailList());
                            float protein = (float) appUtils.calculateTotalProtien(meal.getFoodDetailList());
                            float carbs = (float) appUtils.calculateTotalCarbs(meal.getFoodDetailList());
                            float fats = (float) appUtils.calculateTotalFat(meal.getFoodDetailList());
                            RowAndMealHelper.setMealMacros(meal, calories, carbs, protein, fats);
                            meal.setRatio(1);
                            Intent intent = getIntent();
                            intent.putExtra("meal", meal);
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            Intent intent = getIntent();
                            intent.putExtra("meal", meal);
                            intent.setClass(getApplicationContext(), CreateMealActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            finish();
                        }
                    }

                } else {
                    dialogHelper.showSnackbar(getString(R.string.please_provide_value), getString(R.string.ok));
                }
            }
        });

        numberOfUnitsInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // unused
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // unused
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty field or a lone "." is skipped, so a half-typed number never reaches
                // the parse below.
                if (!NutrientViewHelper.textEquals(numberOfUnitsInput, "")
                        && !NutrientViewHelper.textEquals(numberOfUnitsInput, ".")) {
                    try {
                        // numberFormat writes the locale's decimal separator into this field,
                        // while Float.parseFloat reads only a dot, so the text goes through
                        // normalizeNumber first. Whatever still fails to parse lands in the catch. The
                        // catch records the error, its trace, the stored nation and the raw input.
                        float quantity = Float.parseFloat(NumberUtils.normalizeNumber(numberOfUnitsInput.getText().toString()));
                        // Each valid quantity recomputes ratioFactor and every nutrient label for
                        // the current fatSecretFood and selectedServingItem.
                        updateServingDisplay(AddFoodIntoMealFatSeretAPIActivity.this, fatSecretFood, selectedServingItem, quantity);
                    } catch (NumberFormatException e) {
                        StringWriter sw = new StringWriter();
                        e.printStackTrace(new PrintWriter(sw));
                        e.printStackTrace();
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("error", e.toString());
                        String stackTrace = sw.toString();
                        map.put("trace", stackTrace);
                        map.put("nation", com.pixplicity.easyprefs.library.Prefs.getString("nation", ""));
                        map.put("query", numberOfUnitsInput.getText().toString());
                        // Store the keys on the crash reporter and schedule them to be persisted
                        FirebaseCrashlytics errorReporter = FirebaseCrashlytics.getInstance();
                        for (Map.Entry<String, String> key : map.entrySet()) errorReporter.setCustomKey(key.getKey(), key.getValue());
                        NutrientViewHelper.reportNonFatal("AppNumberFormatException", errorReporter);
                    }
                }
            }
        });

        // This runs after the viewed and diet branches, so its label replaces any set there; only
        // the "UPDATE" label for is_update is applied after it.
        boolean isRecipe = getIntent().getBooleanExtra("is_recipe", false);
        if (isRecipe) {

            ((Button) findViewById(R.id.add_food)).setText("ADD INGREDIENTS INTO RECIPE");
        } else {
            ((Button) findViewById(R.id.add_food)).setText("ADD FOOD INTO MEAL");
        }

        boolean isUpdate = getIntent().getBooleanExtra("is_update", false);
        if (isUpdate) {
            ((Button) findViewById(R.id.add_food)).setText("UPDATE");
        }

        // The unlock link opens the purchase screen, while the smart-rating unlock layout is
        // hidden in every mode.
        View unlockGoodBadDetail = findViewById(R.id.unlock_good_bad_detail);
        unlockGoodBadDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), BuyNowPageNonIndianActivity.class);
                startActivity(intent);
            }
        });
        findViewById(R.id.unlock_smart_rating_layout).setVisibility(View.GONE);

        // The position indexes measureOptions, whose entry keys servingItemsByMeasure. Writing the
        // serving's default units into the field fires the text watcher, which runs
        // updateServingDisplay for the new measure; choosing "g" writes "100" and "oz" writes "1".
        // A serving with unparsable units leaves the field unchanged.
        measureSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                try {
                    selectedMeasure = measureOptions.get(position);
                    selectedServingItem = servingItemsByMeasure.get(selectedMeasure);

                    if (selectedServingItem != null && selectedServingItem.getNumberOfUnits() != null) {
                        numberOfUnitsInput.setText(String.valueOf(numberFormat.format(Float.parseFloat(selectedServingItem.getNumberOfUnits()))));

                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // Empty
            }
        });

        // Works only once a food has loaded; the current intent, with all its extras, is reused to
        // open EditFatSecretFoodActivity with the selected serving, measure, typed quantity and
        // food name.
        findViewById(R.id.edit_nutrient_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(fatSecretFood != null) {
                    Intent intent = getIntent();
                    intent.setClass(getApplicationContext(),EditFatSecretFoodActivity.class);
                    intent.putExtra("food_obj", selectedServingItem);
                    intent.putExtra("measure", selectedMeasure);
                    intent.putExtra("quantity", numberOfUnitsInput.getText().toString());
                    intent.putExtra("food_name", fatSecretFood.getFoodName());
                    intent.putExtra("type_of_recipe", "Food");
                    startActivity(intent);
                }
            }
        });

    }

    /**
     * Refreshes the serving line, title and nutrient labels for a quantity of the selected
     * serving; nothing happens when servingItem is null. A NumberFormatException from any nutrient
     * string stops the update where it occurred, leaving labels set before that point already
     * changed.
     */
    public static void updateServingDisplay(AddFoodIntoMealFatSeretAPIActivity addFoodIntoMealFatSeretAPIActivity, Food food, ServingItem servingItem, float quantity) {
        if (servingItem != null) {
            try {
            // Gram and millilitre servings, and a "100g" serving, already state their size, so the
            // extra serving line is hidden for them.
            if (servingItem.getMeasurementDescription().equals("g") || servingItem.getMeasurementDescription().equals("ml") || servingItem.getServingDescription().equals("100g")) {
                    addFoodIntoMealFatSeretAPIActivity.servingLayout.setVisibility(View.GONE);
                } else {
                    addFoodIntoMealFatSeretAPIActivity.servingLayout.setVisibility(View.VISIBLE);
                    // Other servings show their description followed by the metric amount; without
                    // a metric amount the line is hidden.
                    String text = servingItem.getServingDescription() + ", ";
                    if (servingItem.getMetricServingAmount() != null) {
                        // With the Oz preference, fluid measures not in oz keep their metric text,
                        // an oz unit shows its own amount with "Oz", and grams are divided by
                        // 28.34, so 150 g shows "5.29 Oz"; any other unit hides the line.
                        if (Prefs.getServingUnit(addFoodIntoMealFatSeretAPIActivity.getApplicationContext()).equals("Oz")) {
                            if (servingItem.getMeasurementDescription().contains("fl")
                                    && !servingItem.getMetricServingUnit().equals("oz")) {
                                String servingText = text + String.valueOf(addFoodIntoMealFatSeretAPIActivity.numberFormat.format(Float.parseFloat(servingItem.getMetricServingAmount()))) + servingItem.getMetricServingUnit();
                                addFoodIntoMealFatSeretAPIActivity.measureTextView.setText(servingText);
                            } else if (servingItem.getMetricServingUnit().equals("oz")) {
                                String ounces = addFoodIntoMealFatSeretAPIActivity.numberFormat.format(Double.parseDouble(servingItem.getMetricServingAmount()));
                                addFoodIntoMealFatSeretAPIActivity.servingLayout.setVisibility(View.VISIBLE);
                               addFoodIntoMealFatSeretAPIActivity. measureTextView.setText(ounces + " Oz");
                            } else if (servingItem.getMetricServingUnit().equals("g")) {
                                String ounces = addFoodIntoMealFatSeretAPIActivity.numberFormat.format(Double.parseDouble(servingItem.getMetricServingAmount()) / 28.34);
                                addFoodIntoMealFatSeretAPIActivity.servingLayout.setVisibility(View.VISIBLE);
                                addFoodIntoMealFatSeretAPIActivity.measureTextView.setText(ounces + " Oz");
                            } else {
                                addFoodIntoMealFatSeretAPIActivity.servingLayout.setVisibility(View.GONE);
                            }
                        } else {
                            // Metric preference: a "1 cup" serving of 240 ml reads "1 cup, 240ml".
                            String servingText = text + String.valueOf(addFoodIntoMealFatSeretAPIActivity.numberFormat.format(Float.parseFloat(servingItem.getMetricServingAmount()))) + servingItem.getMetricServingUnit();
                            addFoodIntoMealFatSeretAPIActivity.measureTextView.setText(servingText);
                        }
                    } else {
                        addFoodIntoMealFatSeretAPIActivity.servingLayout.setVisibility(View.GONE);
                    }
                    addFoodIntoMealFatSeretAPIActivity.unitTextView.setText("");
                }
                // Reaching this point with a serving is what first makes the add button visible.
                addFoodIntoMealFatSeretAPIActivity.addFoodButton.setVisibility(View.VISIBLE);

                if(addFoodIntoMealFatSeretAPIActivity.selectedServingItem != null) {
                    // ratioFactor is the typed quantity over the serving's own unit count: 2.5
                    // typed for a "1" cup serving gives 2.5. A unit count of "0" makes the float
                    // division give Infinity, or NaN when 0 is typed.
                    addFoodIntoMealFatSeretAPIActivity.ratioFactor = quantity / Float.parseFloat(addFoodIntoMealFatSeretAPIActivity.selectedServingItem.getNumberOfUnits());
                    addFoodIntoMealFatSeretAPIActivity.toolbar.setTitle("");
                    // The ratings work runs on the io scheduler and its result is handled by
                    // SmartFoodRatingAction on the main thread; it is started on every update
                    // until nutritionFetched becomes true.
                    if (!addFoodIntoMealFatSeretAPIActivity.nutritionFetched) {
                        Observable.fromCallable(new FoodRatingsCallable(addFoodIntoMealFatSeretAPIActivity))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new SmartFoodRatingAction(addFoodIntoMealFatSeretAPIActivity));
                    }
                }


                // The title is the food name with only its first letter capitalised, e.g. "GREEK
                // yogurt" becomes "Greek yogurt".
                if (addFoodIntoMealFatSeretAPIActivity.fromSaved) {
                    String title = food.getFoodName().substring(0, 1).toUpperCase() +
                            addFoodIntoMealFatSeretAPIActivity.fatSecretFood.getFoodName().substring(1).toLowerCase();
                    addFoodIntoMealFatSeretAPIActivity.toolbar.setTitle(title);
                } else {
                    String title = food.getFoodName().substring(0, 1).toUpperCase() +
                            addFoodIntoMealFatSeretAPIActivity.fatSecretFood.getFoodName().substring(1).toLowerCase();
                    addFoodIntoMealFatSeretAPIActivity.toolbar.setTitle(title);
                }

                if (quantity != 0) {
                    addFoodIntoMealFatSeretAPIActivity.caloriesPerUnit = Float.parseFloat(addFoodIntoMealFatSeretAPIActivity.selectedServingItem.getCalories());
                } else {
                    addFoodIntoMealFatSeretAPIActivity. caloriesPerUnit = Float.parseFloat(addFoodIntoMealFatSeretAPIActivity. selectedServingItem.getCalories());
                }
                // Calories are scaled only for display and truncated to a whole number: 95 per
                // serving at ratio 1.5 is 142.5, shown as 142 followed by the calories string.
                addFoodIntoMealFatSeretAPIActivity.calorieAmountView.setText(String.valueOf((int) (addFoodIntoMealFatSeretAPIActivity.caloriesPerUnit * addFoodIntoMealFatSeretAPIActivity.ratioFactor)) + " " + addFoodIntoMealFatSeretAPIActivity.getString(R.string.calories));
                // Fat and protein are stored already scaled: "4.5" g at ratio 2.5 gives 11.25,
                // shown through numberFormat; a missing value leaves the previous label in place.
                if (addFoodIntoMealFatSeretAPIActivity.selectedServingItem.getFat() != null) {
                    addFoodIntoMealFatSeretAPIActivity.fatGrams = Float.parseFloat(addFoodIntoMealFatSeretAPIActivity.selectedServingItem.getFat()) * addFoodIntoMealFatSeretAPIActivity.ratioFactor;
                    addFoodIntoMealFatSeretAPIActivity.totalFatView.setText(String.valueOf(addFoodIntoMealFatSeretAPIActivity.numberFormat.format(addFoodIntoMealFatSeretAPIActivity.fatGrams) + " " + addFoodIntoMealFatSeretAPIActivity.getString(R.string.grams)));
                }
                if (addFoodIntoMealFatSeretAPIActivity.selectedServingItem.getProtein() != null) {
                    addFoodIntoMealFatSeretAPIActivity.proteinView.setVisibility(View.VISIBLE);
                    addFoodIntoMealFatSeretAPIActivity.proteinGrams = Float.parseFloat(addFoodIntoMealFatSeretAPIActivity.selectedServingItem.getProtein()) * addFoodIntoMealFatSeretAPIActivity.ratioFactor;
                    addFoodIntoMealFatSeretAPIActivity.proteinView.setText(String.valueOf(addFoodIntoMealFatSeretAPIActivity.numberFormat.format(addFoodIntoMealFatSeretAPIActivity.proteinGrams) + " " + addFoodIntoMealFatSeretAPIActivity.getString(R.string.grams)));
                }

                // The nutrition summary is loaded on the io scheduler and handed to
                // MacrosChartUpdater on the main thread after every successful update.
                Observable.fromCallable(new NutritionSummaryLoader(addFoodIntoMealFatSeretAPIActivity)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MacrosChartUpdater(addFoodIntoMealFatSeretAPIActivity));


            } catch (NumberFormatException e) {

                e.printStackTrace();
            }
        }
    }

    @Override
    public void showFatSecretFood(FatSecretFoodResponse searchResult) {
        // A freshly fetched food has no saved measure, so passing an empty default makes
        // loadServingOptions select the first option.
        loadServingOptions(searchResult.getFood(), "");
    }

    /**
     * Rescales every present nutrient to 100 grams by dividing by the metric amount and
     * multiplying by 100, converting an oz amount to grams at 28.3495 first. Example: 120 calories
     * in 50 g give 240, in 2 oz (56.699 g) about 211.6. The result carries only the serving id,
     * the nutrients, "g" as both descriptions and "100" units, so typing 100 gives ratioFactor 1.
     * A null or unparsable metric amount throws.
     */
    public final ServingItem toGramServing(ServingItem servingItem) {
        Float metricServingAmount = Float.parseFloat(servingItem.getMetricServingAmount());
        if (servingItem.getMetricServingUnit().equals("oz")) {
            metricServingAmount = (float) (metricServingAmount * 28.3495);
        }
        ServingItem converted = new ServingItem();
        converted.setServingId(servingItem.getServingId());
        if (servingItem.getFiber() != null) {
            converted.setFiber(
                    String.valueOf(Float.parseFloat(servingItem.getFiber()) / metricServingAmount * 100));
        }

        if (servingItem.getCalcium() != null) {
            converted.setCalcium(
                    String.valueOf(Float.parseFloat(servingItem.getCalcium()) / metricServingAmount * 100));
        }

        if (servingItem.getPotassium() != null) {
            converted.setPotassium(
                    String.valueOf(Float.parseFloat(servingItem.getPotassium()) / metricServingAmount * 100));
        }

        converted.setMeasurementDescription("g");

        if (servingItem.getCalories() != null) {
            converted.setCalories(
                    String.valueOf(Float.parseFloat(servingItem.getCalories()) / metricServingAmount * 100));
        }

        if (servingItem.getSaturatedFat() != null) {
            converted.setSaturatedFat(
                    String.valueOf(Float.parseFloat(servingItem.getSaturatedFat()) / metricServingAmount * 100));
        }

        if(servingItem.getCarbohydrate() != null) {
            converted.setCarbohydrate(
                    String.valueOf(Float.parseFloat(servingItem.getCarbohydrate()) / metricServingAmount * 100));
        }

        if(servingItem.getSodium() != null) {
            converted.setSodium(
                    String.valueOf(Float.parseFloat(servingItem.getSodium()) / metricServingAmount * 100));
        }

        if(servingItem.getMonounsaturatedFat() != null) {
            converted.setMonounsaturatedFat(
                    String.valueOf(Float.parseFloat(servingItem.getMonounsaturatedFat()) / metricServingAmount * 100));
        }

        if(servingItem.getProtein() != null) {
            converted.setProtein(
                    String.valueOf(Float.parseFloat(servingItem.getProtein()) / metricServingAmount * 100));
        }

        if(servingItem.getFat() != null) {
            converted.setFat(
                    String.valueOf(Float.parseFloat(servingItem.getFat()) / metricServingAmount * 100));
        }

        if(servingItem.getIron() != null) {
            converted.setIron(
                    String.valueOf(Float.parseFloat(servingItem.getIron()) / metricServingAmount * 100));
        }

        if(servingItem.getSugar() != null) {
            converted.setSugar(
                    String.valueOf(Float.parseFloat(servingItem.getSugar()) / metricServingAmount * 100));
        }

        if(servingItem.getCholesterol() != null) {
            converted.setCholesterol(
                    String.valueOf(Float.parseFloat(servingItem.getCholesterol()) / metricServingAmount * 100));
        }

        if (servingItem.getVitaminA() != null) {
            converted.setVitaminA(
                    String.valueOf(Float.parseFloat(servingItem.getVitaminA()) / metricServingAmount * 100));
        }

        if(servingItem.getVitaminC() != null) {
            converted.setVitaminC(
                    String.valueOf(Float.parseFloat(servingItem.getVitaminC()) / metricServingAmount * 100));
        }

        converted.setServingDescription("g");
        converted.setNumberOfUnits("100");

        return converted;
    }

    /**
     * Returns the position of mealType in mealTypes, 0 for an unknown name, and 2 when mealType is
     * null or dietType is "Snacs", which is also the position of "Snacks". Example: "Dinner" gives
     * 3, "Brunch" gives 0. The check reads dietType, so dietType must be non-null whenever
     * mealType is.
     */
    public final int indexOfMealType(String mealType) {
        if (mealType != null && !dietType.equals("Snacs")) {
            int i = 0;
            while (true) {
                String[] types = mealTypes;
                if (i >= types.length) {
                    return 0;
                } else if (mealType.equals(types[i])) {
                    return i;
                } else {
                    i++;
                }
            }
        }
        return 2;
    }

    /**
     * Same per-100 rescaling as toGramServing for an amount already in millilitres, with no unit
     * conversion: 100 calories in 250 ml give 40. Both descriptions become "ml" and the unit count
     * "100".
     */
    public final ServingItem toMilliliterServing(ServingItem servingItem) {
        Float metricServingAmount = Float.parseFloat(servingItem.getMetricServingAmount());
        ServingItem converted = new ServingItem();
        converted.setServingId(servingItem.getServingId());

        if (servingItem.getFiber() != null) {
            converted.setFiber(
                    String.valueOf(Float.parseFloat(servingItem.getFiber()) / metricServingAmount * 100));
        }

        if (servingItem.getCalcium() != null) {
            converted.setCalcium(
                    String.valueOf(Float.parseFloat(servingItem.getCalcium()) / metricServingAmount * 100));
        }

        if (servingItem.getPotassium() != null) {
            converted.setPotassium(
                    String.valueOf(Float.parseFloat(servingItem.getPotassium()) / metricServingAmount * 100));
        }

        converted.setMeasurementDescription("ml");

        if (servingItem.getCalories() != null) {
            converted.setCalories(
                    String.valueOf(Float.parseFloat(servingItem.getCalories()) / metricServingAmount * 100));
        }

        if(servingItem.getSaturatedFat() != null) {
            converted.setSaturatedFat(
                    String.valueOf(Float.parseFloat(servingItem.getSaturatedFat()) / metricServingAmount * 100));
        }

        if(servingItem.getCarbohydrate() != null) {
            converted.setCarbohydrate(
                    String.valueOf(Float.parseFloat(servingItem.getCarbohydrate()) / metricServingAmount * 100));
        }

        if(servingItem.getSodium() != null) {
            converted.setSodium(
                    String.valueOf(Float.parseFloat(servingItem.getSodium()) / metricServingAmount * 100));
        }

        if(servingItem.getMonounsaturatedFat() != null) {
            converted.setMonounsaturatedFat(
                    String.valueOf(Float.parseFloat(servingItem.getMonounsaturatedFat()) / metricServingAmount * 100));
        }

        if(servingItem.getProtein() != null) {
            converted.setProtein(
                    String.valueOf(Float.parseFloat(servingItem.getProtein()) / metricServingAmount * 100));
        }

        if(servingItem.getFat() != null) {
            converted.setFat(
                    String.valueOf(Float.parseFloat(servingItem.getFat()) / metricServingAmount * 100));
        }

        if(servingItem.getIron() != null) {
            converted.setIron(
                    String.valueOf(Float.parseFloat(servingItem.getIron()) / metricServingAmount * 100));
        }

        if(servingItem.getSugar() != null) {
            converted.setSugar(
                    String.valueOf(Float.parseFloat(servingItem.getSugar()) / metricServingAmount * 100));
        }

        if(servingItem.getCholesterol() != null) {
            converted.setCholesterol(
                    String.valueOf(Float.parseFloat(servingItem.getCholesterol()) / metricServingAmount * 100));
        }

        if(servingItem.getVitaminA() != null) {
            converted.setVitaminA(
                    String.valueOf(Float.parseFloat(servingItem.getVitaminA()) / metricServingAmount * 100));
        }

        if (servingItem.getVitaminC() != null) {
            converted.setVitaminC(
                    String.valueOf(Float.parseFloat(servingItem.getVitaminC()) / metricServingAmount * 100));
        }

        converted.setServingDescription("ml");
        converted.setNumberOfUnits("100");

        return converted;
    }

    /**
     * Rescales every present nutrient to one ounce by dividing by the metric amount, whatever its
     * unit, and multiplying by 28.34: 120 calories in 50 g give 68.016. Both descriptions become
     * "oz" and the unit count "1", so typing 2 gives ratioFactor 2. Returns null without a metric
     * amount, which the final step of loadServingOptions checks.
     */
    public final ServingItem toOunceServing(ServingItem servingItem) {
        if (servingItem.getMetricServingAmount() != null) {
            Float metricServingAmount = Float.parseFloat(servingItem.getMetricServingAmount());
            ServingItem converted = new ServingItem();
            converted.setServingId(servingItem.getServingId());
            double conversionFactor = 28.34;

            if (servingItem.getFiber() != null) {
                converted.setFiber(
                        String.valueOf(Float.parseFloat(servingItem.getFiber()) / metricServingAmount * conversionFactor));
            }

            if (servingItem.getCalcium() != null) {
                converted.setCalcium(
                        String.valueOf(Float.parseFloat(servingItem.getCalcium()) / metricServingAmount * conversionFactor));
            }

            if (servingItem.getPotassium() != null) {
                converted.setPotassium(
                        String.valueOf(Float.parseFloat(servingItem.getPotassium()) / metricServingAmount * conversionFactor));
            }

            converted.setMeasurementDescription("oz");

            if (servingItem.getCalories() != null) {
                converted.setCalories(String.valueOf(
                        Float.parseFloat(servingItem.getCalories()) / metricServingAmount * conversionFactor));
            }

            if (servingItem.getSaturatedFat() != null) {
                converted.setSaturatedFat(String.valueOf(
                        Float.parseFloat(servingItem.getSaturatedFat()) / metricServingAmount * conversionFactor));
            }

            if (servingItem.getCarbohydrate() != null) {
                converted.setCarbohydrate(String.valueOf(
                        Float.parseFloat(servingItem.getCarbohydrate()) / metricServingAmount * conversionFactor));
            }

            if (servingItem.getSodium() != null) {
                converted.setSodium(String.valueOf(
                        Float.parseFloat(servingItem.getSodium()) / metricServingAmount * conversionFactor));
            }

            if (servingItem.getMonounsaturatedFat() != null) {
                converted.setMonounsaturatedFat(String.valueOf(
                        Float.parseFloat(servingItem.getMonounsaturatedFat()) / metricServingAmount * conversionFactor));
            }

            if (servingItem.getProtein() != null) {
                converted.setProtein(String.valueOf(
                        Float.parseFloat(servingItem.getProtein()) / metricServingAmount * conversionFactor));
            }

            if (servingItem.getFat() != null) {
                converted.setFat(String.valueOf(
                        Float.parseFloat(servingItem.getFat()) / metricServingAmount * conversionFactor));
            }

            if (servingItem.getIron() != null) {
                converted.setIron(String.valueOf(
                        Float.parseFloat(servingItem.getIron()) / metricServingAmount * conversionFactor));
            }

            if (servingItem.getSugar() != null) {
                converted.setSugar(String.valueOf(
                        Float.parseFloat(servingItem.getSugar()) / metricServingAmount * conversionFactor));
            }

            if (servingItem.getCholesterol() != null) {
                converted.setCholesterol(String.valueOf(
                        Float.parseFloat(servingItem.getCholesterol()) / metricServingAmount * conversionFactor));
            }

            if (servingItem.getVitaminA() != null) {
                converted.setVitaminA(String.valueOf(
                        Float.parseFloat(servingItem.getVitaminA()) / metricServingAmount * conversionFactor));
            }

            if (servingItem.getVitaminC() != null) {
                converted.setVitaminC(String.valueOf(
                        Float.parseFloat(servingItem.getVitaminC()) / metricServingAmount * conversionFactor));
            }

            converted.setServingDescription("oz");
            converted.setNumberOfUnits("1");

            return converted;
        }
        return null;
    }

    @Override
    public void onActionDone(int i) {
        if (i == 1) {
            dialogHelper.showSnackbar(getString(R.string.food_added_to_diary), getString(R.string.ok));
            finishAfterDelay();
        } else if (i == 2) {
            dialogHelper.showSnackbar(getString(R.string.food_updated), getString(R.string.ok));
            finishAfterDelay();
        } else if (i == 3) {
            dialogHelper.showSnackbar(getString(R.string.food_deleted), getString(R.string.ok));
            finishAfterDelay();
        } else if (i == 4) {
            dialogHelper.showSnackbar(getString(R.string.food_added_to_diet_plan), getString(R.string.ok));
            finishAfterDelay();
        } else if (i == 10) {
            dialogHelper.showSnackbar(getString(R.string.unable_to_get_food_detail), getString(R.string.ok));
        } else if (i == 11) {
            dialogHelper.showSnackbar(getString(R.string.add_to_favorite), getString(R.string.ok));
        } else if (i == 12) {
            dialogHelper.showSnackbar(getString(R.string.remove_from_favorite), getString(R.string.ok));
        }
    }

    /**
     * Posts finish on a Handler tied to the calling thread's looper, 1300 ms later, so the
     * snackbar just shown stays visible until then.
     */
    public final void finishAfterDelay() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1300);
    }

    /**
     * Rebuilds the measure list and map for a food, then fills the spinner and picks a measure;
     * defaultMeasure is the one to preselect, or "" for the first. The fields are replaced here on
     * the calling thread, filled inside the callable on the io scheduler and read by the
     * subscriber on the main thread, so nothing should read them in between.
     */
    public final void loadServingOptions(final Food food, final String defaultMeasure) {
        fatSecretFood = food;
        measureOptions = new ArrayList<>();
        servingItemsByMeasure = new HashMap<>();
        new Gson().toJson(food.getServings().getServing());

        Observable.fromCallable(new Callable() {
            @Override
            public final Object call() {
                Food food = fatSecretFood;
                // The servings are serialised and read back as List<ServingItem>; when that JSON
                // is not in list form Gson throws JsonSyntaxException and the catch below tries
                // the other shapes.
                String json = new Gson().toJson(food.getServings().getServing());
                try {

                    //TypeToken<T> is an opaque type that represents T,
                    // so instances of TypeToken<String> and TypeToken<Integer>
                    // represent two different things (String and Integer, respectively).

                    //To create a Type object, you need to create a subclass of TypeToken to preserve the type information.
                    Type type = new TypeToken<List<ServingItem>>() {

                    }.getType();

                    List<ServingItem> servingItems = new Gson().fromJson(json,type);
                    if (servingItems != null) {

                        // The size check sits inside the loop, so a one-item list runs the
                        // single-serving branch exactly once.
                        for (int i = 0; i < servingItems.size(); i++) {

                            // A single serving also gets derived entries. Example: a "serving"
                            // item described "1 medium" with 150 g yields "1 medium", "g" and
                            // "oz"; a "cup" item of 240 ml yields "cup", "ml" and "oz".
                            if (servingItems.size() == 1) {

                                ServingItem servingItem = servingItems.get(0);

                                // Generic "serving" items are listed by their serving description,
                                // all others by their measurement description.
                                if (servingItem.getMeasurementDescription().equals("serving")) {
                                    measureOptions.add(servingItem.getServingDescription());
                                    servingItemsByMeasure.put(servingItem.getServingDescription(), servingItem);
                                } else {
                                    measureOptions.add(servingItem.getMeasurementDescription());
                                    servingItemsByMeasure.put(servingItem.getMeasurementDescription(), servingItem);
                                }



                                if (servingItem.getMetricServingAmount() != null && servingItem.getMetricServingUnit() != null && servingItem.getMetricServingUnit().equals("g")) {

                                    measureOptions.add("g");
                                    servingItemsByMeasure.put("g", toGramServing(servingItem));

                                    // An ounce entry is derived only when neither description
                                    // already contains "oz".
                                    if (servingItem.getMetricServingAmount() != null && servingItem.getMetricServingUnit() != null && !servingItem.getMeasurementDescription().contains("oz") && !servingItem.getServingDescription().contains("oz")) {
                                        servingItemsByMeasure.put("oz", toOunceServing(servingItem));
                                        measureOptions.add("oz");
                                    }

                                } else {

                                    if (servingItem.getMetricServingAmount() != null && servingItem.getMetricServingUnit() != null && servingItem.getMetricServingUnit().equals("ml")) {
                                        measureOptions.add("ml");
                                        servingItemsByMeasure.put("ml", toMilliliterServing(servingItem));

                                        if (servingItem.getMetricServingAmount() != null && servingItem.getMetricServingUnit() != null && !servingItem.getMeasurementDescription().contains("oz") && !servingItem.getServingDescription().contains("oz")) {
                                            servingItemsByMeasure.put("oz", toOunceServing(servingItem));
                                            measureOptions.add("oz");
                                        }

                                    } else if (servingItem.getMetricServingAmount() != null && servingItem.getMetricServingUnit() != null && servingItem.getMetricServingUnit().equals("oz")) {

                                        // A serving measured in oz gets a gram entry; the final
                                        // step below may then derive an ounce entry from it.
                                        measureOptions.add("g");
                                        servingItemsByMeasure.put("g", toGramServing(servingItem));
                                    }
                                }
                            } else {

                                // With several servings each is listed as given, without derived
                                // entries; equal keys overwrite in the map while the list keeps
                                // both.
                                ServingItem servingItem = servingItems.get(i);
                                if (servingItem.getMeasurementDescription().equals("serving")) {
                                    measureOptions.add(servingItem.getServingDescription());
                                    servingItemsByMeasure.put(servingItem.getServingDescription(), servingItem);
                                } else {
                                    measureOptions.add(servingItem.getMeasurementDescription());
                                    servingItemsByMeasure.put(servingItem.getMeasurementDescription(), servingItem);
                                }
                            }
                        }
                    }

                } catch (JsonSyntaxException e) {

                    // 1    JsonSyntaxException when using GSON to parse a JSON string
                    FatSecretServings fatsecretResponse = RowAndMealHelper.fromJson(json, FatSecretServings.class);
                    // Fallback: the JSON is read as a FatSecretServings wrapper and its list
                    // handled as above, except that every entry of a multi-serving list is keyed
                    // by measurement description, "serving" items included.
                    List<ServingItem> servingItems = fatsecretResponse.getServings();

                    if (servingItems != null) {

                        for (int i = 0; i < servingItems.size(); i++) {

                            if (servingItems.size() == 1) {

                                ServingItem servingItem = servingItems.get(0);

                                if (servingItem.getMeasurementDescription().equals("serving")) {
                                    measureOptions.add(servingItem.getServingDescription());
                                    servingItemsByMeasure.put(servingItem.getServingDescription(), servingItem);
                                } else {
                                    measureOptions.add(servingItem.getMeasurementDescription());
                                    servingItemsByMeasure.put(servingItem.getMeasurementDescription(), servingItem);
                                }


                                if (servingItem.getMetricServingAmount() != null && servingItem.getMetricServingUnit() != null && servingItem.getMetricServingUnit().equals("g")) {
                                    measureOptions.add("g");
                                    servingItemsByMeasure.put("g", toGramServing(servingItem));

                                    if (servingItem.getMetricServingAmount() != null && servingItem.getMetricServingUnit() != null && !servingItem.getMeasurementDescription().contains("oz") && !servingItem.getServingDescription().contains("oz")) {
                                        servingItemsByMeasure.put("oz", toOunceServing(servingItem));
                                        measureOptions.add("oz");
                                    }
                                } else if (servingItem.getMetricServingAmount() != null && servingItem.getMetricServingUnit() != null && servingItem.getMetricServingUnit().equals("ml")) {
                                    measureOptions.add("ml");
                                    servingItemsByMeasure.put("ml", toMilliliterServing(servingItem));

                                    if (servingItem.getMetricServingAmount() != null && servingItem.getMetricServingUnit() != null && !servingItem.getMeasurementDescription().contains("oz") && !servingItem.getServingDescription().contains("oz")) {
                                        servingItemsByMeasure.put("oz", toOunceServing(servingItem));
                                        measureOptions.add("oz");
                                    }

                                } else if (servingItem.getMetricServingAmount() != null && servingItem.getMetricServingUnit() != null && servingItem.getMetricServingUnit().equals("oz")) {
                                    measureOptions.add("g");
                                    servingItemsByMeasure.put("g", toGramServing(servingItem));
                                }
                            } else {
                                measureOptions.add(servingItems.get(i).getMeasurementDescription());
                                servingItemsByMeasure.put(servingItems.get(i).getMeasurementDescription(), servingItems.get(i));
                            }
                        }
                    } else {

                        // 2    JsonSyntaxException when using GSON to parse a JSON string
                        ServingItem servingItem = RowAndMealHelper.fromJson(json, ServingItem.class);
                        if (servingItem.getMeasurementDescription().equals("serving")) {
                            measureOptions.add(servingItem.getServingDescription());
                            servingItemsByMeasure.put(servingItem.getServingDescription(), servingItem);
                        } else {
                            measureOptions.add(servingItem.getMeasurementDescription());
                            servingItemsByMeasure.put(servingItem.getMeasurementDescription(), servingItem);
                        }


                        if (servingItem.getMetricServingAmount() != null && servingItem.getMetricServingUnit() != null && servingItem.getMetricServingUnit().equals("g")) {
                            measureOptions.add("g");
                            servingItemsByMeasure.put("g", toGramServing(servingItem));

                            if (servingItem.getMetricServingAmount() != null && servingItem.getMetricServingUnit() != null && !servingItem.getMeasurementDescription().contains("oz") && !servingItem.getServingDescription().contains("oz")) {
                                servingItemsByMeasure.put("oz", toOunceServing(servingItem));
                                measureOptions.add("oz");
                            }
                        } else if (servingItem.getMetricServingAmount() != null && servingItem.getMetricServingUnit() != null && servingItem.getMetricServingUnit().equals("ml")) {
                            measureOptions.add("ml");
                            servingItemsByMeasure.put("ml", toMilliliterServing(servingItem));

                            if (servingItem.getMetricServingAmount() != null && servingItem.getMetricServingUnit() != null && !servingItem.getMeasurementDescription().contains("oz") && !servingItem.getServingDescription().contains("oz")) {
                                servingItemsByMeasure.put("oz", toOunceServing(servingItem));
                                measureOptions.add("oz");
                            }
                        } else if (servingItem.getMetricServingAmount() != null && servingItem.getMetricServingUnit() != null && servingItem.getMetricServingUnit().equals("oz")) {
                            measureOptions.add("g");
                            servingItemsByMeasure.put("g", toGramServing(servingItem));
                        }
                    }
                }

                // Final step: when there is no "oz" or "1 oz" option but there is a gram entry, an
                // ounce entry is derived from it if toOunceServing returns one. Example: an
                // oz-measured single serving first gets "g" above and can get "oz" here.
                if ((!measureOptions.contains("oz")) && (!measureOptions.contains("1 oz")) && measureOptions.contains("g")) {

                    if (servingItemsByMeasure != null && servingItemsByMeasure.get("g") != null && toOunceServing(servingItemsByMeasure.get("g")) != null) {
                        servingItemsByMeasure.put("oz", toOunceServing(servingItemsByMeasure.get("g")));
                        measureOptions.add("oz");
                    }
                }

                // The returned list is the same measureOptions field that the subscriber reads.
                return measureOptions;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new UnitLabelTask(food) {
            @Override
            public void call(final Object obj) {

                final List<String> list = (List<String>) obj;
                ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(AddFoodIntoMealFatSeretAPIActivity.this, R.layout.dropdown_layout_food_measure, measureOptions);
                measureSpinner.setAdapter(arrayAdapter);

                // The saved measure is preselected only when one is given and the food is not from
                // saved foods, or there are no options; a fetched food passes "" and so always
                // takes the first option.
                if (!defaultMeasure.equals("") && (!fromSaved || measureOptions.size() <= 0)){
                    selectedMeasure = defaultMeasure;
                    int defaultIndex = measureOptions.indexOf(selectedMeasure);
                    measureSpinner.setSelection(defaultIndex);
                    selectedServingItem = servingItemsByMeasure.get(selectedMeasure);
                    if (selectedServingItem != null) {
                        selectedNumberOfUnits = selectedServingItem.getNumberOfUnits();
                    }

                    // AddFoodUnitUpdater receives this callback and runs 500 ms later on a
                    // main-thread Handler; unlike the else branch, the units field is not written
                    // here directly.
                    new Handler().postDelayed(new AddFoodUnitUpdater(this), 500);
                } else {
                    // Otherwise the first option is selected and its default units written;
                    // setText fires the text watcher, which draws the nutrients. Example: options
                    // cup, ml, oz with a cup of "1.000" units writes "1".
                    selectedMeasure = measureOptions.get(0);
                    selectedServingItem = servingItemsByMeasure.get(selectedMeasure);

                    if (selectedServingItem != null) {
                        selectedNumberOfUnits = selectedServingItem.getNumberOfUnits();
                        numberOfUnitsInput.setText(String.valueOf(numberFormat.format(Float.parseFloat(selectedNumberOfUnits))));
                    }
                }
            }
        });

    }

    /**
     * The callback that fills the measure spinner; AddFoodUnitUpdater puts the food's remembered
     * units back into the units field through it.
     */
    public abstract class UnitLabelTask implements Action1<Object> {
        /**
         * The enclosing activity, exposed to code that holds this callback.
         */
        public final AddFoodIntoMealFatSeretAPIActivity activity = AddFoodIntoMealFatSeretAPIActivity.this;
        /**
         * The Food given at creation; loadServingOptions passes the food it is loading.
         */
        public final Food servingItem;

        public UnitLabelTask(Food servingItem) {
            this.servingItem = servingItem;
        }
    }
}
