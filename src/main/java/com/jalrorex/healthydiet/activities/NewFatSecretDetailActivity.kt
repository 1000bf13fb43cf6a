/*
 * Shows a food's nutrition for the chosen measure and quantity, then hands the result to the
 * presenter or back to the meal editor. loadServings turns the food's serving data into a
 * label-to-serving table on an Rx io thread and fills the measure spinner with it. After that,
 * each quantity edit or measure pick recomputes ratio, the entered amount over the serving's own
 * unit count, and redraws the totals, the nutrient list, the smart-rating tags and the macro pie
 * chart. The fields selectedMeasure, selectedServing, ratio, measureOptions and servingsByMeasure
 * are shared by these callbacks and the background jobs, so nothing can be scaled until
 * loadServings has delivered. Intent extras choose the mode, and onActionDone turns the
 * presenter's op codes into snackbars and navigation.
 */
package com.jalrorex.healthydiet.activities

import android.app.AlertDialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import android.widget.TimePicker
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.SearchUrlBuilder
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.jalrorex.healthydiet.R
import com.jalrorex.healthydiet.adapters.MealTypeAdapter
import com.jalrorex.healthydiet.adapters.NutrientDetailAdapter
import com.jalrorex.healthydiet.adapters.SmartRatingAdapter
import com.jalrorex.healthydiet.fragments.ConfirmDialogFragment
import com.jalrorex.healthydiet.helpers.CollapsibleCardForDiet
import com.jalrorex.healthydiet.helpers.ErrorReporter
import com.jalrorex.healthydiet.helpers.GridSpacingDecoration
import com.jalrorex.healthydiet.helpers.ListDividerDecoration
import com.jalrorex.healthydiet.helpers.SnackbarHelper
import com.jalrorex.healthydiet.model.DietAndExercisePlan
import com.jalrorex.healthydiet.model.FatSecret.Food
import com.jalrorex.healthydiet.model.FatSecret.ServingItem
import com.jalrorex.healthydiet.model.FatSecret.Servings
import com.jalrorex.healthydiet.model.FoodDetail
import com.jalrorex.healthydiet.model.HintsNew
import com.jalrorex.healthydiet.model.meal.Meal
import com.jalrorex.healthydiet.presentar.FoodDetailPresenter
import com.jalrorex.healthydiet.presentar.FoodDetailPresenter.FoodDetailView
import com.jalrorex.healthydiet.prefs.Prefs
import com.jalrorex.healthydiet.utils.DefaultValues
import com.jalrorex.healthydiet.utils.ReportFoodDialog
import com.jalrorex.healthydiet.utils.ServiceLocator
import com.jalrorex.healthydiet.utils.ServingsUtils
import app.nutrition.CautionItem
import app.nutrition.MacroEntry
import app.nutrition.MealEntry
import app.nutrition.NutrientEntry
import app.nutrition.NutrientMap
import de.hdodenhof.circleimageview.CircleImageView
import com.jalrorex.healthydiet.model.FatSecret.FatSecretServings
import com.jalrorex.healthydiet.model.FatSecret.FatSecretFoodResponse
import numbers.NumberUtils
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import app.click.ClickRouter
import rx.functions.Action1
import com.pixplicity.easyprefs.library.Prefs as EasyPrefs
import app.ui.configurePieChart
import app.ui.setupPieChart
import java.io.PrintWriter
import java.io.StringWriter
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.Callable
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jalrorex.healthydiet.utils.NutrientViewHelper
import com.jalrorex.healthydiet.utils.PieChartHelper
import com.jalrorex.healthydiet.utils.RowAndMealHelper
import com.jalrorex.healthydiet.utils.TextAndDateHelper

/**
 * Detail screen for one food. It lets the user pick a measure and quantity, shows the scaled
 * nutrition, and logs the food to the diary, a diet plan or a meal. The presenter reports back
 * through onActionDone and showFatSecretFood.
 */
class NewFatSecretDetailActivity : AppCompatActivity(), FoodDetailView {
    /**
     * Built in onCreate from the API, the app database and the recent-food DAO. Every add, update,
     * delete, favourite change and the by-id lookup goes through it, and it answers through
     * onActionDone and showFatSecretFood.
     */
    lateinit var presenter: FoodDetailPresenter
    lateinit var calorieText: TextView
    lateinit var proteinText: TextView
    lateinit var carbsText: TextView
    lateinit var toolbar: Toolbar
    /**
     * The saved diary or plan entry that opened this screen, taken from the "food_detail" extra or
     * from the plan's foodDetail. When it is null, onCreate looks the food up by id and the add
     * button builds a fresh FoodDetail.
     */
    var foodDetail: FoodDetail? = null
    lateinit var dialogHelper: SnackbarHelper
    /**
     * Diary key made of a yyyy-MM-dd date, a '$' and a meal name. onCreate reads the meal from the
     * part after '$'. The add button keeps the date part and rebuilds the rest from dietType
     * before saving, and onActionDone reads the date back to pick the day to open.
     */
    var logTag: String? = null
    /**
     * Set from the "is_food_viewed" extra. When true, the add button updates the existing diary
     * entry instead of adding one, and the options menu is shown.
     */
    var isFoodViewed = false
    var isDietViewed = false
    /**
     * Factor that scales the selected serving's stored values to the typed quantity.
     * updateNutritionDisplay recomputes it on every change. It is 1 while a looked-up food is
     * still loading, and the add button stores it as FoodDetail.ratioFactor.
     */
    var ratio = 0f
    var isFromSaved = false
    /**
     * Calories of the selected serving before scaling. The calorie line multiplies it by ratio,
     * and the macro chart divides carb and protein calories by it.
     */
    var caloriesPerUnit = 0f
    /**
     * Meal name taken from the tag, the intent or the meal-type list. "Snack" and "Snacks" are
     * rewritten to "Snacs" before it goes into a tag, which matches the value the "snacs_diet"
     * extra maps to and the check in indexOfDietType.
     */
    var dietType: String? = null
    /**
     * Scaled grams kept as fields so that the macro chart, built later in the nutrient callback,
     * can read the protein and fat values set earlier on the main thread.
     */
    var proteinGrams = 0f
    var fatGrams = 0f
    var carbGrams = 0f
    lateinit var decimalFormat: DecimalFormat
    lateinit var quantityEditText: EditText
    lateinit var measureSpinner: Spinner
    lateinit var addFoodButton: Button
    /**
     * Spinner labels in the order they were added. Position n in the spinner is index n here,
     * which is how the spinner listener finds the label.
     */
    var measureOptions: MutableList<String> = ArrayList()
    /**
     * Maps a spinner label to its ServingItem. When two servings share a label, the later put
     * replaces the earlier one in this map, but both labels stay in measureOptions.
     */
    var servingsByMeasure: HashMap<String?, ServingItem?> = HashMap<String?, ServingItem?>()
    lateinit var servingLayout: LinearLayout
    lateinit var measureText: TextView
    var isFavorite = false
    var selectedMeasure: String? = null
    /**
     * Default unit count of the selected serving as text, copied when loadServings picks the first
     * measure and written back into the quantity field.
     */
    var numberOfUnits: String? = null
    var selectedServing: ServingItem? = null
    var food: Food? = null
    var dietPlan: DietAndExercisePlan? = null
    var selectedDay: String? = null
    lateinit var unitText: TextView
    /**
     * Never set to true in this class. While false, onActionDone handles each op code on its own
     * terms instead of the deleted path.
     */
    var isFoodDeleted = false
    /**
     * Set from the "is_meal" extra. When true, the meal-type list is hidden and a new food is
     * appended to the intent's Meal instead of being saved.
     */
    var isMeal = false
    lateinit var smartRatingList: RecyclerView
    /**
     * Set once the macro section has been shown or hidden, so later quantity edits do not rebuild
     * the pie chart.
     */
    var macroChartDone = false
    /**
     * Set once the tags are rendered, so the rating is worked out only for the first serving shown
     * and not on each keystroke.
     */
    var smartRatingDone = false
    lateinit var nutrientList: RecyclerView
    lateinit var totalFatText: TextView
    lateinit var macroPieChart: PieChart
    /**
     * Chart labels such as "Protein : 20%" mapped to their percentages. It is a LinkedHashMap so
     * the slices keep the protein, carb, fat order.
     */
    var macroValues: LinkedHashMap<String, Int>? = null
    lateinit var timeSelectedText: TextView
    /**
     * Time of day shown in the time row and saved as logged_time. The empty string means no time
     * is set, and the clear button and the "Select Time" label both restore it.
     */
    var loggedTime = ""
    lateinit var mealTypes: List<MealEntry>
    /**
     * Starts with four names, then onCreate replaces it with the titles of the enabled meals. Its
     * order sets the adapter positions that indexOfDietType returns and the listener reads back.
     */
    var dietTypeNames: Array<String> = arrayOf<String>("Breakfast", "Lunch", "Snacks", "Dinner")

    /**
     * Rescales every nutrient to 100 g by dividing by the serving's metric amount and multiplying
     * by 100. An "oz" amount is first turned into grams at 28.3495 per ounce. For example, a 40 g
     * serving with 160 calories gives 160 / 40 * 100 = 400. A 2 oz serving becomes 56.7 g, so 160
     * calories gives about 282. The result counts as 100 units of "g", which makes ratio equal to
     * grams typed divided by 100. Nutrients that are null stay unset.
     */
    fun toPer100g(item: ServingItem): ServingItem {
        var f: Float = item.metricServingAmount.toFloat()
        if (item.metricServingUnit == "oz") {
            f = (f * 28.3495).toFloat()
        }
        val servingItem: ServingItem = ServingItem()
        servingItem.servingId = item.servingId
        if (item.fiber != null) {
            servingItem.fiber = (item.fiber.toFloat() / f * 100.0f).toString()
        }
        if (item.calcium != null) {
            servingItem.calcium = (item.calcium.toFloat() / f * 100.0f).toString()
        }
        if (item.potassium != null) {
            servingItem.potassium = (item.potassium.toFloat() / f * 100.0f).toString()
        }
        servingItem.measurementDescription = "g"
        if (item.calories != null) {
            servingItem.calories = (item.calories.toFloat() / f * 100.0f).toString()
        }
        if (item.saturatedFat != null) {
            servingItem.saturatedFat = (item.saturatedFat.toFloat() / f * 100.0f).toString()
        }
        if (item.carbohydrate != null) {
            servingItem.carbohydrate = (item.carbohydrate.toFloat() / f * 100.0f).toString()
        }
        if (item.sodium != null) {
            servingItem.sodium = (item.sodium.toFloat() / f * 100.0f).toString()
        }
        if (item.monounsaturatedFat != null) {
            servingItem.monounsaturatedFat = (item.monounsaturatedFat.toFloat() / f * 100.0f).toString()
        }
        if (item.protein != null) {
            servingItem.protein = (item.protein.toFloat() / f * 100.0f).toString()
        }
        if (item.fat != null) {
            servingItem.fat = (item.fat.toFloat() / f * 100.0f).toString()
        }
        if (item.iron != null) {
            servingItem.iron = (item.iron.toFloat() / f * 100.0f).toString()
        }
        if (item.sugar != null) {
            servingItem.sugar = (item.sugar.toFloat() / f * 100.0f).toString()
        }
        if (item.cholesterol != null) {
            servingItem.cholesterol = (item.cholesterol.toFloat() / f * 100.0f).toString()
        }
        if (item.vitaminA != null) {
            servingItem.vitaminA = (item.vitaminA.toFloat() / f * 100.0f).toString()
        }
        if (item.vitaminC != null) {
            servingItem.vitaminC = (item.vitaminC.toFloat() / f * 100.0f).toString()
        }
        servingItem.servingDescription = "g"
        servingItem.numberOfUnits = "100"
        return servingItem
    }

    /**
     * Returns the adapter position for a meal name. A null argument, or a dietType field equal to
     * "Snacs", gives position 2, the third entry. Otherwise it returns the first exact match in
     * dietTypeNames, and 0 when nothing matches.
     */
    fun indexOfDietType(type: String?): Int {
        if (type == null || dietType == "Snacs") {
            return 2
        }
        for (i in dietTypeNames.indices) {
            if (type == dietTypeNames[i]) {
                return i
            }
        }
        return 0
    }

    /**
     * Same scaling as toPer100g, but the metric amount is read as millilitres with no unit
     * conversion. A 250 ml serving with 100 calories becomes 40 calories per 100 ml, labelled "ml"
     * with 100 units.
     */
    fun toPer100ml(item: ServingItem): ServingItem {
        val f: Float = item.metricServingAmount.toFloat()
        val servingItem: ServingItem = ServingItem()
        servingItem.servingId = item.servingId
        if (item.fiber != null) {
            servingItem.fiber = (item.fiber.toFloat() / f * 100.0f).toString()
        }
        if (item.calcium != null) {
            servingItem.calcium = (item.calcium.toFloat() / f * 100.0f).toString()
        }
        if (item.potassium != null) {
            servingItem.potassium = (item.potassium.toFloat() / f * 100.0f).toString()
        }
        servingItem.measurementDescription = "ml"
        if (item.calories != null) {
            servingItem.calories = (item.calories.toFloat() / f * 100.0f).toString()
        }
        if (item.saturatedFat != null) {
            servingItem.saturatedFat = (item.saturatedFat.toFloat() / f * 100.0f).toString()
        }
        if (item.carbohydrate != null) {
            servingItem.carbohydrate = (item.carbohydrate.toFloat() / f * 100.0f).toString()
        }
        if (item.sodium != null) {
            servingItem.sodium = (item.sodium.toFloat() / f * 100.0f).toString()
        }
        if (item.monounsaturatedFat != null) {
            servingItem.monounsaturatedFat = (item.monounsaturatedFat.toFloat() / f * 100.0f).toString()
        }
        if (item.protein != null) {
            servingItem.protein = (item.protein.toFloat() / f * 100.0f).toString()
        }
        if (item.fat != null) {
            servingItem.fat = (item.fat.toFloat() / f * 100.0f).toString()
        }
        if (item.iron != null) {
            servingItem.iron = (item.iron.toFloat() / f * 100.0f).toString()
        }
        if (item.sugar != null) {
            servingItem.sugar = (item.sugar.toFloat() / f * 100.0f).toString()
        }
        if (item.cholesterol != null) {
            servingItem.cholesterol = (item.cholesterol.toFloat() / f * 100.0f).toString()
        }
        if (item.vitaminA != null) {
            servingItem.vitaminA = (item.vitaminA.toFloat() / f * 100.0f).toString()
        }
        if (item.vitaminC != null) {
            servingItem.vitaminC = (item.vitaminC.toFloat() / f * 100.0f).toString()
        }
        servingItem.servingDescription = "ml"
        servingItem.numberOfUnits = "100"
        return servingItem
    }

    /**
     * Gives values per ounce as nutrient / metric amount * 28.34, and returns null when the
     * serving has no metric amount. A 40 g serving with 160 calories gives 160 / 40 * 28.34, about
     * 113.4 per "oz", with one unit. The amount is used as is, without checking its unit.
     */
    fun toPerOunce(item: ServingItem): ServingItem? {
        if (item.metricServingAmount == null) {
            return null
        }
        val f: Float = item.metricServingAmount.toFloat()
        val servingItem: ServingItem = ServingItem()
        servingItem.servingId = item.servingId
        if (item.fiber != null) {
            servingItem.fiber = (item.fiber.toFloat() / f * 28.34).toString()
        }
        if (item.calcium != null) {
            servingItem.calcium = (item.calcium.toFloat() / f * 28.34).toString()
        }
        if (item.potassium != null) {
            servingItem.potassium = (item.potassium.toFloat() / f * 28.34).toString()
        }
        servingItem.measurementDescription = "oz"
        if (item.calories != null) {
            servingItem.calories = (item.calories.toFloat() / f * 28.34).toString()
        }
        if (item.saturatedFat != null) {
            servingItem.saturatedFat = (item.saturatedFat.toFloat() / f * 28.34).toString()
        }
        if (item.carbohydrate != null) {
            servingItem.carbohydrate = (item.carbohydrate.toFloat() / f * 28.34).toString()
        }
        if (item.sodium != null) {
            servingItem.sodium = (item.sodium.toFloat() / f * 28.34).toString()
        }
        if (item.monounsaturatedFat != null) {
            servingItem.monounsaturatedFat = (item.monounsaturatedFat.toFloat() / f * 28.34).toString()
        }
        if (item.protein != null) {
            servingItem.protein = (item.protein.toFloat() / f * 28.34).toString()
        }
        if (item.fat != null) {
            servingItem.fat = (item.fat.toFloat() / f * 28.34).toString()
        }
        if (item.iron != null) {
            servingItem.iron = (item.iron.toFloat() / f * 28.34).toString()
        }
        if (item.sugar != null) {
            servingItem.sugar = (item.sugar.toFloat() / f * 28.34).toString()
        }
        if (item.cholesterol != null) {
            servingItem.cholesterol = (item.cholesterol.toFloat() / f * 28.34).toString()
        }
        if (item.vitaminA != null) {
            servingItem.vitaminA = (item.vitaminA.toFloat() / f * 28.34).toString()
        }
        if (item.vitaminC != null) {
            servingItem.vitaminC = (item.vitaminC.toFloat() / f * 28.34).toString()
        }
        servingItem.servingDescription = "oz"
        servingItem.numberOfUnits = "1"
        return servingItem
    }

    /**
     * The subscriber that fills the measure spinner: FatSecretUnitUpdater puts the food's
     * remembered quantity back into the quantity field through it.
     */
    abstract inner class UnitLabelTask(@JvmField val servingItem: Food) : rx.Subscriber<Any?>() {
        /**
         * Keeps a reference to the enclosing activity on the subscriber as a plain JVM field, so
         * that code given only the subscriber can reach the activity's views and fields.
         */
        @JvmField
        val activity: NewFatSecretDetailActivity = this@NewFatSecretDetailActivity
    }

    /**
     * Resets the option list and map, then rebuilds both off the main thread and delivers them to
     * the spinner. The measure argument is the label to preselect, and an empty string means the
     * first option. Both fields are reassigned here before the background job fills them. A second
     * call while the first job is still running would therefore have both jobs adding to the same
     * new collections.
     */
    fun loadServings(foodItem: Food, measure: String) {
        food = foodItem
        measureOptions = ArrayList<String>()
        servingsByMeasure = HashMap<String?, ServingItem?>()
        // The callable runs on an io thread and writes measureOptions and servingsByMeasure
        // directly. The UI only reads them after onNext arrives on the main thread.
        rx.Observable.fromCallable<Any?>(object : Callable<Any?> {
            override fun call(): Any? {
                // Serializes the servings value back to JSON so it can be read again as a list.
                // When the source holds a single object instead of an array, that read throws
                // JsonSyntaxException and the catch block below takes over.
                val servingsJson: String = Gson().toJson(foodItem.servings.serving)
                try {
                    val result: List<ServingItem?>? =
                        Gson().fromJson(servingsJson, object : TypeToken<List<ServingItem?>?>() {}.type)
                    if (result != null) {
                        for (i in result.indices) {
                            // With only one serving, the loop body runs once. The serving's own
                            // label is added, followed by derived per-100 and per-ounce entries,
                            // so the user can still type an amount in g, ml or oz.
                            if (result.size == 1) {
                                val item = result.get(0)
                                val measurementDescription = item!!.measurementDescription
                                // A serving whose measurementDescription is the generic "serving"
                                // is listed under its servingDescription instead, such as "1
                                // medium". Every other serving is listed under its
                                // measurementDescription.
                                if (measurementDescription == "serving") {
                                    measureOptions.add(item.servingDescription)
                                    servingsByMeasure.put(item.servingDescription, item)
                                } else {
                                    measureOptions.add(measurementDescription)
                                    servingsByMeasure.put(measurementDescription, item)
                                }
                                // This branch covers servings whose metric unit is missing or is
                                // not "g". Only "ml" and "oz" units get derived entries here, and
                                // any other unit adds nothing more.
                                if (item.metricServingAmount == null || item.metricServingUnit == null ||
                                    item.metricServingUnit != "g"
                                ) {
                                    if (item.metricServingAmount != null && item.metricServingUnit != null &&
                                        item.metricServingUnit == "ml"
                                    ) {
                                        measureOptions.add("ml")
                                        // A liquid serving gets a per-100 ml entry. It gets a
                                        // per-ounce entry as well unless either description
                                        // already mentions oz, which keeps a second ounce option
                                        // out.
                                        servingsByMeasure.put("ml", toPer100ml(item))
                                        if (item.metricServingAmount != null && item.metricServingUnit != null &&
                                            !item.measurementDescription.contains("oz") && !item.servingDescription.contains(
                                                "oz"
                                            )
                                        ) {
                                            servingsByMeasure.put("oz", toPerOunce(item))
                                            measureOptions.add("oz")
                                        }
                                    } else if (item.metricServingAmount != null && item.metricServingUnit != null &&
                                        item.metricServingUnit == "oz"
                                    ) {
                                        // A serving measured in ounces gets a per-100 g entry
                                        // built by toPer100g, which turns the ounces into grams
                                        // first. No "oz" entry is added here, and the check after
                                        // the parse blocks adds one from this "g" entry when it
                                        // can.
                                        measureOptions.add("g")
                                        servingsByMeasure.put("g", toPer100g(item))
                                    }
                                } else {
                                    // A gram-based serving always gets the per-100 g entry. It
                                    // also gets a per-ounce entry unless either description
                                    // already contains "oz".
                                    measureOptions.add("g")
                                    servingsByMeasure.put("g", toPer100g(item))
                                    if (item.metricServingAmount != null && item.metricServingUnit != null &&
                                        !item.measurementDescription.contains("oz") && !item.servingDescription.contains(
                                            "oz"
                                        )
                                    ) {
                                        servingsByMeasure.put("oz", toPerOunce(item))
                                        measureOptions.add("oz")
                                    }
                                }
                            } else {
                                // With several servings, each one is listed under its own label
                                // only, and no per-100 or per-ounce entries are derived.
                                val servingItem = result.get(i)
                                val measurementDescription2 = servingItem!!.measurementDescription
                                if (measurementDescription2 == "serving") {
                                    measureOptions.add(servingItem.servingDescription)
                                    servingsByMeasure.put(servingItem.servingDescription, servingItem)
                                } else {
                                    measureOptions.add(measurementDescription2)
                                    servingsByMeasure.put(measurementDescription2, servingItem)
                                }
                            }
                        }
                    }
                } catch (e: JsonSyntaxException) {
                    // A single serving comes as an object instead of a list
                    val response = RowAndMealHelper.fromJson(servingsJson, FatSecretServings::class.java) as FatSecretServings
                    // First fallback: the JSON is read as the FatSecretServings wrapper, and its
                    // list goes through the same single-versus-many rules as above.
                    val servings: List<ServingItem>? = response.servings
                    if (servings != null) {
                        for (i2 in servings.indices) {
                            if (servings.size == 1) {
                                val item2 = servings.get(0)
                                val measurementDescription3 = item2.measurementDescription
                                if (measurementDescription3 == "serving") {
                                    measureOptions.add(item2.servingDescription)
                                    servingsByMeasure[item2.servingDescription] = item2
                                } else {
                                    measureOptions.add(measurementDescription3)
                                    servingsByMeasure.put(measurementDescription3, item2)
                                }
                                if (item2.metricServingAmount == null || item2.metricServingUnit == null || item2.metricServingUnit != "g") {
                                    if (item2.metricServingAmount != null && item2.metricServingUnit != null &&
                                        item2.metricServingUnit == "ml"
                                    ) {
                                        measureOptions.add("ml")
                                        servingsByMeasure.put("ml", toPer100ml(item2))
                                        if (item2.metricServingAmount != null && item2.metricServingUnit != null &&
                                            !item2.measurementDescription.contains("oz") && !item2.servingDescription.contains(
                                                "oz"
                                            )
                                        ) {
                                            servingsByMeasure.put("oz", toPerOunce(item2))
                                            measureOptions.add("oz")
                                        }
                                    } else if (item2.metricServingAmount != null && item2.metricServingUnit != null &&
                                        item2.metricServingUnit == "oz"
                                    ) {
                                        measureOptions.add("g")
                                        servingsByMeasure.put("g", toPer100g(item2))
                                    }
                                } else {
                                    measureOptions.add("g")
                                    servingsByMeasure.put("g", toPer100g(item2))
                                    if (item2.metricServingAmount != null && item2.metricServingUnit != null &&
                                        !item2.measurementDescription.contains("oz") && !item2.servingDescription.contains(
                                            "oz"
                                        )
                                    ) {
                                        servingsByMeasure.put("oz", toPerOunce(item2))
                                        measureOptions.add("oz")
                                    }
                                }
                            } else {
                                measureOptions.add(servings.get(i2).measurementDescription)
                                servingsByMeasure.put(servings.get(i2).measurementDescription, servings.get(i2))
                            }
                        }
                    } else {
                        // Second fallback, used when the wrapper has no list: the JSON is read as
                        // one ServingItem, which gets the same label plus per-100 and per-ounce
                        // entries as a lone serving.
                        val servingItem2: ServingItem =
                            RowAndMealHelper.fromJson(servingsJson, ServingItem::class.java) as ServingItem
                        val measurementDescription4 = servingItem2.measurementDescription
                        if (measurementDescription4 == "serving") {
                            measureOptions.add(servingItem2.servingDescription)
                            servingsByMeasure[servingItem2.servingDescription] = servingItem2
                        } else {
                            measureOptions.add(measurementDescription4)
                            servingsByMeasure.put(measurementDescription4, servingItem2)
                        }
                        if (servingItem2.metricServingAmount == null || servingItem2.metricServingUnit == null || servingItem2.metricServingUnit != "g") {
                            if (servingItem2.metricServingAmount != null && servingItem2.metricServingUnit != null &&
                                servingItem2.metricServingUnit == "ml"
                            ) {
                                measureOptions.add("ml")
                                servingsByMeasure.put("ml", toPer100ml(servingItem2))
                                if (servingItem2.metricServingAmount != null && servingItem2.metricServingUnit != null &&
                                    !servingItem2.measurementDescription.contains("oz") && !servingItem2.servingDescription.contains(
                                        "oz"
                                    )
                                ) {
                                    servingsByMeasure.put("oz", toPerOunce(servingItem2))
                                    measureOptions.add("oz")
                                }
                            } else if (servingItem2.metricServingAmount != null && servingItem2.metricServingUnit != null &&
                                servingItem2.metricServingUnit == "oz"
                            ) {
                                measureOptions.add("g")
                                servingsByMeasure.put("g", toPer100g(servingItem2))
                            }
                        } else {
                            measureOptions.add("g")
                            servingsByMeasure.put("g", toPer100g(servingItem2))
                            if (servingItem2.metricServingAmount != null && servingItem2.metricServingUnit != null &&
                                !servingItem2.measurementDescription.contains("oz") && !servingItem2.servingDescription.contains(
                                    "oz"
                                )
                            ) {
                                servingsByMeasure.put("oz", toPerOunce(servingItem2))
                                measureOptions.add("oz")
                            }
                        }
                    }
                }
                // After all parse paths, a food that has a "g" option but neither "oz" nor "1 oz"
                // gets an ounce entry converted from the "g" serving. The check before it skips
                // this when toPerOunce returns null, which happens when that serving has no metric
                // amount.
                if (!measureOptions.contains("oz") && !measureOptions.contains("1 oz") && measureOptions.contains(
                        "g"
                    )
                ) {
                    if (servingsByMeasure["g"] != null && toPerOunce(servingsByMeasure["g"]!!) != null) {
                        servingsByMeasure.put("oz", toPerOunce(servingsByMeasure["g"]!!))
                        measureOptions.add("oz")
                    }
                }
                // The list is returned as the Rx item. onNext puts it back into measureOptions and
                // builds the spinner adapter from it.
                return measureOptions
            }
        })
            .subscribeOn(rx.schedulers.Schedulers.io())
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : UnitLabelTask(foodItem) {
                override fun onCompleted() {
                }

                // Errors from the callable, including a bad cast in the fallbacks, are only
                // reported. The trace, error text and food name go to Crashlytics as custom keys
                // before the non-fatal report, and the spinner stays empty.
                override fun onError(e: Throwable) {
                    val foodName: String = food!!.foodName
                    val sw = StringWriter()
                    e.printStackTrace(PrintWriter(sw))
                    e.printStackTrace()
                    val extra: HashMap<String, String> = HashMap<String, String>()
                    extra["error"] = e.toString()
                    extra["trace"] = sw.toString()
                    extra["food_name"] = foodName
                    val reporter: FirebaseCrashlytics = FirebaseCrashlytics.getInstance()
                    for ((key, value) in extra) {
                        reporter.setCustomKey(key, value)
                    }
                    NutrientViewHelper.reportNonFatal("NonCrashHandler", reporter)
                }

                // Runs on the main thread. Putting in the adapter lets the spinner listener fire
                // for the shown position, and the listener copies that serving's default units
                // into the quantity field.
                override fun onNext(o: Any?) {
                    measureOptions = o as MutableList<String>
                    val adapter = ArrayAdapter<String>(
                        this@NewFatSecretDetailActivity,
                        R.layout.dropdown_layout_food_measure, measureOptions
                    )
                    measureSpinner.adapter = adapter
                    // A remembered measure is preselected only when the food does not come from
                    // the saved list. When the label is missing, indexOf gives -1 and
                    // selectedServing lookup gives null, so nothing is scaled until the user picks
                    // a measure.
                    if (measure != "" && !isFromSaved) {
                        selectedMeasure = measure
                        measureSpinner.setSelection(measureOptions.indexOf(measure))
                        selectedServing = servingsByMeasure[selectedMeasure]
                        if (selectedServing != null && selectedServing!!.numberOfUnits != null) {
                            numberOfUnits = selectedServing!!.numberOfUnits
                        }
                        // Posted 1.5 s later so that the spinner's own selection callback, which
                        // writes the default units into the field, runs first.
                        // FatSecretUnitUpdater then puts the remembered quantity back.
                        Handler().postDelayed(FatSecretUnitUpdater(this), 1500L)
                    } else {
                        // Otherwise the first label is selected and its default unit count is
                        // written to the field. That text change fires the TextWatcher, which
                        // calls updateNutritionDisplay for the first render.
                        selectedMeasure = measureOptions.get(0)
                        selectedServing = servingsByMeasure[selectedMeasure]
                        if (selectedServing != null) {
                            numberOfUnits = selectedServing!!.numberOfUnits
                            quantityEditText.setText(
                                decimalFormat.format(
                                    numberOfUnits!!.toFloat().toDouble()
                                ).toString()
                            )
                        }
                    }
                }
            })
    }

    /**
     * Renders everything for one quantity of the selected serving. The item argument only controls
     * the serving-size line. All numbers come from the selectedServing field scaled by ratio, and
     * ratio is computed here from numberOfServings. A null item does nothing at all. A
     * NumberFormatException from any stored value stops the rest of the update and is only
     * printed.
     */
    fun updateNutritionDisplay(food: Food?, item: ServingItem?, numberOfServings: Float) {
        if (item != null) {
            try {
                // Per-unit entries (g, ml, or a "100g" description) need no "serving equals" line,
                // so the line is hidden for them.
                if (item.measurementDescription == "g" || item.measurementDescription == "ml" ||
                    item.servingDescription == "100g"
                ) {
                    servingLayout.visibility = View.GONE
                } else {
                    servingLayout.visibility = View.VISIBLE
                    // The line reads description, comma, metric amount and unit. For example, a "1
                    // cup" serving of 240 ml shows "1 cup, 240ml".
                    var servingInfo: String = item.servingDescription + ", "
                    if (item.metricServingAmount != null) {
                        // When the preferred serving unit is "Oz", fluid servings not already in
                        // oz keep their metric text. An oz serving shows its own amount, and a
                        // gram serving is converted at 28.34 g per ounce. Any other unit hides the
                        // line.
                        if (Prefs.getServingUnit(applicationContext) == "Oz") {
                            if (item.measurementDescription.contains("fl") && item.metricServingUnit != "oz") {
                                servingInfo = servingInfo + decimalFormat.format(item.metricServingAmount.toFloat()
                                        .toDouble())
                                          .toString() + item.metricServingUnit
                                measureText.setText(servingInfo)
                            } else {
                                if (item.metricServingUnit == "oz") {
                                    servingInfo = decimalFormat.format(item.metricServingAmount.toDouble())
                                                      .toString()
                                    // The value 0 is View.VISIBLE, so this undoes the GONE set in
                                    // some branches above.
                                    servingLayout.visibility = 0
                                    measureText.setText("$servingInfo Oz")
                                } else {
                                    if (item.metricServingUnit == "g") {
                                        // For example, 85 g / 28.34 formats as "3 Oz" with the
                                        // "#.##" pattern, since 2.999 rounds to 3.
                                        servingInfo = decimalFormat.format((item.metricServingAmount.toDouble() / 28.34))
                                                          .toString()
                                        servingLayout.visibility = 0
                                        measureText.setText("$servingInfo Oz")
                                    } else {
                                        servingLayout.visibility = View.GONE
                                    }
                                }
                            }
                        } else {
                            servingInfo = servingInfo + decimalFormat.format(item.metricServingAmount.toFloat()
                                    .toDouble())
                                      .toString() + item.metricServingUnit
                            measureText.setText(servingInfo)
                        }
                    } else {
                        servingLayout.visibility = View.GONE
                    }
                    unitText.setText("")
                }
                // The add button starts hidden in onCreate and appears only after one successful
                // render, so nothing can be saved before a serving is known.
                addFoodButton.visibility = View.VISIBLE
                // For example, with the "g" entry from toPer100g (100 units) and 150 typed, ratio
                // is 1.5. With a "1 cup" serving (1 unit) and 2 typed, ratio is 2.
                if (selectedServing != null) {
                    // Entered quantity relative to the serving's own unit count
                    ratio = numberOfServings / selectedServing!!.numberOfUnits.toFloat()
                    toolbar.title = ""
                    // The tags are computed from the serving's stored values, not from the scaled
                    // ones. Because of the done flag, they describe the first serving shown even
                    // after the measure changes.
                    if (!smartRatingDone) {
                        rx.Observable.fromCallable<Any?>(object : Callable<Any?> {
                            override fun call(): Any? {
                                val item = selectedServing
                                val cautionItems: MutableList<CautionItem?> = ArrayList<CautionItem?>()
                                try {
                                    // A value between 250 and 400 calories gets no calorie tag.
                                    // Each later check adds at most one tag for its nutrient,
                                    // apart from the two protein checks.
                                    if (item!!.calories.toFloat() < 250) {
                                        cautionItems.add(CautionItem("Low Calorie", false))
                                    }
                                    if (item.calories.toFloat() > 400) {
                                        cautionItems.add(CautionItem("High Calorie", true))
                                    }
                                    if (item.fiber != null && item.fiber.toDouble() > 5.0) {
                                        cautionItems.add(CautionItem("High Fiber", false))
                                    }
                                    if (item.protein != null && item.protein.toDouble() > 5.0) {
                                        cautionItems.add(CautionItem("High Protein", false))
                                    }
                                    if (item.calcium != null && item.calcium.toDouble() > 10.0) {
                                        cautionItems.add(CautionItem("High Calcium", false))
                                    }
                                    // Cholesterol from 20 to 30 adds no tag. Sodium from 400 up to
                                    // 500 adds no tag either, while sugar always gets one of three
                                    // bands.
                                    if (item.cholesterol != null) {
                                        val cholesterol = item.cholesterol.toDouble()
                                        if (cholesterol < 20.0) {
                                            cautionItems.add(CautionItem("Low Cholesterol", false))
                                        } else if (cholesterol > 30.0) {
                                            cautionItems.add(CautionItem("High Cholesterol", true))
                                        }
                                    }
                                    if (item.sugar != null) {
                                        val sugar: Double = item.sugar.toDouble()
                                        if (sugar >= 5.0) {
                                            cautionItems.add(CautionItem("High Sugar", true))
                                        } else if (sugar < 2.0) {
                                            cautionItems.add(CautionItem("Very Low Sugar", false))
                                        } else {
                                            cautionItems.add(CautionItem("Low Sugar", false))
                                        }
                                    }
                                    if (item.sodium != null) {
                                        val sodium: Double = item.sodium.toDouble()
                                        if (sodium >= 500.0) {
                                            cautionItems.add(CautionItem("High Sodium", true))
                                        } else if (sodium < 400.0) {
                                            cautionItems.add(CautionItem("Low Sodium", false))
                                        }
                                    }
                                    if (item.saturatedFat != null && item.saturatedFat.toDouble() >= 5.0) {
                                        cautionItems.add(CautionItem("High Saturated Fat", true))
                                    }
                                    if (item.vitaminA != null && item.vitaminA.toDouble() >= 50.0) {
                                        cautionItems.add(CautionItem("Vitamin-A Rich", false))
                                    }
                                    if (item.vitaminC != null && item.vitaminC.toDouble() > 10.0) {
                                        cautionItems.add(CautionItem("Vitamin-C Rich", false))
                                    }
                                    if (item.iron != null && item.iron.toDouble() > 10.0) {
                                        cautionItems.add(CautionItem("Iron Rich", false))
                                    }
                                    // "Good Fat Source" needs some monounsaturated fat (over 0.2)
                                    // and saturated fat below 5. A missing saturated fat value
                                    // counts as 0.
                                    if (item.monounsaturatedFat != null) {
                                        val monounsaturatedFat = item.monounsaturatedFat.toDouble()
                                        val saturatedFat = if (item.saturatedFat != null) item.saturatedFat.toDouble() else 0.0
                                        if (monounsaturatedFat > 0.2 && saturatedFat < 5.0) {
                                            cautionItems.add(CautionItem("Good Fat Source", false))
                                        }
                                    }
                                    // Total calories are truncated to an Int, so totalCalories / 4
                                    // and totalCalories / 3 below are integer divisions. For
                                    // example, 250 kcal with 10 g carbs gives 40 < 62, which tags
                                    // "Low Carb". High Carb needs over 100 kcal and carb calories
                                    // above total / 1.7.
                                    val totalCalories: Int = item.calories.toFloat().toInt()
                                    if (item.carbohydrate != null) {
                                        val carbCalories: Float = item.carbohydrate.toFloat() * 4
                                        if (carbCalories < totalCalories / 4) {
                                            cautionItems.add(CautionItem("Low Carb", false))
                                        }
                                        if (totalCalories > 100 && carbCalories > totalCalories / 1.7) {
                                            cautionItems.add(CautionItem("High Carb", true))
                                        }
                                    }
                                    // The calorie-share check adds "High Protein" only where the
                                    // gram-based one above did not.
                                    if (item.protein != null && item.protein.toFloat() * 4 > totalCalories / 3 && item.protein.toDouble() <= 5.0) {
                                        cautionItems.add(CautionItem("High Protein", false))
                                    }
                                } catch (e: NumberFormatException) {
                                    // A value that does not parse stops the checks after it, but
                                    // the tags already added are still returned and shown.
                                    e.printStackTrace()
                                }
                                return cautionItems
                            }
                        })
                            .subscribeOn(rx.schedulers.Schedulers.io())
                            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(object : Action1<Any?> {
                                // With no tags at all, the whole rating section is hidden instead
                                // of showing an empty grid.
                                override fun call(o: Any?) {
                                    val cautionItems = o as List<CautionItem?>
                                    if (cautionItems.size > 0) {
                                        val adapter = SmartRatingAdapter(this@NewFatSecretDetailActivity, cautionItems)
                                        smartRatingList.setAdapter(adapter)
                                    } else {
                                        findViewById<View>(R.id.smart_food_rating_list_layout)
                                            .setVisibility(View.GONE)
                                    }
                                    smartRatingDone = true
                                }
                            })
                    }
                }
                // The title is the food name with its first letter upper-cased and the rest
                // lower-cased, so "GREEK yogurt" becomes "Greek yogurt". A name of length 0 would
                // make substring(0, 1) throw.
                if (isFromSaved) {
                    toolbar.title =
                        food!!.foodName.substring(0, 1).uppercase(Locale.getDefault()) + this.food!!.foodName.substring(1)
                            .lowercase(Locale.getDefault())
                } else {
                    toolbar.title =
                        food!!.foodName.substring(0, 1).uppercase(Locale.getDefault()) + this.food!!.foodName.substring(1)
                            .lowercase(Locale.getDefault())
                }
                if (numberOfServings != 0.0f) {
                    caloriesPerUnit = selectedServing!!.calories.toFloat()
                } else {
                    caloriesPerUnit = selectedServing!!.calories.toFloat()
                }
                // Calories shown are truncated, not rounded. For example, 400 per 100 g with 150 g
                // typed gives 400 * 1.5 = 600, and 333 * 0.5 = 166.5 shows as 166.
                calorieText.text =
                    (caloriesPerUnit * ratio).toInt().toString() + " " + getString(R.string.calories)
                // Fat and protein lines are updated only when the serving has the value, so a
                // missing one leaves the previous text on screen.
                if (selectedServing!!.fat != null) {
                    fatGrams = selectedServing!!.fat.toFloat() * ratio
                    totalFatText.text =
                        decimalFormat.format(fatGrams.toDouble())
                            .toString() + " " + getString(R.string.grams)
                }
                if (selectedServing!!.protein != null) {
                    proteinText.visibility = View.VISIBLE
                    proteinGrams = selectedServing!!.protein.toFloat() * ratio
                    proteinText.text = decimalFormat.format(proteinGrams.toDouble())
                        .toString() + " " + getString(R.string.grams)
                }
                // Builds the nutrient list off the main thread. The selectedServing and ratio
                // fields are read when the job runs, so fast typing can let an older job finish
                // after a newer one and replace its list.
                rx.Observable.fromCallable<Any?>(object : Callable<Any?> {
                    override fun call(): Any? {
                        val selectedServing = selectedServing
                        val nutrientsMap = LinkedHashMap<String, NutrientEntry>()
                        if (selectedServing!!.calories != null) {
                            // Each present nutrient goes through
                            // RowAndMealHelper.putScaledNutrient with the current ratio, and a
                            // missing one goes through NutrientViewHelper.putNutrient with 0. The
                            // map is a LinkedHashMap, so the 19 nutrients keep this fixed order.
                            val entry: NutrientEntry = TextAndDateHelper.newNutrientEntry("Calories")
                            RowAndMealHelper.putScaledNutrient(selectedServing.calories.toFloat(), ratio, entry, nutrientsMap, "Calories", entry)
                        } else {
                            NutrientViewHelper.putNutrient("Calories", 0.0f, nutrientsMap, "Calories")
                        }
                        if (selectedServing.protein != null) {
                            val entry2: NutrientEntry = TextAndDateHelper.newNutrientEntry("Protein")
                            RowAndMealHelper.putScaledNutrient(selectedServing.protein.toFloat(), ratio, entry2, nutrientsMap, "Protein", entry2)
                        } else {
                            NutrientViewHelper.putNutrient("Protein", 0.0f, nutrientsMap, "Protein")
                        }
                        if (selectedServing.carbohydrate != null) {
                            val entry3: NutrientEntry = TextAndDateHelper.newNutrientEntry("Total Carbs")
                            RowAndMealHelper.putScaledNutrient(selectedServing.carbohydrate.toFloat(), ratio, entry3, nutrientsMap, "Total Carbs", entry3)
                        } else {
                            NutrientViewHelper.putNutrient("Total Carbs", 0.0f, nutrientsMap, "Total Carbs")
                        }
                        if (selectedServing.fiber != null) {
                            val entry4: NutrientEntry = TextAndDateHelper.newNutrientEntry("Fiber")
                            RowAndMealHelper.putScaledNutrient(selectedServing.fiber.toFloat(), ratio, entry4, nutrientsMap, "Fiber", entry4)
                        } else {
                            NutrientViewHelper.putNutrient("Fiber", 0.0f, nutrientsMap, "Fiber")
                        }
                        if (selectedServing.sugar != null) {
                            val entry5: NutrientEntry = TextAndDateHelper.newNutrientEntry("Sugar")
                            RowAndMealHelper.putScaledNutrient(selectedServing.sugar.toFloat(), ratio, entry5, nutrientsMap, "Sugar", entry5)
                        } else {
                            NutrientViewHelper.putNutrient("Sugar", 0.0f, nutrientsMap, "Sugar")
                        }
                        if (selectedServing.added_sugars != null) {
                            val entry6: NutrientEntry = TextAndDateHelper.newNutrientEntry("Added Sugars")
                            RowAndMealHelper.putScaledNutrient(selectedServing.added_sugars.toFloat(), ratio, entry6, nutrientsMap, "Added Sugars", entry6)
                        } else {
                            NutrientViewHelper.putNutrient("Added Sugars", 0.0f, nutrientsMap, "Added Sugars")
                        }
                        if (selectedServing.fat != null) {
                            val entry7: NutrientEntry = TextAndDateHelper.newNutrientEntry("Total Fat")
                            RowAndMealHelper.putScaledNutrient(selectedServing.fat.toFloat(), ratio, entry7, nutrientsMap, "Total Fat", entry7)
                        } else {
                            NutrientViewHelper.putNutrient("Total Fat", 0.0f, nutrientsMap, "Total Fat")
                        }
                        if (selectedServing.saturatedFat != null) {
                            val entry8: NutrientEntry = TextAndDateHelper.newNutrientEntry("Saturated Fat")
                            RowAndMealHelper.putScaledNutrient(selectedServing.saturatedFat.toFloat(), ratio, entry8, nutrientsMap, "Saturated Fat", entry8)
                        } else {
                            NutrientViewHelper.putNutrient("Saturated Fat", 0.0f, nutrientsMap, "Saturated Fat")
                        }
                        if (selectedServing.trans_fat != null) {
                            val entry9: NutrientEntry = TextAndDateHelper.newNutrientEntry("Trans Fat")
                            RowAndMealHelper.putScaledNutrient(selectedServing.trans_fat.toFloat(), ratio, entry9, nutrientsMap, "Trans Fat", entry9)
                        } else {
                            NutrientViewHelper.putNutrient("Trans Fat", 0.0f, nutrientsMap, "Trans Fat")
                        }
                        if (selectedServing.polyunsaturatedFat != null) {
                            val entry10: NutrientEntry = TextAndDateHelper.newNutrientEntry("Polyunsaturated Fat")
                            RowAndMealHelper.putScaledNutrient(
                                selectedServing.polyunsaturatedFat.toFloat(), ratio, entry10, nutrientsMap,
                                "Polyunsaturated Fat", entry10
                            )
                        } else {
                            NutrientViewHelper.putNutrient("Polyunsaturated Fat", 0.0f, nutrientsMap, "Polyunsaturated Fat")
                        }
                        if (selectedServing.monounsaturatedFat != null) {
                            val entry11: NutrientEntry = TextAndDateHelper.newNutrientEntry("Monounsaturated Fat")
                            RowAndMealHelper.putScaledNutrient(
                                selectedServing.monounsaturatedFat.toFloat(), ratio, entry11, nutrientsMap,
                                "Monounsaturated Fat", entry11
                            )
                        } else {
                            NutrientViewHelper.putNutrient("Monounsaturated Fat", 0.0f, nutrientsMap, "Monounsaturated Fat")
                        }
                        if (selectedServing.cholesterol != null) {
                            val entry12: NutrientEntry = TextAndDateHelper.newNutrientEntry("Cholesterol")
                            RowAndMealHelper.putScaledNutrient(selectedServing.cholesterol.toFloat(), ratio, entry12, nutrientsMap, "Cholesterol", entry12)
                        } else {
                            NutrientViewHelper.putNutrient("Cholesterol", 0.0f, nutrientsMap, "Cholesterol")
                        }
                        if (selectedServing.sodium != null) {
                            val entry13: NutrientEntry = TextAndDateHelper.newNutrientEntry("Sodium")
                            RowAndMealHelper.putScaledNutrient(selectedServing.sodium.toFloat(), ratio, entry13, nutrientsMap, "Sodium", entry13)
                        } else {
                            NutrientViewHelper.putNutrient("Sodium", 0.0f, nutrientsMap, "Sodium")
                        }
                        if (selectedServing.calcium != null) {
                            val entry14: NutrientEntry = TextAndDateHelper.newNutrientEntry("Calcium")
                            RowAndMealHelper.putScaledNutrient(selectedServing.calcium.toFloat(), ratio, entry14, nutrientsMap, "Calcium", entry14)
                        } else {
                            NutrientViewHelper.putNutrient("Calcium", 0.0f, nutrientsMap, "Calcium")
                        }
                        if (selectedServing.iron != null) {
                            val entry15: NutrientEntry = TextAndDateHelper.newNutrientEntry("Iron")
                            RowAndMealHelper.putScaledNutrient(selectedServing.iron.toFloat(), ratio, entry15, nutrientsMap, "Iron", entry15)
                        } else {
                            NutrientViewHelper.putNutrient("Iron", 0.0f, nutrientsMap, "Iron")
                        }
                        if (selectedServing.potassium != null) {
                            val entry16: NutrientEntry = TextAndDateHelper.newNutrientEntry("Potassium")
                            RowAndMealHelper.putScaledNutrient(selectedServing.potassium.toFloat(), ratio, entry16, nutrientsMap, "Potassium", entry16)
                        } else {
                            NutrientViewHelper.putNutrient("Potassium", 0.0f, nutrientsMap, "Potassium")
                        }
                        if (selectedServing.vitaminA != null) {
                            val entry17: NutrientEntry = TextAndDateHelper.newNutrientEntry("Vitamin A")
                            RowAndMealHelper.putScaledNutrient(selectedServing.vitaminA.toFloat(), ratio, entry17, nutrientsMap, "Vitamin A", entry17)
                        } else {
                            NutrientViewHelper.putNutrient("Vitamin A", 0.0f, nutrientsMap, "Vitamin A")
                        }
                        if (selectedServing.vitaminC != null) {
                            val entry18: NutrientEntry = TextAndDateHelper.newNutrientEntry("Vitamin C")
                            RowAndMealHelper.putScaledNutrient(selectedServing.vitaminC.toFloat(), ratio, entry18, nutrientsMap, "Vitamin C", entry18)
                        } else {
                            NutrientViewHelper.putNutrient("Vitamin C", 0.0f, nutrientsMap, "Vitamin C")
                        }
                        if (selectedServing.vitaminD != null) {
                            val entry19: NutrientEntry = TextAndDateHelper.newNutrientEntry("Vitamin D")
                            RowAndMealHelper.putScaledNutrient(selectedServing.vitaminD.toFloat(), ratio, entry19, nutrientsMap, "Vitamin D", entry19)
                        } else {
                            NutrientViewHelper.putNutrient("Vitamin D", 0.0f, nutrientsMap, "Vitamin D")
                        }
                        // The key list is copied from the map in insertion order, and it is what
                        // the adapter uses to order the rows.
                        val mp = NutrientMap()
                        mp.setmMap(nutrientsMap)
                        mp.setMapKeys(ArrayList<String>(nutrientsMap.keys))
                        return mp
                    }
                })
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(object : Action1<Any?> {
                        // Runs on the main thread. The carbs line and the macro chart are handled
                        // here, after the list, because they need carbGrams, and only servings
                        // with a carbohydrate value update them.
                        override fun call(o: Any?) {
                            val obj = o as NutrientMap
                            val nutrientsAdapter = NutrientDetailAdapter(
                                this@NewFatSecretDetailActivity,
                                obj.getMapKeys(), obj.getmMap()
                            )
                            nutrientList.setAdapter(nutrientsAdapter)
                            if (selectedServing!!.carbohydrate != null) {
                                carbGrams = selectedServing!!.carbohydrate.toFloat() * ratio
                                val builder = StringBuilder()
                                NutrientViewHelper.appendFormatted(decimalFormat, carbGrams.toDouble(), builder, " ")
                                carbsText.text = builder.append(getString(R.string.grams)).toString()
                                if (!macroChartDone) {
                                    val calories = caloriesPerUnit
                                    val carbs = carbGrams
                                    val protein = proteinGrams
                                    val fat = fatGrams
                                    val macroMap = LinkedHashMap<Int, MacroEntry>()
                                    val carbCalories = carbs * 4.0f
                                    // Percent of calories = scaled grams * 4 kcal * 100,
                                    // truncated, divided by the unscaled caloriesPerUnit. For
                                    // example, at ratio 1 with 200 kcal, 25 g carbs gives 10000 /
                                    // 200 = 50 % and 10 g protein gives 4000 / 200 = 20 %.
                                    val carbPercent = ((carbCalories * 100.0f).toInt() / calories).toInt()
                                    val proteinCalories = protein * 4.0f
                                    val proteinPercent = ((100.0f * proteinCalories).toInt() / calories).toInt()
                                    val carbEntry: MacroEntry =
                                        NutrientViewHelper.putMacroEntryAndStartNext(0, macroMap, RowAndMealHelper.newMacroEntry("Protein", proteinPercent), "Carb", carbPercent)
                                    macroMap[1] = carbEntry
                                    // Fat is not computed from its grams; it takes whatever the
                                    // other two leave. In the example above, 100 - (50 + 20) = 30
                                    // %. With no fat it is 0, and the sum test below then hides
                                    // the chart unless carbs and protein already total 100.
                                    val fatPercent: Int = if (fat > 0.0f) {
                                        100 - (carbPercent + proteinPercent)
                                    } else {
                                        0
                                    }
                                    val fatEntry: MacroEntry = RowAndMealHelper.newMacroEntry("Fat", fatPercent)
                                    macroMap[2] = fatEntry
                                    val macrosRatioLayout: LinearLayout =
                                        findViewById<LinearLayout>(R.id.macros_ratio_layout)
                                    // The chart is drawn only when the three shares sum to exactly
                                    // 100 with fat not negative, and when carb plus protein
                                    // calories stay below the total or the food has no fat. In the
                                    // example, 100 + 40 = 140 is below 200, so it is drawn.
                                    if ((!((carbCalories + proteinCalories).toInt() >= calories) || !(fat > 0.0f)) &&
                                        carbPercent <= 100 && carbPercent + proteinPercent <= 100 && fatPercent >= 0 &&
                                        carbPercent + proteinPercent + fatPercent == 100
                                    ) {
                                        macrosRatioLayout.visibility = View.VISIBLE
                                        macroPieChart.setHoleRadius(0f)
                                        val chartEntries = PieChartHelper.setRotationAndNewEntries(macroPieChart, 0.0f) as ArrayList<PieEntry>
                                        macroValues = LinkedHashMap()
                                        // Slice labels carry their percentage, for example "Carb :
                                        // 50%", and they double as legend entries, so the values
                                        // map keeps protein, carb, fat order.
                                        macroValues!![TextAndDateHelper.labelWithValue("Protein : ", proteinPercent, "%")] = proteinPercent
                                        macroValues!![TextAndDateHelper.labelWithValue("Carb : ", carbPercent, "%")] = carbPercent
                                        val colorList = NutrientViewHelper.putLabelAndStartColorList(
                                            fatPercent, macroValues, TextAndDateHelper.labelWithValue("Fat : ", fatPercent, "%")
                                        ) as ArrayList<Int>
                                        // The three slice colours are added after the list is
                                        // started for the fat label. Their order follows the slice
                                        // order.
                                        NutrientViewHelper.addColors("#17e9bf", colorList, "#ffd123", "#ff1e31")
                                        // Null values are skipped, so a slice is added only for
                                        // labels that hold a percentage.
                                        for (key in macroValues!!.keys) {
                                            if (macroValues!![key] != null) {
                                                chartEntries.add(
                                                    PieEntry(
                                                        macroValues!![key]!!
                                                            .toFloat(), key
                                                    )
                                                )
                                            }
                                        }
                                        val set: PieDataSet = PieChartHelper.newPieDataSet(chartEntries, "", 0.0f)
                                        macroPieChart.setEntryLabelTextSize(0.0f)
                                        val myTypefaceHindi = Typeface.createFromAsset(
                                            assets,
                                            "fonts/Rubik-Light.ttf"
                                        )
                                        val chart = macroPieChart
                                        chart.description.isEnabled = false
                                        chart.setupPieChart(
                                            myTypefaceHindi,
                                            "Loading chart..",
                                            Color.BLACK,
                                            myTypefaceHindi
                                        )
                                        val chartLegend: Legend =
                                            TextAndDateHelper.setCenterTextAndGetLegend(chart, "", 10f, myTypefaceHindi)
                                        chartLegend.verticalAlignment = Legend.LegendVerticalAlignment.CENTER
                                        chartLegend.horizontalAlignment = Legend.LegendHorizontalAlignment.RIGHT
                                        chartLegend.orientation = Legend.LegendOrientation.VERTICAL
                                        chartLegend.setDrawInside(false)
                                        chartLegend.form = Legend.LegendForm.CIRCLE
                                        chartLegend.formSize = 10f
                                        chartLegend.typeface = myTypefaceHindi
                                        chartLegend.textSize = 17f
                                        chartLegend.textColor = resources.getColor(R.color.black)
                                        chartLegend.setFormToTextSpace(10f)
                                        chart.configurePieChart(
                                            true,
                                            false,
                                            false,
                                            0.95f
                                        )
                                        PieChartHelper.setHoleColors(
                                            chart,
                                            true,
                                            -1,
                                            -1,
                                            110
                                        )
                                        PieChartHelper.setHoleAndCenterText(
                                            chart,
                                            61.0f,
                                            0.0f,
                                            true
                                        )
                                        chartLegend.isEnabled = true
                                        PieChartHelper.setInteractionAndGetLegend(
                                            chart,
                                            true, 80.0f, false, 80.0f
                                        ).isEnabled = true
                                        NutrientViewHelper.setEntryLabelStyle(
                                            chart,
                                            false,
                                            -1, 14f
                                        )
                                        set.colors = colorList
                                        val chartData = PieData(set)
                                        macroPieChart.data = chartData
                                        macroPieChart.invalidate()
                                    } else {
                                        // Impossible splits hide both the section and the chart
                                        // instead of showing misleading slices. The done flag
                                        // still stops later quantity changes from trying again.
                                        macrosRatioLayout.visibility = View.GONE
                                        macroPieChart.visibility = View.GONE
                                    }
                                    macroChartDone = true
                                }
                            }
                        }
                    })
            } catch (numberFormatException: NumberFormatException) {
                numberFormatException.printStackTrace()
            }
        }
    }

    /**
     * Wraps the base context with ViewPump so its interceptors see every view this activity
     * inflates. newBase must not be null here.
     */
    public override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase!!))
    }

    /**
     * Presenter callback. Op code 1 is a diary add, 2 an update, 3 a delete, 4 a diet-plan add, 10
     * a failed lookup, and 11 and 12 favourite on and off. Other codes do nothing.
     */
    override fun onActionDone(opCode: Int) {
        if (opCode == 1) {
            Prefs.getIsAppRated(this)
        }
        // A deleted food takes precedence over any op code: it shows the deleted message, then
        // closes after 1.3 s so the snackbar is seen.
        if (isFoodDeleted) {
            dialogHelper.showSnackbar(getString(R.string.food_deleted), getString(R.string.ok))
            Handler().postDelayed(Runnable {
                finish()
            }, 1300L)
        } else if (opCode == 1) {
            if (!isFromSaved) {
                val params: Bundle = Bundle()
                params.putString("food_name", foodDetail!!.fatsecretfood.foodName)
            }
            // Reads the "is_from_search" flag, but the list built here is not passed anywhere.
            if (intent.getBooleanExtra("is_from_search", false)) {
                val idList: MutableList<FoodDetail?> = ArrayList<FoodDetail?>()
                idList.add(foodDetail)
                applicationContext
            }
            dialogHelper.showSnackbar(getString(R.string.food_added_to_diary), getString(R.string.ok))
            val bundle = Bundle()
            bundle.putString("food_name", toolbar.title.toString())
            bundle.putString("country", resources.configuration.locale.displayCountry)
            // An add made for a plan day shows the plan message and returns to the caller. A diary
            // add instead opens the main screen.
            if (selectedDay != null) {
                dialogHelper.showSnackbar(getString(R.string.food_added_to_diet_plan), getString(R.string.ok))
                finish()
            } else {
                val mainIntent = Intent(applicationContext, NewMainActivity::class.java)
                // The tag's date goes to the main screen only when it is not today, so a food
                // logged to 2 May while today is 5 May reopens the diary on 2 May. A date that
                // fails to parse is reported, and the main screen opens on its default day.
                if (logTag != null) {
                    val arr = logTag!!.split("\\$".toRegex())
                        .dropLastWhile { it.isEmpty() }.toTypedArray()
                    if (arr.size > 1) {
                        val date = arr[0]
                        try {
                            val format = SimpleDateFormat("yyyy-MM-dd").parse(date)
                            if (!SimpleDateFormat("yyyy-MM-dd").format(format)
                                    .equals(SimpleDateFormat("yyyy-MM-dd").format(Date()))
                            ) {
                                mainIntent.putExtra("date_selected", format)
                            }
                        } catch (e: ParseException) {
                            ErrorReporter.reportNonFatal(e)
                            e.printStackTrace()
                        }
                    }
                }
                mainIntent.putExtra("is_from_food_detail", true)
                startActivity(mainIntent)
                finish()
            }
        } else if (opCode == 2) {
            dialogHelper.showSnackbar(getString(R.string.food_updated), getString(R.string.ok))
        } else if (opCode == 3) {
            dialogHelper.showSnackbar(getString(R.string.food_deleted), getString(R.string.ok))
        } else if (opCode == 4) {
            dialogHelper.showSnackbar(getString(R.string.food_added_to_diet_plan), getString(R.string.ok))
            // Closes after 1.3 s, like the delete path, so the plan message stays readable.
            Handler().postDelayed(FinishActivityRunnable(this), 1300L)
        } else if (opCode == 10) {
            dialogHelper.showSnackbar(getString(R.string.unable_to_get_food_detail), getString(R.string.ok))
        } else if (opCode == 11) {
            dialogHelper.showSnackbar(getString(R.string.add_to_favorite), getString(R.string.ok))
        } else if (opCode == 12) {
            dialogHelper.showSnackbar(getString(R.string.remove_from_favorite), getString(R.string.ok))
        }
    }

    /**
     * Result of the nutrient editor started with request code 789. The edited serving replaces the
     * one in the food, in the map under the current label and in selectedServing, and then
     * everything is redrawn with the current quantity.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 789 && data != null && resultCode == RESULT_OK) {
            val item = data.getSerializableExtra("food_obj") as ServingItem?
            ServingsUtils.replaceServing(food, item)
            selectedServing = item
            // The map is updated only when a label is selected, since a null key would add a new
            // entry instead of replacing one.
            if (selectedMeasure != null && !selectedMeasure!!.isEmpty()) {
                servingsByMeasure.put(selectedMeasure, selectedServing)
            }
            try {
                updateNutritionDisplay(
                    food,
                    selectedServing,
                    NumberUtils.normalizeNumber(quantityEditText.text.toString()).toFloat()
                )
            } catch (numberFormatException: NumberFormatException) {
                numberFormatException.printStackTrace()
            }
        }
    }

    /**
     * Sets up the views, reads the intent extras that pick the mode, then either looks the food up
     * by id or reloads the saved one. The add button, time picker, quantity watcher and spinner
     * listener installed here drive every later update.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTheme(R.style.AppThemeNew)
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        getWindow().setStatusBarColor(getResources().getColor(R.color.pink_dark))
        dialogHelper = SnackbarHelper()
        ErrorReporter.installUncaughtHandler(this)
        presenter = FoodDetailPresenter(
            ServiceLocator.getApi(),
            ServiceLocator.getAppDatabase(applicationContext),
            ServiceLocator.getRecentFoodDatabase(
                applicationContext
            ).recentFoodDao()
        )
        setContentView(R.layout.fat_secret_food_detail_screen)
        toolbar = findViewById(R.id.toolbar)
        toolbar.title = ""
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        val fonts = DecimalFormatSymbols(Locale.getDefault())
        // "#.##" prints at most two decimals with the device's symbols, so 2.5 may appear as
        // "2,5". Text read back from the field goes through NumberUtils.normalizeNumber before
        // parsing.
        decimalFormat = DecimalFormat("#.##", fonts)
        NumberFormat.getNumberInstance(Locale.getDefault())
        macroPieChart = findViewById(R.id.pieChart_view_macro_ratio)
        val mainContent = findViewById<CoordinatorLayout>(R.id.main_content)
        dialogHelper.rootLayout = mainContent
        // The view must be set on the presenter before any call that can answer, such as the
        // lookup further down.
        presenter.setFoodDetailView(this)
        smartRatingList = findViewById(R.id.smart_rating_listview)
        nutrientList = findViewById(R.id.nutrient_recyclerview)
        smartRatingList.setHasFixedSize(false)
        val layoutManager1 = GridLayoutManager(this, 3)
        smartRatingList.setLayoutManager(layoutManager1)
        smartRatingList.addItemDecoration(ListDividerDecoration(this, 1))
        smartRatingList.setItemAnimator(DefaultItemAnimator())
        val attributionTextView = findViewById<TextView>(R.id.fat_secret_attribution)
        attributionTextView.movementMethod = LinkMovementMethod.getInstance()
        attributionTextView.setLinkTextColor(resources.getColor(R.color.black))
        attributionTextView.text =
            HtmlCompat.fromHtml("<a href=https://www.fatsecret.com>Powered by FatSecret</a>", 0)
        val progressBar = findViewById<ProgressBar>(R.id.progress_bar)
        val nutritionPerServing = findViewById<TextView>(R.id.nutrition_per_serving)
        calorieText = findViewById(R.id.calorie_amount)
        proteinText = findViewById(R.id.protein)
        carbsText = findViewById(R.id.carbs)
        totalFatText = findViewById(R.id.total_fat)
        val caloriesPerMeasureText = findViewById<TextView>(R.id.calories_per_measure)
        val itemImage = findViewById<CircleImageView>(R.id.food)
        val macrosPerServingText = findViewById<TextView>(R.id.macros_per_serving)
        quantityEditText = findViewById(R.id.number_of_cups)
        measureSpinner = findViewById(R.id.measure_spinner)
        addFoodButton = findViewById(R.id.add_food)
        servingLayout = findViewById(R.id.serving_layout)
        measureText = findViewById(R.id.measure)
        val totalWeightText = findViewById<TextView>(R.id.total_weight)
        val numberOfUnitsText = findViewById<TextView>(R.id.number_of_units)
        unitText = findViewById(R.id.unit)
        timeSelectedText = findViewById(R.id.time_selected)
        addFoodButton.visibility = View.GONE
        val dietTypeListView = findViewById<RecyclerView>(R.id.diet_type_listview)
        // Meal names come from the "meal_list" JSON preference, or from the default list when it
        // is empty. Only enabled meals become dietTypeNames, in stored order.
        val mealTypesString = EasyPrefs.getString("meal_list", "")
        mealTypes =
            if (mealTypesString.isEmpty()) com.jalrorex.healthydiet.utils.MealFactorUtils.getDefaultMeals() else Gson().fromJson(mealTypesString, object :
                TypeToken<List<MealEntry>>() {
            }.type)
        val mealTypeListString: List<MealEntry> = mealTypes
        val mealTypeList: MutableList<String> = ArrayList<String>()
        for (i in mealTypeListString.indices) {
            if (mealTypeListString.get(i).isEnabled) {
                mealTypeList.add(mealTypeListString.get(i).title)
            }
        }
        dietTypeNames = mealTypeList.toTypedArray<String>()
        // With more than four meals the list switches to a three-column grid. With four or fewer
        // it keeps the layout's own manager.
        if (dietTypeNames.size > 4) {
            dietTypeListView.setHasFixedSize(false)
            val layoutManager = GridLayoutManager(this, 3)
            dietTypeListView.layoutManager = layoutManager
            dietTypeListView.addItemDecoration(ListDividerDecoration(this, 1))
            dietTypeListView.itemAnimator = DefaultItemAnimator()
            dietTypeListView.addItemDecoration(GridSpacingDecoration(1, 3))
        }
        val dietTypeAdapter = MealTypeAdapter(this, Arrays.asList<String>(*dietTypeNames))
        // Picking a meal stores its name, and "Snack" is saved as "Snacs", the spelling the tags
        // and indexOfDietType use.
        dietTypeAdapter.listener = object : MealTypeAdapter.MealTypeListener {
            override fun onItemSelected(position: Int) {
                dietType = dietTypeNames[position]
                if (dietType == "Snack") {
                    dietType = "Snacs"
                }
            }
        }
        dietTypeListView.adapter = dietTypeAdapter
        // The "diet_type" extra maps the plan keys to meal names, and any unknown key keeps the
        // current value. The tag parsing below replaces this dietType again, and the selection is
        // set once more from it.
        val mealTypeFromIntent = intent.getStringExtra("diet_type")
        if (mealTypeFromIntent != null) {
            dietType = when (mealTypeFromIntent) {
                "breakfast_diet" -> "Breakfast"
                "lunch_diet" -> "Lunch"
                "snacs_diet" -> "Snacs"
                "dinner_diet" -> "Dinner"
                else -> dietType
            }
            dietTypeAdapter.setSelectedPosition(indexOfDietType(dietType))
        }
        // Saved foods show their name and start with no logged time; "Select Time" is shown even
        // when the entry carried one. Other entries show their saved time, and either way the
        // clear button appears.
        isFromSaved = intent.getBooleanExtra("food_from_saved", false)
        val dietPlaceholderContainer = findViewById<CollapsibleCardForDiet>(R.id.diet_labels)
        foodDetail = intent.getSerializableExtra("food_detail") as FoodDetail?
        if (foodDetail != null) {
            if (foodDetail!!.logged_time != null && !foodDetail!!.logged_time.isEmpty()) {
                loggedTime = foodDetail!!.logged_time
                if (!isFromSaved) {
                    timeSelectedText.text = loggedTime
                } else {
                    loggedTime = ""
                    timeSelectedText.text = "Select Time"
                }
                findViewById<View>(R.id.clear_time).visibility = View.VISIBLE
            }
        }
        findViewById<View>(R.id.clear_time)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    findViewById<View>(R.id.clear_time).visibility = View.GONE
                    loggedTime = ""
                    timeSelectedText.text = "Select Time"
                }
            })
        logTag = intent.getStringExtra("tag")
        isFoodViewed = intent.getBooleanExtra("is_food_viewed", false)
        isDietViewed = intent.getBooleanExtra("is_diet_viewed", false)
        dietPlan = intent.getSerializableExtra("diet_exercise_plan") as DietAndExercisePlan?
        selectedDay = intent.getStringExtra("selected_day")
        val hintsNew = intent.getSerializableExtra("hints") as HintsNew?
        intent.getBooleanExtra("is_upc", false)
        val dietExercisePlan = dietPlan
        if (dietExercisePlan != null) {
            foodDetail = dietExercisePlan.foodDetail
        }
        // The tag must contain a '$' with a meal after it, or indexing [1] throws. With no tag,
        // one is made from today's date and Breakfast.
        if (logTag != null && logTag != "") {
            dietType = logTag!!.split("\\$".toRegex())
                .dropLastWhile { it.isEmpty() }.toTypedArray()[1]
        } else {
            logTag = SimpleDateFormat("yyyy-MM-dd").format(Date()) + "\$Breakfast"
            dietType = logTag!!.split("\\$".toRegex())
                .dropLastWhile { it.isEmpty() }.toTypedArray()[1]
        }
        dietTypeAdapter.setSelectedPosition(indexOfDietType(dietType))
        // Without a saved entry, the food is looked up by the "food_id" extra. The presenter's
        // answer reaches showFatSecretFood, which loads servings with no preselected measure.
        if (foodDetail == null) {
            ratio = 1.0f
            toolbar.title = ""
            val foodId: Long = intent.getLongExtra("food_id", 0L)
            val urlBuilder = SearchUrlBuilder()
            try {
                val fatSecretFoodSearchUrl = urlBuilder.buildFoodUrl(foodId)
                presenter.getFatSecretFood(fatSecretFoodSearchUrl)
            } catch (e2: Exception) {
                e2.printStackTrace()
            }
        } else if (!isFoodViewed) {
            // A saved entry is reloaded with its remembered measure when it comes from the saved
            // list, or when a diary or plan entry is being viewed. Viewed entries also switch the
            // button text to "UPDATE FOOD".
            val dietViewed = isDietViewed
            if (!dietViewed) {
                if (dietViewed) {
                    foodDetail = dietPlan!!.foodDetail
                    loadServings(foodDetail!!.fatsecretfood, foodDetail!!.fatsecretfood.selectedMeasure)
                } else if (isFromSaved) {
                    loadServings(foodDetail!!.fatsecretfood, foodDetail!!.fatsecretfood.selectedMeasure)
                }
            } else {
                findViewById<Button>(R.id.add_food).setText("UPDATE FOOD")
                loadServings(foodDetail!!.fatsecretfood, foodDetail!!.fatsecretfood.selectedMeasure)
            }
        } else {
            findViewById<Button>(R.id.add_food).setText("UPDATE FOOD")
            loadServings(foodDetail!!.fatsecretfood, foodDetail!!.fatsecretfood.selectedMeasure)
        }
        // Meal mode hides the meal-type choice, because the food is handed back to the meal editor
        // instead of being logged.
        isMeal = intent.getBooleanExtra("is_meal", false)
        if (isMeal) {
            dietTypeListView.visibility = View.GONE
            addFoodButton.setText("ADD FOOD INTO MEAL")
            findViewById<View>(R.id.choose_meal_type_label).visibility = View.GONE
        }
        toolbar.setNavigationOnClickListener(ClickRouter(this, 15))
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
        // Routes the save. An empty quantity only shows a prompt. With no plan day and no viewed
        // plan entry, the diary path runs. Otherwise the plan path runs, but only when the intent
        // carries "diet_type".
        addFoodButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (!NutrientViewHelper.textEquals(quantityEditText, "")) {
                    if (selectedDay == null && !isDietViewed) {
                        // Here selectedDay is always null, so this branch means an existing entry
                        // that is not from the saved list. It updates only when the entry is being
                        // viewed as a diary item.
                        if (foodDetail != null && (!isFromSaved || selectedDay != null)) {
                            if (isFoodViewed) {
                                val numberOfUnits = quantityEditText.text.toString()
                                // The chosen measure and the typed text are stored on the food so
                                // that reopening can preselect them through loadServings.
                                food!!.selectedMeasure = selectedMeasure
                                food!!.inputUnit = numberOfUnits
                                if (foodDetail != null) {
                                    foodDetail!!.ratioFactor = ratio
                                    val split = logTag!!.split("\\$".toRegex())
                                        .dropLastWhile { it.isEmpty() }.toTypedArray()
                                    if (dietType == "Snacks") {
                                        dietType = "Snacs"
                                    }
                                    logTag =
                                        split[0] + "$" + dietType
                                    foodDetail!!.tag = logTag
                                    foodDetail!!.measure = null
                                    foodDetail!!.date = split[0]
                                    foodDetail!!.isfavorite = isFavorite.toString()
                                    foodDetail!!.fatsecretfood = food
                                    foodDetail!!.logged_time = loggedTime
                                    presenter.updateData(foodDetail!!)
                                    val context = applicationContext
                                    val builder = StringBuilder()
                                    RowAndMealHelper.appendLowerCaseFoodName(food, builder, ":")
                                    val builder1 = builder.append(ratio).append(":")
                                    NutrientViewHelper.logFoodEvent(food, builder1, context, "food_updated")
                                }
                            }
                        } else {
                            // New foods, and foods reopened from the saved list, are added as new
                            // diary entries. Their servings are replaced by the values of the
                            // label map, including any derived g, ml and oz entries.
                            val numberOfUnits = quantityEditText.text.toString()
                            food!!.selectedMeasure = selectedMeasure
                            food!!.inputUnit = numberOfUnits
                            val servings = Servings()
                            servings.serving =
                                ArrayList<ServingItem?>(servingsByMeasure.values)
                            food!!.servings = servings
                            if (foodDetail == null) {
                                foodDetail = FoodDetail()
                                foodDetail!!.ratioFactor = ratio
                                val split = logTag!!.split("\\$".toRegex())
                                    .dropLastWhile { it.isEmpty() }.toTypedArray()
                                if (dietType == "Snacks") {
                                    dietType = "Snacs"
                                }
                                logTag =
                                    split[0] + "$" + dietType
                                foodDetail!!.tag = logTag
                                foodDetail!!.measure = null
                                foodDetail!!.date = split[0]
                                foodDetail!!.fatsecretfood = food
                                // In meal mode the new FoodDetail is appended to the intent's Meal
                                // and the same intent is reused to open CreateMealActivity.
                                // Nothing is saved here.
                                if (isMeal) {
                                    val meal = intent.getSerializableExtra("meal") as Meal
                                    var foodDetailList: MutableList<FoodDetail>? = meal.foodDetailList
                                    if (foodDetailList == null) {
                                        foodDetailList = ArrayList<FoodDetail>()
                                    }
                                    foodDetailList.add(foodDetail!!)
                                    meal.setFoodDetailList(foodDetailList)
                                    val mealIntent = intent
                                    mealIntent.putExtra("meal", meal)
                                    mealIntent.setClass(
                                        applicationContext,
                                        CreateMealActivity::class.java
                                    )
                                    // These flags clear the existing task, so the meal editor
                                    // starts fresh with the updated Meal instead of going back to
                                    // an older copy.
                                    mealIntent.setFlags(
                                        Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                    )
                                    startActivity(mealIntent)
                                    finish()
                                } else {
                                    foodDetail!!.logged_time = loggedTime
                                    presenter.addFood(foodDetail!!)
                                    val context = applicationContext
                                    val builder = StringBuilder()
                                    RowAndMealHelper.appendLowerCaseFoodName(food, builder, ":")
                                    val builder1 = builder.append(ratio).append(":")
                                    NutrientViewHelper.logFoodEvent(food, builder1, context, "food_added")
                                }
                            } else {
                                // A saved food keeps its FoodDetail but gets a new ratio, a new
                                // tag and the current logged time, and it is added again as a new
                                // entry.
                                foodDetail!!.ratioFactor = ratio
                                val split = logTag!!.split("\\$".toRegex())
                                    .dropLastWhile { it.isEmpty() }.toTypedArray()
                                if (dietType == "Snacks") {
                                    dietType = "Snacs"
                                }
                                logTag =
                                    split[0] + "$" + dietType
                                foodDetail!!.tag = logTag
                                foodDetail!!.measure = null
                                foodDetail!!.date = split[0]
                                foodDetail!!.fatsecretfood = food
                                val context = applicationContext
                                val builder = StringBuilder()
                                RowAndMealHelper.appendLowerCaseFoodName(food, builder, ":")
                                val builder1 = builder.append(ratio).append(":")
                                NutrientViewHelper.logFoodEvent(food, builder1, context, "food_added")
                                foodDetail!!.logged_time = loggedTime
                                presenter.addFood(foodDetail!!)
                            }
                        }
                    } else {
                        // Plan path: the FoodDetail is updated or created with the current ratio
                        // and food. It is then written into the viewed plan and updated, or into a
                        // new plan for the selected date, or the day name when there is no date,
                        // and added.
                        val numberOfUnits = quantityEditText.text.toString()
                        food!!.selectedMeasure = selectedMeasure
                        food!!.inputUnit = numberOfUnits
                        if (foodDetail == null) {
                            foodDetail = FoodDetail()
                            foodDetail!!.ratioFactor = ratio
                            foodDetail!!.measure = null
                            foodDetail!!.fatsecretfood = food
                        } else {
                            foodDetail!!.ratioFactor = ratio
                            foodDetail!!.measure = null
                            foodDetail!!.fatsecretfood = food
                        }
                        if (intent.getStringExtra("diet_type") != null) {
                            val dietAndExercisePlan = DietAndExercisePlan()
                            val selectedDate = intent.getStringExtra("selected_date")
                            if (selectedDate == null || selectedDate == "") {
                                dietAndExercisePlan.dayName = intent.getStringExtra("selected_day")
                            } else {
                                dietAndExercisePlan.selecteddate = selectedDate
                            }
                            dietAndExercisePlan.dietType = intent.getStringExtra("diet_type")
                            if (isDietViewed) {
                                if (dietType != null && dietType == "Snacks") {
                                    dietType = "Snacs"
                                }
                                if (dietType != null) {
                                    val plan = dietPlan
                                    val builder = StringBuilder()
                                    // The helper receives the meal name, the "_diet" suffix and
                                    // the plan, so the plan's diet type follows the meal picked on
                                    // this screen and not the intent value.
                                    TextAndDateHelper.setDietTypeForMeal(dietType, builder, "_diet", plan)
                                }
                                dietPlan!!.foodDetail = foodDetail
                                presenter.updateDataForDiet(dietPlan!!)
                            } else {
                                dietAndExercisePlan.foodDetail = foodDetail
                                if (dietType != null && dietType == "Snacks") {
                                    dietType = "Snacs"
                                }
                                if (dietType != null) {
                                    val builder = StringBuilder()
                                    TextAndDateHelper.setDietTypeForMeal(dietType, builder, "_diet", dietAndExercisePlan)
                                }
                                presenter.addFoodForDiet(dietAndExercisePlan)
                                dialogHelper.showSnackbar("Food added to meal plan", "OK")
                            }
                        }
                    }
                } else {
                    dialogHelper.showSnackbar(getString(R.string.please_provide_value), getString(R.string.ok))
                }
            }
        })
        findViewById<View>(R.id.time_layout)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The picker opens at the current time in 12-hour mode, and the chosen time is
                    // saved as text, not as a date.
                    val mcurrentTime: Calendar = Calendar.getInstance()
                    val hour: Int = mcurrentTime.get(Calendar.HOUR_OF_DAY)
                    val minute: Int = mcurrentTime.get(Calendar.MINUTE)
                    val mTimePicker: TimePickerDialog =
                        TimePickerDialog(
                            this@NewFatSecretDetailActivity,
                            object : TimePickerDialog.OnTimeSetListener {
                                override fun onTimeSet(
                                    timePicker: TimePicker?,
                                    selectedHour: Int,
                                    selectedMinute: Int
                                ) {
                                    var selectedHour = selectedHour
                                    var amPmString: String = " AM"
                                    // Hour 0 becomes 12 AM, 12 stays 12 PM and 13 to 23 drop by
                                    // 12. For example, 14:05 gives "02:0" in the builder before
                                    // the helper receives minute 5 and " PM".
                                    if (selectedHour >= 12) {
                                        amPmString = " PM"
                                        if (selectedHour in 13..23) {
                                            selectedHour -= 12
                                        } else {
                                            selectedHour = 12
                                        }
                                    } else if (selectedHour == 0) {
                                        selectedHour = 12
                                    }
                                    val prefix: String = if (selectedHour < 10) "0" else ""
                                    val minutePrefix: String = if (selectedMinute < 10) "0" else ""
                                    loggedTime = NutrientViewHelper.appendMinuteAndSuffix(
                                        StringBuilder().append(prefix + selectedHour).append(":").append(minutePrefix),
                                        selectedMinute, amPmString
                                    )
                                    timeSelectedText.text = loggedTime
                                    findViewById<View>(R.id.clear_time).visibility = View.VISIBLE
                                    // The counter climbs to DEFAULT_COUNT, and the next pick
                                    // resets it to 0 and shows the dialog. With a count of 4,
                                    // that is every fifth time selection.
                                    var appRatingCount: Int = EasyPrefs.getInt("launcher_count", 0)
                                    var allowRating: Boolean = false
                                    if (appRatingCount < DefaultValues.DEFAULT_COUNT) {
                                        appRatingCount++
                                        EasyPrefs.putInt("launcher_count", appRatingCount)
                                    } else {
                                        EasyPrefs.putInt("launcher_count", 0)
                                        allowRating = true
                                    }
                                    if (allowRating) {
                                        ConfirmDialogFragment.show(
                                            supportFragmentManager, this@NewFatSecretDetailActivity,
                                            "feedback@mail.example"
                                        )
                                    }
                                }
                            }, hour, minute, false
                        )
                    mTimePicker.show()
                }
            })
        // Each edit of the quantity redraws the nutrition with the new ratio.
        quantityEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                // An empty field or a lone "." is skipped, since neither parses yet while the user
                // is typing.
                if (NutrientViewHelper.textEquals(quantityEditText, "") || NutrientViewHelper.textEquals(
                        quantityEditText,
                        "."
                    )
                ) {
                    return
                }
                try {
                    updateNutritionDisplay(
                        food,
                        selectedServing,
                        NumberUtils.normalizeNumber(
                            quantityEditText.text.toString()
                        ).toFloat()
                    )
                } catch (numberFormatException: NumberFormatException) {
                    // Text that does not parse leaves the last display in place. Crashlytics gets
                    // the error, the trace, the "nation" preference and the typed text as custom
                    // keys, then a non-fatal report.
                    numberFormatException.printStackTrace()
                    val errorStack = StringWriter()
                    numberFormatException.printStackTrace(PrintWriter(errorStack))
                    val tags: MutableMap<String, String> = HashMap<String, String>()
                    tags.put("error", numberFormatException.toString())
                    tags.put("trace", errorStack.toString())
                    tags.put("nation", EasyPrefs.getString("nation", ""))
                    tags.put("query", quantityEditText.text.toString())
                    val reporter: FirebaseCrashlytics = FirebaseCrashlytics.getInstance()
                    for ((key, value) in tags) {
                        reporter.setCustomKey(key, value)
                    }
                    NutrientViewHelper.reportNonFatal(
                        "AppNumberFormatException",
                        reporter
                    )
                }
            }
        })
        // Picking a measure selects its serving and writes its default unit count into the field.
        // That edit fires the TextWatcher, so the new measure is drawn at its own default amount.
        measureSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                selectedMeasure = measureOptions[position]
                selectedServing = servingsByMeasure[selectedMeasure]
                if (selectedServing != null) {
                    quantityEditText.setText(
                        decimalFormat.format(
                            selectedServing!!.numberOfUnits.toFloat().toDouble()
                        ).toString()
                    )
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
        // A report needs a loaded food with an id. It sends the current measure label along.
        findViewById<View>(R.id.report_layout).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (food != null && food!!.foodId != null) {
                    val reportDialog = ReportFoodDialog()
                    reportDialog.showReportDialog(
                        this@NewFatSecretDetailActivity,
                        food!!.foodId, selectedMeasure
                    )
                }
            }
        })
        // The button text set last wins: the plan-day label is replaced by "UPDATE FOOD" when a
        // plan entry is viewed. That case also shows the add section again after the
        // "is_from_diet_plan" flag hid it.
        if (intent.getBooleanExtra("is_from_diet_plan", false)) {
            findViewById<View>(R.id.add_food_layout).visibility = View.GONE
        }
        if (selectedDay != null) {
            addFoodButton.setText("ADD FOOD TO DIET PLAN")
        }
        if (intent.getBooleanExtra("is_diet_viewed", false)) {
            addFoodButton.setText("UPDATE FOOD")
            findViewById<View>(R.id.add_food_layout).visibility = View.VISIBLE
        }
        // Opens the nutrient editor with the current serving, measure, quantity and name. Its
        // result comes back through onActivityResult under code 789.
        findViewById<View>(R.id.edit_nutrient_info)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (food != null) {
                        val intent = Intent(applicationContext, EditFatSecretFoodNewActivity::class.java)
                        intent.putExtra("food_obj", selectedServing)
                        intent.putExtra("measure", selectedMeasure)
                        intent.putExtra("quantity", quantityEditText.text.toString())
                        intent.putExtra("food_name", food!!.foodName)
                        intent.putExtra("type_of_recipe", "Food")
                        startActivityForResult(intent, 789)
                    }
                }
            })
    }

    /**
     * The menu appears only for an existing entry opened for viewing. A stored "true" favourite
     * shows the filled icon and sets isFavorite, so the first tap removes it.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        if (foodDetail != null && (isFoodViewed || isDietViewed)) {
            menuInflater.inflate(R.menu.menu_home, menu)
            if (foodDetail != null && foodDetail!!.isfavorite != null &&
                foodDetail!!.isfavorite == "true"
            ) {
                val favoriteItem = menu!!.findItem(R.id.action_favorite_detail)
                favoriteItem.setIcon(R.drawable.ic_action_favorite_filled)
                isFavorite = true
            }
        }
        return true
    }

    /**
     * Delete opens a confirm dialog whose delete button goes through ActionClickListener with code
     * 4. The cancel button is wired by NutrientViewHelper. Favourite flips isFavorite, the stored
     * flag and the icon, and hands the change to the presenter, so this needs foodDetail to be
     * set.
     */
    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.getItemId() == R.id.action_delete) {
            val dialogBuilder = AlertDialog.Builder(this)
            val inflater: LayoutInflater = getSystemService(
                LAYOUT_INFLATER_SERVICE
            ) as LayoutInflater
            val dialogView: View = inflater.inflate(R.layout.delete_food_dialog, null)
            val deleteButton = dialogView.findViewById<Button>(R.id.delete)
            val cancelButton = dialogView.findViewById<Button>(R.id.no)
            dialogBuilder.setView(dialogView)
            val alertDialog: AlertDialog = dialogBuilder.create()
            deleteButton.setOnClickListener(
                ActionClickListener(this, alertDialog, 4)
            )
            NutrientViewHelper.dismissOnClickAndShow(alertDialog, 4, cancelButton)
            return true
        }
        if (menuItem.getItemId() == R.id.action_favorite_detail) {
            if (!isFavorite) {
                menuItem.setIcon(R.drawable.ic_action_favorite_filled)
                foodDetail!!.isfavorite = "true"
                com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler.logEvent("food_favorited", foodDetail!!.fatsecretfood.foodName
                )
                presenter.updateDataForFavorite(true, foodDetail!!)
                isFavorite = true
            } else {
                isFavorite = false
                foodDetail!!.isfavorite = "false"
                presenter.updateDataForFavorite(false, foodDetail!!)
                menuItem.setIcon(R.drawable.ic_action_favorite_border)
            }
            return true
        }
        return super.onOptionsItemSelected(menuItem)
    }

    public override fun onPause() {
        super.onPause()
    }

    public override fun onResume() {
        super.onResume()
    }

    /**
     * Answer to the by-id lookup. A food loads its servings with no preselected measure. A
     * response without a food leaves the screen empty, with the add button still hidden.
     */
    override fun showFatSecretFood(response: FatSecretFoodResponse) {
        if (response.food != null) {
            loadServings(response.food, "")
        } else {
            response.error
        }
    }

    companion object {
        @JvmField
        val INITIAL_INDEX: Int = 0
    }
}
