/*
 * Shows one food's nutrition for a chosen number of servings and lets the user add it to a
 * diet-plan meal or update an existing plan entry. onCreate reads the food, plan entry and flags
 * from the intent extras and derives the serving ratio from them. It scales calories and macros by
 * that ratio and builds the meal picker and nutrient list, plus a rating-label list computed off
 * the main thread. A text watcher on the servings field repeats the same scaling as the user
 * types, and the add button hands the resulting CustomFood to the presenter, which reports back
 * through onActionDone. The favorite menu item flips a "true"/"false" string on the same
 * customFood and forwards it to the presenter.
 */
package com.jalrorex.healthydiet.activities;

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
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.CustomKeysAndValues;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.adapters.MealTypeAdapter;
import com.jalrorex.healthydiet.adapters.NutrientDetailAdapter;
import com.jalrorex.healthydiet.adapters.SmartRatingAdapter;
import com.jalrorex.healthydiet.helpers.ErrorReporter;
import com.jalrorex.healthydiet.helpers.ListDividerDecoration;
import com.jalrorex.healthydiet.helpers.SnackbarHelper;
import com.jalrorex.healthydiet.model.CustomFood;
import com.jalrorex.healthydiet.model.DietAndExercisePlan;
import com.jalrorex.healthydiet.model.FoodDetail;
import com.jalrorex.healthydiet.model.HintsNew;
import com.jalrorex.healthydiet.presentar.FoodDetailPresenter;
import com.jalrorex.healthydiet.utils.ServiceLocator;
import app.nutrition.CautionItem;
import numbers.NumberUtils;
import com.jalrorex.healthydiet.model.FatSecret.FatSecretFoodResponse;
import app.nutrition.NutrientEntry;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

public class FoodDetailForCounterActivity extends androidx.appcompat.app.AppCompatActivity
        implements FoodDetailPresenter.FoodDetailView {
    /**
     * Raw "tag" extra. When non-empty, its second '$'-separated field becomes selectedDietType;
     * for example "x$Lunch" gives "Lunch".
     */
    public String tag;
    /**
     * Read from the "food_detail" extra. When it carries its own CustomFood, that replaces the one
     * from the "custom_food" extra.
     */
    public FoodDetail foodDetail;

    /**
     * Food whose stored per-unit values are scaled and displayed. Most of onCreate dereferences it
     * directly.
     */
    public CustomFood customFood;
    /**
     * Plan entry being edited. When isDietViewed, its CustomFood gets the new ratio and calories
     * and is sent to presenter.updateDataForDiet.
     */
    public DietAndExercisePlan dietExercisePlan;
    public EditText servingsInput;
    public Spinner measureSpinner;
    public TextView titleText;
    public TextView calorieText;
    public TextView carbsText;
    public TextView proteinText;
    public TextView fatText;
    /**
     * One of the mealTypes labels, set by the meal picker, the tag or the diet_type extra.
     * Lowercased and suffixed with "_diet", it becomes the stored diet type.
     */
    public String selectedDietType;
    public SnackbarHelper snackbarHelper;
    public ImageView foodImage;
    public DecimalFormat decimalFormat;
    public FoodDetailPresenter presenter;
    /**
     * Protein, carbs and fat here are grams already multiplied by servingRatio, not the stored
     * per-unit amounts.
     */
    public float proteinGrams;
    public float carbsGrams;
    public float fatGrams;
    /**
     * Number of servings entered. It multiplies every displayed nutrient, and showNutrients reads
     * this field rather than taking it as a parameter.
     */
    public float servingRatio;
    /**
     * The single entry shown in the measure spinner. The rating step also checks it for "Serving"
     * or "Whole".
     */
    public String measure;
    /**
     * Scaled energy in kcal, truncated to an int. Written back into customFood when saving.
     */
    public int calories;
    public LinearLayout ingredientsLayout;
    public Toolbar toolbar;
    /**
     * Mirrors customFood's favorite string. It is initialised in onCreateOptionsMenu and toggled
     * in onOptionsItemSelected.
     */
    public boolean isFavorite;
    public NumberFormat numberFormat;
    public HintsNew hints;
    public static final int NO_VALUE = 0;
    public RecyclerView smartRatingList;
    public Button addFoodButton;
    public RecyclerView nutrientList;


    /**
     * Diet Types
     */
    public static final String BREAKFAST_DIET_TYPE = "breakfast_diet";
    public static final String LUNCH_DIET_TYPE = "lunch_diet";
    /**
     * Each constant equals a mealTypes label lowercased plus "_diet"; for example "Snacs" gives
     * "snacs_diet". This lets the save path and the diet_type extra map onto each other.
     */
    public static final String SNACKS_DIET_TYPE = "snacs_diet";
    public static final String DINNER_DIET_TYPE = "dinner_diet";

    /**
     * Parsed from the kcal string only when the food has no ratio factor. A value of 0 makes the
     * watcher fall back to getCalorie.
     */
    public float kclPerUnit;
    /**
     * True when editing an existing plan entry. The button then reads "UPDATE FOOD" and saving
     * goes through updateDataForDiet.
     */
    public boolean isDietViewed=false;
    /**
     * True when opened from saved foods. Servings then come from the food's number of units, and
     * the favorite menu is inflated.
     */
    public boolean isFromSaved=false;
    /**
     * Order matches MealTypeAdapter positions, so a picked position indexes this array directly.
     */
    public String [] mealTypes =  {"Breakfast","Lunch","Snacs","Dinner" };

    @Override
    public void showFatSecretFood(FatSecretFoodResponse fatSecreteFood) {
    }

    @Override
    public void attachBaseContext(Context base) {
        // Wrapping the base context with ViewPump lets its inflation interceptors apply to every
        // view this activity inflates.
        super.attachBaseContext(io.github.inflationx.viewpump.ViewPumpContextWrapper.wrap(base));
    }

    @Override
    public void onActionDone(int IntForActionTaken) {
        // Presenter callback. Each known result code maps to one snackbar message, and codes not
        // listed here show nothing.
        if (IntForActionTaken == 1) {
            snackbarHelper.showSnackbar(getString(R.string.food_added_to_diet_plan), getString(R.string.ok));
        } else if (IntForActionTaken == 2) {
            snackbarHelper.showSnackbar(getString(R.string.food_updated), getString(R.string.ok));
        } else if (IntForActionTaken == 3) {
            snackbarHelper.showSnackbar(getString(R.string.food_deleted), getString(R.string.ok));
        } else if (IntForActionTaken == 4) {
            snackbarHelper.showSnackbar(getString(R.string.food_added), getString(R.string.ok));
        } else if (IntForActionTaken == 10) {
            snackbarHelper.showSnackbar(getString(R.string.unable_to_get_food_detail), getString(R.string.ok));
        } else if (IntForActionTaken == 11) {
            snackbarHelper.showSnackbar(getString(R.string.add_to_favorite), getString(R.string.ok));
        } else if (IntForActionTaken == 12) {
            snackbarHelper.showSnackbar(getString(R.string.remove_from_favorite), getString(R.string.ok));
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setting the theme before setContentView makes the inflated layout use it.
        setTheme(R.style.AppThemeGreen);
        snackbarHelper = new SnackbarHelper();


        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Window window = this.getWindow();
        window.setStatusBarColor(this.getResources().getColor(R.color.pink_dark));
        // The presenter gets the API client, the app database and the recent-food DAO from
        // ServiceLocator. Its view is attached further down, before anything calls it.
        presenter = new FoodDetailPresenter(
                ServiceLocator.getApi(),
                ServiceLocator.getAppDatabase(getApplicationContext()),
                ServiceLocator.getRecentFoodDatabase(getApplicationContext()).recentFoodDao());
        ErrorReporter.installUncaughtHandler(this);
        setContentView(R.layout.food_detail_new_custom);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols(Locale.getDefault());
        // "#.##" prints at most two decimals and drops trailing zeros, using the default locale's
        // separators; for example 3.0 prints "3" and 0.3333 prints "0.33".
        decimalFormat = new DecimalFormat("#.##", decimalFormatSymbols);
        // Locale number format used for whole-number energy values, which adds grouping; for
        // example 1250 prints "1,250" in a US locale.
        numberFormat = NumberFormat.getNumberInstance(Locale.getDefault());
        final CoordinatorLayout coordLayout = findViewById(R.id.main_content);
        // showSnackbar needs this root layout, so it is set before any presenter callback can
        // arrive.
        snackbarHelper.rootLayout = coordLayout;
        presenter.setFoodDetailView(this);
        ProgressBar progressBar = findViewById(R.id.progress_bar);

        smartRatingList = findViewById(R.id.smart_rating_listview);
        smartRatingList.setHasFixedSize(false);
        // Rating labels are laid out three per row.
        smartRatingList.setLayoutManager(new GridLayoutManager(this, 3));
        smartRatingList.addItemDecoration(new ListDividerDecoration(this, DividerItemDecoration.VERTICAL));
        smartRatingList.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
        nutrientList =   findViewById(R.id.nutrient_recyclerview);


        TextView nutrition_per_serving = findViewById(R.id.nutrition_per_serving);
        calorieText = findViewById(R.id.calorie_amount);
        fatText = findViewById(R.id.total_fat);
        proteinText = findViewById(R.id.protein);
        carbsText = findViewById(R.id.carbs);
        titleText = findViewById(R.id.title);
        TextView calories_per_measure = findViewById(R.id.calories_per_measure);
        ingredientsLayout = findViewById(R.id.ingred_view_layout);
        foodImage = findViewById(R.id.food);
        LinearLayout protein_containing_layout = findViewById(R.id.protein_containing_layout);
        LinearLayout carb_containing_layout = findViewById(R.id.carb_containing_layout);
        LinearLayout high_calorie_containing_layout = findViewById(R.id.high_calorie_containing_layout);
        TextView macro_nutrition_per_serving = findViewById(R.id.macros_per_serving);
        servingsInput = findViewById(R.id.number_of_cups);
        measureSpinner = findViewById(R.id.measure_spinner);
        addFoodButton = findViewById(R.id.add_food);
        RecyclerView mealListView =  (RecyclerView) findViewById(R.id.diet_type_listview);
        MealTypeAdapter mealTypeadapter =
                new MealTypeAdapter(this,Arrays.asList(mealTypes));
        // Picking a meal only records its label. The label is applied when the add button is
        // pressed.
        mealTypeadapter.listener = new  MealTypeAdapter.MealTypeListener() {
            @Override
            public void onItemSelected(int position) {
                selectedDietType = mealTypes[position];
            }
        };
        mealListView.setAdapter(mealTypeadapter);
        // All inputs come from intent extras. Missing serializable extras yield null.
        foodDetail = (FoodDetail) getIntent().getSerializableExtra("food_detail");
        customFood = (CustomFood) getIntent().getSerializableExtra("custom_food");
        dietExercisePlan = (DietAndExercisePlan) getIntent().getSerializableExtra("diet_exercise_plan");
        tag = getIntent().getStringExtra("tag");
        boolean isFoodViewed = getIntent().getBooleanExtra("is_food_viewed",false);
        isDietViewed = getIntent().getBooleanExtra("is_diet_viewed",false);
        isFromSaved = getIntent().getBooleanExtra("food_from_saved",false);
        hints =  (HintsNew) getIntent().getSerializableExtra("hints");
        // A food image is loaded with Glide only when hints were passed and include an image
        // reference.
        if(hints!=null) {
            if(hints.getFood().getImage()!=null) {
                com.bumptech.glide.Glide.with(this).load(hints.getFood().getImage()).into(foodImage);

            }
        }
        // With a food detail, servings start at the food's stored ratio factor, and 0 or no food
        // falls back to 1. For example, a ratio factor of 2.5 puts "2.5" in the field.
        if (foodDetail != null) {
            String foodTitle = foodDetail.getFood();
            if (foodDetail.getCustomFood() != null) {
                customFood = foodDetail.getCustomFood();
            }
            if (customFood != null) {
                servingRatio = customFood.getRatioFactor();

                if (servingRatio == 0) {
                    servingRatio = 1f;
                }
            } else {
                servingRatio = 1f;
            }
            servingsInput.setText(String.valueOf(servingRatio));

        }
        else{
            // Without a food detail, the number-of-units text sets servings; for example "2" gives
            // 2.0. A null value leaves servingRatio and the field untouched.
            String serving_size = customFood.getNumberOfUnits();
            if(serving_size!=null){
                servingRatio = Float.parseFloat(serving_size);
                String servingRatioinString = serving_size;
                servingsInput.setText(servingRatioinString);
            }

        }
        ingredientsLayout.setVisibility(View.VISIBLE);
        // Runs after the branches above, so for saved foods the number of units wins. Here a
        // missing value resets servings to 1.
        if (isFromSaved) {
            String serving_size = customFood.getNumberOfUnits();
            if(serving_size!=null){
                servingRatio = Float.parseFloat(serving_size);
                String servingRatioinString = serving_size;
                servingsInput.setText(servingRatioinString);
            }
            else{
                servingRatio = 1.0f;
            }
        }

        toolbar.setTitle("");
        // Titles are the food name with the first letter upper-cased and the rest lower-cased; for
        // example "gREEN apple" becomes "Green apple". Empty names are skipped because
        // substring(0, 1) would throw.
        if(isFromSaved) {
            if(customFood!=null) {
                if (customFood.getCustomfood() != null && !customFood.getCustomfood().equals("")) {
                    titleText.setText(String.format("%s%s",
                            customFood.getCustomfood().substring(0, 1).toUpperCase(),
                            customFood.getCustomfood().substring(1).toLowerCase()));
                    toolbar.setTitle(customFood.getCustomfood().substring(0, 1).toUpperCase() + customFood.getCustomfood().substring(1).toLowerCase());
                }

            }
        }else{
            if (customFood.getCustomfood() != null && !customFood.getCustomfood().equals("")) {
                titleText.setText(customFood.getCustomfood().substring(0, 1).toUpperCase() + customFood.getCustomfood().substring(1).toLowerCase());
                toolbar.setTitle(customFood.getCustomfood().substring(0, 1).toUpperCase() + customFood.getCustomfood().substring(1).toLowerCase());
            }
        }
        // Stored calories belong to the stored ratio factor, so they are divided by it before
        // scaling. For example, 300 kcal at ratio 2 with 3 servings gives (int)(150 × 3) = 450.
        if (customFood.getRatioFactor() != 0) {
            int i = (int) ((customFood.getCalorie() / customFood.getRatioFactor()) * servingRatio);

                calories = i;
        } else {
            // With no ratio factor, a kcal string counts as per-unit energy; for example "52.5" at
            // 2 servings gives 105. Without that string, getCalorie is multiplied directly.
            String kclInString = customFood.getKclInString();
            if (kclInString != null) {
                kclPerUnit = Float.parseFloat(kclInString);
                calories = (int) (kclPerUnit * servingRatio);
            } else {
                int i = (int) (customFood.getCalorie() * servingRatio);

                    calories = i;
            }
        }
        String energyUnit = com.jalrorex.healthydiet.utils.CalUtils.getCalUnit(getApplicationContext());
        // The kcal value is converted to the user's chosen energy unit via CalUtils, and the unit
        // label is appended.
        int energyValue = com.jalrorex.healthydiet.utils.CalUtils.getConvertedCalorie(getApplicationContext(), calories);
        calorieText.setText(String.valueOf(numberFormat.format((long) energyValue) + " " + energyUnit));
        measure = customFood.getMeasure();
        // The spinner holds only the food's own measure, so position 0 is the only choice.
        List<String> spinnerItem = new ArrayList<>();
        spinnerItem.add(measure);
        ArrayAdapter<String> spinnerAdapter;
        spinnerAdapter = new ArrayAdapter<>(
                this,
                R.layout.dropdown_layout,
                spinnerItem
        );
        measureSpinner.setAdapter(spinnerAdapter);
        measureSpinner.setSelection(0);
        // Each macro string is parsed and scaled; for example fat "4.2" at 2 servings shows "8.4"
        // plus the grams label.
        fatGrams = Float.parseFloat(customFood.getFat()) * servingRatio;
        carbsGrams = Float.parseFloat(customFood.getCarb()) * servingRatio;
        proteinGrams = Float.parseFloat(customFood.getProtien()) * servingRatio;
        fatText.setText(String.valueOf(decimalFormat.format(fatGrams) + " " + getString(R.string.grams)));
        carbsText.setText(String.valueOf(decimalFormat.format(carbsGrams) + " " + getString(R.string.grams)));
        proteinText.setText(String.valueOf(decimalFormat.format(proteinGrams) + " " + getString(R.string.grams)));
        if (tag != null && !tag.equals("")) {
            // split("\\$") treats '$' literally. Index 1 is the field after the first '$'.
            selectedDietType = tag.split("\\$")[1];
        }
        if (isDietViewed) {
            Button button = (Button) findViewById(R.id.add_food);
            button.setText("UPDATE FOOD");

        }
        String diet_type = getIntent().getStringExtra("diet_type");
        // A recognised diet_type extra overrides any meal taken from the tag.
        if (BREAKFAST_DIET_TYPE.equals(diet_type)) {
            selectedDietType = "Breakfast";
        } else if (LUNCH_DIET_TYPE.equals(diet_type)) {
            selectedDietType = "Lunch";
        } else if (SNACKS_DIET_TYPE.equals(diet_type)) {
            selectedDietType = "Snacs";
        } else if (DINNER_DIET_TYPE.equals(diet_type)) {
            selectedDietType = "Dinner";
        }
        // Breakfast (index 0) stays selected when no diet type is known or none matches a label.
        int selectedIndex = 0;
        if(selectedDietType!=null){
            for(int i=0;i<mealTypes.length;i++){
                if(selectedDietType.equals(mealTypes[i])){
                    selectedIndex = i;
                    break;
                }
            }
        }
        mealTypeadapter.setSelectedPosition(selectedIndex);
        toolbar.setNavigationOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });

        coordLayout.addOnLayoutChangeListener(
                new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(
                            View view,
                            int left,
                            int top,
                            int right,
                            int bottom,
                            int oldLeft,
                            int oldTop,
                            int oldRight,
                            int oldBottom) {
                        // The listener detaches itself on its first call, so its body runs at most
                        // once.
                        coordLayout.removeOnLayoutChangeListener(this);

                    }
                });
        addFoodButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Empty input shows the "please provide value" snackbar in the else
                        // branch.
                        if (!servingsInput.getText().toString().equals("")) {
                            String servingSize = NumberUtils.normalizeNumber(servingsInput.getText().toString());
                            String stringRatioFactor = servingSize;
                            float ratioFactor;
                            try {
                                // Unparseable text shows the same snackbar and stops the save.
                                ratioFactor = Float.parseFloat(stringRatioFactor);
                            } catch (NumberFormatException e) {
                                snackbarHelper.showSnackbar(getString(R.string.please_provide_value), getString(R.string.ok));
                                return;
                            }
                            // A ratio of exactly 0 saves nothing and shows no message.
                            if (ratioFactor != 0.0) {


                                // New entry path: used when there is no food detail and a
                                // selected_day extra exists.
                                if (foodDetail == null &&
                                        getIntent().getStringExtra("selected_day")!=null) {

                                            DietAndExercisePlan dietAndExercisePlan = new DietAndExercisePlan();

                                            if (customFood != null) {
                                                customFood.setRatioFactor(ratioFactor);
                                                customFood.setCalorie(calories);
                                                customFood.setRatioFactor(ratioFactor);
                                                dietAndExercisePlan.setCustomFood(customFood);
                                                // A non-empty selected_date is stored in place of
                                                // the day name, so only one of the two is set.
                                                if (getIntent().getStringExtra("selected_date") != null &&
                                                        !(getIntent().getStringExtra("selected_date").equals(""))) {
                                                    dietAndExercisePlan.setSelecteddate(getIntent().getStringExtra("selected_date"));
                                                }else {
                                                    dietAndExercisePlan.setDayName(getIntent().getStringExtra("selected_day"));
                                                }
                                                // The diet_type extra is the default, and the
                                                // override just below replaces it with the picked
                                                // meal.
                                                dietAndExercisePlan.setDietType(getIntent().getStringExtra("diet_type"));
                                                if (selectedDietType != null) {
                                                    // the chosen meal overrides the diet type, e.g. "Lunch" -> "lunch_diet"
                                                    dietAndExercisePlan.setDietType(selectedDietType.toLowerCase() + "_diet");
                                                }
                                                // Success and failure are reported back through
                                                // onActionDone.
                                                presenter.addFoodForDiet(dietAndExercisePlan);

                                            }
                                }
                                else{
                                    // Edit path: requires a diet_type extra, and only isDietViewed
                                    // leads to a presenter call.
                                    if(getIntent().getStringExtra("diet_type")!=null){
                                            DietAndExercisePlan dietAndExercisePlan = new DietAndExercisePlan();
                                            dietAndExercisePlan.setDayName(getIntent().getStringExtra("selected_day"));
                                            dietAndExercisePlan.setDietType(getIntent().getStringExtra("diet_type"));
                                            if(isDietViewed){
                                                // The plan's own CustomFood replaces the field, so
                                                // the new ratio and the calories computed earlier
                                                // are written onto the stored entry.
                                                customFood = dietExercisePlan.getCustomFood();
                                                if(customFood !=null) {
                                                    customFood.setRatioFactor(ratioFactor);
                                                    customFood.setCalorie(calories);
                                                }

                                                if (selectedDietType != null) {
                                                    // The picked meal label becomes the plan's diet
                                                    // type; for example "Dinner" gives "dinner_diet".
                                                    dietExercisePlan.setDietType(selectedDietType.toLowerCase() + "_diet");
                                                }
                                                dietExercisePlan.setCustomFood(customFood);
                                                presenter.updateDataForDiet(dietExercisePlan);
                                            }

                                    }
                                }


                            }


                        } else {
                            snackbarHelper.showSnackbar(getString(R.string.please_provide_value), getString(R.string.ok));

                        }
                    }
                });
        servingsInput.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(
                            CharSequence charSequence,
                            int start,
                            int count,
                            int after) {
                    }

                    @Override
                    public void onTextChanged(
                            CharSequence s,
                            int start,
                            int before,
                            int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // Every edit recomputes all displayed values. An empty field leaves the
                        // previous figures showing.
                        if(!servingsInput.getText().toString().equals("")) {
                            try{

                                String servingString = NumberUtils.normalizeNumber(servingsInput.getText().toString());
                                String stringRatio = servingString;
                                // servingRatio is set before showNutrients because that method
                                // reads the field.
                                servingRatio = Float.parseFloat(stringRatio);
                                fatGrams = Float.parseFloat(customFood.getFat()) * servingRatio;
                                carbsGrams = Float.parseFloat(customFood.getCarb()) * servingRatio;
                                proteinGrams = Float.parseFloat(customFood.getProtien()) * servingRatio;
                                showNutrients(customFood);
                                // Same calorie rule as onCreate, except the kcal-per-unit case is
                                // detected by a non-zero kclPerUnit instead of re-reading the
                                // string.
                                if (customFood.getRatioFactor() != 0) {
                                    calories =
                                            (int) ((customFood.getCalorie() /
                                                    customFood.getRatioFactor()) * servingRatio);
                                } else {
                                    if (kclPerUnit != 0) {
                                        calories = (int) (kclPerUnit * servingRatio);
                                    } else {
                                        calories = (int) (customFood.getCalorie() * servingRatio);
                                    }
                                }
                                calorieText.setText(String.valueOf(numberFormat.format((long) com.jalrorex.healthydiet.utils.CalUtils.getConvertedCalorie(getApplicationContext(), calories)) + " " + com.jalrorex.healthydiet.utils.CalUtils.getCalUnit(getApplicationContext())));
                                fatText.setText(
                                        String.valueOf(decimalFormat.format(fatGrams) + " " + getString(R.string.grams)));
                                carbsText.setText(
                                        String.valueOf(decimalFormat.format(carbsGrams) + " " + getString(R.string.grams)));
                                proteinText.setText(
                                        String.valueOf(decimalFormat.format(proteinGrams) + " " + getString(R.string.grams)));
                            }catch (NumberFormatException ex) {
                                // Text that does not parse leaves the previous values displayed.
                                // The parse message goes to Crashlytics as a custom key with a
                                // recorded Throwable.
                                CustomKeysAndValues.Builder keysBuilder = new CustomKeysAndValues.Builder();
                                keysBuilder.putString("error", ex.getMessage());
                                FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
                                crashlytics.setCustomKeys(keysBuilder.build());
                                crashlytics.recordException(new Throwable("AppNumberFormatException"));

                            }
                        }
                    }
                });


        // First fill of the nutrient list, using the servingRatio derived above.
        showNutrients(customFood);
        /*Smart food rating calculation*/
        rx.Observable.fromCallable(new Callable() {
            @Override
            public List<CautionItem> call() throws Exception {
                List<CautionItem>smartFoodRatingList = new ArrayList<>();
                // Thresholds read the stored, unscaled figures on customFood, so changing servings
                // does not change the labels.
                CustomFood customFood1 = customFood;
                if(customFood1 != null){
                    try {
                        // Calorie labels apply only when the measure names a serving or a whole
                        // item: under 250 kcal is low and over 400 is high.
                        if (measure.contains("Serving") || measure.contains("Whole")) {
                            if (customFood1.getCalorie() < 250) {
                                smartFoodRatingList.add(new CautionItem("Low Calorie",
                                        false));
                            }
                            if (customFood1.getCalorie() > 400) {
                                smartFoodRatingList.add(new CautionItem("High Calorie",
                                        true));
                            }
                        }
                        if (customFood1.getFibers()!=null && !customFood1.getFibers().isEmpty()
                                && Double.parseDouble(customFood1.getFibers()) > 5) {
                            smartFoodRatingList.add(new CautionItem("High Fiber",
                                    false));

                        }
                        if (customFood1.getSugars()!=null && !customFood1.getSugars().isEmpty()
                                && Double.parseDouble(customFood1.getSugars()) >= 5) {
                            smartFoodRatingList.add(new CautionItem("High Sugar",
                                    true));
                        }
                        if (customFood1.getProtien()!=null && !customFood1.getProtien().isEmpty()) {
                            int calorie = customFood1.getCalorie();
                            // Protein counts as 4 kcal per gram against a third of the energy,
                            // using int division. For example, 20 g at 200 kcal gives 80 > 66, so
                            // "High Protein" is added.
                            if (Double.parseDouble(customFood1.getProtien()) * 4 >
                                    calorie / 3) {
                                smartFoodRatingList.add(new CautionItem("High Protein",
                                        false));
                            }
                        }
                        if(customFood1.getCarb()!=null){
                            int calorie = customFood1.getCalorie();
                            // Carbs also count as 4 kcal per gram. For example, 10 g at 300 kcal
                            // gives 40 < 75, so "Low Carb" is added.
                            if (Double.parseDouble(customFood1.getCarb()) * 4 <
                                    calorie / 4) {
                                smartFoodRatingList.add(new CautionItem("Low Carb",
                                        false));
                            }
                            // For foods over 100 kcal, carb energy above calorie/1.7 means "High
                            // Carb"; for example 40 g at 200 kcal gives 160 > 117.6.
                            if (calorie > 100 && (Double.parseDouble(customFood1.getCarb()) * 4 >
                                    (calorie / 1.7)))  {
                                smartFoodRatingList.add(new CautionItem("High Carb",
                                        true));
                            }
                        }
                        if(customFood1.getFat()!=null){
                            Double.parseDouble(customFood1.getFat());
                        }
                        if (customFood1.getSaturatedfat()!=null && !customFood1.getSaturatedfat().isEmpty()) {
                            double saturatedFat = Double.parseDouble(
                                    customFood1.getSaturatedfat());
                            if (saturatedFat >= 10) {
                                smartFoodRatingList.add(new CautionItem("High Saturated Fat",
                                        true));
                            }
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                return smartFoodRatingList;
            }

        }).subscribeOn(rx.schedulers.Schedulers.io())
        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())  // got to UI thread
        .subscribe(new  rx.functions.Action1() {
                @Override
                public void call(Object object) {
                    List<CautionItem>finalList = (List<CautionItem>)object;
                    // An empty list hides the whole rating section, and the error handler below
                    // hides it too.
                    if(finalList.size()>0) {
                        SmartRatingAdapter adapter = new SmartRatingAdapter(FoodDetailForCounterActivity.this, finalList);
                        smartRatingList.setAdapter(adapter);
                    }
                    else {
                        View view = findViewById(R.id.smart_food_rating_list_layout);
                        view.setVisibility(View.GONE);
                    }
                }
            }, new rx.functions.Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    View view = findViewById(R.id.smart_food_rating_list_layout);
                    view.setVisibility(View.GONE);
                }
            });


    }

    /**
     * Show the Nutrients
     */
    public void showNutrients(CustomFood customFood){

        // Builds seven rows in a fixed order, each value scaled by the servingRatio field. A
        // missing or empty value shows 0; for example sugar "6" at 1.5 servings gives 9.0.
        LinkedHashMap<String, Float> nutrientColumnMap = new LinkedHashMap<>();
        if (customFood.getSaturatedfat() != null && !customFood.getSaturatedfat().isEmpty()) {
            Float saturated_fat = servingRatio * (Float.parseFloat(customFood.getSaturatedfat()));
            nutrientColumnMap.put("Saturated Fat",saturated_fat);

        }
        else{
            nutrientColumnMap.put("Saturated Fat",(0.0f));
        }
        if (customFood.getMonosaturatedfat() != null && !customFood.getMonosaturatedfat().isEmpty()) {
            Float monoSaturatedFat = servingRatio * (Float.parseFloat(customFood.getMonosaturatedfat()));
            nutrientColumnMap.put("MonoSaturated Fat",monoSaturatedFat);

        }
        else{
            nutrientColumnMap.put("MonoSaturated Fat",(0.0f));
        }
        if (customFood.getSugars() != null && !customFood.getSugars().isEmpty()) {
            Float sugar = servingRatio * (Float.parseFloat(customFood.getSugars()));
            nutrientColumnMap.put("Sugar",sugar);

        }
        else{
            nutrientColumnMap.put("Sugar",(0.0f));
        }
        if (customFood.getFibers() != null && !customFood.getFibers().isEmpty()) {
            Float fiber = servingRatio * (Float.parseFloat(customFood.getFibers()));
            nutrientColumnMap.put("Fiber",fiber);

        }
        else{
            nutrientColumnMap.put("Fiber",(0.0f));

        }
        if (customFood.getSodium() != null && !customFood.getSodium().isEmpty()) {
            Float sodium = servingRatio * (Float.parseFloat(customFood.getSodium()));
            nutrientColumnMap.put("Sodium",sodium);

        }
        else{
            nutrientColumnMap.put("Sodium",(0.0f));
        }
        if (customFood.getCalcium() != null && !customFood.getCalcium().isEmpty()) {
            Float calcium = servingRatio * (Float.parseFloat(customFood.getCalcium()));
            nutrientColumnMap.put("Calcium",calcium);

        }
        else{
            nutrientColumnMap.put("Calcium",(0.0f));
        }
        if (customFood.getIron() != null && !customFood.getIron().isEmpty()) {
            Float iron = servingRatio * (Float.parseFloat(customFood.getIron()));
            nutrientColumnMap.put("Iron",iron);

        }
        else{
            nutrientColumnMap.put("Iron",(0.0f));
        }
        // LinkedHashMap keeps insertion order, so the column list follows the order the rows were
        // added.
        List<String> columnList = new ArrayList<>(nutrientColumnMap.keySet());
        // The adapter shows named entries, so each value goes in under its row label.
        LinkedHashMap<String, NutrientEntry> nutrientEntries = new LinkedHashMap<>();
        for (String name : columnList) {
            NutrientEntry entry = new NutrientEntry();
            entry.setNutrientName(name);
            entry.setNutrientValue(nutrientColumnMap.get(name));
            nutrientEntries.put(name, entry);
        }
        // A new adapter replaces the old one on every call, which the text watcher triggers on
        // each edit.
        NutrientDetailAdapter  nutrientDetailadapter = new NutrientDetailAdapter(FoodDetailForCounterActivity.this,columnList,nutrientEntries);
        nutrientList.setAdapter(nutrientDetailadapter);


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // menu_home is inflated for a food detail or plan entry, and menu_favorite for saved
        // foods. Both can be inflated when both conditions hold.
        if (foodDetail != null || dietExercisePlan!=null) {
            getMenuInflater().inflate(R.menu.menu_home, menu);
            MenuItem menuItem = menu.findItem(R.id.action_favorite_detail);
            // Only the exact string "true" counts as favorite, and it also sets the initial
            // isFavorite state.
            if (customFood.getIsfavorite()!=null && customFood.getIsfavorite().equals("true")) {
                isFavorite = true;
                menuItem.setIcon(R.drawable.ic_action_favorite_filled);
            }
        }
        if(isFromSaved) {

            getMenuInflater().inflate(R.menu.menu_favorite, menu);
            MenuItem menuItem = menu.findItem(R.id.action_favorite_detail);

            if (customFood.getIsfavorite()!=null && customFood.getIsfavorite().equals("true")) {
                isFavorite = true;
                menuItem.setIcon(R.drawable.ic_action_favorite_filled);
            }
        }
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle item selection
        int id = item.getItemId();
        if (id == R.id.action_delete) {
            AlertDialog.Builder alertDialogBuilder;
            // Delete asks for confirmation through a custom dialog layout.
            alertDialogBuilder = new AlertDialog.Builder(FoodDetailForCounterActivity.this);
            Context context = FoodDetailForCounterActivity.this;
            LayoutInflater inflater =
                    (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View alertView = inflater.inflate(R.layout.delete_food_dialog, null);
            Button ok = alertView.findViewById(R.id.delete);
            Button no = alertView.findViewById(R.id.no);
            alertDialogBuilder.setView(alertView);
            final AlertDialog alertDialog = alertDialogBuilder.create();
            // The confirm button's action is handled by ActionClickListener, which receives this
            // activity, the dialog and 1.
            ok.setOnClickListener(
                    new ActionClickListener(
                           this,
                            alertDialog,
                            1));
            no.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                        }
                    });
            alertDialog.show();
            return true;
        }
        if (id == R.id.action_favorite_detail) {
            // Each tap flips the icon, the stored "true"/"false" string and the local flag
            // together, then passes the food and new state to the presenter.
            if (!isFavorite) {
                item.setIcon(R.drawable.ic_action_favorite_filled);
                customFood.setIsfavorite("true");
                presenter.setCustomFoodfavoriteOrNonFav(customFood,true);
                isFavorite = true;
            } else {
                isFavorite = false;
                customFood.setIsfavorite("false");
                presenter.setCustomFoodfavoriteOrNonFav(customFood,false);
                item.setIcon(R.drawable.ic_action_favorite_border);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
