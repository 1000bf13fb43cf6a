/*
 * Shows how much of one meal, or of a whole day, the user has eaten against their nutrient goals.
 * onCreateView reads the "tag", "type", "heading" and "date" arguments, fills the labels and
 * launches fetchData on the main-thread scope. fetchData runs the database query and the goal and
 * total calculations in a background async block: setType first, then sumNutrients, then
 * buildNutritionGoals. After awaiting that block, it calls bindNutritionViews on the main thread.
 * The goal fields, total fields and nutritionGoals are shared state, so buildNutritionGoals gives
 * correct rows only after setType and sumNutrients have filled them.
 */
package com.jalrorex.healthydiet.fragments

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.jalrorex.healthydiet.dao.FoodDetailDao
import app.nutrition.MealEntry
import app.nutrition.NutritionGoal
import app.ui.setTextWithPrefix
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalrorex.healthydiet.R
import com.jalrorex.healthydiet.activities.ClickActionListener
import com.jalrorex.healthydiet.adapters.NutritionProgressAdapter
import com.jalrorex.healthydiet.helpers.ErrorReporter
import com.jalrorex.healthydiet.model.FoodDetail
import com.jalrorex.healthydiet.prefs.Prefs
import com.jalrorex.healthydiet.utils.ServiceLocator
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import kotlin.coroutines.CoroutineContext
import com.jalrorex.healthydiet.utils.GetTotalNutritionDataUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.ArrayList
import com.pixplicity.easyprefs.library.Prefs as EasyPrefs

class NutritionFragmentMealBreakup : Fragment(), CoroutineScope {
    /**
     * Coroutines started with launch run on the main dispatcher as children of job, so cancelling
     * job in onDestroy cancels them.
     */
    override val coroutineContext: CoroutineContext get() = Dispatchers.Main + job

    /**
     * The flag passed to the unlock button's ButtonClickListener.
     */
    companion object { private const val DEFAULT_FLAG = 0 }

    private lateinit var root: View

    private lateinit var circularProgressBar: CircularProgressBar
    private lateinit var totalCalorieEatenCircle: TextView
    private lateinit var totalCalorieEatenBottom: TextView
    private lateinit var totalCalorieGoal: TextView
    private lateinit var headerInfoLabel: TextView
    private lateinit var eatenLabel: TextView
    private lateinit var goalLabel: TextView
    private lateinit var nutritionFacts: TextView
    private lateinit var nutritionIntakeHeader: TextView
    private lateinit var nutritionProgressRecyclerView: RecyclerView
    /**
     * Assigned in onCreateView before fetchData is launched, which is the only place it is read.
     */
    lateinit var foodDetailDao: FoodDetailDao
    /**
     * Parent job for this fragment's CoroutineScope.
     */
    private val job = Job()
    /**
     * Running totals for the foods loaded in fetchData; sumNutrients overwrites them on each load.
     */
    private var calories : Double = 0.0
    private var carbs : Double = 0.0
    private var protein : Double = 0.0
    private var fat : Double = 0.0
    /**
     * The remaining nutrient totals are held as Float, narrowed from what
     * GetTotalNutritionDataUtils returns.
     */
    private var fatSaturated: Float = 0f
    private var fiber : Float = 0f
    private var sugar : Float = 0f
    private var fatMonounsaturated : Float = 0f
    private var sodium : Float = 0f
    private var cholesterol : Float = 0f
    private var calcium : Float = 0f
    private var iron : Float = 0f
    private var vitaminC : Float = 0f
    private var vitaminA : Float = 0f
    private var transFat : Float = 0f
    private var polyUnsaturated : Float = 0f
    private var potassium : Float = 0f
    private var vitaminD : Float = 0f

    /**
     * Macro and calorie goals are 0 until setType runs, and setType can leave them unchanged on
     * some paths.
     */
    private var calorieGoal = 0
    private var carbsGoal = 0
    private var proteinGoal = 0
    private var fatGoal = 0

    /**
     * Micronutrient goals are reloaded from prefs at the start of every setType call before any
     * per-meal division.
     */
    private var fatSaturatedGoal = 0
    private var fiberGoal = 0
    private var sugarGoal = 0
    private var fatMonoGoal = 0
    private var sodiumGoal = 0
    private var cholesterolGoal = 0
    private var calciumGoal = 0
    private var ironGoal = 0
    private var vitaminCGoal = 0
    private var vitaminAGoal = 0
    private var transFatGoal = 0
    private var polyUnsatGoal = 0
    private var potassiumGoal = 0
    private var vitaminDGoal = 0
    /**
     * The one list instance handed to NutritionProgressAdapter; buildNutritionGoals clears and
     * refills it rather than replacing it.
     */
    private val nutritionGoals = mutableListOf<NutritionGoal>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ErrorReporter.installUncaughtHandler(activity)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without a parent and returned as the fragment's view; the later findViewById
        // calls all search this root.
        root = inflater.inflate(R.layout.nutrition_fragment_meal_breakup, null)
        foodDetailDao = ServiceLocator.getAppDatabase(requireContext()).foodDetailDao()
        // Logs a "screen_view" analytics event that uses the class's simple name as both the
        // screen name and the screen class.
        val bundle = Bundle()
        bundle.putString("screen_name", NutritionFragmentMealBreakup::class.java.simpleName)
        bundle.putString("screen_class", NutritionFragmentMealBreakup::class.java.simpleName)
        FirebaseAnalytics.getInstance(requireActivity()).logEvent("screen_view", bundle)

        nutritionProgressRecyclerView = root.findViewById(R.id.nutrition_progress_adapter)
        // requireArguments throws if the fragment was created without arguments, so these keys
        // must be supplied by the caller.
        val tag = requireArguments().getString("tag")
        val mealType = requireArguments().getString("type")
        val heading = requireArguments().getString("heading")
        val selectedMeal = root.findViewById<TextView>(R.id.selected_meal)
        circularProgressBar = root.findViewById(R.id.circularProgressBar_calories)
        totalCalorieEatenCircle = root.findViewById(R.id.total_cal_eaten)
        totalCalorieEatenBottom = root.findViewById(R.id.total_cal_eaten_bottom)
        totalCalorieGoal = root.findViewById(R.id.daily_goal_kcl)
        headerInfoLabel = root.findViewById(R.id.header_info_label)
        eatenLabel = root.findViewById(R.id.eaten_label)
        goalLabel = root.findViewById(R.id.goal_label)
        nutritionFacts = root.findViewById(R.id.nutrition_facts)
        nutritionIntakeHeader = root.findViewById(R.id.nutrition_intake_header)

        // The "type" argument is required here; if it is missing, the !! throws before any data is
        // loaded.
        val isSnacsOrMainMeal = mealType!!.contains("Snacs")
        selectedMeal.text = heading
        nutritionIntakeHeader.text = "Nutrients Intake $heading"

        // The "date" argument must be in yyyy-MM-dd form: a value that does not match makes parse
        // throw, and a missing one fails as well. It is reformatted to day, short month name and
        // year using the default locale.
        val givenDateString = requireArguments().getString("date")
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        val givenDate = sdf.parse(givenDateString)
        val outputFormat = SimpleDateFormat("dd MMM yyyy")
        val formattedDate = outputFormat.format(givenDate)
        // Html.fromHtml turns the <b> tags into bold spans; heading and formattedDate are inserted
        // into the markup unescaped.
        headerInfoLabel.text = Html.fromHtml("Nutrients intake information is based on <b>$heading</b> eaten foods on selected date " +
                "<b> $formattedDate</b>, you can <b>change meals and date </b> from top to view data for other date & meals")
        eatenLabel.text = "Total $heading\nCals eaten"
        nutritionFacts.text = Html.fromHtml("Nutrition facts as per <b>$heading eaten & $heading goal</b>")
        goalLabel.text = "Daily $heading\ncalorie goal"

        // Runs on the main dispatcher; the view is returned before data arrives, and the progress
        // ring and list are filled later by bindNutritionViews.
        launch {
            fetchData(tag, mealType)
        }
        // Opens the goal editor through ClickActionListener with its own action code.
        root.findViewById<Button>(R.id.edit_nutrition_goal).setOnClickListener(ClickActionListener(this, 22))

        // When the app is purchased, the unlock prompt is hidden as soon as the view is created;
        // bindNutritionViews sets its visibility again after loading.
        if(Prefs.getIsAppPurchased(requireActivity())){
            root.findViewById<View>(R.id.unlock_micronutrient_progress).visibility = View.GONE
        }
        root.findViewById<View>(R.id.unlock_micronutrient_progress).setOnClickListener(ButtonClickListener(this, DEFAULT_FLAG))
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Loads the micronutrient goals from prefs, with defaults. For one meal it divides every goal
     * by the factor from MealFactorUtils.getFactorNew; for "All Meals" it uses the daily values.
     * The fields are read again from prefs on each call, so the division is never applied twice.
     */
    private fun setType(mealSelected: String) {
        // The second argument of each getInt is the default used when the key has never been
        // saved.
        this.fatSaturatedGoal = EasyPrefs.getInt("fat_saturated", 20)
        this.fiberGoal = EasyPrefs.getInt("fiber", 32)
        this.sugarGoal = EasyPrefs.getInt("sugar", 33)
        this.fatMonoGoal = EasyPrefs.getInt("fat_mono", 40)
        this.sodiumGoal = EasyPrefs.getInt("sodium", 4000)
        this.calciumGoal = EasyPrefs.getInt("calcium", 1200)
        this.ironGoal = EasyPrefs.getInt("iron", 20)
        this.vitaminCGoal = EasyPrefs.getInt("vitamin_c", 90)
        this.vitaminAGoal = EasyPrefs.getInt("vitamin_a", 900)
        this.cholesterolGoal = EasyPrefs.getInt("cholesterol", 300)
        this.transFatGoal = EasyPrefs.getInt("trans_fat", 0)
        this.polyUnsatGoal = EasyPrefs.getInt("poly_unsaturated", 0)
        this.potassiumGoal = EasyPrefs.getInt("potassium", 3500)
        this.vitaminDGoal = EasyPrefs.getInt("vitamin_d", 0)

        if(mealSelected != "All Meals") {
            var selectedMealEntry: MealEntry? = null
            // The value is a JSON list of MealEntry. An empty string (no list saved yet) means the
            // default meals, as in MealBreakUpActivity's meal dialogs.
            val listJson: String = EasyPrefs.getString("meal_list", "")
            // Either the built-in default meals or the saved list; Gson throws if the saved string
            // is not valid JSON for this type.
            var mealList: List<MealEntry>
            if (listJson.isEmpty()) {
                mealList = com.jalrorex.healthydiet.utils.MealFactorUtils.getDefaultMeals()
            } else {
                mealList = Gson().fromJson(listJson, object : TypeToken<List<MealEntry>>() {}.type)
            }
            val mealEntries = ArrayList<MealEntry>()
            // The last enabled meal with the selected tag wins
            for (mealEntry in mealList) {
                // If no enabled meal matches, selectedMealEntry stays null and is still passed to
                // getFactorNew.
                if (mealEntry.isEnabled && mealEntry.tag == mealSelected) {
                    selectedMealEntry = mealEntry
                }
            }

            val dailyTotalCals = Prefs.getDailyCalorieValue(requireActivity())
            // The divisor that turns daily goals into this meal's share.
            val unitFactor = com.jalrorex.healthydiet.utils.MealFactorUtils.getFactorNew(selectedMealEntry)
            // A zero factor skips every division. The calorie goal becomes 0, the macro goals keep
            // whatever the fields already held, and the micronutrients keep their daily values.
            if (unitFactor != 0.0f) {
                // Division is in floating point and toInt truncates. For example, 2000 daily
                // calories with a factor of 3.0 gives 666.
                val dailyAverageCalResult = (dailyTotalCals / unitFactor).toInt()
                val dailyFatResult = dailyTotalCals / 10
                this.carbsGoal = (Prefs.getDailyCarbsValue(requireActivity()) / unitFactor).toInt()
                this.proteinGoal = (Prefs.getDailyProteinValue(requireActivity()) / unitFactor).toInt()
                this.fatGoal = (Prefs.getDailyFatValue(requireActivity()) / unitFactor).toInt()

                // Each micronutrient goal is divided by the same factor and truncated. For
                // example, sodium 4000 / 4.0 gives 1000, and iron 20 / 3.0 gives 6.
                this.fatSaturatedGoal  = (fatSaturatedGoal / unitFactor).toInt()
                this.fiberGoal  = (fiberGoal / unitFactor).toInt()
                this.sugarGoal  = (sugarGoal / unitFactor).toInt()
                this.fatMonoGoal  = (fatMonoGoal / unitFactor).toInt()
                this.sodiumGoal  = (sodiumGoal / unitFactor).toInt()
                this.calciumGoal  = (calciumGoal / unitFactor).toInt()
                this.ironGoal  = (ironGoal / unitFactor).toInt()
                this.vitaminCGoal  = (vitaminCGoal / unitFactor).toInt()
                this.vitaminAGoal  = (vitaminAGoal / unitFactor).toInt()
                this.cholesterolGoal  = (cholesterolGoal / unitFactor).toInt()
                this.potassiumGoal  = (potassiumGoal / unitFactor).toInt()
                // These three goals default to 0 in prefs and are divided only when a non-zero
                // value was saved.
                if(transFatGoal != 0){
                    this.transFatGoal  = (transFatGoal / unitFactor).toInt()
                }
                if(polyUnsatGoal != 0){
                    this.polyUnsatGoal  = (polyUnsatGoal / unitFactor).toInt()
                }
                if(vitaminDGoal != 0){
                    this.vitaminDGoal  = (vitaminDGoal / unitFactor).toInt()
                }

                val safeSuppliedCals = dailyAverageCalResult

                // The calorie goal is CalUtils.getConvertedCalorie applied to the divided calories,
                // not the raw daily value.
                this.calorieGoal = com.jalrorex.healthydiet.utils.CalUtils.getConvertedCalorie(requireActivity(), safeSuppliedCals)
            } else {
                this.calorieGoal = 0
            }
        } else {
            // All meals: calories go through CalUtils.getConvertedCalorie undivided, the macros
            // come straight from prefs, and the micronutrients keep the daily values read above.
            val dailyTotalCalsAllTag = Prefs.getDailyCalorieValue(requireActivity())
            // In this branch the calorie goal is converted from the full daily value, so no
            // per-meal share is applied anywhere.
            val calorieGoalAllTag = com.jalrorex.healthydiet.utils.CalUtils.getConvertedCalorie(requireActivity(), dailyTotalCalsAllTag)
            this.calorieGoal = calorieGoalAllTag
            val carbsGoalAllTag = Prefs.getDailyCarbsValue(requireActivity())
            val proGoalAllTag = Prefs.getDailyProteinValue(requireActivity())
            val fatGoalAllTag = Prefs.getDailyFatValue(requireActivity())

            this.carbsGoal = carbsGoalAllTag
            this.proteinGoal = proGoalAllTag
            this.fatGoal = fatGoalAllTag
        }

    }

    /**
     * mealSelected must be non-null. A value containing "All Meals" loads every food for the date;
     * any other value loads only that meal's foods.
     */
    private suspend fun fetchData(tag: String?, mealSelected: String?) {
        if(!mealSelected!!.contains("All Meals")) {
            // Database query to get foods, stored under "date$meal"
            val dateMealTag = requireArguments().getString("date") + "\$" + mealSelected
            var listOfFoodDetail: List<FoodDetail>
            // GlobalScope.async without a dispatcher runs on Dispatchers.Default, so the query and
            // calculations stay off the main thread. Any exception thrown inside is rethrown at
            // await.
            val deff = GlobalScope.async {
                listOfFoodDetail = foodDetailDao.findFoodItems(dateMealTag)
                // setType calls requireActivity, which throws if the fragment has been detached by
                // the time this block runs.
                setType(mealSelected)
                sumNutrients(listOfFoodDetail)
                buildNutritionGoals()
            }
            // Suspends the main-thread coroutine until the totals and goals are ready, so
            // bindNutritionViews sees the filled fields.
            deff.await()
        } else {
            val date = requireArguments().getString("date")
            var listOfFoodDetail: List<FoodDetail>
            val deff = GlobalScope.async {
                // Same order as the single-meal branch, but all of the day's foods are loaded by
                // date alone.
                listOfFoodDetail = foodDetailDao.findFoodByDateWiseItems(date)
                setType(mealSelected)
                sumNutrients(listOfFoodDetail)
                buildNutritionGoals()
            }
            deff.await()
        }
        // Back on the main dispatcher, so touching views here is allowed.
        bindNutritionViews()
    }

    /**
     * Fills the total fields from GetTotalNutritionDataUtils and returns calories. Calories and the
     * macros stay Double; the other nutrients are narrowed to Float.
     */
    private fun sumNutrients(foods: List<FoodDetail>): Double {
        // A new GetTotalNutritionDataUtils instance is created for each nutrient; each call sums
        // one field over the same food list.
        calories = GetTotalNutritionDataUtils().calculateTotalCalorie(foods)
        protein = GetTotalNutritionDataUtils().calculateTotalProtien(foods)
        carbs = GetTotalNutritionDataUtils().calculateTotalCarbs(foods)
        fat = GetTotalNutritionDataUtils().calculateTotalFat(foods)
        fatSaturated = GetTotalNutritionDataUtils().calculateTotalSaturatedFat(foods).toFloat()
        fatMonounsaturated = GetTotalNutritionDataUtils().calculateTotalMonoSaturatedFat(foods).toFloat()
        fiber = GetTotalNutritionDataUtils().calculateTotalFibers(foods).toFloat()
        sugar = GetTotalNutritionDataUtils().calculateTotalSugar(foods).toFloat()
        sodium = GetTotalNutritionDataUtils().calculateTotalSodium(foods).toFloat()
        calcium = GetTotalNutritionDataUtils().calculateTotalCalcium(foods).toFloat()
        iron = GetTotalNutritionDataUtils().calculateTotalIron(foods).toFloat()
        vitaminA = GetTotalNutritionDataUtils().calculateVitaminA(foods).toFloat()
        vitaminC = GetTotalNutritionDataUtils().calculateVitaminC(foods).toFloat()
        transFat = GetTotalNutritionDataUtils().calculateTransFat(foods).toFloat()
        polyUnsaturated = GetTotalNutritionDataUtils().calculatePolySauratedFat(foods).toFloat()
        potassium = GetTotalNutritionDataUtils().calculatePotassium(foods).toFloat()
        vitaminD = GetTotalNutritionDataUtils().calculateVitaminD(foods).toFloat()
        cholesterol = GetTotalNutritionDataUtils().calculateCholeserol(foods).toFloat()
        return calories
    }

    /**
     * Clears and refills nutritionGoals and returns that same list. The order of the add calls is the
     * order the rows are listed in.
     */
    private fun buildNutritionGoals(): List<NutritionGoal> {
        // Calories are truncated before display. For example, 523.8 eaten shows as 523.0 against
        // the calorie goal.
        val energy = NutritionGoal()
            energy.nutritionName = "Energy"
            energy.nutritionValue =  calories.toInt().toFloat()
            energy.nutritionGoal = calorieGoal.toFloat()

        val protein = NutritionGoal().apply {
            this.nutritionGoal = proteinGoal.toFloat()
            this.nutritionName = "Protein"
        }
        // The local val is named protein, so this.protein is needed to reach the Double total
        // field; the value is truncated to whole grams.
        protein.nutritionValue =  this.protein.toInt().toFloat()

        val carb = NutritionGoal().apply {
            this.nutritionGoal = carbsGoal.toFloat()
            this.nutritionName = "Carb"
        }
        // Carbs and fat are truncated the same way, while the micronutrient values below keep
        // their fractions.
        carb.nutritionValue =  carbs.toInt().toFloat()
        val fat = NutritionGoal().apply {
            this.nutritionGoal = fatGoal.toFloat()
            this.nutritionName = "Fat"
        }
        fat.nutritionValue =  this.fat.toInt().toFloat()
        val fiber = NutritionGoal().apply {
            this.nutritionGoal = fiberGoal.toFloat()
            this.nutritionName = "Fiber"
        }
        // Fiber and the other micronutrients are stored without truncation.
        fiber.nutritionValue =  this.fiber

        val fatSaturated = NutritionGoal().apply {
            this.nutritionGoal = fatSaturatedGoal.toFloat()
            this.nutritionName = "Fat Saturated"
        }
        fatSaturated.nutritionValue =  this.fatSaturated
        val sugar = NutritionGoal().apply {
            this.nutritionGoal = sugarGoal.toFloat()
            this.nutritionName = "Sugar"
        }
        sugar.nutritionValue =  this.sugar
        val fatMono = NutritionGoal().apply {
            this.nutritionGoal = fatMonoGoal.toFloat()
            this.nutritionName = "Fat MonoSaturated"
        }
        fatMono.nutritionValue =  this.fatMonounsaturated
        val sodium = NutritionGoal().apply {
            this.nutritionGoal = sodiumGoal.toFloat()
            this.nutritionName = "Sodium"
        }
        sodium.nutritionValue =  this.sodium
        val cholesterol = NutritionGoal().apply {
            this.nutritionGoal = cholesterolGoal.toFloat()
            this.nutritionName = "Cholesterol"
        }
        cholesterol.nutritionValue =  this.cholesterol
        val calcium = NutritionGoal().apply {
            this.nutritionGoal = calciumGoal.toFloat()
            this.nutritionName = "Calcium"
        }
        calcium.nutritionValue =  this.calcium
        val iron = NutritionGoal().apply {
            this.nutritionGoal = ironGoal.toFloat()
            this.nutritionName = "Iron"
        }
        iron.nutritionValue =  this.iron
        val vitaminC = NutritionGoal().apply {
            this.nutritionGoal = vitaminCGoal.toFloat()
            this.nutritionName = "Vitamin C"
        }
        vitaminC.nutritionValue =  this.vitaminC
        val vitaminA = NutritionGoal().apply {
            this.nutritionGoal = vitaminAGoal.toFloat()
            this.nutritionName = "Vitamin A"
        }
        vitaminA.nutritionValue =  this.vitaminA

        val transFat = NutritionGoal().apply {
            this.nutritionGoal = transFatGoal.toFloat()
            this.nutritionName = "Trans Fat"
        }
        transFat.nutritionValue =  this.transFat
        val polyUnsat = NutritionGoal().apply {
            this.nutritionGoal = polyUnsatGoal.toFloat()
            this.nutritionName = "Polyunsaturated Fat"
        }
        polyUnsat.nutritionValue =  this.polyUnsaturated

        val potassium = NutritionGoal().apply {
            this.nutritionGoal = potassiumGoal.toFloat()
            this.nutritionName = "Potassium"
        }
        potassium.nutritionValue =  this.potassium
        val vitaminD = NutritionGoal().apply {
            this.nutritionGoal = vitaminDGoal.toFloat()
            this.nutritionName = "Vitamin D"
        }
        vitaminD.nutritionValue =  this.vitaminD

        // Trans fat, polyunsaturated fat and vitamin D are built but not shown
        nutritionGoals.clear()
        // Energy comes first, followed by the macros and then the micronutrients.
        nutritionGoals.add(energy)
        nutritionGoals.add(protein)
        nutritionGoals.add(carb)
        nutritionGoals.add(fat)
        nutritionGoals.add(fiber)
        nutritionGoals.add(fatSaturated)
        nutritionGoals.add(sugar)
        nutritionGoals.add(fatMono)
        nutritionGoals.add(sodium)
        nutritionGoals.add(cholesterol)
        nutritionGoals.add(calcium)
        nutritionGoals.add(iron)
        nutritionGoals.add(vitaminC)
        nutritionGoals.add(vitaminA)
        nutritionGoals.add(potassium)
        return nutritionGoals
    }

    private fun bindNutritionViews() {
        // The ring fills in the ratio progress / progressMax. For example, 450 eaten against a
        // goal of 500 fills 90 percent.
        circularProgressBar.progress = calories.toFloat()
        circularProgressBar.progressMax = calorieGoal.toFloat()
        // Writes the truncated calorie count, with the "\nCals Eaten" text, into the label inside
        // the ring through the setTextWithPrefix extension.
        calories.toInt().setTextWithPrefix(
            "\nCals Eaten",
            totalCalorieEatenCircle
        )
        totalCalorieGoal.text = calorieGoal.toString()
        // The bottom figure uses the same truncated calorie count as the ring label.
        totalCalorieEatenBottom.text = calories.toInt().toString()
        totalCalorieGoal.text = calorieGoal.toString()
        if(Prefs.getIsAppPurchased(requireActivity())){
            root.findViewById<View>(R.id.unlock_micronutrient_progress).visibility = View.GONE
        } else {
            root.findViewById<View>(R.id.unlock_micronutrient_progress).visibility = View.GONE
        }
        // Each load binds a new adapter over the same nutritionGoals list that buildNutritionGoals
        // just refilled.
        val adapter = NutritionProgressAdapter(requireContext(), nutritionGoals)
        nutritionProgressRecyclerView.adapter = adapter
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels coroutines launched from this fragment's scope, including a fetchData still
        // suspended at await.
        job.cancel()
    }

}
