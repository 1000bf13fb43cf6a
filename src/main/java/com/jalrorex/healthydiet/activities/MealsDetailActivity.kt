/*
 * Shows one meal in detail and lets the user log it to the diary or to a diet plan. It shows the
 * meal's foods, its calories and macro grams scaled by the meal ratio, a one-time macro pie chart,
 * a nutrient table and meal tags (both built on a background thread), and recipe steps. onCreate
 * reads the meal, food detail, tag and diet-plan extras, wires every view and calls showMeal.
 * showMeal runs again when the serving field changes or when the edit screen returns a meal under
 * request code 444. The click listeners share the fields meal, foodDetail, mealType, tags,
 * loggedTime and fromSaved, so the order in which onCreate sets them matters. The presenter
 * reports back through onActionDone, which shows a snackbar and advances a launch counter kept in
 * EasyPrefs that periodically opens a confirm dialog.
 */
package com.jalrorex.healthydiet.activities

import android.app.AlertDialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.TimePicker
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.Legend
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalrorex.healthydiet.R
import com.jalrorex.healthydiet.adapters.MealDetailFoodAdapter
import com.jalrorex.healthydiet.adapters.MealTypeAdapter
import com.jalrorex.healthydiet.adapters.NutrientDetailAdapter
import com.jalrorex.healthydiet.adapters.SmartRatingAdapter
import com.jalrorex.healthydiet.adapters.StepsAdapter
import com.jalrorex.healthydiet.fragments.ConfirmDialogFragment
import com.jalrorex.healthydiet.helpers.ErrorReporter
import com.jalrorex.healthydiet.helpers.GridSpacingDecoration
import com.jalrorex.healthydiet.helpers.ListDividerDecoration
import com.jalrorex.healthydiet.helpers.SnackbarHelper
import com.jalrorex.healthydiet.model.DietAndExercisePlan
import com.jalrorex.healthydiet.model.FoodDetail
import com.jalrorex.healthydiet.model.meal.Meal
import com.jalrorex.healthydiet.presentar.FoodDetailPresenter
import com.jalrorex.healthydiet.prefs.Prefs
import com.jalrorex.healthydiet.utils.Constants
import com.jalrorex.healthydiet.utils.ServiceLocator
import com.jalrorex.healthydiet.utils.ServingsUtils
import rx.Observable
import rx.schedulers.Schedulers
import base.BaseActivity
import app.nutrition.MacroEntry
import app.nutrition.MealEntry
import app.nutrition.NutrientEntry
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import rx.android.schedulers.AndroidSchedulers
import numbers.NumberUtils
import app.nutrition.NutritionCalculator
import rx.functions.Action1
import com.jalrorex.healthydiet.model.FatSecret.FatSecretFoodResponse
import com.pixplicity.easyprefs.library.Prefs as EasyPrefs
import app.ui.setupPieChart
import app.ui.configurePieChart
import app.ui.showDialogOnClick
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieEntry
import com.jalrorex.healthydiet.utils.NutrientViewHelper
import com.jalrorex.healthydiet.utils.PieChartHelper
import com.jalrorex.healthydiet.utils.RowAndMealHelper
import com.jalrorex.healthydiet.utils.TextAndDateHelper
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.ArrayList
import java.util.Arrays
import java.util.Calendar
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale
import java.util.concurrent.Callable

/**
 * Implements FoodDetailPresenter.FoodDetailView so the presenter it creates in onCreate can call
 * back into onActionDone and showFatSecretFood.
 */
class MealsDetailActivity : BaseActivity(), FoodDetailPresenter.FoodDetailView {
     lateinit var mealsRecyclerView: RecyclerView
     lateinit var calorieText: TextView
     lateinit var proteinText: TextView
     lateinit var carbsText: TextView
     lateinit var fatText: TextView
     /**
      * Built in onCreate from the ServiceLocator API and databases and given this activity as its
      * view, so it must exist before the add button or the menu can be used.
      */
     lateinit var mealsPresenter: FoodDetailPresenter
     // Set by MealsDetailActivity_MembersInjector; onCreate builds mealsPresenter itself.
     @JvmField var mFoodDetailPresenter: FoodDetailPresenter? = null
     /**
      * Name of the selected meal slot. It comes from the part of the "tag" extra after the '$',
      * and later from taps on the meal-type list. "Snack" and "Snacks" are rewritten to "Snacs"
      * before the value is stored in a tag or a diet plan.
      */
     var mealType: String? = null
     /**
      * Diary entry being viewed or edited; a diet plan's own foodDetail replaces the intent extra
      * when a plan is passed.
      */
     var foodDetail: FoodDetail? = null
     lateinit var toolbar: Toolbar
     var isFoodViewed = false
     /**
      * Meal currently shown, taken from the "meal" extra or from foodDetail.meal. It is replaced
      * when the edit screen returns a result, and its ratio is overwritten by the serving field.
      */
     var meal: Meal? = null
     /**
      * One-element array holding a tag of the form "date$mealType". The add button splits it on
      * '$' and writes index 0 back with the current mealType, so repeated taps keep the same date
      * part.
      */
     var tags: Array<String?> = arrayOfNulls(0)
     var isDietViewed = false
     /**
      * Diet plan passed in the "diet_exercise_plan" extra. When it is present, the food adapter
      * hides its buttons, the delete menu can appear, and foodDetail is taken from it.
      */
     var dietPlan: DietAndExercisePlan? = null
    var selectedDay: String? = null
    lateinit var instructionLayout: LinearLayout
    lateinit var instructionRecyclerView: RecyclerView
    lateinit var servingEdit: EditText
    lateinit var snackbarHelper: SnackbarHelper
    lateinit var nutrientRecyclerView: RecyclerView
    lateinit var smartRatingRecyclerView: RecyclerView
    lateinit var foodListLabel: TextView
    lateinit var macroPieChart: PieChart
    /**
     * Legend label to percentage, for example "Protein : 20%" to 20. It is rebuilt only in the
     * branch that actually draws the chart, and its insertion order sets the order of the slices.
     */
    lateinit var macroMap: LinkedHashMap<String, Int>
    /**
     * Guards the pie-chart block in showMeal so it runs at most once per activity. Later calls
     * from the serving field or onActivityResult skip the chart and keep the first result.
     */
    var chartDrawn = false
    lateinit var timeSelectedText: TextView
    /**
     * Logged time in the form "hh:mm AM" or "hh:mm PM" from the time picker or the incoming food
     * detail; an empty string means no time was chosen.
     */
    var loggedTime = ""
    /**
     * Read from the "food_from_saved" extra. When true, showMeal and the nutrient table use a
     * ratio of 1 whatever meal.ratio holds, the incoming logged time is dropped, and no delete
     * menu is inflated.
     */
    var fromSaved = false

    /**
     * Meal slots parsed from the "meal_list" JSON preference, or the default meals when that
     * preference is empty. Only enabled entries become dietTypes.
     */
    lateinit var mealList: List<MealEntry>
    /**
     * Titles shown in the meal-type list, in adapter order. onCreate replaces this default with
     * the enabled titles from mealList, so an index here is always a MealTypeAdapter position.
     */
    var dietTypes = arrayOf(
        "Breakfast",
        "Lunch",
        "Snacks",
        "Dinner"
    )
    /**
     * Configures a vertical linear list with a default item animator. The divider decoration still
     * runs DividerItemDecoration's getItemOffsets, so each item keeps the divider-height gap below
     * it even though nothing is painted there.
     */
    fun setupRecyclerView(
        recyclerView: RecyclerView,
        context: Context
    ) {
        // Not fixed size, because the number of rows differs between meals and between calls to
        // showMeal.
        recyclerView.setHasFixedSize(false)
        recyclerView.layoutManager =
            LinearLayoutManager(
                context,
                LinearLayoutManager.VERTICAL,
                false
            )
        recyclerView.addItemDecoration(object : DividerItemDecoration(context, DividerItemDecoration.VERTICAL) {
            // the divider itself is not drawn
            override fun onDraw(
                c: Canvas,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
            }
        })
        recyclerView.itemAnimator =
            DefaultItemAnimator()
    }

    /**
     * Renders the given meal into the list, summary texts, chart, nutrient table, tags and recipe
     * steps. The meal must not be null: the !! throws a NullPointerException on the first line.
     * Each call creates a new food adapter whose listener captures this meal, so after a refresh
     * the edit and delete actions work on the latest meal object.
     */
    fun showMeal(meal: Meal?) {
        val mealAdapter =
            MealDetailFoodAdapter(
                this,
                meal!!.foodDetailList
            )
        // Edit and delete buttons on each food are hidden while a diet plan is shown.
        mealAdapter.hideButtons = dietPlan != null
        mealsRecyclerView.adapter = mealAdapter
        toolbar.title = meal.mealName
        // Multiplier for every displayed total. With calorie 250 and ratio 1.5 the text shows the
        // converted value of 375. When fromSaved is set, the stored totals are shown as they are.
        var rate = meal.ratio
        if (fromSaved) {
            rate = 1.0f
        }
        // The scaled calories are truncated to Int before CalUtils converts them, and the unit
        // from CalUtils is appended after a space.
        calorieText.text = com.jalrorex.healthydiet.utils.CalUtils.getConvertedCalorie(applicationContext, (meal.calorie * rate).toInt())
            .toString() + " " + com.jalrorex.healthydiet.utils.CalUtils.getCalUnit(applicationContext)
        // Two decimals in the device locale, so protein 12.345 with ratio 2 shows "24.69 g", or
        // "24,69 g" in locales that use a decimal comma.
        proteinText.text =
            java.lang.String.format(
                Locale.getDefault(),
                "%.2f",
                meal.protein * rate
            ) + " g"
        fatText.text =
            java.lang.String.format(
                Locale.getDefault(),
                "%.2f",
                meal.fat * rate
            ) + " g"
        carbsText.text =
            java.lang.String.format(
                Locale.getDefault(),
                "%.2f",
                meal.carb * rate
            ) + " g"
        // Scaled copies used only by the chart block below; the background nutrient job reads the
        // unscaled meal totals and scales them itself.
        val calorie = meal.calorie * rate
        val carb = meal.carb * rate
        val protein = meal.protein * rate
        val fat = meal.fat * rate
        if (!chartDrawn) {
            chartDrawn = true
            val proteinCarbRatioMap = LinkedHashMap<Int, MacroEntry>()

            // protein and carb calories as a percentage of the total
            val proteinCal = protein * 4
            // Protein and carbs are both counted at 4 kcal per gram, and fat gets whatever share
            // is left.
            val carbCal = carb * 4
            // The calorie product is truncated to Int, divided by total calories, and then
            // truncated again. Example: protein 20 g and carbs 30 g against 400 kcal give 8000 /
            // 400 = 20 and 12000 / 400 = 30, so fat gets 50.
            val proteinAmount = ((proteinCal * 100).toInt() / calorie).toInt()
            val carbAmount = ((carbCal * 100).toInt() / calorie).toInt()
            // When the meal has no fat, the fat share is 0 rather than the remainder, so the three
            // shares only reach 100 if protein and carbs already do.
            val fatAmount = if (fat > 0) 100 - (proteinAmount + carbAmount) else 0
            proteinCarbRatioMap[0] =
                MacroEntry(
                    "Protein",
                    proteinAmount
                )
            proteinCarbRatioMap[1] =
                MacroEntry(
                    "Carb",
                    carbAmount
                )
            proteinCarbRatioMap[2] =
                MacroEntry(
                    "Fat",
                    fatAmount
                )
            // Holder of the macro ratio section; every rejecting branch below hides both it and
            // the chart.
            val layout =
                findViewById<LinearLayout>(R.id.macros_ratio_layout)
            // we dont' have to show the chart in case of total calories is less than the sum of
            // protein and carb's calories
            if ((proteinCal + carbCal).toInt() >= calorie && fat > 0) {
                //don't show it
                layout.visibility = View.GONE
                // Rejected when protein and carb calories already reach the total while fat is
                // present, which leaves fat a share of zero or less. Example: 50 g protein and 50
                // g carbs give 400 kcal against a 400 kcal meal with 5 g fat, so the chart is
                // hidden.
                macroPieChart.visibility = View.GONE
            } else if (carbAmount > 100) {
                // A carb share above 100 means the carb calories alone exceed the stored total.
                layout.visibility = View.GONE
                macroPieChart.visibility = View.GONE
            } else if (proteinAmount + carbAmount > 100) {
                // Protein and carbs together above 100 would leave a negative fat slice.
                layout.visibility = View.GONE
                macroPieChart.visibility = View.GONE
            } else if (fatAmount < 0) {
                // Negative fat remainder, which the earlier checks do not catch in every case.
                layout.visibility = View.GONE
                macroPieChart.visibility = View.GONE
            } else if (proteinAmount + carbAmount + fatAmount != 100) {
                // Reached mainly when fat is 0, for example 20 + 30 + 0 = 50, where the slices
                // would not fill the pie.
                layout.visibility = View.GONE
                macroPieChart.visibility = View.GONE
            } else {
                // Only reached when all three shares are between 0 and 100 and add up to exactly
                // 100.
                layout.visibility = View.VISIBLE
                macroPieChart.setHoleRadius(0f)
                // The helper applies a rotation of 0 to the chart and returns the list that the
                // entries are added to.
                val entries1 = PieChartHelper.setRotationAndNewEntries(macroPieChart, 0f)
                // Each label carries its own percentage, because slice labels are turned off and
                // the legend is the only place the numbers appear.
                macroMap = LinkedHashMap()
                macroMap["Protein : $proteinAmount%"] = proteinAmount
                macroMap["Carb : $carbAmount%"] = carbAmount
                // The helper receives the fat share and its label with macroMap and returns the
                // color list. The three colors appended next pair with the entries by position,
                // and the entries follow macroMap's insertion order.
                val colors = NutrientViewHelper.putLabelAndStartColorList(
                    fatAmount,
                    macroMap,
                    "Fat : $fatAmount%"
                )
                colors.add(Color.parseColor("#17e9bf"))
                colors.add(Color.parseColor("#ffd123"))
                colors.add(Color.parseColor("#ff1e31"))
                // Keys whose value is null are skipped, so a missing share produces no slice
                // rather than a crash on the !!.
                for (key in macroMap.keys) {
                    if (macroMap[key] != null) entries1.add(
                        PieEntry(
                            macroMap[key]!!.toFloat(),
                            key
                        )
                    )
                }
                // The data set has an empty label, so the legend shows only the slice labels from
                // macroMap.
                val dataSet1 =
                    PieChartHelper.newPieDataSet(entries1, "", 0f)
                // A text size of 0 keeps the slices free of text; the right-hand legend carries
                // the labels instead.
                macroPieChart.setEntryLabelTextSize(0f)
                // Typeface.createFromAsset throws a RuntimeException if the font asset is not
                // packaged, so the asset path must match the assets folder.
                val pfl =
                    Typeface.createFromAsset(
                        this@MealsDetailActivity.assets,
                        "fonts/Rubik-Light.ttf"
                    )
                macroPieChart.description.isEnabled = false
                macroPieChart.setupPieChart(
                    pfl,
                    "Loading chart..",
                    Color.BLACK,
                    pfl
                )
                // The legend returned here is placed on the right, stacked vertically outside the
                // pie, with circle markers in the light font.
                val l =
                    TextAndDateHelper.setCenterTextAndGetLegend(macroPieChart, "", 10f, pfl)
                l.verticalAlignment = Legend.LegendVerticalAlignment.CENTER
                l.horizontalAlignment =
                    Legend.LegendHorizontalAlignment.RIGHT
                l.orientation = Legend.LegendOrientation.VERTICAL
                l.setDrawInside(false)
                l.form = Legend.LegendForm.CIRCLE
                l.formSize = 10f
                l.typeface = pfl
                l.textSize = 17f
                l.setFormToTextSpace(10f)
                l.textColor = resources.getColor(R.color.black)
                macroPieChart.configurePieChart(true, false, false, .95f)
                PieChartHelper.setHoleColors(macroPieChart, true, Color.WHITE, Color.WHITE, 110)
                PieChartHelper.setHoleAndCenterText(macroPieChart, 61f, 0f, true)
                l.isEnabled = true
                val e = PieChartHelper.setInteractionAndGetLegend(macroPieChart, true, 80f, false, 80f)
                e.isEnabled = true
                NutrientViewHelper.setEntryLabelStyle(macroPieChart, false, Color.WHITE, 14f)
                // Colors must be attached to the data set before PieData wraps it; invalidate then
                // forces the chart to redraw with the new data.
                dataSet1.colors = colors
                val chartData = PieData(dataSet1)
                macroPieChart.data = chartData
                macroPieChart.invalidate()
            }
        }
        // sum up the detailed nutrients of all foods of the meal in the background
        Observable.fromCallable(object : Callable<Any?> {
            // Runs on an IO thread. It sums the micronutrients of every food into running totals,
            // then builds an ordered label-to-entry map that is scaled by the meal ratio at the
            // end.
            override fun call(): Any? {
                // These are the unscaled meal totals; scaling by alpha happens only when the
                // entries are built below.
                val calorie = meal.calorie
                val carb = meal.carb
                val protein = meal.protein
                val fat = meal.fat
                val nutrientMap = LinkedHashMap<String, NutrientEntry>()
                var iron = 0f
                var cholesterol = 0f
                var saturated_fat = 0f
                var vitamin_c = 0f
                var fiber = 0f
                var calcium = 0f
                var polyunsaturated_fat = 0f
                var vitamin_d = 0f
                var monounsaturated_fat = 0f
                var potassium = 0f
                var sugar = 0f
                var vitamin_a = 0f
                var sodium = 0f
                var trans_fat = 0f
                // Each food counts through exactly one source, checked in order: a FatSecret food,
                // then a custom food, then a food with a uri. A food with none of these adds
                // nothing.
                for (i in 0 until meal.foodDetailList.size) {
                    // Every list element must be a FoodDetail; any other type throws
                    // ClassCastException inside this callable.
                    val fd = meal.foodDetailList[i] as FoodDetail
                    if (fd.fatsecretfood != null) {
                        // The serving that matches the food's selectedMeasure supplies the values;
                        // when no serving is found, the food adds nothing.
                        val fooditem =
                            ServingsUtils.getSelectedServing(
                                fd.fatsecretfood.selectedMeasure,
                                fd.fatsecretfood
                            )
                        if (fooditem != null) {
                            // Each nutrient string is parsed and multiplied by this food's ratio
                            // factor before it is added to the total.
                            val ratio = fd.ratioFactor
                            if (fooditem.monounsaturatedFat != null) {
                                monounsaturated_fat += fooditem.monounsaturatedFat.toFloat() * ratio
                            }
                            if (fooditem.fiber != null) {
                                // Pattern used for every nutrient: value × ratio + running total,
                                // narrowed back to Float. Example: fiber "2.5" with ratio 2 adds 5
                                // to the fiber total.
                                fiber = (fooditem.fiber.toDouble() * ratio + fiber).toFloat()
                            }
                            if (fooditem.calcium != null) {
                                calcium = (fooditem.calcium.toDouble() * ratio + calcium).toFloat()
                            }
                            // From sodium on, empty strings are skipped as well as nulls, so a
                            // blank field leaves the total unchanged.
                            if (fooditem.sodium != null && !fooditem.sodium.isEmpty()) {
                                sodium = (fooditem.sodium.toDouble() * ratio + sodium).toFloat()
                            }
                            if (fooditem.sugar != null && !fooditem.sugar.isEmpty()) {
                                sugar = (fooditem.sugar.toDouble() * ratio + sugar).toFloat()
                            }
                            if (fooditem.iron != null && !fooditem.iron.isEmpty()) {
                                iron = (fooditem.iron.toDouble() * ratio + iron).toFloat()
                            }
                            if (fooditem.saturatedFat != null && !fooditem.saturatedFat.isEmpty()) {
                                saturated_fat = (fooditem.saturatedFat.toDouble() * ratio + saturated_fat).toFloat()
                            }
                            if (fooditem.cholesterol != null && !fooditem.cholesterol.isEmpty()) {
                                cholesterol = (fooditem.cholesterol.toDouble() * ratio + cholesterol).toFloat()
                            }
                            if (fooditem.vitaminA != null && !fooditem.vitaminA.isEmpty()) {
                                vitamin_a = (fooditem.vitaminA.toDouble() * ratio + vitamin_a).toFloat()
                            }
                            if (fooditem.vitaminC != null && !fooditem.vitaminC.isEmpty()) {
                                vitamin_c = (fooditem.vitaminC.toDouble() * ratio + vitamin_c).toFloat()
                            }
                            if (fooditem.trans_fat != null && !fooditem.trans_fat.isEmpty()) {
                                trans_fat = (fooditem.trans_fat.toDouble() * ratio + trans_fat).toFloat()
                            }
                            if (fooditem.polyunsaturatedFat != null && !fooditem.polyunsaturatedFat.isEmpty()) {
                                polyunsaturated_fat =
                                    (fooditem.polyunsaturatedFat.toDouble() * ratio + polyunsaturated_fat).toFloat()
                            }
                            if (fooditem.potassium != null && !fooditem.potassium.isEmpty()) {
                                potassium = (fooditem.potassium.toDouble() * ratio + potassium).toFloat()
                            }
                            if (fooditem.vitaminD != null && !fooditem.vitaminD.isEmpty()) {
                                vitamin_d = (fooditem.vitaminD.toDouble() * ratio + vitamin_d).toFloat()
                            }
                        }
                    } else if (fd.customFood != null) {
                        // Custom foods use their own ratio factor, not the one on the FoodDetail
                        // wrapper.
                        val ratio = fd.customFood.ratioFactor
                        // A ratio of 0 is treated as "use the stored amounts" rather than
                        // "contributes nothing". Fibers "3" add 3 with ratio 0 and 1.5 with ratio
                        // 0.5.
                        if (ratio != 0f) {
                            if (fd.customFood.monosaturatedfat != null &&
                                !fd.customFood.monosaturatedfat.isEmpty()
                            ) {
                                monounsaturated_fat =
                                    (fd.customFood.monosaturatedfat.toDouble() * ratio + monounsaturated_fat).toFloat()
                            }
                            if (fd.customFood.fibers != null && !fd.customFood.fibers.isEmpty()) {
                                fiber = (fd.customFood.fibers.toDouble() * ratio + fiber).toFloat()
                            }
                            if (fd.customFood.calcium != null && !fd.customFood.calcium.isEmpty()) {
                                calcium = (fd.customFood.calcium.toDouble() * ratio + calcium).toFloat()
                            }
                            if (fd.customFood.sodium != null && !fd.customFood.sodium.isEmpty()) {
                                sodium = (fd.customFood.sodium.toDouble() * ratio + sodium).toFloat()
                            }
                            if (fd.customFood.sugars != null && !fd.customFood.sugars.isEmpty()) {
                                sugar = (fd.customFood.sugars.toDouble() * ratio + sugar).toFloat()
                            }
                            if (fd.customFood.iron != null && !fd.customFood.iron.isEmpty()) {
                                iron = (fd.customFood.iron.toDouble() * ratio + iron).toFloat()
                            }
                            if (fd.customFood.saturatedfat != null && !fd.customFood.saturatedfat.isEmpty()) {
                                saturated_fat = (fd.customFood.saturatedfat.toDouble() * ratio + saturated_fat).toFloat()
                            }
                            if (fd.customFood.choleserol != null && !fd.customFood.choleserol.isEmpty()) {
                                cholesterol = (fd.customFood.choleserol.toDouble() * ratio + cholesterol).toFloat()
                            }
                            if (fd.customFood.vitamina != null && !fd.customFood.vitamina.isEmpty()) {
                                vitamin_a = (fd.customFood.vitamina.toDouble() * ratio + vitamin_a).toFloat()
                            }
                            if (fd.customFood.vitaminc != null && !fd.customFood.vitaminc.isEmpty()) {
                                vitamin_c = (fd.customFood.vitaminc.toDouble() * ratio + vitamin_c).toFloat()
                            }
                            if (fd.customFood.trans_fat != null && !fd.customFood.trans_fat.isEmpty()) {
                                trans_fat = (fd.customFood.trans_fat.toDouble() * ratio + trans_fat).toFloat()
                            }
                            if (fd.customFood.poly_unsatuarated_fat != null && !fd.customFood.poly_unsatuarated_fat.isEmpty()) {
                                polyunsaturated_fat =
                                    (fd.customFood.poly_unsatuarated_fat.toDouble() * ratio + polyunsaturated_fat).toFloat()
                            }
                            if (fd.customFood.potassium != null && !fd.customFood.potassium.isEmpty()) {
                                potassium = (fd.customFood.potassium.toDouble() * ratio + potassium).toFloat()
                            }
                            if (fd.customFood.vitamin_d != null && !fd.customFood.vitamin_d.isEmpty()) {
                                vitamin_d = (fd.customFood.vitamin_d.toDouble() * ratio + vitamin_d).toFloat()
                            }
                        } else {
                            if (fd.customFood.monosaturatedfat != null &&
                                !fd.customFood.monosaturatedfat.isEmpty()
                            ) {
                                monounsaturated_fat =
                                    (fd.customFood.monosaturatedfat.toDouble() + monounsaturated_fat).toFloat()
                            }
                            if (fd.customFood.fibers != null && !fd.customFood.fibers.isEmpty()) {
                                fiber = (fd.customFood.fibers.toDouble() + fiber).toFloat()
                            }
                            if (fd.customFood.calcium != null && !fd.customFood.calcium.isEmpty()) {
                                calcium = (fd.customFood.calcium.toDouble() + calcium).toFloat()
                            }
                            if (fd.customFood.sodium != null && !fd.customFood.sodium.isEmpty()) {
                                sodium = (fd.customFood.sodium.toDouble() + sodium).toFloat()
                            }
                            if (fd.customFood.sugars != null && !fd.customFood.sugars.isEmpty()) {
                                // Sugar in the unscaled branch is added through the helper, which
                                // is given the food and the current sugar total and returns the
                                // new total.
                                sugar = TextAndDateHelper.addCustomSugars(fd, sugar.toDouble()).toFloat()
                            }
                            if (fd.customFood.iron != null && !fd.customFood.iron.isEmpty()) {
                                iron = (fd.customFood.iron.toDouble() + iron).toFloat()
                            }
                            if (fd.customFood.saturatedfat != null && !fd.customFood.saturatedfat.isEmpty()) {
                                saturated_fat = (fd.customFood.saturatedfat.toDouble() + saturated_fat).toFloat()
                            }
                            if (fd.customFood.choleserol != null && !fd.customFood.choleserol.isEmpty()) {
                                cholesterol = (fd.customFood.choleserol.toDouble() + cholesterol).toFloat()
                            }
                            if (fd.customFood.vitamina != null && !fd.customFood.vitamina.isEmpty()) {
                                vitamin_a = (fd.customFood.vitamina.toDouble() + vitamin_a).toFloat()
                            }
                            if (fd.customFood.vitaminc != null && !fd.customFood.vitaminc.isEmpty()) {
                                vitamin_c = (fd.customFood.vitaminc.toDouble() + vitamin_c).toFloat()
                            }
                            if (fd.customFood.trans_fat != null && !fd.customFood.trans_fat.isEmpty()) {
                                trans_fat = (fd.customFood.trans_fat.toDouble() + trans_fat).toFloat()
                            }
                            if (fd.customFood.poly_unsatuarated_fat != null && !fd.customFood.poly_unsatuarated_fat.isEmpty()) {
                                polyunsaturated_fat =
                                    (fd.customFood.poly_unsatuarated_fat.toDouble() + polyunsaturated_fat).toFloat()
                            }
                            if (fd.customFood.potassium != null && !fd.customFood.potassium.isEmpty()) {
                                potassium = (fd.customFood.potassium.toDouble() + potassium).toFloat()
                            }
                            if (fd.customFood.vitamin_d != null && !fd.customFood.vitamin_d.isEmpty()) {
                                vitamin_d = (fd.customFood.vitamin_d.toDouble() + vitamin_d).toFloat()
                            }
                        }
                    } else if (fd.uri != null) {
                        // Foods identified by a uri add their totalNutrients quantities as stored,
                        // without any ratio. Only ten nutrients are read here, so trans fat,
                        // polyunsaturated fat, potassium and vitamin D get nothing from these
                        // foods. totalNutrients is dereferenced without a null check.
                        if (fd.totalNutrients.fatMonoSaturtated != null) {
                            fd.ratioFactor
                            monounsaturated_fat =
                                (fd.totalNutrients.fatMonoSaturtated.quantity + monounsaturated_fat).toFloat()
                        }
                        if (fd.totalNutrients.fiber != null) {
                            fd.ratioFactor
                            fiber = (fd.totalNutrients.fiber.quantity + fiber).toFloat()
                        }
                        if (fd.totalNutrients.cholesterol != null) {
                            fd.ratioFactor
                            cholesterol = (fd.totalNutrients.cholesterol.quantity + cholesterol).toFloat()
                        }
                        if (fd.totalNutrients.calcium != null) {
                            fd.ratioFactor
                            calcium = (fd.totalNutrients.calcium.quantity + calcium).toFloat()
                        }
                        if (fd.totalNutrients.sodium != null) {
                            fd.ratioFactor
                            sodium = (fd.totalNutrients.sodium.quantity + sodium).toFloat()
                        }
                        if (fd.totalNutrients.sugar != null) {
                            fd.ratioFactor
                            sugar = (fd.totalNutrients.sugar.quantity + sugar).toFloat()
                        }
                        if (fd.totalNutrients.iron != null) {
                            fd.ratioFactor
                            iron = (fd.totalNutrients.iron.quantity + iron).toFloat()
                        }
                        if (fd.totalNutrients.fatSaturated != null) {
                            fd.ratioFactor
                            saturated_fat = (fd.totalNutrients.fatSaturated.quantity + saturated_fat).toFloat()
                        }
                        if (fd.totalNutrients.vitaminA != null) {
                            fd.ratioFactor
                            vitamin_a = (fd.totalNutrients.vitaminA.quantity + vitamin_a).toFloat()
                        }
                        if (fd.totalNutrients.vitC != null) {
                            fd.ratioFactor
                            vitamin_c = (fd.totalNutrients.vitC.quantity + vitamin_c).toFloat()
                        }
                    }
                }
                // Same rule as rate in showMeal: meal.ratio unless fromSaved, in which case the
                // factor is 1.
                val mealRatio = meal.ratio
                val alpha = if (fromSaved) 1f else mealRatio
                // The calls are chained. Each receives the value for the current label, alpha, the
                // current entry, the map and the label, and its result is passed into the next
                // call. Because nutrientMap is a LinkedHashMap, the table rows follow this order:
                // Calories, Protein, Total Carbs, Fiber, Sugar, Total Fat, Saturated Fat, Trans
                // Fat, Polyunsaturated Fat, Monounsaturated Fat, Cholesterol, Sodium, Calcium,
                // Iron, Potassium, then Vitamins A, C and D.
                val caloriesEntry = TextAndDateHelper.newNutrientEntry("Calories")
                val proteinEntry = NutrientViewHelper.putScaledNutrientAndStartNext(
                    calorie, alpha, caloriesEntry, nutrientMap, "Calories", caloriesEntry, "Protein"
                )
                val carbsEntry = NutrientViewHelper.putScaledNutrientAndStartNext(
                    protein, alpha, proteinEntry, nutrientMap, "Protein", proteinEntry, "Total Carbs"
                )
                val fiberEntry = NutrientViewHelper.putScaledNutrientAndStartNext(
                    carb, alpha, carbsEntry, nutrientMap, "Total Carbs", carbsEntry, "Fiber"
                )
                val sugarEntry = NutrientViewHelper.putScaledNutrientAndStartNext(
                    fiber, alpha, fiberEntry, nutrientMap, "Fiber", fiberEntry, "Sugar"
                )
                val totalFatEntry = NutrientViewHelper.putScaledNutrientAndStartNext(
                    sugar, alpha, sugarEntry, nutrientMap, "Sugar", sugarEntry, "Total Fat"
                )
                val saturatedFatEntry = NutrientViewHelper.putScaledNutrientAndStartNext(
                    fat, alpha, totalFatEntry, nutrientMap, "Total Fat", totalFatEntry, "Saturated Fat"
                )
                val transFatEntry = NutrientViewHelper.putScaledNutrientAndStartNext(
                    saturated_fat, alpha, saturatedFatEntry, nutrientMap, "Saturated Fat", saturatedFatEntry,
                    "Trans Fat"
                )
                val polyunsaturatedFatEntry = NutrientViewHelper.putScaledNutrientAndStartNext(
                    trans_fat, alpha, transFatEntry, nutrientMap, "Trans Fat", transFatEntry,
                    "Polyunsaturated Fat"
                )
                val monounsaturatedFatEntry = NutrientViewHelper.putScaledNutrientAndStartNext(
                    polyunsaturated_fat, alpha, polyunsaturatedFatEntry, nutrientMap, "Polyunsaturated Fat",
                    polyunsaturatedFatEntry, "Monounsaturated Fat"
                )
                val cholesterolEntry = NutrientViewHelper.putScaledNutrientAndStartNext(
                    monounsaturated_fat, alpha, monounsaturatedFatEntry, nutrientMap, "Monounsaturated Fat",
                    monounsaturatedFatEntry, "Cholesterol"
                )
                val sodiumEntry = NutrientViewHelper.putScaledNutrientAndStartNext(
                    cholesterol, alpha, cholesterolEntry, nutrientMap, "Cholesterol", cholesterolEntry, "Sodium"
                )
                val calciumEntry = NutrientViewHelper.putScaledNutrientAndStartNext(
                    sodium, alpha, sodiumEntry, nutrientMap, "Sodium", sodiumEntry, "Calcium"
                )
                val ironEntry = NutrientViewHelper.putScaledNutrientAndStartNext(
                    calcium, alpha, calciumEntry, nutrientMap, "Calcium", calciumEntry, "Iron"
                )
                val potassiumEntry = NutrientViewHelper.putScaledNutrientAndStartNext(
                    iron, alpha, ironEntry, nutrientMap, "Iron", ironEntry, "Potassium"
                )
                val vitaminAEntry = NutrientViewHelper.putScaledNutrientAndStartNext(
                    potassium, alpha, potassiumEntry, nutrientMap, "Potassium", potassiumEntry, "Vitamin A"
                )
                val vitaminCEntry = NutrientViewHelper.putScaledNutrientAndStartNext(
                    vitamin_a, alpha, vitaminAEntry, nutrientMap, "Vitamin A", vitaminAEntry, "Vitamin C"
                )
                val vitaminDEntry = NutrientViewHelper.putScaledNutrientAndStartNext(
                    vitamin_c, alpha, vitaminCEntry, nutrientMap, "Vitamin C", vitaminCEntry, "Vitamin D"
                )
                // The last entry, Vitamin D, goes through RowAndMealHelper with alpha first,
                // because no further label follows it.
                RowAndMealHelper.putScaledNutrient(
                    alpha, vitamin_d, vitaminDEntry, nutrientMap, "Vitamin D", vitaminDEntry
                )
                // Returned as Any? and cast back to the map type on the main thread.
                return nutrientMap
            }
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Action1<Any?> {
                // Runs on the main thread, so it can replace the adapter. Each showMeal call
                // starts a new job, and each job installs its own adapter when it finishes.
                override fun call(`object`: Any?) {
                    val map = `object` as LinkedHashMap<String, NutrientEntry>
                    // The keys are copied into a list so the adapter can find a row by position,
                    // in the same order the map was filled.
                    val nutrientList: List<String> = ArrayList(map.keys)
                    val nutrientAdapter =
                        NutrientDetailAdapter(
                            this@MealsDetailActivity,
                            nutrientList,
                            map
                        )
                    nutrientRecyclerView.adapter = nutrientAdapter
                }
            })

        // A second independent background job that builds the caution tags from the meal. It can
        // finish before or after the nutrient job.
        Observable.fromCallable(object : Callable<Any?> {
            override fun call(): Any? {
                return NutritionCalculator.buildMealTags(
                    meal
                )
            }
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Action1<Any?> {
                override fun call(`object`: Any?) {
                    val ratingList = `object` as List<app.nutrition.CautionItem>
                    // An empty tag list hides the whole smart-rating section instead of showing an
                    // empty grid.
                    if (ratingList.size > 0) {
                        val ratingAdapter =
                            SmartRatingAdapter(
                                this@MealsDetailActivity,
                                ratingList
                            )
                        smartRatingRecyclerView.adapter = ratingAdapter
                    } else {
                        findViewById<View>(R.id.smart_food_rating_list_layout)
                            .visibility = View.GONE
                    }
                }
            })
        // The serving field only changes its text for recipes, and the instruction section appears
        // only when there are steps to list.
        if (meal.isIsrecipe) {
            servingEdit.setText("Serving")
            instructionLayout.visibility = View.VISIBLE
            if (meal.steps.size > 0) {
                val stepsAdapter =
                    StepsAdapter(this, meal.steps)
                instructionRecyclerView.adapter = stepsAdapter
            } else {
                // A recipe with no steps hides the section that was just made visible.
                instructionLayout.visibility = View.GONE
            }
        } else {
            instructionLayout.visibility = View.GONE
        }
        // Set after the adapter is attached to the list. Both callbacks use the meal passed to
        // this showMeal call and a position supplied by the adapter.
        mealAdapter.listener = object : MealDetailFoodAdapter.FoodActionListener {
            // Builds a custom confirmation dialog. Only the delete button acts, through
            // RemoveFoodClickListener with the meal, the position and the dialog, and the cancel
            // button is handed to the showDialogOnClick extension.
            override fun onDeleteClick(position: Int) {
                // ask for the confirmation here
                val builder =
                    AlertDialog.Builder(
                        this@MealsDetailActivity
                    )
                // The dialog layout is inflated with no parent, because it is attached to the
                // dialog only through builder.setView.
                val inflater1 =
                    (getSystemService(
                        LAYOUT_INFLATER_SERVICE
                    ) as LayoutInflater)
                val confirmationView =
                    inflater1.inflate(R.layout.delete_food_dialog, null)
                val delete =
                    confirmationView.findViewById<Button>(R.id.delete)
                val cancel =
                    confirmationView.findViewById<Button>(R.id.no)
                builder.setView(confirmationView)
                val dialog = builder.create()
                delete.setOnClickListener(
                    RemoveFoodClickListener(
                        this@MealsDetailActivity,
                        meal,
                        position,
                        dialog
                    )
                )
                dialog.showDialogOnClick(1, cancel)
            }

            // Opens the editor that matches the food's source under request code 444, which
            // onActivityResult waits for. Foods that only have a uri get no edit action.
            override fun onEditClick(position: Int) {
                val foodDetail = meal.foodDetailList[position] as FoodDetail
                if (foodDetail.fatsecretfood != null) {
                    val foodExtras = Bundle()
                    foodExtras.putSerializable("hints", null)
                    foodExtras.putBoolean("food_from_saved", true)
                    foodExtras.putBoolean("is_update", true)
                    foodExtras.putBoolean("is_detail", true)
                    foodExtras.putSerializable("meal", meal)
                    foodExtras.putString("food_name", foodDetail.food)
                    foodExtras.putSerializable("food_detail", foodDetail)
                    // getIntent returns this activity's own Intent, so setClass and putExtras
                    // change that object in place, and every incoming extra such as "tag" is
                    // passed on to the editor.
                    val intent = intent
                    intent.getBooleanExtra("is_meal", false)
                    intent.setClass(
                        applicationContext,
                        AddFoodIntoMealFatSeretAPIActivity::class.java
                    )
                    intent.putExtras(foodExtras)
                    // The request code must stay equal to the value checked in onActivityResult,
                    // or the returned meal is ignored.
                    startActivityForResult(intent, 444)
                } else if (foodDetail.customFood != null) {
                    // open the add custom food activity
                    val foodExtras = Bundle()
                    foodExtras.putSerializable("hints", null)
                    foodExtras.putBoolean("food_from_saved", true)
                    // Custom foods pass their own name and the custom food object, and they set
                    // the update flags after setClass; the order makes no difference because
                    // putExtras runs last.
                    foodExtras.putString("food_name", foodDetail.customFood.customfood)
                    foodExtras.putSerializable("custom_food", foodDetail.customFood)
                    foodExtras.putSerializable("meal", meal)
                    val intent = intent
                    intent.getBooleanExtra("is_meal", false)
                    intent.setClass(
                        applicationContext,
                        AddCustomFoodIntoMealActivity::class.java
                    )
                    foodExtras.putBoolean("is_update", true)
                    foodExtras.putBoolean("is_detail", true)
                    intent.putExtras(foodExtras)
                    startActivityForResult(intent, 444)
                }
            }
        }


    }

    /**
     * FatSecret food responses from the presenter are not used on this screen.
     */
    override fun showFatSecretFood(fatsecretFood: FatSecretFoodResponse?) {
    }

    /**
     * Wraps the base context with ViewPump before the activity uses it, so layout inflation passes
     * through ViewPump's interceptors.
     */
    public override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    /**
     * Presenter callback after a diary change; the snackbar texts show that 1 is an add, 2 an
     * update and 3 a delete. Every branch that counts runs the same counter: "launcher_count" is
     * incremented until it reaches RATE_THRESOLD, then reset to 0 and the confirm dialog is shown.
     * With a threshold of N, the dialog appears on every (N+1)-th counted action.
     */
    override fun onActionDone(action: Int) {
        when (action) {
            1 -> {
                snackbarHelper.showSnackbar(
                    getString(R.string.food_added_to_diary),
                    getString(R.string.ok)
                )
                // After an add, the counter advances only for Dinner while the app is not yet
                // rated, and in that case the screen stays open. Every other add returns to the
                // main screen after a delay.
                if (mealType == "Dinner" && !Prefs.getIsAppRated(
                        applicationContext
                    )
                ) {
                    val countNow = EasyPrefs.getInt("launcher_count", 0)
                    val defaultCount = Constants.Const.RATE_THRESOLD
                    var checkRate = false
                    if (countNow < defaultCount) {
                        EasyPrefs.putInt("launcher_count", countNow + 1)
                    } else {
                        EasyPrefs.putInt("launcher_count", 0)
                        checkRate = true
                    }
                    if (checkRate) {
                        ConfirmDialogFragment.show(
                            supportFragmentManager, this,
                            "contact@mail.example"
                        )
                    }
                } else {
                    // Handler() with no argument binds to the looper of the calling thread, here
                    // the main thread, which runs NavigateToMainRunnable after 1300 ms.
                    val handler = Handler()
                    handler.postDelayed(NavigateToMainRunnable(this), 1300)
                }
            }
            // An update always advances the counter and does not leave the screen.
            2 -> {
                snackbarHelper.showSnackbar(
                    getString(R.string.food_updated),
                    getString(R.string.ok)
                )
                val countNow = EasyPrefs.getInt("launcher_count", 0)
                val defaultCount = Constants.Const.RATE_THRESOLD
                var checkRate = false
                if (countNow < defaultCount) {
                    EasyPrefs.putInt("launcher_count", countNow + 1)
                } else {
                    EasyPrefs.putInt("launcher_count", 0)
                    checkRate = true
                }
                if (checkRate) {
                    ConfirmDialogFragment.show(
                        supportFragmentManager, this,
                        "contact@mail.example"
                    )
                }
            }
            // A delete follows the same counter path as an update and also stays on the screen.
            3 -> {
                snackbarHelper.showSnackbar(
                    getString(R.string.food_deleted),
                    getString(R.string.ok)
                )
                val countNow = EasyPrefs.getInt("launcher_count", 0)
                val defaultCount = Constants.Const.RATE_THRESOLD
                var checkRate = false
                if (countNow < defaultCount) {
                    EasyPrefs.putInt("launcher_count", countNow + 1)
                } else {
                    EasyPrefs.putInt("launcher_count", 0)
                    checkRate = true
                }
                if (checkRate) {
                    ConfirmDialogFragment.show(
                        supportFragmentManager, this,
                        "contact@mail.example"
                    )
                }
            }
        }
    }

    /**
     * Only a successful result for request 444 is handled. The returned meal replaces the current
     * one and is drawn again, but the chart is not rebuilt because chartDrawn is already true.
     */
    public override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 444) {
            if (resultCode == RESULT_OK) {
                Toast.makeText(
                    applicationContext,
                    "OnActivity Result",
                    Toast.LENGTH_SHORT
                ).show()
                // A result without a "meal" extra leaves the current meal and view unchanged,
                // apart from the toast.
                if (data != null && data.getSerializableExtra("meal") != null) {
                    val meal = data.getSerializableExtra("meal") as Meal
                    this.meal = meal
                    showMeal(meal)
                }
            }
        }
    }

    /**
     * Order matters: the presenter and snackbar helper are created first, the layout is set before
     * any findViewById, and showMeal is called only after every view it touches has been looked
     * up.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mealsPresenter =
            FoodDetailPresenter(ServiceLocator.getApi(),
                ServiceLocator.getAppDatabase(applicationContext),
                ServiceLocator.getRecentFoodDatabase(applicationContext).recentFoodDao()
            )
        snackbarHelper = SnackbarHelper()
        setContentView(R.layout.meal_detail)
        toolbar = findViewById(R.id.toolbar)
        toolbar.title = ""
        setSupportActionBar(toolbar)
        // Safe to dereference because setSupportActionBar has just installed the toolbar; the
        // navigation listener then closes the activity.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener(
            FinishActivityClickListener(
                this
            )
        )
        ErrorReporter.installUncaughtHandler(this)
        setTheme(R.style.AppThemeNew)
        val mainContent = findViewById<CoordinatorLayout>(R.id.main_content)
        snackbarHelper.rootLayout = mainContent
        // Registers this activity as the presenter's view so add, update and delete results arrive
        // in onActionDone.
        mealsPresenter.setFoodDetailView(this)
        val decimalSymbols =
            DecimalFormatSymbols(Locale.getDefault())
        nutrientRecyclerView =
            findViewById(R.id.nutrient_recyclerview)
        foodListLabel = findViewById(R.id.food_list_label)
        macroPieChart =
            findViewById(R.id.pieChart_view_macro_ratio)
        val calorieFormat =
            DecimalFormat("#.##", decimalSymbols)
        val moneyFormat: NumberFormat = NumberFormat.getNumberInstance(Locale.getDefault())
        window.statusBarColor = resources.getColor(R.color.pink_dark)
        mealsRecyclerView =
            findViewById(R.id.meals_food_recycler_view)
        instructionLayout =
            findViewById(R.id.instruction_layout)
        instructionRecyclerView =
            findViewById(R.id.instruction_recycler_view)
        setupRecyclerView(
            instructionRecyclerView,
            this
        )
        smartRatingRecyclerView =
            findViewById(R.id.smart_rating_listview)
        // Smart-rating tags are laid out in a three-column grid with divider decoration.
        smartRatingRecyclerView.setHasFixedSize(false)
        smartRatingRecyclerView.layoutManager =
            GridLayoutManager(this, 3)
        smartRatingRecyclerView.addItemDecoration(
            ListDividerDecoration(
                this,
                GridLayoutManager.VERTICAL
            )
        )
        smartRatingRecyclerView.itemAnimator = DefaultItemAnimator()
        calorieText = findViewById(R.id.calorie_amount)
        proteinText = findViewById(R.id.protein)
        carbsText = findViewById(R.id.carbs)
        fatText = findViewById(R.id.total_fat)
        timeSelectedText = findViewById(R.id.time_selected)
        val recipeServing =
            findViewById<EditText>(R.id.number_of_cups)
        val add = findViewById<Button>(R.id.add_food)
        // Starts as "TRACK" and becomes "UPDATE" at the end of onCreate when an existing food or
        // diet entry is being viewed.
        add.text = "TRACK"
        servingEdit = findViewById(R.id.measure_spinner)
        // An empty preference string falls back to the default meals. Otherwise Gson parses the
        // JSON through a TypeToken, because the list's generic type is otherwise erased, and
        // malformed JSON makes Gson throw.
        val value = EasyPrefs.getString("meal_list", "")
        mealList = if (value.isEmpty()) {
            com.jalrorex.healthydiet.utils.MealFactorUtils.getDefaultMeals()
        } else {
            Gson().fromJson(
                value,
                object : TypeToken<List<MealEntry>>() {}.type
            )
        }
        // Only enabled meal slots are offered, in their stored order.
        val dietItemsList = ArrayList<String>()
        for (i in mealList.indices) {
            val mealEntry = mealList[i]
            if (mealEntry.isEnabled) {
                dietItemsList.add(mealEntry.title)
            }
        }
        dietTypes =
            dietItemsList.toTypedArray()
        val dietTypeRecyclerView =
            findViewById<RecyclerView>(R.id.diet_type_listview)
        // With more than four slots, the list becomes a three-column grid with dividers and fixed
        // spacing.
        if (dietTypes.size > 4) {
            dietTypeRecyclerView.setHasFixedSize(false)
            dietTypeRecyclerView.layoutManager =
                GridLayoutManager(this, 3)
            dietTypeRecyclerView.addItemDecoration(
                ListDividerDecoration(
                    this,
                    GridLayoutManager.VERTICAL
                )
            )
            dietTypeRecyclerView.itemAnimator =
                DefaultItemAnimator()
            dietTypeRecyclerView.addItemDecoration(
                GridSpacingDecoration(
                    resources.getDimensionPixelSize(R.dimen.track_item_list_spacing),
                    3
                )
            )
        }
        // Adapter positions map one to one to dietTypes indices, which onItemSelected relies on.
        val mealTypeAdapter = MealTypeAdapter(
            this,
            Arrays.asList(*dietTypes))
        mealTypeAdapter.listener = (object : MealTypeAdapter.MealTypeListener  {
            // "Snack" is rewritten here; "Snacks" is rewritten later when the add button builds
            // the tag.
            override fun onItemSelected(position: Int) {
                mealType = dietTypes[position]
                if (mealType == "Snack") {
                    mealType = "Snacs"
                }
            }
        })
        dietTypeRecyclerView.adapter = mealTypeAdapter
        setupRecyclerView(
            mealsRecyclerView,
            this
        )
        // May be null; in that case the meal must come from foodDetail below, or showMeal throws.
        meal = intent.getSerializableExtra("meal") as Meal?
        tags = arrayOf(intent.getStringExtra("tag"))
        // The meal type is the part of the tag after '$'; for "d$Lunch" it becomes "Lunch". A
        // non-empty tag without '$' throws ArrayIndexOutOfBoundsException at index 1.
        if (tags[0] != null && tags[0] != "") {
            mealType = tags[0]!!.split("\\$".toRegex()).toTypedArray()[1]
        }
        fromSaved = intent.getBooleanExtra("food_from_saved", false)
        foodDetail = intent.getSerializableExtra("food_detail") as FoodDetail?
        if (foodDetail != null) {
            // An incoming logged time is shown only when the entry is not from saved foods. From
            // saved, it is cleared to "Select Time", while the clear button is still made visible.
            if (foodDetail!!.logged_time != null && !foodDetail!!.logged_time.isEmpty()) {
                loggedTime = foodDetail!!.logged_time
                if (!fromSaved) timeSelectedText.text = loggedTime else {
                    loggedTime = ""
                    timeSelectedText.text = "Select Time"
                }
                findViewById<View>(R.id.clear_time).visibility =
                    View.VISIBLE
            }
        }
        // Clearing hides the button itself and empties loggedTime, so the next add or update
        // stores no time.
        findViewById<View>(R.id.clear_time).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                findViewById<View>(R.id.clear_time).visibility =
                    View.GONE
                loggedTime = ""
                timeSelectedText.text = "Select Time"
            }
        })
        isFoodViewed = intent.getBooleanExtra("is_food_viewed", false)
        isDietViewed = intent.getBooleanExtra("is_diet_viewed", false)
        // Diet-plan mode is set up by these extras; selectedDay and isDietViewed choose the diet
        // path in the add button.
        dietPlan = intent.getSerializableExtra("diet_exercise_plan") as DietAndExercisePlan?
        selectedDay = intent.getStringExtra("selected_day")
        // A diet plan's own food detail overrides any "food_detail" extra.
        if (dietPlan != null) {
            foodDetail = dietPlan!!.foodDetail
        }
        // The serving text is set before the TextWatcher is registered further down, so this
        // setText does not call showMeal a second time.
        if (foodDetail != null && meal == null) {
            showMeal(foodDetail!!.meal)
            meal = foodDetail!!.meal
            if (fromSaved) {
                recipeServing.setText("1")
            } else {
                recipeServing.setText(meal!!.ratio.toString())
            }
        } else {
            // Without a foodDetail, or with a meal extra already present, the extra meal is shown;
            // if that is also null, showMeal throws.
            showMeal(meal)
        }
        // Recipes relabel the food list as an ingredients list.
        if (meal != null && meal!!.isIsrecipe) foodListLabel.text = "Recipe Ingredients List"
        // Preselects the slot whose title equals mealType. When mealType is null or "Snacs", index
        // 2 is used, which is the Snacks slot in the default order.
        var selectedIndex = 0
        val type = mealType
        if (type != null && type != "Snacs") {
            for (i in dietTypes.indices) {
                if (type == dietTypes[i]) {
                    selectedIndex = i
                    break
                }
            }
        } else {
            selectedIndex = 2
        }
        mealTypeAdapter.setSelectedPosition(selectedIndex)
        // Diary path when no day is selected and no diet is viewed: an existing, viewed foodDetail
        // is updated, otherwise a new FoodDetail is added. Both branches need a non-null tag, and
        // both rewrite its meal-type part.
        add.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (selectedDay == null && !isDietViewed) {
                    if (foodDetail != null && isFoodViewed) {
                        // ts[0] is the date part of the tag; the rebuilt tag keeps that date and
                        // takes the currently selected meal type.
                        var ts = tags[0]!!.split("\\$".toRegex()).toTypedArray()
                        if (mealType == "Snacks") {
                            mealType = "Snacs"
                        }
                        tags[0] = ts[0] + "$" + mealType
                        foodDetail!!.tag = tags[0]
                        foodDetail!!.date = ts[0]
                        foodDetail!!.meal = meal
                        foodDetail!!.logged_time = loggedTime
                        // The existing foodDetail receives the new tag, date, meal and logged time
                        // before the presenter saves it.
                        mealsPresenter.updateData(foodDetail!!)
                    } else {
                        val fd = FoodDetail()
                        val ts =
                            tags[0]!!.split("\\$".toRegex()).toTypedArray()
                        if (mealType == "Snacks") {
                            mealType = "Snacs"
                        }
                        tags[0] = ts[0] + "$" + mealType
                        fd.tag = tags[0]
                        fd.date = ts[0]
                        fd.meal = meal
                        fd.logged_time = loggedTime
                        mealsPresenter.addFood(fd)
                    }
                } else {
                    // Diet path: nothing happens unless a "diet_type" extra was passed. A
                    // non-empty "selected_date" takes precedence over "selected_day".
                    if (intent.getStringExtra("diet_type") != null) {
                        val diet = DietAndExercisePlan()
                        val selectedDate = intent.getStringExtra("selected_date")
                        if (selectedDate != null && selectedDate != "") {
                            diet.selecteddate = selectedDate
                        } else {
                            diet.dayName = intent.getStringExtra("selected_day")
                        }
                        diet.dietType = intent.getStringExtra("diet_type")
                        // A viewed plan is updated in place through dietPlan, which is set in
                        // onCreate together with its foodDetail. The helper receives the meal
                        // type, an empty builder, the suffix and the plan.
                        if (isDietViewed) {
                            if (mealType != null && mealType == "Snacks") {
                                mealType = "Snacs"
                            }
                            if (mealType != null) {
                                val plan = dietPlan
                                val builder = StringBuilder()
                                TextAndDateHelper.setDietTypeForMeal(mealType, builder, "_diet", plan)
                            }
                            foodDetail!!.meal = meal
                            dietPlan!!.foodDetail = foodDetail
                        } else {
                            // A new plan entry gets a fresh FoodDetail that carries only the meal.
                            val fd = FoodDetail()
                            fd.meal = meal
                            diet.foodDetail = fd
                            if (mealType != null && mealType == "Snacks") {
                                mealType = "Snacs"
                            }
                            if (mealType != null) {
                                val builder = StringBuilder()
                                TextAndDateHelper.setDietTypeForMeal(mealType, builder, "_diet", diet)
                            }
                        }
                    }
                }
            }
        })

        // The picker opens at the current hour and minute in 12-hour mode, because the last
        // constructor argument is false.
        findViewById<View>(R.id.time_layout).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // show the time dialog picker here
                val calendar = Calendar.getInstance()
                val hour = calendar[Calendar.HOUR_OF_DAY]
                val minute = calendar[Calendar.MINUTE]
                val tpd =
                    TimePickerDialog(this@MealsDetailActivity, object : TimePickerDialog.OnTimeSetListener {
                        override fun onTimeSet(
                            view: TimePicker,
                            hourOfDay: Int,
                            minute: Int
                        ) {
                            val hr: Int
                            var type: String
                            // 24-hour to 12-hour conversion: 0 becomes 12 AM, 1 to 11 stay AM, 12
                            // stays 12 PM, and 13 to 23 lose 12 and become PM. For example, 13:05
                            // becomes "01:05 PM" and 0:07 becomes "12:07 AM".
                            if (hourOfDay < 12) {
                                type = " AM"
                                hr = when {
                                    hourOfDay == 0 -> {
                                        12
                                    }
                                    else -> {
                                        hourOfDay
                                    }
                                }
                            } else {
                                type = " PM"
                                hr = when {
                                    hourOfDay in 13..23 -> {
                                        hourOfDay - 12
                                    }
                                    else -> {
                                        12
                                    }
                                }
                            }
                            // Single-digit hours and minutes get a leading zero, so the result
                            // always has two digits on each side of the colon.
                            var hs = ""
                            if (hr < 10) {
                                hs = "0"
                            }
                            var ms = ""
                            if (minute < 10) {
                                ms = "0"
                            }
                            loggedTime = StringBuilder().append(hs + hr).append(":").append(ms).append(minute)
                                .append(type)
                                .toString()
                            timeSelectedText.text = loggedTime
                            findViewById<View>(R.id.clear_time).visibility =
                                View.VISIBLE
                            // Choosing a time advances the same launch counter as onActionDone and
                            // may open the confirm dialog.
                            val countNow = EasyPrefs.getInt("launcher_count", 0)
                            val defaultCount = Constants.Const.RATE_THRESOLD
                            var checkRate = false
                            if (countNow < defaultCount) {
                                EasyPrefs.putInt("launcher_count", countNow + 1)
                            } else {
                                EasyPrefs.putInt("launcher_count", 0)
                                checkRate = true
                            }
                            if (checkRate) {
                                ConfirmDialogFragment.show(
                                    this@MealsDetailActivity.supportFragmentManager,
                                    this@MealsDetailActivity,
                                    "contact@mail.example"
                                )
                            }
                        }
                    },
                        hour,
                        minute,
                        false
                    )
                tpd.show()
            }
        })

        // Re-renders the meal whenever the serving count changes, by storing the parsed value as
        // meal.ratio. It requires meal to be non-null.
        recipeServing.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Empty text or a lone "." or "," is skipped so the user can type a partial number
                // without triggering a parse.
                if (!NutrientViewHelper.textEquals(recipeServing, "") &&
                    !NutrientViewHelper.textEquals(recipeServing, ".") &&
                    !NutrientViewHelper.textEquals(recipeServing, ",")
                ) {
                    var cd: Float
                    try {
                        // The text is passed through NumberUtils.normalizeNumber before toFloat; a
                        // value such as "1.5" sets ratio 1.5 and redraws with all totals
                        // multiplied by 1.5.
                        cd = NumberUtils.normalizeNumber(recipeServing.text.toString()).toFloat()
                        meal!!.ratio = cd
                        showMeal(meal)
                    } catch (e: NumberFormatException) {
                        val errorMap = HashMap<String, String>()
                        val crashReporter = PieChartHelper.putErrorAndGetCrashlytics(e, errorMap, "error")
                        // store the error map as custom keys of the crash report
                        for ((k, value) in errorMap) crashReporter.setCustomKey(k, value)
                        crashReporter.recordException(
                            java.lang.RuntimeException(
                                "AppNumberFormatException"
                            )
                        )
                        e.printStackTrace()
                    }
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })
        // Reads the same extra as isDietViewed; either viewing flag relabels the button as an
        // update.
        val isDietPlanViewed = intent.getBooleanExtra("is_diet_viewed", false)
        if (isFoodViewed || isDietPlanViewed) {
            add.text = "UPDATE"
        }
    }

    /**
     * The delete menu is inflated only outside from-saved mode, and only when a diary entry or a
     * diet plan exists. Returning true shows the menu even when nothing was inflated.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (!fromSaved) {
            if (foodDetail != null) menuInflater.inflate(R.menu.menu_delete, menu)
            else if (dietPlan != null) menuInflater.inflate(R.menu.menu_delete, menu)
        }
        return true
    }

    /**
     * Every selected menu item opens the delete confirmation. The delete button uses
     * ActionClickListener with this activity, the dialog and the value 2.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // ask for the confirmation here
        val builder =
            AlertDialog.Builder(
                this@MealsDetailActivity
            )
        val inflater1 =
            (getSystemService(
                LAYOUT_INFLATER_SERVICE
            ) as LayoutInflater?)!!
        val confirmationView =
            inflater1.inflate(R.layout.delete_food_dialog, null)
        val delete =
            confirmationView.findViewById<Button>(R.id.delete)
        val cancel =
            confirmationView.findViewById<Button>(R.id.no)
        builder.setView(confirmationView)
        val dialog = builder.create()
        delete.setOnClickListener(
            ActionClickListener(
                this,
                dialog,
                2
            )
        )
        // The helper receives the dialog, the value 2 and the cancel button.
        NutrientViewHelper.dismissOnClickAndShow(dialog, 2, cancel)
        return true
    }

    companion object {
        /**
         * Constant 0 exposed on the companion object.
         */
        const val NO_ID: Int = 0
    }
}
