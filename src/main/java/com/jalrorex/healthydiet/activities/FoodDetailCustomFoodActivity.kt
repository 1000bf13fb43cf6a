/*
 * Shows the detail screen for one custom food, lets the user pick a quantity, meal and time, and
 * logs or updates that food in the diary through FoodDetailPresenter. onCreate reads the food,
 * plan and tag extras and settles ratio, the quantity multiplier, before any value is scaled. It
 * then fills the title, calorie and macro views, calls loadNutrition and builds the rating badges
 * on the IO scheduler. The quantity TextWatcher and onActivityResult rewrite ratio, calories and
 * the gram fields and call loadNutrition again; the add button reads that same state to build a
 * FoodDetail. The presenter reports outcomes back through onActionDone, which shows snackbars,
 * advances the shared rating counter and returns to NewMainActivity.
 */
package com.jalrorex.healthydiet.activities

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import android.widget.TimePicker
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import rx.Observable
import base.BaseActivity
import app.ui.setupPieChart
import app.ui.configurePieChart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.PieDataSet
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalrorex.healthydiet.R
import com.jalrorex.healthydiet.adapters.MealTypeAdapter
import com.jalrorex.healthydiet.adapters.NutrientDetailAdapter
import com.jalrorex.healthydiet.adapters.SmartRatingAdapter
import com.jalrorex.healthydiet.fragments.ConfirmDialogFragment
import com.jalrorex.healthydiet.helpers.ErrorReporter
import com.jalrorex.healthydiet.helpers.GridSpacingDecoration
import com.jalrorex.healthydiet.helpers.ListDividerDecoration
import com.jalrorex.healthydiet.helpers.SnackbarHelper
import com.jalrorex.healthydiet.model.CustomFood
import com.jalrorex.healthydiet.model.DietAndExercisePlan
import com.jalrorex.healthydiet.model.FoodDetail
import com.jalrorex.healthydiet.model.HintsNew
import com.jalrorex.healthydiet.prefs.Prefs
import com.jalrorex.healthydiet.presentar.FoodDetailPresenter
import com.jalrorex.healthydiet.utils.CalendarUtils
import com.jalrorex.healthydiet.utils.Constants
import com.jalrorex.healthydiet.utils.ServiceLocator
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.nutrition.CautionItem
import app.nutrition.MacroEntry
import app.nutrition.MealEntry
import app.nutrition.NutrientEntry
import app.nutrition.NutrientMap
import app.listeners.ActionClickListener
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import rx.schedulers.Schedulers
import rx.android.schedulers.AndroidSchedulers
import numbers.NumberUtils
import rx.functions.Action1
import com.jalrorex.healthydiet.model.FatSecret.FatSecretFoodResponse
import com.pixplicity.easyprefs.library.Prefs as EasyPrefs
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieEntry
import com.jalrorex.healthydiet.utils.NutrientViewHelper
import com.jalrorex.healthydiet.utils.PieChartHelper
import com.jalrorex.healthydiet.utils.RowAndMealHelper
import com.jalrorex.healthydiet.utils.TextAndDateHelper

import java.io.PrintWriter
import java.io.StringWriter
import java.lang.ref.WeakReference
import java.lang.reflect.Type
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Arrays
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicReference

/**
 * Implements FoodDetailView so the presenter built in onCreate can call onActionDone and
 * showFatSecretFood back on this activity once setFoodDetailView has linked them.
 */
class FoodDetailCustomFoodActivity : BaseActivity(), FoodDetailPresenter.FoodDetailView {

    var titleText: TextView? = null
    /**
     * Quantity multiplier applied to every stored nutrient value. onCreate takes it from
     * ratioFactor (1 when that is 0) or from numberOfUnits, and leaves it at its initial 0 when
     * neither applies. The quantity TextWatcher replaces it with the parsed input.
     */
    var ratio = 0f
    var presenter: FoodDetailPresenter? = null
    var calorieText: TextView? = null
    /**
     * Calorie total for the current ratio, truncated to an Int and not unit-converted. The macro
     * chart in loadNutrition divides by it, and the add button copies it into both FoodDetail and
     * customFood.calorie.
     */
    var calories = 0
    var toolbar: Toolbar? = null
    var quantityInput: EditText? = null
    var measureSpinner: Spinner? = null
    /**
     * Per-unit calories parsed from kclInString. It stays 0 when that string is null, which makes
     * the TextWatcher fall back to customFood.calorie.
     */
    var kclPerUnit = 0f
    var carbsText: TextView? = null
    /**
     * Extra split on a literal dollar sign: the first part is parsed as a yyyy-MM-dd date and the
     * second part is taken as the meal title.
     */
    var tag: String? = null
    var proteinText: TextView? = null
    var fatText: TextView? = null
    var addFoodButton: Button? = null
    /**
     * Built in onCreate as "#.##" with the default locale's symbols, so gram texts show at most
     * two decimals and no trailing zeros; 3.0 shows as 3.
     */
    var decimalFormat: DecimalFormat? = null
    var measure: String? = null
    var customFood: CustomFood? = null
    var ingredientLayout: LinearLayout? = null
    /**
     * Selected meal title. A choice of "Snack" is stored as "Snacs", the same spelling used in the
     * default meals array.
     */
    var mealType: String? = null
    /**
     * From food_from_saved. When true, the quantity comes from numberOfUnits, any logged time is
     * cleared, and the favorite menu appears even without a FoodDetail.
     */
    var fromSaved = false
    /**
     * Mirrors customFood.isfavorite equal to "true"; onOptionsItemSelected toggles it together
     * with the icon.
     */
    var isFavorite = false
    /**
     * Macro grams already multiplied by ratio. The chart in loadNutrition turns them into
     * percentages of calories, and the gram texts display them.
     */
    var proteinGrams = 0f
    var carbGrams = 0f
    var fatGrams = 0f
    var nutrientRecyclerView: RecyclerView? = null
    var snackbarHelper: SnackbarHelper? = null
    /**
     * From is_food_viewed. It makes the add button call updateData with key instead of addFood,
     * and relabels the button.
     */
    var foodViewed = false
    /**
     * Entry passed in when an existing diary item is opened. The add button replaces it with a
     * fresh FoodDetail before saving.
     */
    var foodDetail: FoodDetail? = null
    var dietPlan: DietAndExercisePlan? = null
    /**
     * Becomes true after the first loadNutrition result with positive calories, so later quantity
     * changes reuse the existing chart.
     */
    var chartDrawn = false
    /**
     * Key of the opened entry, copied from foodDetail and sent back with updateData so the same
     * record is changed.
     */
    var key = 0
    var macroChart: PieChart? = null
    /**
     * Legend label mapped to percent, in insertion order protein, carb, fat; the pie slices follow
     * that order.
     */
    var macroValues: LinkedHashMap<String, Int>? = null
    var timeText: TextView? = null
    /**
     * Time text saved with the entry; an empty string means no time was chosen. The time picker
     * sets it, while clear_time and fromSaved clear it.
     */
    var loggedTime: String
    var mealList: List<MealEntry>? = null
    /**
     * Titles of the enabled meals, in list order. onCreate replaces the defaults assigned in the
     * init block.
     */
    var meals: Array<String>
    var ratingRecyclerView: RecyclerView? = null

    /**
     * Builds the nutrient list on the IO scheduler and binds it on the main scheduler. Every value
     * is scaled by ratio. The macro chart is also built here, on the first result with calories.
     */
    fun loadNutrition(c: CustomFood) {
        // fromCallable runs the whole map build off the main thread. The result reaches the
        // subscriber on the main thread, where the adapter and chart are touched.
        Observable.fromCallable(object : Callable<Any?> {
            override fun call(): Any? {
                // LinkedHashMap keeps insertion order, so rows appear in the order they are added
                // below, with Calories first.
                val nutrientsMap: LinkedHashMap<String, NutrientEntry> =
                    LinkedHashMap()
                // Calories come from the customFood field, while the other nutrients come from c;
                // every caller passes customFood!!, so both refer to the same food. When
                // kclInString is present, its value times ratio is converted with CalUtils before
                // display.
                if (customFood!!.kclInString != null) {
                    val perUnit = customFood!!.kclInString.toFloat()
                    val unit: Int =
                        com.jalrorex.healthydiet.utils.CalUtils.getConvertedCalorieInFloat(applicationContext, perUnit * ratio)
                            .toInt()
                    val nutrient: NutrientEntry =
                        TextAndDateHelper.newNutrientEntry("Calories")
                    nutrient.setNutrientValue(unit.toFloat())
                    nutrientsMap["Calories"] = nutrient
                } else {
                    // Without kclInString, calorie is treated as the total for ratioFactor units:
                    // calorie 300, ratioFactor 2 and ratio 3 give 300 / 2 * 3 = 450. A ratioFactor
                    // of 0 skips the division. This branch does not pass the value through
                    // CalUtils.
                    val total = (if (customFood!!.ratioFactor != 0f) customFood!!.calorie / customFood!!.ratioFactor * ratio else customFood!!.calorie * ratio).toInt()
                    val nutrient: NutrientEntry =
                        TextAndDateHelper.newNutrientEntry("Calories")
                    nutrient.setNutrientValue(total.toFloat())
                    nutrientsMap["Calories"] = nutrient
                }
                // Every nutrient follows one pattern: null or empty text still gets a row with 0,
                // otherwise the text is parsed and multiplied by ratio. So all fifteen nutrient
                // rows after Calories are always present, in this order.
                if (c.protien == null || c.protien.isEmpty()) {
                    NutrientViewHelper.putNutrient("Protein", 0f, nutrientsMap, "Protein")
                } else {
                    NutrientViewHelper.putNutrient(
                        "Protein",
                        c.protien.toFloat() * ratio,
                        nutrientsMap,
                        "Protein"
                    )
                }
                if (c.carb == null || c.carb.isEmpty()) {
                    NutrientViewHelper.putNutrient("Total Carbs", 0f, nutrientsMap, "Total Carbs")
                } else {
                    NutrientViewHelper.putNutrient(
                        "Total Carbs",
                        c.carb.toFloat() * ratio,
                        nutrientsMap,
                        "Total Carbs"
                    )
                }
                if (c.fibers == null || c.fibers.isEmpty()) {
                    NutrientViewHelper.putNutrient("Fiber", 0f, nutrientsMap, "Fiber")
                } else {
                    NutrientViewHelper.putNutrient(
                        "Fiber",
                        c.fibers.toFloat() * ratio,
                        nutrientsMap,
                        "Fiber"
                    )
                }
                if (c.sugars == null || c.sugars.isEmpty()) {
                    NutrientViewHelper.putNutrient("Sugar", 0f, nutrientsMap, "Sugar")
                } else {
                    NutrientViewHelper.putNutrient(
                        "Sugar",
                        c.sugars.toFloat() * ratio,
                        nutrientsMap,
                        "Sugar"
                    )
                }
                if (c.fat == null || c.fat.isEmpty()) {
                    NutrientViewHelper.putNutrient("Total Fat", 0f, nutrientsMap, "Total Fat")
                } else {
                    NutrientViewHelper.putNutrient(
                        "Total Fat",
                        c.fat.toFloat() * ratio,
                        nutrientsMap,
                        "Total Fat"
                    )
                }
                if (c.saturatedfat == null || c.saturatedfat.isEmpty()) {
                    NutrientViewHelper.putNutrient("Saturated Fat", 0f, nutrientsMap, "Saturated Fat")
                } else {
                    NutrientViewHelper.putNutrient(
                        "Saturated Fat",
                        c.saturatedfat.toFloat() * ratio,
                        nutrientsMap,
                        "Saturated Fat"
                    )
                }
                if (c.trans_fat == null || c.trans_fat.isEmpty()) {
                    NutrientViewHelper.putNutrient("Trans Fat", 0f, nutrientsMap, "Trans Fat")
                } else {
                    NutrientViewHelper.putNutrient(
                        "Trans Fat",
                        c.trans_fat.toFloat() * ratio,
                        nutrientsMap,
                        "Trans Fat"
                    )
                }
                if (c.poly_unsatuarated_fat == null || c.poly_unsatuarated_fat.isEmpty()) {
                    NutrientViewHelper.putNutrient(
                        "Polyunsaturated Fat",
                        0f,
                        nutrientsMap,
                        "Polyunsaturated Fat"
                    )
                } else {
                    NutrientViewHelper.putNutrient(
                        "Polyunsaturated Fat",
                        c.poly_unsatuarated_fat.toFloat() * ratio,
                        nutrientsMap,
                        "Polyunsaturated Fat"
                    )
                }
                if (c.monosaturatedfat == null || c.monosaturatedfat.isEmpty()) {
                    NutrientViewHelper.putNutrient(
                        "Monounsaturated Fat",
                        0f,
                        nutrientsMap,
                        "Monounsaturated Fat"
                    )
                } else {
                    NutrientViewHelper.putNutrient(
                        "Monounsaturated Fat",
                        c.monosaturatedfat.toFloat() * ratio,
                        nutrientsMap,
                        "Monounsaturated Fat"
                    )
                }
                if (c.choleserol == null || c.choleserol.isEmpty()) {
                    NutrientViewHelper.putNutrient("Cholesterol", 0f, nutrientsMap, "Cholesterol")
                } else {
                    NutrientViewHelper.putNutrient(
                        "Cholesterol",
                        c.choleserol.toFloat() * ratio,
                        nutrientsMap,
                        "Cholesterol"
                    )
                }
                if (c.sodium == null || c.sodium.isEmpty()) {
                    NutrientViewHelper.putNutrient("Sodium", 0f, nutrientsMap, "Sodium")
                } else {
                    NutrientViewHelper.putNutrient(
                        "Sodium",
                        c.sodium.toFloat() * ratio,
                        nutrientsMap,
                        "Sodium"
                    )
                }
                if (c.calcium == null || c.calcium.isEmpty()) {
                    NutrientViewHelper.putNutrient("Calcium", 0f, nutrientsMap, "Calcium")
                } else {
                    NutrientViewHelper.putNutrient(
                        "Calcium",
                        c.calcium.toFloat() * ratio,
                        nutrientsMap,
                        "Calcium"
                    )
                }
                if (c.iron == null || c.iron.isEmpty()) {
                    NutrientViewHelper.putNutrient("Iron", 0f, nutrientsMap, "Iron")
                } else {
                    NutrientViewHelper.putNutrient(
                        "Iron",
                        c.iron.toFloat() * ratio,
                        nutrientsMap,
                        "Iron"
                    )
                }
                if (c.potassium == null || c.potassium.isEmpty()) {
                    NutrientViewHelper.putNutrient("Potassium", 0f, nutrientsMap, "Potassium")
                } else {
                    NutrientViewHelper.putNutrient(
                        "Potassium",
                        c.potassium.toFloat() * ratio,
                        nutrientsMap,
                        "Potassium"
                    )
                }
                if (c.vitamina == null || c.vitamina.isEmpty()) {
                    NutrientViewHelper.putNutrient("Vitamin A", 0f, nutrientsMap, "Vitamin A")
                } else {
                    NutrientViewHelper.putNutrient(
                        "Vitamin A",
                        c.vitamina.toFloat() * ratio,
                        nutrientsMap,
                        "Vitamin A"
                    )
                }
                if (c.vitaminc == null || c.vitaminc.isEmpty()) {
                    NutrientViewHelper.putNutrient("Vitamin C", 0f, nutrientsMap, "Vitamin C")
                } else {
                    NutrientViewHelper.putNutrient(
                        "Vitamin C",
                        c.vitaminc.toFloat() * ratio,
                        nutrientsMap,
                        "Vitamin C"
                    )
                }
                if (c.vitamin_d == null || c.vitamin_d.isEmpty()) {
                    NutrientViewHelper.putNutrient("Vitamin D", 0f, nutrientsMap, "Vitamin D")
                } else {
                    NutrientViewHelper.putNutrient(
                        "Vitamin D",
                        c.vitamin_d.toFloat() * ratio,
                        nutrientsMap,
                        "Vitamin D"
                    )
                }
                // NutrientMap carries both the map and its key list. The adapter uses the keys for
                // row order and the map for values.
                val nutrientModel =
                    NutrientMap()
                nutrientModel.setmMap(nutrientsMap)
                nutrientModel.setMapKeys(ArrayList(nutrientsMap.keys))
                return nutrientModel
            }
        }).subscribeOn(Schedulers.io()).observeOn(
            AndroidSchedulers.mainThread()
        ).subscribe(object : Action1<Any?> {
            override fun call(o: Any?) {
                val nutrient: NutrientMap = o as NutrientMap
                val adapter = NutrientDetailAdapter(
                    this@FoodDetailCustomFoodActivity,
                    nutrient.getMapKeys(),
                    nutrient.getmMap()
                )
                (nutrientRecyclerView as RecyclerView).adapter = adapter
                // The macro ratio chart is only built once per screen.
                if (!chartDrawn) {
                    // cals is the calorie total from the calories field at the time the subscriber
                    // runs, not the Calories row built above.
                    val cals =
                        calories.toFloat()
                    val carbsGrams = carbGrams
                    val proteinGrams = this@FoodDetailCustomFoodActivity.proteinGrams
                    val fatGrams = this@FoodDetailCustomFoodActivity.fatGrams
                    val nutrientsMap: LinkedHashMap<Int, MacroEntry> =
                        LinkedHashMap()
                    // Carbs and protein count 4 kcal per gram, and percentages are truncated. For
                    // example, 30 g of carbs gives 120 kcal, and (12000 / 400f).toInt() = 30 when
                    // cals is 400; 20 g of protein gives 20. When cals is 0, the division gives
                    // infinity, or NaN when the numerator is also 0, and toInt turns these into
                    // Int.MAX_VALUE or 0.
                    val calsFromCarb = carbsGrams * 4.0f
                    val carbPercent =
                        ((calsFromCarb * 100.0f).toInt() / cals).toInt()
                    val calsFromProtein = proteinGrams * 4.0f
                    val proteinPercent =
                        ((100.0f * calsFromProtein).toInt() / cals).toInt()
                    // Receives index 0, the map, the protein entry and the carb label with its
                    // percent; the entry it returns is stored at index 1, and fat goes at index 2.
                    val protein = NutrientViewHelper.putMacroEntryAndStartNext(
                        0,
                        nutrientsMap,
                        RowAndMealHelper.newMacroEntry(
                            "Protein",
                            proteinPercent
                        ),
                        "Carb",
                        carbPercent
                    )
                    nutrientsMap[1] = protein
                    val fatPercent: Int
                    // Fat takes the remainder only when fatGrams is positive. With protein 20 and
                    // carb 30, fat is 50. With no fat, fat is 0, and the sum check below hides the
                    // chart unless carbs and protein already make exactly 100.
                    fatPercent = if (fatGrams > 0.0f) {
                        100 - (carbPercent + proteinPercent)
                    } else {
                        0
                    }
                    val fat = RowAndMealHelper.newMacroEntry(
                        "Fat",
                        fatPercent
                    )
                    nutrientsMap[2] = fat
                    val ratioLayout =
                        findViewById<LinearLayout>(R.id.macros_ratio_layout)
                    // Hides the chart when carbs and protein alone cover all calories while fat is
                    // present, for example 100 g of carbs (400 kcal) on a 400 kcal food that has 1
                    // g of fat.
                    if ((calsFromCarb + calsFromProtein).toInt() >= cals && fatGrams > 0.0f) {
                        ratioLayout.visibility = View.GONE
                        macroChart!!.visibility = View.GONE
                    } else if (carbPercent > 100 || proteinPercent + carbPercent > 100 || fatPercent < 0 || proteinPercent + carbPercent + fatPercent != 100) {
                        ratioLayout.visibility = View.GONE
                        macroChart!!.visibility = View.GONE
                    } else {
                        ratioLayout.visibility = View.VISIBLE
                        macroChart!!.visibility = View.VISIBLE
                        // A hole radius of 0 draws a full pie at this point, before the helper
                        // calls below restyle the chart.
                        macroChart!!.holeRadius = 0f
                        val values =
                            PieChartHelper.setRotationAndNewEntries(macroChart, 0.0f)
                        macroValues = LinkedHashMap()
                        // Each label is built from a prefix, the percent and "%", and that label
                        // is the map key. Two macros with the same percent therefore still get
                        // separate entries.
                        macroValues!!.put(
                            TextAndDateHelper.labelWithValue(
                                "Protein : ",
                                proteinPercent,
                                "%"
                            ), proteinPercent
                        )
                        macroValues!!.put(
                            TextAndDateHelper.labelWithValue(
                                "Carb : ",
                                carbPercent,
                                "%"
                            ), carbPercent
                        )
                        // Receives fatPercent, macroValues and the fat label and returns the
                        // colors list. addColors then adds three hex colors to it, and set.colors
                        // uses that list below.
                        val colors: ArrayList<Int> = NutrientViewHelper.putLabelAndStartColorList(
                            fatPercent,
                            macroValues,
                            TextAndDateHelper.labelWithValue(
                                "Fat : ",
                                fatPercent,
                                "%"
                            )
                        )
                        NutrientViewHelper.addColors("#17e9bf", colors, "#ffd123", "#ff1e31")
                        // Iterating the keys of the insertion-ordered map keeps the slices in
                        // protein, carb, fat order, matching the color order.
                        for (key: String in macroValues!!.keys) {
                            macroValues!![key]?.let { value ->
                                values!!.add(
                                    PieEntry(
                                        value.toFloat(),
                                        key
                                    )
                                )
                            }
                        }
                        // Wraps the entries in a data set with an empty label; its colors are set
                        // only after the styling calls below.
                        val set: PieDataSet = PieChartHelper.newPieDataSet(values, "", 0.0f)
                        macroChart!!.setEntryLabelTextSize(0f)
                        val tf =
                            Typeface.createFromAsset(assets, "fonts/Rubik-Light.ttf")
                        // The chart's built-in description text is switched off, so only the
                        // legend labels the slices.
                        val description = macroChart!!.description
                        description.isEnabled = false
                        macroChart!!.setupPieChart(
                            tf, "Loading chart..", Color.BLACK, tf
                        )
                        // The legend sits outside the pie, right-aligned and vertically centered
                        // in a column, with circle markers in the light font at text size 17.
                        var l: Legend = TextAndDateHelper.setCenterTextAndGetLegend(macroChart, "", 10.0f, tf)
                        l.verticalAlignment = (Legend.LegendVerticalAlignment.CENTER)
                        l.horizontalAlignment = (Legend.LegendHorizontalAlignment.RIGHT)
                        l.orientation = (Legend.LegendOrientation.VERTICAL)
                        l.setDrawInside(false)
                        l.form = (Legend.LegendForm.CIRCLE)
                        l.textColor = (resources.getColor(R.color.black))
                        l.formSize = (10f)
                        l.typeface = (tf)
                        l.textSize = (17f)
                        l.setFormToTextSpace(10f)
                        // The configurePieChart, setHoleColors, setHoleAndCenterText,
                        // setInteractionAndGetLegend and setEntryLabelStyle calls set the
                        // remaining appearance; entry label text size 0 above keeps labels off the
                        // slices.
                        macroChart!!.configurePieChart(true, false, false, 0.95F)
                        PieChartHelper.setHoleColors(
                            macroChart,
                            true,
                            -1,
                            -1,
                            110
                        )
                        PieChartHelper.setHoleAndCenterText(macroChart, 61.0F, 0.0f, true)
                        l.isEnabled = true
                        PieChartHelper.setInteractionAndGetLegend(
                            macroChart,
                            true,
                            80.0f,
                            false,
                            80.0f
                        ).isEnabled = true
                        NutrientViewHelper.setEntryLabelStyle(
                            macroChart, false, Color.WHITE, 14f
                        )
                        // Colors and data are applied last, and invalidate() makes MPAndroidChart
                        // redraw with the new data.
                        set.colors = colors
                        val data = PieData(set)
                        macroChart!!.data = data
                        macroChart!!.invalidate()
                    }
                    // Set once calories are known, even when the chart is hidden, so later
                    // quantity changes never rebuild it. Every input is scaled by the same ratio,
                    // so the percentages barely change.
                    if (cals > 0f) chartDrawn = true
                }
            }
        })
    }

    /**
     * Wraps the base context with ViewPump, so views inflated by this activity pass through
     * ViewPump's configured interceptors.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    /**
     * Branches on the presenter's actionId. Id 1 shows food_added_to_diary and may leave the
     * screen. Ids 2 and 3 return to NewMainActivity with food_updated or food_deleted. Id 10
     * reports unable_to_get_food_detail. Ids 11 and 12 show the favorite snackbars, and 11 also
     * advances the rating counter.
     */
    override fun onActionDone(actionId: Int) {
        var isAppRated: Boolean
        when (actionId) {
            1 -> {
                // isAppRated only decides whether the rating dialog is shown during this call; it
                // is never stored.
                isAppRated =
                    false
                val params2 = Bundle()
                params2.putString("food_name", titleText!!.text.toString())
                params2.putString(
                    "country",
                    resources.configuration.locale.displayCountry
                )
                // Records in Prefs that at least one food has been added.
                Prefs.setIsFirstFoodAddded(applicationContext, true)
                val params =
                    Bundle()
                params.putString("food_name", foodDetail!!.customFood.customfood)
                snackbarHelper!!.showSnackbar(
                    getString(R.string.food_added_to_diary),
                    getString(R.string.ok)
                )
                // For Dinner, when Prefs says the app is not yet rated, the screen stays open and
                // only the rating counter moves. Every other case navigates back to
                // NewMainActivity and finishes.
                if (mealType!!.equals("Dinner") && !Prefs.getIsAppRated(applicationContext)) {
                    val launchCount: Int
                    // launcher_count grows by one per call until it reaches RATE_THRESOLD; the
                    // next call resets it to 0 and shows ConfirmDialogFragment. With a threshold
                    // of N, the prompt appears on every (N+1)th counted event. Action 11 and the
                    // time picker share this counter.
                    launchCount = EasyPrefs.getInt("launcher_count", 0)
                    if (launchCount < Constants.Const.RATE_THRESOLD) EasyPrefs.putInt(
                        "launcher_count",
                        launchCount + 1
                    ) else {
                        EasyPrefs.putInt("launcher_count", 0)
                        isAppRated = true
                    }
                    if (isAppRated) {
                        val fm =
                            supportFragmentManager
                        Constants.Const.RATE_THRESOLD.toInt()
                        ConfirmDialogFragment.show(
                            fm, this,
                            "contact@mail.example"
                        )
                    }
                } else {
                    val intent: Intent
                    intent =
                        if (!EasyPrefs.getBoolean("is_fresh_user", false)) {
                            Intent(applicationContext, NewMainActivity::class.java)
                        } else {
                            Intent(applicationContext, NewMainActivity::class.java)
                        }
                    // Uses the date part of tag. date_selected is added only when that date
                    // differs from today's date, so entries for today send no date. A date that
                    // fails to parse is reported through ErrorReporter, and no date is sent.
                    tag?.let {
                        // A tag without a dollar sign gives a single part and is skipped, so only
                        // tags of the form date$meal can add a date.
                        val split: Array<String> = it.split("\\$".toRegex()).toTypedArray()
                        if (split.size > 1) {
                            val `val1` = split[0]
                            try {
                                val date: Date =
                                    SimpleDateFormat("yyyy-MM-dd").parse(`val1`)
                                val date2String =
                                    SimpleDateFormat("yyyy-MM-dd").format(date)
                                if (!date2String.equals(
                                        SimpleDateFormat("yyyy-MM-dd").format(
                                            Date()
                                        )
                                    )
                                ) {
                                    intent.putExtra("date_selected", date)
                                }
                            } catch (e1: ParseException) {
                                ErrorReporter.reportNonFatal(e1)
                                e1.printStackTrace()
                            }
                        }
                    }
                    // is_from_food_detail lets NewMainActivity tell where it was opened from.
                    // finish() then removes this screen from the back stack.
                    intent.putExtra("is_from_food_detail", true)
                    startActivity(intent)
                    finish()
                }
            }

            2 -> {
                val intent: Intent
                intent =
                    if (!EasyPrefs.getBoolean("is_fresh_user", false)) {
                        Intent(applicationContext, NewMainActivity::class.java)
                    } else {
                        Intent(applicationContext, NewMainActivity::class.java)
                    }
                intent.putExtra("is_from_food_detail", true)
                startActivity(intent)
                finish()
                // The snackbar is requested after finish(), on the rootLayout assigned to
                // snackbarHelper in onCreate.
                snackbarHelper!!.showSnackbar(
                    getString(R.string.food_updated),
                    getString(R.string.ok)
                )
            }

            3 -> {
                val intent: Intent
                intent =
                    if (!EasyPrefs.getBoolean("is_fresh_user", false)) {
                        Intent(applicationContext, NewMainActivity::class.java)
                    } else {
                        Intent(applicationContext, NewMainActivity::class.java)
                    }
                intent.putExtra("is_from_food_detail", true)
                startActivity(intent)
                finish()
                snackbarHelper!!.showSnackbar(
                    getString(R.string.food_deleted),
                    getString(R.string.ok)
                )
            }

            // Only informs the user; the screen stays open and no state changes.
            10 -> snackbarHelper!!.showSnackbar(
                getString(R.string.unable_to_get_food_detail),
                getString(R.string.ok)
            )

            // Same counter logic as action 1, but here it runs for every meal and regardless of
            // the rated flag in Prefs.
            11 -> {
                isAppRated = false
                snackbarHelper!!.showSnackbar(
                    getString(R.string.add_to_favorite),
                    getString(R.string.ok)
                )
                val launchCount: Int
                launchCount = EasyPrefs.getInt("launcher_count", 0)
                if (launchCount < Constants.Const.RATE_THRESOLD) EasyPrefs.putInt(
                    "launcher_count",
                    launchCount + 1
                ) else {
                    EasyPrefs.putInt("launcher_count", 0)
                    isAppRated = true
                }
                if (isAppRated) {
                    val fm =
                        supportFragmentManager
                    Constants.Const.RATE_THRESOLD.toInt()
                    ConfirmDialogFragment.show(
                        fm, this,
                        "contact@mail.example"
                    )
                }
            }

            // Only a snackbar; isFavorite and the icon were already switched in
            // onOptionsItemSelected.
            12 -> snackbarHelper!!.showSnackbar(
                getString(R.string.remove_from_favorite),
                getString(R.string.ok)
            )
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 898 is the request code used by the edit_nutrient_info click. A cancelled result or a
        // null data intent leaves the current food and views unchanged.
        if (requestCode == 898) {
            if (data != null && resultCode == RESULT_OK) {
                // The edited food replaces customFood, and the gram fields are recomputed from its
                // fat, carb and protein texts at the current ratio.
                customFood = data.getSerializableExtra("custom_food") as CustomFood?
                fatGrams = (customFood!!.fat.toFloat() * ratio)
                carbGrams = (customFood!!.carb.toFloat() * ratio)
                proteinGrams = (customFood!!.protien.toFloat() * ratio)
                val fatBuilder = StringBuilder()
                // Each gram text is the formatted value, a space and the grams string, for example
                // "12.5 g" if grams is "g".
                NutrientViewHelper.appendFormatted(decimalFormat, fatGrams.toDouble(), fatBuilder, " ")
                fatText!!.text = fatBuilder.append(getString(R.string.grams)).toString()
                val carbBuilder = StringBuilder()
                NutrientViewHelper.appendFormatted(decimalFormat, carbGrams.toDouble(), carbBuilder, " ")
                carbsText!!.text = carbBuilder.append(getString(R.string.grams)).toString()
                val proteinBuilder = StringBuilder()
                NutrientViewHelper.appendFormatted(decimalFormat, proteinGrams.toDouble(), proteinBuilder, " ")
                proteinText!!.text = proteinBuilder.append(getString(R.string.grams)).toString()
                // In this method kclInString takes precedence over ratioFactor. calories keeps the
                // unconverted kcal, while the text shows the CalUtils-converted figure.
                if (customFood!!.kclInString != null) {
                    kclPerUnit = customFood!!.kclInString.toFloat()
                    calories = (kclPerUnit * ratio).toInt()
                    val energyUnit: Int =
                        com.jalrorex.healthydiet.utils.CalUtils.getConvertedCalorieInFloat(applicationContext, kclPerUnit * ratio)
                            .toInt()
                    val label: String = com.jalrorex.healthydiet.utils.CalUtils.getCalUnit(applicationContext)
                    TextAndDateHelper.setTextWithValueAndUnit(
                        energyUnit,
                        StringBuilder(),
                        " ",
                        label,
                        calorieText
                    )
                } else {
                    val label: String = com.jalrorex.healthydiet.utils.CalUtils.getCalUnit(applicationContext)
                    // Without kclInString, calories is calorie / ratioFactor * ratio, or calorie *
                    // ratio when ratioFactor is 0; for example, 300 / 2 * 1.5 = 450.
                    calories = (if (customFood!!.ratioFactor != 0f) customFood!!.calorie / customFood!!.ratioFactor * ratio else customFood!!.calorie * ratio).toInt()
                    TextAndDateHelper.setTextWithValueAndUnit(
                        calories,
                        StringBuilder(),
                        " ",
                        label,
                        calorieText
                    )
                }
                // Rebuilds the nutrient rows with the edited values. The macro chart is kept as it
                // is once chartDrawn is true.
                loadNutrition(customFood!!)
            }
        }
    }

    /**
     * The order matters here: views are looked up before the extras are read, ratio is settled
     * before any value is scaled, and loadNutrition runs only after calories and the gram fields
     * are set, because its chart reads them.
     */
    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme is set before setContentView, so the layout inflates with AppThemeNew.
        setTheme(R.style.AppThemeNew)

        snackbarHelper = SnackbarHelper()
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        window.statusBarColor = resources.getColor(R.color.pink_dark)
        ErrorReporter.installUncaughtHandler(this)
        // The presenter gets the API, the app database and the recent food DAO from
        // ServiceLocator; setFoodDetailView below links it back to this activity.
        presenter = FoodDetailPresenter(
            ServiceLocator.getApi(),
            ServiceLocator.getAppDatabase(
                applicationContext
            ),
            ServiceLocator.getRecentFoodDatabase(
                applicationContext
            ).recentFoodDao()
        )
        setContentView(R.layout.custom_food_detail_layout)
        toolbar = findViewById(R.id.toolbar)
        (toolbar as Toolbar).title = ""
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        val symbols: DecimalFormatSymbols = DecimalFormatSymbols(Locale.getDefault())
        // DecimalFormatSymbols for the default locale make the decimal separator follow the
        // device, for example a comma in many European locales.
        decimalFormat = DecimalFormat("#.##", symbols)
        val df: NumberFormat = NumberFormat.getNumberInstance(
            Locale.getDefault()
        )

        nutrientRecyclerView = findViewById(R.id.nutrient_recyclerview)
        macroChart = findViewById(R.id.pieChart_view_macro_ratio)
        val mainContent = findViewById<CoordinatorLayout>(
            R.id.main_content
        )
        // Snackbars attach to main_content, which is a CoordinatorLayout.
        snackbarHelper!!.rootLayout = (mainContent)
        presenter!!.setFoodDetailView(this)
        val progressBar = findViewById<ProgressBar>(R.id.progress_bar)
        val listView: RecyclerView = findViewById(R.id.smart_rating_listview)
        ratingRecyclerView = listView
        ratingRecyclerView!!.setHasFixedSize(false)
        // Rating badges are laid out three per row with a divider decoration.
        ratingRecyclerView!!.layoutManager = GridLayoutManager(this, 3)
        ratingRecyclerView!!.addItemDecoration(ListDividerDecoration(this, 1))
        ratingRecyclerView!!.itemAnimator = DefaultItemAnimator()
        val nutritionTitle = findViewById<TextView>(R.id.nutrition_per_serving)
        calorieText = findViewById(R.id.calorie_amount)
        fatText = findViewById(R.id.total_fat)
        proteinText = findViewById(R.id.protein)
        carbsText = findViewById(R.id.carbs)
        titleText = findViewById(R.id.title)
        val cupTitle = findViewById<TextView>(R.id.calories_per_measure)
        ingredientLayout = findViewById(R.id.ingred_view_layout)
        val macroTitle = findViewById<TextView>(R.id.macros_per_serving)
        quantityInput = findViewById(R.id.number_of_cups)
        measureSpinner = findViewById(R.id.measure_spinner)
        addFoodButton = findViewById(R.id.add_food)

        // meal_list holds a JSON array of MealEntry. Gson needs the TypeToken to keep the List
        // element type when parsing.
        val mealListString: String = EasyPrefs.getString("meal_list", "")
        // When no list is stored, the default list from com.jalrorex.healthydiet.utils.MealFactorUtils.getDefaultMeals() is used.
        mealList = if (mealListString.isEmpty()) {
            com.jalrorex.healthydiet.utils.MealFactorUtils.getDefaultMeals()
        } else {
            val gson: Gson = Gson()
            val listType: Type =
                object : TypeToken<List<MealEntry>>() {
                }.type
            gson.fromJson(mealListString, listType)
        }
        val mealEntries: List<MealEntry> = mealList!!
        val array: ArrayList<String> =
            ArrayList()
        // Only enabled meals become choices, so the adapter positions index into this filtered
        // list, not into mealList.
        for (i in 0 until mealEntries.size) {
            if (mealEntries[i].isEnabled()) {
                array.add(mealEntries[i].getTitle())
            }
        }
        meals = array.toTypedArray<String>()
        val mealTypeListView =
            findViewById<RecyclerView>(R.id.diet_type_listview)
        // More than four meals switch the list to a three-column grid with divider and spacing
        // decorations. With four or fewer, none of these settings are applied here.
        if (meals.size > 4) {
            mealTypeListView.setHasFixedSize(false)
            mealTypeListView.layoutManager = GridLayoutManager(this, 3)
            mealTypeListView.addItemDecoration(ListDividerDecoration(this, 1))
            mealTypeListView.itemAnimator = DefaultItemAnimator()
            val largePadding: Int =
                resources.getDimensionPixelSize(R.dimen.track_item_list_spacing)
            mealTypeListView
                .addItemDecoration(GridSpacingDecoration(largePadding, 3))
        }
        val adapter =
            MealTypeAdapter(this, Arrays.asList(*meals))
        adapter.listener = object : MealTypeAdapter.MealTypeListener {
            override fun onItemSelected(position: Int) {
                // position indexes meals. "Snack" is rewritten to "Snacs", and that rewritten
                // value is what the add button puts into the tag.
                mealType = meals[position]

                if (mealType.equals("Snack")) {
                    mealType = "Snacs"
                }
                println("fdgf")
            }
        }
        mealTypeListView.adapter = (adapter)
        timeText = findViewById(R.id.time_selected)
        foodDetail = intent.getSerializableExtra("food_detail") as FoodDetail?
        fromSaved = intent.getBooleanExtra("food_from_saved", false)
        // Only a non-empty logged_time is shown. When fromSaved is true, the time is cleared, so
        // the food is logged without a time until one is picked. In both cases clear_time becomes
        // visible.
        if (foodDetail != null && foodDetail!!.logged_time != null && !foodDetail!!.logged_time.isEmpty()) {
            loggedTime = foodDetail!!.logged_time
            if (!fromSaved) timeText!!.text =
                loggedTime else {
                loggedTime = ""
                timeText!!.text =
                    "Select Time"
            }
            findViewById<View>(R.id.clear_time).visibility = View.VISIBLE
        }
        // Clearing hides the button again and resets loggedTime, so the next add saves an empty
        // time.
        findViewById<View>(R.id.clear_time).setOnClickListener { v ->
            findViewById<View>(R.id.clear_time).visibility = View.GONE
            loggedTime = ""
            timeText!!.text = "Select Time"
        }
        // The custom_food extra may be replaced below by the customFood inside foodDetail.
        customFood = intent.getSerializableExtra("custom_food") as CustomFood?
        dietPlan = intent.getSerializableExtra("diet_exercise_plan") as DietAndExercisePlan?
        tag = intent.getStringExtra("tag")
        foodViewed = intent.getBooleanExtra("is_food_viewed", false)
        val isDietViewed = intent.getBooleanExtra("is_diet_viewed", false)
        val hint = intent.getSerializableExtra("hints") as HintsNew?
        val isUpc = intent.getBooleanExtra("is_upc", false)
        // With foodDetail present, ratio comes from customFood.ratioFactor and is written into the
        // input. A ratioFactor of 2.5 shows "2.5", and 0 becomes 1 and shows "1.0".
        if (foodDetail != null) {
            key = foodDetail!!.key
            if (foodDetail!!.customFood != null) {
                customFood = foodDetail!!.customFood
            }
            if (customFood != null) {
                ratio = customFood!!.ratioFactor
                if (ratio == 0f) {
                    ratio = 1f
                }
                quantityInput!!.setText(ratio.toString())
            } else {
                ratio = 1f
                quantityInput!!.setText(ratio.toString())
            }
        } else {
            // Without foodDetail, customFood must come from the intent. numberOfUnits sets both
            // ratio and the input text; when it is null, ratio stays 0 and the input stays empty.
            val number = customFood!!.numberOfUnits
            if (number != null) {
                ratio = number.toFloat()
                quantityInput!!.setText(number)
            }
        }
        ingredientLayout!!.visibility = View.VISIBLE
        // For saved foods numberOfUnits takes precedence over whatever the branches above chose,
        // and 1 is used when it is null.
        if (fromSaved) {
            val number = customFood!!.numberOfUnits
            if (number != null) {
                ratio = number.toFloat()
                quantityInput!!.setText(number)
            } else {
                ratio = 1f
            }
        }
        toolbar!!.title = ""
        if (fromSaved) {
            // The title uses the first character uppercased and the rest lowercased, so "bROWN
            // rICE" shows "Brown rice". The saved-food branch skips a null or empty name.
            if (customFood != null && customFood!!.customfood != null && !customFood!!.customfood
                    .equals("")
            ) {
                (titleText as TextView).text =
                    String.format(
                        "%s%s",
                        customFood!!.customfood.substring(0, 1).uppercase(Locale.getDefault()),
                        customFood!!.customfood.substring(1).lowercase(Locale.getDefault())
                    )
                toolbar!!.title = customFood!!.customfood.substring(0, 1).uppercase(Locale.getDefault()) + customFood!!.customfood
                    .substring(1).lowercase(Locale.getDefault())
            }
        } else {
            (titleText as TextView).text =
                customFood!!.getCustomfood().substring(0, 1).uppercase(Locale.getDefault()) + customFood!!.getCustomfood()
                    .substring(1).lowercase(Locale.getDefault())
            toolbar!!.title = customFood!!.getCustomfood().substring(0, 1).uppercase(Locale.getDefault()) + customFood!!.getCustomfood()
                .substring(1).lowercase(Locale.getDefault())
        }
        // In onCreate the precedence is ratioFactor first, then kclInString, then calorie * ratio.
        // For example, calorie 300, ratioFactor 2 and ratio 2 give 300 / 2 * 2 = 300. Only the
        // first branch builds its text with getConvertedCalorie; the others go through
        // setTextWithValueAndUnit.
        if (customFood!!.ratioFactor != 0f) {
            val label: String = com.jalrorex.healthydiet.utils.CalUtils.getCalUnit(applicationContext)
            calories =
                (customFood!!.calorie / customFood!!
                    .ratioFactor * ratio).toInt()
            (calorieText as TextView).text =
                (com.jalrorex.healthydiet.utils.CalUtils.getConvertedCalorie(applicationContext, calories).toString() + " " + label)
        } else if (customFood!!.kclInString != null) {
            kclPerUnit = customFood!!.kclInString.toFloat()
            // kclPerUnit is kept for the TextWatcher. calories stores the unconverted value, and
            // the text shows the CalUtils-converted one.
            calories = (kclPerUnit * ratio).toInt()
            val energyUnit: Int =
                com.jalrorex.healthydiet.utils.CalUtils.getConvertedCalorieInFloat(applicationContext, kclPerUnit * ratio)
                    .toInt()
            val label: String = com.jalrorex.healthydiet.utils.CalUtils.getCalUnit(applicationContext)
            TextAndDateHelper.setTextWithValueAndUnit(
                energyUnit,
                StringBuilder(),
                " ",
                label,
                calorieText
            )
        } else {
            val label: String = com.jalrorex.healthydiet.utils.CalUtils.getCalUnit(applicationContext)
            calories = (customFood!!.calorie * ratio).toInt()
            TextAndDateHelper.setTextWithValueAndUnit(
                calories,
                StringBuilder(),
                " ",
                label,
                calorieText
            )
        }
        // The measure spinner holds exactly one item, the food's own measure, selected at index 0.
        measure = customFood!!.measure
        val arrayList =
            ArrayList<String?>()
        arrayList.add(measure)
        val arrayAdapter: ArrayAdapter<String?> =
            ArrayAdapter(this, R.layout.dropdown_layout_food_measure, arrayList)
        (measureSpinner as Spinner).adapter = arrayAdapter
        measureSpinner!!.setSelection(0)
        // gramsOf turns null or empty texts into 0, so a food with no macro values shows 0 grams
        // instead of failing here.
        fatGrams = (gramsOf(customFood!!.fat) * ratio)
        carbGrams = (gramsOf(customFood!!.carb) * ratio)
        proteinGrams = (gramsOf(customFood!!.protien) * ratio)
        val fatBuilder = StringBuilder()
        NutrientViewHelper.appendFormatted(decimalFormat, fatGrams.toDouble(), fatBuilder, " ")
        (fatText as TextView).text = fatBuilder.append(getString(R.string.grams)).toString()
        val carbBuilder = StringBuilder()
        NutrientViewHelper.appendFormatted(decimalFormat, carbGrams.toDouble(), carbBuilder, " ")
        carbsText!!.text = carbBuilder.append(getString(R.string.grams)).toString()
        val proteinBuilder = StringBuilder()
        NutrientViewHelper.appendFormatted(decimalFormat, proteinGrams.toDouble(), proteinBuilder, " ")
        proteinText!!.text = proteinBuilder.append(getString(R.string.grams)).toString()
        // Opens a picker at the current time in 12-hour mode, because the last argument is false.
        findViewById<View>(R.id.time_layout).setOnClickListener {
            val mcurrentTime: Calendar = Calendar.getInstance()
            val hour = mcurrentTime[Calendar.HOUR_OF_DAY]
            val minute = mcurrentTime[Calendar.MINUTE]
            val mTimePicker: TimePickerDialog
            mTimePicker = TimePickerDialog(this@FoodDetailCustomFoodActivity,
                object : TimePickerDialog.OnTimeSetListener {
                    override fun onTimeSet(
                        timePicker: TimePicker?,
                        selectedHour: Int,
                        selectedMinute: Int
                    ) {
                        // Converts 24-hour to 12-hour time: 0 becomes 12 AM, 12 stays 12 PM, and
                        // 13 to 23 lose 12 and get PM. For 13:05 the hour becomes 1, with prefix
                        // "0", minute pad "0" and suffix " PM".
                        var selectedHour = selectedHour
                        var amFormat = " AM"
                        if (selectedHour >= 12) {
                            if (selectedHour in 13..23) selectedHour -= 12 else {
                                selectedHour = 12
                            }
                            amFormat = " PM"
                        } else if (selectedHour == 0) {
                            selectedHour = 12
                        }
                        val prefix = if (selectedHour >= 10) {
                            ""
                        } else {
                            "0"
                        }
                        val suffix = if (selectedMinute >= 10) {
                            ""
                        } else {
                            "0"
                        }
                        // For 13:05 the builder holds "01:0" before the helper receives the minute
                        // 5 and " PM". The result is both stored and displayed.
                        loggedTime = NutrientViewHelper.appendMinuteAndSuffix(
                            StringBuilder().append(prefix + selectedHour)
                                .append(":").append(suffix),
                            selectedMinute,
                            amFormat
                        )
                        timeText!!.text = loggedTime
                        findViewById<View>(R.id.clear_time).visibility = View.VISIBLE
                        val isAppRated: Boolean
                        // Choosing a time advances the same launcher_count as onActionDone and
                        // shows the rating dialog when the threshold is passed.
                        val launchCount = EasyPrefs.getInt("launcher_count", 0)
                        if (launchCount < Constants.Const.RATE_THRESOLD) {
                            EasyPrefs.putInt("launcher_count", launchCount + 1)
                            isAppRated = false
                        } else {
                            EasyPrefs.putInt("launcher_count", 0)
                            isAppRated = true
                        }
                        if (isAppRated) {
                            val fm = supportFragmentManager
                            Constants.Const.RATE_THRESOLD.toInt()
                            ConfirmDialogFragment.show(
                                fm, this@FoodDetailCustomFoodActivity,
                                "contact@mail.example"
                            )
                        }
                    }
                }, hour, minute, false
            )
            mTimePicker.show()
        }
        // A non-empty tag must contain a dollar sign, because split[1] is read without a size
        // check; its second part becomes the preselected meal.
        if (tag != null && tag != "") {
            val split = tag!!.split("\\$".toRegex()).toTypedArray()
            mealType = split[1]
        }
        // j defaults to 0, so the first meal is selected when mealType is null or not in meals.
        var j = 0
        if (mealType != null) {
            var i = 0
            while (i < meals.size) {
                if (mealType == meals[i]) {
                    j = i
                    break
                }
                i++
            }
        }
        adapter.setSelectedPosition(j)
        (toolbar as Toolbar).setNavigationOnClickListener(
            ClickActionListener(
                this, 7
            )
        )
        // Runs after ratio, calories and the gram fields are final, since the chart reads them
        // when the result arrives.
        loadNutrition(customFood!!)
        // Rates the food from its stored values without ratio, so the badges do not change with
        // quantity. Each badge is an item with a label and a flag; the flag is true for the
        // warning-style badges such as High Sugar.
        Observable.fromCallable(object : Callable<Any?> {
            override fun call(): Any? {
                val c = customFood
                val cautionList =
                    ArrayList<CautionItem>()
                if (c != null) {
                    try {
                        // Calorie badges apply only when the measure contains "Serving" or
                        // "Whole": under 250 is Low, above 400 is High, and 250 to 400 gets
                        // neither.
                        if (measure!!.contains("Serving") || measure!!.contains("Whole")) {
                            if (c.calorie < 250) {
                                cautionList.add(CautionItem("Low Calorie", false))
                            }
                            if (c.calorie > 400) {
                                cautionList.add(CautionItem("High Calorie", true))
                            }
                        }
                        // Fiber above 5, sugar from 5, saturated fat from 5, vitamin A from 50,
                        // and vitamin C, iron or calcium above 10 each add one badge; empty texts
                        // are skipped.
                        if (c.fibers != null && !c.fibers.isEmpty() && c.fibers.toDouble() > 5.0) {
                            cautionList.add(CautionItem("High Fiber", false))
                        }
                        if (c.sugars != null && !c.sugars.isEmpty() && c.sugars.toDouble() >= 5.0) {
                            cautionList.add(CautionItem("High Sugar", true))
                        }
                        // High Protein applies when protein kcal exceed a third of calories. For
                        // example, with calorie 300 the limit is 100, and 30 g of protein gives
                        // 120 kcal.
                        if (c.protien != null && !c.protien.isEmpty() && c.protien.toDouble() * 4.0 > c.calorie / 3) {
                            cautionList.add(CautionItem("High Protein", false))
                        }
                        val calorie = c.calorie
                        // Carbs are only null-checked. With calorie 340, Low Carb applies under 85
                        // kcal (about 21 g), and High Carb applies above 340 / 1.7 = 200 kcal (50
                        // g), only for foods above 100 calories.
                        if (c.carb != null) {
                            val carbCal = c.carb.toDouble() * 4.0
                            if (carbCal < calorie / 4) {
                                cautionList.add(CautionItem("Low Carb", false))
                            }
                            if (calorie > 100 && carbCal > calorie / 1.7) {
                                cautionList.add(CautionItem("High Carb", true))
                            }
                        }
                        if (c.fat != null) {
                            val fat = c.fat.toDouble()
                            val low = calorie / 6
                            val high = calorie / 3
                        }
                        // Sodium from 500 is High and under 400 is Low; values from 400 up to 500
                        // get no sodium badge.
                        if (c.sodium != null && !c.sodium.isEmpty()) {
                            val sodium = c.sodium.toDouble()
                            if (sodium >= 500.0) {
                                cautionList.add(CautionItem("High Sodium", true))
                            } else if (sodium < 400.0) {
                                cautionList.add(CautionItem("Low Sodium", false))
                            }
                        }
                        if (c.saturatedfat != null && !c.saturatedfat.isEmpty() && c.saturatedfat.toDouble() >= 5.0) {
                            cautionList.add(CautionItem("High Saturated Fat", true))
                        }
                        if (c.vitamina != null && !c.vitamina.isEmpty() && c.vitamina.toDouble() >= 50.0) {
                            cautionList.add(CautionItem("Vitamin-A Rich", false))
                        }
                        if (c.vitaminc != null && !c.vitaminc.isEmpty() && c.vitaminc.toDouble() > 10.0) {
                            cautionList.add(CautionItem("Vitamin-C Rich", false))
                        }
                        if (c.iron != null && !c.iron.isEmpty() && c.iron.toDouble() > 10.0) {
                            cautionList.add(CautionItem("Iron Rich", false))
                        }
                        if (c.calcium != null && !c.calcium.isEmpty() && c.calcium.toDouble() > 10.0) {
                            cautionList.add(CautionItem("High Calcium", false))
                        }
                        // Cholesterol under 20 is Low and above 30 is High; values from 20 to 30
                        // get none.
                        if (c.choleserol != null && !c.choleserol.isEmpty()) {
                            val cholesterol = c.choleserol.toDouble()
                            if (cholesterol < 20.0) {
                                cautionList.add(CautionItem("Low Cholesterol", false))
                            } else if (cholesterol > 30.0) {
                                cautionList.add(CautionItem("High Cholesterol", true))
                            }
                        }
                        if (c.monosaturatedfat != null && !c.monosaturatedfat.isEmpty() && c.monosaturatedfat.toDouble() >= 10.0) {
                            cautionList.add(CautionItem("High Mono Saturated Fat", true))
                        }
                    } catch (nfe: NumberFormatException) {
                        nfe.printStackTrace()
                    }
                }
                return cautionList
            }
        }).subscribeOn(Schedulers.io()).observeOn(
            AndroidSchedulers.mainThread()
        ).subscribe(object : Action1<Any?> {
            override fun call(o: Any?) {
                val list: List<CautionItem> = o as List<CautionItem>
                // An empty list hides the whole rating section instead of showing an empty grid.
                if (list.size > 0) {
                    val adapter = SmartRatingAdapter(
                        this@FoodDetailCustomFoodActivity,
                        list
                    )
                    ratingRecyclerView!!.adapter = adapter
                } else {
                    findViewById<View>(R.id.smart_food_rating_list_layout).visibility =
                        View.GONE
                }
            }
        })
        // The listener removes itself on the first layout change and does nothing else.
        mainContent.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View?,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                mainContent.removeOnLayoutChangeListener(this)
            }
        })
        // Saves the food at the quantity typed in. Empty input shows please_provide_value, a
        // quantity of 0 does nothing, and text that fails to parse is reported and answered with a
        // toast.
        addFoodButton!!.setOnClickListener(object : View.OnClickListener {
            @SuppressLint("SetTextI18n")
            override fun onClick(v: View?) {
                try {
                    if (quantityInput!!.text.toString() != "") {
                        val ratio: Float
                        // This local ratio is used for the saved FoodDetail. The analytics event
                        // below reads the field instead, which the TextWatcher keeps in sync with
                        // the same input.
                        ratio = NumberUtils.normalizeNumber(quantityInput!!.text.toString()).toFloat()
                        if (ratio != 0f) {
                            foodDetail = FoodDetail()
                            (foodDetail as FoodDetail).setRatioFactor(ratio)
                            (foodDetail as FoodDetail).calories = (calories)
                            if (intent.getStringExtra("food_name") != null) {
                                (foodDetail as FoodDetail).setFood(
                                    intent.getStringExtra(
                                        "food_name"
                                    )
                                )
                            }
                            if (tag != null) {
                                val split: Array<String> = tag!!.split("\\$".toRegex()).toTypedArray()
                                // The tag is rebuilt as date$meal, so the meal chosen on screen
                                // replaces the one that came in. Measure and date go onto the
                                // entry only when a tag exists.
                                tag = split[0] + "$" + mealType
                                (foodDetail as FoodDetail).setTag(tag)
                                (foodDetail as FoodDetail).setMeasure(measure)
                                (foodDetail as FoodDetail).setDate(split[0])
                                try {
                                    // Week and month are derived from the tag date. A
                                    // ParseException leaves both unset, while the entry is still
                                    // saved.
                                    val date: Date =
                                        SimpleDateFormat("yyyy-MM-dd").parse(split[0])
                                    val week: String =
                                        CalendarUtils.findCurrentWeek(date)
                                    val month: String =
                                        CalendarUtils.formatMonthYear(date)
                                    (foodDetail as FoodDetail).setWeek(week)
                                    (foodDetail as FoodDetail).setMonth(month)
                                } catch (e: ParseException) {
                                    e.printStackTrace()
                                }
                            }
                            if (customFood != null) {
                                // Writing calories and ratio back keeps calorie / ratioFactor
                                // equal to the per-unit value. 450 kcal at ratio 3 is saved as 450
                                // and 3, and reopening at ratio 2 gives 450 / 3 * 2 = 300, up to
                                // Int truncation.
                                customFood!!.calorie = calories
                                customFood!!.ratioFactor = ratio
                            }
                            (foodDetail as FoodDetail).setCustomFood(customFood)
                            // An opened entry is updated under its key; otherwise a new entry is
                            // added. Both carry loggedTime, and the presenter answers through
                            // onActionDone.
                            if (foodViewed) {
                                (foodDetail as FoodDetail).setKey(key)
                                (foodDetail as FoodDetail)
                                    .setLogged_time(loggedTime)
                                presenter!!.updateData(foodDetail!!)
                                // The event value is the lowercased name, the ratio and the
                                // measure joined by colons, for example "oats:1.5:Cup".
                                com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler.logEvent(
                                    "food_updated",
                                    (foodDetail as FoodDetail).customFood
                                        .customfood
                                        .lowercase(Locale.getDefault()) + ":" + this@FoodDetailCustomFoodActivity.ratio + ":" + measure
                                )
                            } else {
                                (foodDetail as FoodDetail)
                                    .setLogged_time(loggedTime)
                                presenter!!.addFood(foodDetail!!)
                                com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler.logEvent(
                                    "food_added",
                                    (foodDetail as FoodDetail).customFood
                                        .customfood
                                        .lowercase(Locale.getDefault()) + ":" + this@FoodDetailCustomFoodActivity.ratio + ":" + measure
                                )
                            }
                        }
                    } else {
                        snackbarHelper!!.showSnackbar(
                            getString(R.string.please_provide_value),
                            getString(R.string.ok)
                        )
                    }
                } catch (nfe: NumberFormatException) {
                    val errors = HashMap<String, String>()
                    // The helper receives the exception, the errors map and the "error" key and
                    // returns the Crashlytics reporter; the loop copies each map entry as a custom
                    // key before the exception is recorded.
                    val reporter: FirebaseCrashlytics = PieChartHelper.putErrorAndGetCrashlytics(nfe, errors, "error")
                    // Store the error details as custom crash keys.
                    for ((k, value) in errors) reporter.setCustomKey(k, value)
                    reporter.recordException(RuntimeException("AppNumberFormatException"))
                    nfe.printStackTrace()
                    Toast.makeText(
                        applicationContext,
                        "Please enter valid value",
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            }
        })
        quantityInput!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(sequence: CharSequence, i: Int, i2: Int, i3: Int) {}
            override fun onTextChanged(sequence: CharSequence, i: Int, i2: Int, i3: Int) {}
            // Empty input is ignored, so the last computed values stay on screen while the user
            // retypes.
            override fun afterTextChanged(editable: Editable) {
                if (!NutrientViewHelper.textEquals(quantityInput!!, "")) {
                    try {
                        ratio = NumberUtils.normalizeNumber(quantityInput!!.text.toString()).toFloat()
                        // The macro texts are parsed directly here, so a non-numeric value lands
                        // in the NumberFormatException handler below together with bad quantity
                        // input.
                        fatGrams = (customFood!!.fat.toFloat() * ratio)
                        carbGrams = (customFood!!.carb.toFloat() * ratio)
                        proteinGrams = (customFood!!.protien.toFloat() * ratio)
                        // Called before calories is recomputed below. The chart still sees the new
                        // value, because the subscriber runs in a later main-thread message, after
                        // this method has set calories.
                        loadNutrition(customFood!!)
                        // Here the precedence is ratioFactor, then kclPerUnit, then calorie *
                        // ratio. A ratio of 2 with ratioFactor 1 and calorie 150 gives 300.
                        if (customFood!!.ratioFactor != 0f) {
                            calories =
                                (customFood!!.calorie / customFood!!
                                    .ratioFactor * ratio).toInt()
                        } else if (kclPerUnit != 0f) {
                            calories = (kclPerUnit * ratio).toInt()
                        } else {
                            calories = (customFood!!.calorie * ratio).toInt()
                        }
                        // This text always goes through getConvertedCalorie plus getCalUnit, even
                        // for kclPerUnit foods.
                        calorieText!!.text = (com.jalrorex.healthydiet.utils.CalUtils.getConvertedCalorie(
                            applicationContext,
                            calories
                        ).toString() + " " +
                                com.jalrorex.healthydiet.utils.CalUtils.getCalUnit(applicationContext))
                        (fatText as TextView).text =
                            (decimalFormat!!.format(fatGrams.toDouble()) + " " + getString(R.string.grams)
                                    )
                        carbsText!!.text = (decimalFormat!!
                            .format(carbGrams.toDouble()) + " "
                                + getString(R.string.grams))
                        proteinText!!.text =
                            (decimalFormat!!.format(proteinGrams.toDouble()) + " "
                                    + getString(R.string.grams))
                    } catch (nfe: NumberFormatException) {
                        // The report includes the exception, its full stack trace, the stored
                        // nation preference and the raw input that failed, as Crashlytics custom
                        // keys.
                        val sw = StringWriter()
                        nfe.printStackTrace(PrintWriter(sw))
                        val errors = HashMap<String, String>()
                        errors.put("error", nfe.toString())
                        errors.put("trace", sw.toString())
                        val nation: String = EasyPrefs.getString("nation", "")
                        errors.put("nation", nation)
                        errors.put("query", quantityInput!!.text.toString())
                        val reporter: FirebaseCrashlytics = FirebaseCrashlytics.getInstance()
                        // Store the error details as custom crash keys, as in the add handler.
                        for ((k, value) in errors) reporter.setCustomKey(k, value)
                        NutrientViewHelper.reportNonFatal("AppNumberFormatException", reporter)
                    }
                }
            }
        })
        // is_not_editable hides the edit entry point, so onActivityResult is never reached from
        // this screen.
        if (intent.getBooleanExtra("is_not_editable", false)) {
            findViewById<View>(R.id.edit_nutrient_info).visibility = View.GONE
        }
        findViewById<View>(R.id.edit_nutrient_info)
            .setOnClickListener {
                // The edit screen gets the food twice, under food_obj and custom_food, plus the
                // current measure, quantity text and title. Request code 898 routes its result to
                // onActivityResult.
                val intent = Intent(
                    applicationContext,
                    EditCustomFoodFromDetailActivity::class.java
                )
                intent.putExtra("food_obj", customFood)
                intent.putExtra("custom_food", customFood)
                intent.putExtra("is_edit", true)
                intent.putExtra("measure", measure)
                intent.putExtra("quantity", quantityInput!!.text.toString())
                intent.putExtra("food_name", titleText!!.text.toString())
                intent.putExtra("is_custom_food", true)
                intent.putExtra("type_of_recipe", "Food")
                startActivityForResult(intent, 898)
            }
        // Only the label changes; foodViewed already selects updateData in the add handler.
        if (foodViewed) {
            addFoodButton!!.text = "UPDATE FOOD"
        }
    }

    /**
     * Without foodDetail or dietPlan, the favorite menu is shown only for saved foods. Otherwise
     * menu_home is inflated. In both cases the filled icon and isFavorite follow isfavorite equal
     * to "true".
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (foodDetail == null && dietPlan == null) {
            if (fromSaved) {
                menuInflater.inflate(R.menu.menu_favorite, menu)
                val menuItem = menu.findItem(R.id.action_favorite_detail)
                if (customFood!!.isfavorite != null && customFood!!.isfavorite != null && customFood!!.isfavorite == "true") {
                    isFavorite = true
                    menuItem.setIcon(R.drawable.ic_action_favorite_filled)
                }
            }
        } else {
            menuInflater.inflate(R.menu.menu_home, menu)
            val menuItem = menu.findItem(R.id.action_favorite_detail)
            if (customFood!!.isfavorite != null && customFood!!.isfavorite != null && customFood!!.isfavorite == "true") {
                isFavorite = true
                menuItem.setIcon(R.drawable.ic_action_favorite_filled)
            }
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handles delete and the favorite toggle; any other item goes to the superclass, which
        // includes the default handling of the framework.
        val id = item.itemId
        if (id == R.id.action_delete) {
            // The delete dialog uses a custom view. Its delete button gets an ActionClickListener
            // with this activity, the dialog and 1, and its cancel button gets a
            // DialogDismissClickListener.
            val dialog: AlertDialog.Builder
            dialog = AlertDialog.Builder(this)
            val inflater =
                getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val dialogView = inflater.inflate(R.layout.delete_food_dialog, null)
            val doneButton = dialogView.findViewById<Button>(R.id.delete)
            val cancelButton = dialogView.findViewById<Button>(R.id.no)
            dialog.setView(dialogView)
            val alertDialog = dialog.create()
            doneButton.setOnClickListener(
                ActionClickListener(
                    this,
                    alertDialog,
                    1
                )
            )
            cancelButton.setOnClickListener(
                DialogDismissClickListener(alertDialog, 0)
            )
            alertDialog.show()
            return true
        }
        if (id == R.id.action_favorite_detail) {
            // The icon, customFood.isfavorite and isFavorite change at once; the presenter
            // persists the new state and answers through onActionDone.
            if (!isFavorite) {
                item.setIcon(R.drawable.ic_action_favorite_filled)
                customFood!!.isfavorite = ("true")
                presenter!!.setCustomFoodfavoriteOrNonFav(customFood!!, true)
                isFavorite = true
            } else {
                isFavorite = false
                customFood!!.isfavorite = ("false")
                presenter!!.setCustomFoodfavoriteOrNonFav(customFood!!, false)
                item.setIcon(R.drawable.ic_action_favorite_border)
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Required by FoodDetailView; it does nothing on this screen.
     */
    override fun showFatSecretFood(searchResult: FatSecretFoodResponse) {}

    /**
     * Turns null or empty into 0. Any other text must parse as a Float, or toFloat throws
     * NumberFormatException.
     */
    private fun gramsOf(value: String?): Float =
        if (value == null || value.isEmpty()) 0f else value.toFloat()

    /**
     * meals and loggedTime are declared without initializers, so this block must assign them
     * before onCreate runs.
     */
    init {
        AtomicReference<Any>()
        ArrayList<Any>()
        WeakReference<Any>(this)
        Lifecycle.State.INITIALIZED
        // The default meal titles; onCreate replaces them with the enabled titles from meal_list
        // or the default list.
        meals = arrayOf(
            "Breakfast",
            "Lunch", "Snacs",
            "Dinner"
        )
        foodViewed = false
        fromSaved = false
        ArrayList<Any>()
        kclPerUnit = 0.0f
        chartDrawn = false
        loggedTime = ""
    }

    companion object {
        const val zero = 0
    }
}
