/*
 * Lets the user type a food name, a calorie value and optional fat, protein and carbs, and records
 * that as a custom food, either in the diary, in a diet plan or inside a meal or recipe. Tapping
 * the quick-track button runs submitQuickAdd, which builds the CustomFood in the customFood field.
 * For a meal it appends the food to the serialized Meal and reopens CreateMealActivity; otherwise
 * it passes the food to FoodPresenter. The presenters report back through onActionDone, whose
 * message codes 2, 1 and 4 drive the next step. The code 2 path reads customFood without a null
 * check, so submitQuickAdd must have run first.
 */
package com.jalrorex.healthydiet.activities;

import com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.helpers.ErrorReporter;
import com.jalrorex.healthydiet.model.CustomFood;
import com.jalrorex.healthydiet.model.DietAndExercisePlan;
import com.jalrorex.healthydiet.model.FoodDetail;
import com.jalrorex.healthydiet.model.meal.Meal;
import com.jalrorex.healthydiet.presentar.FoodDetailPresenter;
import com.jalrorex.healthydiet.presentar.FoodPresenter;
import com.jalrorex.healthydiet.utils.CalendarUtils;
import com.jalrorex.healthydiet.utils.ServiceLocator;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.crashlytics.CustomKeysAndValues;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.jalrorex.healthydiet.model.FatSecret.FatSecretFoodResponse;

import numbers.NumberUtils;

public class QuickAddActivity extends AppCompatActivity implements FoodPresenter.FoodView, FoodDetailPresenter.FoodDetailView {
    public static final int DEFAULT_CODE = 0;
    public EditText foodNameEdit;
    public EditText calorieEdit;
    public EditText fatEdit;
    public EditText proteinEdit;
    public EditText carbsEdit;
    public FoodDetailPresenter foodDetailPresenter;
    public FoodPresenter customFoodPresenter;
    /**
     * Stays null until the code 2 diary path builds it; the diet-plan path only adds an entry
     * while it is still null.
     */
    public FoodDetail foodDetail;
    /**
     * Text after the "$" in the "tag" extra, so a tag of "date$X" gives "X". It is reused in the
     * diary tag and as the diet type prefix.
     */
    public String tagSuffix;
    public CustomFood customFood;
    /**
     * Measure label given to every CustomFood built by submitQuickAdd.
     */
    public String measure="Serving";
    public boolean isMeal;
    /**
     * Set in onCreate from CalUtils. The value "KJ" makes every calorie figure here be divided by
     * 4.184 before storing.
     */
    public String energyUnit;
    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so view inflation for this screen goes through its
        // interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.Companion.wrap(newBase));
    }

    /**
     * Required by FoodView and does nothing on this screen.
     */
    @Override
    public void showFoods(List foods) {

    }

    @Override
    public void showFatSecretFood(FatSecretFoodResponse foodSearchResult) {

    }

    @Override
    public void onActionDone(int msgId) {
        // Code 2: with a "selected_day" extra the custom food goes into a diet plan, otherwise it
        // becomes a dated diary entry.
        if (msgId == 2) {
            if(getIntent().getStringExtra("selected_day")!=null) {
                CustomFood selectedCustomFood = this.customFood;
                String dayName = getIntent().getStringExtra("selected_day");
                if (this.foodDetail == null && dayName != null) {
                    DietAndExercisePlan dietAndExercisePlan = new DietAndExercisePlan();
                    if (selectedCustomFood != null) {
                        // A ratio factor of 1 stores the food at exactly the amounts entered.
                        selectedCustomFood.setRatioFactor(1f);
                        dietAndExercisePlan.setCustomFood(selectedCustomFood);
                        dietAndExercisePlan.setDayName(getIntent().getStringExtra("selected_day"));
                        dietAndExercisePlan.setDietType(getIntent().getStringExtra("diet_type"));
                        // Overrides the "diet_type" extra. tagSuffix is only assigned in the diary
                        // branch below, so it is non-null here only if that branch ran earlier on
                        // this instance.
                        if (tagSuffix != null) {
                            dietAndExercisePlan.setDietType(tagSuffix+"_diet");
                        }
                        foodDetailPresenter.addFoodForDiet(dietAndExercisePlan);
                    }
                }
            } else {
                foodDetail = new FoodDetail();
                foodDetail.setRatioFactor(1);
                // Parses the typed calories again as a whole number. Input such as "12.5" throws
                // here, because this path does not use NumberUtils.
                int calorie = Integer.parseInt(calorieEdit.getText().toString());
                // kilojoules to kilocalories
                if(energyUnit.equals("KJ")){
                    // Integer division result is truncated, so 500 KJ gives 500 / 4.184 = 119.5,
                    // stored as 119.
                    calorie=(int)(calorie/4.184);
                }
                foodDetail.setCalories(calorie);
                if (getIntent().getStringExtra("food_name") != null) {
                    foodDetail.setFood(getIntent().getStringExtra("food_name"));
                }
                String selectedDay = getIntent().getStringExtra("tag");
                // The "tag" extra has the form "yyyy-MM-dd$suffix"; the suffix is taken only when
                // a "$" part exists.
                if(selectedDay!=null&&selectedDay.split("\\$").length>1){
                    tagSuffix=selectedDay.split("\\$")[1];
                }
                if (selectedDay != null) {
                    String[] dateStamps = selectedDay.split("\\$");
                    String dateString = dateStamps[0];
                    // Rebuilds the tag from the date and tagSuffix. Without a "$" in the extra and
                    // no earlier suffix, this yields "date$null".
                    selectedDay = dateStamps[0] + "$" + tagSuffix;
                    foodDetail.setTag(selectedDay);
                    foodDetail.setMeasure("Serving");
                    foodDetail.setDate(dateString);
                    // Week and month are derived from the parsed date. A parse failure is only
                    // printed, so the entry is still saved without them.
                    try {
                        @SuppressLint("SimpleDateFormat") DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                        Date weekinfo = df.parse(dateString);
                        String week = CalendarUtils.findCurrentWeek(weekinfo);
                        String month = CalendarUtils.formatMonthYear(weekinfo);
                        foodDetail.setWeek(week);
                        foodDetail.setMonth(month);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                // Throws if customFood is null, which happens when no quick add was submitted
                // before this callback.
                customFood.setNumberOfUnits("1");
                foodDetail.setCustomFood(customFood);
                foodDetailPresenter.addFood(foodDetail);
                FireBaseAnalyticsHandler.logEvent("quick_add_success","");
            }
        }
        // Code 1: the diary add finished, so the user is sent back to the main screen.
        if (msgId == 1) {
            Bundle bundle = new Bundle();
            String upc = foodNameEdit.getText().toString();
            bundle.putString("upc", upc);
            Toast.makeText(getApplicationContext(), "Food added to diary", Toast.LENGTH_LONG).show();
            Intent intent = getIntent();
            String selectedDay = getIntent().getStringExtra("tag");
            if(selectedDay!=null) {
                String[] dateStamps = selectedDay.split("\\$");
                // The date is only forwarded when the tag carries a suffix part.
                if (dateStamps.length > 1) {
                    String dateString = dateStamps[0];
                    try {
                        @SuppressLint("SimpleDateFormat") DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                        Date weekinfo = df.parse(dateString);
                        @SuppressLint("SimpleDateFormat") DateFormat dfes = new SimpleDateFormat("yyyy-MM-dd");
                        String todaydate = dfes.format(new Date());
                        String todaydate1 = dfes.format(weekinfo);
                        // Compares formatted day strings so the time of day is ignored.
                        // "date_selected" is attached only when the entry is for a day other than
                        // today.
                        if (!todaydate1.equals(todaydate)) {
                            intent.putExtra("date_selected", weekinfo);
                        }
                    } catch (ParseException e1) {
                        ErrorReporter.reportNonFatal(e1);
                        e1.printStackTrace();
                    }
                }
            }
            // Reuses the incoming intent, so its extras travel to NewMainActivity. The flags clear
            // the task so Back does not return here.
            intent.setClass(getApplicationContext(), NewMainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("is_from_food_detail", true);
            startActivity(intent);
            finish();

        }
        // Code 4: the diet-plan add finished, so the screen simply closes.
        if(msgId==4){
            Toast.makeText(getApplicationContext(), "Food added to diet plan", Toast.LENGTH_LONG).show();
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both presenters are created and given this activity as their view before any click can
        // trigger a callback.
        foodDetailPresenter=new FoodDetailPresenter(ServiceLocator.getApi(), ServiceLocator.getAppDatabase(getApplicationContext()), ServiceLocator.getRecentFoodDatabase(getApplicationContext()).recentFoodDao());
        customFoodPresenter=new FoodPresenter(ServiceLocator.getAppDatabase(getApplicationContext()));
        setContentView(R.layout.quick_add_activity);
        ErrorReporter.installUncaughtHandler(this);
        foodDetailPresenter.setFoodDetailView(this);
        customFoodPresenter.view = this;
        foodNameEdit=findViewById(R.id.foodname);
        calorieEdit=findViewById(R.id.expected_calorie);
        energyUnit= com.jalrorex.healthydiet.utils.CalUtils.getCalUnit(getApplicationContext());
        fatEdit=findViewById(R.id.expected_fat);
        proteinEdit=findViewById(R.id.expected_protien);
        carbsEdit=findViewById(R.id.expected_carbs);
        // A ParseException from submitQuickAdd is only printed; the screen stays open.
        findViewById(R.id.quick_track).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    QuickAddActivity.submitQuickAdd(QuickAddActivity.this);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
        // When "is_meal" is true, a Meal must be present under the "meal" extra, or the isIsrecipe
        // call throws.
        isMeal = getIntent().getBooleanExtra("is_meal", false);
        if(isMeal){
            Meal meal=(Meal) getIntent().getSerializableExtra("meal");
            Button quickTrackButton=findViewById(R.id.quick_track);
            if(meal.isIsrecipe()){
                quickTrackButton.setText("ADD INTO RECIPE");
            }else{
                quickTrackButton.setText("ADD INTO MEAL");
            }
        }
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The title reflects the same meal versus recipe distinction as the button text.
        if (isMeal) {
            Meal meal=(Meal) getIntent().getSerializableExtra("meal");
            if(meal.isIsrecipe()){
                toolbar.setTitle("Quick Add Into Recipe");
            }else{
                toolbar.setTitle("Quick Add Into Meal");
            }
        } else {
            toolbar.setTitle("Quick Track");
        }
        toolbar
                .setTitleTextColor(0xFFFFFFFF);
        getDelegate().setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The toolbar's up arrow just closes the screen without saving.
        toolbar.setNavigationOnClickListener((v -> {
            this.finish();
        }));
    }
    /**
     * Static and takes the activity explicitly, writing its result into activity.customFood for
     * later callbacks to use.
     */
    public static void submitQuickAdd(QuickAddActivity activity) throws ParseException {
        try {
            String foodName = activity.foodNameEdit.getText().toString();
            String calorie = activity.calorieEdit.getText().toString();
            String fat = activity.fatEdit.getText().toString();
            String protein = activity.proteinEdit.getText().toString();
            String carb = activity.carbsEdit.getText().toString();
            // Blank macros default to "0". Only the name and the calories are mandatory.
            if (fat.isEmpty()) {
                fat = "0";
            }
            if (carb.isEmpty()) {
                carb = "0";
            }
            if (protein.isEmpty()) {
                protein = "0";
            }
            if (foodName.equals("") || calorie.equals("")) {
                Toast.makeText(activity, "Please fill all fields", Toast.LENGTH_LONG).show();
            }
            else {
                String number="1";
                float num = Float.parseFloat(NumberUtils.normalizeNumber(number));
                // When num is not 1, totals are divided by num to get per-unit values; for
                // example, 300 kcal over 2 units gives 150.
                if(num!=1){
                    float totalCarb = Float.parseFloat(NumberUtils.normalizeNumber(carb));
                    float totalFat = Float.parseFloat(NumberUtils.normalizeNumber(fat));
                    float totalProtein = Float.parseFloat(NumberUtils.normalizeNumber(protein));
                    float totalCal = Float.parseFloat(NumberUtils.normalizeNumber(calorie));
                    // kilojoules to kilocalories
                    if(activity.energyUnit.equals("KJ")){
                        // The int cast truncates the converted value before the per-unit division.
                        totalCal=(int)(totalCal/4.184);
                    }
                    totalCal=totalCal/num;
                    totalFat=totalFat/num;
                    totalCarb=totalCarb/num;
                    totalProtein = totalProtein/num;
                    activity.customFood = new CustomFood(foodName, (int) totalCal, activity.measure, String.valueOf(totalFat), String.valueOf(totalProtein), String.valueOf(totalCarb));
                    activity.customFood.kclInString = String.valueOf(totalCal);
                    activity.customFood.numbers = String.valueOf(num);
                    activity.customFood.ratioFactor = 1f;
                }else{
                    // Macros go through NumberUtils.normalizeNumber and parse as floats. A
                    // non-number throws NumberFormatException, which the outer catch turns into
                    // the "valid input" toast.
                    float totalCarb = Float.parseFloat(NumberUtils.normalizeNumber(carb));
                    float totalFat = Float.parseFloat(NumberUtils.normalizeNumber(fat));
                    float totalProtein = Float.parseFloat(NumberUtils.normalizeNumber(protein));
                    String getCalories = calorie;
                    int calories = 0;
                    try{
                    // Calories must be a whole number; input like "250.5" is reported to
                    // Crashlytics, a toast is shown, and nothing is saved.
                    calories = Integer.parseInt(getCalories);
                    }catch (NumberFormatException exception) {
                        HashMap<String, String> customKeysAndValues = new HashMap<>();
                        customKeysAndValues.put("error", exception.toString());
                        // attach the error text to the report, then record the failure
                        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
                        crashlytics.setCustomKeys(new CustomKeysAndValues.Builder().putString("error", customKeysAndValues.get("error")).build());
                        crashlytics.recordException(new RuntimeException("AppNumberFormatException"));
                        Toast.makeText(activity.getApplicationContext(), "Please provide valid calorie value", Toast.LENGTH_LONG).show();
                        return;
                    }
                    // kilojoules to kilocalories
                    if(activity.energyUnit.equals("KJ")){
                        // For example, 418 KJ gives 418 / 4.184 = 99.9, truncated to 99 kcal.
                        calories=(int)(calories/4.184);
                    }
                    activity.customFood =new CustomFood(foodName,calories,activity.measure,String.valueOf(totalFat),String.valueOf(totalProtein),String.valueOf(totalCarb));
                    activity.customFood.ratioFactor = 1f;
                    // numbers records the unit count as text, here "1.0".
                    activity.customFood.numbers = String.valueOf(num);
                }
                // For a meal or recipe, the food is saved through insertCustomFoodQuietly and
                // wrapped in a FoodDetail. It is then appended to the meal's list, which is
                // created when null.
                if(activity.isMeal){
                    activity.customFoodPresenter.insertCustomFoodQuietly(activity.customFood);
                    FoodDetail fd=new FoodDetail();
                    fd.setCustomFood(activity.customFood);
                    Meal myMeal = (Meal) activity.getIntent().getSerializableExtra("meal");
                    List<FoodDetail> foodDetailList = myMeal.foodDetailList;
                    if (foodDetailList == null) {
                        foodDetailList = new ArrayList<>();
                    }
                    foodDetailList.add(fd);
                    myMeal.setFoodDetailList(foodDetailList);
                    Intent mainIntent = activity.getIntent();
                    // The updated Meal replaces the original extra and is sent to
                    // CreateMealActivity in a cleared task.
                    mainIntent.putExtra("meal", myMeal);
                    mainIntent.setClass(activity.getApplicationContext(), CreateMealActivity.class);
                    mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    activity.startActivity(mainIntent);
                    activity.finish();
                }else{
                    // Outside a meal, the presenter's later onActionDone callback continues the
                    // diary or diet-plan flow.
                    activity.customFoodPresenter.insertCustomFood(activity.customFood);
                }
            }
        }catch(NumberFormatException e){
            Toast.makeText(activity, "Please provide valid input", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }
}
