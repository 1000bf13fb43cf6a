/*
 * Edits one FatSecret serving. onCreate copies the ServingItem, name, measure and quantity from
 * the launching intent into input fields. saveFoodEdits writes the typed values back into that
 * same ServingItem and returns it to the caller as the activity result under "food_obj". The
 * servingItem field carries the data between these two steps, so onCreate must have filled it
 * before the add button is pressed. The activity is also the view of a FoodPresenter and a
 * FoodDetailPresenter, and onActionDone reacts to their result codes by showing a snackbar or by
 * opening NewMainActivity, with the date from the "tag" extra when that date is not today.
 */
package com.jalrorex.healthydiet.activities;

import com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler;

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

import base.BaseActivity;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.helpers.ErrorReporter;
import com.jalrorex.healthydiet.helpers.SnackbarHelper;
import com.jalrorex.healthydiet.model.FatSecret.ServingItem;
import com.jalrorex.healthydiet.model.FoodDetail;
import com.jalrorex.healthydiet.presentar.FoodDetailPresenter;
import com.jalrorex.healthydiet.presentar.FoodPresenter;
import com.jalrorex.healthydiet.prefs.Prefs;
import com.jalrorex.healthydiet.utils.ServiceLocator;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import com.jalrorex.healthydiet.model.FatSecret.FatSecretFoodResponse;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Implements both presenter view interfaces; of their callbacks, only onActionDone does anything
 * here.
 */
public class EditFatSecretFoodNewActivity extends BaseActivity implements FoodPresenter.FoodView, FoodDetailPresenter.FoodDetailView {

    public static final int DEFAULT_CODE = 0;
    public Toolbar toolbar;
    public EditText foodNameInput, calorieInput, fatInput, proteinInput, carbsInput,
            monoFatInput, saturatedFatInput, sugarInput, fiberInput, sodiumInput,
            calciumInput, ironInput, ratioInput, vitaminAInput, vitaminCInput, cholesterolInput
            , transFatInput, polyFatInput, potassiumInput, vitaminDInput, measureInput;
    public LinearLayout otherNutrientsLayout;
    public RelativeLayout otherContainer;
    public Button addButton;
    public SnackbarHelper dialogHelper;
    public FoodPresenter customFoodPresenter;
    public FoodDetailPresenter detailPresenter;
    /**
     * Holds the measure text read at the last save attempt.
     */
    public String measureText;
    /**
     * The serving being edited. onCreate takes it from the intent, saveFoodEdits changes it in
     * place and sends it back whole, so any optional field the user leaves blank keeps its
     * incoming value.
     */
    public ServingItem servingItem;
    /**
     * True while the extra-nutrients section is hidden, so the next tap on its header shows it;
     * onCreate starts with the section shown and the flag false.
     */
    public boolean nutrientsExpanded = true;

    @Override
    public void attachBaseContext(Context base) {
        // Wraps the base context with ViewPump so its inflation interceptors apply to the views
        // this activity inflates.
        super.attachBaseContext(ViewPumpContextWrapper.Companion.wrap(base));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so that the inflated layout uses it.
        setTheme(R.style.AppThemeGreen);
        ErrorReporter.installUncaughtHandler(this);
        // Both presenters get their data sources from ServiceLocator; the detail presenter also
        // takes the recent-food DAO.
        detailPresenter = new FoodDetailPresenter(ServiceLocator.getApi(), ServiceLocator.getAppDatabase(getApplicationContext()),
                ServiceLocator.getRecentFoodDatabase(getApplicationContext()).recentFoodDao());
        dialogHelper = new SnackbarHelper();
        customFoodPresenter = new FoodPresenter(ServiceLocator.getAppDatabase(getApplicationContext()));
        setContentView(R.layout.edit_food_new_fatsecret);
        // Registering this activity as the view of each presenter is what routes their results to
        // onActionDone and the other callbacks.
        detailPresenter.setFoodDetailView(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        CoordinatorLayout mainLayout = (CoordinatorLayout) findViewById(R.id.coordinate_layout);
        // Snackbars from dialogHelper attach to this coordinator layout, so it has to be set
        // before any showSnackbar call in saveFoodEdits or onActionDone.
        dialogHelper.rootLayout = mainLayout;
        customFoodPresenter.view = this;
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Edit Food");
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        Bundle bundle = new Bundle();
        bundle.putString("country",
                getResources().getConfiguration().locale.getDisplayCountry());
        foodNameInput = (EditText) findViewById(R.id.foodname);
        calorieInput = (EditText) findViewById(R.id.expected_calorie);
        // The calorie hint shows the energy unit returned by CalUtils instead of a fixed label.
        String unit = com.jalrorex.healthydiet.utils.CalUtils.getCalUnit(getApplicationContext());
        calorieInput.setHint(unit);
        fatInput = (EditText) findViewById(R.id.expected_fat);
        proteinInput = (EditText) findViewById(R.id.expected_protien);
        carbsInput = (EditText) findViewById(R.id.expected_carbs);
        monoFatInput = (EditText) findViewById(R.id.monosaturated_fat);
        saturatedFatInput = (EditText) findViewById(R.id.saturated_fat);
        sugarInput = (EditText) findViewById(R.id.sugar);
        fiberInput = (EditText) findViewById(R.id.fiber);
        LinearLayout heading_layout =
                (LinearLayout) findViewById(R.id.food_layout);
        sodiumInput = (EditText) findViewById(R.id.sodium);
        calciumInput = (EditText) findViewById(R.id.calcium);
        ironInput = (EditText) findViewById(R.id.iron);
        vitaminAInput = (EditText) findViewById(R.id.vitamina);
        vitaminCInput = (EditText) findViewById(R.id.vitaminc);
        cholesterolInput = (EditText) findViewById(R.id.cholesterol);
        addButton = (Button) findViewById(R.id.add_custom_food);
        measureInput = (EditText) findViewById(R.id.measure_spinner);
        ratioInput = (EditText) findViewById(R.id.ratio_factor);
        otherContainer = (RelativeLayout) findViewById(R.id.other_container);
        otherNutrientsLayout = (LinearLayout) findViewById(R.id.other_nutrients_layout);
        transFatInput = (EditText) findViewById(R.id.trans_fat);
        polyFatInput = (EditText) findViewById(R.id.polysaturated_fat);
        potassiumInput = (EditText) findViewById(R.id.potassium);
        vitaminDInput = (EditText) findViewById(R.id.vitamin_d);
        // The add button runs saveFoodEdits, which checks the inputs and returns the edited
        // serving.
        addButton.setOnClickListener(v -> saveFoodEdits());
        // Toggles the visibility of the additional nutrients section
        otherContainer.setOnClickListener(v -> {
            // Each tap inverts the flag: true means hidden, so this branch shows the section and
            // records it as shown.
            if (nutrientsExpanded) {
                otherNutrientsLayout.setVisibility(View.VISIBLE);
                nutrientsExpanded = false;
            } else {
                otherNutrientsLayout.setVisibility(View.GONE);
                nutrientsExpanded = true;
            }
        });
        // The section starts expanded, and clearing the flag here keeps it in step with the
        // visible state, so the first tap hides the section.
        otherNutrientsLayout.setVisibility(View.VISIBLE);
        nutrientsExpanded = false;

        // The caller passes the serving under "food_obj"; the steps below read from it directly,
        // so this screen expects that extra to be present.
        servingItem = (ServingItem) getIntent().getSerializableExtra("food_obj");
        try {
            DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols(Locale.getDefault());
            DecimalFormat decimalFormat = new DecimalFormat("#.##", otherSymbols);
            String measure = getIntent().getStringExtra("measure");
            // Measure, quantity and name come from separate string extras, not from the serving.
            measureInput.setText(measure);
            String quantity = getIntent().getStringExtra("quantity");
            ratioInput.setText(String.valueOf(quantity));
            String name = getIntent().getStringExtra("food_name");
            foodNameInput.setText(name);
            // Calories are parsed as a float and cut to a whole number, so "250.9" shows as "250";
            // text that is not a number throws here and leaves every nutrient field below blank.
            float cal = Float.parseFloat(servingItem.getCalories());
            int cal_int = (int) cal;
            calorieInput.setText(String.valueOf(cal_int));
            // Optional nutrients stay blank when null. Otherwise they show two decimals with a
            // dot as the decimal separator, so "3.456" becomes "3.46".
            if (servingItem.getProtein() != null)
                proteinInput.setText(String.format(Locale.US, "%.2f", Float.parseFloat(servingItem.getProtein())));
            if (servingItem.getCarbohydrate() != null)
                carbsInput.setText(String.format(Locale.US, "%.2f", Float.parseFloat(servingItem.getCarbohydrate())));
            if (servingItem.getFat() != null)
                fatInput.setText(String.format(Locale.US, "%.2f", Float.parseFloat(servingItem.getFat())));
            if (servingItem.getMonounsaturatedFat() != null)
                monoFatInput.setText(String.format(Locale.US, "%.2f", Float.parseFloat(servingItem.getMonounsaturatedFat())));
            if (servingItem.getSaturatedFat() != null)
                saturatedFatInput.setText(String.format(Locale.US, "%.2f", Float.parseFloat(servingItem.getSaturatedFat())));
            if (servingItem.getSugar() != null)
                sugarInput.setText(String.format(Locale.US, "%.2f", Float.parseFloat(servingItem.getSugar())));
            if (servingItem.getFiber() != null)
                fiberInput.setText(String.format(Locale.US, "%.2f", Float.parseFloat(servingItem.getFiber())));
            if (servingItem.getSodium() != null)
                sodiumInput.setText(String.format(Locale.US, "%.2f", Float.parseFloat(servingItem.getSodium())));
            if (servingItem.getCalcium() != null)
                calciumInput.setText(String.format(Locale.US, "%.2f", Float.parseFloat(servingItem.getCalcium())));
            if (servingItem.getIron() != null)
                ironInput.setText(String.format(Locale.US, "%.2f", Float.parseFloat(servingItem.getIron())));
            if (servingItem.getVitaminA() != null)
                vitaminAInput.setText(String.format(Locale.US, "%.2f", Float.parseFloat(servingItem.getVitaminA())));
            if (servingItem.getVitaminC() != null)
                vitaminCInput.setText(String.format(Locale.US, "%.2f", Float.parseFloat(servingItem.getVitaminC())));
            if (servingItem.getCholesterol() != null)
                cholesterolInput.setText(String.format(Locale.US, "%.2f", Float.parseFloat(servingItem.getCholesterol())));
            if (servingItem.getTrans_fat() != null)
                transFatInput.setText(String.format(Locale.US, "%.2f", Float.parseFloat(servingItem.getTrans_fat())));
            if (servingItem.getPolyunsaturatedFat() != null)
                polyFatInput.setText(String.format(Locale.US, "%.2f", Float.parseFloat(servingItem.getPolyunsaturatedFat())));
            if (servingItem.getPotassium() != null)
                potassiumInput.setText(String.format(Locale.US, "%.2f", Float.parseFloat(servingItem.getPotassium())));
            if (servingItem.getVitaminD() != null)
                vitaminDInput.setText(String.format(Locale.US, "%.2f", Float.parseFloat(servingItem.getVitaminD())));
        } catch (NumberFormatException e) {
            // A parse failure stops the filling at the failing field: fields filled before it keep
            // their text, the rest stay blank, and the user sees no message.
            e.printStackTrace();
        }
    }

    /**
     * Reads every input and proceeds only when name, calories, fat, protein, carbs, measure and
     * quantity are all non-empty. It then copies each non-empty value onto servingItem, returns
     * the serving with RESULT_OK and closes; otherwise it shows a snackbar and leaves the serving
     * untouched.
     */
    public final void saveFoodEdits() {
        try {
            String name = foodNameInput.getText().toString();
            String kcal = calorieInput.getText().toString();
            String fatText = fatInput.getText().toString();
            String protText = proteinInput.getText().toString();
            String carbsText = carbsInput.getText().toString();
            String monoSatFatText = monoFatInput.getText().toString();
            String satFatText = saturatedFatInput.getText().toString();
            String sugarText = sugarInput.getText().toString();
            String fiberText = fiberInput.getText().toString();
            String sodiumText = sodiumInput.getText().toString();
            String calciumText = calciumInput.getText().toString();
            String ironText = ironInput.getText().toString();
            String vitaminAText = vitaminAInput.getText().toString();
            String vitaminCText = vitaminCInput.getText().toString();
            String cholesterolText = cholesterolInput.getText().toString();
            String transFatText = transFatInput.getText().toString();
            String polyFatText = polyFatInput.getText().toString();
            String potasiumText = potassiumInput.getText().toString();
            String vitaminDText = vitaminDInput.getText().toString();
            measureText = measureInput.getText().toString();
            String quantity_text = ratioInput.getText().toString();
            // Only emptiness is tested here; apart from fat, every value is stored as the user
            // typed it.
            if (!name.equals("") && !kcal.equals("") && !fatText.equals("") && !protText.equals("") && !carbsText.equals("") && !measureText.equals("") && !quantity_text.equals("")) {
                // Optional fields are copied only when filled, so clearing one keeps the serving's
                // earlier value instead of erasing it.
                if (!fiberText.isEmpty()) {
                    servingItem.setFiber(fiberText);
                }
                if (!calciumText.isEmpty()) {
                    servingItem.setCalcium(calciumText);
                }
                // Calories, carbs, protein and fat are already known to be non-empty inside this
                // branch, so their checks always pass.
                if (!kcal.isEmpty()) {
                    servingItem.setCalories(kcal);
                }
                if (!satFatText.isEmpty()) {
                    servingItem.setSaturatedFat(satFatText);
                }
                if (!carbsText.isEmpty()) {
                    servingItem.setCarbohydrate(carbsText);
                }
                if (!sodiumText.isEmpty()) {
                    servingItem.setSodium(sodiumText);
                }
                if (!monoSatFatText.isEmpty()) {
                    servingItem.setMonounsaturatedFat(monoSatFatText);
                }
                if (!protText.isEmpty()) {
                    servingItem.setProtein(protText);
                }
                if (!fatText.isEmpty()) {
                    // Fat alone is parsed and re-rendered, so "5" is stored as "5.0". Text that is
                    // not a number throws here, after the setters above have already changed
                    // servingItem, and the catch shows a toast without returning a result.
                    servingItem.setFat(String.valueOf(Float.parseFloat(fatText)));
                }
                if (!ironText.isEmpty()) {
                    servingItem.setIron(ironText);
                }
                if (!sugarText.isEmpty()) {
                    servingItem.setSugar(sugarText);
                }
                if (!cholesterolText.isEmpty()) {
                    servingItem.setCholesterol(cholesterolText);
                }
                if (!vitaminAText.isEmpty()) {
                    servingItem.setVitaminA(vitaminAText);
                }
                if (!vitaminCText.isEmpty()) {
                    servingItem.setVitaminC(vitaminCText);
                }
                if (!transFatText.isEmpty()) {
                    servingItem.setTrans_fat(transFatText);
                }
                if (!polyFatText.isEmpty()) {
                    servingItem.setPolyunsaturatedFat(polyFatText);
                }
                if (!potasiumText.isEmpty()) {
                    servingItem.setPotassium(potasiumText);
                }
                if (!vitaminDText.isEmpty()) {
                    servingItem.setVitaminD(vitaminDText);
                }
                // The edited serving goes back under the same "food_obj" key it arrived with;
                // setResult must come before finish for the caller to receive it.
                Intent intent = new Intent();
                intent.putExtra("food_obj", servingItem);
                setResult(RESULT_OK, intent);
                finish();
            } else
                dialogHelper.showSnackbar("Please fill all fields", "OK");
        } catch (NumberFormatException e) {
            // Float.parseFloat on the fat text is the only parse in this method, so only a bad fat
            // value reaches this toast.
            Toast.makeText(getApplicationContext(), "Please check all fields add valid values", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void showFoods(List foods) {

    }

    @Override
    public void onActionDone(int actionDone) {
        // Codes 4 and 2 only show a confirmation snackbar and keep the screen open; every other
        // code sets the first-food flag, logs an analytics event and moves on to NewMainActivity.
        if (actionDone == 4) {
            dialogHelper.showSnackbar(getString(R.string.custom_food_updated), getString(R.string.ok));
        } else if (actionDone == 2) {
            Bundle bundle = new Bundle();
            String name = foodNameInput.getText().toString();
            bundle.putString("food_name", name);
            bundle.putString("country",
                    getResources().getConfiguration().locale.getDisplayCountry());
            FoodDetail food = new FoodDetail();
            food.setCustomFood(null);
            List<FoodDetail> foods = new ArrayList<>();
            foods.add(food);
            getApplicationContext();
            dialogHelper.showSnackbar(getString(R.string.custom_food_added), getString(R.string.ok));
        } else {
            // Records in the app's Prefs that a first food has been added, before navigating away.
            Prefs.setIsFirstFoodAddded(getApplicationContext(), true);
            FireBaseAnalyticsHandler.logEvent("fat_Secret_food_edit_add", "");
            Intent i;
            // "is_fresh_user" is read from the easyprefs store, a different Prefs class from the
            // app's own; either value of it leads to NewMainActivity.
            boolean is_user_registration_completed = com.pixplicity.easyprefs.library.Prefs.getBoolean("is_fresh_user",
                    false);
            if (!is_user_registration_completed) {
                i = new Intent(getApplicationContext(), NewMainActivity.class);
            } else {
                i = new Intent(getApplicationContext(), NewMainActivity.class);
            }
            // The tag starts with "yyyy-MM-dd$"; a date other than today is passed on
            String tag = getIntent().getStringExtra("tag");
            if(tag!=null) {
                // split drops trailing empty strings, so a tag that ends right after its only "$"
                // yields one part and is skipped, leaving the intent without a date.
                final String[] name_parts = tag.split("\\$");
                if (name_parts.length > 1) {
                    String date_item = name_parts[0];
                    Date dateSelected = null;
                    try {
                        // Parsing and then reformatting compares calendar-day strings. A selected
                        // day equal to today adds no extra, and any other day is passed as the
                        // parsed Date.
                        dateSelected = new SimpleDateFormat("yyyy-MM-dd").parse(date_item);
                        String todays_Date = new SimpleDateFormat("yyyy-MM-dd").
                                format(dateSelected);
                        String current_Date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                        if (!todays_Date.equals(current_Date)) {
                            i.putExtra("date_selected", dateSelected);
                        }
                    } catch (ParseException e) {
                        // A date part that fails to parse is reported as non-fatal, and the main
                        // screen opens without a date.
                        ErrorReporter.reportNonFatal(e);
                        e.printStackTrace();
                    }


                }
            }
            // Calling finish after startActivity takes this edit screen off the back stack.
            startActivity(i);
            finish();
        }
    }

    @Override
    public void showFatSecretFood(FatSecretFoodResponse result) {

    }
}
