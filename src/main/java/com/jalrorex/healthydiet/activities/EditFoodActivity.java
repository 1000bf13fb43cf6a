/*
 * Shows a form of nutrient fields for one food, fills it from the launching intent, and saves it
 * as a custom food. onCreate wires two presenters to this activity as their view, then fills the
 * form either from a stored CustomFood (scaling its per-unit amounts up by its number of units) or
 * from a FoodDetail plus the intent's measure, quantity and name extras. The save button runs
 * saveFood, which checks the text, divides amounts by the quantity and asks FoodPresenter to
 * insert or update. The presenter answers through onActionDone; for action code 2 it builds a
 * FoodDetail from editingFood, the quantity and the intent's tag and passes it to
 * FoodDetailPresenter.addFood. energyUnit, read once in onCreate, decides in both directions
 * whether energy is converted between kJ and kcal.
 */
package com.jalrorex.healthydiet.activities;

import com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.firebase.crashlytics.CustomKeysAndValues;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.helpers.ErrorReporter;
import com.jalrorex.healthydiet.helpers.SnackbarHelper;
import com.jalrorex.healthydiet.model.CustomFood;
import com.jalrorex.healthydiet.model.FoodDetail;
import com.jalrorex.healthydiet.prefs.Prefs;
import com.jalrorex.healthydiet.presentar.FoodDetailPresenter;
import com.jalrorex.healthydiet.presentar.FoodPresenter;
import com.jalrorex.healthydiet.utils.CalendarUtils;
import com.jalrorex.healthydiet.utils.ServiceLocator;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import numbers.NumberUtils;
import com.jalrorex.healthydiet.model.FatSecret.FatSecretFoodResponse;
import com.jalrorex.healthydiet.utils.TextAndDateHelper;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Implements both presenters' view interfaces so the two presenters can report results back to
 * this activity through the overridden callbacks below.
 */
public class EditFoodActivity extends AppCompatActivity implements FoodPresenter.FoodView, FoodDetailPresenter.FoodDetailView {


    public Toolbar toolbar;
    /**
     * Shows every snackbar on this screen; its rootLayout is set in onCreate, before any message
     * can be shown.
     */
    public SnackbarHelper dialogHelper;
    /**
     * One input per nutrient, all looked up in onCreate and read back as raw text by saveFood.
     */
    public EditText foodNameEdit;
    public EditText calorieEdit;
    public EditText fatEdit;
    public EditText proteinEdit;
    public EditText carbEdit;
    public EditText monoSaturatedFatEdit;
    public EditText saturatedFatEdit;
    public EditText sugarEdit;
    public EditText fiberEdit;
    public EditText sodiumEdit;
    public EditText calciumEdit;
    public EditText ironEdit;
    /**
     * Holds the quantity: saveFood divides by it, populateFields fills it from the stored number
     * of units, and onActionDone multiplies calories by it.
     */
    public EditText ratioFactorEdit;
    public EditText vitaminAEdit;
    public EditText vitaminCEdit;
    public EditText cholesterolEdit;
    public Button addButton;
    public EditText measureEdit;

    /**
     * Written by saveFood from the measure field; onCreate and onActionDone declare local
     * variables of the same name, so they neither read nor change this field.
     */
    public String measure;

    /**
     * Created in onCreate; onActionDone uses it to add the diary entry.
     */
    public FoodDetailPresenter foodDetailPresenter;
    /**
     * Assigned by saveFood only on the insert path and read by onActionDone, which changes its
     * calorie and ratio factor in place, so after action 2 it holds whole-quantity calories.
     */
    public CustomFood editingFood;
    /**
     * Created in onCreate with the app database; saveFood calls its insert or update method.
     */
    public FoodPresenter customFoodPresenter;

    public RelativeLayout otherContainer;
    /**
     * Starts true, so the first tap on otherContainer shows otherNutrientsLayout; each tap flips
     * the flag.
     */
    public boolean otherNutrientsHidden = true;
    public LinearLayout otherNutrientsLayout;
    /**
     * Copied from the "is_edit" extra; true makes saveFood call updateCustomFood instead of
     * insertCustomFood.
     */
    public boolean isEdit;
    /**
     * Energy unit read once in onCreate; only the exact text "KJ" triggers the 4.184 conversions
     * in saveFood and populateFields, and any other value is treated as kcal.
     */
    public String energyUnit;


    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so views inflated by this activity pass through its
        // interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.Companion.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView, so the layout inflates with it.
        setTheme(R.style.AppThemeGreen);
        ErrorReporter.installUncaughtHandler(this);
        // Gets the API, the app database and the recent-food DAO from ServiceLocator.
        foodDetailPresenter = new FoodDetailPresenter(ServiceLocator.getApi(), ServiceLocator.getAppDatabase(getApplicationContext()), ServiceLocator.getRecentFoodDatabase(getApplicationContext()).recentFoodDao());
        dialogHelper = new SnackbarHelper();
        customFoodPresenter = new FoodPresenter(ServiceLocator.getAppDatabase(getApplicationContext()));
        setContentView(R.layout.edit_food_new);
        // Registers this activity as the detail view so addFood results come back here.
        foodDetailPresenter.setFoodDetailView(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Must run before any showSnackbar call, since the helper needs a root layout to attach
        // to.
        dialogHelper.rootLayout = (CoordinatorLayout) findViewById(R.id.coordinate_layout);
        // Set before any save can happen, so the insert or update outcome reaches onActionDone.
        customFoodPresenter.view = this;
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Edit Food");
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        //set arrow on toolbar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The toolbar's up arrow behaves like the system back key.
        toolbar.setNavigationOnClickListener(view -> onBackPressed());

        Bundle bundle = new Bundle();
        bundle.putString("country", getResources().getConfiguration().locale.getDisplayCountry());



        foodNameEdit = (EditText) findViewById(R.id.foodname);
        calorieEdit =  (EditText) findViewById(R.id.expected_calorie);
        // Read here, above the populateFields calls below, because populateFields compares it with
        // "KJ"; it also becomes the calorie field's hint.
        energyUnit = com.jalrorex.healthydiet.utils.CalUtils.getCalUnit(getApplicationContext());
        calorieEdit.setHint(energyUnit);
        fatEdit =  (EditText) findViewById(R.id.expected_fat);
        proteinEdit =(EditText)findViewById(R.id.expected_protien);
        carbEdit = (EditText)findViewById(R.id.expected_carbs);
        monoSaturatedFatEdit = (EditText)findViewById(R.id.monosaturated_fat);
        saturatedFatEdit =(EditText) findViewById(R.id.saturated_fat);
        sugarEdit = (EditText) findViewById(R.id.sugar);
        fiberEdit =(EditText)findViewById(R.id.fiber);
        LinearLayout sourceLayout = (LinearLayout)findViewById(R.id.food_layout);
        sodiumEdit =  (EditText) findViewById(R.id.sodium);
        calciumEdit = (EditText)findViewById(R.id.calcium);
        ironEdit = (EditText)findViewById(R.id.iron);
        vitaminAEdit = (EditText) findViewById(R.id.vitamina);
        vitaminCEdit =  (EditText)findViewById(R.id.vitaminc);
        cholesterolEdit = (EditText) findViewById(R.id.cholesterol);
        addButton = (Button)findViewById(R.id.add_custom_food);
       measureEdit = (EditText)findViewById(R.id.measure_spinner);


        ratioFactorEdit =  (EditText)findViewById(R.id.ratio_factor);
        otherContainer = (RelativeLayout) findViewById(R.id.other_container);
        otherNutrientsLayout =  (LinearLayout)findViewById(R.id.other_nutrients_layout);

        // Defaults to false when the extra is absent.
        isEdit = getIntent().getBooleanExtra("is_edit", false);
        if(isEdit){
            // When editing, the food comes from the "custom_food" extra and is written into the
            // form before any listener is set.
            CustomFood food = (CustomFood)getIntent().getSerializableExtra("custom_food");
            populateFields(food);
            String foodName = food.getCustomfood();
            addButton.setText("UPDATE");
        }

        // A NumberFormatException from any parse inside saveFood ends here with a snackbar and
        // nothing saved; a ParseException is only printed.
        addButton.setOnClickListener( view -> {
            try {
                saveFood();
            } catch (ParseException e) {
                e.printStackTrace();
            } catch (NumberFormatException e) {
                dialogHelper.showSnackbar("Please enter valid numbers", "OK");
            }
        });

        // Opens the search screen, passing on this screen's "tag" extra, and closes this one so
        // back does not return to it.
        findViewById(R.id.find_nutrients).setOnClickListener( view -> {
            FireBaseAnalyticsHandler.logEvent("edamam_food_edit_add", "");
            startActivity(new Intent(getApplicationContext(), SearchFoodForNonUsaActivity.class)
                    .putExtra("type_of_recipe", "Food").putExtra("tag", getIntent().getStringExtra("tag")));
            finish();
        });

        // Shows or hides the optional nutrient fields on each tap of the header container.
        otherContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (otherNutrientsHidden) {
                    otherNutrientsLayout.setVisibility(LinearLayout.VISIBLE);
                    otherNutrientsHidden = false;
                } else {
                    otherNutrientsLayout.setVisibility(LinearLayout.GONE);
                    otherNutrientsHidden = true;

                }
            }
        });

        // This block runs whatever is_edit was, so its values overwrite fields already filled from
        // "custom_food". With "is_custom_food" the "food_obj" extra is read as a CustomFood;
        // otherwise it is read as a FoodDetail whose total nutrients fill the form.
        if (getIntent().getBooleanExtra("is_custom_food", false)) {
            CustomFood food = (CustomFood) getIntent().getSerializableExtra("food_obj");
            populateFields(food);
        } else {
            FoodDetail detail = (FoodDetail) getIntent().getSerializableExtra("food_obj");
            DecimalFormat df;
            DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols(Locale.getDefault());
            // Keeps at most two decimals and drops trailing zeros, with the default locale's
            // separator: 2.0 is written "2" and 1.236 is written "1.24".
            df = new DecimalFormat("#.##",otherSymbols);
            // Local variable that shadows the measure field.
            String measure = getIntent().getStringExtra("measure");
            measureEdit.setText(measure);
            // The quantity extra is read as a String and written to the quantity field as text.
            Object quantity = getIntent().getStringExtra("quantity");
            ratioFactorEdit.setText(String.valueOf(quantity));
            String foodname = getIntent().getStringExtra("food_name");
            foodNameEdit.setText(foodname);
            // Calories are written as the raw value, without the two-decimal format used for the
            // other nutrients.
            calorieEdit.setText( String.valueOf(detail.getCalories()));
            // Each nutrient is written only when both the totals object and that nutrient exist,
            // so a missing nutrient leaves its field empty.
            if ((detail.getTotalNutrients() != null) && (detail.getTotalNutrients().getProtien() != null)) {
                proteinEdit.setText(String.valueOf(df.format(detail.getTotalNutrients().getProtien().getQuantity())));
            }
            if ((detail.getTotalNutrients() != null) && (detail.getTotalNutrients().getCarbs() != null)) {
                carbEdit.setText( String.valueOf(df.format(detail.getTotalNutrients().getCarbs().getQuantity())));
            }

            if ((detail.getTotalNutrients() != null) && (detail.getTotalNutrients().getFat() != null)) {
                fatEdit.setText(String.valueOf(df.format(detail.getTotalNutrients().getFat().getQuantity())));
            }

            if ((detail.getTotalNutrients() != null) && (detail.getTotalNutrients().getFatMonoSaturtated() != null)) {
                monoSaturatedFatEdit.setText(String.valueOf(df.format(detail.getTotalNutrients().getFatMonoSaturtated().getQuantity())));
            }
            if ((detail.getTotalNutrients() != null) && (detail.getTotalNutrients().getFatSaturated() != null)) {
                saturatedFatEdit.setText(String.valueOf(df.format( detail.getTotalNutrients().getFatSaturated().getQuantity())));
            }
            if ((detail.getTotalNutrients() != null) && (detail.getTotalNutrients().getSugar() != null)) {
                sugarEdit.setText(String.valueOf(df.format(detail.getTotalNutrients().getSugar().getQuantity())));
            }
            if ((detail.getTotalNutrients() != null) && (detail.getTotalNutrients().getFiber() != null)) {
                fiberEdit.setText(String.valueOf(df.format(detail.getTotalNutrients().getFiber().getQuantity())));
            }
            if ((detail.getTotalNutrients() != null) && (detail.getTotalNutrients().getSodium() != null)) {
                sodiumEdit.setText(String.valueOf(df.format( detail.getTotalNutrients().getSodium().getQuantity())));
            }
            if ((detail.getTotalNutrients() != null) && (detail.getTotalNutrients().getCalcium() != null)) {
                calciumEdit.setText( String.valueOf(df.format(detail.getTotalNutrients().getCalcium().getQuantity())));
            }
            if ((detail.getTotalNutrients() != null) && (detail.getTotalNutrients().getIron() != null)) {
                ironEdit.setText( String.valueOf(df.format( detail.getTotalNutrients().getIron().getQuantity())));
            }
            if ((detail.getTotalNutrients() != null) && (detail.getTotalNutrients().getVitaminA() != null)) {
                vitaminAEdit.setText(String.valueOf(df.format(detail.getTotalNutrients().getVitaminA().getQuantity())));
            }
            if ((detail.getTotalNutrients() != null) && (detail.getTotalNutrients().getVitC() != null)) {
                vitaminCEdit.setText(  String.valueOf(df.format( detail.getTotalNutrients().getVitC().getQuantity())));
            }
            if ((detail.getTotalNutrients() != null) && (detail.getTotalNutrients().getCholesterol() != null)) {
                cholesterolEdit.setText(String.valueOf(df.format(detail.getTotalNutrients().getCholesterol().getQuantity())));
            }
        }
    }


    /**
     * Nothing is done with this result here; the empty body exists only to satisfy the implemented
     * interface.
     */
    @Override
    public void showFatSecretFood(FatSecretFoodResponse foodSearchResult) {

    }

    /**
     * Empty as well; this screen does not list foods.
     */
    @Override
    public void showFoods(List foodList) {

    }



    /**
     * Reads the form, builds a CustomFood and either updates it (edit) or inserts it (new). The
     * presenter's outcome arrives later in onActionDone. Name, calorie, fat, protein, carbs,
     * measure and quantity are required; the other nutrients may be left empty.
     */
    public final void saveFood() throws ParseException {
        // Every field is read as raw text first; the optional ones are later checked with
        // TextAndDateHelper.isTextEmpty on the widget rather than on these strings.
        String food = foodNameEdit.getText().toString();
        String calorie = calorieEdit.getText().toString();
        String fat = fatEdit.getText().toString();
        String protien = proteinEdit.getText().toString();
        String carbs = carbEdit.getText().toString();
        String monoenurated = monoSaturatedFatEdit.getText().toString();
        String saturated = saturatedFatEdit.getText().toString();
        String sugars = sugarEdit.getText().toString();
        String fibers = fiberEdit.getText().toString();
        String sodium = sodiumEdit.getText().toString();
        String calcium = calciumEdit.getText().toString();
        String iron = ironEdit.getText().toString();
        String vitamina = vitaminAEdit.getText().toString();
        String vitaminc = vitaminCEdit.getText().toString();
        String cholesterol = cholesterolEdit.getText().toString();
        // Writes the measure field, not a local variable.
        measure = measureEdit.getText().toString();
        String ratioFactor = ratioFactorEdit.getText().toString();


        // The test is equals(""), so a field holding only spaces counts as filled and goes on to
        // parsing.
        if (food.equals("") || calorie.equals("") || fat.equals("") || protien.equals("") || carbs.equals("") || measure.equals("") || (ratioFactor.equals(""))) {
            dialogHelper.showSnackbar("Please fill all fields", "OK");
        } else {

            // A quantity that does not parse throws NumberFormatException up to the click handler,
            // which shows "Please enter valid numbers".
            float ratioFactrValue = Float.parseFloat(NumberUtils.normalizeNumber(ratioFactor));
            if (ratioFactrValue == 0) {
                dialogHelper.showSnackbar("Please enter quantity for food", "OK");
                return;
            }
            // With a quantity other than 1, fat, protein, carbs and the optional nutrients are
            // divided by it to give per-unit amounts. For example, fat 10 with quantity 4 is
            // stored as "2.5". A quantity of 0 is rejected above.
            if(ratioFactrValue !=1){
                // calorieValue is parsed from the carbs text and is passed as the carbs argument
                // of the CustomFood constructor below.
                float calorieValue = Float.parseFloat(NumberUtils.normalizeNumber(carbs));
                float fatValue = Float.parseFloat(NumberUtils.normalizeNumber( fat));
                float protienValue = Float.parseFloat(NumberUtils.normalizeNumber(protien));
                // Starts as the energy exactly as typed, in the user's unit.
                float caloriesPerUnit = Float.parseFloat(NumberUtils.normalizeNumber(calorie));
                // Energy is divided by the quantity after kilojoules are converted to kcal and
                // truncated: 418 kJ / 4.184 = 99.9, truncated to 99.
                caloriesPerUnit = (energyUnit.equals("KJ"))?(int)(caloriesPerUnit/4.184):caloriesPerUnit;
                caloriesPerUnit = caloriesPerUnit / ratioFactrValue;
                float fatPerUnit =fatValue/ratioFactrValue;
                float carbsPerUnit = calorieValue/ratioFactrValue;
                float protienPerUnit = protienValue/ratioFactrValue;
                // The int cast truncates the stored calorie: 250 kcal with quantity 4 gives 62.5
                // per unit, stored as 62, while kclInString below keeps "62.5".
                CustomFood currentFood = new CustomFood(food, (int) caloriesPerUnit, measure, String.valueOf(fatPerUnit), String.valueOf(protienPerUnit), String.valueOf(carbsPerUnit));
                // When TextAndDateHelper.isTextEmpty returns true for a field, its nutrient is stored as an empty string.
                // populateFields treats an empty string as "leave the field blank".
                if (!TextAndDateHelper.isTextEmpty(saturatedFatEdit)) {
                    currentFood.setSaturatedfat(String.valueOf(Float.parseFloat(NumberUtils.normalizeNumber( saturated)) / ratioFactrValue));
                } else {
                    currentFood.setSaturatedfat("");
                }
                if (!TextAndDateHelper.isTextEmpty(monoSaturatedFatEdit)) {
                    currentFood.setMonosaturatedfat(String.valueOf(Float.parseFloat(NumberUtils.normalizeNumber(monoenurated)) / ratioFactrValue));
                } else {
                    currentFood.setMonosaturatedfat("");
                }
                if (!TextAndDateHelper.isTextEmpty(sugarEdit)) {
                    currentFood.setSugars(String.valueOf(Float.parseFloat(NumberUtils.normalizeNumber(sugars)) / ratioFactrValue));
                } else {
                    currentFood.setSugars("");
                }
                if (!TextAndDateHelper.isTextEmpty(fiberEdit)) {
                    currentFood.setFibers(String.valueOf(Float.parseFloat(NumberUtils.normalizeNumber( fibers)) / ratioFactrValue));
                } else {
                    currentFood.setFibers("");
                }
                if (!TextAndDateHelper.isTextEmpty(sodiumEdit)) {
                    currentFood.setSodium(String.valueOf(Float.parseFloat(NumberUtils.normalizeNumber( sodium)) / ratioFactrValue));
                } else {
                    currentFood.setSodium("");
                }
                if (!TextAndDateHelper.isTextEmpty(calciumEdit)) {
                    currentFood.setCalcium(String.valueOf(Float.parseFloat(NumberUtils.normalizeNumber( calcium)) / ratioFactrValue));
                } else {
                    currentFood.setCalcium("");
                }
                if (!TextAndDateHelper.isTextEmpty(ironEdit)) {
                    currentFood.setIron(String.valueOf(Float.parseFloat(NumberUtils.normalizeNumber( iron)) / ratioFactrValue));
                } else {
                    currentFood.setIron("");
                }

                if (!TextAndDateHelper.isTextEmpty(vitaminAEdit)) {
                    currentFood.setVitamina(String.valueOf(Float.parseFloat(NumberUtils.normalizeNumber( vitamina)) / ratioFactrValue));
                } else {
                    currentFood.setVitamina("");
                }

                if (!TextAndDateHelper.isTextEmpty(vitaminCEdit)) {
                    currentFood.setVitaminc(String.valueOf(Float.parseFloat(NumberUtils.normalizeNumber(vitaminc)) / ratioFactrValue));
                } else {
                    currentFood.setVitaminc("");
                }

                if (!TextAndDateHelper.isTextEmpty(cholesterolEdit)) {
                    currentFood.setCholeserol(String.valueOf(Float.parseFloat(NumberUtils.normalizeNumber(cholesterol)) / ratioFactrValue));
                } else {
                    currentFood.setCholeserol("");
                }
                // kclInString keeps the untruncated per-unit energy; onActionDone and
                // populateFields prefer it to the int calorie whenever it is not null.
                currentFood.kclInString = String.valueOf(caloriesPerUnit);
                // Stores the quantity as float text, so a quantity of 4 is saved as "4.0".
                currentFood.numbers = String.valueOf(ratioFactrValue);

                // The update path leaves editingFood unchanged and logs no analytics event.
                if (isEdit) {
                    customFoodPresenter.updateCustomFood(currentFood);
                } else {
                    // editingFood is set before insertCustomFood, so it is already in place when
                    // the presenter's callback reaches onActionDone.
                    editingFood = currentFood;
                    customFoodPresenter.insertCustomFood(currentFood);
                    // The event value joins name, measure and number of units with underscores.
                    String quantity =  editingFood.getCustomfood() + "_" +editingFood.getMeasure() + "_" + editingFood.getNumberOfUnits();
                    FireBaseAnalyticsHandler.logEvent("my_custom_create_new_success", quantity);
                }

            }else {

                // As in the other branch, calorieValue holds the parsed carbs.
                float calorieValue = Float.parseFloat(NumberUtils.normalizeNumber(carbs));
                float fatValue = Float.parseFloat(NumberUtils.normalizeNumber( fat));
                float protienValue = Float.parseFloat(NumberUtils.normalizeNumber(protien));
                float caloriesPerUnit = 0;
                // In this branch the calorie text is normalized and parsed; text that is not a
                // number lands in the catch and nothing is saved.
                try {
                    caloriesPerUnit = Float.parseFloat(NumberUtils.normalizeNumber(calorie));
                }catch (NumberFormatException exception) {
                    FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
                    crashlytics.setCustomKeys(new CustomKeysAndValues.Builder()
                            .putString("error", exception.toString())
                            .build());
                    crashlytics.recordException(new RuntimeException("AppNumberFormatException"));
                    Toast.makeText(getApplicationContext(), "Please provide valid calorie value", Toast.LENGTH_LONG).show();
                    return;
                }
                // No division follows here, so kJ input is only converted and truncated: 1000 kJ /
                // 4.184 = 239.006, stored as 239.
                caloriesPerUnit = (energyUnit.equals("KJ"))?(int)(caloriesPerUnit/4.184):caloriesPerUnit;

                // With quantity 1, fat, protein and carbs are stored as parsed, in float text
                // form, so "10" becomes "10.0".
                CustomFood currentFood = new CustomFood(food, (int) caloriesPerUnit, measure, String.valueOf(fatValue), String.valueOf(protienValue), String.valueOf(calorieValue));
                if (!TextAndDateHelper.isTextEmpty(saturatedFatEdit)) {
                    // Dividing by ratioFactrValue, which is 1 in this branch, leaves each optional
                    // value unchanged apart from its float text form.
                    currentFood.setSaturatedfat(String.valueOf(Float.parseFloat(NumberUtils.normalizeNumber( saturated)) / ratioFactrValue));
                } else {
                    currentFood.setSaturatedfat("");
                }
                if (!TextAndDateHelper.isTextEmpty(monoSaturatedFatEdit)) {
                    currentFood.setMonosaturatedfat(String.valueOf(Float.parseFloat(NumberUtils.normalizeNumber(monoenurated)) / ratioFactrValue));
                } else {
                    currentFood.setMonosaturatedfat("");
                }
                if (!TextAndDateHelper.isTextEmpty(sugarEdit)) {
                    currentFood.setSugars(String.valueOf(Float.parseFloat(NumberUtils.normalizeNumber(sugars)) / ratioFactrValue));
                } else {
                    currentFood.setSugars("");
                }
                if (!TextAndDateHelper.isTextEmpty(fiberEdit)) {
                    currentFood.setFibers(String.valueOf(Float.parseFloat(NumberUtils.normalizeNumber( fibers)) / ratioFactrValue));
                } else {
                    currentFood.setFibers("");
                }
                if (!TextAndDateHelper.isTextEmpty(sodiumEdit)) {
                    currentFood.setSodium(String.valueOf(Float.parseFloat(NumberUtils.normalizeNumber( sodium)) / ratioFactrValue));
                } else {
                    currentFood.setSodium("");
                }
                if (!TextAndDateHelper.isTextEmpty(calciumEdit)) {
                    currentFood.setCalcium(String.valueOf(Float.parseFloat(NumberUtils.normalizeNumber( calcium)) / ratioFactrValue));
                } else {
                    currentFood.setCalcium("");
                }
                if (!TextAndDateHelper.isTextEmpty(ironEdit)) {
                    currentFood.setIron(String.valueOf(Float.parseFloat(NumberUtils.normalizeNumber( iron)) / ratioFactrValue));
                } else {
                    currentFood.setIron("");
                }

                if (!TextAndDateHelper.isTextEmpty(vitaminAEdit)) {
                    currentFood.setVitamina(String.valueOf(Float.parseFloat(NumberUtils.normalizeNumber( vitamina)) / ratioFactrValue));
                } else {
                    currentFood.setVitamina("");
                }

                if (!TextAndDateHelper.isTextEmpty(vitaminCEdit)) {
                    currentFood.setVitaminc(String.valueOf(Float.parseFloat(NumberUtils.normalizeNumber(vitaminc)) / ratioFactrValue));
                } else {
                    currentFood.setVitaminc("");
                }

                if (!TextAndDateHelper.isTextEmpty(cholesterolEdit)) {
                    currentFood.setCholeserol(String.valueOf(Float.parseFloat(NumberUtils.normalizeNumber(cholesterol)) / ratioFactrValue));
                } else {
                    currentFood.setCholeserol("");
                }

                // kclInString is not assigned here; onActionDone and populateFields use the int
                // calorie whenever kclInString is null.
                currentFood.numbers = String.valueOf(ratioFactrValue);

                if (isEdit) {
                    customFoodPresenter.updateCustomFood(currentFood);
                } else {
                    editingFood = currentFood;
                    customFoodPresenter.insertCustomFood(currentFood);
                    String quantity =  editingFood.getCustomfood() + "_" +editingFood.getMeasure() + "_" + editingFood.getNumberOfUnits();
                    FireBaseAnalyticsHandler.logEvent("my_custom_create_new_success", quantity);
                }
            }


        }
    }


    /**
     * Receives the presenter's action code: 2 shows the added message and adds a diary entry, 4
     * shows the updated message, and any other code logs an event, marks the first food as added
     * and moves to NewMainActivity.
     */
    @Override
    public void onActionDone(int action) {
        if (action == 2) {
            Bundle bundle = new Bundle();
            bundle.putString("food_name", foodNameEdit.getText().toString());
            bundle.putString("country", getResources().getConfiguration().locale.getDisplayCountry());
            FoodDetail detail = new FoodDetail();
            CustomFood customFood = editingFood;
            ArrayList<FoodDetail> foodDetailList = new ArrayList<>();
            detail.setCustomFood(customFood);
            foodDetailList.add(detail);

            getApplicationContext();

            // The added message is shown before the quantity check, so it appears even if no diary
            // entry follows.
            dialogHelper.showSnackbar(getString(R.string.custom_food_added), getString(R.string.ok));
            // A fresh FoodDetail is built for the entry; customFood is the same object as
            // editingFood, so the setters below also change editingFood.
            detail = new FoodDetail();
            customFood = editingFood;
            // The quantity field is checked again because the diary entry is scaled by it.
            if (!TextAndDateHelper.isTextEmpty(ratioFactorEdit)) {

                String tagFDL = getIntent().getStringExtra("tag");
                String measure = getIntent().getStringExtra("measure");
                // Parsed from the form, not from the saved food's numbers field, so the form must
                // still hold the quantity when this callback runs.
                float numbers = Float.parseFloat(NumberUtils.normalizeNumber(ratioFactorEdit.getText().toString()));
                // Example: kclInString "62.5" with quantity 4 gives a calorie of 250; with
                // kclInString null and an int calorie of 62, it gives 248.
                customFood.setRatioFactor(numbers);
                // The diary entry holds the calories for the whole quantity, not for one unit.
                customFood.setCalorie((int) (customFood.getKclInString() != null ? Float.parseFloat(customFood.getKclInString()) * numbers : customFood.getCalorie() * numbers));
                detail.setRatioFactor(numbers);
                // Without a "tag" extra the entry gets no tag, measure, date, week or month, but
                // is still added below.
                if (tagFDL != null) {
                    // split takes a regular expression, so $ is escaped; the text before the first
                    // $ (or the whole tag if it has none) is used as the date and must be in
                    // yyyy-MM-dd form.
                    String[] fullTag = tagFDL.split("\\$");
                    detail.setTag(tagFDL);
                    // The measure comes from the intent extra, not from the form's measure field.
                    detail.setMeasure(measure);
                    detail.setDate(fullTag[0]);
                    try {
                        // The lint warning about default-locale formats is suppressed for this
                        // fixed numeric pattern.
                        @SuppressLint("SimpleDateFormat") SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                        Date date = formatter.parse(fullTag[0]);
                        String mConfirmWeek = CalendarUtils.findCurrentWeek(date);
                        String mConfirmMonth = CalendarUtils.formatMonthYear(date);
                        detail.setWeek(mConfirmWeek);
                        detail.setMonth(mConfirmMonth);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                detail.setCustomFood(customFood);
                // Hands the finished entry, with its scaled custom food, to the detail presenter.
                foodDetailPresenter.addFood(detail);

            } else {
                // Reached only when the quantity field is empty; no diary entry is added.
                dialogHelper.showSnackbar("Please enter quantity for food", "OK");
            }
        } else if (action == 4) {
            dialogHelper.showSnackbar(getString(R.string.custom_food_updated), getString(R.string.ok));

        } else {
            // Any code other than 2 or 4 leaves this screen.
            FireBaseAnalyticsHandler.logEvent("edamam_food_edit_add", "");
            // Records in the app's own Prefs that a first food has been added.
            Prefs.setIsFirstFoodAddded(getApplicationContext(), true);
            boolean isFreshUser = com.pixplicity.easyprefs.library.Prefs.getBoolean("is_fresh_user", false);
            startActivity(isFreshUser ? new Intent(getApplicationContext(), NewMainActivity.class) : new Intent(getApplicationContext(), NewMainActivity.class));
            // finish removes this screen from the back stack once NewMainActivity is started.
            finish();

        }
    }

    /**
     * Fills the form from a stored CustomFood by multiplying its per-unit amounts by its number of
     * units, the reverse of saveFood's division, and locks the name field so it cannot be changed.
     */
    public final void populateFields(CustomFood food) {
        // The first branch is taken for a measure equal to "gram" in any letter case or a ratio
        // factor above 1 and shows energy with two decimals; other foods take the second branch,
        // which shows energy as a truncated whole number.
        if((food !=null) && (food.getMeasure().toLowerCase().equals("gram") || (food.getRatioFactor() >1))){
            foodNameEdit.setText(food.getCustomfood());
            foodNameEdit.setEnabled(false);
            // getNumberOfUnits must hold number text: empty text throws NumberFormatException and
            // null throws NullPointerException.
            float numberOfUnits = Float.parseFloat(food.getNumberOfUnits());
            float calorie = 0;
            // kclInString is preferred because it keeps the fractional per-unit energy that the
            // int calorie loses.
            if(food.getKclInString() != null){
                calorie = Float.parseFloat(food.getKclInString());
            }else{
                calorie = food.getCalorie();
            }
            // The required nutrients are parsed without an empty check, unlike the optional ones
            // below.
            float carb = Float.parseFloat(food.getCarb());
            float protien = Float.parseFloat(food.getProtien());
            float fat = Float.parseFloat(food.getFat());


            // Converts kcal to kJ without truncation: 62.5 kcal becomes 261.5 kJ before scaling.
            if(energyUnit.equals("KJ")){
                calorie = (float)(calorie*4.184);
            }

            // Example: 62.5 kcal per unit with 4 units shows "250.00", or "1046.00" in kJ; the
            // decimal separator follows the default locale.
            calorie = calorie*numberOfUnits;
            calorieEdit.setText( String.format(Locale.getDefault(), "%.2f", calorie));
            carbEdit.setText(String.format(Locale.getDefault(),"%.2f",carb*numberOfUnits));
            proteinEdit.setText(String.format(Locale.getDefault(),"%.2f",protien*numberOfUnits));
            fatEdit.setText(String.format(Locale.getDefault(),"%.2f",fat*numberOfUnits));
            // TextUtils.isEmpty skips null as well as empty values, so either leaves the field
            // blank.
            if (!TextUtils.isEmpty(food.getMonosaturatedfat())) {
                monoSaturatedFatEdit.setText(String.format(Locale.getDefault(),"%.2f",Float.parseFloat(food.getMonosaturatedfat())*numberOfUnits));
            }
            if (!TextUtils.isEmpty(food.getSaturatedfat())) {
                saturatedFatEdit.setText(String.format(Locale.getDefault(),"%.2f",Float.parseFloat(food.getSaturatedfat())*numberOfUnits));
            }

            if (!TextUtils.isEmpty(food.getSugars())) {
                sugarEdit.setText(String.format(Locale.getDefault(),"%.2f",Float.parseFloat(food.getSugars())*numberOfUnits));
            }
            if (!TextUtils.isEmpty(food.getFibers())) {
                fiberEdit.setText(String.format(Locale.getDefault(),"%.2f",Float.parseFloat(food.getFibers())*numberOfUnits));
            }
            if (!TextUtils.isEmpty(food.getSodium())) {
                sodiumEdit.setText(String.format(Locale.getDefault(),"%.2f",Float.parseFloat(food.getSodium())*numberOfUnits));
            }
            if (!TextUtils.isEmpty(food.getCalcium())) {
                calciumEdit.setText(String.format(Locale.getDefault(),"%.2f",Float.parseFloat(food.getCalcium())*numberOfUnits));
            }
            if (!TextUtils.isEmpty(food.getIron())) {
                ironEdit.setText(String.format(Locale.getDefault(),"%.2f",Float.parseFloat(food.getIron())*numberOfUnits));
            }
            if (!TextUtils.isEmpty(food.getVitamina())) {
                vitaminAEdit.setText(String.format(Locale.getDefault(),"%.2f",Float.parseFloat(food.getVitamina())*numberOfUnits));
            }
            if (!TextUtils.isEmpty(food.getVitaminc())) {
                vitaminCEdit.setText(String.format(Locale.getDefault(),"%.2f",Float.parseFloat(food.getVitaminc())*numberOfUnits));
            }
            if (!TextUtils.isEmpty(food.getCholeserol())) {
                cholesterolEdit.setText(String.format(Locale.getDefault(),"%.2f",Float.parseFloat(food.getCholeserol())*numberOfUnits));
            }

            // Refilling the quantity lets a later save divide by the same number, so values
            // round-trip: carbs "2.5" with units "4.0" shows "10.00" and is saved again as 2.5.
            measureEdit.setText(food.getMeasure());
            ratioFactorEdit.setText(food.getNumberOfUnits());

        }else{
            // Only the int calorie is used in this branch; kclInString is ignored.
            float numberOfUnits = Float.parseFloat(food.getNumberOfUnits());
            foodNameEdit.setText(food.getCustomfood());
            foodNameEdit.setEnabled(false);
            // Here energy is scaled by units and truncated after conversion: 99 kcal for one unit
            // is shown as "414" kJ.
            if(energyUnit.equals("KJ")){
                calorieEdit.setText( String.valueOf((int)(food.getCalorie()*4.184*numberOfUnits)));
            }else{
                // kcal path: the int calorie times the number of units, truncated, so 62 with 1.5
                // units shows "93".
                calorieEdit.setText( String.valueOf((int)(food.getCalorie()*numberOfUnits)));
            }
            // Carbs, protein, fat and the optional nutrients below are multiplied by
            // numberOfUnits, as saveFood divides them by it.
            carbEdit.setText(String.format(Locale.getDefault(),"%.2f",Float.parseFloat(food.getCarb())*numberOfUnits));
            proteinEdit.setText(String.format(Locale.getDefault(),"%.2f",Float.parseFloat(food.getProtien())*numberOfUnits));
            fatEdit.setText(String.format(Locale.getDefault(),"%.2f",Float.parseFloat(food.getFat())*numberOfUnits));
            measureEdit.setText(food.getMeasure());
            // Written before the optional nutrients, unlike the first branch; the order has no
            // effect on the values shown.
            ratioFactorEdit.setText(food.getNumberOfUnits());
            if (!TextUtils.isEmpty(food.getMonosaturatedfat())) {
                monoSaturatedFatEdit.setText(String.format(Locale.getDefault(),"%.2f",Float.parseFloat(food.getMonosaturatedfat())*numberOfUnits));
            }
            if (!TextUtils.isEmpty(food.getSaturatedfat())) {
                saturatedFatEdit.setText(String.format(Locale.getDefault(),"%.2f",Float.parseFloat(food.getSaturatedfat())*numberOfUnits));
            }

            if (!TextUtils.isEmpty(food.getSugars())) {
                sugarEdit.setText(String.format(Locale.getDefault(),"%.2f",Float.parseFloat(food.getSugars())*numberOfUnits));
            }
            if (!TextUtils.isEmpty(food.getFibers())) {
                fiberEdit.setText(String.format(Locale.getDefault(),"%.2f",Float.parseFloat(food.getFibers())*numberOfUnits));
            }
            if (!TextUtils.isEmpty(food.getSodium())) {
                sodiumEdit.setText(String.format(Locale.getDefault(),"%.2f",Float.parseFloat(food.getSodium())*numberOfUnits));
            }
            if (!TextUtils.isEmpty(food.getCalcium())) {
                calciumEdit.setText(String.format(Locale.getDefault(),"%.2f",Float.parseFloat(food.getCalcium())*numberOfUnits));
            }
            if (!TextUtils.isEmpty(food.getIron())) {
                ironEdit.setText(String.format(Locale.getDefault(),"%.2f",Float.parseFloat(food.getIron())*numberOfUnits));
            }
            if (!TextUtils.isEmpty(food.getVitamina())) {
                vitaminAEdit.setText(String.format(Locale.getDefault(),"%.2f",Float.parseFloat(food.getVitamina())*numberOfUnits));
            }
            if (!TextUtils.isEmpty(food.getVitaminc())) {
                vitaminCEdit.setText(String.format(Locale.getDefault(),"%.2f",Float.parseFloat(food.getVitaminc())*numberOfUnits));
            }
            if (!TextUtils.isEmpty(food.getCholeserol())) {
                cholesterolEdit.setText(String.format(Locale.getDefault(),"%.2f",Float.parseFloat(food.getCholeserol())*numberOfUnits));
            }


        }


    }
}
