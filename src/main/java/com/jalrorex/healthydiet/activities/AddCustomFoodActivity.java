/*
 * An Android screen for creating or editing a user-defined food and its nutrient values. onCreate
 * binds every input, reads the energy unit, and in edit mode fills the form through
 * populateFields. On submit, createCustomFood validates the text and converts it into a
 * CustomFood, dividing each amount by the entered unit count. A new food then goes to the review
 * screen through openReview, while an edited one is passed to FoodPresenter.updateCustomFood.
 * Presenter results come back through the FoodView callbacks, which only show a snackbar, so the
 * activity must be registered as the presenter's view before anything is submitted.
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler;
import com.jalrorex.healthydiet.helpers.ErrorReporter;
import com.jalrorex.healthydiet.helpers.SnackbarHelper;
import com.jalrorex.healthydiet.model.CustomFood;
import com.jalrorex.healthydiet.model.FoodDetail;
import com.jalrorex.healthydiet.presentar.FoodPresenter;
import com.jalrorex.healthydiet.utils.ServiceLocator;
import com.jalrorex.healthydiet.R;
import app.click.ClickRouter;
import ui.listeners.MultiClickListener;
import base.BaseActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import numbers.NumberUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Acts as the FoodView for its own FoodPresenter, so presenter callbacks land in onActionDone and
 * showFoods. All state lives in public fields that onCreate binds, and createCustomFood and
 * populateFields read and write them.
 */
public class AddCustomFoodActivity extends BaseActivity implements FoodPresenter.FoodView<FoodDetail> {

    /**
     * In create mode, holds the last food built by createCustomFood. onActionDone later wraps it
     * in a FoodDetail. It stays null until a create-mode submission passes validation.
     */
    public CustomFood customFood;
    /**
     * Mirrors whether otherNutrientsLayout is hidden. The container's click listener flips it on
     * every tap, and edit mode starts it as false so the optional nutrient fields open already
     * expanded.
     */
    public boolean otherNutrientsCollapsed = true;
    public LinearLayout otherNutrientsLayout;
    public EditText foodNameInput, calorieInput, fatInput, proteinInput, carbInput,monosaturatedFatInput,saturatedFatInput,sugarInput,fiberInput;
    public EditText sodiumInput, calciumInput, ironInput, vitaminAInput, vitaminCInput,potassiumInput, transFatInput, cholesterolInput,polyunsaturatedFatInput,vitaminDInput;
    public Button addButton;
    public EditText measureInput, ratioFactorInput;
    public RelativeLayout otherNutrientsContainer;
    /**
     * Read once in onCreate. Only the exact value "KJ" is checked anywhere in this class, and any
     * other value is treated as kcal, so calorie text is converted to or from kJ only in that one
     * case.
     */
    public String energyUnit;
    /**
     * Taken from the "is_edit" intent extra, default false. It decides whether a submission
     * updates through the presenter or opens the review screen, and it also picks the screen's
     * button and title texts.
     */
    public boolean isEditMode;
    public Toolbar toolbar;
    public TextView foodNameNotEditableView;
    public LinearLayout findNutrientsLayout;
    public TextView cardTitle;
    /**
     * Set by createCustomFood from measureInput on every submit, before validation, so it may hold
     * an empty string when the form is rejected.
     */
    public String measure;
    public static final int initialCode = 0;

    /**
     * Its rootLayout must be set to the coordinator layout, as onCreate does, before showSnackbar
     * is called.
     */
    public SnackbarHelper dialogHelper;
    /**
     * Built in onCreate over the app database from ServiceLocator. Its view field points back at
     * this activity.
     */
    public FoodPresenter presenter;


    /* check that the required fields are filled before submitting the custom food */
    public final void createCustomFood() throws ParseException {
        // All input text is captured first. The work then splits on whether the unit count equals
        // 1: in that case the calorie is parsed as an integer and the nutrients are kept as typed;
        // otherwise every value is divided by the unit count to give a per-unit amount.
        try {
            String name = foodNameInput.getText().toString();
            String calorieStr = calorieInput.getText().toString();
            String fatStr = fatInput.getText().toString();
            String proteinStr = proteinInput.getText().toString();
            String carbStr = carbInput.getText().toString();
            String monosaturatedStr = monosaturatedFatInput.getText().toString();
            String saturatedStr = saturatedFatInput.getText().toString();
            String sugarStr = sugarInput.getText().toString();
            String fiberStr = fiberInput.getText().toString();
            String sodiumStr = sodiumInput.getText().toString();
            String calciumStr = calciumInput.getText().toString();
            String ironStr = ironInput.getText().toString();
            String vitaminAValueStr = vitaminAInput.getText().toString();
            String vitaminCValueStr = vitaminCInput.getText().toString();
            String cholesterolStr = cholesterolInput.getText().toString();
            String transFatStr = transFatInput.getText().toString();
            String polyunsaturatedFatStr = polyunsaturatedFatInput.getText().toString();
            String potassiumStr = potassiumInput.getText().toString();
            String vitaminDStr = vitaminDInput.getText().toString();
            measure = measureInput.getText().toString();

            String ratioFactorStr = ratioFactorInput.getText().toString();

            // Name, calorie, measure and unit count are the only required inputs, and a blank one
            // stops the submission with a snackbar. Whitespace-only text is not blank here and
            // goes on to number parsing.
            if(name.equals("") || calorieStr.equals("") ||  measure.equals("") || ratioFactorStr.equals("")){
                dialogHelper.showSnackbar("Please fill all required fields marked with *","OK");
                return;
            }

            int calories;
            float ratioFactor = 1.0f;
            // normalizeNumber runs before Float.parseFloat because parseFloat accepts only a dot
            // as the decimal separator. Text that still fails to parse throws
            // NumberFormatException, which the outer catch turns into a toast.
            ratioFactorStr = NumberUtils.normalizeNumber(ratioFactorStr);
            ratioFactor = Float.parseFloat(ratioFactorStr);
            // A zero unit count is rejected before any division. Otherwise every per-unit value
            // would come out as an infinite float.
            if (ratioFactor == 0.0f) {
                Toast.makeText(getApplicationContext(), "Please check all fields and input valid numbers", Toast.LENGTH_SHORT).show();
                return;
            }
            /* if energy unit is KJ, convert it to kcal, then divide by ratio factor*/
            if (ratioFactor != 1.0f) {
                // This branch accepts a decimal calorie, because it parses with normalizeNumber
                // and Float.parseFloat, unlike the integer parse used when the count is 1.
                String calorieText = NumberUtils.normalizeNumber(calorieStr);
                float calorieFloatValue = Float.parseFloat(calorieText);
                if (energyUnit.equals("KJ")) {
                    // The kJ-to-kcal result is truncated to a whole number before the per-unit
                    // division. Example: 500 KJ gives 500 / 4.184 = 119.5, which is cut to 119.
                    calorieFloatValue = (int) (calorieFloatValue / 4.184);
                }
                // Continuing the example with a unit count of 2: 119 / 2 = 59.5 per unit, which
                // the next line truncates to 59 for the integer calorie field.
                calorieFloatValue = calorieFloatValue / ratioFactor;
                calories = (int)calorieFloatValue;

                // The three trailing "0" strings are placeholders that the macro setters below
                // overwrite on every path.
                CustomFood customFood = new CustomFood(name, calories, measure, "0", "0", "0");

                /* if protien,carb,fat not filled, default to 0*/
                if (!carbStr.isEmpty()) {
                    carbStr = NumberUtils.normalizeNumber(carbStr);
                    float carbFloatValue =  Float.parseFloat(carbStr) / ratioFactor;;
                    customFood.setCarb(String.valueOf(carbFloatValue));
                }
                else
                    customFood.setCarb("0");

                if (!proteinStr.isEmpty()) {
                    proteinStr = NumberUtils.normalizeNumber(proteinStr);
                    float proteinvalue =  Float.parseFloat(proteinStr) / ratioFactor;;
                    customFood.setProtien(String.valueOf(proteinvalue));
                }
                else
                    customFood.setProtien("0");

                if (!fatStr.isEmpty())
                {
                    fatStr = NumberUtils.normalizeNumber(fatStr);
                    float fatFloatValue = Float.parseFloat(fatStr) / ratioFactor;;
                    customFood.setFat(String.valueOf(fatFloatValue));
                }
                else
                    customFood.setFat("0");


                // The optional nutrients are stored as an empty string when left blank, not "0".
                // populateFields depends on that difference and skips empty values instead of
                // showing 0.00.
                if(!saturatedFatInput.getText().toString().isEmpty()){
                    saturatedStr = NumberUtils.normalizeNumber(saturatedStr);
                    float saturatedFatFloatValue = Float.parseFloat(saturatedStr) / ratioFactor;;
                    customFood.setSaturatedfat(String.valueOf(saturatedFatFloatValue));
                }else
                    customFood.setSaturatedfat("");

                if(!monosaturatedFatInput.getText().toString().isEmpty()){
                    monosaturatedStr = NumberUtils.normalizeNumber(monosaturatedStr);
                    float monosaturatedFatFloatValue = Float.parseFloat(monosaturatedStr) / ratioFactor;
                    customFood.setMonosaturatedfat(String.valueOf(monosaturatedFatFloatValue));
                }else
                    customFood.setMonosaturatedfat("");

                if(!sugarInput.getText().toString().isEmpty()){
                    sugarStr = NumberUtils.normalizeNumber(sugarStr);
                    float sugarFloatValue = Float.parseFloat(sugarStr) / ratioFactor;;
                    customFood.setSugars(String.valueOf(sugarFloatValue));
                }else
                    customFood.setSugars("");

                if(!fiberInput.getText().toString().isEmpty()){
                    fiberStr = NumberUtils.normalizeNumber(fiberStr);
                    float fiberFloatValue = Float.parseFloat(fiberStr) / ratioFactor;
                    customFood.setFibers(String.valueOf(fiberFloatValue));
                }else
                    customFood.setFibers("");

                if(!sodiumInput.getText().toString().isEmpty()){
                    sodiumStr = NumberUtils.normalizeNumber(sodiumStr);
                    float sodiumFloatValue = Float.parseFloat(sodiumStr) / ratioFactor;;
                    customFood.setSodium(String.valueOf(sodiumFloatValue));
                }else
                    customFood.setSodium("");

                if(!calciumInput.getText().toString().isEmpty()){
                    calciumStr = NumberUtils.normalizeNumber(calciumStr);
                    float calciumFloatValue = Float.parseFloat(calciumStr)/ ratioFactor;;
                    customFood.setCalcium(String.valueOf(calciumFloatValue));
                }else
                    customFood.setCalcium("");

                if(!ironInput.getText().toString().isEmpty()){
                    ironStr = NumberUtils.normalizeNumber(ironStr);
                    float ironNumberValue = Float.parseFloat(ironStr) / ratioFactor;
                    customFood.setIron(String.valueOf(ironNumberValue));
                }else
                    customFood.setIron("");

                if(!vitaminAInput.getText().toString().isEmpty()){
                    vitaminAValueStr = NumberUtils.normalizeNumber(vitaminAValueStr);
                    float vitaminANumberValue = Float.parseFloat(vitaminAValueStr) / ratioFactor;
                    customFood.setVitamina(String.valueOf(vitaminANumberValue));
                }else
                    customFood.setVitamina("");

                if(!vitaminCInput.getText().toString().isEmpty()){
                    vitaminCValueStr = NumberUtils.normalizeNumber(vitaminCValueStr);
                    float vitaminCNumberValue = Float.parseFloat(vitaminCValueStr) / ratioFactor;;
                    customFood.setVitaminc(String.valueOf(vitaminCNumberValue));
                }else
                    customFood.setVitaminc("");

                if(!cholesterolInput.getText().toString().isEmpty()){
                    cholesterolStr = NumberUtils.normalizeNumber(cholesterolStr);
                    float cholesterolNumberValue = Float.parseFloat(cholesterolStr) / ratioFactor;;
                    customFood.setCholeserol(String.valueOf(cholesterolNumberValue));
                }else
                    customFood.setCholeserol("");

                if(!transFatInput.getText().toString().isEmpty()){
                    transFatStr = NumberUtils.normalizeNumber(transFatStr);
                    float transFatNumberValue = Float.parseFloat(transFatStr) / ratioFactor;;
                    customFood.setTrans_fat(String.valueOf(transFatNumberValue));
                }else
                    customFood.setTrans_fat("");

                if(!polyunsaturatedFatInput.getText().toString().isEmpty()){
                    polyunsaturatedFatStr = NumberUtils.normalizeNumber(polyunsaturatedFatStr);
                    float polyunsaturatedFatNumberValue = Float.parseFloat(polyunsaturatedFatStr) / ratioFactor;;
                    customFood.setPoly_unsatuarated_fat(String.valueOf(polyunsaturatedFatNumberValue));
                }else
                    customFood.setPoly_unsatuarated_fat("");

                if(!potassiumInput.getText().toString().isEmpty()){
                    potassiumStr = NumberUtils.normalizeNumber(potassiumStr);
                    float potassiumNumberValue = Float.parseFloat(potassiumStr) / ratioFactor;;
                    customFood.setPotassium(String.valueOf(potassiumNumberValue));
                }else
                    customFood.setPotassium("");

                if(!vitaminDInput.getText().toString().isEmpty()){
                    vitaminDStr = NumberUtils.normalizeNumber(vitaminDStr);
                    float vitaminDNumberValue = Float.parseFloat(vitaminDStr) / ratioFactor;;
                    customFood.setVitamin_d(String.valueOf(vitaminDNumberValue));
                }else
                    customFood.setVitamin_d("");


                // Keeps the untruncated per-unit calorie, for example "59.5" rather than 59.
                // populateFields prefers this string over the integer calorie when it rebuilds the
                // total.
                customFood.kclInString = String.valueOf(calorieFloatValue);
                // The unit count is stored as the float's text, so an entry of 2 becomes "2.0".
                customFood.numbers = String.valueOf(ratioFactor);
                // Edit mode hands the food to the presenter and does not keep it in
                // this.customFood. Create mode keeps it so onActionDone can read it later.
                if(isEditMode){
                    presenter.updateCustomFood(customFood);
                }
                else{
                    this.customFood = customFood;
                    // The analytics value joins name, measure and unit count with underscores. For
                    // example, a food "Oats" with measure "cup" and count "2.0" gives
                    // Oats_cup_2.0.
                    String customFoodKey = this.customFood.getCustomfood()+"_"+this.customFood.getMeasure()+"_"+this.customFood.getNumberOfUnits();
                    // The review screen opens before the analytics event is logged, and both
                    // happen only after every field has parsed without error.
                    openReview(customFood);
                    FireBaseAnalyticsHandler.logEvent("my_custom_create_new_success", customFoodKey);
                }
            }else{
                int calorie;
                try {
                     // The raw text is parsed as an integer, without normalizeNumber. A value such
                     // as 250.5 therefore lands in this catch and never reaches the outer one.
                     calorie = Integer.parseInt(calorieStr);
                } catch (NumberFormatException numberFormatException) {
                    Toast.makeText(getApplicationContext(),"Please provide valid calorie value",Toast.LENGTH_LONG).show();
                    //report exception for debug
                    FirebaseCrashlytics crashRecorder = FirebaseCrashlytics.getInstance();
                    // The parse error text goes in as a Crashlytics custom key, and
                    // recordException then sends a non-fatal report that carries that key.
                    crashRecorder.setCustomKey("error",numberFormatException.toString());
                    // The parse failure is recorded with the error text as a custom key, as a
                    // non-fatal exception.
                    crashRecorder.recordException(new RuntimeException("AppNumberFormatException"));
                    // Returns after the toast and report, so no food is built and nothing is
                    // opened or updated.
                    return;
                }

                // Integer division by 4.184 happens in double arithmetic and is then truncated.
                // Example: 250 KJ gives 59.75, which becomes 59 kcal.
                if(energyUnit.equals("KJ")){
                    calories = (int) (calorie/4.184);
                }else
                    calories = calorie;
                // With a unit count of 1 the divisions below leave every value as typed, apart
                // from formatting: 12 becomes "12.0".
                CustomFood customFood = new CustomFood(name, calories, measure, "0", "0", "0");

                /* if protien,carb,fat not filled, default to 0*/
                if (!carbStr.isEmpty()) {
                    carbStr = NumberUtils.normalizeNumber(carbStr);
                    float carbFloatValue =  Float.parseFloat(carbStr) / ratioFactor;;
                    customFood.setCarb(String.valueOf(carbFloatValue));
                }
                else
                    customFood.setCarb("0");

                if (!proteinStr.isEmpty()) {
                    proteinStr = NumberUtils.normalizeNumber(proteinStr);
                    float proteinvalue =  Float.parseFloat(proteinStr) / ratioFactor;;
                    customFood.setProtien(String.valueOf(proteinvalue));
                }
                else
                    customFood.setProtien("0");

                if (!fatStr.isEmpty())
                {
                    fatStr = NumberUtils.normalizeNumber(fatStr);
                    float fatFloatValue = Float.parseFloat(fatStr) / ratioFactor;;
                    customFood.setFat(String.valueOf(fatFloatValue));
                }
                else
                    customFood.setFat("0");


                if(!saturatedFatInput.getText().toString().isEmpty()){
                    saturatedStr = NumberUtils.normalizeNumber(saturatedStr);
                    float saturatedFatFloatValue = Float.parseFloat(saturatedStr) / ratioFactor;;
                    customFood.setSaturatedfat(String.valueOf(saturatedFatFloatValue));
                }else
                    customFood.setSaturatedfat("");

                if(!monosaturatedFatInput.getText().toString().isEmpty()){
                    monosaturatedStr = NumberUtils.normalizeNumber(monosaturatedStr);
                    float monosaturatedFatFloatValue = Float.parseFloat(monosaturatedStr) / ratioFactor;;
                    customFood.setMonosaturatedfat(String.valueOf(monosaturatedFatFloatValue));
                }else
                    customFood.setMonosaturatedfat("");

                if(!sugarInput.getText().toString().isEmpty()){
                    sugarStr = NumberUtils.normalizeNumber(sugarStr);
                    float sugarFloatValue = Float.parseFloat(sugarStr) / ratioFactor;;
                    customFood.setSugars(String.valueOf(sugarFloatValue));
                }else
                    customFood.setSugars("");

                if(!fiberInput.getText().toString().isEmpty()){
                    fiberStr = NumberUtils.normalizeNumber(fiberStr);
                    float fiberFloatValue = Float.parseFloat(fiberStr) / ratioFactor;;
                    customFood.setFibers(String.valueOf(fiberFloatValue));
                }else
                    customFood.setFibers("");

                if(!sodiumInput.getText().toString().isEmpty()){
                    sodiumStr = NumberUtils.normalizeNumber(sodiumStr);
                    float sodiumFloatValue = Float.parseFloat(sodiumStr) / ratioFactor;;
                    customFood.setSodium(String.valueOf(sodiumFloatValue));
                }else
                    customFood.setSodium("");

                if(!calciumInput.getText().toString().isEmpty()){
                    calciumStr = NumberUtils.normalizeNumber(calciumStr);
                    float calciumFloatValue = Float.parseFloat(calciumStr)/ ratioFactor;;
                    customFood.setCalcium(String.valueOf(calciumFloatValue));
                }else
                    customFood.setCalcium("");

                if(!ironInput.getText().toString().isEmpty()){
                    ironStr = NumberUtils.normalizeNumber(ironStr);
                    float ironNumberValue = Float.parseFloat(ironStr) / ratioFactor;;
                    customFood.setIron(String.valueOf(ironNumberValue));
                }else
                    customFood.setIron("");

                if(!vitaminAInput.getText().toString().isEmpty()){
                    vitaminAValueStr = NumberUtils.normalizeNumber(vitaminAValueStr);
                    float vitaminANumberValue = Float.parseFloat(vitaminAValueStr) / ratioFactor;;
                    customFood.setVitamina(String.valueOf(vitaminANumberValue));
                }else
                    customFood.setVitamina("");

                if(!vitaminCInput.getText().toString().isEmpty()){
                    vitaminCValueStr = NumberUtils.normalizeNumber(vitaminCValueStr);
                    float vitaminCNumberValue = Float.parseFloat(vitaminCValueStr) / ratioFactor;;
                    customFood.setVitaminc(String.valueOf(vitaminCNumberValue));
                }else
                    customFood.setVitaminc("");

                if(!cholesterolInput.getText().toString().isEmpty()){
                    cholesterolStr = NumberUtils.normalizeNumber(cholesterolStr);
                    float cholesterolNumberValue = Float.parseFloat(cholesterolStr) / ratioFactor;;
                    customFood.setCholeserol(String.valueOf(cholesterolNumberValue));
                }else
                    customFood.setCholeserol("");

                if(!transFatInput.getText().toString().isEmpty()){
                    transFatStr = NumberUtils.normalizeNumber(transFatStr);
                    float transFatNumberValue = Float.parseFloat(transFatStr) / ratioFactor;;
                    customFood.setTrans_fat(String.valueOf(transFatNumberValue));
                }else
                    customFood.setTrans_fat("");

                if(!polyunsaturatedFatInput.getText().toString().isEmpty()){
                    polyunsaturatedFatStr = NumberUtils.normalizeNumber(polyunsaturatedFatStr);
                    float polyunsaturatedFatNumberValue = Float.parseFloat(polyunsaturatedFatStr) / ratioFactor;;
                    customFood.setPoly_unsatuarated_fat(String.valueOf(polyunsaturatedFatNumberValue));
                }else
                    customFood.setPoly_unsatuarated_fat("");

                if(!potassiumInput.getText().toString().isEmpty()){
                    potassiumStr = NumberUtils.normalizeNumber(potassiumStr);
                    float potassiumNumberValue = Float.parseFloat(potassiumStr) / ratioFactor;;
                    customFood.setPotassium(String.valueOf(potassiumNumberValue));
                }else
                    customFood.setPotassium("");

                if(!vitaminDInput.getText().toString().isEmpty()){
                    vitaminDStr = NumberUtils.normalizeNumber(vitaminDStr);
                    float vitaminDNumberValue = Float.parseFloat(vitaminDStr) / ratioFactor;;
                    customFood.setVitamin_d(String.valueOf(vitaminDNumberValue));
                }else
                    customFood.setVitamin_d("");

                // kclInString is not set on this path, so populateFields falls back to the integer
                // calorie for foods saved with a count of 1.
                customFood.numbers = String.valueOf(ratioFactor);
                if(isEditMode){
                    presenter.updateCustomFood(customFood);
                }
                else{
                    this.customFood = customFood;
                    String customFoodKey = this.customFood.getCustomfood()+"_"+this.customFood.getMeasure()+"_"+this.customFood.getNumberOfUnits();
                    openReview(customFood);
                    FireBaseAnalyticsHandler.logEvent("my_custom_create_new_success", customFoodKey);
                }
            }

        } catch (NumberFormatException numberFormatException) {
            // Any field that normalizeNumber cannot make parseable aborts the whole submission
            // here. No partial food is saved or opened, because the update and openReview calls
            // come after all parsing.
            Toast.makeText(getApplicationContext(), "Please check all fields and input valid numbers", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the extras for the review screen and launches it with the activity's own starting
     * intent. Extras already on that intent, such as "is_edit", stay alongside the new keys.
     */
    public final void openReview(CustomFood customFood) {
        Bundle args = new Bundle();
        // Puts an explicit null under "hints" so the key is present in the extras.
        args.putSerializable("hints", null);
        args.putBoolean("food_from_saved", true);
        args.putString("food_name", customFood.getCustomfood());
        args.putSerializable("custom_food", customFood);
        // getIntent returns the intent that started this activity. setClass retargets that same
        // object instead of a copy, so this activity's own intent now also points at the review
        // class.
        Intent reviewActivity = getIntent();
        reviewActivity.setClass(getApplicationContext(), ReviewCustomFoodActivity.class);
        reviewActivity.putExtras(args);
        // This activity is not finished here, so going back from the review screen returns to the
        // filled-in form.
        startActivity(reviewActivity);
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump before the framework attaches it, so views inflated
        // by this activity go through ViewPump's inflation interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.Companion.wrap(newBase));
    }

    /**
     * Fills the form from a stored food so that the user sees totals, the reverse of
     * createCustomFood's per-unit split. energyUnit and every input field must already be bound,
     * which is why onCreate sets them before calling this.
     */
    public final void populateFields(CustomFood customFood) {
        try {
            // Foods measured in "gram", in any letter case, or with a unit count above 1 take the
            // scaling path, which multiplies stored values back up. All other foods show calorie
            // and macros exactly as stored.
            if(customFood != null && customFood.getMeasure().toLowerCase().equals("gram") || (customFood != null && customFood.getRatioFactor() > 1.0f)){
                float measureFactor;
                float expected_calorie = 0.0f;
                foodNameInput.setText(customFood.customfood);
                foodNameInput.setEnabled(false);
                measureFactor = 1.0f;
                if (customFood.getNumberOfUnits() != null) {
                    // Stored nutrients are per unit, so multiplying by the number of units gives
                    // back the totals the user typed. For example, a stored carb of 12.5 with 4
                    // units shows 50.00. This undoes the division done in createCustomFood.
                    measureFactor = Float.parseFloat(customFood.getNumberOfUnits());
                    // Prefers the untruncated per-unit calorie string when present. Example:
                    // kclInString "59.5" with 2 units in kcal shows (int)(59.5 × 2) = 119.
                    if(customFood.getKclInString() != null)
                        expected_calorie = Float.parseFloat(customFood.kclInString);
                    else
                        expected_calorie = customFood.calorie; // assuming energy unit as kcal
                }
                // The macros must be parseable numbers on this path. A null or non-numeric carb,
                // protein or fat ends the fill early through the catch at the bottom, leaving the
                // fields already set as they are.
                float carb = Float.parseFloat(customFood.carb);
                float protien = Float.parseFloat(customFood.protien);
                float fat = Float.parseFloat(customFood.fat);

                float energy;
                // Converts kcal back to kJ before scaling. Example: 59.5 kcal × 4.184 = 248.948,
                // and × 2 units gives 497.896, shown as 497.
                if(energyUnit.equals("KJ")){
                    energy = (float) (expected_calorie * 4.184);
                }else
                    energy = expected_calorie;

                // The total calorie is truncated to an integer for display, so any fraction left
                // after scaling is dropped.
                calorieInput.setText(String.valueOf((int)(energy * measureFactor)));
                // This is formatted with the device locale, so the decimal separator may be a
                // comma. createCustomFood runs each value through NumberUtils.normalizeNumber
                // before Float.parseFloat, which on its own accepts only a dot.
                carbInput.setText(String.format(Locale.getDefault(),"%.2f",carb * measureFactor));
                proteinInput.setText(String.format(Locale.getDefault(),"%.2f",protien * measureFactor));
                fatInput.setText(String.format(Locale.getDefault(),"%.2f",fat * measureFactor));
                //other nutrients data

                if(customFood.getMonosaturatedfat() != null && !customFood.getMonosaturatedfat().isEmpty())
                    monosaturatedFatInput.setText(String.format(Locale.getDefault(),"%.2f",Float.parseFloat(customFood.getMonosaturatedfat())* measureFactor));
                // Every optional nutrient follows the same rule: null or empty is left blank, and
                // any other value is multiplied by the unit count and formatted to two decimals.
                if(customFood.getSaturatedfat() != null && !customFood.getSaturatedfat().isEmpty())
                    saturatedFatInput.setText(String.format(Locale.getDefault(),"%.2f",Float.parseFloat(customFood.getSaturatedfat())* measureFactor));
                if(customFood.getSugars() != null && !customFood.getSugars().isEmpty())
                    sugarInput.setText(String.format(Locale.getDefault(),"%.2f",Float.parseFloat(customFood.getSugars())* measureFactor));
                if(customFood.getFibers() != null && !customFood.getFibers().isEmpty())
                    fiberInput.setText(String.format(Locale.getDefault(),"%.2f",Float.parseFloat(customFood.getFibers())* measureFactor));
                if(customFood.getSodium() != null && !customFood.getSodium().isEmpty())
                    sodiumInput.setText(String.format(Locale.getDefault(),"%.2f",Float.parseFloat(customFood.getSodium())* measureFactor));
                if(customFood.getCalcium() != null && !customFood.getCalcium().isEmpty())
                    calciumInput.setText(String.format(Locale.getDefault(),"%.2f",Float.parseFloat(customFood.getCalcium())* measureFactor));
                if(customFood.getIron() != null && !customFood.getIron().isEmpty())
                    ironInput.setText(String.format(Locale.getDefault(),"%.2f",Float.parseFloat(customFood.getIron())* measureFactor));
                if(customFood.getVitamina() != null && !customFood.getVitamina().isEmpty())
                    vitaminAInput.setText(String.format(Locale.getDefault(),"%.2f",Float.parseFloat(customFood.getVitamina())* measureFactor));
                if(customFood.getVitaminc() != null && !customFood.getVitaminc().isEmpty())
                    vitaminCInput.setText(String.format(Locale.getDefault(),"%.2f",Float.parseFloat(customFood.getVitaminc())* measureFactor));
                if(customFood.getCholeserol() != null && !customFood.getCholeserol().isEmpty())
                    cholesterolInput.setText(String.format(Locale.getDefault(),"%.2f",Float.parseFloat(customFood.getCholeserol()) * measureFactor));
                if(customFood.getTrans_fat() != null && !customFood.getTrans_fat().isEmpty())
                    transFatInput.setText(String.format(Locale.getDefault(),"%.2f",Float.parseFloat(customFood.getTrans_fat()) * measureFactor));
                if(customFood.getPoly_unsatuarated_fat() != null && !customFood.getPoly_unsatuarated_fat().isEmpty())
                    polyunsaturatedFatInput.setText(String.format(Locale.getDefault(),"%.2f",Float.parseFloat(customFood.getPoly_unsatuarated_fat()) * measureFactor));
                if(customFood.getPotassium() != null && !customFood.getPotassium().isEmpty())
                    potassiumInput.setText(String.format(Locale.getDefault(),"%.2f",Float.parseFloat(customFood.getPotassium()) * measureFactor));
                if(customFood.getVitamin_d() != null && !customFood.getVitamin_d().isEmpty())
                    vitaminDInput.setText(String.format(Locale.getDefault(),"%.2f",Float.parseFloat(customFood.getVitamin_d()) * measureFactor));
                //set measure of the food
                measureInput.setText(customFood.getMeasure());
                float ratioFactor = Float.parseFloat(customFood.getNumberOfUnits());
                // The unit count is shown as stored, so a fractional count such as 2.5 is kept.
                ratioFactorInput.setText(customFood.getNumberOfUnits());
            }else{
                // On this path the unit count must parse. It multiplies the optional nutrients
                // only, while calorie, carb, protein and fat are shown unscaled.
                float ratioFactor = Float.parseFloat(customFood.getNumberOfUnits());
                foodNameInput.setText(customFood.customfood);
                foodNameInput.setEnabled(false);

                // A kcal calorie is converted for kJ display and truncated. Example: 120 kcal ×
                // 4.184 = 502.08, shown as 502.
                if (energyUnit.equals("KJ")) {
                    int kclaInJul = (int) (customFood.getCalorie() * 4.184);
                    calorieInput.setText(String.valueOf(kclaInJul));
                } else
                    calorieInput.setText(String.valueOf(customFood.getCalorie()));
                // Macros are set as their stored strings without reformatting, so "12.0" appears
                // exactly as stored.
                carbInput.setText(customFood.getCarb());
                proteinInput.setText(customFood.getProtien());
                fatInput.setText(customFood.getFat());
                //set measure of the food
                measureInput.setText(customFood.getMeasure());
                ratioFactorInput.setText(customFood.getNumberOfUnits());

                //other nutrients data
                if(customFood.getMonosaturatedfat() != null && !customFood.getMonosaturatedfat().isEmpty())
                    monosaturatedFatInput.setText(String.format(Locale.getDefault(),"%.2f",Float.parseFloat(customFood.getMonosaturatedfat())* ratioFactor));
                // Scales by the parsed unit count. With a count of 1 this only reformats, for
                // example "3.0" becomes 3.00 in the locale's format.
                if(customFood.getSaturatedfat() != null && !customFood.getSaturatedfat().isEmpty())
                    saturatedFatInput.setText(String.format(Locale.getDefault(),"%.2f",Float.parseFloat(customFood.getSaturatedfat())* ratioFactor));
                if(customFood.getSugars() != null && !customFood.getSugars().isEmpty())
                    sugarInput.setText(String.format(Locale.getDefault(),"%.2f",Float.parseFloat(customFood.getSugars())* ratioFactor));
                if(customFood.getFibers() != null && !customFood.getFibers().isEmpty())
                    fiberInput.setText(String.format(Locale.getDefault(),"%.2f",Float.parseFloat(customFood.getFibers())* ratioFactor));
                if(customFood.getSodium() != null && !customFood.getSodium().isEmpty())
                    sodiumInput.setText(String.format(Locale.getDefault(),"%.2f",Float.parseFloat(customFood.getSodium())* ratioFactor));
                if(customFood.getCalcium() != null && !customFood.getCalcium().isEmpty())
                    calciumInput.setText(String.format(Locale.getDefault(),"%.2f",Float.parseFloat(customFood.getCalcium())* ratioFactor));
                if(customFood.getIron() != null && !customFood.getIron().isEmpty())
                    ironInput.setText(String.format(Locale.getDefault(),"%.2f",Float.parseFloat(customFood.getIron())* ratioFactor));
                if(customFood.getVitamina() != null && !customFood.getVitamina().isEmpty())
                    vitaminAInput.setText(String.format(Locale.getDefault(),"%.2f",Float.parseFloat(customFood.getVitamina())* ratioFactor));
                if(customFood.getVitaminc() != null && !customFood.getVitaminc().isEmpty())
                    vitaminCInput.setText(String.format(Locale.getDefault(),"%.2f",Float.parseFloat(customFood.getVitaminc())* ratioFactor));
                if(customFood.getCholeserol() != null && !customFood.getCholeserol().isEmpty())
                    cholesterolInput.setText(String.format(Locale.getDefault(),"%.2f",Float.parseFloat(customFood.getCholeserol())* ratioFactor));
                if(customFood.getTrans_fat() != null && !customFood.getTrans_fat().isEmpty())
                    transFatInput.setText(String.format(Locale.getDefault(),"%.2f",Float.parseFloat(customFood.getTrans_fat())* ratioFactor));
                if(customFood.getPoly_unsatuarated_fat() != null && !customFood.getPoly_unsatuarated_fat().isEmpty())
                    polyunsaturatedFatInput.setText(String.format(Locale.getDefault(),"%.2f",Float.parseFloat(customFood.getPoly_unsatuarated_fat())* ratioFactor));
                if(customFood.getPotassium() != null && !customFood.getPotassium().isEmpty())
                    potassiumInput.setText(String.format(Locale.getDefault(),"%.2f",Float.parseFloat(customFood.getPotassium())* ratioFactor));
                if(customFood.getVitamin_d() != null && !customFood.getVitamin_d().isEmpty())
                    vitaminDInput.setText(String.format(Locale.getDefault(),"%.2f",Float.parseFloat(customFood.getVitamin_d())* ratioFactor));
            }
        }catch (NumberFormatException nfe){
            // A parse failure is only logged. Fields already filled keep their values and the rest
            // stay empty, so the screen still opens.
            nfe.printStackTrace();
        }


    }

    /**
     * Required by FoodView. This screen shows no food list, so the callback does nothing.
     */
    @Override
    public void showFoods(List<FoodDetail> foods) {
        
    }

    /**
     * Task code 4 shows the "updated" message. Every other code shows the "added" message, so an
     * unexpected code is reported to the user as an addition.
     */
    @Override
    public void onActionDone(int taskCode) {
        if(taskCode == 4){
            dialogHelper.showSnackbar(getString(R.string.custom_food_updated), getString(R.string.ok));
        }else{
            // Builds a one-item FoodDetail list around this.customFood, which holds a value only
            // after a create-mode submission.
            Bundle args = new Bundle();
            args.putString("food_name", foodNameInput.getText().toString());
            args.putString("country", getResources().getConfiguration().locale.getDisplayCountry());
            FoodDetail foodDetail = new FoodDetail();
            foodDetail.setCustomFood(customFood);
            List<FoodDetail> foodDetails = new ArrayList<>();
            foodDetails.add(foodDetail);
            Context context = getApplicationContext();
            dialogHelper.showSnackbar(getString(R.string.custom_food_added), getString(R.string.ok));
        }
    }

    
    /**
     * Sets up the screen in a fixed order: theme, layout, error handling, presenter, and then view
     * binding. Edit-mode filling comes after binding, and click listeners are attached last.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so the inflated layout uses it.
        setTheme(R.style.AppThemeGreen);
        setContentView(R.layout.add_custom_food);


        // Installs the app's uncaught-exception handler for this activity before any further setup
        // can throw.
        ErrorReporter.installUncaughtHandler(this);

        dialogHelper = new SnackbarHelper();
        // The presenter is created before its view field is set a few lines below, and both happen
        // before any click listener can reach createCustomFood.
        presenter = new FoodPresenter(ServiceLocator.getAppDatabase(getApplicationContext()));
        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinate_layout);
        dialogHelper.rootLayout = coordinatorLayout;
        // Registers this activity as the target of presenter callbacks such as onActionDone.
        presenter.view = AddCustomFoodActivity.this;

        Bundle args = new Bundle();
        args.putString("country", getResources().getConfiguration().locale.getDisplayCountry());

        foodNameInput = (EditText)findViewById(R.id.foodname);
        calorieInput = (EditText)findViewById(R.id.expected_calorie);

        /* energy unit of the calorie field, shown as its hint */
        energyUnit = com.jalrorex.healthydiet.utils.CalUtils.getCalUnit(getApplicationContext());
        // The unit text is shown as the calorie hint, so the user knows whether to type kcal or
        // kJ.
        calorieInput.setHint(energyUnit);

        fatInput = (EditText) findViewById(R.id.expected_fat);
        proteinInput = (EditText)findViewById(R.id.expected_protien);
        carbInput = (EditText)findViewById(R.id.expected_carbs);
        monosaturatedFatInput = (EditText)findViewById(R.id.monosaturated_fat);
        saturatedFatInput = (EditText)findViewById(R.id.saturated_fat);
        sugarInput = (EditText)findViewById(R.id.sugar);
        fiberInput = (EditText)findViewById(R.id.fiber);
        LinearLayout foodLayout = (LinearLayout)findViewById(R.id.food_layout);
        cardTitle = (TextView)findViewById(R.id.card_title);
        findNutrientsLayout = (LinearLayout)findViewById(R.id.find_nutreints_layout);
        foodNameNotEditableView = (TextView)findViewById(R.id.food_name_not_editable);

        sodiumInput = (EditText)findViewById(R.id.sodium);
        calciumInput = (EditText)findViewById(R.id.calcium);
        ironInput = (EditText)findViewById(R.id.iron);
        vitaminAInput = (EditText)findViewById(R.id.vitamina);
        vitaminCInput = (EditText)findViewById(R.id.vitaminc);
        transFatInput = (EditText)findViewById(R.id.trans_fat);
        polyunsaturatedFatInput = (EditText)findViewById(R.id.polysaturated_fat);
        potassiumInput = (EditText)findViewById(R.id.potassium);
        vitaminDInput = (EditText)findViewById(R.id.vitamin_d);
        cholesterolInput = (EditText)findViewById(R.id.cholesterol);

        addButton = (Button)findViewById(R.id.add_custom_food);
        measureInput = (EditText)findViewById(R.id.measure_spinner);
        ratioFactorInput = (EditText)findViewById(R.id.ratio_factor);

        otherNutrientsContainer = (RelativeLayout)findViewById(R.id.other_container);
        otherNutrientsLayout = (LinearLayout)findViewById(R.id.other_nutrients_layout);

        // Defaults to false when the launching intent has no "is_edit" extra, which selects create
        // mode.
        isEditMode = getIntent().getBooleanExtra("is_edit",false);
        if(isEditMode){
            // In edit mode the intent must carry a CustomFood under "custom_food". The name lookup
            // two lines down runs on it, so a missing extra fails here.
            CustomFood customFood = (CustomFood) getIntent().getSerializableExtra("custom_food");
            // Runs only after energyUnit and every EditText are bound above, because
            // populateFields converts by energy unit and writes into those fields.
            populateFields(customFood);
            String name = customFood.getCustomfood();
            addButton.setText("UPDATE");
            cardTitle.setText("Update Other Nutrients");
            findNutrientsLayout.setVisibility(View.GONE);
            foodNameNotEditableView.setVisibility(View.VISIBLE);

        }

        // The submit button is routed through ClickRouter with this activity and the code 1.
        addButton.setOnClickListener(new ClickRouter(this, 1));
        View findNutrients = findViewById(R.id.find_nutrients);
        findNutrients.setOnClickListener(new ClickHandler(this, 0));

        // Toggles the optional nutrient section and keeps otherNutrientsCollapsed in step with its
        // visibility, so the next tap reverses the last one.
        otherNutrientsContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag, not the view's current visibility, decides the direction, so edit mode
                // sets both together further down.
                if(otherNutrientsCollapsed){
                    otherNutrientsLayout.setVisibility(View.VISIBLE);
                    otherNutrientsCollapsed = false;
                }else{
                    otherNutrientsLayout.setVisibility(View.GONE);
                    otherNutrientsCollapsed = true;
                }
            }
        });

        // Edit mode opens the optional nutrients expanded and sets the flag to match, so the first
        // tap collapses them.
        if(isEditMode){
            otherNutrientsCollapsed = false;
            otherNutrientsLayout.setVisibility(View.VISIBLE);
        }

        // The toolbar title reflects the mode chosen from the intent extra.
        toolbar = (Toolbar)findViewById(R.id.toolbar);

        if(isEditMode)
            toolbar.setTitle("Update Food");
        else
            toolbar.setTitle("Create Food");

        toolbar.setTitleTextColor(Color.WHITE);
        // getSupportActionBar is read right after setSupportActionBar, so keep these two calls in this
        // order.
        setSupportActionBar(toolbar);
        // getSupportActionBar only returns the toolbar-backed bar once setSupportActionBar has
        // run. The up arrow it enables is what the navigation listener below responds to.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Navigation clicks go to a MultiClickListener with this activity and the code 2.
        toolbar.setNavigationOnClickListener(new MultiClickListener(this, 2));
    }
}
