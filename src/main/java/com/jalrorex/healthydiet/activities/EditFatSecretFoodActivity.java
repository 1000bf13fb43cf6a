/*
 * Shows a food's nutrients in editable fields and saves them as a custom food. The saved food
 * either updates an existing one or is inserted as new, and a new one may also be appended to a
 * meal. onCreate fills the fields from the launching intent: a stored CustomFood when is_edit is
 * set, and the values of a ServingItem under food_obj. saveCustomFood reads the fields back and
 * divides macro and optional nutrient totals by the entered quantity, so stored values are per
 * unit, while calorie is kept as entered; onCreate multiplies by the quantity when a saved food is
 * edited. onActionDone, the FoodView callback, shows an update message, adds the last inserted
 * food to the diary through FoodDetailPresenter, or returns to NewMainActivity, depending on the
 * action id it receives.
 */
package com.jalrorex.healthydiet.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.helpers.ErrorReporter;
import com.jalrorex.healthydiet.helpers.SnackbarHelper;
import com.jalrorex.healthydiet.model.CustomFood;
import com.jalrorex.healthydiet.model.FatSecret.ServingItem;
import com.jalrorex.healthydiet.model.FoodDetail;
import com.jalrorex.healthydiet.model.meal.Meal;
import com.jalrorex.healthydiet.prefs.Prefs;
import com.jalrorex.healthydiet.presentar.FoodDetailPresenter;
import com.jalrorex.healthydiet.presentar.FoodPresenter;
import com.jalrorex.healthydiet.utils.CalendarUtils;
import com.jalrorex.healthydiet.utils.ServiceLocator;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import numbers.NumberUtils;
import ui.listeners.DispatchingClickListener;
import ui.listeners.MultiClickListener;
import com.jalrorex.healthydiet.model.FatSecret.FatSecretFoodResponse;
import com.google.firebase.crashlytics.CustomKeysAndValues;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import androidx.appcompat.app.AppCompatActivity;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Acts as both FoodView and FoodDetailView, so both presenters report to this one activity;
 * between loading and saving, the nutrient values exist only as text in its EditText fields.
 */
public class EditFatSecretFoodActivity extends AppCompatActivity implements FoodPresenter.FoodView, FoodDetailPresenter.FoodDetailView {


    /**
     * Snackbar host; its rootLayout is assigned in onCreate right after inflation, before any
     * showSnackbar call in this class can run.
     */
    public SnackbarHelper messageHelper;
    public Toolbar toolbar;

    /**
     * Built in onCreate from ServiceLocator with the remote API, the app database and the
     * recent-food DAO; this class uses it only for addFood in the action-2 branch of onActionDone.
     */
    public FoodDetailPresenter foodDetailPresenter;
    /**
     * Disabled in edit mode, so an edited custom food keeps the name it was stored under.
     */
    public EditText foodName;
    /**
     * Holds energy in the unit named by energyUnit; saveCustomFood converts a kJ entry back to
     * kcal before storing it.
     */
    public EditText expectedCalorie;
    public EditText expectedFat;
    public EditText expectedProtein;
    public EditText expectedCarbs;
    public EditText monosaturatedFat;
    public EditText saturatedFat;
    public EditText sugar;
    public EditText fiber;
    public EditText sodium;
    public EditText calcium;
    public EditText iron;
    public EditText vitaminA;
    public EditText vitaminC;
    public EditText cholesterol;
    /**
     * Overwritten from measureInput each time saveCustomFood runs and passed into the new
     * CustomFood as its measure.
     */
    public String measure;
    /**
     * Set only by the insert paths of saveCustomFood; onActionDone with id 2 reads it to build the
     * diary entry, and the edit path leaves it untouched.
     */
    public CustomFood customFood;
    public Button addButton;
    public EditText measureInput;
    /**
     * Quantity of units that the shown totals cover; saveCustomFood divides by it, and
     * onActionDone with id 2 reads it again as the diary ratio factor.
     */
    public EditText ratioFactor;
    public RelativeLayout otherContainer;
    /**
     * Tracks whether otherNutrientsLayout is hidden; it starts true, so the first tap on
     * otherContainer shows the section.
     */
    public boolean otherNutrientsHidden = true;
    public LinearLayout otherNutrientsLayout;
    /**
     * Read once from the is_edit extra; it switches the button to UPDATE and makes saveCustomFood
     * call updateCustomFood instead of inserting.
     */
    public boolean isEdit;
    /**
     * Stores and updates custom foods in the app database; its view field is set to this activity
     * in onCreate.
     */
    public FoodPresenter foodPresenter;
    /**
     * Energy unit from CalUtils; only the exact text "KJ" triggers conversion by 4.184 in either
     * direction, and any other value is treated as kcal.
     */
    public String energyUnit;
    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is applied before setContentView so that the inflated layout takes its styling
        // from it.
        super.onCreate(savedInstanceState);
        setTheme(R.style.AppThemeGreen);
        ErrorReporter.installUncaughtHandler(this);

        // Dependencies come from ServiceLocator and are built with the application context rather
        // than the activity.
        foodDetailPresenter = new FoodDetailPresenter(ServiceLocator.getApi(), ServiceLocator.getAppDatabase(getApplicationContext()), ServiceLocator.getRecentFoodDatabase(getApplicationContext()).recentFoodDao());

        messageHelper = new SnackbarHelper();
        foodPresenter = new FoodPresenter(ServiceLocator.getAppDatabase(getApplicationContext()));
        setContentView(R.layout.edit_food_new);
        // Both presenters get this activity as their view before any save or add can be triggered
        // from the screen.
        foodDetailPresenter.setFoodDetailView(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        CoordinatorLayout coordinatorLayout = findViewById(R.id.coordinate_layout);
        messageHelper.rootLayout = coordinatorLayout;
        foodPresenter.view = this;
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Edit Food");
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        // setSupportActionBar has just installed the toolbar, so getSupportActionBar returns it
        // here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new DispatchingClickListener(this, 10));

        Bundle bundle = new Bundle();
        bundle.putString("country", getResources().getConfiguration().locale.getDisplayCountry());


        foodName = findViewById(R.id.foodname);


        expectedCalorie = findViewById(R.id.expected_calorie);
        // Read before the edit branch below, which compares it with "KJ" to decide how calories
        // are shown.
        energyUnit = com.jalrorex.healthydiet.utils.CalUtils.getCalUnit(getApplicationContext());
        // The hint shows the unit so the user knows whether a typed energy value is taken as kcal
        // or kJ.
        expectedCalorie.setHint(energyUnit);
        expectedFat = findViewById(R.id.expected_fat);
        expectedProtein = findViewById(R.id.expected_protien);
        expectedCarbs = findViewById(R.id.expected_carbs);
        monosaturatedFat = findViewById(R.id.monosaturated_fat);
        saturatedFat = findViewById(R.id.saturated_fat);
        sugar = findViewById(R.id.sugar);
        fiber = findViewById(R.id.fiber);
        LinearLayout foodLayout = findViewById(R.id.food_layout);
        sodium = findViewById(R.id.sodium);
        calcium = findViewById(R.id.calcium);
        iron = findViewById(R.id.iron);
        vitaminA = findViewById(R.id.vitamina);
        vitaminC = findViewById(R.id.vitaminc);
        cholesterol = findViewById(R.id.cholesterol);
        addButton = findViewById(R.id.add_custom_food);
        measureInput = findViewById(R.id.measure_spinner);
        ratioFactor = findViewById(R.id.ratio_factor);
        otherContainer = findViewById(R.id.other_container);
        otherNutrientsLayout = findViewById(R.id.other_nutrients_layout);

        // Edit mode: the intent carries the stored CustomFood under custom_food, whose per-unit
        // values are scaled back to totals for display.
        isEdit = getIntent().getBooleanExtra("is_edit", false);
        if (isEdit) {
            // This local hides the customFood field, so the field stays unset while an existing
            // food is edited.
            CustomFood customFood = (CustomFood) getIntent().getSerializableExtra("custom_food");
            // A food whose measure is not "gram" and whose ratio factor is at most 1 shows the
            // calorie exactly as stored and scales the other nutrients by the number of units.
            // Every other food takes the else branch.
            if ((customFood == null || !customFood.getMeasure().toLowerCase().equals("gram")) && customFood.getRatioFactor() <= 1F) {
                // The number of units is parsed as the multiplier for every nutrient except
                // calorie.
                float factor = Float.parseFloat(customFood.getNumberOfUnits());

                foodName.setText(customFood.customfood);
                foodName.setEnabled(false);

                // Set calorie
                if (energyUnit.equals("KJ")) {
                    // kcal to kJ, truncated to an int: 100 kcal shows as 418.
                    expectedCalorie.setText(String.valueOf((int) (customFood.getCalorie() * 4.184)));
                } else {
                    // The stored calorie is shown as an integer with no scaling.
                    expectedCalorie.setText(String.valueOf(customFood.getCalorie()));
                }

                // Set other nutrients
                expectedCarbs.setText(String.format(Locale.getDefault(), "%.2f", Float.parseFloat(customFood.getCarb()) * factor));
                // Each value is the stored per-unit amount times factor, formatted with two
                // decimals in the default locale: 3.2 g protein at 2 units shows 6.40, or 6,40 in
                // a comma-decimal locale.
                expectedProtein.setText(String.format(Locale.getDefault(), "%.2f", Float.parseFloat(customFood.getProtien()) * factor));
                expectedFat.setText(String.format(Locale.getDefault(), "%.2f", Float.parseFloat(customFood.getFat()) * factor));
                // Measure and quantity are restored so that a later save divides by the same
                // quantity these totals were multiplied by.
                measureInput.setText(customFood.getMeasure());
                ratioFactor.setText(customFood.getNumberOfUnits());

                // Set additional nutrients if available
                if (customFood.getMonosaturatedfat() != null && !customFood.getMonosaturatedfat().isEmpty()) {
                    monosaturatedFat.setText(String.format(Locale.getDefault(), "%.2f", Float.parseFloat(customFood.getMonosaturatedfat()) * factor));
                }
                if (customFood.getSaturatedfat() != null && !customFood.getSaturatedfat().isEmpty()) {
                    saturatedFat.setText(String.format(Locale.getDefault(), "%.2f", Float.parseFloat(customFood.getSaturatedfat()) * factor));
                }
                if (customFood.getSugars() != null && !customFood.getSugars().isEmpty()) {
                    sugar.setText(String.format(Locale.getDefault(), "%.2f", Float.parseFloat(customFood.getSugars()) * factor));
                }
                if (customFood.getFibers() != null && !customFood.getFibers().isEmpty()) {
                    fiber.setText(String.format(Locale.getDefault(), "%.2f", Float.parseFloat(customFood.getFibers()) * factor));
                }
                if (customFood.getSodium() != null && !customFood.getSodium().isEmpty()) {
                    sodium.setText(String.format(Locale.getDefault(), "%.2f", Float.parseFloat(customFood.getSodium()) * factor));
                }
                if (customFood.getCalcium() != null && !customFood.getCalcium().isEmpty()) {
                    calcium.setText(String.format(Locale.getDefault(), "%.2f", Float.parseFloat(customFood.getCalcium()) * factor));
                }
                if (customFood.getIron() != null && !customFood.getIron().isEmpty()) {
                    iron.setText(String.format(Locale.getDefault(), "%.2f", Float.parseFloat(customFood.getIron()) * factor));
                }
                if (customFood.getVitamina() != null && !customFood.getVitamina().isEmpty()) {
                    vitaminA.setText(String.format(Locale.getDefault(), "%.2f", Float.parseFloat(customFood.getVitamina()) * factor));
                }
                if (customFood.getVitaminc() != null && !customFood.getVitaminc().isEmpty()) {
                    vitaminC.setText(String.format(Locale.getDefault(), "%.2f", Float.parseFloat(customFood.getVitaminc()) * factor));
                }
                if (customFood.getCholeserol() != null && !customFood.getCholeserol().isEmpty()) {
                    cholesterol.setText(String.format(Locale.getDefault(), "%.2f", Float.parseFloat(customFood.getCholeserol()) * factor));
                }

            } else {
                // Same multiplier as the other branch; the calorie below is not multiplied by it.
                float factor = Float.parseFloat(customFood.getNumberOfUnits());
                float calorie;
                // kclInString holds the calorie as text, such as "250.7" written by
                // saveCustomFood, and is used over the integer calorie field whenever it is not
                // null.
                if (customFood.getKclInString() != null) {
                    calorie = Float.parseFloat(customFood.kclInString);
                } else {
                    calorie = customFood.calorie;
                }

                // Macro strings written by saveCustomFood come from String.valueOf(float), which
                // uses a dot in every locale, so plain Float.parseFloat reads them.
                float carbs = Float.parseFloat(customFood.carb) ;
                float protein = Float.parseFloat(customFood.protien) ;
                float fat = Float.parseFloat(customFood.fat) ;

                // Convert calorie to KJ if needed
                if (energyUnit.equals("KJ")) {
                    // Unlike the other branch the fraction is kept: 100.0 kcal becomes 418.4 and
                    // is shown as 418.40.
                    calorie = (float) (calorie * 4.184);
                }

                // Set basic nutrients
                foodName.setText(customFood.customfood);
                foodName.setEnabled(false);
                // The fields show the total for the chosen quantity: the stored per-unit value
                // times the number of units. This mirrors saveCustomFood, which divides by the
                // quantity. For example, 12.5 g carbs per unit with 2 units shows 25.00. Calorie
                // is stored as entered, so it is shown without scaling.
                expectedCalorie.setText(String.format(Locale.getDefault(), "%.2f", calorie));
                expectedCarbs.setText(String.format(Locale.getDefault(), "%.2f", carbs * factor));
                expectedProtein.setText(String.format(Locale.getDefault(), "%.2f", protein * factor));
                expectedFat.setText(String.format(Locale.getDefault(), "%.2f", fat * factor));

                // Set additional nutrients if available
                if (customFood.getMonosaturatedfat() != null && !customFood.getMonosaturatedfat().isEmpty()) {
                    monosaturatedFat.setText(String.format(Locale.getDefault(), "%.2f", Float.parseFloat(customFood.getMonosaturatedfat()) * factor));
                }
                if (customFood.getSaturatedfat() != null && !customFood.getSaturatedfat().isEmpty()) {
                    saturatedFat.setText(String.format(Locale.getDefault(), "%.2f", Float.parseFloat(customFood.getSaturatedfat()) * factor));
                }
                if (customFood.getSugars() != null && !customFood.getSugars().isEmpty()) {
                    sugar.setText(String.format(Locale.getDefault(), "%.2f", Float.parseFloat(customFood.getSugars()) * factor));
                }
                if (customFood.getFibers() != null && !customFood.getFibers().isEmpty()) {
                    fiber.setText(String.format(Locale.getDefault(), "%.2f", Float.parseFloat(customFood.getFibers()) * factor));
                }
                if (customFood.getSodium() != null && !customFood.getSodium().isEmpty()) {
                    sodium.setText(String.format(Locale.getDefault(), "%.2f", Float.parseFloat(customFood.getSodium()) * factor));
                }
                if (customFood.getCalcium() != null && !customFood.getCalcium().isEmpty()) {
                    calcium.setText(String.format(Locale.getDefault(), "%.2f", Float.parseFloat(customFood.getCalcium()) * factor));
                }
                if (customFood.getIron() != null && !customFood.getIron().isEmpty()) {
                    iron.setText(String.format(Locale.getDefault(), "%.2f", Float.parseFloat(customFood.getIron()) * factor));
                }
                if (customFood.getVitamina() != null && !customFood.getVitamina().isEmpty()) {
                    vitaminA.setText(String.format(Locale.getDefault(), "%.2f", Float.parseFloat(customFood.getVitamina()) * factor));
                }
                if (customFood.getVitaminc() != null && !customFood.getVitaminc().isEmpty()) {
                    vitaminC.setText(String.format(Locale.getDefault(), "%.2f", Float.parseFloat(customFood.getVitaminc()) * factor));
                }
                if (customFood.getCholeserol() != null && !customFood.getCholeserol().isEmpty()) {
                    cholesterol.setText(String.format(Locale.getDefault(), "%.2f", Float.parseFloat(customFood.getCholeserol()) * factor));
                }
                // Measure and quantity go back into their fields so that a save divides by the
                // quantity the totals were multiplied by.
                measureInput.setText(customFood.getMeasure());
                ratioFactor.setText(customFood.getNumberOfUnits());
            }

            customFood.getCustomfood();
            // With is_edit set, saving goes through the updateCustomFood path in saveCustomFood.
            addButton.setText("UPDATE");

        }
        // Meal mode: the launcher passes is_meal and the Meal being built, and saving then appends
        // the new food to that meal.
        boolean isMeal = getIntent().getBooleanExtra("is_meal", false);
        if (isMeal) {
            Meal meal = (Meal) getIntent().getSerializableExtra("meal");
            // A recipe and a plain meal differ on this screen only in the button label.
            if (meal.isIsrecipe()) {
                addButton.setText("ADD INTO RECIPE");
            } else {
                addButton.setText("ADD INTO MEAL");
            }
        }


        addButton.setOnClickListener(new ClickActionListener(this, 4));

        View iconView = findViewById(R.id.find_nutrients);
        iconView.setOnClickListener(new MultiClickListener(this, 8));


        // Toggles the optional-nutrient section; the flag and the visibility change together, so
        // each tap reverses the one before.
        otherContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (otherNutrientsHidden) {
                    otherNutrientsLayout.setVisibility(View.VISIBLE);
                    otherNutrientsHidden = false;
                } else {
                    otherNutrientsLayout.setVisibility(View.GONE);
                    otherNutrientsHidden = true;
                }
            }
        });


        // Serving data read from food_obj; this block runs after the edit branch, so when it
        // supplies values they replace those shown for an edited food.
        ServingItem foodDetail = (ServingItem) getIntent().getSerializableExtra("food_obj");
        try {

            // Initialize DecimalFormatSymbols
            DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols(Locale.getDefault());
            DecimalFormat decimalFormat = new DecimalFormat("#.##", otherSymbols);
            // Measure, quantity and food name come as separate string extras and are shown
            // unchanged.
            String servingDescription = getIntent().getStringExtra("measure");
            measureInput.setText(servingDescription);
            String numberOfUnits = getIntent().getStringExtra("quantity");
            ratioFactor.setText(String.valueOf(numberOfUnits));
            String foodName = getIntent().getStringExtra("food_name");
            (this.foodName).setText(foodName);
            String caloriesStr = foodDetail.getCalories();
            // Calories are shown truncated to an integer and without kJ conversion, so 95.7 shows
            // as 95; integer text can also be read by the Integer.parseInt used when the quantity
            // is 1 at save time.
            float calories = Float.parseFloat(caloriesStr);

            expectedCalorie.setText(String.valueOf((int) calories));
            // Serving values are shown with two decimals and no scaling; a null value leaves that
            // field with its earlier text.
            if (foodDetail.getProtein() != null) {
                expectedProtein.setText(String.format(Locale.getDefault(), "%.2f", Float.parseFloat(foodDetail.getProtein())));
            }

            if (foodDetail.getCarbohydrate() != null) {
                expectedCarbs.setText(String.format(Locale.getDefault(), "%.2f", Float.parseFloat(foodDetail.getCarbohydrate())));
            }

            if (foodDetail.getFat() != null) {
                expectedFat.setText(String.format(Locale.getDefault(), "%.2f", Float.parseFloat(foodDetail.getFat())));
            }
            if (foodDetail.getMonounsaturatedFat() != null) {
                monosaturatedFat.setText(String.format(Locale.getDefault(), "%.2f", Float.parseFloat(foodDetail.getMonounsaturatedFat())));
            }

            if (foodDetail.getSaturatedFat() != null) {
                saturatedFat.setText(String.format(Locale.getDefault(), "%.2f", Float.parseFloat(foodDetail.getSaturatedFat())));
            }
            if (foodDetail.getSugar() != null) {
                sugar.setText(String.format(Locale.getDefault(), "%.2f", Float.parseFloat(foodDetail.getSugar())));
            }
            if (foodDetail.getFiber() != null) {
                fiber.setText(String.format(Locale.getDefault(), "%.2f", Float.parseFloat(foodDetail.getFiber())));
            }
            if (foodDetail.getSodium() != null) {
                sodium.setText(String.format(Locale.getDefault(), "%.2f", Float.parseFloat(foodDetail.getSodium())));
            }
            if (foodDetail.getCalcium() != null) {
                calcium.setText(String.format(Locale.getDefault(), "%.2f", Float.parseFloat(foodDetail.getCalcium())));
            }
            if (foodDetail.getIron() != null) {
                iron.setText(String.format(Locale.getDefault(), "%.2f", Float.parseFloat(foodDetail.getIron())));
            }
            if (foodDetail.getVitaminA() != null) {
                vitaminA.setText(String.format(Locale.getDefault(), "%.2f", Float.parseFloat(foodDetail.getVitaminA())));
            }

            if (foodDetail.getVitaminC() != null) {
                vitaminC.setText(String.format(Locale.getDefault(), "%.2f", Float.parseFloat(foodDetail.getVitaminC())));
            }

            if (foodDetail.getCholesterol() != null) {
                cholesterol.setText(String.format(Locale.getDefault(), "%.2f", Float.parseFloat(foodDetail.getCholesterol())));
            }

        } catch (NumberFormatException e) {
            // A non-numeric serving value ends the block at that point; fields after it keep their
            // earlier text and the screen still opens.
            e.printStackTrace();

        }
    }


    @Override
    public void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump take part in view inflation for this activity;
        // it has to happen here, before onCreate inflates the layout.
        super.attachBaseContext(ViewPumpContextWrapper.Companion.wrap(newBase));
    }

    /**
     * This screen shows no food list; the FoodView callback is implemented empty.
     */
    @Override
    public void showFoods(List foods) {

    }

    /**
     * Responses of this type are not used here; serving data comes from the intent instead.
     */
    @Override
    public void showFatSecretFood(FatSecretFoodResponse food) {

    }

    /**
     * Receives the finished action id: 4 reports an update, 2 adds the saved food to the diary,
     * and any other id returns to the main screen.
     */
    @Override
    public void onActionDone(int actionId) {

        if (actionId == 4) {
            // Only a snackbar is shown; the activity stays open with the edited values.
            messageHelper.showSnackbar(getString(R.string.custom_food_updated), getString(R.string.ok));


        } else if (actionId == 2) {

            Bundle bundle = new Bundle();
            bundle.putString("food_name", foodName.getText().toString());
            bundle.putString("country", getResources().getConfiguration().locale.getDisplayCountry());

            FoodDetail foodDetail = new FoodDetail();
            foodDetail.setCustomFood(customFood);

            List<FoodDetail> foodDetailList = new ArrayList<>();
            foodDetailList.add(foodDetail);
            getApplicationContext();

            messageHelper.showSnackbar(getString(R.string.custom_food_added), getString(R.string.ok));


            // The local copy is the food stored by the last insert in saveCustomFood, and the
            // quantity field is read again to become the diary ratio factor.
            CustomFood customFood=this.customFood;
            try {
                if (!ratioFactor.getText().toString().isEmpty()){
                    FoodDetail foodDetail1 = new FoodDetail();


                    // Tag and measure come from the launching intent, not from the form, so the
                    // diary entry keeps the measure the screen opened with.
                    String tag = getIntent().getStringExtra("tag");
                    String measure = getIntent().getStringExtra("measure");
                    // Parse the input factor from user
                    float inputFactor = Float.parseFloat(NumberUtils.normalizeNumber(ratioFactor.getText().toString()));
                    // The factor is written to both the food and the diary entry; a quantity of 2
                    // sets ratio 2.0 on both.
                    customFood.setRatioFactor(inputFactor);

                    foodDetail1.setRatioFactor(inputFactor);
                    // With a null tag the entry gets only the ratio factor and the food, and no
                    // tag, measure or date.
                    if (tag != null) {
                        // The tag starts with the date, separated by '$'
                        String[] split = tag.split("\\$");
                        // Without a '$' the whole tag becomes split[0]; if that text is not a
                        // yyyy-MM-dd day, parsing fails, the error is printed, and the entry keeps
                        // its tag, measure and date string but gets no week or month.
                        foodDetail1.setTag(tag);
                        foodDetail1.setMeasure(measure);
                        foodDetail1.setDate(split[0]);
                        try {
                            // Week and month strings are derived from the parsed day and stored
                            // alongside the raw date string.
                            Date dateSelected = new SimpleDateFormat("yyyy-MM-dd").parse(split[0]);
                            String week = CalendarUtils.findCurrentWeek(dateSelected);
                            String month = CalendarUtils.formatMonthYear(dateSelected);


                            foodDetail1.setWeek(week);
                            foodDetail1.setMonth(month);

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }


                    }
                    foodDetail1.setCustomFood(customFood);
                    foodDetailPresenter.addFood(foodDetail1);


                }else {
                    // An empty quantity stops the add and only shows this message.
                    messageHelper.showSnackbar("Please enter quantity for food", "OK");
                }
            }catch (NumberFormatException e){
                e.printStackTrace();
            }

        } else {
            // Default path: marks that a first food was added, logs the event, and opens
            // NewMainActivity.
            Prefs.setIsFirstFoodAddded(getApplicationContext(), true);
            FireBaseAnalyticsHandler.logEvent("fat_Secret_food_edit_add", "");
            Intent intent;
            if (!com.pixplicity.easyprefs.library.Prefs.getBoolean("is_fresh_user", false)) {
                intent = new Intent(getApplicationContext(), NewMainActivity.class);
            } else {
                intent = new Intent(getApplicationContext(), NewMainActivity.class);
            }
            String tag = getIntent().getStringExtra("tag");
            if (tag != null) {
                String[] split = tag.split("\\$");
                // Only a tag with a '$' part is treated as carrying a date, which is its first
                // part in yyyy-MM-dd form.
                if (split.length > 1) {
                    String tagDate = split[0];
                    Date dateSelected = null;

                    try {
                        dateSelected = new SimpleDateFormat("yyyy-MM-dd").parse(tagDate);
                        // Both days are formatted to yyyy-MM-dd before comparing, so the time of
                        // day is ignored; date_selected is added only for a day other than today.
                        String date1 = new SimpleDateFormat("yyyy-MM-dd").format(dateSelected);
                        String date2 = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                        if (!date1.equals(date2)) {
                            intent.putExtra("date_selected", dateSelected);
                        }


                    } catch (ParseException e) {
                        // A tag date that fails to parse is reported as non-fatal, and the main
                        // screen opens without date_selected.
                        ErrorReporter.reportNonFatal(e);
                        e.printStackTrace();
                    }

                }


            }
            startActivity(intent);
            // finish removes this screen, so going back from the main screen does not return to
            // the saved form.
            finish();


        }
    }


    /**
     * Reads the form and saves it. A quantity other than 1 scales nutrient totals to per-unit
     * values; a quantity of exactly 1 keeps them as entered and needs an integer calorie. The food
     * is then updated in edit mode or inserted otherwise, and in meal mode it is also handed on
     * with the meal. An empty required field shows a snackbar, a bad required number shows a toast
     * through the outer catch, and an optional nutrient that fails to parse is skipped without
     * stopping the save.
     */
    public final void saveCustomFood() throws ParseException {

        try {
            String foodName = this.foodName.getText().toString();
            String kcal = expectedCalorie.getText().toString();
            String fat = expectedFat.getText().toString();
            String protein = expectedProtein.getText().toString();
            String carbohydrate = expectedCarbs.getText().toString();
            String monosaturatedFatText = monosaturatedFat.getText().toString();
            String saturatedFatText = saturatedFat.getText().toString();
            String sugarText = sugar.getText().toString();
            String fiberText = fiber.getText().toString();
            String sodiumText = sodium.getText().toString();
            String calciumText = calcium.getText().toString();
            String ironText = iron.getText().toString();
            String vitaminAText = vitaminA.getText().toString();
            String vitaminCText = vitaminC.getText().toString();
            String cholesterolText = cholesterol.getText().toString();
            // The measure is kept in the field and is also used for the new food below.
            measure = measureInput.getText().toString();
            String ratioFactor = this.ratioFactor.getText().toString();

            // The seven required fields are checked only for empty text; text that is not a number
            // passes this test and fails later when parsed.
            if (!foodName.equals("") && !kcal.equals("") && !fat.equals("") && !protein.equals("") && !carbohydrate.equals("") && !measure.equals("") && !ratioFactor.equals("")) {
                // Parse the ratio factor (the factor to adjust the base values)
                float factor = Float.parseFloat(NumberUtils.normalizeNumber(ratioFactor));
                 // Any quantity other than 1 takes the scaling branch. Float division never
                 // throws, so a quantity of 0 yields Infinity or NaN values rather than an
                 // exception.
                 if (factor != 1F)
        {
            // Parse the base values directly from the input fields
            float calorie = Float.parseFloat(NumberUtils.normalizeNumber(kcal));
            // normalizeNumber runs before each parse here; the fields were filled with locale
            // formatting such as 12,50, which Float.parseFloat alone rejects.
            float carbs = Float.parseFloat(NumberUtils.normalizeNumber(carbohydrate));
            float fatValue = Float.parseFloat(NumberUtils.normalizeNumber(fat));
            float proteinValue = Float.parseFloat(NumberUtils.normalizeNumber(protein));

            // Convert energy from KJ to KCal if necessary
            if (energyUnit.equals("KJ")) {
                // Converted to kcal and truncated: 418 kJ gives 99.9 and becomes 99.
                calorie = (int) (calorie / 4.184);
            }

            // Macros are stored per unit; the calorie value is kept as entered
            float adjustedCalorie = calorie;
            // Dividing by the quantity makes the stored values per unit: 25 g carbs at quantity 2
            // stores 12.5, and editing later multiplies by 2 to show 25.00 again.
            float adjustedCarbs = carbs / factor ;
            float adjustedFat = fatValue / factor ;
            float adjustedProtein = proteinValue / factor ;

            // The constructor takes calorie as an int, so 250.7 kcal is stored there as 250; the
            // macros are passed as String.valueOf text.
            CustomFood customFood = new CustomFood(foodName, (int) adjustedCalorie, measure, String.valueOf(adjustedFat), String.valueOf(adjustedProtein), String.valueOf(adjustedCarbs));

            // Every optional nutrient follows one rule: blank text stores an empty string, and a
            // number stores the value divided by the quantity. Text that cannot be parsed is
            // recorded to Crashlytics and leaves that nutrient unset, and the save continues.
            if (!saturatedFat.getText().toString().isEmpty()) {
                try {
                    float saturatedFatValue = Float.parseFloat(NumberUtils.normalizeNumber(saturatedFatText));
                    customFood.setSaturatedfat(String.valueOf(saturatedFatValue / factor));
                } catch (NumberFormatException e) {
                    // Crashlytics gets the parse error text under the custom key "error", plus a
                    // RuntimeException with a fixed message; the user sees nothing.
                    CustomKeysAndValues errorEvent = new CustomKeysAndValues.Builder().putString("error", e.toString()).build();
                    FirebaseCrashlytics crashReporter = FirebaseCrashlytics.getInstance();
                    crashReporter.setCustomKeys(errorEvent);
                    crashReporter.recordException(new RuntimeException("AppNumberFormatException"));
                    e.printStackTrace();
                }
            } else {
                customFood.setSaturatedfat("");
            }

            if (!monosaturatedFat.getText().toString().isEmpty()) {
                try {
                    float monosaturatedFatValue = Float.parseFloat(NumberUtils.normalizeNumber(monosaturatedFatText));
                    customFood.setMonosaturatedfat(String.valueOf(monosaturatedFatValue / factor));
                } catch (NumberFormatException e) {
                    CustomKeysAndValues errorEvent = new CustomKeysAndValues.Builder().putString("error", e.toString()).build();
                    FirebaseCrashlytics crashReporter = FirebaseCrashlytics.getInstance();
                    crashReporter.setCustomKeys(errorEvent);
                    crashReporter.recordException(new RuntimeException("AppNumberFormatException"));
                    e.printStackTrace();
                }
            } else {
                customFood.setMonosaturatedfat("");
            }

            if (!sugar.getText().toString().isEmpty()) {
                try {
                    float sugarValue = Float.parseFloat(NumberUtils.normalizeNumber(sugarText));
                    customFood.setSugars(String.valueOf(sugarValue / factor));
                } catch (NumberFormatException e) {
                    CustomKeysAndValues errorEvent = new CustomKeysAndValues.Builder().putString("error", e.toString()).build();
                    FirebaseCrashlytics crashReporter = FirebaseCrashlytics.getInstance();
                    crashReporter.setCustomKeys(errorEvent);
                    crashReporter.recordException(new RuntimeException("AppNumberFormatException"));
                    e.printStackTrace();
                }
            } else {
                customFood.setSugars("");
            }

            if (!fiber.getText().toString().isEmpty()) {
                try {
                    float fiberValue = Float.parseFloat(NumberUtils.normalizeNumber(fiberText));
                    customFood.setFibers(String.valueOf(fiberValue / factor));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    CustomKeysAndValues errorEvent = new CustomKeysAndValues.Builder().putString("error", e.toString()).build();
                    FirebaseCrashlytics crashReporter = FirebaseCrashlytics.getInstance();
                    crashReporter.setCustomKeys(errorEvent);
                    crashReporter.recordException(new RuntimeException("AppNumberFormatException"));
                }
            } else {
                customFood.setFibers("");
            }

            if (!sodium.getText().toString().isEmpty()) {
                try {
                    float sodiumValue = Float.parseFloat(NumberUtils.normalizeNumber(sodiumText));
                    customFood.setSodium(String.valueOf(sodiumValue / factor));
                } catch (NumberFormatException e) {
                    CustomKeysAndValues errorEvent = new CustomKeysAndValues.Builder().putString("error", e.toString()).build();
                    FirebaseCrashlytics crashReporter = FirebaseCrashlytics.getInstance();
                    crashReporter.setCustomKeys(errorEvent);
                    crashReporter.recordException(new RuntimeException("AppNumberFormatException"));
                    e.printStackTrace();
                }
            } else {
                customFood.setSodium("");
            }

            if (!calcium.getText().toString().isEmpty()) {
                try {
                    float calciumValue = Float.parseFloat(NumberUtils.normalizeNumber(calciumText));
                    customFood.setCalcium(String.valueOf(calciumValue / factor));
                } catch (NumberFormatException e) {
                    CustomKeysAndValues errorEvent = new CustomKeysAndValues.Builder().putString("error", e.toString()).build();
                    FirebaseCrashlytics crashReporter = FirebaseCrashlytics.getInstance();
                    crashReporter.setCustomKeys(errorEvent);
                    crashReporter.recordException(new RuntimeException("AppNumberFormatException"));
                    e.printStackTrace();
                }
            } else {
                customFood.setCalcium("");
            }

            if (!iron.getText().toString().isEmpty()) {
                try {
                    float ironValue = Float.parseFloat(NumberUtils.normalizeNumber(ironText));
                    customFood.setIron(String.valueOf(ironValue / factor));
                } catch (NumberFormatException e) {
                    CustomKeysAndValues errorEvent = new CustomKeysAndValues.Builder().putString("error", e.toString()).build();
                    FirebaseCrashlytics crashReporter = FirebaseCrashlytics.getInstance();
                    crashReporter.setCustomKeys(errorEvent);
                    crashReporter.recordException(new RuntimeException("AppNumberFormatException"));
                    e.printStackTrace();
                }
            } else {
                customFood.setIron("");
            }

            if (!vitaminA.getText().toString().isEmpty()) {
                try {
                    float vitaminAValue = Float.parseFloat(NumberUtils.normalizeNumber(vitaminAText));
                    customFood.setVitamina(String.valueOf(vitaminAValue / factor));
                } catch (NumberFormatException e) {
                    CustomKeysAndValues errorEvent = new CustomKeysAndValues.Builder().putString("error", e.toString()).build();
                    FirebaseCrashlytics crashReporter = FirebaseCrashlytics.getInstance();
                    crashReporter.setCustomKeys(errorEvent);
                    crashReporter.recordException(new RuntimeException("AppNumberFormatException"));
                    e.printStackTrace();
                }
            } else {
                customFood.setVitamina("");
            }

            if (!vitaminC.getText().toString().isEmpty()) {
                try {
                    float vitaminCValue = Float.parseFloat(NumberUtils.normalizeNumber(vitaminCText));
                    customFood.setVitaminc(String.valueOf(vitaminCValue / factor));
                } catch (NumberFormatException e) {
                    CustomKeysAndValues errorEvent = new CustomKeysAndValues.Builder().putString("error", e.toString()).build();
                    FirebaseCrashlytics crashReporter = FirebaseCrashlytics.getInstance();
                    crashReporter.setCustomKeys(errorEvent);
                    crashReporter.recordException(new RuntimeException("AppNumberFormatException"));
                    e.printStackTrace();
                }
            } else {
                customFood.setVitaminc("");
            }

            if (!cholesterol.getText().toString().isEmpty()) {
                try {
                    float cholesterolValue = Float.parseFloat(NumberUtils.normalizeNumber(cholesterolText));
                    customFood.setCholeserol(String.valueOf(cholesterolValue / factor));
                } catch (NumberFormatException e) {
                    CustomKeysAndValues errorEvent = new CustomKeysAndValues.Builder().putString("error", e.toString()).build();
                    FirebaseCrashlytics crashReporter = FirebaseCrashlytics.getInstance();
                    crashReporter.setCustomKeys(errorEvent);
                    crashReporter.recordException(new RuntimeException("AppNumberFormatException"));
                    e.printStackTrace();
                }
            } else {
                customFood.setCholeserol("");
            }

            // kclInString keeps the calorie with its fraction as text, such as "250.7", or "99.0"
            // after kJ conversion, and onCreate prefers it when this food is edited; numbers keeps
            // the quantity, such as "2.0".
            customFood.kclInString = String.valueOf(adjustedCalorie);
            customFood.numbers=String.valueOf(factor);

            if (isEdit) {
                // Editing passes the rebuilt object to updateCustomFood. Nothing is inserted here,
                // and this.customFood is not assigned.
                foodPresenter.updateCustomFood(customFood);
            } else {
                // Only inserts set the field, which onActionDone then reads for the diary add.
                this.customFood = customFood;
                customFood.setRatioFactor(factor);

                // In meal mode the food is stored and also appended to the meal from the intent; a
                // new list is created when the meal has none.
                if (getIntent().getBooleanExtra("is_meal", false)) {
                    foodPresenter.insertCustomFoodQuietly(this.customFood);
                    FoodDetail foodDetail = new FoodDetail();
                    foodDetail.setCustomFood(this.customFood);
                    Meal meal = (Meal) getIntent().getSerializableExtra("meal");
                    List<FoodDetail> foodDetailList = meal.foodDetailList == null ? new ArrayList<FoodDetail>() : meal.foodDetailList;
                    foodDetailList.add(foodDetail);
                    meal.setFoodDetailList(foodDetailList);

                    // The launching intent is reused, so its other extras travel with the updated
                    // meal. CLEAR_TASK together with NEW_TASK clears the existing task, so
                    // CreateMealActivity becomes its root, and finish ends this screen.
                    Intent intent = getIntent();
                    intent.putExtra("meal", meal);
                    intent.setClass(getApplicationContext(), CreateMealActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                } else {
                    // Outside meal mode only the insert runs here, and the screen stays open.
                    foodPresenter.insertCustomFood(customFood);
                }

                // The analytics value joins name, measure and number of units with underscores.
                String namenumber = this.customFood.getCustomfood() + "_" + this.customFood.getMeasure() + "_" + this.customFood.getNumberOfUnits();
                FireBaseAnalyticsHandler.logEvent("my_custom_create_new_success", namenumber);
            }
        } else {

            // The quantity is exactly 1 here, so the divisions below leave every value unchanged.
            float varicika=Float.parseFloat(NumberUtils.normalizeNumber(carbohydrate));
            float varicika11=Float.parseFloat(NumberUtils.normalizeNumber(fat));
            float proteinValue=Float.parseFloat(NumberUtils.normalizeNumber(protein));
            int calorie;
            try {
                // Calorie is read with Integer.parseInt on the raw text, without normalizeNumber,
                // so 95.5 or 95,50 is rejected. A toast asks for a valid calorie, and the method
                // returns before anything is saved.
                calorie = Integer.parseInt(kcal);
            } catch (NumberFormatException e) {
                CustomKeysAndValues errorEvent = new CustomKeysAndValues.Builder().putString("error", e.toString()).build();
                FirebaseCrashlytics crashReporter = FirebaseCrashlytics.getInstance();
                crashReporter.setCustomKeys(errorEvent);
                crashReporter.recordException(new RuntimeException("AppNumberFormatException"));
                Toast.makeText(getApplicationContext(), "Please provide valid calorie value", Toast.LENGTH_LONG).show();
                return;
            }

            if (energyUnit.equals("KJ")) {
                // kJ to kcal, truncated: 500 kJ gives 119.5 and is stored as 119.
                calorie = (int) (calorie / 4.184);
            }
            CustomFood customFood = new CustomFood(foodName, calorie, measure, String.valueOf(varicika11),
                                                  String.valueOf(proteinValue), String.valueOf(varicika));

            // Optional nutrients follow the same rule as in the scaling branch, here divided by a
            // factor of 1.
            if (!saturatedFat.getText().toString().isEmpty()) {
                try {
                    float saturatedFatValue = Float.parseFloat(NumberUtils.normalizeNumber(saturatedFatText));
                    customFood.setSaturatedfat(String.valueOf(saturatedFatValue / factor));

                } catch (NumberFormatException e) {
                    CustomKeysAndValues errorEvent = new CustomKeysAndValues.Builder().putString("error", e.toString()).build();
                    FirebaseCrashlytics crashReporter = FirebaseCrashlytics.getInstance();
                    crashReporter.setCustomKeys(errorEvent);
                    crashReporter.recordException(new RuntimeException("AppNumberFormatException"));
                    e.printStackTrace();
                }
            } else {
                customFood.setSaturatedfat("");
            }

            if (!monosaturatedFat.getText().toString().isEmpty()) {
                try {
                    float monosaturatedFatValue = Float.parseFloat(NumberUtils.normalizeNumber(monosaturatedFatText));
                    customFood.setMonosaturatedfat(String.valueOf(monosaturatedFatValue / factor));

                } catch (NumberFormatException e) {
                    CustomKeysAndValues errorEvent = new CustomKeysAndValues.Builder().putString("error", e.toString()).build();
                    FirebaseCrashlytics crashReporter = FirebaseCrashlytics.getInstance();
                    crashReporter.setCustomKeys(errorEvent);
                    crashReporter.recordException(new RuntimeException("AppNumberFormatException"));
                    e.printStackTrace();
                }
            } else {
                customFood.setMonosaturatedfat("");
            }

            if (!sugar.getText().toString().isEmpty()) {
                try {
                    float sugarValue = Float.parseFloat(NumberUtils.normalizeNumber(sugarText));
                    customFood.setSugars(String.valueOf(sugarValue / factor));
                } catch (NumberFormatException e) {
                    CustomKeysAndValues errorEvent = new CustomKeysAndValues.Builder().putString("error", e.toString()).build();
                    FirebaseCrashlytics crashReporter = FirebaseCrashlytics.getInstance();
                    crashReporter.setCustomKeys(errorEvent);
                    crashReporter.recordException(new RuntimeException("AppNumberFormatException"));
                    e.printStackTrace();
                }
            } else {
                customFood.setSugars("");
            }

            if (!fiber.getText().toString().isEmpty()) {
                try {
                    float fiberValue = Float.parseFloat(NumberUtils.normalizeNumber(fiberText));
                    customFood.setFibers(String.valueOf(fiberValue / factor));
                } catch (NumberFormatException e) {
                    CustomKeysAndValues errorEvent = new CustomKeysAndValues.Builder().putString("error", e.toString()).build();
                    FirebaseCrashlytics crashReporter = FirebaseCrashlytics.getInstance();
                    crashReporter.setCustomKeys(errorEvent);
                    crashReporter.recordException(new RuntimeException("AppNumberFormatException"));
                    e.printStackTrace();
                }
            } else {
                customFood.setFibers("");
            }

            if (!sodium.getText().toString().isEmpty()) {
                try {
                    float sodiumValue = Float.parseFloat(NumberUtils.normalizeNumber(sodiumText));
                    customFood.setSodium(String.valueOf(sodiumValue / factor));
                } catch (NumberFormatException e) {
                    CustomKeysAndValues errorEvent = new CustomKeysAndValues.Builder().putString("error", e.toString()).build();
                    FirebaseCrashlytics crashReporter = FirebaseCrashlytics.getInstance();
                    crashReporter.setCustomKeys(errorEvent);
                    crashReporter.recordException(new RuntimeException("AppNumberFormatException"));
                    e.printStackTrace();
                }
            } else {
                customFood.setSodium("");
            }

            if (!calcium.getText().toString().isEmpty()) {
                try {
                    float calciumValue = Float.parseFloat(NumberUtils.normalizeNumber(calciumText));
                   customFood.setCalcium(String.valueOf(calciumValue / factor));
                } catch (NumberFormatException e) {
                    CustomKeysAndValues errorEvent = new CustomKeysAndValues.Builder().putString("error", e.toString()).build();
                    FirebaseCrashlytics crashReporter = FirebaseCrashlytics.getInstance();
                    crashReporter.setCustomKeys(errorEvent);
                    crashReporter.recordException(new RuntimeException("AppNumberFormatException"));
                    e.printStackTrace();
                }
            } else {
                customFood.setCalcium("");
            }

            if (!iron.getText().toString().isEmpty()) {
                try {
                    float ironValue = Float.parseFloat(NumberUtils.normalizeNumber(ironText));
                   customFood.setIron(String.valueOf(ironValue / factor));
                } catch (NumberFormatException e) {
                    CustomKeysAndValues errorEvent = new CustomKeysAndValues.Builder().putString("error", e.toString()).build();
                    FirebaseCrashlytics crashReporter = FirebaseCrashlytics.getInstance();
                    crashReporter.setCustomKeys(errorEvent);
                    crashReporter.recordException(new RuntimeException("AppNumberFormatException"));
                    e.printStackTrace();
                }
            } else {
                customFood.setIron("");
            }

            if (!vitaminA.getText().toString().isEmpty()) {
                try {
                    float vitaminAValue = Float.parseFloat(NumberUtils.normalizeNumber(vitaminAText));
                    customFood.setVitamina(String.valueOf(vitaminAValue / factor));
                } catch (NumberFormatException e) {
                    // For vitamin A, vitamin C and cholesterol in this branch, a parse failure is
                    // only printed and not sent to Crashlytics; the nutrient stays unset and the
                    // save continues.
                    e.printStackTrace();
                }
            } else {
                customFood.setVitamina("");
            }

            if (!vitaminC.getText().toString().isEmpty()) {
                try {
                    float vitaminCValue = Float.parseFloat(NumberUtils.normalizeNumber(vitaminCText));
                  customFood.setVitaminc(String.valueOf(vitaminCValue / factor));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            } else {
                customFood.setVitaminc("");
            }

            if (!cholesterol.getText().toString().isEmpty()) {
                try {
                    float cholesterolValue = Float.parseFloat(NumberUtils.normalizeNumber(cholesterolText));
                    customFood.setCholeserol(String.valueOf(cholesterolValue / factor));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            } else {
                customFood.setCholeserol("");
            }
            // kclInString is not assigned in this branch, so when it is null, onCreate falls back
            // to the integer calorie field on a later edit.
            customFood.numbers=String.valueOf(factor);

            // The finishing steps match the scaling branch: update in edit mode, otherwise insert,
            // and in meal mode hand the meal on to CreateMealActivity.
            if (isEdit) {
                foodPresenter.updateCustomFood(customFood);
            } else {
                this.customFood = customFood;
                customFood.setRatioFactor(factor);
                if (getIntent().getBooleanExtra("is_meal", false)) {
                    foodPresenter.insertCustomFoodQuietly(this.customFood);
                    FoodDetail foodDetail = new FoodDetail();
                    foodDetail.setCustomFood(this.customFood);
                    Meal meal = (Meal) getIntent().getSerializableExtra("meal");
                    List<FoodDetail> foodDetailList = meal.foodDetailList == null ? new ArrayList<FoodDetail>() : meal.foodDetailList;
                    foodDetailList.add(foodDetail);
                    meal.setFoodDetailList(foodDetailList);
                    Intent intent = getIntent();
                    intent.putExtra("meal", meal);
                    intent.setClass(getApplicationContext(), CreateMealActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                } else {
                    foodPresenter.insertCustomFood(customFood);
                }

                String namenumber = this.customFood.getCustomfood() + "_" + this.customFood.getMeasure() + "_" + this.customFood.getNumberOfUnits();
                FireBaseAnalyticsHandler.logEvent("my_custom_create_new_success", namenumber);
            }
        }
            } else {
                // Shown when any of the seven required fields is empty; nothing is saved.
                messageHelper.showSnackbar("Please fill all fields", "OK");
            }
        } catch (NumberFormatException e) {
            // Catches parse failures of the quantity or of the calorie and macro values in the
            // scaling branch, and of the macros in the other branch; each of these parses runs
            // before any save, so nothing has been stored when this toast appears.
            Toast.makeText(getApplicationContext(), "Please check all fields add valid values", Toast.LENGTH_LONG).show();
        }
    }
}
