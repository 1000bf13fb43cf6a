/*
 * Shows the nutrition details of one food and lets the user save it to a food diary or a diet
 * plan, or update or delete it there. onCreate reads the Intent extras and picks a source: a
 * stored FoodDetail (alone or inside a DietAndExercisePlan), a CustomFood, or a search hint that
 * still needs its nutrients fetched. For a hint, requestNutritionData sends a one-ingredient
 * request to the presenter, which calls back showFoodDetail, and bindFoodDetail fills the views.
 * The add dialog reads the shared fields measure, selectedIndex, calorieValue, fat, protein and
 * carbs, scales them by the typed quantity, and hands the result to the presenter's add, update or
 * diet-plan methods.
 */
package com.jalrorex.healthydiet.activities;

import com.jalrorex.healthydiet.model.FoodJsonBody;
import com.jalrorex.healthydiet.model.IngrediantItem;

import android.animation.Animator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.LifecycleRegistry;

import com.google.gson.Gson;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.helpers.CollapsibleCardForDiet;
import com.jalrorex.healthydiet.helpers.SnackBarHandler;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;
import com.jalrorex.healthydiet.model.CustomFood;
import com.jalrorex.healthydiet.model.DietAndExercisePlan;
import com.jalrorex.healthydiet.model.FoodDetail;
import com.jalrorex.healthydiet.model.HintsNew;
import com.jalrorex.healthydiet.model.Measures;
import com.jalrorex.healthydiet.model.QualifierItem;
import com.jalrorex.healthydiet.presentar.FoodDetailPresenter;
import com.jalrorex.healthydiet.utils.CalendarUtils;
import com.jalrorex.healthydiet.utils.ProgressDialogHandler;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import com.jalrorex.healthydiet.model.MessageEvent;
import com.jalrorex.healthydiet.adapters.DietGridAdapter;
import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;

/**
 * Acts as the presenter's view: the presenter reports results through showFoodDetail, onActionDone
 * and showProgress after onCreate registers this activity with setFoodDetailView.
 */
public class FoodDetailActivity extends AppCompatActivity
        implements FoodDetailPresenter.FoodDetailView {

    /**
     * Attached to the main CoordinatorLayout in onCreate; every snack bar on this screen,
     * including the presenter result messages, goes through it.
     */
    @Inject
    SnackBarHandler dialogHelper;

    /**
     * Used only by showProgress to open and close the presenter's loading dialog.
     */
    @Inject
    ProgressDialogHandler progressHelper;
    private TextView nutritionTitle;
    private TextView calorieAmount;
    private TextView fatView;
    private TextView transFatView;
    private TextView saturatedFatView;
    private TextView monoFatView;
    private TextView proteinView;
    private TextView fiberView;
    private TextView sugarView;
    private TextView cholesterolView;
    private TextView sodiumView;
    private TextView calciumView;
    private TextView ironView;
    /**
     * Grid positions in the add dialog map to this array by index. A chosen entry is lower-cased
     * and given the suffix "_diet" to form a diet type, so "Lunch" becomes "lunch_diet".
     */
    private String[] mealTypes = new String[]{"Breakfast", "Lunch", "Snacs", "Dinner"};
    /**
     * The meal currently chosen. It comes from the part of the tag after "$" or from a tap in the
     * dialog grid, and stays null until one of these sets it.
     */
    private String mealType;
    private List<String> healthLabels = new ArrayList<>();
    /**
     * Fat for one unit of the current measure, filled by bindFoodDetail or from the custom food;
     * the add dialog multiplies it by the typed quantity.
     */
    private float fat;
    /**
     * protein works like fat. The quantity field gets the first parsed ingredient's quantity in
     * bindFoodDetail, but inside showAddDialog a local EditText with the same name hides it.
     */
    private float protein, quantity;
    private TextView carbsView;
    /**
     * Key of the stored record this screen opened; it is copied back onto the detail before
     * updateData so the update targets that record.
     */
    private int foodKey;
    private TextView caloriesPerMeasureView;
    /**
     * Search hint holding the food and its measures. It comes from the "hints" extra or is rebuilt
     * from the JSON stored in a saved FoodDetail.
     */
    private HintsNew hints;
    /**
     * Diary tag in the form "<yyyy-MM-dd date>$<meal>". Saving rewrites the meal part and parses
     * the date part.
     */
    private String tag;
    private ProgressBar progressBar;
    private DietAndExercisePlan dietPlan;
    /**
     * Label of the measure the nutrients are shown for. It drives the "Per" titles and is compared
     * with spinner labels to tell whether the user picked a different measure.
     */
    private String measure;
    private FoodDetail foodDetail;
    /**
     * Multiplier applied to nutrient amounts in bindFoodDetail. Several paths set it to 1 so
     * stored amounts display unchanged.
     */
    private float ratioFactor;
    private CustomFood customFood;
    private float carbs;
    private TextView titleView;
    private LinearLayout ingredLayout, proteinLayout, carbLayout, highCalorieLayout;
    /**
     * Spinner position of the current measure, used to preselect the measure in the add dialog.
     */
    private int selectedIndex;
    private Toolbar toolbar;
    private DecimalFormat decimalFormat;
    /**
     * Set from "is_food_viewed": the screen edits an existing diary entry, so saving calls
     * updateData instead of addFood.
     */
    private boolean foodViewed = false;
    /**
     * Set from "is_diet_viewed": saving updates the opened diet plan instead of adding a new one.
     */
    private boolean dietViewed = false;
    /**
     * Set from "food_from_saved": a saved food shows stored totals with a ratio of 1 and a title
     * without the quantity suffix.
     */
    private boolean savedFood = false;
    private CollapsibleCardForDiet healthLabelsCard;
    private TextView healthLabelView;
    /**
     * Calories for one unit of the current measure, as an int; the dialog shows quantity times
     * this value.
     */
    private int calorieValue;
    private ImageView foodImage;
    private TextView macrosTitle;
    @Inject
    FoodDetailPresenter presenter;

    private LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    /**
     * Starts a circular reveal centred in the view, with a radius long enough to reach the
     * corners. For a 200 by 100 view the centre is (100, 50) and the radius is about 111.8. It
     * needs the laid-out size, so onCreate calls it from a layout listener and not directly.
     */
    private void revealView(View view) {
        int x = view.getWidth() / 2;
        int y = view.getHeight() / 2;

        float radius = (float) Math.hypot(x, y);

        Animator reveal = ViewAnimationUtils.createCircularReveal(view, x, y, 0, radius);

        view.setVisibility(View.VISIBLE);
        reveal.start();
    }
    /**
     * Builds the spinner labels in the same order the spinner listener uses for positions. If the
     * first measure has qualifiers, there is one label per qualifier, each written "<qualifier>
     * <measure>". Otherwise there is one label per measure that has a label. The caller makes sure
     * the list is not empty, and measure must be non-null for the "Serving" check.
     */
    private List<String> buildMeasureLabels(List<Measures> measures) {
        List<String> measureNames = new ArrayList<>();
        Intent intent = getIntent();

        // Calories per 100 g, passed in by the caller
        int caloriesFromHundredGrams = intent.getIntExtra("calorie_per_hundred_grams", 0);

        // Fall back to the energy value of the hint when the extra is missing
        if (caloriesFromHundredGrams == 0) {
            // The hint's energy value is cast to int, so a fractional value such as 52.7 becomes
            // 52.
            caloriesFromHundredGrams = (int) hints.getFood().getNutrients().getENERCKCAL();
        }

        // If the measure has other Measures as a qualified List
        if (measures.get(0).getQualified() != null) {
            // Only the first entry of each qualifier group is read, and the base label always
            // comes from measure 0.
            for (int j = 0; j < measures.get(0).getQualified().size(); j++) {
                QualifierItem qualifierItem = measures.get(0).getQualified().get(j).get(0);
                String qualifiedLabel = qualifierItem.getLabel() + " " + measures.get(0).getLabel();
                measureNames.add(qualifiedLabel);
            }
        }
        // If the measure has no Measures as a qualified List
        else {
            // get the measures label list
            for (int i = 0; i < measures.size(); i++) {
                if (measures.get(i) != null && measures.get(i).getLabel() != null) {
                    if (measures.get(i).getLabel().equals("Serving")) {

                        // Only the current serving measure shows its weight in grams
                        if (measure.equals("Serving")) {
                            // Estimates the serving weight by scaling: grams = calorieValue * 100
                            // / calories per 100 g. For 250 calories a serving and 125 per 100 g
                            // this gives 25000 / 125 = 200, so the label reads "Serving (200g)".
                            // The int division drops any remainder.
                            int calorieAsPerHundredGrams =
                                    calorieValue * 100; // multiply by 100 then divide
                            // The division is skipped when the per-100 g value is 0, because int
                            // division by zero throws ArithmeticException.
                            if (caloriesFromHundredGrams != 0) {
                                calorieAsPerHundredGrams /= caloriesFromHundredGrams;
                            }
                            String servingWithGrams = "Serving" + " " + "(" + calorieAsPerHundredGrams + "g)";
                            measureNames.add(servingWithGrams);
                            // The gram label is also stored on the current detail so a later save
                            // keeps it as the measure.
                            foodDetail.setMeasure(servingWithGrams);
                        } else {
                            measureNames.add("Serving");
                        }
                    } else {
                        measureNames.add(measures.get(i).getLabel());
                    }
                }
            }
        }
        return measureNames;
    }

    /**
     * Chooses a default measure from the hint and asks the presenter for its nutrients for one
     * unit. It prefers the first qualifier of the first measure, then the first "Piece" or
     * "Serving" measure, and otherwise keeps measure 0. The answer comes back through
     * showFoodDetail, which binds it using the measure and selectedIndex set here.
     */
    private void requestNutritionData() {
        toolbar.setTitle("");

        if (savedFood || customFood == null) {
            // Capitalises only the first letter and lower-cases the rest, so "APPLE Pie" becomes
            // "Apple pie". substring(0, 1) throws on an empty label.
            titleView.setText(hints.getFood().getLabel().substring
                    (0, 1).toUpperCase() + hints.getFood().getLabel().substring(1).toLowerCase());
        } else {
            // Adds the amount and measure in brackets, for example "Apple(2.0 Cup)". The float
            // ratio always prints with a decimal point.
            titleView.setText(hints.getFood().getLabel().substring
                    (0, 1).toUpperCase() + hints.getFood().getLabel().substring(1).toLowerCase()
                    + "(" + ratioFactor + " " + customFood.getMeasure()
                    + ")");
        }

        List<IngrediantItem> measureRequestList = new ArrayList<>();
        // Starts with measure 0 and quantity 1. The loop below replaces this request if it finds a
        // better match.
        IngrediantItem measureRequest = new IngrediantItem(1, hints.getMeasures().get(0).getUri(), hints.getFood().getFoodId());
        measure = hints.getMeasures().get(0).getLabel();
        selectedIndex = 0;
        measureRequestList.add(measureRequest);

        final List<Measures> measureLabels = hints.getMeasures();
        for (int i = 0; i < measureLabels.size(); i++) {
            Measures measures = measureLabels.get(i);
            // The check always looks at measure 0, so when qualifiers exist the loop stops on its
            // first pass with the first qualifier's URI attached.
            if (hints.getMeasures().get(0).qualified != null) {
                measureRequestList.clear();
                selectedIndex = 0;
                measureRequest = new IngrediantItem(1, hints.getMeasures().get(0).getUri(), hints.getFood().getFoodId());
                measure = hints.getMeasures().get(0).qualified.get(0).get(0).getLabel();
                List<String> qualifiList = new ArrayList<>();
                qualifiList.add(measureLabels.get(0).qualified.get(0).get(0).getUri());
                measureRequest.setQualifiers(qualifiList);
                caloriesPerMeasureView.setText("Calories" + " " + "Per" + " " + measure);
                nutritionTitle.setText("Nutrition Per" + " " + measure);
                macrosTitle.setText("Macros Per" + " " + measure);
                measureRequestList.add(measureRequest);
                break;

            } else {
                // Takes the first "Piece" or "Serving" measure and stops. selectedIndex records
                // its position so the dialog spinner can start on it.
                if (measures != null && (measures.getLabel() != null) && (measures.getLabel().equals("Piece") || measures.getLabel().equals("Serving"))) {
                    measureRequestList.clear();
                    selectedIndex = i;
                    measureRequest = new IngrediantItem(1, hints.getMeasures().get(i).getUri(), hints.getFood().getFoodId());
                    measure = hints.getMeasures().get(i).getLabel();
                    caloriesPerMeasureView.setText("Calories" + " " + "Per" + " " + measure);
                    nutritionTitle.setText("Nutrition Per" + " " + measure);
                    macrosTitle.setText("Macros Per" + " " + measure);
                    measureRequestList.add(measureRequest);
                    break;

                }

            }

        }
        // The request carries exactly the one ingredient item chosen above.
        FoodJsonBody foodRequest = new FoodJsonBody(1, measureRequestList);
        presenter.getFoodDetail(foodRequest);
    }

    /**
     * Returns the grid index for a meal name, or 0 (Breakfast) when the name is null or not found.
     * The match is case-sensitive: "Dinner" gives 3, "dinner" gives 0.
     */
    private int indexOfMealType(String item) {
        if (item != null) {
            for (int i = 0; i < mealTypes.length; i++) {
                String mealType = mealTypes[i];
                if (item.equals(mealType)) {
                    return i;
                }
            }
            // if none found
            return 0;
        }
        // if none found
        return 0;
    }

    private void onNavigationClick(View v) {
        finish();
    }

    private void onAddClick(View v) {
        showAddDialog();
    }

    /**
     * Records the tapped meal and moves the grid highlight; the new value is only stored when Save
     * is pressed.
     */
    private void onMealTypeSelected(DietGridAdapter adapter, AdapterView parent, View view, int position, long mealTypeId) {
        mealType = mealTypes[position];
        adapter.toggleSelection(position);
    }

    /**
     * If the screen was opened from a diet plan, the whole plan is deleted; otherwise the diary
     * FoodDetail is deleted. The dialog closes in both cases.
     */
    private void onDeleteConfirmed(AlertDialog deleteDialog, View v) {
        if (dietPlan != null) {
            presenter.deleteDataForDiet(dietPlan);
        } else {
            presenter.deleteData(foodDetail);
        }
        deleteDialog.dismiss();
    }

    private static void dismissDialog(AlertDialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Opens the add or update dialog. It shows the macros for one unit and rescales them as the
     * quantity changes, swaps the measure by asking for fresh data, and on Save builds the record
     * for the diary or the diet plan. setCancelable(false) means only Save, Cancel or a measure
     * change closes it.
     */
    private void showAddDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle("");
        alertDialogBuilder.setCancelable(false);
        LayoutInflater inflater = (LayoutInflater) getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        final View dialogView = inflater.inflate(R.layout.add_to_save_food_dialog, null);
        final EditText quantity = (EditText) dialogView.findViewById(R.id.number_of_cups);
        // The quantity field starts at 1 in these branches, matching the one-unit values put in
        // the macro fields below.
        if (foodViewed) {
            if (foodDetail.getRatioFactor() == 0) {
                quantity.setText("1");
            } else {
                quantity.setText("1");
            }
        } else if (dietViewed) {
            if (foodDetail != null) {
                if (foodDetail.getRatioFactor() == 0) {
                    quantity.setText("1");
                } else {
                    quantity.setText("1");
                }
            } else if (dietPlan.getCustomFood() != null) {
                quantity.setText("1");
            }
        } else {
            quantity.setText("1");
        }
        Spinner spinner = (Spinner) dialogView.findViewById(R.id.measure_spinner);

        // Measure labels for the spinner
        List<String> temp = new ArrayList<>();

        // Uses the hint's measures when there are any; otherwise the spinner holds only the
        // current measure label.
        if (hints != null && hints.getMeasures().size() > 0) {
            temp = buildMeasureLabels(hints.getMeasures());
        } else {
            temp.add(measure);
        }

        ArrayAdapter<String> dataAdapter3 = new ArrayAdapter<>(this, R.layout.dropdown_layout, temp);
        spinner.setAdapter(dataAdapter3);
        // Preselects the current measure. The listener compares the selected label with measure,
        // so a selection callback for this same position does not send a new request.
        spinner.setSelection(selectedIndex);
        final TextView calorieValueTextView = (TextView) dialogView.findViewById(R.id.calorie_value);
        final TextView proteinValue = (TextView) dialogView.findViewById(R.id.protein_value_pop_up);
        final TextView fatValue = (TextView) dialogView.findViewById(R.id.fat_value_pop_up);
        final TextView carbValue = (TextView) dialogView.findViewById(R.id.carbs_value_pop_up);
        // Values are formatted with "#.##", so 3.456 shows as "3.46" and 4.0 as "4".
        proteinValue.setText(String.valueOf(decimalFormat.format(protein)));
        final TextView title = (TextView) dialogView.findViewById(R.id.dialog_title);
        fatValue.setText(String.valueOf(decimalFormat.format(fat)));
        carbValue.setText(String.valueOf(decimalFormat.format(carbs)));
        calorieValueTextView.setText(String.valueOf(calorieValue));

        Button save = (Button) dialogView.findViewById(R.id.save);
        Button cancel = (Button) dialogView.findViewById(R.id.cancel);
        GridView dietTypeListView = (GridView) dialogView.findViewById(R.id.diet_type_listview);
        final DietGridAdapter gridViewAdapter = new DietGridAdapter(this, mealTypes);
        dietTypeListView.setAdapter(gridViewAdapter);
        // Highlights the meal from the tag, or Breakfast when no meal is known.
        gridViewAdapter.toggleSelection(indexOfMealType(mealType));
        TextView mealTypeView = (TextView) dialogView.findViewById(R.id.select_meal_type);
        if (foodViewed) {
            title.setText("Update This Food");

        }
        dietTypeListView.setOnItemClickListener((parent, view, position, id) -> onMealTypeSelected(gridViewAdapter, parent, view, position, id));
        alertDialogBuilder.setView(dialogView);
        AlertDialog alertDialog = alertDialogBuilder.create();
        // getWindow is non-null once create() has run. The transparent background lets the
        // inflated layout's own shape show.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable
                (Color.TRANSPARENT));
        quantity.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (quantity.getText().toString().equals("") || quantity.getText().toString().equals(".")) {
                } else {
                    float quantityValue = Float.parseFloat(quantity.getText().toString());
                    if (quantityValue != 0) {
                        calorieValueTextView.setText(String.valueOf(decimalFormat.format(quantityValue * calorieValue)));
                        proteinValue.setText(String.valueOf(decimalFormat.format(quantityValue * protein)));
                        carbValue.setText(String.valueOf(decimalFormat.format(quantityValue * carbs)));
                        fatValue.setText(String.valueOf(decimalFormat.format(quantityValue * fat)));

                    }
                }
            }
        });

        // When a different measure is picked, sets measure and selectedIndex, updates the titles,
        // sends a one-ingredient request and closes the dialog. The reply re-binds the screen
        // through showFoodDetail, and reopening the dialog shows values for the new measure.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (hints != null) {
                    List<Measures> measureListPosition = hints.getMeasures();
                    // With qualifiers, the spinner position indexes the qualifier list of measure
                    // 0; without them, it indexes the measures list directly, matching the order
                    // buildMeasureLabels produced.
                    if (measureListPosition.get(0).getQualified() != null) {
                        Measures measurePosition = measureListPosition.get(0);
                        String labelPosition = measurePosition.getQualified().get(position).get(0).getLabel();
                        // An equal label means the current measure was reselected, so no request
                        // is sent.
                        if (!labelPosition.equals(measure)) {
                            List<IngrediantItem> measureLabels = new ArrayList<>();
                            if (measurePosition.getLabel() != null) {
                                measureLabels.clear();
                                selectedIndex = position;

                                // A qualified request always uses measure 0's URI, with the chosen
                                // qualifier's URI attached.
                                IngrediantItem measureRequest = new IngrediantItem(1, hints.getMeasures().get(0).getUri(), hints.getFood().getFoodId());
                                measure = hints.getMeasures().get(0).qualified.get(position).get(0).getLabel();
                                caloriesPerMeasureView.setText("Calories" + " " + "Per" + " " + measure);
                                nutritionTitle.setText("Nutritions Per" + " " + measure);
                                macrosTitle.setText("Macros Per" + " " + measure);
                                List<String> qualifiList = new ArrayList<>();
                                qualifiList.add(measureListPosition.get(0).qualified.get(position).get(0).getUri());
                                measureRequest.setQualifiers(qualifiList);
                                measureLabels.add(measureRequest);

                            }
                            FoodJsonBody foodRequest = new FoodJsonBody(1, measureLabels);

                            presenter.getFoodDetail(foodRequest);
                            alertDialog.dismiss();
                        }

                    } else {
                        Measures measurePosition = measureListPosition.get(position);
                        // contains instead of equals, because measure may carry a gram suffix:
                        // "Serving (200g)" contains "Serving", so reselecting Serving sends
                        // nothing.
                        if (!measure.contains(measurePosition.getLabel())) {
                            List<IngrediantItem> measureLabels = new ArrayList<>();
                            if (measurePosition.getLabel() != null) {
                                measureLabels.clear();
                                selectedIndex = position;

                                IngrediantItem measureRequest = new IngrediantItem(1, hints.getMeasures().get(position).getUri(), hints.getFood().getFoodId());
                                measure = hints.getMeasures().get(position).getLabel();
                                caloriesPerMeasureView.setText("Calories" + " " + "Per" + " " + measure);
                                nutritionTitle.setText("Nutritions Per" + " " + measure);
                                macrosTitle.setText("Macros Per" + " " + measure);
                                measureLabels.add(measureRequest);

                            }
                            FoodJsonBody foodRequest = new FoodJsonBody(1, measureLabels);

                            presenter.getFoodDetail(foodRequest);
                            alertDialog.dismiss();
                        }
                    }
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Save takes one of three routes. With no FoodDetail and a "selected_day" extra, a custom
        // food is added to the diet plan. With a "diet_type" extra, the food is added to a diet
        // plan, or the opened plan is updated. Otherwise the food goes to the diary: updated when
        // foodViewed, added when not.
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Only an empty field or a lone "." is rejected with a message. A zero quantity
                // still reaches the dismiss below, so the dialog closes without saving.
                if (!quantity.getText().toString().equals("") && !quantity.getText().toString().equals(".")) {
                    // Float.parseFloat still throws on other non-numeric text such as "-"; only ""
                    // and "." are checked above.
                    float quantityValue = Float.parseFloat(quantity.getText().toString());
                    if (quantityValue != 0) {

                        String dayFromCalendar = getIntent().getStringExtra("selected_day");
                        // Without a stored detail, a "selected_day" extra marks a diet-plan entry
                        // made from a custom food.
                        if (foodDetail == null && dayFromCalendar != null) {
                            DietAndExercisePlan dietPlan = new DietAndExercisePlan();
                            if (customFood != null) {
                                // The custom food's calorie is scaled in place and truncated to
                                // int: 150 calories for one unit at quantity 2 becomes 300.
                                float storedRatio = customFood.getRatioFactor() != 0 ? customFood.getRatioFactor() : 1;
                                customFood.setRatioFactor(quantityValue);
                                customFood.setCalorie((int) (customFood.getCalorie() / storedRatio * quantityValue));
                                customFood.setRatioFactor(quantityValue);
                                dietPlan.setCustomFood(customFood);
                                dietPlan.setDayName(getIntent().getStringExtra("selected_day"));
                                dietPlan.setDietType(getIntent().getStringExtra("diet_type"));
                                presenter.addFoodForDiet(dietPlan);
                            }
                        } else {

                            if (foodDetail != null) {


                                // The typed quantity becomes the stored ratio, and calories are
                                // the total energy times it, cut to int: 95.6 kcal at quantity 2
                                // gives 191.
                                foodDetail.setRatioFactor(quantityValue);
                                if (foodDetail.getTotalNutrients() != null && foodDetail.getTotalNutrients().getEnergy() != null) {
                                    foodDetail.setCalories((int) (foodDetail.getTotalNutrients().getEnergy().getQuantity() * quantityValue));
                                } else {
                                    // Without total energy data, the stored calories are
                                    // multiplied instead, so calories already scaled by an earlier
                                    // save are scaled again.
                                    foodDetail.setCalories((int) (foodDetail.getCalories() * quantityValue));

                                }
                                // A "food_name" extra overrides the detail's food name.
                                if (getIntent().getStringExtra("food_name") != null) {
                                    foodDetail.setFood(getIntent().getStringExtra("food_name"));
                                }

                            }
                            // A "diet_type" extra marks a diet-plan save. dietViewed decides
                            // between updating the opened plan and adding the new local plan.
                            if (getIntent().getStringExtra("diet_type") != null) {
                                DietAndExercisePlan dietPlan = new DietAndExercisePlan();
                                dietPlan.setFoodDetail(foodDetail);
                                dietPlan.setDayName(getIntent().getStringExtra("selected_day"));
                                dietPlan.setDietType(getIntent().getStringExtra("diet_type"));
                                // Edits the plan the screen was opened with, reached through
                                // FoodDetailActivity.this, so the local plan built just above is
                                // left unused.
                                if (dietViewed) {
                                    // Update the plan this screen was opened with
                                    customFood = FoodDetailActivity.this.dietPlan.getCustomFood();
                                    if (customFood != null) {
                                        float storedRatio = customFood.getRatioFactor() != 0 ? customFood.getRatioFactor() : 1;
                                        customFood.setRatioFactor(quantityValue);
                                        // Rescales from the stored ratio: 300 calories stored at
                                        // ratio 2 with a new quantity of 3 gives 3 * 300 / 2 =
                                        // 450.
                                        customFood.setCalorie((int) (quantityValue * customFood.getCalorie() / storedRatio));
                                    }
                                    if (mealType != null) {
                                        // A meal picked in the grid moves the plan to that meal's
                                        // diet type, for example "snacs_diet".
                                        FoodDetailActivity.this.dietPlan.setDietType(mealType.toLowerCase() + "_diet");
                                    }

                                    if (hints != null && hints.getFood().getImage() != null) {
                                        foodDetail.setImage((hints.getFood().getImage()));
                                    }
                                    FoodDetailActivity.this.dietPlan.setCustomFood(customFood);
                                    FoodDetailActivity.this.dietPlan.setFoodDetail(foodDetail);
                                    if (getIntent().getStringExtra("food_name") != null) {
                                        foodDetail.setFood(getIntent().getStringExtra("food_name"));
                                    }
                                    if (hints != null && hints.getFood().getImage() != null) {
                                        foodDetail.setImage(hints.getFood().getImage());
                                    }
                                    // The hint is stored as JSON on the detail so onCreate can
                                    // rebuild it when this entry is opened again. Gson writes
                                    // "null" when hints is null.
                                    String json = new Gson().toJson(hints);
                                    if (foodDetail != null) {
                                        foodDetail.setHints(json);
                                    }
                                    presenter.updateDataForDiet(FoodDetailActivity.this.dietPlan);
                                } else {
                                    if (mealType != null) {
                                        dietPlan.setDietType(mealType.toLowerCase() + "_diet");
                                    }
                                    String json = new Gson().toJson(hints);
                                    foodDetail.setHints(json);

                                    dietPlan.setFoodDetail(foodDetail);
                                    presenter.addFoodForDiet(dietPlan);
                                }
                            } else {
                                // The diary route builds an empty detail when none was passed in,
                                // so a new diary entry can be saved.
                                if (foodDetail == null) {
                                    foodDetail = new FoodDetail();
                                }
                                // Without a tag, date, week, month, measure and the new ratio are
                                // not written on this route.
                                if (tag != null) {
                                    if (healthLabels != null) {
                                        foodDetail.setHealthLabels(healthLabels);
                                    }
                                    foodDetail.setRatioFactor(quantityValue);
                                    // Keeps the date before "$" and puts the chosen meal after it:
                                    // "<date>$Breakfast" with "Dinner" chosen becomes
                                    // "<date>$Dinner".
                                    String[] splitDate = tag.split("\\$");
                                    tag = splitDate[0] + "$" + mealType;
                                    foodDetail.setTag(tag);
                                    foodDetail.setMeasure(measure);
                                    foodDetail.setDate(splitDate[0]);
                                    try {
                                        // The date part must be yyyy-MM-dd. A parse failure is
                                        // only logged, and the save goes ahead without week and
                                        // month.
                                        Date dateVal1 = new SimpleDateFormat("yyyy-MM-dd").parse(splitDate[0]);
                                        String weekNumber = CalendarUtils.findCurrentWeek(dateVal1);
                                        String monthNumber = CalendarUtils.formatMonthYear(dateVal1);
                                        foodDetail.setWeek(weekNumber);
                                        foodDetail.setMonth(monthNumber);

                                    } catch (ParseException ex) {
                                        ex.printStackTrace();

                                    }
                                }
                                if (customFood != null) {
                                    // Same in-place scaling as above: the custom food's calorie is
                                    // divided by its stored ratio (1 when the ratio is 0) and
                                    // multiplied by the quantity.
                                    float storedRatio = customFood.getRatioFactor() != 0 ? customFood.getRatioFactor() : 1;
                                    customFood.setRatioFactor(quantityValue);
                                    customFood.setCalorie((int) (customFood.getCalorie() / storedRatio * quantityValue));
                                    customFood.setRatioFactor(quantityValue);

                                }
                                foodDetail.setCustomFood(customFood);
                                if (foodViewed) {
                                    if (hints != null && hints.getFood().getImage() != null) {
                                        foodDetail.setImage((hints.getFood().getImage()));
                                    }
                                    String json = new Gson().toJson(hints);
                                    foodDetail.setHints(json);
                                    // Reusing the opened key makes updateData replace that entry
                                    // instead of creating a new one.
                                    foodDetail.setKey(foodKey);
                                    if (getIntent().getStringExtra("food_name") != null) {
                                        foodDetail.setFood(getIntent().getStringExtra("food_name"));
                                    }
                                    presenter.updateData(foodDetail);
                                } else {
                                    if (hints != null && hints.getFood().getImage() != null) {
                                        foodDetail.setImage(hints.getFood().getImage());
                                    }
                                    String json = new Gson().toJson(hints);
                                    foodDetail.setHints(json);

                                    presenter.addFood(foodDetail);


                                }
                            }
                        }
                    }
                    // Reached for any parseable input, including 0, which closes the dialog
                    // without saving.
                    alertDialog.dismiss();

                } else {
                    // Empty input or a lone "." keeps the dialog open and shows a prompt.
                    dialogHelper.raiseSnackBar(getString(R.string.please_provide_value), getString(R.string.ok));
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();

    }

    /**
     * Asks for confirmation. onDeleteConfirmed picks between plan and diary deletion and closes
     * the dialog; No just closes it.
     */
    private void showDeleteDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = (LayoutInflater) getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        final View dialogView = inflater.inflate(R.layout.delete_food_dialog, null);
        Button yesButton = (Button) dialogView.findViewById(R.id.delete);
        Button noButton = (Button) dialogView.findViewById(R.id.no);
        alertDialogBuilder.setView(dialogView);
        AlertDialog deleteDialog = alertDialogBuilder.create();
        yesButton.setOnClickListener(v -> onDeleteConfirmed(deleteDialog, v));
        noButton.setOnClickListener(v -> dismissDialog(deleteDialog, v));

        deleteDialog.show();

    }

    /**
     * Finds where the stored measure sits in the hint's measures so the spinner can start there.
     * With qualifiers it always takes the first qualifier at index 0. Otherwise it takes the first
     * measure whose label is contained in the stored one, so a stored "Serving (200g)" matches
     * "Serving" and measure becomes "Serving". With no match, index 0 and the stored label remain.
     * Unless the hint has no measures or they are qualified, the stored measure must be non-null.
     */
    private void selectMeasureFromDetail() {
        measure = foodDetail.getMeasure();
        selectedIndex = 0;
        if (hints != null) {
            final List<Measures> measureLabels = hints.getMeasures();
            for (int i = 0; i < measureLabels.size(); i++) {
                Measures measures = measureLabels.get(i);
                if (hints.getMeasures().get(0).qualified != null) {
                    selectedIndex = 0;
                    measure = hints.getMeasures().get(0).qualified.get(0).get(0).getLabel();
                    return;
                } else {
                    if (measures != null && measures.getLabel() != null) {
                        if (measure.contains(measures.getLabel())) {
                            selectedIndex = i;
                            measure = hints.getMeasures().get(i).getLabel();
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * Must run before anything touches toolbar; onCreate calls it right after setContentView.
     */
    private void setupToolbar() {
        // Set toolbar
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Writes a fetched or stored detail into the views. A custom food only sets the fat and
     * protein text. Otherwise calorieValue, fat, protein and carbs are set for the dialog, each
     * nutrient is scaled by ratioFactor, and the "Per" titles are rebuilt. Missing micronutrients
     * show "-".
     */
    private void bindFoodDetail(FoodDetail detail) {

        foodDetail = detail;
        final CustomFood customFood = foodDetail.getCustomFood();
        if (customFood != null) {
            toolbar.setTitle("");
            fatView.setText(customFood.getFat());
            proteinView.setText(customFood.getProtien());
        } else {
            toolbar.setTitle("");
            // Assumes at least one ingredient with at least one parsed entry.
            quantity = foodDetail.getIngredients().get(0).getParsed().get(0).getQuantity();
            if (detail.getFood() != null) {
                toolbar.setTitle("");
            }
            if (savedFood) {
                if (foodDetail.getTotalNutrients().getEnergy() != null && foodDetail.getTotalNutrients().getEnergy() != null) {
                    // A saved food shows the energy total cast to int as its calories.
                    calorieValue = (int) foodDetail.getTotalNutrients().getEnergy().getQuantity();
                    calorieAmount.setText(String.valueOf((int) foodDetail.getTotalNutrients().getEnergy().getQuantity()) + " " + getString(R.string.calories));
                    // For serving measures the title gets the estimated grams, as in
                    // buildMeasureLabels but without a space: 250 calories at 125 per 100 g gives
                    // "Serving(200g)".
                    if (measure.contains("Serving")) {

                        int caloriesFromHundredGrams = getIntent().getIntExtra("calorie_per_hundred_grams", 0);
                        // Fall back to the energy value of the hint when the extra is missing
                        if (caloriesFromHundredGrams == 0 && hints != null) {
                            caloriesFromHundredGrams = (int) hints.getFood().getNutrients().getENERCKCAL();
                        }

                        int dangerAsPerHundredGrams =
                                calorieValue * 100; // multiply by 100 then divide

                        // Skip the division when the calories per 100 g are unknown
                        if (caloriesFromHundredGrams != 0) {
                            dangerAsPerHundredGrams /= caloriesFromHundredGrams;
                        }

                        String servingWithGrams = measure + "(" + dangerAsPerHundredGrams + "g)";

                        caloriesPerMeasureView.setText("Calories" + " " + "Per" + " " + servingWithGrams);
                        nutritionTitle.setText(getString(R.string.nutritions) + " Per" + " " + servingWithGrams);
                        macrosTitle.setText(getString(R.string.macros) + " Per" + " " + servingWithGrams);
                    } else {
                        if (hints != null) {
                            // With qualifiers, measure holds the qualifier label, so the base
                            // measure label is appended: qualifier "Large" on measure "Whole"
                            // gives "Per Large Whole".
                            if (hints.getMeasures().get(0).getQualified() != null) {
                                caloriesPerMeasureView.setText("Calories" + " " + "Per" + " " + measure + " " + hints.getMeasures().get(0).getLabel());
                                nutritionTitle.setText(getString(R.string.nutritions) + " Per" + " " + measure + " " + hints.getMeasures().get(0).getLabel());
                                macrosTitle.setText(getString(R.string.macros) + " Per" + " " + measure + " " + hints.getMeasures().get(0).getLabel());
                            } else {
                                caloriesPerMeasureView.setText("Calories" + " " + "Per" + " " + measure);
                                nutritionTitle.setText(getString(R.string.nutritions) + " Per" + " " + measure);
                                macrosTitle.setText(getString(R.string.macros) + " Per" + " " + measure);
                            }
                        } else {
                            caloriesPerMeasureView.setText("Calories" + " " + "Per" + " " + measure);
                            nutritionTitle.setText(getString(R.string.nutritions) + " Per" + " " + measure);
                            macrosTitle.setText(getString(R.string.macros) + " Per" + " " + measure);
                        }
                    }
                }
            } else {
                // Per-unit calories come from the stored total and the current ratio: 300 at ratio
                // 2 gives 150.
                calorieValue = (int) (foodDetail.getCalories() / ratioFactor);


                calorieAmount.setText(String.valueOf(foodDetail.getCalories()) + " " + getString(R.string.calories));

                if (measure.contains("Serving")) {

                    int caloriesFromHundredGrams =
                            getIntent().getIntExtra("calorie_per_hundred_grams", 0);

                    // Fall back to the energy value of the hint when the extra is missing
                    if (caloriesFromHundredGrams == 0 && hints != null) {
                        caloriesFromHundredGrams = (int) hints.getFood().getNutrients().getENERCKCAL();
                    }

                    int dangerAsPerHundredGrams =
                            calorieValue * 100; // multiply by 100 then divide

                    // Skip the division when the calories per 100 g are unknown
                    if (caloriesFromHundredGrams != 0) {
                        dangerAsPerHundredGrams /= caloriesFromHundredGrams;
                    }

                    String servingWithGrams = measure + "(" + dangerAsPerHundredGrams + "g)";

                    caloriesPerMeasureView.setText("Calories" + " " + "Per" + " " + servingWithGrams);
                    nutritionTitle.setText(getString(R.string.nutritions) + " Per" + " " + servingWithGrams);
                    macrosTitle.setText(getString(R.string.macros) + " Per" + " " + servingWithGrams);
                } else {
                    if (hints != null) {
                        if (hints.getMeasures().get(0).getQualified() != null) {
                            caloriesPerMeasureView.setText("Calories" + " " + "Per" + " " + measure + " " + hints.getMeasures().get(0).getLabel());
                            nutritionTitle.setText(getString(R.string.nutritions) + " Per" + " " + measure + " " + hints.getMeasures().get(0).getLabel());
                            macrosTitle.setText(getString(R.string.macros) + " Per" + " " + measure + " " + hints.getMeasures().get(0).getLabel());
                        } else {
                            caloriesPerMeasureView.setText("Calories" + " " + "Per" + " " + measure);
                            nutritionTitle.setText(getString(R.string.nutritions) + " Per" + " " + measure);
                            macrosTitle.setText(getString(R.string.macros) + " Per" + " " + measure);
                        }
                    } else {
                        caloriesPerMeasureView.setText("Calories" + " " + "Per" + " " + measure);
                        nutritionTitle.setText(getString(R.string.nutritions) + " Per" + " " + measure);
                        macrosTitle.setText(getString(R.string.macros) + " Per" + " " + measure);
                    }

                }


            }


            // This runs after both branches above, so the calorie text and the calorieValue used
            // by the dialog come from here. The stored total is divided by the detail's own ratio,
            // or used as is when that ratio is 0.
            calorieAmount.setText(String.valueOf(foodDetail.getCalories()) + " " + getString(R.string.calories));
            if (foodDetail.getRatioFactor() != 0) {
                calorieValue = (int) (foodDetail.getCalories() / foodDetail.getRatioFactor());
            } else {
                calorieValue = foodDetail.getCalories();
            }

            if (foodDetail.getTotalNutrients().getFat() != null) {
                // Stored as a float for the dialog and shown with up to two decimals plus the
                // grams string.
                fat = (float) (ratioFactor * foodDetail.getTotalNutrients().getFat().getQuantity());
                fatView.setText(String.valueOf(decimalFormat.format(fat) + " " + getString(R.string.grams)));

            }
            if (foodDetail.getTotalNutrients().getFatTrans() != null) {
                String unit = foodDetail.getTotalNutrients().getFatTrans().getUnit();
                // Micronutrients are scaled and cut to int with the unit the data gives, so 2.7 mg
                // shows as "2 mg".
                transFatView.setText(String.valueOf((int) (foodDetail.getTotalNutrients().getFatTrans().getQuantity() * ratioFactor)) + " " + unit);
                transFatView.setBackgroundColor(Color.TRANSPARENT);
                transFatView.setTextColor(Color.BLACK);
            } else {
                transFatView.setText("-");
                transFatView.setBackgroundColor(Color.TRANSPARENT);
                transFatView.setTextColor(Color.BLACK);
            }
            if (foodDetail.getTotalNutrients().getFatSaturated() != null) {
                String unit = foodDetail.getTotalNutrients().getFatSaturated().getUnit();
                saturatedFatView.setText(String.valueOf((int) (foodDetail.getTotalNutrients().getFatSaturated().getQuantity() * ratioFactor)) + " " + unit);
                saturatedFatView.setBackgroundColor(Color.TRANSPARENT);
                saturatedFatView.setTextColor(Color.BLACK);
            } else {
                saturatedFatView.setText("-");
                saturatedFatView.setBackgroundColor(Color.TRANSPARENT);
                saturatedFatView.setTextColor(Color.BLACK);
            }

            if (foodDetail.getTotalNutrients().getFatMonoSaturtated() != null) {
                String unit = foodDetail.getTotalNutrients().getFatMonoSaturtated().getUnit();
                monoFatView.setText(String.valueOf((int) (foodDetail.getTotalNutrients().getFatMonoSaturtated().getQuantity() * ratioFactor)) + " " + unit);
                monoFatView.setBackgroundColor(Color.TRANSPARENT);
                monoFatView.setTextColor(Color.BLACK);
            } else {
                monoFatView.setText("-");
                monoFatView.setBackgroundColor(Color.TRANSPARENT);
                monoFatView.setTextColor(Color.BLACK);
            }

            if (foodDetail.getTotalNutrients().getSugar() != null) {
                String unit = foodDetail.getTotalNutrients().getSugar().getUnit();
                sugarView.setText(String.valueOf((int) (foodDetail.getTotalNutrients().getSugar().getQuantity() * ratioFactor)) + " " + unit);
                sugarView.setBackgroundColor(Color.TRANSPARENT);
                sugarView.setTextColor(Color.BLACK);
            } else {
                sugarView.setText("-");
                sugarView.setBackgroundColor(Color.TRANSPARENT);
                sugarView.setTextColor(Color.BLACK);
            }

            if (foodDetail.getTotalNutrients().getProtien() != null) {
                // The view is made visible here because the custom-food paths in onCreate can
                // change visibility.
                proteinView.setVisibility(View.VISIBLE);
                protein = (float) (ratioFactor * foodDetail.getTotalNutrients().getProtien().getQuantity());
                proteinView.setText(String.valueOf(decimalFormat.format(protein) + " " + getString(R.string.grams)));
            }
            if (foodDetail.getTotalNutrients().getFiber() != null) {
                String unit = foodDetail.getTotalNutrients().getFiber().getUnit();
                fiberView.setText(String.valueOf((int) (foodDetail.getTotalNutrients().getFiber().getQuantity() * ratioFactor)) + " " + unit);
                fiberView.setBackgroundColor(Color.TRANSPARENT);
                fiberView.setTextColor(Color.BLACK);
            } else {
                fiberView.setText("-");
                fiberView.setBackgroundColor(Color.TRANSPARENT);
                fiberView.setTextColor(Color.BLACK);
            }
            if (foodDetail.getTotalNutrients().getCholesterol() != null) {
                String unit = foodDetail.getTotalNutrients().getCholesterol().getUnit();
                cholesterolView.setText(String.valueOf((int) (foodDetail.getTotalNutrients().getCholesterol().getQuantity() * ratioFactor)) + " " + unit);
                cholesterolView.setBackgroundColor(Color.TRANSPARENT);
                cholesterolView.setTextColor(Color.BLACK);
            } else {
                cholesterolView.setText("-");
                cholesterolView.setBackgroundColor(Color.TRANSPARENT);
                cholesterolView.setTextColor(Color.BLACK);
            }
            if (foodDetail.getTotalNutrients().getSodium() != null) {
                String unit = foodDetail.getTotalNutrients().getSodium().getUnit();
                sodiumView.setText(String.valueOf((int) (foodDetail.getTotalNutrients().getSodium().getQuantity() * ratioFactor)) + " " + unit);
                sodiumView.setBackgroundColor(Color.TRANSPARENT);
                sodiumView.setTextColor(Color.BLACK);
            } else {
                sodiumView.setText("-");
                sodiumView.setBackgroundColor(Color.TRANSPARENT);
                sodiumView.setTextColor(Color.BLACK);
            }
            if (foodDetail.getTotalNutrients().getCalcium() != null) {
                String unit = foodDetail.getTotalNutrients().getCalcium().getUnit();
                calciumView.setText(String.valueOf((int) (foodDetail.getTotalNutrients().getCalcium().getQuantity() * ratioFactor)) + " " + unit);
                calciumView.setBackgroundColor(Color.TRANSPARENT);
                calciumView.setTextColor(Color.BLACK);
            } else {
                calciumView.setText("-");
                calciumView.setBackgroundColor(Color.TRANSPARENT);
                calciumView.setTextColor(Color.BLACK);
            }
            if (foodDetail.getTotalNutrients().getIron() != null) {
                String unit = foodDetail.getTotalNutrients().getIron().getUnit();
                ironView.setText(String.valueOf((int) (foodDetail.getTotalNutrients().getIron().getQuantity() * ratioFactor)) + " " + unit);
                ironView.setBackgroundColor(Color.TRANSPARENT);
                ironView.setTextColor(Color.BLACK);
            } else {
                ironView.setText("-");
                ironView.setBackgroundColor(Color.TRANSPARENT);
                ironView.setTextColor(Color.BLACK);
            }

            if (foodDetail.getTotalNutrients().getCarbs() != null) {
                // Carbs, like fat and protein, stay fractional because the dialog scales them.
                carbs = (float) (ratioFactor * foodDetail.getTotalNutrients().getCarbs().getQuantity());
                carbsView.setText(String.valueOf(decimalFormat.format(carbs) + " " + getString(R.string.grams)));

            }

            // An empty list is passed when there are no labels, so the card drops any labels from
            // an earlier bind.
            if (foodDetail.getHealthLabels() != null) {
                healthLabelsCard.setDataForRecyclerView(foodDetail.getHealthLabels());
            } else {
                healthLabelsCard.setDataForRecyclerView(new ArrayList<String>());
            }
        }
    }

    /**
     * Called by the presenter with a fresh result. The current measure is stamped on the detail
     * first so a later save records the measure the nutrients belong to.
     */
    @Override
    public void showFoodDetail(FoodDetail foodDetail) {
        foodDetail.setMeasure(measure);
        bindFoodDetail(foodDetail);
    }

    /**
     * Maps presenter result codes to messages: 1 added, 2 updated, 3 deleted, 10 lookup failed.
     * Any other code shows nothing.
     */
    @Override
    public void onActionDone(int message) {
        if (message == 1) {
            dialogHelper.raiseSnackBar(getString(R.string.food_added_to_diary), getString(R.string.ok));
        } else if (message == 2) {
            dialogHelper.raiseSnackBar(getString(R.string.food_updated), getString(R.string.ok));
        } else if (message == 3) {
            dialogHelper.raiseSnackBar(getString(R.string.food_deleted), getString(R.string.ok));
        } else if (message == 10) {
            dialogHelper.raiseSnackBar(getString(R.string.unable_to_get_food_detail), getString(R.string.ok));
        }
    }

    /**
     * Wraps the base context with ViewPump so its inflation interceptors apply to every view this
     * activity inflates.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Called by the presenter around its requests to show or hide the shared progress dialog.
     */
    @Override
    public void showProgress(boolean show) {
        if(show){
            progressHelper.showProgressDialog(this);

        }else{
            progressHelper.dismissDialog();
        }
    }

    public void onDietEvent(MessageEvent event) {

    }

    /**
     * Order matters here. The layout, toolbar, formatter, snack bar host and presenter view are
     * set up before any data is shown, because later branches may call the presenter or
     * bindFoodDetail. The extras then choose the source: a diet plan overrides the standalone
     * detail and custom food, a stored detail is shown directly, a lone custom food is shown from
     * its own fields, and anything else fetches nutrients from the hint.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the inflated layout uses it.
        setTheme(R.style.AppThemeGreen);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.food_detail);
        MyExceptionHandler.applyException(this);
        setupToolbar();
        // The formatter follows the device locale, so 1.5 may show as "1,5" where the comma is the
        // decimal separator.
        final DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols(Locale.getDefault());
        decimalFormat = new DecimalFormat("#.##", decimalFormatSymbols);
        final CoordinatorLayout mainContent = (CoordinatorLayout) findViewById(R.id.main_content);
        // Must happen before any raiseSnackBar, including those triggered by presenter callbacks.
        dialogHelper.snackBarSetUp(mainContent);
        // Registered before requestNutritionData can call presenter.getFoodDetail, so the reply
        // has a view to go to.
        presenter.setFoodDetailView(this);
        this.progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        this.nutritionTitle = (TextView) findViewById(R.id.nutrition_per_serving);
        this.calorieAmount = (TextView) findViewById(R.id.calorie_amount);
        this.fatView = (TextView) findViewById(R.id.total_fat);
        this.transFatView = (TextView) findViewById(R.id.fat_trans);
        this.saturatedFatView = (TextView) findViewById(R.id.fat_saturated);
        this.monoFatView = (TextView) findViewById(R.id.fat_mono);
        this.sugarView = (TextView) findViewById(R.id.suger);
        this.proteinView = (TextView) findViewById(R.id.protein);
        this.fiberView = (TextView) findViewById(R.id.fiber);
        this.carbsView = (TextView) findViewById(R.id.carbs);
        this.titleView = (TextView) findViewById(R.id.title);
        cholesterolView = (TextView) findViewById(R.id.cholestrol);
        sodiumView = (TextView) findViewById(R.id.sodium);
        calciumView = (TextView) findViewById(R.id.calcium);
        ironView = (TextView) findViewById(R.id.iron);
        this.caloriesPerMeasureView = (TextView) findViewById(R.id.calories_per_measure);
        final CardView cardView = (CardView) findViewById(R.id.cardview);
        this.ingredLayout = (LinearLayout) findViewById(R.id.ingred_view_layout);
        this.healthLabelView = (TextView) findViewById(R.id.diet_health_label_textview);
        this.foodImage = (ImageView) findViewById(R.id.food);

        this.proteinLayout = (LinearLayout) findViewById(R.id.protein_containing_layout);
        this.carbLayout = (LinearLayout) findViewById(R.id.carb_containing_layout);
        this.highCalorieLayout = (LinearLayout) findViewById(R.id.high_calorie_containing_layout);
        macrosTitle = (TextView) findViewById(R.id.macros_per_serving);
        healthLabelsCard = (CollapsibleCardForDiet) findViewById(R.id.diet_labels);
        foodDetail = (FoodDetail) getIntent().getSerializableExtra("food_detail");
        customFood = (CustomFood) getIntent().getSerializableExtra("custom_food");
        dietPlan = (DietAndExercisePlan) getIntent().getSerializableExtra("diet_exercise_plan");
        tag = getIntent().getStringExtra("tag");
        foodViewed = getIntent().getBooleanExtra("is_food_viewed", false);
        dietViewed = getIntent().getBooleanExtra("is_diet_viewed", false);
        savedFood = getIntent().getBooleanExtra("food_from_saved", false);
        hints = (HintsNew) getIntent().getSerializableExtra("hints");
        // Loads the hint's image now. A stored detail's image, loaded further down, replaces it.
        if (hints != null && hints.getFood().getImage() != null) {
            Glide.with(this)
                    .load(hints.getFood().getImage())
                    .into(foodImage);
        }
        // A diet plan carries its own detail and custom food, which replace any standalone extras.
        if (dietPlan != null) {
            foodDetail = dietPlan.getFoodDetail();
            customFood = dietPlan.getCustomFood();
        }
        if (foodDetail != null) {
            String hintString = foodDetail.getHints();
            foodKey = foodDetail.getKey();
            if (hintString != null) {
                // convert back from json to hints object
                hints = new Gson().fromJson(hintString, new TypeToken<HintsNew>() {
                }.getType());
            }
            // Runs after hints is rebuilt, since it searches the hint's measures.
            selectMeasureFromDetail();
            if (foodDetail != null && foodDetail.getImage() != null) {

                Glide.with(this)
                        .load(foodDetail.getImage())
                        .into(foodImage);
            }
            healthLabels = foodDetail.getHealthLabels();
            healthLabelsCard.setDataForRecyclerView(healthLabels);
            // A saved food always shows stored amounts at ratio 1.
            ratioFactor = foodDetail.getRatioFactor();
            if (savedFood) {
                ratioFactor = 1;
            }
            toolbar.setTitle("");
            if (foodDetail.getFood() != null) {
                // measure is reset to the stored label here, but selectedIndex from
                // selectMeasureFromDetail is kept for the spinner.
                measure = foodDetail.getMeasure();
                if (measure != null) {
                    caloriesPerMeasureView.setText("Calories" + " " + "Per" + " " + measure);
                    nutritionTitle.setText(getString(R.string.nutritions) + " Per" + " " + measure);
                }
                ratioFactor = foodDetail.getRatioFactor();
                // Stored calories divided by the stored ratio give calories for one unit: 300 at
                // ratio 2 gives 150.
                calorieValue = (int) (foodDetail.getCalories() / foodDetail.getRatioFactor());
                calorieAmount.setText(String.valueOf(calorieValue) + " " + getString(R.string.calories));
                if (savedFood) {
                    titleView.setText(foodDetail.getFood().substring
                            (0, 1).toUpperCase() + foodDetail.getFood().substring(1).toLowerCase());
                } else {
                    // Adds the stored amount and measure, for example "Oatmeal(2.0 Cup)".
                    titleView.setText(foodDetail.getFood().substring
                            (0, 1).toUpperCase() + foodDetail.getFood().substring(1).toLowerCase()
                            + "(" + ratioFactor + " " + measure
                            + ")");
                }
                // Set to 1 before binding so the stored nutrient amounts appear unscaled.
                ratioFactor = 1;
                bindFoodDetail(foodDetail);
            } else {
                // A stored entry without a food name is shown from its custom food, which must
                // then be non-null.
                ratioFactor = customFood.getRatioFactor();
                toolbar.setTitle("");
                if (customFood.getCustomfood() != null) {
                    if (savedFood) {
                        titleView.setText(customFood.getCustomfood().substring
                                (0, 1).toUpperCase() + customFood.getCustomfood().substring(1).toLowerCase());
                    } else {
                        titleView.setText(customFood.getCustomfood().substring
                                (0, 1).toUpperCase() + customFood.getCustomfood().substring(1).toLowerCase()
                                + "(" + ratioFactor + " " + customFood.getMeasure()
                                + ")");
                    }
                }
                if (savedFood) {
                    ratioFactor = 1;
                }
                // Dividing the stored calorie by the ratio gives one unit's calories, unless
                // savedFood has forced the ratio to 1.
                calorieValue = (int) (customFood.getCalorie() / ratioFactor);
                calorieAmount.setText(String.valueOf(calorieValue)
                        + getString(R.string.calories));
                measure = customFood.getMeasure();
                fat = Float.parseFloat(customFood.getFat());
                carbs = Float.parseFloat(customFood.getCarb());
                protein = Float.parseFloat(customFood.getProtien());
                // The main view shows whole grams, so "12.8" appears as 12 followed by the grams
                // string, while the dialog keeps the fraction.
                fatView.setText(String.valueOf((int) Float.parseFloat(customFood.getFat())) + " " + getString(R.string.grams));
                carbsView.setText(String.valueOf((int) Float.parseFloat(customFood.getCarb())) + " " + getString(R.string.grams));
                proteinView.setText(String.valueOf((int) Float.parseFloat(customFood.getProtien())) + " " + getString(R.string.grams));
                // A custom food has only calories and macros, so ingredient, health-label and
                // micronutrient views are hidden.
                ingredLayout.setVisibility(View.GONE);
                healthLabelView.setVisibility(View.GONE);
                healthLabelsCard.setVisibility(View.GONE);
                transFatView.setVisibility(View.GONE);
                saturatedFatView.setVisibility(View.GONE);
                monoFatView.setVisibility(View.GONE);
                sugarView.setVisibility(View.GONE);
                fiberView.setVisibility(View.GONE);
                cholesterolView.setVisibility(View.GONE);
                sodiumView.setVisibility(View.GONE);
                calciumView.setVisibility(View.GONE);
                ironView.setVisibility(View.GONE);

            }
        } else {
            // With only a custom food, the stored calorie total is divided by the ratio to give
            // the per-unit value; macros are stored per unit. A saved food uses ratio 1.
            if (customFood != null) {
                ingredLayout.setVisibility(View.GONE);
                healthLabelView.setVisibility(View.GONE);
                healthLabelsCard.setVisibility(View.GONE);
                ratioFactor = customFood.getRatioFactor();
                if (savedFood) {
                    ratioFactor = 1;
                }
                toolbar.setTitle("");
                if (savedFood) {
                    titleView.setText(customFood.getCustomfood().substring
                            (0, 1).toUpperCase() + customFood.getCustomfood().substring(1).toLowerCase());
                } else {
                    titleView.setText(customFood.getCustomfood().substring
                            (0, 1).toUpperCase() + customFood.getCustomfood().substring(1).toLowerCase()
                            + "(" + ratioFactor + " " + customFood.getMeasure()
                            + ")");
                }
                calorieAmount.setText(String.valueOf(customFood.getCalorie())
                        + getString(R.string.calories));
                measure = customFood.getMeasure();

                fat = Float.parseFloat(customFood.getFat());
                carbs = Float.parseFloat(customFood.getCarb());
                protein = Float.parseFloat(customFood.getProtien());
                // A ratio of 0 is treated as 1 so the division cannot give infinity before the int
                // cast.
                calorieValue = (int) (customFood.getCalorie() / (ratioFactor != 0 ? ratioFactor : 1));

                fatView.setText(String.valueOf(decimalFormat.format(fat) + " " + getString(R.string.grams)));
                carbsView.setText(String.valueOf(decimalFormat.format(carbs) + " " + getString(R.string.grams)));

                proteinView.setText(String.valueOf(decimalFormat.format(protein) + " " + getString(R.string.grams)));
                transFatView.setVisibility(View.GONE);
                saturatedFatView.setVisibility(View.GONE);
                monoFatView.setVisibility(View.GONE);
                sugarView.setVisibility(View.GONE);
                fiberView.setVisibility(View.GONE);
                cholesterolView.setVisibility(View.GONE);
                sodiumView.setVisibility(View.GONE);
                calciumView.setVisibility(View.GONE);
                ironView.setVisibility(View.GONE);
            } else {
                // Nothing stored was passed, so nutrients for the hint are fetched at ratio 1 and
                // arrive through showFoodDetail.
                ratioFactor = 1;
                requestNutritionData();
            }

        }

        // The tag must contain "$" followed by the meal name: "<date>$Lunch" gives "Lunch".
        // Without "$", split returns one element and index 1 throws.
        if (tag != null && !tag.equals("")) {
            mealType = tag.split("\\$")[1];
        }
        toolbar.setNavigationOnClickListener(v -> onNavigationClick(v));
        findViewById(R.id.add).setOnClickListener(v -> onAddClick(v));
        // The listener removes itself on its first call, so the reveal runs once, after the card
        // has a size.
        mainContent.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                mainContent.removeOnLayoutChangeListener(this);
                revealView(cardView);
            }
        });

    }

    /**
     * The menu with the delete action only appears when a stored diary entry or diet plan is open,
     * since only those can be deleted.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (foodDetail != null || dietPlan != null) {
            MenuInflater inflater = getMenuInflater();
            inflater.inflate(R.menu.menu_home, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The delete action opens a confirmation dialog; other items go to the default handling.
        if (item.getItemId() == R.id.action_delete) {
            showDeleteDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
