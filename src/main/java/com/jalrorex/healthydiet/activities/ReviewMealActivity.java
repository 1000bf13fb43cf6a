/*
 * Shows a meal or recipe: its foods, its calorie and macro totals scaled by the entered quantity,
 * a macro-percentage pie chart and a full nutrient table. From here the user can track the meal
 * into the diary or a diet plan, save it, or edit and delete its foods. onCreate reads the meal
 * and a set of context flags from the launching intent, wires the views and two presenters, then
 * calls showMeal. showMeal runs again whenever the quantity field changes or an edited meal comes
 * back through onActivityResult. The nutrient table is summed on an IO thread and handed to its
 * adapter on the main thread. Click listeners read fields such as meal, mealType, mealTagHolder,
 * foodDetail and dietPlan long after onCreate, so those must be set before the user can tap
 * anything.
 */
package com.jalrorex.healthydiet.activities;

import java.util.Map;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieDataSet;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.adapters.MealDetailFoodAdapter;
import com.jalrorex.healthydiet.adapters.MealTypeAdapter;
import com.jalrorex.healthydiet.adapters.NutrientDetailAdapter;
import com.jalrorex.healthydiet.adapters.StepsAdapter;
import com.jalrorex.healthydiet.helpers.ErrorReporter;
import com.jalrorex.healthydiet.helpers.SnackbarHelper;
import com.jalrorex.healthydiet.model.DietAndExercisePlan;
import com.jalrorex.healthydiet.model.FatSecret.ServingItem;
import com.jalrorex.healthydiet.model.FoodDetail;
import com.jalrorex.healthydiet.model.meal.Meal;
import com.jalrorex.healthydiet.presentar.FoodDetailPresenter;
import com.jalrorex.healthydiet.presentar.SaveMealPresenter;
import com.jalrorex.healthydiet.utils.ServiceLocator;
import com.jalrorex.healthydiet.utils.ServingsUtils;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import app.listeners.ActionClickListener;
import app.nutrition.MacroEntry;
import app.nutrition.NutrientEntry;
import app.ui.UiUtils;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.jalrorex.healthydiet.model.FatSecret.FatSecretFoodResponse;
import com.jalrorex.healthydiet.utils.NutrientViewHelper;
import com.jalrorex.healthydiet.utils.PieChartHelper;
import com.jalrorex.healthydiet.utils.RowAndMealHelper;
import com.jalrorex.healthydiet.utils.TextAndDateHelper;
import numbers.NumberUtils;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

/**
 * Implements FoodDetailView so that mealPresenter, which registers this activity in onCreate, can
 * call back into onActionDone; showFatSecretFood is part of the same contract but does nothing
 * here.
 */
public class ReviewMealActivity extends AppCompatActivity implements FoodDetailPresenter
        .FoodDetailView {

    /**
     * Lists the foods of the current meal; showMeal gives it a new MealDetailFoodAdapter on every
     * call.
     */
    public RecyclerView mealFoodRecycler;
    public Button addToDiaryButton;
    public Toolbar toolbar;
    public TextView carbsText;
    public TextView calorieText;
    public TextView proteinText;
    public TextView fatText;
    /**
     * Read from the "food_from_saved" extra. When true, showMeal and the nutrient sum ignore
     * meal.getRatio() and scale by 1, and onCreateOptionsMenu leaves out the delete menu.
     */
    public boolean isFromSaved = false;
    /**
     * Rebuilt only when the chart is first built; each key carries its own percentage, for example
     * "Protein : 30%", because the key becomes the pie slice and legend label.
     */
    public LinkedHashMap<String, Integer> macroEntries;
    /**
     * The diary entry being viewed, taken from the "food_detail" extra and replaced by the plan's
     * FoodDetail when dietPlan is present; it stays null when a new meal is tracked.
     */
    public FoodDetail foodDetail;
    public PieChart macroPieChart;
    /**
     * showMeal sets its text to "Serving" for recipes.
     */
    public EditText measureEdit;
    public RecyclerView instructionRecycler;
    public LinearLayout instructionLayout;
    /**
     * The meal on screen. The quantity watcher changes its ratio, onActivityResult replaces it,
     * and the save and track buttons pass it on.
     */
    public Meal meal;
    public RecyclerView nutrientRecycler;
    /**
     * One-element array holding the "tag" extra in the form date$mealType. Split on '$', element 0
     * is the date and element 1 the meal type; the track button writes the rebuilt tag back into
     * element 0.
     */
    public String[] mealTagHolder;
    /**
     * Together with a non-null foodDetail, this flag makes the track button update the existing
     * entry instead of adding a new one.
     */
    public boolean isFoodViewed;
    /**
     * Built in onCreate from ServiceLocator; the track button calls addFood or updateData on it.
     */
    public FoodDetailPresenter mealPresenter;
    /**
     * Persists the meal to the meal database; its view callback, set in onCreate, chooses the next
     * screen after a save.
     */
    public SaveMealPresenter saveMealPresenter;
    /**
     * Once set, later showMeal calls leave the chart as it is. The percentages barely change with
     * the ratio, because the ratio appears in both the numerator and the denominator; only integer
     * truncation can move them.
     */
    public boolean isChartBuilt = false;
    /**
     * Read from the "diet_exercise_plan" extra; when present, it supplies foodDetail and turns on
     * the delete menu.
     */
    public DietAndExercisePlan dietPlan;
    public boolean isDietViewed;
    /**
     * Set by the add-to-diary button just before saving, so that the save callback opens
     * MealsDetailActivity instead of AddFoodNewActivity.
     */
    public boolean isAddToDiaryClicked = false;
    public String selectedDay;
    /**
     * Its rootLayout is assigned in onCreate; snackbars need it before onActionDone can show
     * anything.
     */
    public SnackbarHelper feedbackHelper;
    /**
     * Order matters. MealTypeAdapter positions index into this array, and the preselection logic
     * in onCreate treats index 2 ("Snacks") as the default.
     */
    public String[] mealTypes = {"Breakfast", "Lunch", "Snacks", "Dinner"};
    /**
     * Comes from the tag or from the meal-type list selection. Before it is stored, "Snacks" is
     * rewritten to "Snacs", and the preselection logic maps "Snacs" back to index 2.
     */
    public String mealType;
    // Set by ReviewMealActivity_MembersInjector; this screen builds its own presenters.
    public dagger.android.DispatchingAndroidInjector<androidx.fragment.app.Fragment> mDispatchingAndroidInjector;
    public FoodDetailPresenter mFoodDetailPresenter;
    public com.jalrorex.healthydiet.helpers.SnackBarHandler mSnackBarHandler;
    public com.jalrorex.healthydiet.presentar.MealPresenter mMealPresenter;

    /**
     * Closes the activity 1300 ms later, which keeps the snackbar shown just before in
     * onActionDone on screen briefly instead of closing at once.
     */
    public final void finishWithDelay() {
        // new Handler() binds to the calling thread's looper; the callers here run on the main
        // thread, so finish() is posted there.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1300);
    }

    /**
     * Vertical list setup. The value 1 is the VERTICAL constant for both LinearLayoutManager and
     * DividerItemDecoration, and the decoration draws nothing because its onDraw is overridden
     * empty.
     */
    public void setupRecyclerView(RecyclerView recyclerView, Context context) {
        // False lets item sizes change as rows are bound.
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, 1, false));
        recyclerView.addItemDecoration(new DividerItemDecoration
                (context, 1) {

            // Empty on purpose: DividerItemDecoration still reserves the divider's height in
            // getItemOffsets, so rows keep their spacing while no divider line is painted.
            @Override
            public void onDraw(Canvas canvas, RecyclerView recyclerView,
                          RecyclerView.State state) {

            }
        });
        recyclerView.setItemAnimator(new DefaultItemAnimator());

    }

    /**
     * Fills every meal view from the given meal. It is called from onCreate, from the quantity
     * watcher on each valid keystroke and from onActivityResult. Each call replaces the food and
     * nutrient adapters and starts a new background nutrient sum. The food adapter's listener is
     * attached at the end, so delete and edit taps work on the adapter built in this same call.
     */
    public final void showMeal(final Meal meal) {


        // The adapter reads meal.foodDetailList directly, so row positions reported by its
        // listener index into that same list.
        final MealDetailFoodAdapter adapter = new MealDetailFoodAdapter(this, meal.foodDetailList);
        if (dietPlan == null)
            adapter.hideButtons = true;
        else
            adapter.hideButtons = true;
        // Replaces any adapter set by an earlier call.
        mealFoodRecycler.setAdapter(adapter);


        // The title is set here rather than in onCreate because onActivityResult can swap in a
        // different meal.
        toolbar.setTitle(meal.getMealName());


        // The ratio is the quantity typed by the user, for example 2 for two servings; a meal with
        // 250 calories then shows 500. A meal opened from saved foods is always shown at ratio 1.
        float ratio = meal.getRatio();
        if (isFromSaved)
            ratio = 1;

        //------Calorie----
        calorieText.setText(String.valueOf((int) (meal.getCalorie() * ratio)) + " " + com.jalrorex.healthydiet.utils.CalUtils.getCalUnit(getApplicationContext()));


        //------Protein----
        proteinText.setText(String.format(Locale.getDefault(), "%.2f",
                (meal.getProtein() * ratio)) + " g");

        //------Fat----
        fatText.setText(String.format(Locale.getDefault(), "%.2f",
                (meal.getFat() * ratio)) + " g");

        //------Carbs----
        carbsText.setText(String.format(Locale.getDefault(), "%.2f",
                (meal.getCarb() * ratio)) + " g");

        // The chart is built only on the first call; the flag is set first so that a later call
        // never rebuilds it, even if this call hides the chart.
        if (!isChartBuilt) {
            isChartBuilt = true;

            // Every macro value is scaled by the same ratio, so the percentages below barely
            // depend on it.
            float calories = meal.getCalorie() * ratio;
            float carbs = meal.getCarb() * ratio;
            float proteins = meal.getProtein() * ratio;
            float fat = meal.getFat() * ratio;

            //for relative chart
            LinkedHashMap<Integer, MacroEntry> macroMap = new LinkedHashMap<>();
            //carb
            float calorieFromCarb = carbs * 4;
            // Carbs give 4 calories per gram. The product is truncated to int, divided as a float
            // by the calories, then truncated again. For example, 30 g carbs in a 400-calorie meal
            // gives 120 calories, so 12000 / 400 = 30 %. With zero calories the division gives
            // Infinity (or NaN when carbs are also zero), which the int cast turns into
            // Integer.MAX_VALUE or 0; the visibility test below then hides the chart.
            int carbPercentage = (int) ((int) (calorieFromCarb * 100) / calories);
            //protein
            float calorieFromProtein = proteins * 4;
            // Same calculation for protein at 4 calories per gram. For example, 25 g protein in a
            // 400-calorie meal gives 100 calories, so 25 %.
            int proteinPercentage = (int) ((int) (calorieFromProtein * 100) / calories);
            // The helper gets key 0, macroMap, a protein entry and the carb label and percentage,
            // and its return value is stored under key 1; macroMap keeps the protein, carb, fat
            // order.
            MacroEntry carbEntry = NutrientViewHelper.putMacroEntryAndStartNext(0, macroMap,
                    RowAndMealHelper.newMacroEntry("Protein", proteinPercentage), "Carb", carbPercentage);
            macroMap.put(1, carbEntry);
            // fat
            int fatPercentage = 0;
            // Calories from carbs and protein only, truncated to int; the visibility test compares
            // it against the total calories.
            int total = (int) (calorieFromCarb + calorieFromProtein);
            // Fat takes whatever percentage is left, and stays 0 when the meal has no fat. For
            // example, 25 % protein and 30 % carbs leave 45 % fat.
            if (fat > 0) {
                fatPercentage = 100 - (proteinPercentage + carbPercentage);
            }
            macroMap.put(2, RowAndMealHelper.newMacroEntry("Fat", fatPercentage));


            LinearLayout macros_ratio_layout = (LinearLayout) findViewById(R.id.macros_ratio_layout);
            // && binds tighter than ||, so the first clause reads (total >= calories && fat > 0).
            // The chart is hidden when carbs and protein already use up all the calories while fat
            // is present, or when any share is out of range, or when the three shares do not add
            // up to exactly 100. The last case catches a fat-free meal whose truncated shares fall
            // short, for example 33 + 66 + 0 = 99.
            if (total >= calories && fat > 0 || carbPercentage > 100 || (proteinPercentage + carbPercentage) > 100 || fatPercentage < 0 ||
                    (proteinPercentage + carbPercentage + fatPercentage != 100)) {
                macros_ratio_layout.setVisibility(View.GONE);
                macroPieChart.setVisibility(View.GONE);
            } else {

                // Only the ratio layout is made visible here; macroPieChart is only ever hidden in
                // the branch above and otherwise keeps its layout visibility.
                macros_ratio_layout.setVisibility(View.VISIBLE);
                macroPieChart.setHoleRadius(0f);
                // The helper sets the chart's rotation and returns the list that the slices are
                // added to.
                ArrayList<PieEntry> pieEntries = PieChartHelper.setRotationAndNewEntries(macroPieChart, 0f);
                // A LinkedHashMap keeps the insertion order protein, carb, fat, which must match
                // the order of the three colors added next. The names differ, so the three keys
                // never collide.
                macroEntries = new LinkedHashMap<>();
                macroEntries.put("Protein" + " : " + proteinPercentage + "%", proteinPercentage);
                macroEntries.put("Carb" + " : " + carbPercentage + "%", carbPercentage);
                macroEntries.put("Fat" + " : " + fatPercentage + "%", fatPercentage);

                // One color per slice, applied in entry order by dataSet.setColors further down.
                ArrayList<Integer> colors = new ArrayList<>();
                colors.add(Color.parseColor("#17e9bf"));
                colors.add(Color.parseColor("#ffd123"));
                colors.add(Color.parseColor("#ff1e31"));
                // Adds one slice per key in insertion order, using the key as the slice label; a 0
                // % share still gets an entry.
                for (String key : macroEntries.keySet()) {
                    if (macroEntries.get(key) != null)
                        pieEntries.add(new PieEntry(macroEntries.get(key).floatValue(), key));
                }


                PieDataSet dataSet = PieChartHelper.newPieDataSet(pieEntries, "", 0f);
                // Slice labels are drawn at size zero, which leaves the names and percentages to
                // the legend.
                macroPieChart.setEntryLabelTextSize(0);
                String fontPath = "fonts/Rubik-Light.ttf";
                Typeface lightFont;
                // Loaded from the assets folder each time the chart is built;
                // Typeface.createFromAsset throws a RuntimeException if the file is not there.
                lightFont = Typeface.createFromAsset(getAssets(), fontPath);
                PieChart pieChart = macroPieChart;
                //change description text
                pieChart.getDescription().setEnabled(false);

                //change center text font and colors
                UiUtils.setupPieChart(pieChart, lightFont, "Loading chart..", Color.BLACK, lightFont);

                //legend
                Legend legend = TextAndDateHelper.setCenterTextAndGetLegend(pieChart, "", 10f, lightFont);
                // The vertical alignment, right alignment, vertical orientation and
                // drawInside(false) below together place the legend as a column beside the pie
                // rather than over it.
                legend.setVerticalAlignment(Legend.LegendVerticalAlignment.CENTER);

                legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);

                legend.setOrientation(Legend.LegendOrientation.VERTICAL);
                legend.setDrawInside(false);
                legend.setForm(Legend.LegendForm.CIRCLE);
                legend.setFormSize(10f);
                legend.setTypeface(lightFont);


                // The legend text is set to 17 while the form is set to 10, so the labels are
                // larger than their circle markers.
                legend.setTextSize(17f);
                legend.setFormToTextSpace(10f);

                legend.setTextColor(getResources().getColor(R.color.black));

                // These UiUtils and PieChartHelper calls configure the same chart instance; their
                // order only matters where they set the same property, such as the hole set up
                // after setHoleRadius(0f) above.
                UiUtils.configurePieChart(pieChart, true, false, false, 0.95f);
                PieChartHelper.setHoleColors(pieChart, true, Color.WHITE, Color.WHITE, 110);
                PieChartHelper.setHoleAndCenterText(pieChart, 61f, 0f, true);
                legend.setEnabled(true);
                PieChartHelper.setInteractionAndGetLegend(pieChart, true, 80f, false, 80f).setEnabled(true);

                NutrientViewHelper.setEntryLabelStyle(pieChart, false, Color.WHITE, 14f);
                // Colors are set on the data set before it is wrapped in PieData and attached to
                // the chart.
                dataSet.setColors(colors);


                PieData d = new PieData(dataSet);
                macroPieChart.setData(d);
                // invalidate() redraws the chart with the new data.
                macroPieChart.invalidate();

            }

        }

        // amount of nutrient calculation
        Observable.fromCallable(new Callable<LinkedHashMap<String, NutrientEntry>>() {
            // Runs on an IO thread. Calories, carbs, protein and fat come straight from the meal's
            // totals, while the other nutrients are summed food by food from each food's own
            // source. Every sum is then scaled once more by the meal ratio when the table rows are
            // built.
            public LinkedHashMap<String, NutrientEntry> call() throws Exception {
                float calorie;
                float carb;
                float protein;
                float fat;
                float fiber = 0.0f;
                float sugar = 0.0f;
                float calcium = 0.0f;
                float iron = 0.0f;
                // The macros are read from the meal itself instead of being summed per food like
                // the nutrients below.
                calorie = meal.getCalorie();
                carb = meal.getCarb();
                protein = meal.getProtein();
                fat = meal.getFat();
                LinkedHashMap<String, NutrientEntry> nutrientMap = new LinkedHashMap<>();
                float saturatedFat = 0.0f;
                float cholesterol = 0.0f;
                float sodium = 0.0f;
                float vitaminA = 0.0f;
                float vitaminC = 0.0f;
                float trans_fat = 0.0f;
                float poly_unsatuarated_fat = 0.0f;
                float monosaturatedfat = 0.0f;
                float potassium = 0.0f;
                float vitamind = 0.0f;


                // Each food is handled by the first of three branches whose source is non-null: a
                // serving-based food, a custom food, or a food with a URI. A food matching none of
                // them adds nothing.
                for (int i = 0; i < meal.getFoodDetailList().size(); i++) {

                    FoodDetail detail = meal.getFoodDetailList().get(i);
                    // The nutrients come from the serving picked through the food's selected
                    // measure; if ServingsUtils finds none, the food adds nothing to any nutrient.
                    if (detail.getFatsecretfood() != null) {
                        ServingItem servingItem = ServingsUtils.getSelectedServing(detail.getFatsecretfood().getSelectedMeasure(), detail.getFatsecretfood());

                        if (servingItem != null) {
                            // The food's own ratio factor multiplies every per-serving value. For
                            // example, fiber "2.5" with a ratio of 2 adds 5.
                            float ratio = detail.getRatioFactor();

                            // Values arrive as strings; null or empty ones are skipped, and
                            // everything else goes through Float or Double parsing.
                            if (servingItem.getMonounsaturatedFat() != null && !servingItem.getMonounsaturatedFat().isEmpty())
                                monosaturatedfat += Float.parseFloat(servingItem.getMonounsaturatedFat()) * ratio;
                            // The product is a double, and the compound assignment narrows it back
                            // to float implicitly.
                            if (servingItem.getFiber() != null && !servingItem.getFiber().isEmpty())
                                fiber += Double.parseDouble(servingItem.getFiber()) * ratio;

                            if (servingItem.getCalcium() != null && !servingItem.getCalcium().isEmpty())
                                calcium += Double.parseDouble(servingItem.getCalcium()) * ratio;

                            if (servingItem.getSodium() != null && !servingItem.getSodium().isEmpty())
                                sodium += Double.parseDouble(servingItem.getSodium()) * ratio;

                            if (servingItem.getSugar() != null && !servingItem.getSugar().isEmpty())
                                sugar += Double.parseDouble(servingItem.getSugar()) * ratio;

                            if (servingItem.getIron() != null && !servingItem.getIron().isEmpty())
                                iron += Double.parseDouble(servingItem.getIron()) * ratio;

                            if (servingItem.getSaturatedFat() != null && !servingItem.getSaturatedFat().isEmpty())
                                saturatedFat += Double.parseDouble(servingItem.getSaturatedFat()) * ratio;

                            if (servingItem.getCholesterol() != null && !servingItem.getCholesterol().isEmpty())
                                cholesterol += Double.parseDouble(servingItem.getCholesterol()) * ratio;

                            if (servingItem.getVitaminA() != null && !servingItem.getVitaminA().isEmpty())
                                vitaminA += Double.parseDouble(servingItem.getVitaminA()) * ratio;

                            if (servingItem.getVitaminC() != null && !servingItem.getVitaminC().isEmpty())
                                vitaminC += Double.parseDouble(servingItem.getVitaminC()) * ratio;

                            if (servingItem.getTrans_fat() != null && !servingItem.getTrans_fat().isEmpty())
                                trans_fat += Double.parseDouble(servingItem.getTrans_fat()) * ratio;

                            if (servingItem.getPolyunsaturatedFat() != null && !servingItem.getPolyunsaturatedFat().isEmpty())
                                poly_unsatuarated_fat += Double.parseDouble(servingItem.getPolyunsaturatedFat()) * ratio;

                            if (servingItem.getPotassium() != null && !servingItem.getPotassium().isEmpty())
                                potassium += Double.parseDouble(servingItem.getPotassium()) * ratio;

                            if (servingItem.getVitaminD() != null && !servingItem.getVitaminD().isEmpty())
                                vitamind += Double.parseDouble(servingItem.getVitaminD()) * ratio;
                        }


                    } else if (detail.getCustomFood() != null) {
                        // For a custom food, a ratio factor of 0 means unscaled: the else branch
                        // below adds the stored values as they are, instead of multiplying them by
                        // 0.
                        float ratio = detail.getCustomFood().getRatioFactor();
                        if (ratio != 0) {
                            if (detail.getCustomFood().getMonosaturatedfat() != null && !detail.getCustomFood().getMonosaturatedfat().isEmpty())
                                monosaturatedfat += Double.parseDouble(detail.getCustomFood().getMonosaturatedfat()) * ratio;

                            // Fiber, sodium, sugars and saturated fat use helper checks for
                            // emptiness instead of isEmpty().
                            if (detail.getCustomFood().getFibers() != null && !RowAndMealHelper.isCustomFibersEmpty(detail))
                                fiber += Double.parseDouble(detail.getCustomFood().getFibers()) * ratio;

                            if (detail.getCustomFood().getCalcium() != null && !detail.getCustomFood().getCalcium().isEmpty())
                                calcium += Double.parseDouble(detail.getCustomFood().getCalcium()) * ratio;

                            if (detail.getCustomFood().getSodium() != null && !NutrientViewHelper.isCustomSodiumEmpty(detail))
                                sodium += Double.parseDouble(detail.getCustomFood().getSodium()) * ratio;

                            if (detail.getCustomFood().getSugars() != null && !RowAndMealHelper.isCustomSugarsEmpty(detail))
                                sugar += Double.parseDouble(detail.getCustomFood().getSugars()) * ratio;

                            if (detail.getCustomFood().getIron() != null && !detail.getCustomFood().getIron().isEmpty())
                                iron += Double.parseDouble(detail.getCustomFood().getIron()) * ratio;

                            if (detail.getCustomFood().getSaturatedfat() != null && !TextAndDateHelper.isCustomSaturatedFatEmpty(detail))
                                saturatedFat += Double.parseDouble(detail.getCustomFood().getSaturatedfat()) * ratio;

                            if (detail.getCustomFood().getCholeserol() != null && !detail.getCustomFood().getCholeserol().isEmpty())
                                cholesterol += Double.parseDouble(detail.getCustomFood().getCholeserol()) * ratio;

                            if (detail.getCustomFood().getVitamina() != null && !detail.getCustomFood().getVitamina().isEmpty())
                                vitaminA += Double.parseDouble(detail.getCustomFood().getVitamina()) * ratio;

                            if (detail.getCustomFood().getVitaminc() != null && !detail.getCustomFood().getVitaminc().isEmpty())
                                vitaminC += Double.parseDouble(detail.getCustomFood().getVitaminc()) * ratio;

                            if (detail.getCustomFood().getTrans_fat() != null && !detail.getCustomFood().getTrans_fat().isEmpty())
                                trans_fat += Double.parseDouble(detail.getCustomFood().getTrans_fat()) * ratio;

                            if (detail.getCustomFood().getPoly_unsatuarated_fat() != null && !detail.getCustomFood().getPoly_unsatuarated_fat().isEmpty())
                                poly_unsatuarated_fat += Double.parseDouble(detail.getCustomFood().getPoly_unsatuarated_fat()) * ratio;

                            if (detail.getCustomFood().getPotassium() != null && !detail.getCustomFood().getPotassium().isEmpty())
                                potassium += Double.parseDouble(detail.getCustomFood().getPotassium()) * ratio;

                            if (detail.getCustomFood().getVitamin_d() != null && !detail.getCustomFood().getVitamin_d().isEmpty())
                                vitamind += Double.parseDouble(detail.getCustomFood().getVitamin_d()) * ratio;

                        } else {
                            // Ratio of 0: each stored value is added once with no multiplier.
                            if (detail.getCustomFood().getMonosaturatedfat() != null && !detail.getCustomFood().getMonosaturatedfat().isEmpty())
                                monosaturatedfat += Double.parseDouble(detail.getCustomFood().getMonosaturatedfat());

                            if (detail.getCustomFood().getFibers() != null && !RowAndMealHelper.isCustomFibersEmpty(detail))
                                fiber += Double.parseDouble(detail.getCustomFood().getFibers());

                            if (detail.getCustomFood().getCalcium() != null && !detail.getCustomFood().getCalcium().isEmpty())
                                calcium += Double.parseDouble(detail.getCustomFood().getCalcium());

                            if (detail.getCustomFood().getSodium() != null && !NutrientViewHelper.isCustomSodiumEmpty(detail))
                                sodium += Double.parseDouble(detail.getCustomFood().getSodium());

                            // The helper returns the new sugar total, which replaces the running
                            // value instead of being added to it.
                            if (detail.getCustomFood().getSugars() != null && !RowAndMealHelper.isCustomSugarsEmpty(detail))
                                sugar = (float) TextAndDateHelper.addCustomSugars(detail, sugar);

                            // A plain assignment from a double needs an explicit float cast, which
                            // the += lines get implicitly.
                            if (detail.getCustomFood().getIron() != null && !detail.getCustomFood().getIron().isEmpty())
                                iron = (float) (Double.parseDouble(detail.getCustomFood().getIron()) + iron);

                            if (detail.getCustomFood().getSaturatedfat() != null && !TextAndDateHelper.isCustomSaturatedFatEmpty(detail))
                                saturatedFat = (float) (Double.parseDouble(detail.getCustomFood().getSaturatedfat()) + saturatedFat);

                            if (detail.getCustomFood().getCholeserol() != null && !detail.getCustomFood().getCholeserol().isEmpty())
                                cholesterol += Double.parseDouble(detail.getCustomFood().getCholeserol());

                            if (detail.getCustomFood().getVitamina() != null && !detail.getCustomFood().getVitamina().isEmpty())
                                vitaminA += Double.parseDouble(detail.getCustomFood().getVitamina());

                            if (detail.getCustomFood().getVitaminc() != null && !detail.getCustomFood().getVitaminc().isEmpty())
                                vitaminC += Double.parseDouble(detail.getCustomFood().getVitaminc());

                            if (detail.getCustomFood().getTrans_fat() != null && !detail.getCustomFood().getTrans_fat().isEmpty())
                                trans_fat += Double.parseDouble(detail.getCustomFood().getTrans_fat());

                            if (detail.getCustomFood().getPoly_unsatuarated_fat() != null && !detail.getCustomFood().getPoly_unsatuarated_fat().isEmpty())
                                poly_unsatuarated_fat += Double.parseDouble(detail.getCustomFood().getPoly_unsatuarated_fat());

                            if (detail.getCustomFood().getPotassium() != null && !detail.getCustomFood().getPotassium().isEmpty())
                                potassium += Double.parseDouble(detail.getCustomFood().getPotassium());

                            if (detail.getCustomFood().getVitamin_d() != null && !detail.getCustomFood().getVitamin_d().isEmpty())
                                vitamind += Double.parseDouble(detail.getCustomFood().getVitamin_d());

                        }
                    } else if (detail.getUri() != null) {
                        // Quantities from getTotalNutrients() are added as they are, and only the
                        // ten nutrients checked here take part. Trans fat, polyunsaturated fat,
                        // potassium and vitamin D get nothing from this kind of food.
                        if (detail.getTotalNutrients().getFatMonoSaturtated() != null) {
                            float ratio = detail.getRatioFactor();
                            monosaturatedfat += detail.getTotalNutrients().getFatMonoSaturtated().getQuantity();
                        }

                        if (detail.getTotalNutrients().getFiber() != null) {
                            float ratio = detail.getRatioFactor();
                            fiber += detail.getTotalNutrients().getFiber().getQuantity();
                        }

                        if (detail.getTotalNutrients().getCholesterol() != null) {
                            float ratio = detail.getRatioFactor();
                            cholesterol += detail.getTotalNutrients().getCholesterol().getQuantity();
                        }

                        if (detail.getTotalNutrients().getCalcium() != null) {
                            float ratio = detail.getRatioFactor();
                            calcium += detail.getTotalNutrients().getCalcium().getQuantity();
                        }

                        if (detail.getTotalNutrients().getSodium() != null) {
                            float ratio = detail.getRatioFactor();
                            sodium += detail.getTotalNutrients().getSodium().getQuantity();
                        }

                        if (detail.getTotalNutrients().getSugar() != null) {
                            float ratio = detail.getRatioFactor();
                            sugar += detail.getTotalNutrients().getSugar().getQuantity();
                        }

                        if (detail.getTotalNutrients().getIron() != null) {
                            float ratio = detail.getRatioFactor();
                            iron += detail.getTotalNutrients().getIron().getQuantity();
                        }
                        if (detail.getTotalNutrients().getFatSaturated() != null) {
                            float ratio = detail.getRatioFactor();
                            saturatedFat += detail.getTotalNutrients().getFatSaturated().getQuantity();
                        }
                        if (detail.getTotalNutrients().getVitaminA() != null) {
                            float ratio = detail.getRatioFactor();
                            vitaminA += detail.getTotalNutrients().getVitaminA().getQuantity();
                        }

                        if (detail.getTotalNutrients().getVitC() != null) {
                            float ratio = detail.getRatioFactor();
                            vitaminC += detail.getTotalNutrients().getVitC().getQuantity();
                        }



                    }
                }

                // Scales the whole meal after the per-food sums; from saved, the scale is 1,
                // matching the header numbers in showMeal.
                float servingRatio = meal.getRatio();
                if (isFromSaved) {
                    servingRatio = 1;
                }


                // amount of nutrient(fatsecret+customfood+scanned)
                NutrientEntry caloriesEntry = TextAndDateHelper.newNutrientEntry("Calories");
                // Each call gets one raw total, the meal ratio, the entry and label for that
                // total, and the label of the next row, and returns the entry for that next row.
                // The call order therefore fixes the row order of the nutrient table, from
                // Calories to Vitamin D.
                NutrientEntry proteinEntry = NutrientViewHelper.putScaledNutrientAndStartNext(calorie, servingRatio, caloriesEntry, nutrientMap,
                        "Calories", caloriesEntry, "Protein");
                NutrientEntry carbsEntry = NutrientViewHelper.putScaledNutrientAndStartNext(protein, servingRatio, proteinEntry, nutrientMap,
                        "Protein", proteinEntry, "Total Carbs");
                NutrientEntry fiberEntry = NutrientViewHelper.putScaledNutrientAndStartNext(carb, servingRatio, carbsEntry, nutrientMap,
                        "Total Carbs", carbsEntry, "Fiber");
                NutrientEntry sugarEntry = NutrientViewHelper.putScaledNutrientAndStartNext(fiber, servingRatio, fiberEntry, nutrientMap,
                        "Fiber", fiberEntry, "Sugar");
                NutrientEntry fatEntry = NutrientViewHelper.putScaledNutrientAndStartNext(sugar, servingRatio, sugarEntry, nutrientMap,
                        "Sugar", sugarEntry, "Total Fat");
                NutrientEntry saturatedFatEntry = NutrientViewHelper.putScaledNutrientAndStartNext(fat, servingRatio, fatEntry, nutrientMap,
                        "Total Fat", fatEntry, "Saturated Fat");
                NutrientEntry transFatEntry = NutrientViewHelper.putScaledNutrientAndStartNext(saturatedFat, servingRatio, saturatedFatEntry,
                        nutrientMap, "Saturated Fat", saturatedFatEntry, "Trans Fat");
                NutrientEntry polyunsaturatedFatEntry = NutrientViewHelper.putScaledNutrientAndStartNext(trans_fat, servingRatio, transFatEntry,
                        nutrientMap, "Trans Fat", transFatEntry, "Polyunsaturated Fat");
                NutrientEntry monounsaturatedFatEntry = NutrientViewHelper.putScaledNutrientAndStartNext(poly_unsatuarated_fat, servingRatio,
                        polyunsaturatedFatEntry, nutrientMap, "Polyunsaturated Fat", polyunsaturatedFatEntry,
                        "Monounsaturated Fat");
                NutrientEntry cholesterolEntry = NutrientViewHelper.putScaledNutrientAndStartNext(monosaturatedfat, servingRatio,
                        monounsaturatedFatEntry, nutrientMap, "Monounsaturated Fat", monounsaturatedFatEntry,
                        "Cholesterol");
                NutrientEntry sodiumEntry = NutrientViewHelper.putScaledNutrientAndStartNext(cholesterol, servingRatio, cholesterolEntry,
                        nutrientMap, "Cholesterol", cholesterolEntry, "Sodium");
                NutrientEntry calciumEntry = NutrientViewHelper.putScaledNutrientAndStartNext(sodium, servingRatio, sodiumEntry, nutrientMap,
                        "Sodium", sodiumEntry, "Calcium");
                NutrientEntry ironEntry = NutrientViewHelper.putScaledNutrientAndStartNext(calcium, servingRatio, calciumEntry, nutrientMap,
                        "Calcium", calciumEntry, "Iron");
                NutrientEntry potassiumEntry = NutrientViewHelper.putScaledNutrientAndStartNext(iron, servingRatio, ironEntry, nutrientMap,
                        "Iron", ironEntry, "Potassium");
                NutrientEntry vitaminAEntry = NutrientViewHelper.putScaledNutrientAndStartNext(potassium, servingRatio, potassiumEntry,
                        nutrientMap, "Potassium", potassiumEntry, "Vitamin A");
                NutrientEntry vitaminCEntry = NutrientViewHelper.putScaledNutrientAndStartNext(vitaminA, servingRatio, vitaminAEntry,
                        nutrientMap, "Vitamin A", vitaminAEntry, "Vitamin C");
                NutrientEntry vitaminDEntry = NutrientViewHelper.putScaledNutrientAndStartNext(vitaminC, servingRatio, vitaminCEntry,
                        nutrientMap, "Vitamin C", vitaminCEntry, "Vitamin D");
                // The last row has no next entry, so a different helper stores it.
                RowAndMealHelper.putScaledNutrient(servingRatio, vitamind, vitaminDEntry, nutrientMap, "Vitamin D",
                        vitaminDEntry);
                // The map's insertion order becomes the table's row order in the subscriber below.
                return nutrientMap;

            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<LinkedHashMap<String, NutrientEntry>>() {
                    // Runs on the main thread. The key list is taken in insertion order, and the
                    // new adapter replaces whatever an earlier showMeal call set.
                    public void call(LinkedHashMap<String, NutrientEntry> nutrientEntrys) {

                        List<String> nutrientNames = new ArrayList<String>(nutrientEntrys.keySet());
                        NutrientDetailAdapter adapter = new NutrientDetailAdapter(ReviewMealActivity.this, nutrientNames, nutrientEntrys);
                        nutrientRecycler.setAdapter(adapter);


                    }
                });



        // Only recipes show the instruction area. With no steps it is INVISIBLE, which keeps its
        // space; for plain meals it is GONE, which collapses it.
        if (meal.isIsrecipe()) {
            measureEdit.setText("Serving");
            instructionLayout.setVisibility(View.VISIBLE);
            // A null or empty step list leaves the instruction recycler without a new adapter.
            if (meal.getSteps() != null && meal.getSteps().size() > 0) {
                StepsAdapter adapter1 = new StepsAdapter(this, meal.getSteps());
                instructionRecycler.setAdapter(adapter1);
            } else
                instructionLayout.setVisibility(View.INVISIBLE);
        } else
            instructionLayout.setVisibility(View.GONE);


        // Delete asks for confirmation in a dialog; edit opens the food's own editor with request
        // code 444, whose result onActivityResult handles.
        adapter.listener = new MealDetailFoodAdapter.FoodActionListener() {
            @Override
            public void onDeleteClick(int position) {

                AlertDialog.Builder builder = new AlertDialog.Builder(ReviewMealActivity.this);
                LayoutInflater inflater = (LayoutInflater) ReviewMealActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Inflated without a parent because the dialog builder hosts the view.
                View layout = inflater.inflate(R.layout.delete_food_dialog, null);


                Button deleteBtn = (Button) layout.findViewById(R.id.delete);
                Button cancel_btn = (Button) layout.findViewById(R.id.no);


                builder.setView(layout);
                final AlertDialog alertDialog = builder.create();
                // The delete button's listener gets the meal, the tapped position and the dialog,
                // so it can remove that food and close the dialog.
                deleteBtn.setOnClickListener(new ReviewMealRemoveFoodClickListener(ReviewMealActivity.this, meal, position, alertDialog));
                cancel_btn.setOnClickListener(new MultiDialogDismissClickListener(alertDialog, 3));
                alertDialog.show();

            }

            @Override
            public void onEditClick(int position) {
                // This local variable hides the foodDetail field; only the tapped food of the meal
                // is used in this method.
                FoodDetail foodDetail = meal.getFoodDetailList().get(position);
                // Serving-based foods go to AddFoodIntoMealFatSeretAPIActivity. The activity's own
                // Intent object is reused, so its original extras travel along and the bundle
                // overwrites any keys they share.
                if (foodDetail.getFatsecretfood() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("hints", null);
                    bundle.putBoolean("food_from_saved", true);
                    bundle.putBoolean("is_update", true);
                    bundle.putBoolean("is_detail", true);
                    bundle.putSerializable("meal", meal);
                    bundle.putString("food_name", foodDetail.getFood());
                    bundle.putSerializable("food_detail", foodDetail);
                    Intent intent = ReviewMealActivity.this.getIntent();
                    boolean isMeal = ReviewMealActivity.this.getIntent().getBooleanExtra("is_meal", false);
                    // setClass changes the same Intent object that getIntent() returns for this
                    // activity.
                    intent.setClass(getApplicationContext(), AddFoodIntoMealFatSeretAPIActivity.class);
                    intent.putExtras(bundle);
                    // The request code must match the 444 check in onActivityResult, or the edited
                    // meal is never shown again.
                    startActivityForResult(intent, 444);
                } else if (foodDetail.getCustomFood() != null) {
                    // Custom foods go to AddCustomFoodIntoMealActivity; a food with neither source
                    // does nothing on edit.
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("hints", null);
                    bundle.putBoolean("food_from_saved", true);
                    bundle.putString("food_name", foodDetail.getCustomFood().getCustomfood());
                    bundle.putSerializable("custom_food", foodDetail.getCustomFood());
                    bundle.putSerializable("meal", meal);
                    Intent intent = ReviewMealActivity.this.getIntent();
                    boolean isMeal = ReviewMealActivity.this.getIntent().getBooleanExtra("is_meal", false);
                    intent.setClass(getApplicationContext(), AddCustomFoodIntoMealActivity.class);
                    // These flags are added before putExtras below, so they reach the launched
                    // activity like the others.
                    bundle.putBoolean("is_update", true);
                    bundle.putBoolean("is_detail", true);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 444);
                }

            }
        };


    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump before the activity uses it, so view inflation
        // passes through ViewPump's interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.Companion.wrap(newBase));
    }

    @Override
    public void showFatSecretFood(FatSecretFoodResponse fatSecretfood) {

    }

    @Override
    public void onActionDone(int actionType) {

        if (actionType == 1) {
            feedbackHelper.showSnackbar(getString(R.string.food_added_to_diary),
                    getString(R.string.ok));
            finishWithDelay();
        } else if (actionType == 2) {
            feedbackHelper.showSnackbar(getString(R.string.food_updated),
                    getString(R.string.ok));
            finishWithDelay();
        } else if (actionType == 3) {
            feedbackHelper.showSnackbar(getString(R.string.food_deleted),
                    getString(R.string.ok));
            finishWithDelay();
        }

    }

    /**
     * Shows the meal again after one of its foods has been edited.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The superclass call comes first so that fragments still receive results meant for them.
        super.onActivityResult(requestCode, resultCode, data);

        // Only results from the edit screens launched with 444 are handled, and only successful
        // ones.
        if (requestCode == 444 && resultCode == RESULT_OK) {
            Toast.makeText(getApplicationContext(), "OnActivity Result", Toast.LENGTH_SHORT)
                    .show();
            if (data != null && data.getSerializableExtra("meal") != null) {
                // The returned meal replaces the field and is redrawn; the chart stays as first
                // built because isChartBuilt is already true.
                meal = (Meal) data.getSerializableExtra("meal");
                showMeal(meal);
            }

        }


    }

    /**
     * The order matters. Presenters and the layout come first, then view lookups, then the intent
     * extras, then the first showMeal, which writes into the views found above. The quantity
     * watcher is attached only after the field has been filled, so the initial setText does not
     * call showMeal a second time.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter's API client and databases come from ServiceLocator, not from injection.
        mealPresenter = new FoodDetailPresenter(
                ServiceLocator.getApi(),
                ServiceLocator.getAppDatabase(getApplicationContext()),
                ServiceLocator.getRecentFoodDatabase(getApplicationContext()).recentFoodDao());
        feedbackHelper = new SnackbarHelper();

        saveMealPresenter = new SaveMealPresenter(ServiceLocator.getMealDatabase(getApplicationContext()).dao());
        // findViewById calls must follow setContentView, or they return null.
        setContentView(R.layout.review_meals);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // getSupportActionBar() is non-null only because setSupportActionBar ran on the line
        // before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Set after setSupportActionBar, this listener replaces the action bar's own handling of
        // the up arrow, so the arrow never reaches onOptionsItemSelected.
        toolbar.setNavigationOnClickListener(new CloseReviewClickListener(ReviewMealActivity.this));

        ErrorReporter.installUncaughtHandler(this);

        CoordinatorLayout rootLayout = (CoordinatorLayout) findViewById(R.id.main_content);
        // Snackbars are anchored to the CoordinatorLayout root.
        feedbackHelper.rootLayout = rootLayout;


        // Registers this activity as the view, so presenter results reach onActionDone.
        mealPresenter.setFoodDetailView(this);
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.getDefault());
        nutrientRecycler = (RecyclerView) findViewById(R.id.nutrient_recyclerview);
        macroPieChart = (PieChart) findViewById(R.id.pieChart_view_macro_ratio);


        DecimalFormat mDecimalFormat = new DecimalFormat("#.##", symbols);
        NumberFormat nf_us = NumberFormat.getNumberInstance(Locale.getDefault());


        Window window = getWindow();
        // Colors the status bar from a color resource.
        window.setStatusBarColor(getResources().getColor(R.color.pink_dark));


        mealFoodRecycler = (RecyclerView) findViewById(R.id.meals_food_recycler_view);
        instructionLayout = (LinearLayout) findViewById(R.id.instruction_layout);


        instructionRecycler = (RecyclerView) findViewById(R.id.instruction_recycler_view);
        // Only the instruction and food lists get the divider-free vertical setup here.
        setupRecyclerView(instructionRecycler, this);


        calorieText = (TextView) findViewById(R.id.calorie_amount);
        proteinText = (TextView) findViewById(R.id.protein);
        carbsText = (TextView) findViewById(R.id.carbs);
        fatText = (TextView) findViewById(R.id.total_fat);
        addToDiaryButton = (Button) findViewById(R.id.add_to_diary_meals);
        EditText meals_quantity = (EditText) findViewById(R.id.number_of_cups);
        Button addFoodBtn = (Button) findViewById(R.id.add_food);
        // Starts as "TRACK MEAL"; later code changes it to "UPDATE MEAL" when an existing entry or
        // diet meal is shown.
        addFoodBtn.setText("TRACK MEAL");

        measureEdit = (EditText) findViewById(R.id.measure_spinner);


        RecyclerView dietTypeListView =
                (RecyclerView) findViewById(R.id.diet_type_listview);
        // Rows follow mealTypes, so a tapped position indexes straight into that array.
        MealTypeAdapter dietAdapter =
                new MealTypeAdapter(ReviewMealActivity.this, Arrays.asList(mealTypes));
        dietAdapter.listener = new MealTypeAdapter.MealTypeListener() {
            @Override
            public void onItemSelected(int position) {
                // Only records the choice; the track button reads mealType when it is pressed.
                mealType = mealTypes[position];
            }
        };

        dietTypeListView.setAdapter(dietAdapter);

        setupRecyclerView(mealFoodRecycler, this);
        // May be null when the meal comes inside foodDetail or the diet plan instead.
        meal = (Meal) getIntent().getSerializableExtra("meal");
        // Wrapped in an array so the anonymous click listener can replace the tag while the
        // reference stays effectively final.
        mealTagHolder = new String[]{getIntent().getStringExtra("tag")};
        // The tag must contain '$', which is escaped because split takes a regex. For example,
        // "<date>$Lunch" gives "Lunch"; a non-empty tag without '$' would throw at index 1.
        if (mealTagHolder[0] != null && !mealTagHolder[0].equals(""))
            mealType = mealTagHolder[0].split("\\$")[1];

        isFromSaved = getIntent().getBooleanExtra("food_from_saved", false);
        foodDetail = (FoodDetail) getIntent().getSerializableExtra("food_detail");

        isFoodViewed = getIntent().getBooleanExtra("is_food_viewed", false);

        isDietViewed = getIntent().getBooleanExtra("is_diet_viewed", false);

        dietPlan = (DietAndExercisePlan) getIntent().getSerializableExtra("diet_exercise_plan");

        selectedDay = getIntent().getStringExtra("selected_day");


        // A diet plan's own FoodDetail replaces the one passed in the intent.
        if (dietPlan != null) {
            foodDetail = dietPlan.getFoodDetail();
        }

        // With no "meal" extra, the meal comes from foodDetail. The quantity field shows 1 for
        // saved foods and the meal's ratio otherwise, while the meal field is assigned so that
        // later listeners see it.
        if (foodDetail != null && meal == null) {
            showMeal(foodDetail.getMeal());
            meal = foodDetail.getMeal();
            if (isFromSaved) {
                meals_quantity.setText("1");
            } else {
                meals_quantity.setText(String.valueOf(meal.getRatio()));
            }
        } else {
            // Either a meal extra or a foodDetail carrying a meal must be present, since showMeal
            // reads it right away.
            showMeal(meal);
        }

        // index of the meal type to preselect; unknown types fall back to the first one
        int index = 2;
        // A null type or the stored spelling "Snacs" selects index 2. Any other value is searched
        // in mealTypes, falling to index 0 when nothing matches; "Dinner", for example, gives 3.
        if (mealType != null && !mealType.equals("Snacs")) {
            index = 0;
            for (int i = 0; i < mealTypes.length; i++) {
                if (mealType.equals(mealTypes[i])) {
                    index = i;
                    break;
                }
            }
        } else
            index = 2;

        // Applies the preselection to the meal-type list.
        dietAdapter.setSelectedPosition(index);


        // There are three paths. For a diet-plan view, the meal is written into a plan; for a new
        // diary entry, addFood is called; for an existing entry, updateData is called. Each path
        // first rewrites the tag with the current meal type.
        addFoodBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Here we will retrieve what type of diet we're showing
                if (selectedDay != null || isDietViewed) { // if it's user diet section

                    // first we retrieve the diet type
                    String dietType = getIntent().getStringExtra("diet_type");
                    // Without a "diet_type" extra this path does nothing.
                    if (dietType != null) {
                        // A selected date takes precedence; only when it is missing or empty is
                        // the day name stored instead.
                        DietAndExercisePlan dietAndExercisePlan = new DietAndExercisePlan();
                        String datetext = getIntent().getStringExtra("selected_date");
                        if (datetext != null && !datetext.equals("")) {
                            dietAndExercisePlan.setSelecteddate(datetext);
                        } else {
                            String selectedDay = getIntent().getStringExtra("selected_day");
                            dietAndExercisePlan.setDayName(selectedDay);
                        }
                        dietAndExercisePlan.setDietType(dietType);
                        // When viewing an existing diet meal, the current meal is written into the
                        // plan's FoodDetail instead of a new one.
                        if (isDietViewed) {
                            // "Snacks" is stored as "Snacs", the same spelling the preselection
                            // logic maps back to index 2.
                            if (mealType != null && mealType.equals("Snacks"))
                                mealType = "Snacs";
                            if (mealType != null) {
                                DietAndExercisePlan data = dietPlan;
                                StringBuilder builder = new StringBuilder();
                                TextAndDateHelper.setDietTypeForMeal(mealType, builder, "_diet", data);
                            }
                            foodDetail.setMeal(meal);
                            dietPlan.setFoodDetail(foodDetail);
                        } else {
                            // Builds a new FoodDetail around the meal for the freshly built plan.
                            FoodDetail foodDetail = new FoodDetail();
                            foodDetail.setMeal(meal);
                            dietAndExercisePlan.setFoodDetail(foodDetail);

                            if (mealType != null && mealType.equals("Snacks"))
                                mealType = "Snacs";
                            if (mealType != null) {
                                StringBuilder builder = new StringBuilder();
                                TextAndDateHelper.setDietTypeForMeal(mealType, builder, "_diet", dietAndExercisePlan);
                            }
                        }

                    }


                } else if (foodDetail == null || !isFoodViewed) {

                    // Requires a non-null tag and mealType. The tag keeps its date and takes the
                    // current type; for example, "<date>$Lunch" becomes "<date>$Snacs" after
                    // Snacks is picked.
                    FoodDetail foodDetail = new FoodDetail();
                    String[] tagVector = mealTagHolder[0].split("\\$");
                    if (mealType.equals("Snacks"))
                        mealType = "Snacs";
                    // The rebuilt tag is also written back into mealTagHolder, so a second tap
                    // starts from it.
                    mealTagHolder[0] = tagVector[0] + "$" + mealType;
                    foodDetail.setTag(mealTagHolder[0]);
                    foodDetail.setDate(tagVector[0]);
                    foodDetail.setMeal(meal);
                    mealPresenter.addFood(foodDetail);


                } else { // the user has clicked one existent food entry and so we will update it

                    // Same tag rebuild as the add path, applied to the existing foodDetail before
                    // it is updated.
                    String[] tagVector = mealTagHolder[0].split("\\$");
                    if (mealType.equals("Snacks"))
                        mealType = "Snacs";
                    mealTagHolder[0] = tagVector[0] + "$" + mealType;
                    foodDetail.setTag(mealTagHolder[0]);
                    foodDetail.setDate(tagVector[0]);
                    foodDetail.setMeal(meal);
                    mealPresenter.updateData(foodDetail);
                }

            }
        });


        // Called on every keystroke in the quantity field; each valid number rescales the meal and
        // redraws the values.
        meals_quantity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                // Skips text that cannot be a number yet: empty, or a lone "." or ",".
                if (!NutrientViewHelper.textEquals(meals_quantity, "") && !NutrientViewHelper.textEquals(meals_quantity, ".") && !NutrientViewHelper.textEquals(meals_quantity, ",")) {


                    try {
                        String quantity = meals_quantity.getText().toString();
                        // The text is normalized before parsing; for example, "2" sets the ratio
                        // to 2 and doubles every value shown.
                        quantity = NumberUtils.normalizeNumber(quantity);
                        float value = Float.parseFloat(quantity);
                        // Changes the ratio on the shared meal object, so a later save or track
                        // uses the new quantity.
                        meal.setRatio(value);
                        showMeal(meal);
                    } catch (NumberFormatException e) {
                        // On a parse failure the ratio stays unchanged, and the exception text is
                        // sent to Crashlytics as the custom key "error" along with a fixed
                        // RuntimeException.
                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("error", e.toString());
                        FirebaseCrashlytics errorReporter = FirebaseCrashlytics.getInstance();
                        for (Map.Entry<String, String> key : hashMap.entrySet()) errorReporter.setCustomKey(key.getKey(), key.getValue());
                        errorReporter.recordException(new RuntimeException("AppNumberFormatException"));
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Reads the same extra as isDietViewed.
        boolean isDiet = getIntent().getBooleanExtra("is_diet_viewed", false);

        if (isFoodViewed || isDiet)
            addFoodBtn.setText("UPDATE MEAL");


        // After a save, a toast names a recipe or a meal, and 500 ms later the screen is replaced.
        // Add-to-diary leads to MealsDetailActivity with the meal; a plain save leads to
        // AddFoodNewActivity with a saved flag.
        saveMealPresenter.view = new SaveMealPresenter.MealView() {
            @Override
            public void onMealSaved() {
                if (meal.isIsrecipe())
                    Toast.makeText(ReviewMealActivity.this, "Recipe Created", Toast.LENGTH_SHORT).show();
                else
                    Toast.makeText(ReviewMealActivity.this, "Meal Created", Toast.LENGTH_SHORT).show();

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        if (isAddToDiaryClicked) {
                            // Reuses this activity's Intent, so its extras go along with the added
                            // meal.
                            Intent intent = ReviewMealActivity.this.getIntent();
                            intent.setClass(getApplicationContext(), MealsDetailActivity.class);
                            intent.putExtra("meal", meal);
                            // NEW_TASK with CLEAR_TASK clears the existing task, so the started
                            // activity becomes its root and back does not return here.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
                                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            ReviewMealActivity.this.startActivity(intent);
                            ReviewMealActivity.this.finish();
                        } else {
                            Intent intent = ReviewMealActivity.this.getIntent();
                            intent.setClass(getApplicationContext(),
                                    AddFoodNewActivity.class);
                            // Extras that tell AddFoodNewActivity what was just saved.
                            intent.putExtra("type_of_recipe", "Food");
                            if (meal.isIsrecipe())
                                intent.putExtra("recipe_saved", true);
                            else
                                intent.putExtra("meal_saved", true);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
                                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            ReviewMealActivity.this.startActivity(intent);
                            ReviewMealActivity.this.finish();

                        }

                    }
                }, 500);


            }
        };


        // Closes without saving or tracking anything.
        findViewById(R.id.back_btn_bottom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ReviewMealActivity.this.finish();
            }
        });

        findViewById(R.id.add_to_diary_meals).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag must be set before saveMeal, because the save callback reads it to
                // choose the next screen.
                isAddToDiaryClicked = true;
                saveMealPresenter.saveMeal(meal);
            }
        });
        findViewById(R.id.save_food).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaves isAddToDiaryClicked as it is, so a plain save goes to AddFoodNewActivity
                // unless add-to-diary was pressed earlier.
                saveMealPresenter.saveMeal(meal);
            }
        });


        // Recipes relabel the buttons and the ingredient header; plain meals keep the layout's
        // texts.
        if (meal.isIsrecipe()) {
            addToDiaryButton.setText("TRACK THIS RECIPE");
            ((TextView) findViewById(R.id.save_food)).setText("SAVE RECIPE");
            ((TextView) findViewById(R.id.meal_food_list_label)).setText("RECIPES INGREDIENTS");
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The delete menu appears only for an existing diary entry or diet meal that was not
        // opened from saved foods.
        if (!isFromSaved && (foodDetail != null || dietPlan != null))
            getMenuInflater().inflate(R.menu.menu_delete, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every selected item opens the delete confirmation; the delete menu is the only menu
        // inflated, and the up arrow is handled by the toolbar listener set in onCreate.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.delete_food_dialog, null);


        Button deleteBtn = (Button) layout.findViewById(R.id.delete);
        Button cancel_btn = (Button) layout.findViewById(R.id.no);


        builder.setView(layout);
        final AlertDialog alertDialog = builder.create();
        // Confirming hands the dialog and action code 3 to ActionClickListener.
        deleteBtn.setOnClickListener(new ActionClickListener(this, alertDialog, 3));
        cancel_btn.setOnClickListener(new DialogDismissClickListener(alertDialog, 2));
        alertDialog.show();

        // Returning true marks the item as handled.
        return true;
    }


}
