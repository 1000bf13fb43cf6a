/*
 * Lets the user edit a custom food's nutrient amounts and returns the result to the screen that
 * started it. When launched with the boolean extra "is_edit", onCreate reads a serialized
 * CustomFood from the "custom_food" extra and fills the inputs with its per-unit values multiplied
 * by its stored number of units. Without that extra, onCreate sets no input values. saveCustomFood
 * reverses the scaling: it divides each entered amount by the ratio field, converts kilojoules
 * back to kilocalories when the energy unit is "KJ", and returns a new CustomFood in a
 * "custom_food" result extra before finishing. The activity is also the FoodPresenter's view, and
 * onActionDone reacts to the presenter's result codes using the customFood field that
 * saveCustomFood sets.
 */
package com.jalrorex.healthydiet.activities;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.helpers.ErrorReporter;
import com.jalrorex.healthydiet.helpers.SnackbarHelper;
import com.jalrorex.healthydiet.model.CustomFood;
import com.jalrorex.healthydiet.model.FoodDetail;
import com.jalrorex.healthydiet.prefs.Prefs;
import com.jalrorex.healthydiet.presentar.FoodPresenter;
import com.jalrorex.healthydiet.utils.ServiceLocator;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import numbers.NumberUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Implements FoodPresenter.FoodView so the presenter built in onCreate can call back into
 * showFoods and onActionDone, once onCreate assigns presenter.view.
 */
public class EditCustomFoodFromDetailActivity extends AppCompatActivity implements FoodPresenter.FoodView {

    public static final int ZERO_VALUE = 0;

    /**
     * Holds the food built by the last successful saveCustomFood, and onActionDone wraps this same
     * object in a FoodDetail. The edit-mode local of the same name in onCreate shadows it, so
     * loading an incoming food does not set this field.
     */
    public CustomFood customFood;

    /**
     * Amounts in these inputs cover the whole entered quantity, meaning the per-unit value times
     * the number of units. saveCustomFood divides them by the ratio field to get per-unit values
     * again.
     */
    public EditText foodName, calorieInput, fatInput, proteinInput, carbsInput, monosaturatedFatInput,
            saturatedFatInput, sugarInput, fiberInput, measureInput, ratioFactorInput, sodiumInput, calciumInput, ironInput,vitaminAInput,vitaminCInput,cholesterolInput;
    public RelativeLayout otherContainer;
    /**
     * Comes from CalUtils.getCalUnit. Only the exact string "KJ" triggers the 4.184 factor on load
     * and on save. Any other value is treated as kilocalories with no conversion.
     */
    public String energyUnit;
    public TextView cardTitle,foodNameNotEditable;

    public SnackbarHelper snackbarHelper;
    public FoodPresenter presenter;
    /**
     * Mirrors whether otherNutrientsLayout is hidden. The otherContainer click listener reads it
     * to choose the direction of the toggle and then flips it, so it must always change together
     * with the layout's visibility.
     */
    public boolean otherNutrientsHidden = true;
    public LinearLayout otherNutrientsLayout;
    public Button addButton;
    public LinearLayout findNutrientsLayout;
    /**
     * True only when the launching intent carries "is_edit" set to true. It decides prefilling,
     * the button and card labels, the toolbar title and whether the optional nutrients start
     * expanded.
     */
    public boolean isEditMode;
    public Toolbar toolbar;


    /**
     * Wraps the base context with ViewPump before the activity creates any views, so layout
     * inflation goes through that library's interceptors.
     */
    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.Companion.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so the inflated layout picks up the green
        // style.
        setTheme(R.style.AppThemeGreen);
        setContentView(R.layout.edit_custom_food_from_detail);
        ErrorReporter.installUncaughtHandler(this);
        snackbarHelper = new SnackbarHelper();
        // The presenter gets the app database from ServiceLocator. Its view is assigned a few
        // lines below, and after that the presenter can deliver results to onActionDone.
        presenter = new FoodPresenter(ServiceLocator.getAppDatabase(getApplicationContext()));
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        final CoordinatorLayout coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinate_layout);
        // Snackbars shown by this screen attach to the coordinator layout. This must be set before
        // any showSnackbar call in saveCustomFood or onActionDone.
        snackbarHelper.rootLayout = coordinatorLayout;
        presenter.view = this;
        Bundle params = new Bundle();
        params.putString("country", getResources().getConfiguration().locale.getDisplayCountry());
        foodName = (EditText) findViewById(R.id.foodname);
        calorieInput = (EditText) findViewById(R.id.expected_calorie);
        energyUnit = com.jalrorex.healthydiet.utils.CalUtils.getCalUnit(getApplicationContext());
        // The calorie hint shows the active energy unit, so the user knows whether to type kcal or
        // kJ.
        calorieInput.setHint(energyUnit);
        fatInput = (EditText) findViewById(R.id.expected_fat);
        proteinInput = (EditText) findViewById(R.id.expected_protien);
        carbsInput = (EditText) findViewById(R.id.expected_carbs);
        monosaturatedFatInput = (EditText) findViewById(R.id.monosaturated_fat);
        saturatedFatInput = (EditText) findViewById(R.id.saturated_fat);
        sugarInput = (EditText) findViewById(R.id.sugar);
        fiberInput = (EditText) findViewById(R.id.fiber);
        LinearLayout foodLayout = (LinearLayout) findViewById(R.id.food_layout);
        cardTitle = (TextView) findViewById(R.id.card_title);
        findNutrientsLayout = (LinearLayout) findViewById(R.id.find_nutreints_layout);
        foodNameNotEditable = (TextView) findViewById(R.id.food_name_not_editable);

        sodiumInput = (EditText) findViewById(R.id.sodium);
        calciumInput = (EditText) findViewById(R.id.calcium);
        ironInput = (EditText) findViewById(R.id.iron);
        vitaminAInput = (EditText) findViewById(R.id.vitamina);
        vitaminCInput = (EditText) findViewById(R.id.vitaminc);
        cholesterolInput = (EditText) findViewById(R.id.cholesterol);

        addButton = (Button) findViewById(R.id.add_custom_food);
        measureInput = (EditText)findViewById(R.id.measure_spinner);
        ratioFactorInput = (EditText) findViewById(R.id.ratio_factor);
        otherContainer = (RelativeLayout) findViewById(R.id.other_container);
        otherNutrientsLayout = (LinearLayout) findViewById(R.id.other_nutrients_layout);
        // The default of false makes a launch without the extra behave as food creation.
        isEditMode = getIntent().getBooleanExtra("is_edit", false);
        if(isEditMode){
            CustomFood customFood = (CustomFood) getIntent().getSerializableExtra("custom_food");
            // Only NumberFormatException is caught here. A bad number stops filling at that point,
            // so inputs set before the failure keep their text and later ones stay blank, while
            // the activity still opens.
            try{

                // Stays 1 in the first branch when getNumberOfUnits is null. In that case kcals
                // also stays 0, so the calorie input shows "0".
                float units = 1;

                // Because && binds tighter than ||, this reads as (a food whose measure equals
                // "gram" ignoring case) or (a food whose ratio factor is above 1). Every other
                // food goes to the else branch, which takes calories from the int calorie field
                // instead.
                if(customFood!=null && customFood.getMeasure().toLowerCase().equals("gram") || customFood != null&& customFood.getRatioFactor()>1) {

                    foodName.setText(customFood.customfood);
                    foodName.setEnabled(false);
                    float kcals = 0;
                    // kclInString is preferred over the int calorie because saveCustomFood stores
                    // the unrounded per-unit value there (for example "99.5"), while calorie holds
                    // only its truncation (99).
                    if (customFood.getNumberOfUnits() != null) {
                        units = Float.parseFloat(customFood.getNumberOfUnits());
                        if (customFood.getKclInString() != null) {
                            kcals = Float.parseFloat(customFood.kclInString);
                        } else {
                            kcals = customFood.calorie;
                        }
                    }
                    float carb = Float.parseFloat(customFood.carb);
                    float protien = Float.parseFloat(customFood.protien);
                    float fat = Float.parseFloat(customFood.fat);

                    float calioriesValue = kcals;
                    // Worked example with kclInString "99.5" and units 2: in "KJ" mode, 99.5 ×
                    // 4.184 = 416.3, then × 2 = 832.6, and the int cast shows "832". In kcal mode,
                    // 99.5 × 2 = 199.0 shows "199".
                    if (energyUnit.equals("KJ")) {
                        calioriesValue = (float) (calioriesValue * 4.184);
                    }

                    calioriesValue = calioriesValue * units;
                    calorieInput.setText(String.valueOf((int)calioriesValue));
                    // The text is formatted with the device locale, so the decimal separator may
                    // be a comma. When saving, each value passes through NumberUtils.normalizeNumber before
                    // Float.parseFloat.
                    carbsInput.setText(String.format(Locale.getDefault(), "%.2f", carb * units));
                    proteinInput.setText(String.format(Locale.getDefault(), "%.2f", protien * units));
                    fatInput.setText(String.format(Locale.getDefault(), "%.2f", fat * units));

                    // Optional nutrients that are null or blank leave their input empty instead of
                    // showing 0.00. This matches saveCustomFood, which stores "" for an empty
                    // optional input.
                    if (customFood.getMonosaturatedfat() != null && !customFood.getMonosaturatedfat().isEmpty()) {
                        float mUnsaturatedFT = Float.parseFloat(customFood.getMonosaturatedfat());
                        monosaturatedFatInput.setText(String.format(Locale.getDefault(), "%.2f", mUnsaturatedFT * units));
                    }

                    if (customFood.getSaturatedfat() != null && !customFood.getSaturatedfat().isEmpty()) {
                        float saturatedFT = Float.parseFloat(customFood.getSaturatedfat());
                        saturatedFatInput.setText(String.format(Locale.getDefault(), "%.2f", saturatedFT * units));
                    }

                    if (customFood.getSugars() != null && !customFood.getSugars().isEmpty()) {
                        float sugarinput = Float.parseFloat(customFood.getSugars());
                        sugarInput.setText(String.format(Locale.getDefault(), "%.2f", sugarinput * units));
                    }

                    if (customFood.getFibers() != null && !customFood.getFibers().isEmpty()) {
                        float fiberInput1 = Float.parseFloat(customFood.getFibers());
                        fiberInput.setText(String.format(Locale.getDefault(), "%.2f", fiberInput1 * units));
                    }

                    if (customFood.getSodium() != null && !customFood.getSodium().isEmpty()) {
                        float sodiumVal = Float.parseFloat(customFood.getSodium());
                        sodiumInput.setText(String.format(Locale.getDefault(), "%.2f", sodiumVal * units));
                    }

                    if (customFood.getCalcium() != null && !customFood.getCalcium().isEmpty()) {
                        float calciumVal = Float.parseFloat(customFood.getCalcium());
                        calciumInput.setText(String.format(Locale.getDefault(), "%.2f", calciumVal * units));
                    }

                    if (customFood.getIron() != null && !customFood.getIron().isEmpty()) {
                        float ironVal = Float.parseFloat(customFood.getIron());
                        ironInput.setText(String.format(Locale.getDefault(), "%.2f", ironVal * units));
                    }

                    if (customFood.getVitamina() != null && !customFood.getVitamina().isEmpty()) {
                        float vitaminAVal = Float.parseFloat(customFood.getVitamina());
                        vitaminAInput.setText(String.format(Locale.getDefault(), "%.2f", vitaminAVal * units));
                    }

                    if (customFood.getVitaminc() != null && !customFood.getVitaminc().isEmpty()) {
                        float vitaminCVal = Float.parseFloat(customFood.getVitaminc());
                        vitaminCInput.setText(String.format(Locale.getDefault(), "%.2f", vitaminCVal * units));
                    }

                    if (customFood.getCholeserol() != null && !customFood.getCholeserol().isEmpty()) {
                        float cholestrolVal = Float.parseFloat(customFood.getCholeserol());
                        cholesterolInput.setText(String.format(Locale.getDefault(), "%.2f", cholestrolVal * units));
                    }

                    measureInput.setText(customFood.getMeasure());
                    // The number of units is parsed a second time here. An unparsable value throws
                    // before the ratio field is filled, but every nutrient input above is already
                    // set.
                    float number = Float.parseFloat(customFood.getNumberOfUnits());
                    // The ratio factor field gets the number of units as stored, so "2.5"
                    // stays 2.5.
                    ratioFactorInput.setText(String.valueOf(number));


                }else{
                     // Units are parsed before any input is touched. If the stored number of units
                     // is not numeric, this branch fills nothing.
                     units = Float.parseFloat(customFood.getNumberOfUnits());
                    foodName.setText(customFood.customfood);
                    foodName.setEnabled(false);
                    // Worked example with calorie 150 and units "1": in "KJ" mode, 150 × 4.184 =
                    // 627.6, shown as "627". In kcal mode it shows "150".
                    if(energyUnit.equals("KJ")){
                        // The kJ value is truncated to int, as is the kcal value for the units.
                        calorieInput.setText(String.valueOf((int)(customFood.getCalorie()*4.184*units)));
                    }else {

                        calorieInput.setText(String.valueOf((int)(customFood.getCalorie()*units)));
                    }
                    carbsInput.setText(String.format(Locale.getDefault(), "%.2f", Float.parseFloat(customFood.getCarb()) * units));
                    proteinInput.setText(String.format(Locale.getDefault(), "%.2f", Float.parseFloat(customFood.getProtien()) * units));
                    fatInput.setText(String.format(Locale.getDefault(), "%.2f", Float.parseFloat(customFood.getFat()) * units));
                    measureInput.setText(customFood.getMeasure());
                    // Unlike the first branch, the stored text is copied unchanged. For example,
                    // "2" stays "2" here but would become "2.0" through String.valueOf there.
                    ratioFactorInput.setText(customFood.getNumberOfUnits());

                    // Like the first branch, null or blank optional values leave their inputs
                    // empty, and the rest are scaled by units.
                    if (customFood.getMonosaturatedfat() != null && !customFood.getMonosaturatedfat().isEmpty()) {
                        float mUnsaturatedFT = Float.parseFloat(customFood.getMonosaturatedfat());
                        monosaturatedFatInput.setText(String.format(Locale.getDefault(), "%.2f", mUnsaturatedFT * units));
                    }

                    if (customFood.getSaturatedfat() != null && !customFood.getSaturatedfat().isEmpty()) {
                        float saturatedFT = Float.parseFloat(customFood.getSaturatedfat());
                        saturatedFatInput.setText(String.format(Locale.getDefault(), "%.2f", saturatedFT * units));
                    }

                    if (customFood.getSugars() != null && !customFood.getSugars().isEmpty()) {
                        float sugarinput = Float.parseFloat(customFood.getSugars());
                        sugarInput.setText(String.format(Locale.getDefault(), "%.2f", sugarinput * units));
                    }

                    if (customFood.getFibers() != null && !customFood.getFibers().isEmpty()) {
                        float fiberInput1 = Float.parseFloat(customFood.getFibers());
                        fiberInput.setText(String.format(Locale.getDefault(), "%.2f", fiberInput1 * units));
                    }

                    if (customFood.getSodium() != null && !customFood.getSodium().isEmpty()) {
                        float sodiumVal = Float.parseFloat(customFood.getSodium());
                        sodiumInput.setText(String.format(Locale.getDefault(), "%.2f", sodiumVal * units));
                    }

                    if (customFood.getCalcium() != null && !customFood.getCalcium().isEmpty()) {
                        float calciumVal = Float.parseFloat(customFood.getCalcium());
                        calciumInput.setText(String.format(Locale.getDefault(), "%.2f", calciumVal * units));
                    }

                    if (customFood.getIron() != null && !customFood.getIron().isEmpty()) {
                        float ironVal = Float.parseFloat(customFood.getIron());
                        ironInput.setText(String.format(Locale.getDefault(), "%.2f", ironVal * units));
                    }

                    if (customFood.getVitamina() != null && !customFood.getVitamina().isEmpty()) {
                        float vitaminAVal = Float.parseFloat(customFood.getVitamina());
                        vitaminAInput.setText(String.format(Locale.getDefault(), "%.2f", vitaminAVal * units));
                    }

                    if (customFood.getVitaminc() != null && !customFood.getVitaminc().isEmpty()) {
                        float vitaminCVal = Float.parseFloat(customFood.getVitaminc());
                        vitaminCInput.setText(String.format(Locale.getDefault(), "%.2f", vitaminCVal * units));
                    }

                    if (customFood.getCholeserol() != null && !customFood.getCholeserol().isEmpty()) {
                        float cholestrolVal = Float.parseFloat(customFood.getCholeserol());
                        cholesterolInput.setText(String.format(Locale.getDefault(), "%.2f", cholestrolVal * units));
                    }
                }
            }catch(NumberFormatException ex){
                ex.printStackTrace();
            }

            customFood.getCustomfood();

                // Edit mode relabels the submit button and the card, and hides the nutrient lookup
                // row and the non-editable name label. The name stays visible in the disabled
                // foodName input.
                addButton.setText("UPDATE");

                cardTitle.setText("Update Other Nutrients");
                findNutrientsLayout.setVisibility(View.GONE);
                foodNameNotEditable.setVisibility(View.GONE);

        }


        // saveCustomFood declares ParseException. The listener rethrows it wrapped in an unchecked
        // RuntimeException instead of handling it, while NumberFormatException is handled inside
        // saveCustomFood itself.
        addButton.setOnClickListener(view -> {
            try {
                saveCustomFood();
            } catch (ParseException e) {
                throw new RuntimeException(e);
            }
        });

        findViewById(R.id.find_nutrients).setOnClickListener(view -> {
            final Bundle params1 = new Bundle();
            params1.putString("food_name", foodName.getText().toString());
            params1.putString("country", Locale.getDefault().getDisplayCountry());

        });

        // Each tap flips the optional-nutrients section between VISIBLE and GONE, and
        // otherNutrientsHidden is updated in the same step so the next tap goes the other way.
        otherContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(otherNutrientsHidden){
                    otherNutrientsLayout.setVisibility(View.VISIBLE);
                    otherNutrientsHidden = false;
                }else {
                    otherNutrientsLayout.setVisibility(View.GONE);
                    otherNutrientsHidden = true;
                }
            }
        });

        // In edit mode the section starts expanded so prefilled optional values are visible. The
        // flag is set to false as well, so the first tap collapses it instead of re-showing it.
        if(isEditMode){
            otherNutrientsHidden = false;
            otherNutrientsLayout.setVisibility(View.VISIBLE);
        }


        toolbar = findViewById(R.id.toolbar);

        // The toolbar title follows the same isEditMode flag that chose the button label above.
        if(isEditMode){
            toolbar.setTitle("Update Food");
        }else {
            toolbar.setTitle("Create Food");
        }

        toolbar.setTitleTextColor(Color.WHITE);
        // getSupportActionBar returns this toolbar's action bar only after setSupportActionBar has
        // registered it, so these two calls must stay in this order.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The up arrow goes through onBackPressed. No setResult call runs on that path, so the
        // caller sees the default cancelled result instead of a food.
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
    }


    /**
     * Builds a per-unit CustomFood from the form and returns it to the caller via setResult, then
     * finishes. A missing required field shows a snackbar, and a zero ratio or any unparsable
     * float shows a toast. In each of those cases the screen stays open with no result set. This
     * method does not call the presenter, so the food leaves this screen only through the result
     * intent.
     */
    public final void saveCustomFood() throws ParseException {

        try {
            String foodNameValue = foodName.getText().toString();
            String calorieValueString = calorieInput.getText().toString();
            String fatValueString = fatInput.getText().toString();
            String proteinValueString = proteinInput.getText().toString();
            String carbsValueString = carbsInput.getText().toString();
            String monosaturatedFatValueString = monosaturatedFatInput.getText().toString();
            String saturatedFatValueString = saturatedFatInput.getText().toString();
            String sugarValueString = sugarInput.getText().toString();
            String fiberValueString = fiberInput.getText().toString();

            String sodiumValueString = sodiumInput.getText().toString();
            String calciumValueString = calciumInput.getText().toString();
            String ironValueString  = ironInput.getText().toString();
            String vitaminAValueString = vitaminAInput.getText().toString();
            String vitaminCValueString = vitaminCInput.getText().toString();
            String cholesterolValueString = cholesterolInput.getText().toString();


            // The measure text is kept in a field instead of a local, so it is still readable
            // after this method returns.
            measureText = measureInput.getText().toString();
            String ratioFactorText = ratioFactorInput.getText().toString();
            float ratioNumber;


            // Name, calorie, measure and ratio are required, but only the empty string is
            // rejected. Text made only of spaces passes this check and then usually fails parsing,
            // which ends in the outer catch's toast.
            if (!foodNameValue.equals("") && !calorieValueString.equals("") && !measureText.equals("") && !ratioFactorText.equals("")) {


                ratioNumber = Float.parseFloat(NumberUtils.normalizeNumber(ratioFactorText));

                // Only an exact zero is rejected. For example, "0" and "0.00" both end here, while
                // any non-zero value, including a negative one, goes on to the divisions below.
                if (ratioNumber == 0) {
                    Toast.makeText(getApplicationContext(), "Please check all fields and input valid numbers", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Both comparisons test the same float against 1, so the condition is true for
                // every ratio except exactly 1. For example, 1.5 or 2 come here, and 1 or 1.0 go
                // to the else branch.
                if (ratioNumber != 1.0 || ratioNumber != 1) {

                    // Worked example with 836 kJ and ratio 2: 836 / 4.184 = 199.8, truncated to
                    // 199 by the int cast, then 199 / 2 = 99.5 kcal per unit. In kcal mode, an
                    // entry of 200 with ratio 2 gives 100.0.
                    float calorieFloat = Float.parseFloat(NumberUtils.normalizeNumber(calorieValueString));
                    float calories;
                    if (energyUnit.equals("KJ")) {
                        calories = (int) (calorieFloat/4.184);
                    }else {
                        calories = calorieFloat;
                    }
                    // A ratio of 0 is rejected above, so this division stays finite.
                    calories = calories / ratioNumber;

                        float totalCarbs = 0;
                        float totalProtien = 0;
                        float totalFat = 0;
                        float mfat=0;
                        float sfat=0;
                        float sugar=0;
                        float fibers=0;
                        float sodium=0;
                        float iron=0;
                        float calcium=0;
                        float vitamina=0;
                        float vitaminc=0;
                        float cholestrol=0;

                        // The constructor gets the per-unit calories truncated to int (99 in the
                        // example above). The fractional value is kept separately in kclInString
                        // further down.
                        CustomFood customFood = new CustomFood(foodNameValue, (int) calories, measureText, "0", "0", "0");

                        // Carbs, protein and fat default to "0" when left empty. For example, "30"
                        // with ratio 2 is stored as "15.0", the float value turned into a string.
                        if (!carbsValueString.isEmpty()) {
                            totalCarbs = Float.parseFloat(NumberUtils.normalizeNumber(carbsValueString));
                            totalCarbs = totalCarbs / ratioNumber;
                            customFood.setCarb(String.valueOf(totalCarbs));

                        }else {
                            customFood.setCarb("0");
                        }

                        if (!proteinValueString.isEmpty()) {
                            totalProtien = Float.parseFloat(NumberUtils.normalizeNumber(proteinValueString));
                            totalProtien = totalProtien / ratioNumber;
                            customFood.setProtien(String.valueOf(totalProtien));
                        }else {
                            customFood.setProtien("0");
                        }

                        if (!fatValueString.isEmpty()) {
                            totalFat = Float.parseFloat(NumberUtils.normalizeNumber(fatValueString));
                            totalFat = totalFat / ratioNumber;
                            customFood.setFat(String.valueOf(totalFat));
                        }else {
                            customFood.setFat("0");
                        }

                        // Unlike the three main nutrients, empty optional inputs store "" instead
                        // of "0". onCreate's isEmpty checks then leave those inputs blank when the
                        // food is opened again. These checks re-read the input text, which matches
                        // the strings captured at the top of the method.
                        if (!saturatedFatInput.getText().toString().isEmpty()) {
                            sfat = Float.parseFloat(NumberUtils.normalizeNumber(saturatedFatValueString));
                            sfat = sfat / ratioNumber;
                            customFood.setSaturatedfat(String.valueOf(sfat));

                        }else {
                            customFood.setSaturatedfat("");
                        }

                        if (!monosaturatedFatInput.getText().toString().isEmpty()) {
                            mfat = Float.parseFloat(NumberUtils.normalizeNumber(monosaturatedFatValueString));
                            mfat = mfat / ratioNumber;
                            customFood.setMonosaturatedfat(String.valueOf(mfat));

                        }else {
                            customFood.setMonosaturatedfat("");
                        }

                        if (!sugarInput.getText().toString().isEmpty()) {
                            sugar = Float.parseFloat(NumberUtils.normalizeNumber(sugarValueString));
                            sugar = sugar / ratioNumber;
                            customFood.setSugars(String.valueOf(sugar));

                        }else {
                            customFood.setSugars("");
                        }

                        if (!fiberInput.getText().toString().isEmpty()) {
                            fibers = Float.parseFloat(NumberUtils.normalizeNumber(fiberValueString));
                            fibers = fibers / ratioNumber;
                            customFood.setFibers(String.valueOf(fibers));

                        }else {
                            customFood.setFibers("");
                        }

                        if (!sodiumInput.getText().toString().isEmpty()) {
                            sodium = Float.parseFloat(NumberUtils.normalizeNumber(sodiumValueString));
                            sodium = sodium / ratioNumber;
                            customFood.setSodium(String.valueOf(sodium));

                        }else {
                            customFood.setSodium("");
                        }

                        if (!calciumInput.getText().toString().isEmpty()) {
                            calcium = Float.parseFloat(NumberUtils.normalizeNumber(calciumValueString));
                            calcium = calcium / ratioNumber;
                            customFood.setCalcium(String.valueOf(calcium));

                        }else {
                            customFood.setCalcium("");
                        }

                        if (!ironInput.getText().toString().isEmpty()) {
                            iron = Float.parseFloat(NumberUtils.normalizeNumber(ironValueString));
                            iron = iron / ratioNumber;
                            customFood.setIron(String.valueOf(iron));

                        }else {
                            customFood.setIron("");
                        }


                        if (!vitaminAInput.getText().toString().isEmpty()) {
                            vitamina = Float.parseFloat(NumberUtils.normalizeNumber(vitaminAValueString));
                            vitamina = vitamina / ratioNumber;
                            customFood.setVitamina(String.valueOf(vitamina));

                        }else {
                            customFood.setVitamina("");
                        }

                        if (!vitaminCInput.getText().toString().isEmpty()) {
                            vitaminc = Float.parseFloat(NumberUtils.normalizeNumber(vitaminCValueString));
                            vitaminc = vitaminc /ratioNumber;
                            customFood.setVitaminc(String.valueOf(vitaminc));

                        }else {
                            customFood.setVitaminc("");
                        }


                        if (!cholesterolInput.getText().toString().isEmpty()) {
                            cholestrol = Float.parseFloat(NumberUtils.normalizeNumber(cholesterolValueString));
                            cholestrol = cholestrol / ratioNumber;
                            customFood.setCholeserol(String.valueOf(cholestrol));

                        }else {
                            customFood.setCholeserol("");
                        }


                        // kclInString keeps the unrounded per-unit calories, for example "99.5".
                        // The ratio is stored through String.valueOf(float), so an entry of 2
                        // becomes "2.0".
                        customFood.kclInString = String.valueOf(calories);
                        customFood.numbers = String.valueOf(ratioNumber);
                        this.customFood = customFood;

                        // The new food goes back only through the "custom_food" extra with
                        // RESULT_OK. The field is also set first, so a later onActionDone can
                        // reach the same object.
                        Intent intent = new Intent();
                        intent.putExtra("custom_food", this.customFood);
                        setResult(RESULT_OK, intent);
                        finish();

                } else {

                    // This branch runs only when the ratio is exactly 1, so the per-unit values
                    // are the amounts as entered.
                    int calories = 0;

                    try {
                        // Calories are parsed with Integer.parseInt on the raw text, without
                        // normalizeNumber. So "150" passes, while "150.5" or any separator
                        // character fails and is handled just below instead of by the outer catch.
                        calories = Integer.parseInt(calorieValueString);
                    } catch (NumberFormatException exception) {
                        Toast.makeText(getApplicationContext(), "Please provide valid calorie value", Toast.LENGTH_LONG).show();

                        String description = exception.toString();

                        // The failure is reported to Crashlytics as a custom key "error" holding
                        // the exception text, followed by a generic exception with a fixed
                        // message. The user sees the toast, and the method returns without a
                        // result.
                        Map<String, String> properties = new HashMap<>();
                        properties.put("error", description);

                        FirebaseCrashlytics errorReporter = FirebaseCrashlytics.getInstance();
                        for (Map.Entry<String, String> key : properties.entrySet()) errorReporter.setCustomKey(key.getKey(), key.getValue());
                        errorReporter.recordException(new RuntimeException("AppNumberFormatException"));
                        return;
                    }

                    if (energyUnit.equals("KJ")) {
                        // Worked example with 627 kJ: 627 / 4.184 = 149.9, which the int cast
                        // truncates to 149 kcal. Unlike the other branch, no fractional value is
                        // kept.
                        calories = (int) (calories/4.184);
                    }

                        float protien = 0;
                        float carbs = 0;
                        float fat = 0;
                        float monosaturatedFat = 0;
                        float saturatedFat = 0;
                        float sugar=0;
                        float fiber=0;
                        float sodium=0;
                        float iron=0;
                        float calcium=0;
                        float vitamina=0;
                        float vitaminc=0;
                        float cholestrol=0;


                        CustomFood customFood = new CustomFood(foodNameValue, calories, measureText, "0", "0", "0");

                        // Each nutrient is still divided by ratioNumber, which is 1 here, so the
                        // numbers are unchanged but are written back as float strings. For
                        // example, "30" is stored as "30.0", and empty main nutrients again become
                        // "0".
                        if (!carbsValueString.isEmpty()) {
                            carbs = Float.parseFloat(NumberUtils.normalizeNumber(carbsValueString));

                            carbs = carbs / ratioNumber;

                            customFood.setCarb(String.valueOf(carbs));
                        }else {
                            customFood.setCarb("0");
                        }

                        if (!proteinValueString.isEmpty()) {
                            protien = Float.parseFloat(NumberUtils.normalizeNumber(proteinValueString));

                            protien = protien /ratioNumber;
                            customFood.setProtien(String.valueOf(protien));
                        }else {
                            customFood.setProtien("0");
                        }

                        if (!fatValueString.isEmpty()) {
                            fat = Float.parseFloat(NumberUtils.normalizeNumber(fatValueString));

                            fat = fat / ratioNumber;
                            customFood.setFat(String.valueOf(fat));
                        }else {
                            customFood.setFat("0");
                        }


                        // Empty optional nutrients store "" here too, matching the other branch
                        // and the blank-check on load.
                        if (!saturatedFatInput.getText().toString().isEmpty()) {
                            saturatedFat = Float.parseFloat(NumberUtils.normalizeNumber(saturatedFatValueString));

                            saturatedFat = saturatedFat / ratioNumber;
                            customFood.setSaturatedfat(String.valueOf(saturatedFat));

                        }else {
                            customFood.setSaturatedfat("");
                        }

                        if (!monosaturatedFatInput.getText().toString().isEmpty()) {
                            monosaturatedFat = Float.parseFloat(NumberUtils.normalizeNumber(monosaturatedFatValueString));

                            monosaturatedFat = monosaturatedFat / ratioNumber;
                            customFood.setMonosaturatedfat(String.valueOf(monosaturatedFat));

                        }else {
                            customFood.setMonosaturatedfat("");
                        }


                        if (!sugarInput.getText().toString().isEmpty()) {
                            sugar = Float.parseFloat(NumberUtils.normalizeNumber(sugarValueString));
                            sugar = sugar / ratioNumber;
                            customFood.setSugars(String.valueOf(sugar));

                        }else {
                            customFood.setSugars("");
                        }

                        if (!fiberInput.getText().toString().isEmpty()) {
                            fiber = Float.parseFloat(NumberUtils.normalizeNumber(fiberValueString));
                            fiber = fiber / ratioNumber;
                            customFood.setFibers(String.valueOf(fiber));

                        }else {
                            customFood.setFibers("");
                        }

                        if (!sodiumInput.getText().toString().isEmpty()) {
                            sodium = Float.parseFloat(NumberUtils.normalizeNumber(sodiumValueString));
                            sodium = sodium / ratioNumber;
                            customFood.setSodium(String.valueOf(sodium));

                        }else {
                            customFood.setSodium("");
                        }

                        if (!calciumInput.getText().toString().isEmpty()) {
                            calcium = Float.parseFloat(NumberUtils.normalizeNumber(calciumValueString));
                            calcium = calcium / ratioNumber;
                            customFood.setCalcium(String.valueOf(calcium));

                        }else {
                            customFood.setCalcium("");
                        }


                        if (!ironInput.getText().toString().isEmpty()) {
                            iron = Float.parseFloat(NumberUtils.normalizeNumber(ironValueString));
                            iron = iron / ratioNumber;
                            customFood.setIron(String.valueOf(iron));

                        }else {
                            customFood.setIron("");
                        }


                        if (!vitaminAInput.getText().toString().isEmpty()) {
                            vitamina = Float.parseFloat(NumberUtils.normalizeNumber(vitaminAValueString));
                            vitamina = vitamina / ratioNumber;
                            customFood.setVitamina(String.valueOf(vitamina));

                        }else {
                            customFood.setVitamina("");
                        }


                        if (!vitaminCInput.getText().toString().isEmpty()) {
                            vitaminc = Float.parseFloat(NumberUtils.normalizeNumber(vitaminCValueString));
                            vitaminc = vitaminc / ratioNumber;
                            customFood.setVitaminc(String.valueOf(vitaminc));

                        }else {
                            customFood.setVitaminc("");
                        }


                        if (!cholesterolInput.getText().toString().isEmpty()) {
                            cholestrol = Float.parseFloat(NumberUtils.normalizeNumber(cholesterolValueString));
                            cholestrol = cholestrol / ratioNumber;
                            customFood.setCholeserol(String.valueOf(cholestrol));

                        }else {
                            customFood.setCholeserol("");
                        }


                        // Only the ratio string, "1.0", is set here. kclInString is not assigned
                        // in this branch, so the food carries just the int calorie value.
                        customFood.numbers = String.valueOf(ratioNumber);
                        this.customFood = customFood;

                        Intent intent = new Intent();
                        intent.putExtra("custom_food", this.customFood);
                        setResult(RESULT_OK, intent);
                        finish();
                }

            } else {

                // The snackbar uses the coordinator layout set in onCreate. No result is set, and
                // the form stays open for correction.
                snackbarHelper.showSnackbar("Please fill all required fields marked with *",
                        "OK");

            }

        }catch (NumberFormatException ex){
            // Catches Float.parseFloat failures from either branch, including the ratio and
            // calorie parses. Because setResult comes last in each branch, a partly built food is
            // never returned.
            Toast.makeText(getApplicationContext(), "Please check all fields and input valid numbers", Toast.LENGTH_SHORT).show();
        }



    }


    /**
     * Written by saveCustomFood from the measure input on every save attempt that gets past
     * reading the form.
     */
    public String measureText;

    /**
     * Required by FoodPresenter.FoodView. This screen shows no food list, so the callback has an
     * empty body.
     */
    @Override
    public void showFoods(List _foodDetails) {

    }

    /**
     * Presenter callback. Result code 4 only shows the "updated" snackbar and keeps the screen
     * open. Any other code shows the "added" snackbar and closes the screen after a delay.
     */
    @Override
    public void onActionDone(int resultCode) {

        // result code 4: an existing custom food was updated
        if(resultCode == 4){
            snackbarHelper.showSnackbar(getString(R.string.custom_food_updated), getString(R.string.ok));
        }else {
            Bundle params = new Bundle();
            params.putString("food_name", foodName.getText().toString());
            params.putString("country", getResources().getConfiguration().locale.getDisplayCountry());

            // This wraps the customFood field, which is still null unless saveCustomFood has
            // completed since the activity was created.
            FoodDetail foodDetail = new FoodDetail();
            foodDetail.setCustomFood(customFood);
            List<FoodDetail> foodDetails = new ArrayList<>();
            foodDetails.add(foodDetail);
            getApplicationContext();

            snackbarHelper.showSnackbar(getString(R.string.custom_food_added), getString(R.string.ok));
            Prefs.getIsAppRated(this);

            // The no-argument Handler binds to the calling thread's Looper, so this callback must
            // run on a thread that has one, such as the main thread. The 1700 ms delay keeps the
            // snackbar on screen before finish closes the activity.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 1700);
        }
    }
}
