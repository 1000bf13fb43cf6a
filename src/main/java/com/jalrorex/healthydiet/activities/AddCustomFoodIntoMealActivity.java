/*
 * Shows one custom food's nutrition scaled by a quantity the user types, and puts that food into a
 * meal passed in the intent. onCreate reads the food, flags and extras from the intent and picks
 * the quantity multiplier (ratioFactor). It then fills the shared calories and macro gram fields
 * before calling loadNutrients, which builds the nutrient rows on an io thread and draws the macro
 * pie chart on the main thread. A second background job turns the food's unscaled values into
 * rating labels. Quantity edits, and results from the editor (request 898), rescale the same
 * fields and reload the nutrients. The add button builds a FoodDetail, replaces any entry with the
 * same name in the meal, and either returns the meal or forwards it to CreateMealActivity.
 */
package com.jalrorex.healthydiet.activities;

import java.util.Map;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.adapters.NutrientDetailAdapter;
import com.jalrorex.healthydiet.adapters.SmartRatingAdapter;
import com.jalrorex.healthydiet.helpers.ErrorReporter;
import com.jalrorex.healthydiet.helpers.ListDividerDecoration;
import com.jalrorex.healthydiet.helpers.SnackbarHelper;
import com.jalrorex.healthydiet.model.CustomFood;
import com.jalrorex.healthydiet.model.DietAndExercisePlan;
import com.jalrorex.healthydiet.model.FoodDetail;
import com.jalrorex.healthydiet.model.HintsNew;
import com.jalrorex.healthydiet.model.meal.Meal;
import com.jalrorex.healthydiet.presentar.FoodDetailPresenter;
import com.jalrorex.healthydiet.utils.CalendarUtils;
import com.jalrorex.healthydiet.utils.ServiceLocator;

import app.nutrition.CautionItem;
import app.nutrition.MacroEntry;
import app.nutrition.NutrientEntry;
import app.nutrition.NutrientMap;
import app.ui.UiUtils;
import numbers.NumberUtils;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import com.pixplicity.easyprefs.library.Prefs;
import rx.functions.Action1;
import com.jalrorex.healthydiet.model.FatSecret.FatSecretFoodResponse;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import com.jalrorex.healthydiet.utils.GetTotalNutritionDataUtils;
import com.jalrorex.healthydiet.utils.NutrientViewHelper;
import com.jalrorex.healthydiet.utils.PieChartHelper;
import com.jalrorex.healthydiet.utils.RowAndMealHelper;
import com.jalrorex.healthydiet.utils.TextAndDateHelper;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

public class AddCustomFoodIntoMealActivity extends AppCompatActivity implements FoodDetailPresenter.FoodDetailView
{

    /**
     * Shows all snackbars; onCreate sets its rootLayout to the coordinator layout before any
     * message can be shown.
     */
    public SnackbarHelper dialogHelper;
    /**
     * Built in onCreate and bound back to this activity through setFoodDetailView, so its results
     * arrive in onActionDone.
     */
    public FoodDetailPresenter presenter;

    public TextView titleView;
    public TextView totalFatView;
    public TextView proteinView;
    public TextView calorieAmountView;
    public TextView carbsView;
    public ImageView foodImage;
    public LinearLayout ingredientsLayout;
    public Spinner measureSpinner;
    /**
     * The food's only measure. It is the single spinner entry, it is sent to the editor, it is
     * stored on the added FoodDetail, and the rating job checks it for "Serving" or "Whole".
     */
    public String measure;

    /**
     * Set from the intent in onCreate. The add button replaces it with a fresh FoodDetail holding
     * the quantity, calories, tag and date fields.
     */
    public FoodDetail foodDetail;
    /**
     * Whole calories for the current quantity, before unit conversion. It is truncated with an int
     * cast each time it is recomputed, read by the chart callback, and written into the FoodDetail
     * and CustomFood on add.
     */
    public int calories;
    /**
     * Multiplier applied to every stored nutrient value. It is taken from the intent extras in
     * onCreate and replaced by the parsed quantity text on every edit.
     */
    public float ratioFactor;

    public EditText quantityInput;

    public Button addFoodButton;

    public Toolbar toolbar;

    public PieChart macroPieChart;
    /**
     * Maps each legend label, such as "Protein : 20%", to its percentage. It is rebuilt each time
     * the chart is drawn, and its insertion order sets the slice order.
     */
    public LinkedHashMap<String, Integer> macroLabels;
    public static final int DEFAULT_INDEX = (0);

    public RecyclerView nutrientList;
    public CustomFood customFood;
    /**
     * Text after the '$' in the incoming tag. It is kept so the add button can rebuild the tag as
     * date part plus '$' plus this suffix.
     */
    public String tagSuffix;
    /**
     * Expected as two '$'-separated parts: the first is parsed as a yyyy-MM-dd date when the food
     * is added.
     */
    public String tag;

    /**
     * When true, the add button is labelled "UPDATE FOOD", which overrides the is_recipe and
     * is_update labels.
     */
    public boolean isFoodViewed = false;
    /**
     * When true, ratioFactor is re-read from the custom food's numberOfUnits, with 1 as the
     * fallback, and the title is set only for a non-empty name.
     */
    public boolean isFromSaved = false;

    public RecyclerView smartRatingList;

    /**
     * Calories per unit parsed from getKclInString. It stays 0 unless a kcl-string branch has run,
     * and the quantity watcher uses it only when the stored ratio is 0.
     */
    public float kclInput = 0;

    /**
     * Macro grams already multiplied by ratioFactor. They are read by the pie chart callback and
     * shown in the three macro text views.
     */
    public float proteinGrams;
    public float fatGrams;
    public float carbGrams;

    /**
     * Set once a chart attempt has run with calories above 0. After that, loadNutrients only
     * refreshes the nutrient list.
     */
    public boolean macroChartDrawn = false;

    /**
     * Up to two decimals, with the default locale's separators: 3.456 formats as "3.46", or "3,46"
     * in a comma-decimal locale.
     */
    public DecimalFormat gramFormat;

    public AddCustomFoodIntoMealActivity() {
        new AtomicReference<>();
        new androidx.collection.ArrayMap<>();
        new ArrayList<>();
        new WeakReference<>(this);
        Lifecycle.State state = Lifecycle.State.INITIALIZED;
        new ArrayList<>();
    }

    /**
     * Every caller passes the customFood field. Inside the callable, the calorie branch reads the
     * field, while each other nutrient reads this parameter.
     */
    public void loadNutrients(CustomFood customFood) {
        // The nutrient map is computed off the main thread and delivered on it, so the callback
        // below may touch views. The callable reads ratioFactor when it runs.
        Observable.fromCallable(new Callable<NutrientMap>() {
            @Override
            public NutrientMap call() throws Exception {
                LinkedHashMap<String, NutrientEntry> temp = new LinkedHashMap<>();
                // A kcl string takes priority here. For example, "120" with ratioFactor 1.5 gives
                // 180 before CalUtils converts it to the user's unit.
                if (AddCustomFoodIntoMealActivity.this.customFood.getKclInString() != null) {
                    float kclValue = Float.parseFloat(AddCustomFoodIntoMealActivity.this.customFood.getKclInString());
                    // The displayed value goes through CalUtils.getConvertedCalorieInFloat; the
                    // calories field is set on the main thread.
                    int finalCalorie = (int) com.jalrorex.healthydiet.utils.CalUtils.getConvertedCalorieInFloat(getApplicationContext(), (kclValue * ratioFactor));
                    NutrientEntry nutrientEntry = TextAndDateHelper.newNutrientEntry("Calories");
                    nutrientEntry.setNutrientValue(finalCalorie);
                    temp.put("Calories", nutrientEntry);
                } else {
                    // Per-unit calories times the current quantity. With calorie 300, a stored
                    // ratio of 2 and ratioFactor 3, this gives 300 / 2 * 3 = 450. A stored ratio
                    // of 0 means the calorie is taken as per-unit already. Unlike the kcl branch,
                    // this value is not passed through CalUtils.
                    int calorieValue = (int) (AddCustomFoodIntoMealActivity.this.customFood.getRatioFactor() != 0f ? AddCustomFoodIntoMealActivity.this.customFood.getCalorie() / AddCustomFoodIntoMealActivity.this.customFood.getRatioFactor() * ratioFactor : AddCustomFoodIntoMealActivity.this.customFood.getCalorie() * ratioFactor);
                    NutrientEntry nutrientEntry = TextAndDateHelper.newNutrientEntry("Calories");
                    nutrientEntry.setNutrientValue(calorieValue);
                    temp.put("Calories", nutrientEntry);
                }
                // Each nutrient follows one rule: a non-empty string is parsed and scaled by
                // ratioFactor, and null or empty becomes 0. A string Float cannot parse throws
                // inside the callable, and no map is delivered.
                if (customFood.getProtien() != null && !customFood.getProtien().isEmpty()) {
                    NutrientViewHelper.putNutrient("Protein", Float.parseFloat(customFood.getProtien()) * ratioFactor, temp, "Protein");
                } else {
                    NutrientViewHelper.putNutrient("Protein", 0f, temp, "Protein");
                }
                if (customFood.getCarb() != null && !customFood.getCarb().isEmpty()) {
                    NutrientViewHelper.putNutrient("Total Carbs", Float.parseFloat(customFood.getCarb()) * ratioFactor, temp, "Total Carbs");
                } else {
                    NutrientViewHelper.putNutrient("Total Carbs", 0f, temp, "Total Carbs");
                }
                if (customFood.getFibers() != null && !customFood.getFibers().isEmpty()) {
                    NutrientViewHelper.putNutrient("Fiber", Float.parseFloat(customFood.getFibers()) * ratioFactor, temp, "Fiber");
                } else {
                    NutrientViewHelper.putNutrient("Fiber", 0f, temp, "Fiber");
                }
                if (customFood.getSugars() != null && !customFood.getSugars().isEmpty()) {
                    NutrientViewHelper.putNutrient("Sugar", Float.parseFloat(customFood.getSugars()) * ratioFactor, temp, "Sugar");
                } else {
                    NutrientViewHelper.putNutrient("Sugar", 0f, temp, "Sugar");
                }
                if (customFood.getFat() != null && !customFood.getFat().isEmpty()) {
                    NutrientViewHelper.putNutrient("Total Fat", Float.parseFloat(customFood.getFat()) * ratioFactor, temp, "Total Fat");
                } else {
                    NutrientViewHelper.putNutrient("Total Fat", 0f, temp, "Total Fat");
                }
                if (customFood.getSaturatedfat() != null && !customFood.getSaturatedfat().isEmpty()) {
                    NutrientViewHelper.putNutrient("Saturated Fat", Float.parseFloat(customFood.getSaturatedfat()) * ratioFactor, temp, "Saturated Fat");
                } else {
                    NutrientViewHelper.putNutrient("Saturated Fat", 0f, temp, "Saturated Fat");
                }
                if (customFood.getTrans_fat() != null && !customFood.getTrans_fat().isEmpty()) {
                    NutrientViewHelper.putNutrient("Trans Fat", Float.parseFloat(customFood.getTrans_fat()) * ratioFactor, temp, "Trans Fat");
                } else {
                    NutrientViewHelper.putNutrient("Trans Fat", 0f, temp, "Trans Fat");
                }
                if (customFood.getPoly_unsatuarated_fat() != null && !customFood.getPoly_unsatuarated_fat().isEmpty()) {
                    NutrientViewHelper.putNutrient("Polyunsaturated Fat", Float.parseFloat(customFood.getPoly_unsatuarated_fat()) * ratioFactor, temp, "Polyunsaturated Fat");
                } else {
                    NutrientViewHelper.putNutrient("Polyunsaturated Fat", 0f, temp, "Polyunsaturated Fat");
                }
                if (customFood.getMonosaturatedfat() != null && !customFood.getMonosaturatedfat().isEmpty()) {
                    NutrientViewHelper.putNutrient("Monounsaturated Fat", Float.parseFloat(customFood.getMonosaturatedfat()) * ratioFactor, temp, "Monounsaturated Fat");
                } else {
                    NutrientViewHelper.putNutrient("Monounsaturated Fat", 0f, temp, "Monounsaturated Fat");
                }
                if (customFood.getCholeserol() != null && !customFood.getCholeserol().isEmpty()) {
                    NutrientViewHelper.putNutrient("Cholesterol", Float.parseFloat(customFood.getCholeserol()) * ratioFactor, temp, "Cholesterol");
                } else {
                    NutrientViewHelper.putNutrient("Cholesterol", 0f, temp, "Cholesterol");
                }
                if (customFood.getSodium() != null && !customFood.getSodium().isEmpty()) {
                    NutrientViewHelper.putNutrient("Sodium", Float.parseFloat(customFood.getSodium()) * ratioFactor, temp, "Sodium");
                } else {
                    NutrientViewHelper.putNutrient("Sodium", 0f, temp, "Sodium");
                }
                if (customFood.getCalcium() != null && !customFood.getCalcium().isEmpty()) {
                    NutrientViewHelper.putNutrient("Calcium", Float.parseFloat(customFood.getCalcium()) * ratioFactor, temp, "Calcium");
                } else {
                    NutrientViewHelper.putNutrient("Calcium", 0f, temp, "Calcium");
                }
                if (customFood.getIron() != null && !customFood.getIron().isEmpty()) {
                    NutrientViewHelper.putNutrient("Iron", Float.parseFloat(customFood.getIron()) * ratioFactor, temp, "Iron");
                } else {
                    NutrientViewHelper.putNutrient("Iron", 0f, temp, "Iron");
                }
                if (customFood.getPotassium() != null && !customFood.getPotassium().isEmpty()) {
                    NutrientViewHelper.putNutrient("Potassium", Float.parseFloat(customFood.getPotassium()) * ratioFactor, temp, "Potassium");
                } else {
                    NutrientViewHelper.putNutrient("Potassium", 0f, temp, "Potassium");
                }
                if (customFood.getVitamina() != null && !customFood.getVitamina().isEmpty()) {
                    NutrientViewHelper.putNutrient("Vitamin A", Float.parseFloat(customFood.getVitamina()) * ratioFactor, temp, "Vitamin A");
                } else {
                    NutrientViewHelper.putNutrient("Vitamin A", 0f, temp, "Vitamin A");
                }
                if (customFood.getVitaminc() != null && !customFood.getVitaminc().isEmpty()) {
                    NutrientViewHelper.putNutrient("Vitamin C", Float.parseFloat(customFood.getVitaminc()) * ratioFactor, temp, "Vitamin C");
                } else {
                    NutrientViewHelper.putNutrient("Vitamin C", 0f, temp, "Vitamin C");
                }
                if (customFood.getVitamin_d() != null && !customFood.getVitamin_d().isEmpty()) {
                    NutrientViewHelper.putNutrient("Vitamin D", Float.parseFloat(customFood.getVitamin_d()) * ratioFactor, temp, "Vitamin D");
                } else {
                    NutrientViewHelper.putNutrient("Vitamin D", 0f, temp, "Vitamin D");
                }
                // The key list copies the LinkedHashMap's insertion order, so rows appear in the
                // order they were put above, starting with Calories.
                NutrientMap nutrientMap = new NutrientMap();
                nutrientMap.setmMap(temp);
                nutrientMap.setMapKeys(new ArrayList<>(temp.keySet()));
                return nutrientMap;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<NutrientMap>() {
            @Override
            public void call(NutrientMap nutrientMap) {
                // A new adapter is set on every call, replacing the rows from any earlier
                // quantity.
                NutrientDetailAdapter nutrientDetailAdapter = new NutrientDetailAdapter(AddCustomFoodIntoMealActivity.this, nutrientMap.getMapKeys(), nutrientMap.getmMap());
                nutrientList.setAdapter(nutrientDetailAdapter);
                // The chart is drawn at most once per activity, once there are calories. Later calls
                // from quantity edits or from returning after an edit only rebuild the nutrient list.
                if (!macroChartDrawn) {
                    // These fields are read on the main thread when the callback runs, not when
                    // loadNutrients was called. Callers must set calories and the gram fields
                    // first.
                    float cl = calories;
                    float carb = carbGrams;
                    float pro = proteinGrams;
                    float fat =  fatGrams;

                    LinkedHashMap<Integer, MacroEntry> macroMap = new LinkedHashMap<>();

                    // Carbs and protein count 4 kcal per gram. For example, 30 g carbs gives 120
                    // kcal, and against 400 calories that is 12000 / 400 = 30%. With cl at 0, the
                    // float division gives Infinity, which casts to Integer.MAX_VALUE, or NaN,
                    // which casts to 0.
                    float carbCalories = carb * 4.0F;
                    int carbPerc = (int) ((int) (carbCalories * 100.0F) / cl);
                    float proteinCalories = pro * 4.0F;
                    int protPerc = (int) ((int) (100.0F * proteinCalories) / cl);

                    // The helper receives the protein entry and key 0; the entry it returns is
                    // stored under key 1.
                    MacroEntry carbEntry = NutrientViewHelper.putMacroEntryAndStartNext(0, macroMap, RowAndMealHelper.newMacroEntry("Protein", protPerc), "Carb", carbPerc);
                    macroMap.put(1, carbEntry);

                    int fatPerc;
                    if (fat > 0.0F) {
                        // Fat takes the remainder, so the three parts add to 100 whenever fat is
                        // present. With 30% carbs and 20% protein, fat is 50%.
                        fatPerc = 100 - (carbPerc + protPerc);
                    } else {
                        fatPerc = 0;
                    }
                    MacroEntry fatEntry = RowAndMealHelper.newMacroEntry("Fat", fatPerc);
                    macroMap.put(2, fatEntry);

                    // check whether the final total macro percentage equals 100,
                    // if not don't show chart view
                    LinearLayout macroRatioLayout = findViewById(R.id.macros_ratio_layout);
                    // The chart shows only when the percentages form a valid split. That needs the
                    // carb and protein calories below the total, or no fat, plus each range check
                    // and a sum of exactly 100. Example: with calories 100, 20 g carbs and 10 g
                    // protein, the shares are 80% and 40%, fat becomes -20, and the chart is
                    // hidden. With no fat and a 0 total, NaN casts give 0 + 0 + 0, which is not
                    // 100, so the chart is hidden too.
                    if (((int) (carbCalories + proteinCalories) < cl || !(fat > 0.0F)) && carbPerc <= 100 && (carbPerc + protPerc) <= 100 && fatPerc >= 0 && (carbPerc + protPerc) + fatPerc == 100) {
                        macroRatioLayout.setVisibility(View.VISIBLE);
                        macroPieChart.setVisibility(View.VISIBLE);
                        macroPieChart.setHoleRadius(0f);

                        ArrayList<PieEntry> pieEntries = PieChartHelper.setRotationAndNewEntries(macroPieChart, 0f);
                        // Keys carry the percentage in their text, so the legend shows values even
                        // though slice labels get text size 0 below.
                        macroLabels = new LinkedHashMap<>();
                        macroLabels.put(TextAndDateHelper.labelWithValue("Protein : ", protPerc, "%"), protPerc);
                        macroLabels.put(TextAndDateHelper.labelWithValue("Carb : ", carbPerc, "%"), carbPerc);
                        ArrayList<Integer> colorz = NutrientViewHelper.putLabelAndStartColorList(fatPerc, macroLabels, TextAndDateHelper.labelWithValue("Fat : ", fatPerc, "%"));
                        // Three colors are added in protein, carb, fat order. setColors later
                        // pairs them by position with the pie entries.
                        NutrientViewHelper.addColors("#17e9bf", colorz, "#ffd123", "#ff1e31");
                        // Entries follow the map's insertion order, and a key whose value is null
                        // gets no slice.
                        for (String key : macroLabels.keySet()) {
                            if (macroLabels.get(key) != null) {
                                pieEntries.add(new PieEntry(macroLabels.get(key), key));
                            }
                        }

                        PieDataSet dataSet = PieChartHelper.newPieDataSet(pieEntries, "", 0f);
                        macroPieChart.setEntryLabelTextSize(0);
                        // The typeface is loaded from assets on each draw attempt, which happens
                        // at most once after calories exist.
                        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/Rubik-Light.ttf");
                        macroPieChart.getDescription().setEnabled(false);
                        UiUtils.setupPieChart(macroPieChart, typeface, "Loading chart..", Color.BLACK, typeface);

                        // legend format
                        Legend legend = TextAndDateHelper.setCenterTextAndGetLegend(macroPieChart, "", 10f, typeface);
                        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.CENTER);
                        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
                        legend.setOrientation(Legend.LegendOrientation.VERTICAL);
                        legend.setDrawInside(false);
                        legend.setForm(Legend.LegendForm.CIRCLE);
                        legend.setFormSize(10f);
                        legend.setTypeface(typeface);
                        legend.setTextSize(17);
                        legend.setFormToTextSpace(10f);
                        legend.setTextColor(getColor(R.color.black));
                        UiUtils.configurePieChart(macroPieChart, true, false, false, 0.95f);
                        PieChartHelper.setHoleColors(macroPieChart, true, -1, -1, 110);
                        PieChartHelper.setHoleAndCenterText(macroPieChart, 61f, 0f, true);
                        legend.setEnabled(true);
                        PieChartHelper.setInteractionAndGetLegend(macroPieChart, true, 80f, false, 80f).setEnabled(true);
                        NutrientViewHelper.setEntryLabelStyle(macroPieChart, false, Color.WHITE, 14f);
                        dataSet.setColors(colorz);
                        PieData data = new PieData(dataSet);

                        macroPieChart.setData(data);
                        // invalidate makes MPAndroidChart redraw with the new data.
                        macroPieChart.invalidate();
                    } else {
                        // The surrounding ratio layout is hidden together with the chart, so no
                        // empty frame is left.
                        macroRatioLayout.setVisibility(View.GONE);
                        macroPieChart.setVisibility(View.GONE);
                    }
                    // Without calories there is no ratio yet, so the chart is retried.
                    if (cl > 0) {
                        macroChartDrawn = true;
                    }
                }
            }
        });
    }



    @Override
    public void showFatSecretFood(FatSecretFoodResponse fatSecretFoodResponse) {

    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Views inflated by this activity pass through ViewPump's interceptors, because the
        // wrapped context is what the base activity sees.
        Context viewPumpContextWrapper = ViewPumpContextWrapper.Companion.wrap(newBase);
        super.attachBaseContext(viewPumpContextWrapper);
    }

    @Override
    public void onActionDone(int actionType) {
        if (actionType == 1) {
            Intent intent = null;
            // Both branches build the same intent, so the is_fresh_user preference does not change
            // the destination.
            if (!Prefs.getBoolean("is_fresh_user", false)) {
                // considered as old user, so go normal flow
                intent = new Intent(getApplicationContext(), NewMainActivity.class);
            } else {
                intent = new Intent(getApplicationContext(), NewMainActivity.class);
            }
            // The same flag value as in the add button's forwarding path, so the new activity
            // starts as the root of a fresh task.
            intent.setFlags(268468224);
            startActivity(intent);

            dialogHelper.showSnackbar(getString(R.string.food_added_to_diary), getString(R.string.ok));
        } else if (actionType == 2) {
            Intent intent = null;
            if (!Prefs.getBoolean("is_fresh_user", false)) {
                // considered as old user, so go normal flow
                intent = new Intent(getApplicationContext(), NewMainActivity.class);
            } else {
                intent = new Intent(getApplicationContext(), NewMainActivity.class);
            }
            intent.setFlags(268468224);
            startActivity(intent);

            dialogHelper.showSnackbar(getString(R.string.food_updated), getString(R.string.ok));
        } else if (actionType == 3) {
            Intent intent = null;
            if (!Prefs.getBoolean("is_fresh_user", false)) {
                // considered as old user, so go normal flow
                intent = new Intent(getApplicationContext(), NewMainActivity.class);
            } else {
                intent = new Intent(getApplicationContext(), NewMainActivity.class);
            }
            intent.setFlags(268468224);
            startActivity(intent);

            dialogHelper.showSnackbar(getString(R.string.food_deleted), getString(R.string.ok));
        } else if (actionType == 10) {
            dialogHelper.showSnackbar(getString(R.string.unable_to_get_food_detail), getString(R.string.ok));
        } else if (actionType == 11) {
            dialogHelper.showSnackbar(getString(R.string.add_to_favorite), getString(R.string.ok));
        } else if (actionType == 12) {
            dialogHelper.showSnackbar(getString(R.string.remove_from_favorite), getString(R.string.ok));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 898 is the request code used by the edit-nutrient button, so only results from that
        // editor are handled here.
        if(requestCode == 898) {
            // A cancelled edit or a missing result leaves every value as it was.
            if(data != null && resultCode == RESULT_OK) {

                // reset all values
                customFood = (CustomFood)data.getSerializableExtra("custom_food");

                // Requires the edited fat, carb and protein strings to be present and parseable.
                fatGrams = Float.parseFloat(customFood.getFat()) * ratioFactor;
                carbGrams = Float.parseFloat(customFood.getCarb()) * ratioFactor;
                proteinGrams = Float.parseFloat(customFood.getProtien()) * ratioFactor;

                StringBuilder fatText = new StringBuilder();
                NutrientViewHelper.appendFormatted(gramFormat, fatGrams, fatText, " ");
                totalFatView.setText(String.valueOf(fatText.append(getString(R.string.grams)).toString()));
                StringBuilder carbText = new StringBuilder();
                NutrientViewHelper.appendFormatted(gramFormat, carbGrams, carbText, " ");
                carbsView.setText(String.valueOf(carbText.append(getString(R.string.grams)).toString()));
                StringBuilder proteinText = new StringBuilder();
                NutrientViewHelper.appendFormatted(gramFormat, proteinGrams, proteinText, " ");
                proteinView.setText(String.valueOf(proteinText.append(getString(R.string.grams)).toString()));

                // Here the kcl string is checked before the stored ratio, which is the reverse of
                // onCreate. kclInput changes only in this branch.
                if (customFood.getKclInString() != null) {
                    AddCustomFoodIntoMealActivity.this.kclInput = Float.parseFloat(AddCustomFoodIntoMealActivity.this.customFood.getKclInString());
                    // calories holds the unconverted value, while the label shows the
                    // CalUtils-converted one.
                    calories = (int) (kclInput * ratioFactor);
                    int finalCalorie = (int) com.jalrorex.healthydiet.utils.CalUtils.getConvertedCalorieInFloat(getApplicationContext(), (AddCustomFoodIntoMealActivity.this.kclInput * ratioFactor));
                    String calorieLabel = com.jalrorex.healthydiet.utils.CalUtils.getCalUnit(getApplicationContext());
                    TextAndDateHelper.setTextWithValueAndUnit(finalCalorie, new StringBuilder(), " ", calorieLabel, calorieAmountView);
                } else {
                    String calorieLabel = com.jalrorex.healthydiet.utils.CalUtils.getCalUnit(getApplicationContext());
                    // With calorie 200, a stored ratio of 0.5 and ratioFactor 2, this gives 200 /
                    // 0.5 * 2 = 800.
                    calories = (int) (customFood.getRatioFactor() != 0f ? customFood.getCalorie() / customFood.getRatioFactor() * ratioFactor : customFood.getCalorie() * ratioFactor);
                    TextAndDateHelper.setTextWithValueAndUnit(calories, new StringBuilder(), " ", calorieLabel, AddCustomFoodIntoMealActivity.this.calorieAmountView);
                }

                // Refreshes the nutrient list with the edited values. The chart is redrawn only if
                // no earlier attempt had calories above 0.
                loadNutrients(customFood);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // set the theme
        setTheme(R.style.AppThemeGreen);

        // Locking to portrait keeps the activity from being recreated on rotation, which would
        // rerun all of onCreate.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // setting status bar color
        getWindow().setStatusBarColor(getResources().getColor(R.color.pink_dark));

        // The presenter gets the API, the app database and the recent-food DAO from
        // ServiceLocator; this activity creates none of them itself.
        presenter = new FoodDetailPresenter(ServiceLocator.getApi(), ServiceLocator.getAppDatabase(getApplicationContext()), ServiceLocator.getRecentFoodDatabase(getApplicationContext()).recentFoodDao());
        dialogHelper = new SnackbarHelper();

        setContentView(R.layout.food_detail_new_custom);

        ErrorReporter.installUncaughtHandler(this);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        // setSupportActionBar has just installed the toolbar, so getSupportActionBar returns it
        // here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        DecimalFormatSymbols foodLogFormatSymb = new DecimalFormatSymbols(Locale.getDefault());
        gramFormat = new DecimalFormat("#.##", foodLogFormatSymb);

        NumberFormat.getNumberInstance(Locale.getDefault());

        nutrientList = findViewById(R.id.nutrient_recyclerview);
        macroPieChart = findViewById(R.id.pieChart_view_macro_ratio);

        CoordinatorLayout mRootLayout = findViewById(R.id.main_content);
        // Must be set before anything calls showSnackbar, which depends on this root layout.
        dialogHelper.rootLayout = mRootLayout;

        // From here on, presenter callbacks reach onActionDone on this activity.
        presenter.setFoodDetailView(this);

        ProgressBar progressBar = findViewById(R.id.progress_bar);
        TextView nutritionPerServingView = findViewById(R.id.nutrition_per_serving);
        calorieAmountView = findViewById(R.id.calorie_amount);
        smartRatingList = findViewById(R.id.smart_rating_listview);
        smartRatingList.setHasFixedSize(false);
        // Rating chips are laid out in a three-column grid.
        smartRatingList.setLayoutManager(new GridLayoutManager(this, 3));
        smartRatingList.addItemDecoration(new ListDividerDecoration(this, LinearLayoutManager.VERTICAL));
        smartRatingList.setItemAnimator(new DefaultItemAnimator());
        totalFatView = findViewById(R.id.total_fat);
        proteinView = findViewById(R.id.protein);
        carbsView = findViewById(R.id.carbs);

        titleView = findViewById(R.id.title);

        TextView servingSizeView = findViewById(R.id.calories_per_measure);
        ingredientsLayout = findViewById(R.id.ingred_view_layout);
        foodImage = findViewById(R.id.food);
        LinearLayout proteinLayout = findViewById(R.id.protein_containing_layout);
        LinearLayout carbLayout = findViewById(R.id.carb_containing_layout);
        LinearLayout fatLayout = findViewById(R.id.high_calorie_containing_layout);
        TextView macrosPerServingView = findViewById(R.id.macros_per_serving);

        quantityInput = findViewById(R.id.number_of_cups);
        measureSpinner = findViewById(R.id.measure_spinner);
        addFoodButton = findViewById(R.id.add_food);

        // The meal type is not chosen on this screen, so its selector is hidden.
        findViewById(R.id.choose_meal_type).setVisibility(View.GONE);
        // The button label is set in order: recipe or default first, then "UPDATE" if is_update,
        // then "UPDATE FOOD" if isFoodViewed. The last one that applies wins.
        if (getIntent().getBooleanExtra("is_recipe", false)) {
            ((Button) findViewById(R.id.add_food)).setText("ADD INGREDIENTS INTO RECIPE");
        } else {
            ((Button) findViewById(R.id.add_food)).setText("ADD FOOD INTO MEAL");
        }

        boolean isUpdate = getIntent().getBooleanExtra("is_update", false);
        if (isUpdate) {
            ((Button) findViewById(R.id.add_food)).setText("UPDATE");
        }

        // The custom_food extra must be present. It is dereferenced just below whether or not a
        // FoodDetail was passed.
        foodDetail = (FoodDetail) getIntent().getSerializableExtra("food_detail");
        customFood = (CustomFood) getIntent().getSerializableExtra("custom_food");
        DietAndExercisePlan plan = (DietAndExercisePlan) getIntent().getSerializableExtra("diet_exercise_plan");
        tag = getIntent().getStringExtra("tag");
        isFoodViewed = getIntent().getBooleanExtra("is_food_viewed", false);
        boolean isDietViewed = getIntent().getBooleanExtra("is_diet_viewed", false);
        isFromSaved = getIntent().getBooleanExtra("food_from_saved", false);

        HintsNew hint = (HintsNew) getIntent().getSerializableExtra("hints");

        if (customFood.getImage() != null && !customFood.getImage().isEmpty()) {
            foodImage.setVisibility(View.VISIBLE);
            Glide.with(this).load(customFood.getImage()).into(foodImage);
        }

        if (isFoodViewed) {
            ((Button)findViewById(R.id.add_food)).setText("UPDATE FOOD");
        }
        // With a FoodDetail, its embedded custom food replaces the extra, and a stored ratio of 0
        // becomes 1. Without one, numberOfUnits is parsed. If that is null, ratioFactor keeps its
        // default 0 and the quantity box stays unchanged.
        if(foodDetail != null) {

            foodDetail.getKey();

            if (foodDetail.getCustomFood() != null) {
                customFood = foodDetail.getCustomFood();
            }
            if (customFood != null) {
                ratioFactor = customFood.getRatioFactor();
                if (ratioFactor == 0) {
                    ratioFactor = 1f;
                }
            } else {
                ratioFactor = 1f;
            }
            // Shows the chosen ratio as text, for example "1.0".
            quantityInput.setText(String.valueOf(ratioFactor));
        } else {

            String numberOfUnits = customFood.getNumberOfUnits();
            if (numberOfUnits != null) {
                ratioFactor = Float.parseFloat(numberOfUnits);
                quantityInput.setText( numberOfUnits );
            }
        }

        ingredientsLayout.setVisibility(View.VISIBLE);
        // For saved foods, numberOfUnits overrides any ratio chosen above. A null value gives 1
        // but does not update the quantity box.
        if (isFromSaved) {
            String numberOfUnits = customFood.getNumberOfUnits();
            if (numberOfUnits != null) {
                ratioFactor = Float.parseFloat(numberOfUnits);
                quantityInput.setText( numberOfUnits );
            } else {
                ratioFactor = 1f;
            }
        }

        toolbar.setTitle("");
        if (isFromSaved) {
            if (customFood != null && customFood.getCustomfood() != null && !customFood.getCustomfood().equals("")) {
                // Capitalises the first letter and lowercases the rest, so "bROWN rice" becomes
                // "Brown rice".
                titleView.setText(String.format("%s%s", customFood.getCustomfood().substring(0, 1).toUpperCase(), customFood.getCustomfood().substring(1).toLowerCase()));
                toolbar.setTitle(customFood.getCustomfood().substring(0, 1).toUpperCase() + customFood.getCustomfood().substring(1).toLowerCase());
            }
        } else {
            // The non-saved path requires a non-empty name, because substring(0, 1) is applied
            // without a check.
            titleView.setText(customFood.getCustomfood().substring(0, 1).toUpperCase() + customFood.getCustomfood().substring(1).toLowerCase());
            toolbar.setTitle(customFood.getCustomfood().substring(0, 1).toUpperCase() + customFood.getCustomfood().substring(1).toLowerCase());
        }

        // Calories are chosen in this order: stored ratio, then kcl string, then raw calorie. For
        // example, calorie 250 with a stored ratio of 0.5 and ratioFactor 1 gives 500. kclInput is
        // set only in the middle branch, which the quantity watcher relies on.
        if (customFood.getRatioFactor() != 0f) {
            String calorieLabel = com.jalrorex.healthydiet.utils.CalUtils.getCalUnit(getApplicationContext());
            calories = (int) ((customFood.getCalorie() / customFood.getRatioFactor()) * ratioFactor);
            calorieAmountView.setText(String.valueOf(com.jalrorex.healthydiet.utils.CalUtils.getConvertedCalorie(getApplicationContext(), calories) + " " + calorieLabel));
        } else if (customFood.getKclInString() != null) {
            AddCustomFoodIntoMealActivity.this.kclInput = Float.parseFloat(AddCustomFoodIntoMealActivity.this.customFood.getKclInString());
            calories = (int) (kclInput * ratioFactor);
            int finalCalorie = (int) com.jalrorex.healthydiet.utils.CalUtils.getConvertedCalorieInFloat(getApplicationContext(), (AddCustomFoodIntoMealActivity.this.kclInput * ratioFactor));
            String calorieLabel = com.jalrorex.healthydiet.utils.CalUtils.getCalUnit(getApplicationContext());
            TextAndDateHelper.setTextWithValueAndUnit(finalCalorie, new StringBuilder(), " ", calorieLabel, calorieAmountView);
        } else {
            String calorieLabel = com.jalrorex.healthydiet.utils.CalUtils.getCalUnit(getApplicationContext());
            calories = (int) (AddCustomFoodIntoMealActivity.this.customFood.getCalorie() * ratioFactor);
            TextAndDateHelper.setTextWithValueAndUnit(calories, new StringBuilder(), " ", calorieLabel, AddCustomFoodIntoMealActivity.this.calorieAmountView);
        }

        // The spinner holds just this one measure, so it shows the unit but offers no choice.
        measure = customFood.getMeasure();
        List<String> measureList = new ArrayList<>();
        measureList.add(measure);
        ArrayAdapter<String> measureAdapter = new ArrayAdapter<String>(this, R.layout.dropdown_layout_food_measure, measureList);
        measureSpinner.setAdapter(measureAdapter);
        measureSpinner.setSelection(0);

        // Like the edit result path, this needs parseable fat, carb and protein strings. The
        // values must be set before loadNutrients below reads them for the chart.
        fatGrams = Float.parseFloat(customFood.getFat()) * ratioFactor;
        carbGrams = Float.parseFloat(customFood.getCarb()) * ratioFactor;
        proteinGrams = Float.parseFloat(customFood.getProtien()) * ratioFactor;

        StringBuilder fatText = new StringBuilder();
        NutrientViewHelper.appendFormatted(gramFormat, fatGrams, fatText, " ");
        totalFatView.setText(String.valueOf(fatText.append(getString(R.string.grams)).toString()));
        StringBuilder carbText = new StringBuilder();
        NutrientViewHelper.appendFormatted(gramFormat, carbGrams, carbText, " ");
        carbsView.setText(String.valueOf(carbText.append(getString(R.string.grams)).toString()));
        StringBuilder proteinText = new StringBuilder();
        NutrientViewHelper.appendFormatted(gramFormat, proteinGrams, proteinText, " ");
        proteinView.setText(String.valueOf(proteinText.append(getString(R.string.grams)).toString()));

        // The '$' is escaped because split takes a regex. A non-empty tag without '$' has no
        // second part, and indexing it throws.
        if (tag != null && !tag.equals("")) {
            String[] tagSplit = tag.split("\\$");
            tagSuffix = tagSplit[1];
        }

        findViewById(R.id.edit_nutrient_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The editor receives the food under both food_obj and custom_food, along with the
                // current quantity text and displayed title. Its result returns through
                // onActivityResult with code 898.
                Intent intent = new Intent(getApplicationContext(), EditCustomFoodFromDetailActivity.class);
                intent.putExtra("food_obj", customFood);
                intent.putExtra("custom_food", customFood);
                intent.putExtra("is_edit", true);
                intent.putExtra("measure", measure);
                intent.putExtra("quantity", quantityInput.getText().toString());
                intent.putExtra("food_name", titleView.getText().toString());
                intent.putExtra("is_custom_food", true);
                intent.putExtra("type_of_recipe", "Food");
                startActivityForResult(intent, 898);
            }
        });

        // back button click press
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
        // Runs after calories and the gram fields are set, so the first chart attempt has real
        // values.
        loadNutrients(customFood);

        // The rating labels use the food's stored values, not values scaled by ratioFactor, so a
        // quantity change does not change the ratings. The list is built once, in onCreate.
        Observable.fromCallable(new Callable<List<CautionItem>>() {
            @Override
            public List<CautionItem> call() throws Exception {

                CustomFood cf = customFood;
                List<CautionItem> cautionItems = new ArrayList<>();
                if (cf != null) {
                    try {
                        // Calorie labels apply only to "Serving" or "Whole" measures. Under 250 is
                        // Low, over 400 is High, and anything between gets no calorie label.
                        if (measure.contains("Serving") || measure.contains("Whole")) {
                            if (cf.getCalorie() < 250) {
                                cautionItems.add(new CautionItem("Low Calorie", false));
                            }
                            if (cf.getCalorie() > 400) {
                                cautionItems.add(new CautionItem("High Calorie", true));
                            }
                        }
                        // fiber
                        if (cf.getFibers() != null && !cf.getFibers().isEmpty()) {
                            if (Double.parseDouble(cf.fibers) > 5) {
                                cautionItems.add(new CautionItem("High Fiber", false));
                            }
                        }
                        // sugar
                        if (cf.getSugars() != null && !cf.getSugars().isEmpty()) {
                            if (Double.parseDouble(cf.getSugars()) >= 5) {
                                cautionItems.add(new CautionItem("High Sugar", true));
                            }
                        }
                        // protein
                        if (cf.getProtien() != null && !cf.getProtien().isEmpty()) {
                            // Protein counts as high when its 4 kcal per gram exceed a third of
                            // the calories, using integer division. For example, calorie 300 and
                            // protein 30 gives 120 > 100, so it is High Protein.
                            if ((Double.parseDouble(cf.getProtien()) * 4) > (cf.getCalorie()/3)) {
                                cautionItems.add(new CautionItem("High Protein", false));
                            }
                        }
                        // carb
                        int calorie = cf.getCalorie();
                        if (cf.getCarb() != null) {
                            // Low Carb needs carb kcal below calorie / 4, using integer division.
                            // High Carb needs over 100 calories and carb kcal above calorie / 1.7.
                            // For example, calorie 170 with 30 g carbs gives 120, which is not
                            // below 42 but is above 100, so it is High Carb.
                            double carb = Double.parseDouble(cf.getCarb()) * 4;
                            if (carb < (calorie/4)) {
                                cautionItems.add(new CautionItem("Low Carb", false));
                            }
                            if (calorie > 100) {
                                if (carb > (calorie/1.7)) {
                                    cautionItems.add(new CautionItem("High Carb", true));
                                }
                            }
                        }
                        // fat
                        if (cf.getFat() != null) {
                            double fat = Double.parseDouble(cf.getFat());
                            int minFat = calorie / 6;
                            int maxFat = calorie / 3;
                        }

                        if (cf.getSodium() != null && !cf.getSodium().isEmpty()) {
                            double sodium = Double.parseDouble(cf.getSodium());
                            // Sodium from 400 up to but not including 500 gets no label.
                            if (sodium >= 500) {
                                cautionItems.add(new CautionItem("High Sodium", true));
                            } else if (sodium < 400) {
                                cautionItems.add(new CautionItem("Low Sodium", false));
                            }
                        }
                        // saturated fat
                        if (cf.getSaturatedfat() != null && !cf.getSaturatedfat().isEmpty()) {
                            if (Double.parseDouble(cf.getSaturatedfat()) >= 5) {
                                cautionItems.add(new CautionItem("High Saturated Fat", true));
                            }
                        }
                        // vitamin a
                        if (cf.getVitamina() != null && !cf.getVitamina().isEmpty()) {
                            if (Double.parseDouble(cf.getVitamina()) >= 50) {
                                cautionItems.add(new CautionItem("Vitamin-A Rich", false));
                            }
                        }
                        // vitamin c
                        if (cf.getVitaminc() != null && !cf.getVitaminc().isEmpty()) {
                            if (Double.parseDouble(cf.getVitaminc()) > 10) {
                                cautionItems.add(new CautionItem("Vitamin-C Rich", false));
                            }
                        }
                        // iron
                        if (cf.getIron() != null && !cf.getIron().isEmpty()) {
                            if (Double.parseDouble(cf.getIron()) > 10) {
                                cautionItems.add(new CautionItem("Iron Rich", false));
                            }
                        }
                        // calcium
                        if (cf.getCalcium() != null && !cf.getCalcium().isEmpty()) {
                            if (Double.parseDouble(cf.getCalcium()) > 10) {
                                cautionItems.add(new CautionItem("High Calcium", false));
                            }
                        }
                        // cholesterol
                        if (cf.getCholeserol() != null && !cf.getCholeserol().isEmpty()) {
                            double cholesterol = Double.parseDouble(cf.getCholeserol());
                            // Cholesterol from 20 to 30 inclusive gets neither label.
                            if (cholesterol < 20) {
                                cautionItems.add(new CautionItem("Low Cholesterol", false));
                            } else if (cholesterol > 30) {
                                cautionItems.add(new CautionItem("High Cholesterol", true));
                            }
                        }
                        // mono saturated fat
                        if (cf.getMonosaturatedfat() != null && !cf.getMonosaturatedfat().isEmpty()) {
                            if (Double.parseDouble(cf.getMonosaturatedfat()) >= 10) {
                                cautionItems.add(new CautionItem("High Mono Saturated Fat", true));
                            }
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                }
                return cautionItems;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<CautionItem>>() {
            @Override
            public void call(List<CautionItem> caeResultHolder) {
                List<CautionItem> ratingList = caeResultHolder;
                // If there are no labels, the whole rating section is hidden rather than showing
                // an empty grid.
                if (ratingList.size() > 0) {
                    SmartRatingAdapter smartRatingAdapter = new SmartRatingAdapter(AddCustomFoodIntoMealActivity.this, ratingList);
                    smartRatingList.setAdapter(smartRatingAdapter);
                } else {
                    findViewById(R.id.smart_food_rating_list_layout).setVisibility(View.GONE);
                }
            }
        });
        mRootLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // The listener removes itself on the first layout pass, so it runs only once.
                mRootLayout.removeOnLayoutChangeListener(this);
            }
        });

        addFoodButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty text shows a prompt. The text is normalised before parsing, and an
                // unparseable value also shows a prompt and stops.
                if (!NutrientViewHelper.textEquals(quantityInput, "")) {
                    float ratio;
                    try {
                        ratio = Float.parseFloat(NumberUtils.normalizeNumber(quantityInput.getText().toString()));
                    } catch (NumberFormatException e) {
                        dialogHelper.showSnackbar(getString(R.string.please_provide_value), getString(R.string.ok));
                        return;
                    }
                    // A quantity of 0 does nothing, and no message is shown.
                    if (ratio != 0) {
                        foodDetail = new FoodDetail();
                        foodDetail.setRatioFactor(ratio);
                        // Stores calories as computed by the watcher or onCreate, which is the
                        // unconverted whole number for the shown quantity.
                        foodDetail.setCalories(calories);
                        if (getIntent().getStringExtra("food_name") != null) {
                            foodDetail.setFood(getIntent().getStringExtra("food_name"));
                        }

                        // The tag is rebuilt from its date part and the suffix saved in onCreate.
                        // A date that fails to parse leaves week and month unset, but tag, measure
                        // and date are still stored.
                        if (tag != null) {
                            String[] tagSplit = tag.split("\\$");
                            tag = tagSplit[0] + "$" + tagSuffix;
                            foodDetail.setTag(tag);
                            foodDetail.setMeasure(measure);
                            foodDetail.setDate(tagSplit[0]);
                            try {
                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                                Date date = simpleDateFormat.parse(tagSplit[0]);
                                String week = CalendarUtils.findCurrentWeek(date);
                                String month = CalendarUtils.formatMonthYear(date);

                                foodDetail.setWeek(week);
                                foodDetail.setMonth(month);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                        }
                        // Storing the total calories along with the ratio keeps calorie / ratio
                        // equal to the per-unit value. For example, 200 per unit at 1.5 stores 300
                        // and 1.5, and 300 / 1.5 gives 200 back when the food is reopened.
                        if (customFood != null) {
                            customFood.setCalorie(calories);
                            customFood.setRatioFactor(ratio);
                        }
                        foodDetail.setCustomFood(customFood);
                        // The meal extra must be present. A null list inside it is replaced by an
                        // empty one.
                        Meal meal = (Meal) getIntent().getSerializableExtra("meal");
                        List<FoodDetail> foodDetailList = meal.getFoodDetailList();
                        if (foodDetailList == null) {
                            foodDetailList = new ArrayList<>();
                        }

                        FoodDetail currentFoodDetail = foodDetail;
                        int index = -1;
                        // Matches the first entry whose custom food has the same name, ignoring
                        // case. Entries without a custom food never match.
                        for (int i = 0; i < foodDetailList.size(); i++) {
                            FoodDetail fDetail = foodDetailList.get(i);
                            if (currentFoodDetail != null && currentFoodDetail.getCustomFood() != null) {
                                if (fDetail != null && fDetail.getCustomFood() != null) {
                                    if (fDetail.getCustomFood().getCustomfood().toLowerCase().equals(currentFoodDetail.getCustomFood().getCustomfood().toLowerCase())) {
                                        index = i;
                                        break;
                                    }
                                }
                            }
                        }

                        if (index != -1) {
                            foodDetailList.remove(index);
                        }

                        // Replacing removes the old entry and appends the new one, so an updated
                        // food moves to the end of the list.
                        foodDetailList.add(foodDetail);
                        meal.setFoodDetailList(foodDetailList);
                        boolean isFromDetail = getIntent().getBooleanExtra("is_detail", false);
                        // With is_detail, the meal totals are recomputed from every entry, the
                        // ratio is reset to 1, and the meal is returned. The result code -1 is
                        // RESULT_OK.
                        if (isFromDetail) {
                            GetTotalNutritionDataUtils ut = new GetTotalNutritionDataUtils();
                            float totalCalories = (float) ut.calculateTotalCalorie(meal.getFoodDetailList());
                            float totalProtein = (float) ut.calculateTotalProtien(meal.getFoodDetailList());
                            RowAndMealHelper.setMealMacros(meal, totalCalories, (float) ut.calculateTotalCarbs(meal.getFoodDetailList()),
                                    totalProtein, (float) ut.calculateTotalFat(meal.getFoodDetailList()));
                            meal.setRatio(1.0f);
                            Intent intent = new Intent();
                            intent.putExtra("meal", meal);
                            setResult(-1, intent);
                            finish();
                        } else {
                            // Reusing the incoming intent carries all of its original extras on to
                            // CreateMealActivity, with "meal" replaced. 268468224 is
                            // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK.
                            Intent intent = getIntent();
                            intent.putExtra("meal", meal);
                            intent.setClass(getApplicationContext(), CreateMealActivity.class);
                            intent.setFlags(268468224);
                            startActivity(intent);
                            finish();
                        }
                    }
                } else {
                    dialogHelper.showSnackbar(getString(R.string.please_provide_value), getString(R.string.ok));
                }
            }
        });

        quantityInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text is ignored, so values keep their last quantity while the field is
                // cleared.
                if (!NutrientViewHelper.textEquals(quantityInput, "")) {
                    try {
                        // ratioFactor is set before any nutrient is parsed. If a later parse
                        // fails, it keeps the new quantity while the grams and calories keep their
                        // old values.
                        ratioFactor = Float.parseFloat(NumberUtils.normalizeNumber(quantityInput.getText().toString()));
                        fatGrams = Float.parseFloat(customFood.getFat()) * ratioFactor;
                        carbGrams = Float.parseFloat(customFood.getCarb()) * ratioFactor;
                        proteinGrams = Float.parseFloat(customFood.getProtien()) * ratioFactor;

                        // The nutrient map is built on an io thread and delivered later through
                        // the main-thread scheduler. By then the calories line below has run, so
                        // the chart sees the new value.
                        loadNutrients(customFood);
                        // Uses the same order as onCreate, but checks kclInput instead of the kcl
                        // string. For example, kclInput 90 at quantity 2 gives 180.
                        if (customFood.getRatioFactor() != 0f) {
                            calories = (int) ((customFood.getCalorie() / customFood.getRatioFactor()) * ratioFactor);
                        } else if (kclInput != 0f) {
                            calories = (int) (kclInput * ratioFactor);
                        } else {
                            calories = (int) (customFood.getCalorie() * ratioFactor);
                        }
                        // The label shows the CalUtils-converted value, while calories keeps the
                        // unconverted one for the FoodDetail.
                        calorieAmountView.setText(String.valueOf(com.jalrorex.healthydiet.utils.CalUtils.getConvertedCalorie(getApplicationContext(), calories) + " " + com.jalrorex.healthydiet.utils.CalUtils.getCalUnit(getApplicationContext())));

                        totalFatView.setText(String.valueOf(gramFormat.format(fatGrams) + " " + getString(R.string.grams)));
                        carbsView.setText(String.valueOf(gramFormat.format(carbGrams) + " " + getString(R.string.grams)));
                        proteinView.setText(String.valueOf(gramFormat.format(proteinGrams) + " " + getString(R.string.grams)));
                    } catch (NumberFormatException e) {
                        HashMap<String, String> params = new HashMap<>();
                        // The helper fills params, and each entry becomes a Crashlytics custom key
                        // before the exception is logged as non-fatal.
                        FirebaseCrashlytics crashReporter = PieChartHelper.putErrorAndGetCrashlytics(e, params, "error");
                        for (Map.Entry<String, String> key : params.entrySet()) crashReporter.setCustomKey(key.getKey(), key.getValue());
                        NutrientViewHelper.reportNonFatal("AppNumberFormatException", crashReporter);
                    }

                }
            }
        });
        findViewById(R.id.unlock_good_bad_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the purchase screen. Its trigger sits inside the unlock layout, which is
                // hidden just below.
                Intent intent=new Intent(getApplicationContext(),BuyNowPageNonIndianActivity.class);
                startActivity(intent);
            }
        });
        findViewById(R.id.unlock_smart_rating_layout).setVisibility(View.GONE);
    }

}
