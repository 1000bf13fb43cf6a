/*
 * Shows one food's servings and nutrients and lets the user log it to the diary, a diet plan or a
 * meal being built. onCreate reads the intent extras and takes one of two routes. It either asks
 * FoodDetailPresenter to fetch the food, whose answer arrives in showFatSecretFood, or it uses a
 * stored FoodDetail. Both routes end in loadServings, which fills the measure spinner from a
 * background thread. Spinner and quantity changes drive updateNutritionDisplay, which derives
 * ratioFactor and redraws calories, macros, the nutrient list and rating labels. The add button
 * writes through the presenter, whose onActionDone callback shows the outcome and closes the
 * screen after a delay.
 */
package com.jalrorex.healthydiet.activities;

import com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.adapters.MacroProgressAdapter;
import com.jalrorex.healthydiet.adapters.MealTypeAdapter;
import com.jalrorex.healthydiet.adapters.NutrientDetailAdapter;
import com.jalrorex.healthydiet.adapters.SmartRatingAdapter;
import com.jalrorex.healthydiet.helpers.CollapsibleCardForDiet;
import com.jalrorex.healthydiet.helpers.ErrorReporter;
import com.jalrorex.healthydiet.helpers.GridSpacingDecoration;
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
import com.jalrorex.healthydiet.utils.ReportFoodDialog;
import com.jalrorex.healthydiet.utils.ServiceLocator;

import app.nutrition.CautionItem;
import app.nutrition.MacroEntry;
import app.nutrition.MealEntry;
import app.nutrition.NutrientEntry;
import de.hdodenhof.circleimageview.CircleImageView;
import api.SearchUrlBuilder;
import com.jalrorex.healthydiet.model.FatSecret.FatSecretFoodResponse;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import ui.listeners.DispatchingClickListener;
import rx.functions.Action1;
import numbers.NumberUtils;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

/**
 * Serves as the presenter's view: the presenter calls showFatSecretFood with fetched data and
 * onActionDone with a numeric result code after a write. Most state sits in public fields shared
 * by the listeners that onCreate installs. selectedFood, selectedServing, selectedMeasure and
 * ratioFactor must be filled by loadServings and updateNutritionDisplay before the add button's
 * handler reads them. The button stays hidden until one of those paths shows it.
 */
public class AddFoodWithFatSeretAPIActivity extends androidx.appcompat.app.AppCompatActivity implements FoodDetailPresenter.FoodDetailView {

    /**
     * Spinner position chosen by loadServings when there is no earlier measure to restore, or when
     * the food comes from the saved list.
     */
    public static final int DEFAULT_INDEX = 0;
    /**
     * Pattern "#.##" with default-locale symbols, set in onCreate. It keeps at most two decimals
     * and drops trailing zeros, so 1.50 prints as 1.5 and 2.0 as 2, and a comma appears in locales
     * that use one.
     */
    public DecimalFormat decimalFormat;
    /**
     * Hidden in onCreate. updateNutritionDisplay or the delayed restore in loadServings shows it,
     * so a save cannot run before a serving has been chosen.
     */
    public Button addButton;
    public TextView calorieAmount, proteinText, carbsText, totalFatText, measureText, unitText;
    /**
     * Starts with four names, but onCreate replaces it with the titles of the enabled meals so
     * that array positions match the rows of the meal-type adapter.
     */
    public String[] mealTypes = {"Breakfast", "Lunch", "Snacks", "Dinner"};
    public boolean isDietViewed = false;
    public SnackbarHelper snackbarHelper;
    public FoodDetailPresenter presenter;
    public RecyclerView nutrientList;
    public FoodDetail foodDetail;
    public TextView timeText;
    /**
     * calories is the per-serving value of selectedServing. ratioFactor is the entered quantity
     * divided by that serving's unit count, so 150 entered on a "g" serving of 100 units gives
     * 1.5. protein, carbs and fat hold grams already multiplied by ratioFactor and feed the macro
     * chart.
     */
    public float calories, ratioFactor, proteinValue, carbsValue, fatValue;
    public Spinner measureSpinner;
    public LinearLayout servingLayout;
    public Food selectedFood;
    /**
     * Spinner labels in display order; each label is also a key of servingMap, so a position in
     * the spinner leads to its ServingItem.
     */
    public List<String> servingLabels = new ArrayList<>();
    /**
     * Label of the measure currently chosen; it is copied onto selectedFood as its selected
     * measure whenever the add button saves.
     */
    public String selectedMeasure;
    public ServingItem selectedServing;
    /**
     * Unit count string of the chosen serving, such as "100" for the per-100 serving that
     * loadServings builds or "1" for the ounce serving.
     */
    public String numberOfUnits;
    /**
     * Maps each spinner label to its serving. Servings described as "100 g" and "100 ml" are
     * stored under "g" and "ml", and loadServings replaces the map on each call.
     */
    public HashMap<String, ServingItem> servingMap;
    public EditText quantityInput;
    /**
     * Meal name written into tags and diet types. "Snacs" is the stored spelling, so "Snack" and
     * "Snacks" are rewritten to it before anything is saved.
     */
    public String mealType;
    public boolean isFromSaved = false;
    /**
     * Diary tag of the form yyyy-MM-dd$Meal. Splitting on "$" yields the date at index 0 and the
     * meal at index 1, and saving rebuilds it from those two parts.
     */
    public String tag;
    public DietAndExercisePlan dietPlan;
    public boolean isMeal;
    public boolean isFoodViewed = false;
    public String selectedDay;
    /**
     * Meal entries parsed from the "meal_list" preference JSON, or the defaults when that is
     * empty; only entries marked enabled become titles in mealTypes.
     */
    public List<MealEntry> mealTypes2;
    public Toolbar toolbar;
    public RecyclerView smartRatingList;
    /**
     * Mirrors foodDetail's favorite string ("true" or "false"). It is set from the stored value
     * when the menu is built and flipped by the favorite action.
     */
    public boolean isFavorite = false;
    /**
     * When true, onActionDone shows the deleted message and closes the screen, whatever result
     * code arrives.
     */
    public boolean isDeleted = false;
    /**
     * Set once the macro chart has been drawn, so later quantity edits redraw the nutrient list
     * but leave the chart as first drawn.
     */
    public boolean macrosLoaded = false;
    /**
     * Time text like "01:05 PM" from the picker. The empty string means no time, and that empty
     * value is what gets saved when the user clears it.
     */
    public String loggedTime = "";

    public AddFoodWithFatSeretAPIActivity() {
    }

    // Snacks map to the position of the snack title among the enabled meals.
    public final int indexOfMealType(String mealType) {
        // When the argument is null or the field mealType holds "Snacs", it returns the index of
        // the snack title in mealTypes, or 2 when none is found. Otherwise it returns the
        // argument's index in mealTypes, or 0 when that name is absent.
        if (mealType != null && !this.mealType.equals("Snacs")) {
            for (int i = 0; i < mealTypes.length; i++) {
                if (mealType.equals(mealTypes[i])) {
                    return i;
                }
            }
            // An unknown name falls back to position 0 rather than -1, so setSelectedPosition
            // receives an index inside the array whenever the array is not empty.
            return 0;
        }
        for (int i = 0; i < mealTypes.length; i++) {
            // With enabled titles Breakfast, Lunch, Snack, Dinner this returns 2. If no title is
            // "Snack" or "Snacks", the fixed 2 below is used.
            if (mealTypes[i].equals("Snack") || mealTypes[i].equals("Snacks")) {
                return i;
            }
        }
        return 2;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.AppThemeGreen);
        //don't make the activity landscape oriented.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //make the status bar color as pink.
        Window window = getWindow();
        window.setStatusBarColor(getResources().getColor(R.color.pink_dark));

        // The presenter gets the API, the app database and the recent-food DAO from
        // ServiceLocator. It is bound to this view with setFoodDetailView before any request is
        // made.
        presenter = new FoodDetailPresenter(ServiceLocator.getApi(), ServiceLocator.getAppDatabase(getApplicationContext()), ServiceLocator.getRecentFoodDatabase(getApplicationContext()).recentFoodDao());

        snackbarHelper = new SnackbarHelper();
        ErrorReporter.installUncaughtHandler(this);
        setContentView(R.layout.food_detail_new_add_fat_secret_old);
        toolbar = findViewById(R.id.toolbar);
        // Left blank until updateNutritionDisplay sets the capitalized food name.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols(Locale.getDefault());
        decimalFormat = new DecimalFormat("#.##", otherSymbols);
        NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.getDefault());
        CoordinatorLayout mainContent = findViewById(R.id.main_content);
        // The snackbar helper needs this coordinator as its root before any message, such as the
        // empty-quantity warning, can be shown.
        snackbarHelper.rootLayout = mainContent;
        presenter.setFoodDetailView(this);

        smartRatingList = (RecyclerView) findViewById(R.id.smart_rating_listview);
        nutrientList = (RecyclerView) findViewById(R.id.nutrient_recyclerview);

        //set the RecyclerView defaults
        smartRatingList.setHasFixedSize(false);
        // Rating labels are laid out three per row, with a divider decoration between items.
        smartRatingList.setLayoutManager(new GridLayoutManager(this, 3));
        smartRatingList.addItemDecoration(new ListDividerDecoration(this, 1));
        smartRatingList.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());

        TextView attributionView = findViewById(R.id.fat_secret_attribution);

        attributionView.setMovementMethod(LinkMovementMethod.getInstance());
        timeText = findViewById(R.id.time_selected);
        attributionView.setLinkTextColor(getResources().getColor(R.color.black));
        // Renders the attribution as an anchor. The LinkMovementMethod set above is what makes the
        // link respond to taps.
        attributionView.setText(androidx.core.text.HtmlCompat.fromHtml("<a href=https://www.fatsecret.com>Powered by FatSecret</a>", 0));

        ProgressBar progressBar = findViewById(R.id.progress_bar);
        TextView nutritionPerServing = findViewById(R.id.nutrition_per_serving);
        calorieAmount = findViewById(R.id.calorie_amount);
        proteinText = findViewById(R.id.protein);
        carbsText = findViewById(R.id.carbs);
        totalFatText = findViewById(R.id.total_fat);
        TextView calorieUnit = findViewById(R.id.calories_per_measure);
        CircleImageView foodImage = findViewById(R.id.food);
        TextView nutritionList = findViewById(R.id.macros_per_serving);
        quantityInput = findViewById(R.id.number_of_cups);
        measureSpinner = findViewById(R.id.measure_spinner);
        addButton = findViewById(R.id.add_food);
        servingLayout = findViewById(R.id.serving_layout);
        measureText = findViewById(R.id.measure);
        TextView totalWeight = (TextView) findViewById(R.id.total_weight);
        TextView numberOfUnits = (TextView) findViewById(R.id.number_of_units);
        unitText = findViewById(R.id.unit);
        // Hidden until a serving is displayed, so the save handler never runs with a null
        // selectedFood on a fresh screen.
        addButton.setVisibility(View.GONE);
        // Reads the user's meal configuration as JSON. An empty string means nothing was saved, so
        // the default meal list is used instead.
        String mealTypeJson = com.pixplicity.easyprefs.library.Prefs.getString("meal_list", "");
        RecyclerView dietTypeList = findViewById(R.id.diet_type_listview);
        if (mealTypeJson.isEmpty()) {
            mealTypes2 = com.jalrorex.healthydiet.utils.MealFactorUtils.getDefaultMeals();
        } else {
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the generic type List<MealEntry>, which Gson
            // needs to build MealEntry objects instead of plain maps.
            mealTypes2 = gson.fromJson(mealTypeJson, new TypeToken<List<MealEntry>>() {
            }.getType());
        }
        List<MealEntry> mealEntries = mealTypes2;
        List<String> enabledTitles = new ArrayList<>();
        // Keeps only the enabled meals, in their stored order. The resulting positions are the
        // ones both the adapter and indexOfMealType work with.
        for (int i = 0; i < mealEntries.size(); i++) {
            if (mealEntries.get(i).isEnabled())
                enabledTitles.add(mealEntries.get(i).getTitle());
        }
        mealTypes = enabledTitles.toArray(new String[0]);
        // With more than four meals the list becomes a three-column grid with spacing. With four
        // or fewer, the layout from XML is left as it is.
        if (mealTypes.length > 4) {
            //set the RecyclerView defaults
            dietTypeList.setHasFixedSize(false);
            dietTypeList.setLayoutManager(new GridLayoutManager(this, 3));
            dietTypeList.addItemDecoration(new ListDividerDecoration(this, 1));
            dietTypeList.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
            int spanCount = 3; // 3 columns
            int spacing = getResources().getDimensionPixelSize(R.dimen.track_item_list_spacing);
            dietTypeList.addItemDecoration(new GridSpacingDecoration(spacing, spanCount));
        }
        MealTypeAdapter mealTypeAdapter = new MealTypeAdapter(this, Arrays.asList(mealTypes));

        // Tapping a meal stores its title as mealType, with "Snack" turned into "Snacs" so that
        // tags and diet types use one spelling.
        mealTypeAdapter.listener = new MealTypeAdapter.MealTypeListener() {

            @Override
            public void onItemSelected(int position) {
                mealType = mealTypes[position];
                if (mealType.equals("Snack")) {
                    mealType = "Snacs";
                }
            }
        };
        dietTypeList.setAdapter(mealTypeAdapter);

        // A diet_type extra means the screen was opened for a diet plan; its value picks the
        // initial meal. Any other value leaves mealType unchanged.
        String dietType = getIntent().getStringExtra("diet_type");
        if (dietType != null) {
            if (dietType.equals("breakfast_diet")) {
                this.mealType = "Breakfast";
            } else if (dietType.equals("lunch_diet")) {
                this.mealType = "Lunch";
            } else if (dietType.equals("snacs_diet")) {
                this.mealType = "Snacs";
            } else if (dietType.equals("dinner_diet")) {
                this.mealType = "Dinner";
            }
            this.mealType = this.mealType;
            mealTypeAdapter.setSelectedPosition(indexOfMealType(this.mealType));
        }

        CollapsibleCardForDiet labels = (CollapsibleCardForDiet) findViewById(R.id.diet_labels);
        // food_detail is present when an existing diary or saved entry is opened. Null means a new
        // food that must be fetched by its id.
        foodDetail = (FoodDetail) getIntent().getSerializableExtra("food_detail");
        isFromSaved = getIntent().getBooleanExtra("food_from_saved", false);

        // A stored logged time is shown for diary entries. For saved foods it is cleared, so
        // re-logging one starts without a time. The clear button is shown in both cases.
        if (foodDetail != null && foodDetail.getLogged_time() != null && !foodDetail.getLogged_time().isEmpty()) {
            loggedTime = foodDetail.getLogged_time();
            if (!isFromSaved) {
                timeText.setText(loggedTime);
            } else {
                loggedTime = "";
                timeText.setText("Select Time");
            }
            findViewById(R.id.clear_time).setVisibility(View.VISIBLE);
        }

        // Clearing hides the button and resets loggedTime to "", which is the value later saved
        // with the entry.
        findViewById(R.id.clear_time).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findViewById(R.id.clear_time).setVisibility(View.GONE);
                loggedTime = "";
                timeText.setText("Select Time");
            }
        });
        // Extras: tag is date$meal, is_food_viewed marks a diary entry being edited,
        // is_diet_viewed marks a diet plan item being edited, and selected_day names the plan day.
        tag = getIntent().getStringExtra("tag");
        isFoodViewed = getIntent().getBooleanExtra("is_food_viewed", false);
        isFromSaved = getIntent().getBooleanExtra("food_from_saved", false);
        isDietViewed = getIntent().getBooleanExtra("is_diet_viewed", false);
        dietPlan = (DietAndExercisePlan) getIntent().getSerializableExtra("diet_exercise_plan");
        selectedDay = getIntent().getStringExtra("selected_day");
        HintsNew hint = (HintsNew) getIntent().getSerializableExtra("hints");
        boolean isUPCCode = getIntent().getBooleanExtra("is_upc", false);

        // A diet plan item carries its own FoodDetail, and that one replaces any food_detail
        // extra.
        if (dietPlan != null) {
            foodDetail = dietPlan.getFoodDetail();
        }
        // A tag such as yyyy-MM-dd$Lunch yields Lunch. Without a tag, the tag is built from
        // today's date and Breakfast, so the save paths can always split it.
        if (tag != null && !tag.equals("")) {
            mealType = tag.split("\\$")[1];
        }
        //without a tag, default to today's breakfast
        else {
            // SimpleDateFormat uses the default time zone, so "today" is the device's local date.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String date = sdf.format(new Date());
            tag = date + "$" + "Breakfast";
            mealType = tag.split("\\$")[1];
        }
        // Runs after the diet_type selection, so a tag's meal overrides the meal chosen from
        // diet_type.
        mealTypeAdapter.setSelectedPosition(indexOfMealType(mealType));

        // New food: ratioFactor starts at 1, and the food is requested by its food_id extra, which
        // is 0 when absent. The presenter answers through showFatSecretFood. If building the URL
        // throws, the error is only printed and no servings appear.
        if (foodDetail == null) {
            ratioFactor = 1;
            toolbar.setTitle("");
            Long fatSecretId = getIntent().getLongExtra("food_id", 0L);
            SearchUrlBuilder searchUrlBuilder = new SearchUrlBuilder();
            try {
                String url = searchUrlBuilder.buildFoodUrl(fatSecretId);
                presenter.getFatSecretFood(url);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Existing food: servings come from the stored food together with its saved measure.
            // With neither viewed flag set, only saved foods load here. When viewing, the button
            // reads UPDATE FOOD.
            if (isFoodViewed == false && isDietViewed == false) {
                if (isDietViewed) {
                    foodDetail = dietPlan.getFoodDetail();
                    loadServings(foodDetail.getFatsecretfood(), foodDetail.getFatsecretfood().getSelectedMeasure());
                } else if (isFromSaved) {
                    loadServings(foodDetail.getFatsecretfood(), foodDetail.getFatsecretfood().getSelectedMeasure());
                }
            } else {
                Button actionButton = findViewById(R.id.add_food);
                actionButton.setText("UPDATE FOOD");
                loadServings(foodDetail.getFatsecretfood(), foodDetail.getFatsecretfood().getSelectedMeasure());
            }
        }
        // When building a meal, the meal-type chooser and its label are hidden, because the food
        // goes into the meal rather than into a diary meal.
        isMeal = getIntent().getBooleanExtra("is_meal", false);
        if (isMeal) {
            dietTypeList.setVisibility(View.GONE);
            Button actionButton = findViewById(R.id.add_food);
            actionButton.setText("ADD FOOD INTO MEAL");
            findViewById(R.id.choose_meal_type_label).setVisibility(View.GONE);
        }
        toolbar.setNavigationOnClickListener(new DispatchingClickListener(this, 5));
        // Removes itself during the first layout change, so the listener fires once and does
        // nothing else.
        mainContent.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                mainContent.removeOnLayoutChangeListener(this);
            }
        });

        // Saving tries three paths in order. The first is a diet plan path when a day is selected
        // or a diet item is viewed. The second is a diary add when the food is new, or comes from
        // saved with no day. The third is a diary update when a diary entry is viewed. Each path
        // first copies the measure and the raw quantity text onto selectedFood. A blank quantity
        // shows a snackbar instead.
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!quantityInput.getText().toString().trim().equals("")) {
                    // Diet plan path. The food is written only when a diet_type extra exists, but
                    // the handler returns here in every case, so the diary paths below never run
                    // for it.
                    if (selectedDay != null || isDietViewed) {
                        String quantity = quantityInput.getText().toString();
                        selectedFood.setSelectedMeasure(selectedMeasure);
                        selectedFood.setInputUnit(String.valueOf(quantity));
                        // The FoodDetail gets ratioFactor and the food. setMeasure(null) leaves
                        // the measure recorded only on the food object.
                        if (foodDetail == null) {
                            foodDetail = new FoodDetail();
                            foodDetail.setRatioFactor(ratioFactor);
                            foodDetail.setMeasure(null);
                            foodDetail.setFatsecretfood(selectedFood);
                        } else {
                            foodDetail.setRatioFactor(ratioFactor);
                            foodDetail.setMeasure(null);
                            foodDetail.setFatsecretfood(selectedFood);
                        }
                        if (getIntent().getStringExtra("diet_type") != null) {
                            DietAndExercisePlan dietAndExercisePlan = new DietAndExercisePlan();
                            String selecteddate = getIntent().getStringExtra("selected_date");
                            // A specific date takes precedence over a weekday name; exactly one of
                            // the two is set on the new plan item.
                            if (selecteddate != null && !selecteddate.equals("")) {
                                dietAndExercisePlan.setSelecteddate(selecteddate);
                            } else {
                                String dayName = getIntent().getStringExtra("selected_day");
                                dietAndExercisePlan.setDayName(dayName);
                            }
                            String dietType = getIntent().getStringExtra("diet_type");
                            dietAndExercisePlan.setDietType(dietType);
                            //check if user is editing the data.
                            if (isDietViewed) {
                                // When editing, the existing plan item's diet type is rebuilt from
                                // the chosen meal: Lunch becomes lunch_diet and Snacks becomes
                                // snacs_diet. The presenter is then asked to update the item.
                                if (mealType != null && mealType.equals("Snacks")) {
                                    mealType = "Snacs";
                                }
                                if (mealType != null) {
                                    dietPlan.setDietType(mealType.toLowerCase() + "_diet");
                                }
                                dietPlan.setFoodDetail(foodDetail);
                                presenter.updateDataForDiet(dietPlan);

                            } else {
                                // New plan item: it gets the same diet-type rule and is passed to
                                // addFoodForDiet. Date or day and the original diet_type extra
                                // were set above.
                                dietAndExercisePlan.setFoodDetail(foodDetail);
                                if (mealType != null && mealType.equals("Snacks")) {
                                    mealType = "Snacs";
                                }
                                if (mealType != null) {
                                    dietAndExercisePlan.setDietType(mealType.toLowerCase() + "_diet");
                                }
                                presenter.addFoodForDiet(dietAndExercisePlan);

                            }
                        }
                        return;
                    }

                    // Diary add path. The chosen serving is wrapped as the food's only serving, so
                    // the stored food keeps just the serving its figures were based on.
                    if (foodDetail == null || (isFromSaved && selectedDay == null)) {
                        String quantity = quantityInput.getText().toString();
                        selectedFood.setSelectedMeasure(selectedMeasure);
                        selectedFood.setInputUnit(String.valueOf(quantity));
                        Servings servings = new Servings();
                        servings.setServing(selectedServing);
                        selectedFood.setServings(servings);
                        if (foodDetail == null) {
                            foodDetail = new FoodDetail();
                            foodDetail.setRatioFactor(ratioFactor);
                            // Rebuilds the tag from its date part and the current meal, so
                            // yyyy-MM-dd$Snacks becomes yyyy-MM-dd$Snacs. The date part is also
                            // stored on its own with setDate.
                            String[] date = tag.split("\\$");
                            if (mealType.equals("Snacks")) {
                                mealType = "Snacs";
                            }
                            tag = date[0] + "$" + mealType;
                            foodDetail.setTag(tag);
                            foodDetail.setMeasure(null);
                            foodDetail.setDate(date[0]);
                            foodDetail.setFatsecretfood(selectedFood);
                            //if user is creating the Meal then add each item into Meal.
                            if (isMeal) {
                                // The meal being built arrives in the meal extra. Its list is
                                // created when null, and this food is appended to it.
                                Meal meal = (Meal) getIntent().getSerializableExtra("meal");
                                List<FoodDetail> foodDetailList = meal.foodDetailList;
                                if (foodDetailList == null) {
                                    foodDetailList = new ArrayList<>();
                                }
                                foodDetailList.add(foodDetail);
                                meal.setFoodDetailList(foodDetailList);
                                // Reuses the incoming intent so that all its extras travel to
                                // CreateMealActivity. The flags clear the current task, leaving
                                // CreateMealActivity as the new root, and this screen then
                                // finishes.
                                Intent intent = getIntent();
                                intent.putExtra("meal", meal);
                                intent.setClass(getApplicationContext(), CreateMealActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                finish();
                            } else {
                                // The picker's time, or "" when none was chosen or it was cleared,
                                // is saved with the entry.
                                foodDetail.setLogged_time(loggedTime);
                                presenter.addFood(foodDetail);
                                //Analytics
                                String msg = selectedFood.getFoodName() + ":" + ratioFactor + ":" + selectedFood.getSelectedMeasure();
                                FireBaseAnalyticsHandler.logEvent("food_added", msg);
                            }
                        } else {
                            // Saved food with no selected day: the existing FoodDetail is
                            // re-tagged to the tag's date and the current meal, then passed to
                            // addFood with the logged time.
                            foodDetail.setRatioFactor(ratioFactor);
                            String[] date = tag.split("\\$");
                            if (mealType.equals("Snacks")) {
                                mealType = "Snacs";
                            }
                            tag = date[0] + "$" + mealType;
                            foodDetail.setTag(tag);
                            foodDetail.setMeasure(null);
                            foodDetail.setDate(date[0]);
                            foodDetail.setFatsecretfood(selectedFood);

                            //Analytics
                            String msg = selectedFood.getFoodName() + ":" + ratioFactor + ":" + selectedFood.getSelectedMeasure();
                            FireBaseAnalyticsHandler.logEvent("food_added", msg);
                            foodDetail.setLogged_time(loggedTime);
                            presenter.addFood(foodDetail);
                        }
                    } else if (isFoodViewed) {
                        // Diary update path. It applies the same re-tagging and also stores the
                        // current favorite flag as "true" or "false" before updateData writes the
                        // entry.
                        String quantity = quantityInput.getText().toString();
                        selectedFood.setSelectedMeasure(selectedMeasure);
                        selectedFood.setInputUnit(String.valueOf(quantity));
                        if (foodDetail != null) {
                            foodDetail.setRatioFactor(ratioFactor);
                            String[] date = tag.split("\\$");
                            if (mealType.equals("Snacks")) {
                                mealType = "Snacs";
                            }
                            tag = date[0] + "$" + mealType;
                            foodDetail.setTag(tag);
                            foodDetail.setMeasure(null);
                            foodDetail.setDate(date[0]);
                            foodDetail.setIsfavorite(String.valueOf(isFavorite));
                            foodDetail.setFatsecretfood(selectedFood);
                            //set the loggedTime
                            foodDetail.setLogged_time(loggedTime);
                            presenter.updateData(foodDetail);
                            //Analytics
                            String msg = selectedFood.getFoodName() + ":" + ratioFactor + ":" + selectedFood.getSelectedMeasure();
                            FireBaseAnalyticsHandler.logEvent("food_updated", msg);
                        }
                    }
                } else {
                    // Blank or whitespace-only quantity: nothing is saved and the user is asked
                    // for a value.
                    snackbarHelper.showSnackbar(getString(R.string.please_provide_value), getString(R.string.ok));
                }
            }
        });

        // The picker opens at the current time in 12-hour mode, because the last argument is
        // false.
        findViewById(R.id.time_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar mcurrentTime = Calendar.getInstance();
                int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                int minute = mcurrentTime.get(Calendar.MINUTE);
                TimePickerDialog mTimePicker;
                mTimePicker = new TimePickerDialog(AddFoodWithFatSeretAPIActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                        // Converts the 24-hour result to padded 12-hour text: 13:05 gives "01:05
                        // PM", 0:07 gives "12:07 AM", and 12:30 gives "12:30 PM".
                        String am_pm;
                        if (selectedHour >= 12) {
                            am_pm = " PM";
                            // The else branch handles only hour 12, because the outer test covers
                            // 12 to 23.
                            if (selectedHour >= 13 && selectedHour < 24) {
                                selectedHour -= 12;
                            } else {
                                selectedHour = 12;
                            }
                        } else {
                            am_pm = " AM";
                            if (selectedHour == 0) {
                                selectedHour = 12;
                            }
                        }
                        // Each prefix is "0" for a single-digit value, so 9 becomes "09" while 11
                        // stays "11".
                        String hour = (selectedHour < 10) ? "0" : "";
                        String minute = selectedMinute < 10 ? "0" : "";
                        loggedTime = String.valueOf(hour + selectedHour) + ":" + minute + selectedMinute + am_pm;
                        timeText.setText(loggedTime);
                        findViewById(R.id.clear_time).setVisibility(View.VISIBLE);
                    }
                }, hour, minute, false);
                mTimePicker.show();
            }
        });
        // Every text change recomputes the display, including changes made in code by the spinner
        // listener and the delayed restore in loadServings.
        quantityInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text and a lone "." are skipped because they cannot be parsed. Any other
                // unparsable text is printed and ignored, so the last figures stay on screen.
                if (!quantityInput.getText().toString().trim().equals("") && !quantityInput.getText().toString().trim().equals(".")) try {
                    // The parsed value is the quantity in the selected serving's own units, for
                    // example cups or ounces, despite the name grams.
                    float grams = Float.parseFloat(NumberUtils.normalizeNumber(quantityInput.getText().
                            toString()));
                    updateNutritionDisplay(selectedFood, selectedServing, grams);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

            }
        });

        // Choosing a measure sets selectedMeasure and selectedServing and puts the serving's unit
        // count in the quantity field, such as "100" for g or "1" for Ounce. That text change
        // fires the watcher, which redraws the display. A label with no map entry leaves the
        // quantity untouched.
        measureSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedMeasure = servingLabels.get(position);
                selectedServing = servingMap.get(selectedMeasure);
                if (selectedServing != null) {
                    // The unit count is reformatted with "#.##", so "0.500" shows as 0.5 and
                    // "100.000" as 100.
                    quantityInput.setText(String.valueOf(decimalFormat.format(Float.parseFloat(selectedServing.getNumberOfUnits()))));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

        });
        findViewById(R.id.report_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reporting needs a loaded food that has an id; otherwise the tap is ignored.
                if (selectedFood == null || selectedFood.getFoodId() == null)
                    return;
                ReportFoodDialog reportFoodDialog = new ReportFoodDialog();
                reportFoodDialog.showReportDialog(AddFoodWithFatSeretAPIActivity.this, selectedFood.getFoodId(), selectedMeasure);
            }
        });
        // The add area is hidden for diet plan views. The is_diet_viewed check below runs
        // afterwards, so editing a diet item shows the area again.
        if (getIntent().getBooleanExtra("is_from_diet_plan", false)) {
            findViewById(R.id.add_food_layout).setVisibility(View.GONE);
        }
        //check if user has clicked on item to edit the value.
        if (getIntent().getBooleanExtra("is_diet_viewed", false)) {
            Button actionButton = findViewById(R.id.add_food);
            actionButton.setText("UPDATE FOOD");
            findViewById(R.id.add_food_layout).setVisibility(View.VISIBLE);
        }
        findViewById(R.id.edit_nutrient_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedFood == null) {
                    return;
                }
                // Reuses the current intent so its extras are kept, then adds the chosen serving,
                // measure, quantity text and food name for EditFatSecretFoodActivity.
                Intent intent = getIntent();
                intent.setClass(getApplicationContext(), EditFatSecretFoodActivity.class);
                intent.putExtra("food_obj", selectedServing);
                intent.putExtra("measure", selectedMeasure);
                intent.putExtra("quantity", quantityInput.getText().toString());
                intent.putExtra("food_name", selectedFood.getFoodName());
                intent.putExtra("type_of_recipe", "Food");
                startActivity(intent);
            }
        });

        // Nutrient editing is offered only for a food being added on its own, not inside a meal
        // and not for an entry being viewed.
        if (isMeal || isFoodViewed || isDietViewed) {
            findViewById(R.id.edit_nutrient_info).setVisibility(View.GONE);
        }
        findViewById(R.id.unlock_good_bad_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens BuyNowPageNonIndianActivity.
                Intent intent = new Intent(getApplicationContext(), BuyNowPageNonIndianActivity.class);
                startActivity(intent);
            }
        });
        // Hidden here unconditionally, after all other setup.
        findViewById(R.id.unlock_smart_rating_layout).setVisibility(View.GONE);
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.Companion.wrap(newBase));
    }

    /**
     * Fills servingLabels and servingMap from a food, then shows them in the spinner and picks a
     * measure. Parsing runs on an io thread and the spinner is updated on the main thread. Both
     * collections are replaced with new empty ones first, so a repeat call starts fresh.
     * selectedMeasure is the label to restore; "" picks the first label.
     */
    public final void loadServings(final Food food, final String selectedMeasure) {
            selectedFood = food;
            servingLabels = new ArrayList<>();
            servingMap = new HashMap<>();
            rx.Observable.fromCallable(new Callable<List<String>>() {
                @Override
                public List<String> call() throws Exception {
                    // Round-trips the servings through JSON so the same data can be tried first as
                    // a list and then, if that throws, as a single object.
                    String servingJson = new Gson().toJson(food.getServings().getServing());
                    try {

                        Type listType = new ServingItemListToken().getType();

                        List<ServingItem> servings = new Gson().fromJson(servingJson, listType);
                        if (servings != null) {
                            for (int i = 0; i < servings.size(); i++) {
                                // Descriptions "100 g" and "100 ml" become the short labels "g"
                                // and "ml", and every other description is used as is. A repeated
                                // description adds two labels, but the map keeps only the later
                                // serving.
                                if (servings.get(i).getServingDescription().equals("100 g")) {
                                    servingLabels.add("g");
                                    servingMap.put("g", servings.get(i));
                                } else if (servings.get(i).getServingDescription().equals("100 ml")) {
                                    servingLabels.add("ml");
                                    servingMap.put("ml", servings.get(i));
                                } else {
                                    servingLabels.add(servings.get(i).getServingDescription());
                                    servingMap.put(servings.get(i).getServingDescription(), servings.get(i));
                                }
                            }
                        }
                    } catch (JsonSyntaxException e) {
                        // a food with a single serving comes as an object instead of a list
                        e.printStackTrace();
                        ErrorReporter.reportNonFatal(e);
                        // Single serving: its own description becomes the first label.
                        ServingItem servings = new Gson().fromJson(servingJson, ServingItem.class);
                        servingLabels.add(servings.getServingDescription());
                        servingMap.put(servings.getServingDescription(), servings);
                        // A gram or millilitre metric unit adds two derived servings after the
                        // original: one per 100 units and one per ounce. Any other unit leaves
                        // only the original serving.
                        String metricServingUnit = servings.getMetricServingUnit();
                        if (metricServingUnit != null && metricServingUnit.equals("g")) {
                            // Each nutrient is scaled per 100 units as value / metric amount ×
                            // 100. For example, 120 kcal in a 30 g serving gives 400 kcal for "g".
                            // Nutrients not copied here, such as the vitamins, trans fat and added
                            // sugars, stay unset.
                            Float gram = Float.parseFloat(servings.getMetricServingAmount());
                            ServingItem servingItem = new ServingItem();
                            servingItem.setServingId(servings.getServingId());
                            if (servings.getFiber() != null) {
                                servingItem.setFiber(String.valueOf(Float.parseFloat(servings.getFiber()) / gram * 100));
                            }
                            if (servings.getCalcium() != null) {
                                servingItem.setCalcium(String.valueOf(Float.parseFloat(servings.getCalcium()) / gram * 100));
                            }
                            if (servings.getPotassium() != null) {
                                servingItem.setPotassium(String.valueOf(Float.parseFloat(servings.getPotassium()) / gram * 100));
                            }
                            servingItem.setMeasurementDescription("g");
                            if (servings.getCalories() != null) {
                                servingItem.setCalories(String.valueOf(Float.parseFloat(servings.getCalories()) / gram * 100));
                            }
                            if (servings.getSaturatedFat() != null) {
                                servingItem.setSaturatedFat(String.valueOf(Float.parseFloat(servings.getSaturatedFat()) / gram * 100));
                            }
                            if (servings.getCarbohydrate() != null) {
                                servingItem.setCarbohydrate(String.valueOf(Float.parseFloat(servings.getCarbohydrate()) / gram * 100));
                            }
                            if (servings.getSodium() != null) {
                                servingItem.setSodium(String.valueOf(Float.parseFloat(servings.getSodium()) / gram * 100));
                            }
                            if (servings.getMonounsaturatedFat() != null) {
                                servingItem.setMonounsaturatedFat(String.valueOf(Float.parseFloat(servings.getMonounsaturatedFat()) / gram * 100));
                            }
                            if (servings.getProtein() != null) {
                                servingItem.setProtein(String.valueOf(Float.parseFloat(servings.getProtein()) / gram * 100));
                            }
                            if (servings.getFat() != null) {
                                servingItem.setFat(String.valueOf(Float.parseFloat(servings.getFat()) / gram * 100));
                            }
                            if (servings.getIron() != null) {
                                servingItem.setIron(String.valueOf(Float.parseFloat(servings.getIron()) / gram * 100));
                            }
                            if (servings.getSugar() != null) {
                                servingItem.setSugar(String.valueOf(Float.parseFloat(servings.getSugar()) / gram * 100));
                            }
                            if (servings.getCholesterol() != null) {
                                servingItem.setCholesterol(String.valueOf(Float.parseFloat(servings.getCholesterol()) / gram * 100));
                            }
                            servingItem.setServingDescription("g");
                            // A unit count of 100 makes ratioFactor equal the entered amount
                            // divided by 100, so typing 50 halves the per-100 figures.
                            servingItem.setNumberOfUnits("100");
                            servingMap.put("g", servingItem);
                            servingLabels.add("g");
                            //adding ounce conversion
                            ServingItem servingItemOunce = convertToOunce(servings);
                            servingMap.put("Ounce", servingItemOunce);
                            servingLabels.add("Ounce");
                        } else if (metricServingUnit != null && metricServingUnit.equals("ml")) {
                            // Same derivation for millilitres, labelled "ml", followed by the same
                            // ounce serving.
                            Float gram = Float.parseFloat(servings.getMetricServingAmount());
                            ServingItem servingItem = new ServingItem();
                            servingItem.setServingId(servings.getServingId());
                            if (servings.getFiber() != null) {
                                servingItem.setFiber(String.valueOf(Float.parseFloat(servings.getFiber()) / gram * 100));
                            }
                            if (servings.getCalcium() != null) {
                                servingItem.setCalcium(String.valueOf(Float.parseFloat(servings.getCalcium()) / gram * 100));
                            }
                            if (servings.getPotassium() != null) {
                                servingItem.setPotassium(String.valueOf(Float.parseFloat(servings.getPotassium()) / gram * 100));
                            }
                            servingItem.setMeasurementDescription("ml");
                            if (servings.getCalories() != null) {
                                servingItem.setCalories(String.valueOf(Float.parseFloat(servings.getCalories()) / gram * 100));
                            }
                            if (servings.getSaturatedFat() != null) {
                                servingItem.setSaturatedFat(String.valueOf(Float.parseFloat(servings.getSaturatedFat()) / gram * 100));
                            }
                            if (servings.getCarbohydrate() != null) {
                                servingItem.setCarbohydrate(String.valueOf(Float.parseFloat(servings.getCarbohydrate()) / gram * 100));
                            }
                            if (servings.getSodium() != null) {
                                servingItem.setSodium(String.valueOf(Float.parseFloat(servings.getSodium()) / gram * 100));
                            }
                            if (servings.getMonounsaturatedFat() != null) {
                                servingItem.setMonounsaturatedFat(String.valueOf(Float.parseFloat(servings.getMonounsaturatedFat()) / gram * 100));
                            }
                            if (servings.getProtein() != null) {
                                servingItem.setProtein(String.valueOf(Float.parseFloat(servings.getProtein()) / gram * 100));
                            }
                            if (servings.getFat() != null) {
                                servingItem.setFat(String.valueOf(Float.parseFloat(servings.getFat()) / gram * 100));
                            }
                            if (servings.getIron() != null) {
                                servingItem.setIron(String.valueOf(Float.parseFloat(servings.getIron()) / gram * 100));
                            }
                            if (servings.getSugar() != null) {
                                servingItem.setSugar(String.valueOf(Float.parseFloat(servings.getSugar()) / gram * 100));
                            }
                            if (servings.getCholesterol() != null) {
                                servingItem.setCholesterol(String.valueOf(Float.parseFloat(servings.getCholesterol()) / gram * 100));
                            }
                            servingItem.setServingDescription("ml");
                            servingItem.setNumberOfUnits("100");
                            servingMap.put("ml", servingItem);
                            servingLabels.add("ml");
                            ServingItem servingItemOunce = convertToOunce(servings);
                            servingMap.put("Ounce", servingItemOunce);
                            servingLabels.add("Ounce");
                        }
                    }
                    // Returns the same list object the field holds; onNext assigns it back on the
                    // main thread before building the adapter.
                    return servingLabels;
                }
            }).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.Subscriber<List<String>>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable throwable) {
                    ErrorReporter.reportNonFatal(throwable);
                }

                @Override
                public void onNext(List<String> servingLabels2) {
                    servingLabels = servingLabels2;
                    ArrayAdapter<String> adapter = new ArrayAdapter<>(AddFoodWithFatSeretAPIActivity.this, R.layout.dropdown_layout, servingLabels);
                    measureSpinner.setAdapter(adapter);
                    // A stored measure is restored only when the food is not from the saved list.
                    // Saved foods and newly fetched foods go to the else branch and start on the
                    // first label.
                    if (!selectedMeasure.equals("") && !isFromSaved) {
                        AddFoodWithFatSeretAPIActivity.this.selectedMeasure = selectedMeasure;
                        int position = servingLabels.indexOf(AddFoodWithFatSeretAPIActivity.this.selectedMeasure);
                        measureSpinner.setSelection(position);
                        selectedServing = servingMap.get(AddFoodWithFatSeretAPIActivity.this.selectedMeasure);
                        // The spinner's selection listener fills the quantity from the serving's
                        // unit count; the stored quantity replaces it when the button appears.
                        if (selectedServing != null && selectedServing.getNumberOfUnits() != null) {
                            // Keeps the restored serving's unit count in numberOfUnits.
                            numberOfUnits = selectedServing.getNumberOfUnits();
                        }
                        //hold on for sometime
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (food.getInputUnit() != null && !food.getInputUnit().trim().isEmpty()) {
                                    quantityInput.setText(food.getInputUnit());
                                }
                                Button button = findViewById(R.id.add_food);
                                button.setVisibility(View.VISIBLE);
                            }
                        }, 1500);
                    } else {
                        // Default is the label at DEFAULT_INDEX. Setting the quantity text fires
                        // the watcher, which draws the nutrients and shows the add button.
                        AddFoodWithFatSeretAPIActivity.this.selectedMeasure = servingLabels.get(DEFAULT_INDEX);
                        selectedServing = servingMap.get(AddFoodWithFatSeretAPIActivity.this.selectedMeasure);
                        if (selectedServing != null) {
                            numberOfUnits = selectedServing.getNumberOfUnits();
                            quantityInput.setText(String.valueOf(decimalFormat.format(Float.parseFloat(numberOfUnits))));
                        }

                    }
                }
            });
    }

    // One ounce is taken as 28.34 of the metric unit.
    public final ServingItem convertToOunce(ServingItem servingItem) {
        // Each nutrient becomes value / metric amount × 28.34, so 10 g protein in a 50 g serving
        // gives 5.668 g per ounce. Null nutrients stay unset, and the unit count "1" makes
        // ratioFactor equal the number of ounces entered.
        Float gram = Float.parseFloat(servingItem.getMetricServingAmount());
        ServingItem servingItemOunce = new ServingItem();
        servingItemOunce.setServingId(servingItem.getServingId());
        if (servingItem.getFiber() != null) {
            servingItemOunce.setFiber(String.valueOf(Float.parseFloat(servingItem.getFiber()) / gram * 28.34));
        }
        if (servingItem.getCalcium() != null) {
            servingItemOunce.setCalcium(String.valueOf(Float.parseFloat(servingItem.getCalcium()) / gram * 28.34));
        }
        if (servingItem.getPotassium() != null) {
            servingItemOunce.setPotassium(String.valueOf(Float.parseFloat(servingItem.getPotassium()) / gram * 28.34));
        }
        servingItemOunce.setMeasurementDescription("Ounce");
        if (servingItem.getCalories() != null) {
            servingItemOunce.setCalories(String.valueOf(Float.parseFloat(servingItem.getCalories()) / gram * 28.34));
        }
        if (servingItem.getSaturatedFat() != null) {
            servingItemOunce.setSaturatedFat(String.valueOf(Float.parseFloat(servingItem.getSaturatedFat()) / gram * 28.34));
        }
        if (servingItem.getCarbohydrate() != null) {
            servingItemOunce.setCarbohydrate(String.valueOf(Float.parseFloat(servingItem.getCarbohydrate()) / gram * 28.34));
        }
        if (servingItem.getSodium() != null) {
            servingItemOunce.setSodium(String.valueOf(Float.parseFloat(servingItem.getSodium()) / gram * 28.34));
        }
        if (servingItem.getMonounsaturatedFat() != null) {
            servingItemOunce.setMonounsaturatedFat(String.valueOf(Float.parseFloat(servingItem.getMonounsaturatedFat()) / gram * 28.34));
        }
        if (servingItem.getProtein() != null) {
            servingItemOunce.setProtein(String.valueOf(Float.parseFloat(servingItem.getProtein()) / gram * 28.34));
        }
        if (servingItem.getFat() != null) {
            servingItemOunce.setFat(String.valueOf(Float.parseFloat(servingItem.getFat()) / gram * 28.34));
        }
        if (servingItem.getIron() != null) {
            servingItemOunce.setIron(String.valueOf(Float.parseFloat(servingItem.getIron()) / gram * 28.34));
        }
        if (servingItem.getSugar() != null) {
            servingItemOunce.setSugar(String.valueOf(Float.parseFloat(servingItem.getSugar()) / gram * 28.34));
        }
        if (servingItem.getCholesterol() != null) {
            servingItemOunce.setCholesterol(String.valueOf(Float.parseFloat(servingItem.getCholesterol()) / gram * 28.34));
        }
        servingItemOunce.setServingDescription("Ounce");
        servingItemOunce.setNumberOfUnits("1");
        return servingItemOunce;
    }

    /**
     * Redraws everything derived from the chosen serving and quantity. The serving argument
     * decides whether anything runs and what the measure row shows. All figures come from the
     * field selectedServing, which the spinner listener keeps equal to it. A NumberFormatException
     * stops the rest of the redraw and leaves the views already set as they are.
     */
    public final void updateNutritionDisplay(Food fatsecretFood, ServingItem serving, float grams) {
        LinkedHashMap<String, NutrientEntry> nutrientMap = new LinkedHashMap<>();
        if (serving != null) {
            try {
                // Servings measured in "g" hide the measure row. Other servings show their
                // description plus metric amount, for example "1 cup, 240ml", or hide the row when
                // no metric amount exists.
                if (!serving.getMeasurementDescription().equals("g")) {
                    servingLayout.setVisibility(View.VISIBLE);
                    String measure = serving.getServingDescription() + ", ";
                    if (serving.getMetricServingAmount() != null) {
                        // With the Oz preference, a non-fluid serving shows its metric amount
                        // divided by 28.34, so 56.68 shows as "2 Oz". Descriptions containing "fl"
                        // keep the metric text.
                        if (Prefs.getServingUnit(getApplicationContext()).equals("Oz")) {
                            if (serving.getMeasurementDescription().contains("fl")) {
                                measure = measure + decimalFormat.format(Float.parseFloat(serving.getMetricServingAmount())) + serving.getMetricServingUnit();
                                measureText.setText(measure);
                            } else {
                                String ounces = decimalFormat.format((Double.parseDouble(serving.getMetricServingAmount()) / 28.34));
                                measure = ounces;
                                servingLayout.setVisibility(View.VISIBLE);
                                measureText.setText(measure + " " + "Oz");
                            }

                        } else {
                            measure = measure + decimalFormat.format(Float.parseFloat(serving.getMetricServingAmount())) + serving.getMetricServingUnit();
                            measureText.setText(measure);
                        }
                    } else {
                        servingLayout.setVisibility(View.GONE);
                    }
                    unitText.setText("");
                } else {
                    servingLayout.setVisibility(View.GONE);
                }

                addButton.setVisibility(View.VISIBLE);
                if (selectedServing != null) {
                    // A "g" serving of 100 units with 150 entered gives 1.5, and a "1 cup" serving
                    // with 2 entered gives 2. Every scaled figure below multiplies by this value.
                    ratioFactor = grams / Float.parseFloat(selectedServing.getNumberOfUnits());
                    toolbar.setTitle("");
                    // The background task gets its own final reference to the serving, so
                    // reassigning the field while it runs does not change the labels it computes.
                    final ServingItem tagServing = selectedServing;
                    rx.Observable.fromCallable(new Callable<List>() {
                        @Override
                        public List call() throws Exception {
                            ServingItem selectedServing = tagServing;
                            List<CautionItem> nutrientNamesList = new ArrayList<>();
                            try {
                                // Calories from 250 to 400 inclusive get no calorie label.
                                if (Float.parseFloat(selectedServing.getCalories()) < 250) {
                                    nutrientNamesList.add(new CautionItem("Low Calorie", false));
                                }
                                if (Float.parseFloat(selectedServing.getCalories()) > 400) {
                                    nutrientNamesList.add(new CautionItem("High Calorie", true));

                                }
                                if (selectedServing.getFiber() != null && Double.parseDouble(selectedServing.getFiber()) > 5) {
                                    nutrientNamesList.add(new CautionItem("High Fiber", false));
                                }
                                if ((selectedServing.getProtein() != null) && Double.parseDouble(selectedServing.getProtein()) > 5) {
                                    nutrientNamesList.add(new CautionItem("High Protein", false));
                                }
                                if ((selectedServing.getCalcium() != null) && Double.parseDouble(selectedServing.getCalcium()) > 10) {
                                    nutrientNamesList.add(new CautionItem("High Calcium", false));
                                }
                                if (selectedServing.getCholesterol() != null) {
                                    double cholestrol = Double.parseDouble(selectedServing.getCholesterol());
                                    // Cholesterol from 20 to 30 inclusive gets no label.
                                    if (cholestrol < 20) {
                                        nutrientNamesList.add(new CautionItem("Low Cholesterol", false));
                                    } else if (cholestrol > 30) {
                                        nutrientNamesList.add(new CautionItem("High Cholesterol", true));
                                    }
                                }
                                if (selectedServing.getSugar() != null) {
                                    double sugar = Double.parseDouble(selectedServing.getSugar());
                                    // Sugar of 5 or more is high, below 2 is very low, and
                                    // anything from 2 up to 5 is low, so a present sugar value
                                    // always adds exactly one label.
                                    if (sugar >= 5) {
                                        nutrientNamesList.add(new CautionItem("High Sugar", true));
                                    } else if (sugar < 2) {
                                        nutrientNamesList.add(new CautionItem("Very Low Sugar", false));
                                    } else {
                                        nutrientNamesList.add(new CautionItem("Low Sugar", false));
                                    }
                                }
                                if (selectedServing.getSodium() != null) {
                                    double sodium = Double.parseDouble(selectedServing.getSodium());
                                    // Sodium from 400 up to 500 gets no label.
                                    if (sodium >= 500) {
                                        nutrientNamesList.add(new CautionItem("High Sodium", true));
                                    } else if (sodium < 400) {
                                        nutrientNamesList.add(new CautionItem("Low Sodium", false));
                                    }
                                }
                                if (selectedServing.getSaturatedFat() != null) {
                                    double saturatedFat = Double.parseDouble(selectedServing.getSaturatedFat());
                                    if (saturatedFat >= 5) {
                                        nutrientNamesList.add(new CautionItem("High Saturated Fat", true));
                                    }
                                }
                                if (selectedServing.getVitaminA() != null) {
                                    double vitaminA = Double.parseDouble(selectedServing.getVitaminA());
                                    if (vitaminA >= 50) {
                                        nutrientNamesList.add(new CautionItem("Vitamin-A Rich", false));
                                    }
                                }
                                if (selectedServing.getVitaminC() != null) {
                                    double vitaminC = Double.parseDouble(selectedServing.getVitaminC());
                                    if (vitaminC > 10) {
                                        nutrientNamesList.add(new CautionItem("Vitamin-C Rich", false));
                                    }
                                }
                                if (selectedServing.getIron() != null) {
                                    double iron = Double.parseDouble(selectedServing.getIron());
                                    if (iron > 10) {
                                        nutrientNamesList.add(new CautionItem("Iron Rich", false));
                                    }
                                }
                                if (selectedServing.getMonounsaturatedFat() != null) {
                                    double monunsaturatedfat = Double.parseDouble(selectedServing.getMonounsaturatedFat());
                                    double saturatedfat = 0;
                                    if (selectedServing.getSaturatedFat() != null) {
                                        saturatedfat = Double.parseDouble(selectedServing.getSaturatedFat());
                                    }
                                    // Monounsaturated fat above 0.2 counts as a good source only
                                    // while saturated fat is below 5. A missing saturated value is
                                    // treated as 0.
                                    if (monunsaturatedfat > .2 && saturatedfat < 5) {
                                        nutrientNamesList.add(new CautionItem("Good Fat Source", false));
                                    }
                                }
                                // Calories are truncated to int. calories / 4 and calories / 3 are
                                // integer divisions, while calories / 1.7 is floating point.
                                int calories = (int) Float.parseFloat(selectedServing.getCalories());
                                if (selectedServing.getCarbohydrate() != null) {
                                    float carbs = Float.parseFloat(selectedServing.getCarbohydrate()) * 4;
                                    // With 200 kcal the limit is 50, so 10 g carbs (40 kcal) is
                                    // Low Carb. High Carb needs more than 200 / 1.7 ≈ 117.6 kcal,
                                    // which is above 29.4 g.
                                    if (carbs < calories / 4) {
                                        nutrientNamesList.add(new CautionItem("Low Carb", false));
                                    }
                                    if (calories > 100 && carbs > calories / 1.7) {
                                        nutrientNamesList.add(new CautionItem("High Carb", true));
                                    }
                                }
                                if (selectedServing.getProtein() != null) {
                                    float calorieProtein = Float.parseFloat(selectedServing.getProtein()) * 4;
                                    // Protein worth more than a third of the calories earns High
                                    // Protein only when the earlier over-5 g test did not, so the
                                    // label is never added twice. For example, 4 g (16 kcal)
                                    // against 40 kcal passes because 16 > 13.
                                    if (calorieProtein > calories / 3 && !(Double.parseDouble(selectedServing.getProtein()) > 5)) {
                                        nutrientNamesList.add(new CautionItem("High Protein", false));
                                    }
                                }

                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                            return nutrientNamesList;
                        }
                    }).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Action1<List>() {
                        @Override
                        public void call(List list) {
                            List<CautionItem> nutrientNamesList = list;
                            // An empty label list hides the whole rating section instead of
                            // showing an empty grid.
                            if (nutrientNamesList.size() > 0) {
                                findViewById(R.id.smart_food_rating_list_layout).setVisibility(View.VISIBLE);
                                SmartRatingAdapter smartAdapter = new SmartRatingAdapter(AddFoodWithFatSeretAPIActivity.this, nutrientNamesList);
                                smartRatingList.setAdapter(smartAdapter);
                            } else {
                                //hide smart rating layout
                                findViewById(R.id.smart_food_rating_list_layout).setVisibility(View.GONE);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            ErrorReporter.reportNonFatal(throwable);
                        }
                    });

                }

                if (isFromSaved) {
                    // Capitalizes the first character and lower-cases the rest, so "CHEDDAR
                    // cheese" becomes "Cheddar cheese".
                    toolbar.setTitle(fatsecretFood.getFoodName().substring(0, 1).toUpperCase() + selectedFood.getFoodName().substring(1).toLowerCase());
                } else {
                    toolbar.setTitle(fatsecretFood.getFoodName().substring(0, 1).toUpperCase() + selectedFood.getFoodName().substring(1).toLowerCase());
                }
                if (grams != 0) {
                    calories = selectedServing.getCalories() != null ? Float.parseFloat(selectedServing.getCalories()) : 0;
                } else {
                    calories = selectedServing.getCalories() != null ? Float.parseFloat(selectedServing.getCalories()) : 0;
                }
                // The result is truncated toward zero: 200 × 1.5 shows 300, and 133 × 0.5 = 66.5
                // shows 66.
                calorieAmount.setText(String.valueOf((int) (calories * ratioFactor)) + " " + getString(R.string.calories));
                if (selectedServing.getFat() != null) {
                    fatValue = Float.parseFloat(selectedServing.getFat()) * ratioFactor;
                    totalFatText.setText(String.valueOf(decimalFormat.format(fatValue) + " " + getString(R.string.grams)));
                }

                // LinkedHashMap keeps insertion order, so the nutrient list shows entries in the
                // order they are put here. A missing value appears as 0 rather than being left
                // out.
                if (selectedServing.getCalories() != null) {
                    NutrientEntry nutrientEntry = new NutrientEntry();
                    nutrientEntry.setNutrientName("Calories");
                    nutrientEntry.setNutrientValue(Float.parseFloat(selectedServing.getCalories()) * ratioFactor);
                    nutrientMap.put("Calories", nutrientEntry);
                } else {
                    NutrientEntry nutrientEntry = new NutrientEntry();
                    nutrientEntry.setNutrientName("Calories");
                    nutrientEntry.setNutrientValue(0);
                    nutrientMap.put("Calories", nutrientEntry);
                }
                if (selectedServing.getProtein() != null) {
                    NutrientEntry nutrientEntry = new NutrientEntry();
                    nutrientEntry.setNutrientName("Protein");
                    nutrientEntry.setNutrientValue(Float.parseFloat(selectedServing.getProtein()) * ratioFactor);
                    nutrientMap.put("Protein", nutrientEntry);
                } else {
                    NutrientEntry nutrientEntry = new NutrientEntry();
                    nutrientEntry.setNutrientName("Protein");
                    nutrientEntry.setNutrientValue(0);
                    nutrientMap.put("Protein", nutrientEntry);
                }
                if (selectedServing.getCarbohydrate() != null) {
                    NutrientEntry nutrientEntry = new NutrientEntry();
                    nutrientEntry.setNutrientName("Total Carbs");
                    nutrientEntry.setNutrientValue(Float.parseFloat(selectedServing.getCarbohydrate()) * ratioFactor);
                    nutrientMap.put("Total Carbs", nutrientEntry);
                } else {
                    NutrientEntry nutrientEntry = new NutrientEntry();
                    nutrientEntry.setNutrientName("Total Carbs");
                    nutrientEntry.setNutrientValue(0);
                    nutrientMap.put("Total Carbs", nutrientEntry);
                }
                if (selectedServing.getFiber() != null) {
                    NutrientEntry nutrientEntry = new NutrientEntry();
                    nutrientEntry.setNutrientName("Fiber");
                    nutrientEntry.setNutrientValue(Float.parseFloat(selectedServing.getFiber()) * ratioFactor);
                    nutrientMap.put("Fiber", nutrientEntry);
                } else {
                    NutrientEntry nutrientEntry = new NutrientEntry();
                    nutrientEntry.setNutrientName("Fiber");
                    nutrientEntry.setNutrientValue(0);
                    nutrientMap.put("Fiber", nutrientEntry);
                }

                if (selectedServing.getSugar() != null) {
                    NutrientEntry nutrientEntry = new NutrientEntry();
                    nutrientEntry.setNutrientName("Sugar");
                    nutrientEntry.setNutrientValue(Float.parseFloat(selectedServing.getSugar()) * ratioFactor);
                    nutrientMap.put("Sugar", nutrientEntry);
                } else {
                    NutrientEntry nutrientEntry = new NutrientEntry();
                    nutrientEntry.setNutrientName("Sugar");
                    nutrientEntry.setNutrientValue(0);
                    nutrientMap.put("Sugar", nutrientEntry);
                }
                if (selectedServing.getAdded_sugars() != null) {
                    NutrientEntry nutrientEntry = new NutrientEntry();
                    nutrientEntry.setNutrientName("Added Sugars");
                    nutrientEntry.setNutrientValue(Float.parseFloat(selectedServing.getAdded_sugars()) * ratioFactor);
                    nutrientMap.put("Added Sugars", nutrientEntry);
                } else {
                    NutrientEntry nutrientEntry = new NutrientEntry();
                    nutrientEntry.setNutrientName("Added Sugars");
                    nutrientEntry.setNutrientValue(0);
                    nutrientMap.put("Added Sugars", nutrientEntry);
                }
                if (selectedServing.getFat() != null) {
                    NutrientEntry nutrientEntry = new NutrientEntry();
                    nutrientEntry.setNutrientName("Total Fat");
                    nutrientEntry.setNutrientValue(Float.parseFloat(selectedServing.getFat()) * ratioFactor);
                    nutrientMap.put("Total Fat", nutrientEntry);
                } else {
                    NutrientEntry nutrientEntry = new NutrientEntry();
                    nutrientEntry.setNutrientName("Total Fat");
                    nutrientEntry.setNutrientValue(0);
                    nutrientMap.put("Total Fat", nutrientEntry);
                }
                if (selectedServing.getSaturatedFat() != null) {
                    NutrientEntry nutrientEntry = new NutrientEntry();
                    nutrientEntry.setNutrientName("Saturated Fat");
                    nutrientEntry.setNutrientValue(Float.parseFloat(selectedServing.getSaturatedFat()) * ratioFactor);
                    nutrientMap.put("Saturated Fat", nutrientEntry);
                } else {
                    NutrientEntry nutrientEntry = new NutrientEntry();
                    nutrientEntry.setNutrientName("Saturated Fat");
                    nutrientEntry.setNutrientValue(0);
                    nutrientMap.put("Saturated Fat", nutrientEntry);
                }
                if (selectedServing.getTrans_fat() != null) {
                    NutrientEntry nutrientEntry = new NutrientEntry();
                    nutrientEntry.setNutrientName("Trans Fat");
                    nutrientEntry.setNutrientValue(Float.parseFloat(selectedServing.getTrans_fat()) * ratioFactor);
                    nutrientMap.put("Trans Fat", nutrientEntry);
                } else {
                    NutrientEntry nutrientEntry = new NutrientEntry();
                    nutrientEntry.setNutrientName("Trans Fat");
                    nutrientEntry.setNutrientValue(0);
                    nutrientMap.put("Trans Fat", nutrientEntry);
                }
                if (selectedServing.getPolyunsaturatedFat() != null) {
                    NutrientEntry nutrientEntry = new NutrientEntry();
                    nutrientEntry.setNutrientName("Polyunsaturated Fat");
                    nutrientEntry.setNutrientValue(Float.parseFloat(selectedServing.getPolyunsaturatedFat()) * ratioFactor);
                    nutrientMap.put("Polyunsaturated Fat", nutrientEntry);
                } else {
                    NutrientEntry nutrientEntry = new NutrientEntry();
                    nutrientEntry.setNutrientName("Polyunsaturated Fat");
                    nutrientEntry.setNutrientValue(0);
                    nutrientMap.put("Polyunsaturated Fat", nutrientEntry);
                }
                if (selectedServing.getMonounsaturatedFat() != null) {
                    NutrientEntry nutrientEntry = new NutrientEntry();
                    nutrientEntry.setNutrientName("Monounsaturated Fat");
                    nutrientEntry.setNutrientValue(Float.parseFloat(selectedServing.getMonounsaturatedFat()) * ratioFactor);
                    nutrientMap.put("Monounsaturated Fat", nutrientEntry);
                } else {
                    NutrientEntry nutrientEntry = new NutrientEntry();
                    nutrientEntry.setNutrientName("Monounsaturated Fat");
                    nutrientEntry.setNutrientValue(0);
                    nutrientMap.put("Monounsaturated Fat", nutrientEntry);
                }
                // Protein is shown only when present. Otherwise proteinValue keeps its earlier
                // value, initially 0, and the macro chart uses that.
                if (selectedServing.getProtein() != null) {
                    proteinText.setVisibility(View.VISIBLE);
                    proteinValue = Float.parseFloat(selectedServing.getProtein()) * ratioFactor;
                    proteinText.setText(String.valueOf(decimalFormat.format(proteinValue) + " " + getString(R.string.grams)));
                }
                if (selectedServing.getCholesterol() != null) {
                    NutrientEntry nutrientEntry = new NutrientEntry();
                    nutrientEntry.setNutrientName("Cholesterol");
                    nutrientEntry.setNutrientValue(Float.parseFloat(selectedServing.getCholesterol()) * ratioFactor);
                    nutrientMap.put("Cholesterol", nutrientEntry);
                } else {
                    NutrientEntry nutrientEntry = new NutrientEntry();
                    nutrientEntry.setNutrientName("Cholesterol");
                    nutrientEntry.setNutrientValue(0);
                    nutrientMap.put("Cholesterol", nutrientEntry);
                }

                if (selectedServing.getSodium() != null) {
                    NutrientEntry nutrientEntry = new NutrientEntry();
                    nutrientEntry.setNutrientName("Sodium");
                    nutrientEntry.setNutrientValue(Float.parseFloat(selectedServing.getSodium()) * ratioFactor);
                    nutrientMap.put("Sodium", nutrientEntry);
                } else {
                    NutrientEntry nutrientEntry = new NutrientEntry();
                    nutrientEntry.setNutrientName("Sodium");
                    nutrientEntry.setNutrientValue(0);
                    nutrientMap.put("Sodium", nutrientEntry);
                }
                if (selectedServing.getCalcium() != null) {
                    NutrientEntry nutrientEntry = new NutrientEntry();
                    nutrientEntry.setNutrientName("Calcium");
                    nutrientEntry.setNutrientValue(Float.parseFloat(selectedServing.getCalcium()) * ratioFactor);
                    nutrientMap.put("Calcium", nutrientEntry);
                } else {
                    NutrientEntry nutrientEntry = new NutrientEntry();
                    nutrientEntry.setNutrientName("Calcium");
                    nutrientEntry.setNutrientValue(0);
                    nutrientMap.put("Calcium", nutrientEntry);
                }
                if (selectedServing.getIron() != null) {
                    NutrientEntry nutrientEntry = new NutrientEntry();
                    nutrientEntry.setNutrientName("Iron");
                    nutrientEntry.setNutrientValue(Float.parseFloat(selectedServing.getIron()) * ratioFactor);
                    nutrientMap.put("Iron", nutrientEntry);
                } else {
                    NutrientEntry nutrientEntry = new NutrientEntry();
                    nutrientEntry.setNutrientName("Iron");
                    nutrientEntry.setNutrientValue(0);
                    nutrientMap.put("Iron", nutrientEntry);
                }
                if (selectedServing.getPotassium() != null) {
                    NutrientEntry nutrientEntry = new NutrientEntry();
                    nutrientEntry.setNutrientName("Potassium");
                    nutrientEntry.setNutrientValue(Float.parseFloat(selectedServing.getPotassium()) * ratioFactor);
                    nutrientMap.put("Potassium", nutrientEntry);
                } else {
                    NutrientEntry nutrientEntry = new NutrientEntry();
                    nutrientEntry.setNutrientName("Potassium");
                    nutrientEntry.setNutrientValue(0);
                    nutrientMap.put("Potassium", nutrientEntry);
                }

                if (selectedServing.getVitaminA() != null) {
                    NutrientEntry nutrientEntry = new NutrientEntry();
                    nutrientEntry.setNutrientName("Vitamin A");
                    nutrientEntry.setNutrientValue(Float.parseFloat(selectedServing.getVitaminA()) * ratioFactor);
                    nutrientMap.put("Vitamin A", nutrientEntry);
                } else {
                    NutrientEntry nutrientEntry = new NutrientEntry();
                    nutrientEntry.setNutrientName("Vitamin A");
                    nutrientEntry.setNutrientValue(0);
                    nutrientMap.put("Vitamin A", nutrientEntry);
                }

                if (selectedServing.getVitaminC() != null) {
                    NutrientEntry nutrientEntry = new NutrientEntry();
                    nutrientEntry.setNutrientName("Vitamin C");
                    nutrientEntry.setNutrientValue(Float.parseFloat(selectedServing.getVitaminC()) * ratioFactor);
                    nutrientMap.put("Vitamin C", nutrientEntry);
                } else {
                    NutrientEntry nutrientEntry = new NutrientEntry();
                    nutrientEntry.setNutrientName("Vitamin C");
                    nutrientEntry.setNutrientValue(0);
                    nutrientMap.put("Vitamin C", nutrientEntry);
                }
                if (selectedServing.getVitaminD() != null) {
                    NutrientEntry nutrientEntry = new NutrientEntry();
                    nutrientEntry.setNutrientName("Vitamin D");
                    nutrientEntry.setNutrientValue(Float.parseFloat(selectedServing.getVitaminD()) * ratioFactor);
                    nutrientMap.put("Vitamin D", nutrientEntry);
                } else {
                    NutrientEntry nutrientEntry = new NutrientEntry();
                    nutrientEntry.setNutrientName("Vitamin D");
                    nutrientEntry.setNutrientValue(0);
                    nutrientMap.put("Vitamin D", nutrientEntry);
                }
                // Keys come out in insertion order, giving the adapter both its row order and the
                // lookup into nutrientMap.
                List<String> nutrientNamesList = new ArrayList<>(nutrientMap.keySet());

                NutrientDetailAdapter nutrientDetailAdapter = new NutrientDetailAdapter(this, nutrientNamesList, nutrientMap);
                nutrientList.setAdapter(nutrientDetailAdapter);

                // The macro chart is drawn once, on the first redraw whose serving has
                // carbohydrates. It pairs per-serving calories with macros scaled by ratioFactor,
                // which is 1 while the quantity still equals the serving's unit count.
                if (selectedServing.getCarbohydrate() != null) {
                    carbsValue = Float.parseFloat(selectedServing.getCarbohydrate()) * ratioFactor;
                    carbsText.setText(String.valueOf(decimalFormat.format(carbsValue) + " " + getString(R.string.grams)));
                    if (!macrosLoaded) {
                        updateMacrosRatio(calories, carbsValue, proteinValue, fatValue);
                        macrosLoaded = true;
                    }
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

        }
    }

    // Shares of calories from protein and carbs (4 kcal per gram); fat takes the rest.
    public final void updateMacrosRatio(float total, float carb, float protein, float fat) {
        RecyclerView macroRatioList = findViewById(R.id.macros_recyclerview_meal_breakup);
        LinkedHashMap<Integer, MacroEntry> macroMap = new LinkedHashMap<>();
        // The inner casts drop fractions before dividing. Take 200 kcal with 20 g carbs, 10 g
        // protein and 6.67 g fat: carbs give 8000 / 200 = 40%, protein gives 4000 / 200 = 20%, and
        // fat takes the remaining 40%.
        float carbRatio = (int) (carb * 4 * 100);
        int carbPercentage = (int) (carbRatio / total);
        float proteinRatio = (int) (100 * (protein * 4));
        int proteinPercentage = (int) (proteinRatio / total);
        int fatPercentage = 100-(carbPercentage + proteinPercentage);
        // Without fat the fat share is 0, so the chart can appear only if carbs and protein alone
        // truncate to exactly 100%.
        if(!(fat > 0)){
            fatPercentage = 0;
        }

        // Integer keys 0 to 2 fix the display order as protein, carb, fat.
        macroMap.put(0, new MacroEntry("Protein", proteinPercentage));
        macroMap.put(1, new MacroEntry("Carb", carbPercentage));
        macroMap.put(2, new MacroEntry("Fat", fatPercentage));

        LinearLayout macroRatioLayout = findViewById(R.id.macros_ratio_layout);
        int sumOfCarbAndProtein = (int) (carb * 4 + protein * 4);
        // The chart is hidden when the shares cannot form a split: carb plus protein calories
        // reaching the total while fat exists, a share above 100 or below 0, or a sum other than
        // 100, such as 59 + 40 with no fat. A total of 0 with any carbs makes the division
        // infinite; it casts to Integer.MAX_VALUE and also hides the chart.
        if (sumOfCarbAndProtein >= total && fat > 0) {
            macroRatioLayout.setVisibility(View.GONE);
            macroRatioList.setVisibility(View.GONE);
        } else if (carbPercentage > 100) {
            macroRatioLayout.setVisibility(View.GONE);
            macroRatioList.setVisibility(View.GONE);
        }  else if (carbPercentage + proteinPercentage > 100) {
                macroRatioLayout.setVisibility(View.GONE);
                macroRatioList.setVisibility(View.GONE);
        } else if (fatPercentage < 0) {
            macroRatioLayout.setVisibility(View.GONE);
            macroRatioList.setVisibility(View.GONE);
        } else if (carbPercentage + proteinPercentage + fatPercentage != 100) {
            macroRatioLayout.setVisibility(View.GONE);
            macroRatioList.setVisibility(View.GONE);
        } else {
            macroRatioLayout.setVisibility(View.VISIBLE);
            macroRatioList.setVisibility(View.VISIBLE);
            MacroProgressAdapter adapter = new MacroProgressAdapter(macroMap);
            macroRatioList.setAdapter(adapter);
        }
    }

    @Override
    public void showFatSecretFood(FatSecretFoodResponse fatsecretFood) {
        loadServings(fatsecretFood.getFood(), "");
    }

    @Override
    public void onActionDone(int type) {
        if (type == 1) {
            Prefs.getIsAppRated(this);
        }
        if (isDeleted) {
            snackbarHelper.showSnackbar(getString(R.string.food_deleted), getString(R.string.ok));

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 1300);
        } else {
            if (type == 1) {
                if (!isFromSaved) {
                    Bundle params = new Bundle();
                    params.putString("food_name", foodDetail.getFatsecretfood().getFoodName());
                }
                boolean isFromSearch = getIntent().getBooleanExtra("is_from_search", false);
                if (isFromSearch) {
                    List<FoodDetail> foodDetailList = new ArrayList<>();
                    foodDetailList.add(foodDetail);
                    getApplicationContext();
                }
                snackbarHelper.showSnackbar(getString(R.string.food_added_to_diary), getString(R.string.ok));
                //Adding Analytics
                Bundle params = new Bundle();
                String title = toolbar.getTitle().toString();
                params.putString("food_name", title);
                String currentCountry = getResources().getConfiguration().locale.getDisplayCountry();
                params.putString("country", currentCountry);
                finishWithDelay();
            } else if (type == 2) {
                snackbarHelper.showSnackbar(getString(R.string.food_updated), getString(R.string.ok));
                finishWithDelay();
            } else if (type == 3) {
                snackbarHelper.showSnackbar(getString(R.string.food_deleted), getString(R.string.ok));
                finishWithDelay();
            } else if (type == 4) {
                snackbarHelper.showSnackbar(getString(R.string.food_added_to_diet_plan), getString(R.string.ok));
                finishWithDelay();
            } else if (type == 10) {
                snackbarHelper.showSnackbar(getString(R.string.unable_to_get_food_detail), getString(R.string.ok));
            } else if (type == 11) {
                snackbarHelper.showSnackbar(getString(R.string.add_to_favorite), getString(R.string.ok));
            } else if (type == 12) {
                snackbarHelper.showSnackbar(getString(R.string.remove_from_favorite), getString(R.string.ok));
            }
        }
    }

    /**
     * Waits 1300 ms before finishing, so the snackbar just shown stays visible first.
     */
    public final void finishWithDelay() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1300);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (foodDetail != null && (isFoodViewed || isDietViewed)) {
            // Inflate the menu; this adds items to the action bar if it is present.
            getMenuInflater().inflate(R.menu.menu_home, menu);
            if (foodDetail != null && foodDetail.getIsfavorite() != null && foodDetail.getIsfavorite().equals("true")) {
                MenuItem item = menu.findItem(R.id.action_favorite_detail);
                item.setIcon(R.drawable.ic_action_favorite_filled);
                isFavorite = true;
            }
        } else if (foodDetail != null) {
            // Inflate the menu; this adds items to the action bar if it is present.
            getMenuInflater().inflate(R.menu.menu_favorite, menu);
            if (foodDetail != null && foodDetail.getIsfavorite() != null && foodDetail.getIsfavorite().equals("true")) {
                MenuItem item = menu.findItem(R.id.action_favorite_detail);
                item.setIcon(R.drawable.ic_action_favorite_filled);
                isFavorite = true;
            }
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Delete asks for confirmation in a custom dialog. The delete and close buttons get
        // listeners built with the dialog, and the delete listener also receives this activity.
        if (id == R.id.action_delete) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final View dialogLayout = inflater.inflate(R.layout.delete_food_dialog, null);
            Button btnDelete = (Button) dialogLayout.findViewById(R.id.delete);
            Button btnClose = (Button) dialogLayout.findViewById(R.id.no);
            alertDialog.setView(dialogLayout);
            final AlertDialog dialog = alertDialog.create();
            btnDelete.setOnClickListener(new DialogClickListener(this, dialog, 0));
            btnClose.setOnClickListener(new MultiDialogDismissClickListener(dialog, 0));
            dialog.show();
            return true;
        }
        // Toggles the favorite flag, stores it as "true" or "false" on foodDetail, passes it to
        // updateDataForFavorite and swaps the icon between filled and border. Only marking as
        // favorite is logged to analytics.
        if (id == R.id.action_favorite_detail) {
            if (!isFavorite) {
                item.setIcon(R.drawable.ic_action_favorite_filled);
                foodDetail.setIsfavorite("true");
                FireBaseAnalyticsHandler.logEvent("food_favorited", foodDetail.getFatsecretfood().getFoodName());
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

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
