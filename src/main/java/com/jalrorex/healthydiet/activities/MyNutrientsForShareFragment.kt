/*
 * Shows how many calories and nutrients were eaten on one date, for one meal or for the whole day,
 * against the user's goals. onCreateView reads the date, meal type and heading from the fragment
 * arguments, fills the text labels and launches fetchData on the main thread. fetchData loads the
 * matching FoodDetail rows in a background coroutine. There, setType fills the goal fields,
 * calculateTotalCalorie fills the eaten totals, and createNutritionDataAndUpdateAdapter merges
 * both into nutritionProgressDataList. After the await, updateData binds those values to the
 * calorie ring and the list. The goal and total fields are shared mutable state, so each step
 * relies on the ones before it having run.
 */
package com.jalrorex.healthydiet.activities

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalrorex.healthydiet.R
import com.jalrorex.healthydiet.adapters.NutritionProgressAdapter
import com.jalrorex.healthydiet.dao.FoodDetailDao
import com.jalrorex.healthydiet.di.Injectable
import com.jalrorex.healthydiet.helpers.CustomMealsHandler
import com.jalrorex.healthydiet.helpers.MyExceptionHandler
import com.jalrorex.healthydiet.model.CustomMealItem
import com.jalrorex.healthydiet.model.FoodDetail
import app.nutrition.NutritionGoal
import com.jalrorex.healthydiet.model.meal.Meal
import com.jalrorex.healthydiet.prefs.Prefs
import com.jalrorex.healthydiet.utils.CalUtils
import com.jalrorex.healthydiet.utils.GetTotalNutritionDataUtils
import com.jalrorex.healthydiet.utils.MealFactorUtils
import com.jalrorex.healthydiet.utils.ServingsUtils
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import com.pixplicity.easyprefs.library.Prefs as EasyPrefs
import java.text.SimpleDateFormat
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class MyNutrientsForShareFragment : Fragment(), Injectable, CoroutineScope {
    /**
     * Inflated once in onCreateView and kept, because updateData looks views up through it again
     * after the background load ends.
     */
    lateinit var root: View

    /**
     * Must be injected before fetchData runs, since the background block calls it straight away;
     * it is only queried off the main thread.
     */
    @Inject
    lateinit var foodDetailDao: FoodDetailDao

    /**
     * Calorie goal for the selected meal or the whole day, after CalUtils conversion; setType sets
     * it to 0 when the meal factor is 0, and updateData uses it as the ring's maximum.
     */
    private var recommendedCalorie = 0
    /**
     * Eaten totals for the loaded foods, replaced on each call to calculateTotalCalorie; energy,
     * carbs, protein and fat are kept as Doubles and truncated only when displayed.
     */
    private var totalCalorie = 0.0
    private var totalCarbs = 0.0
    private var totalProtein = 0.0
    private var totalFat = 0.0
    /**
     * Micronutrient goals, read by setType from EasyPrefs as daily amounts and, for a single meal,
     * divided by that meal's factor.
     */
    private var fatSaturatedGoal = 0
    private var fiberGoal = 0
    private var sugarGoal = 0
    private var fatMonoGoal = 0
    private var sodiumGoal = 0
    private var calciumGoal = 0
    private var ironGoal = 0
    private var vitaminCGoal = 0
    private var vitaminAGoal = 0
    private var transFatGoal = 0
    private var polysatuartedGoal = 0
    private var potassiumGoal = 0
    private var vitaminDGoal = 0
    private var cholesterolGoal = 0

    /**
     * Eaten micronutrient amounts; calculateTotalCalorie overwrites them from the food list, while
     * updateOtherNurients adds onto whatever they already hold.
     */
    var fatTransValue = 0f
    var fatSaturatedValue = 0f
    var fiberValue = 0f
    var sugarValue = 0f
    var fatMonoValue = 0f
    var sodiumValue = 0f
    var calciumValue = 0f
    var ironValue = 0f
    var vitaminC = 0f
    var vitaminA = 0f
    var transFat = 0f
    var polySaturatedFat = 0f
    var potassium = 0f
    var vitaminD = 0f
    var cholestrolValue = 0f

    /**
     * Macro goals: full daily values for "All Meals", daily values divided by the meal factor
     * otherwise, and left as they were when that factor is 0.
     */
    private var proteinGoal = 0
    private var carbGoal = 0
    private var fatGoal = 0
    /**
     * Bound in onCreateView; none of them may be touched before that, or the lateinit access
     * throws.
     */
    lateinit var totalCalorieEatenCircle: TextView
    lateinit var totalCalorieGoal: TextView
    lateinit var totalCalorieEatenBottom: TextView
    lateinit var headerInfoLabel: TextView
    lateinit var eatenLabel: TextView
    lateinit var goalLabel: TextView
    lateinit var nutritionFacts: TextView
    lateinit var nutritionIntakeHeader: TextView
    lateinit var circularProgressBar: CircularProgressBar
    lateinit var fastingNoteTextview: TextView

    /**
     * Parent of every coroutine started through this scope; cancelling it in onDetach stops a
     * launched fetchData that is still suspended.
     */
    val job: Job = Job()

    /**
     * Main plus job, so code after each await in fetchData runs on the UI thread and may touch
     * views.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    private lateinit var mNutritionProgressRecyclerView: RecyclerView
    /**
     * Filled in the background by createNutritionDataAndUpdateAdapter and handed to the adapter in
     * updateData only after the await, so the two never use it at the same time in this flow.
     */
    val nutritionProgressDataList: MutableList<NutritionGoal> = ArrayList()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hands the host activity to MyExceptionHandler before any view is built.
        MyExceptionHandler.applyException(activity)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflating with a null parent means layout params on the root element of the XML are not
        // applied.
        root = inflater.inflate(R.layout.my_nutrition_fragment_meal_breakup_share, null)
        mNutritionProgressRecyclerView = root.findViewById(R.id.nutrition_progress_adapter)
        // type is either a meal tag or the sentinel "All Meals" that fetchData and setType check
        // for; heading is only used in display text.
        val tag = requireArguments().getString("tag")
        val type = requireArguments().getString("type")
        val heading = requireArguments().getString("heading")
        val selectedMeal = root.findViewById<TextView>(R.id.selected_meal)
        circularProgressBar = root.findViewById(R.id.circularProgressBar_calories)
        totalCalorieEatenCircle = root.findViewById<TextView>(R.id.total_cal_eaten)
        totalCalorieEatenBottom = root.findViewById<TextView>(R.id.total_cal_eaten_bottom)
        totalCalorieGoal = root.findViewById<TextView>(R.id.daily_goal_kcl)
        headerInfoLabel = root.findViewById(R.id.header_info_label)
        eatenLabel = root.findViewById(R.id.eaten_label)
        goalLabel = root.findViewById(R.id.goal_label)
        nutritionFacts = root.findViewById<TextView>(R.id.nutrition_facts)
        nutritionIntakeHeader = root.findViewById<TextView>(R.id.nutrition_intake_header)
        fastingNoteTextview = root.findViewById<TextView>(R.id.fasting_day_note)
        // The fasting note stays at its layout default unless intermittent fasting is on in Prefs.
        if (Prefs.getIsIntermittentFasting(requireContext())) {
            fastingNoteTextview.visibility = View.VISIBLE
        }
        val isSnackSelected = type.equals("Snacs")
        selectedMeal.text = heading
        nutritionIntakeHeader.text = "Nutrients Intake " + heading
        val mDateStr = requireArguments().getString("date")
        // The "date" argument must be in yyyy-MM-dd form; anything else makes parse throw and view
        // creation fail.
        val mdate = SimpleDateFormat("yyyy-MM-dd").parse(mDateStr)
        val bakiStirng = SimpleDateFormat("dd MMM yyyy").format(mdate)

        // Html.fromHtml is used so the <b> tags in the text render as bold.
        headerInfoLabel.setText(
            Html.fromHtml("Nutrients intake information is based on <b>" + heading + "</b> eaten foods on selected date <b> " + bakiStirng + "</b>, you can <b>change meals and date </b> from top to view data for other date & meals")
        )
        eatenLabel.text = "Total " + heading + "\nCals eaten"
        nutritionFacts.setText(
            Html.fromHtml("Nutrition facts as per <b>" + heading + " eaten & " + heading + " goal</b>")
        )
        goalLabel.text = "Daily " + heading + "\ncalorie goal"
        // The view is returned before the data loads, so the calorie texts and list show layout
        // defaults until updateData runs.
        launch {
            fetchData(tag, type)
        }
        // Opens SetNutritionGoalActivity, where the goals that setType reads are set.
        root.findViewById<Button>(R.id.edit_nutrition_goal).setOnClickListener(View.OnClickListener {
            val intent = Intent(activity, SetNutritionGoalActivity::class.java)
            startActivity(intent)
        })
        // The micronutrient unlock view is hidden here and again in updateData, so its click
        // listener only fires if something makes it visible.
        root.findViewById<View>(R.id.unlock_micronutrient_progress).visibility = View.GONE
        root.findViewById<View>(R.id.unlock_micronutrient_progress)
            .setOnClickListener(View.OnClickListener {
                val intent = Intent(activity, BuyNowPageNonIndianActivity::class.java)
                startActivity(intent)
            })
        return root
    }

    /**
     * Picks a single-meal or whole-day query from mealSelected, computes goals and totals in the
     * background, then waits and updates the views on the main thread. The tag argument is passed
     * in from onCreateView.
     */
    private suspend fun fetchData(tag: String?, mealSelected: String?) {
        if (mealSelected != "All Meals") {
            // Food items of a single meal are stored under "<date>$<meal>"
            val mDateStr = requireArguments().getString("date") + "$" + mealSelected
            // Runs on Dispatchers.Default; setType must come before
            // createNutritionDataAndUpdateAdapter so the goals exist, and calculateTotalCalorie
            // must too so the totals exist.
            val deffered = GlobalScope.async {
                val foodDetails = foodDetailDao.findFoodItems(mDateStr)
                setType(mealSelected!!)
                calculateTotalCalorie(foodDetails)
                createNutritionDataAndUpdateAdapter()
            }
            // Suspends the main-thread coroutine until the block ends; an exception thrown in the
            // block is rethrown here, so updateData is then skipped.
            deffered.await()
            updateData()
        } else {
            // "All Meals" queries by the bare date, so every meal stored for that day is included.
            val mDateStr =
                requireArguments().getString("date")
            val deffered = GlobalScope.async {
                val foodDetails =
                    foodDetailDao.findFoodByDateWiseItems(mDateStr)
                setType(mealSelected)
                calculateTotalCalorie(foodDetails)
                createNutritionDataAndUpdateAdapter()
            }
            deffered.await()
            updateData()
        }
    }


    /**
     * Binds the computed totals and goals to the views; it must run on the main thread after the
     * background block has finished.
     */
    private fun updateData() {
        // Progress is shown as totalCalorie out of recommendedCalorie; for example, 450 eaten
        // against a 600 goal fills three quarters of the ring.
        circularProgressBar.progress = totalCalorie.toFloat()
        circularProgressBar.progressMax = recommendedCalorie.toFloat()
        totalCalorieEatenCircle.text = totalCalorie.toInt().toString() + "\n" + "Cals Eaten"
        totalCalorieGoal.text = recommendedCalorie.toString()
        totalCalorieEatenBottom.text = totalCalorie.toInt().toString()
        totalCalorieGoal.text = recommendedCalorie.toString()
        root.findViewById<View>(R.id.unlock_micronutrient_progress).visibility = View.GONE
        // A new adapter is built on each call over the same shared list instance, which
        // createNutritionDataAndUpdateAdapter has just refilled.
        val nutritionProgressAdapter =
            NutritionProgressAdapter(requireContext(), nutritionProgressDataList)
        mNutritionProgressRecyclerView.adapter = nutritionProgressAdapter
    }


    /**
     * Sums every tracked nutrient over the food list through GetTotalNutritionDataUtils and stores
     * each result in its field, replacing earlier values. It returns the calorie total. An empty
     * list yields whatever totals those helpers return for no items.
     */
    fun calculateTotalCalorie(foodDetailList: List<FoodDetail>): Double {
        totalCalorie = GetTotalNutritionDataUtils().calculateTotalCalorie(foodDetailList)
        totalProtein = GetTotalNutritionDataUtils().calculateTotalProtien(foodDetailList)
        totalCarbs = GetTotalNutritionDataUtils().calculateTotalCarbs(foodDetailList)
        totalFat = GetTotalNutritionDataUtils().calculateTotalFat(foodDetailList)
        fatSaturatedValue =
            GetTotalNutritionDataUtils().calculateTotalSaturatedFat(foodDetailList).toFloat()
        fatMonoValue =
            GetTotalNutritionDataUtils().calculateTotalMonoSaturatedFat(foodDetailList).toFloat()
        fiberValue = GetTotalNutritionDataUtils().calculateTotalFibers(foodDetailList).toFloat()
        sugarValue = GetTotalNutritionDataUtils().calculateTotalSugar(foodDetailList).toFloat()
        sodiumValue = GetTotalNutritionDataUtils().calculateTotalSodium(foodDetailList).toFloat()
        calciumValue = GetTotalNutritionDataUtils().calculateTotalCalcium(foodDetailList).toFloat()
        ironValue = GetTotalNutritionDataUtils().calculateTotalIron(foodDetailList).toFloat()
        vitaminA = GetTotalNutritionDataUtils().calculateVitaminA(foodDetailList).toFloat()
        vitaminC = GetTotalNutritionDataUtils().calculateVitaminC(foodDetailList).toFloat()
        transFat = GetTotalNutritionDataUtils().calculateTransFat(foodDetailList).toFloat()
        polySaturatedFat = GetTotalNutritionDataUtils().calculatePolySauratedFat(foodDetailList).toFloat()
        potassium = GetTotalNutritionDataUtils().calculatePotassium(foodDetailList).toFloat()
        vitaminD = GetTotalNutritionDataUtils().calculateVitaminD(foodDetailList).toFloat()
        cholestrolValue = GetTotalNutritionDataUtils().calculateCholeserol(foodDetailList).toFloat()
        return totalCalorie
    }

    /**
     * Despite its name, it does not touch the adapter: it only rebuilds nutritionProgressDataList
     * as 18 name/eaten/goal entries in a fixed display order, and returns that same list.
     */
    fun createNutritionDataAndUpdateAdapter(): List<NutritionGoal> {
        val nutritionProgressData = NutritionGoal()
        nutritionProgressData.nutritionName = "Energy"
        // Energy and the three macros are truncated to whole numbers (a protein total of 23.8
        // shows as 23), while micronutrients keep their fractions.
        nutritionProgressData.nutritionValue = totalCalorie.toInt().toFloat()
        nutritionProgressData.nutritionGoal = recommendedCalorie.toFloat()
        val nutritionProgressProteinData = NutritionGoal()
        nutritionProgressProteinData.nutritionName = "Protein"
        nutritionProgressProteinData.nutritionValue = totalProtein.toInt().toFloat()
        nutritionProgressProteinData.nutritionGoal = proteinGoal.toFloat()
        val nutritionProgressCarbData = NutritionGoal()
        nutritionProgressCarbData.nutritionName = "Carb"
        nutritionProgressCarbData.nutritionValue = totalCarbs.toInt().toFloat()
        nutritionProgressCarbData.nutritionGoal = carbGoal.toFloat()
        val nutritionProgressFatData = NutritionGoal()
        nutritionProgressFatData.nutritionName = "Fat"
        nutritionProgressFatData.nutritionValue = totalFat.toInt().toFloat()
        nutritionProgressFatData.nutritionGoal = fatGoal.toFloat()
        val nutrientFiber = NutritionGoal()
        nutrientFiber.nutritionName = "Fiber"
        nutrientFiber.nutritionValue = fiberValue
        nutrientFiber.nutritionGoal = fiberGoal.toFloat()
        val nutrientFatSaturated = NutritionGoal()
        nutrientFatSaturated.nutritionName = "Fat Saturated"
        nutrientFatSaturated.nutritionValue = fatSaturatedValue
        nutrientFatSaturated.nutritionGoal = fatSaturatedGoal.toFloat()
        val nutrientSugar = NutritionGoal()
        nutrientSugar.nutritionName = "Sugar"
        nutrientSugar.nutritionValue = sugarValue
        nutrientSugar.nutritionGoal = sugarGoal.toFloat()
        val nutrientFatMono = NutritionGoal()
        nutrientFatMono.nutritionName = "Fat MonoSaturated"
        nutrientFatMono.nutritionValue = fatMonoValue
        nutrientFatMono.nutritionGoal = fatMonoGoal.toFloat()
        val nutrientSodium = NutritionGoal()
        nutrientSodium.nutritionName = "Sodium"
        nutrientSodium.nutritionValue = sodiumValue
        nutrientSodium.nutritionGoal = sodiumGoal.toFloat()
        val nutrientCholesterol = NutritionGoal()
        nutrientCholesterol.nutritionName = "Cholesterol"
        nutrientCholesterol.nutritionValue = cholestrolValue
        nutrientCholesterol.nutritionGoal = cholesterolGoal.toFloat()
        val nutrientCalcium = NutritionGoal()
        nutrientCalcium.nutritionName = "Calcium"
        nutrientCalcium.nutritionValue = calciumValue
        nutrientCalcium.nutritionGoal = calciumGoal.toFloat()
        val nutrientIron = NutritionGoal()
        nutrientIron.nutritionName = "Iron"
        nutrientIron.nutritionValue = ironValue
        nutrientIron.nutritionGoal = ironGoal.toFloat()
        val nutrientVitaminC = NutritionGoal()
        nutrientVitaminC.nutritionName = "Vitamin C"
        nutrientVitaminC.nutritionValue = vitaminC
        nutrientVitaminC.nutritionGoal = vitaminCGoal.toFloat()
        val nutrientVitaminA = NutritionGoal()
        nutrientVitaminA.nutritionName = "Vitamin A"
        nutrientVitaminA.nutritionValue = vitaminA
        nutrientVitaminA.nutritionGoal = vitaminAGoal.toFloat()
        val nutrientTransFat = NutritionGoal()
        nutrientTransFat.nutritionName = "Trans Fat"
        nutrientTransFat.nutritionValue = transFat
        nutrientTransFat.nutritionGoal = transFatGoal.toFloat()
        val nutrientPolyunsaturatedFat = NutritionGoal()
        nutrientPolyunsaturatedFat.nutritionName = "Polyunsaturated Fat"
        nutrientPolyunsaturatedFat.nutritionValue = polySaturatedFat
        nutrientPolyunsaturatedFat.nutritionGoal = polysatuartedGoal.toFloat()
        val nutrientPotassium = NutritionGoal()
        nutrientPotassium.nutritionName = "Potassium"
        nutrientPotassium.nutritionValue = potassium
        nutrientPotassium.nutritionGoal = potassiumGoal.toFloat()
        val nutrientVitaminD = NutritionGoal()
        nutrientVitaminD.nutritionName = "Vitamin D"
        nutrientVitaminD.nutritionValue = vitaminD
        nutrientVitaminD.nutritionGoal = vitaminDGoal.toFloat()

        // Clearing first keeps repeated loads from stacking duplicate rows.
        nutritionProgressDataList.clear()
        nutritionProgressDataList.add(nutritionProgressData)
        nutritionProgressDataList.add(nutritionProgressProteinData)
        nutritionProgressDataList.add(nutritionProgressCarbData)
        nutritionProgressDataList.add(nutritionProgressFatData)
        nutritionProgressDataList.add(nutrientFiber)
        nutritionProgressDataList.add(nutrientFatSaturated)
        nutritionProgressDataList.add(nutrientSugar)
        nutritionProgressDataList.add(nutrientFatMono)
        nutritionProgressDataList.add(nutrientSodium)
        nutritionProgressDataList.add(nutrientCholesterol)
        nutritionProgressDataList.add(nutrientCalcium)
        nutritionProgressDataList.add(nutrientIron)
        nutritionProgressDataList.add(nutrientVitaminC)
        nutritionProgressDataList.add(nutrientVitaminA)
        nutritionProgressDataList.add(nutrientTransFat)
        nutritionProgressDataList.add(nutrientPolyunsaturatedFat)
        nutritionProgressDataList.add(nutrientPotassium)
        nutritionProgressDataList.add(nutrientVitaminD)

        return nutritionProgressDataList
    }



    /**
     * Adds micronutrients from each food in meal onto the current fields, then scales nine of them
     * by meal.ratio. Foods are read as FatSecret servings, custom foods, or uri foods with
     * totalNutrients, checked in that order.
     */
    private fun updateOtherNurients(meal: Meal) {
        val ratio = meal.ratio
        val main_meal: List<*> = meal.foodDetailList
        val size = main_meal.size
        for (i in 0 until size) {
            // The list is untyped, so an element that is not a FoodDetail makes this cast throw.
            val fd = main_meal[i] as FoodDetail
            val fatSecretFood = fd.fatsecretfood
            val customFoodItem = fd.customFood
            if (fatSecretFood != null) {
                // A FatSecret food whose selected measure has no matching serving adds nothing.
                val fatSecretServing =
                    ServingsUtils.findServing(fatSecretFood.selectedMeasure, fatSecretFood)
                if (fatSecretServing != null) {
                    // Each serving value is multiplied by the food's ratioFactor before it is
                    // added; for example, 3 g of fiber at factor 2 adds 6.
                    val factor = fd.ratioFactor
                    if (fatSecretServing.monounsaturatedFat != null) {
                        fatMonoValue += (factor * fatSecretServing.monounsaturatedFat.toFloat())
                    }
                    if (fatSecretServing.fiber != null) {
                        fiberValue = (fiberValue + fatSecretServing.fiber.toDouble() * factor).toFloat()
                    }
                    if (fatSecretServing.calcium != null) {
                        calciumValue = (calciumValue + fatSecretServing.calcium.toDouble() * factor).toFloat()
                    }
                    if (!fatSecretServing.sodium.isNullOrEmpty()) {
                        sodiumValue = (sodiumValue + fatSecretServing.sodium.toDouble() * factor).toFloat()
                    }
                    if (!fatSecretServing.sugar.isNullOrEmpty()) {
                        sugarValue = (sugarValue + fatSecretServing.sugar.toDouble() * factor).toFloat()
                    }
                    if (!fatSecretServing.iron.isNullOrEmpty()) {
                        ironValue = (ironValue + fatSecretServing.iron.toDouble() * factor).toFloat()
                    }
                    if (!fatSecretServing.vitaminC.isNullOrEmpty()) {
                        vitaminC = (vitaminC + fatSecretServing.vitaminC.toDouble() * factor).toFloat()
                    }
                    if (!fatSecretServing.vitaminA.isNullOrEmpty()) {
                        vitaminA = (vitaminA + fatSecretServing.vitaminA.toDouble() * factor).toFloat()
                    }
                    if (!fatSecretServing.saturatedFat.isNullOrEmpty()) {
                        fatSaturatedValue = (fatSaturatedValue + fatSecretServing.saturatedFat.toDouble() * factor).toFloat()
                    }
                }
            } else if (customFoodItem != null) {
                // Custom foods use their own ratioFactor rather than the FoodDetail's.
                val factor = customFoodItem.ratioFactor
                // A factor of 0 is treated as one full serving, and the raw values are added
                // unscaled.
                if (factor != 0F) {
                    if (!customFoodItem.monosaturatedfat.isNullOrEmpty()) {
                        fatMonoValue = (fatMonoValue + customFoodItem.monosaturatedfat.toDouble() * factor).toFloat()
                    }
                    if (!customFoodItem.fibers.isNullOrEmpty()) {
                        fiberValue = (fiberValue + customFoodItem.fibers.toDouble() * factor).toFloat()
                    }
                    if (!customFoodItem.calcium.isNullOrEmpty()) {
                        calciumValue = (calciumValue + customFoodItem.calcium.toDouble() * factor).toFloat()
                    }
                    if (!customFoodItem.sodium.isNullOrEmpty()) {
                        sodiumValue = (sodiumValue + customFoodItem.sodium.toDouble() * factor).toFloat()
                    }
                    if (!customFoodItem.sugars.isNullOrEmpty()) {
                        sugarValue = (sugarValue + customFoodItem.sugars.toDouble() * factor).toFloat()
                    }
                    if (!customFoodItem.iron.isNullOrEmpty()) {
                        ironValue = (ironValue + customFoodItem.iron.toDouble() * factor).toFloat()
                    }
                    if (!customFoodItem.vitamina.isNullOrEmpty()) {
                        vitaminA = (vitaminA + customFoodItem.vitamina.toDouble() * factor).toFloat()
                    }
                    if (!customFoodItem.vitaminc.isNullOrEmpty()) {
                        vitaminC = (vitaminC + customFoodItem.vitaminc.toDouble() * factor).toFloat()
                    }
                    if (!customFoodItem.choleserol.isNullOrEmpty()) {
                        cholestrolValue = (cholestrolValue + customFoodItem.choleserol.toDouble() * factor).toFloat()
                    }
                    if (!customFoodItem.saturatedfat.isNullOrEmpty()) {
                        fatSaturatedValue = (fatSaturatedValue + customFoodItem.saturatedfat.toDouble() * factor).toFloat()
                    }
                } else {
                    if (!customFoodItem.monosaturatedfat.isNullOrEmpty()) {
                        fatMonoValue = (fatMonoValue + customFoodItem.monosaturatedfat.toDouble()).toFloat()
                    }
                    if (!customFoodItem.fibers.isNullOrEmpty()) {
                        fiberValue = (fiberValue + customFoodItem.fibers.toDouble()).toFloat()
                    }
                    if (!customFoodItem.calcium.isNullOrEmpty()) {
                        calciumValue = (calciumValue + customFoodItem.calcium.toDouble()).toFloat()
                    }
                    if (!customFoodItem.sodium.isNullOrEmpty()) {
                        sodiumValue = (sodiumValue + customFoodItem.sodium.toDouble()).toFloat()
                    }
                    if (!customFoodItem.sugars.isNullOrEmpty()) {
                        sugarValue = (sugarValue + customFoodItem.sugars.toDouble()).toFloat()
                    }
                    if (!customFoodItem.iron.isNullOrEmpty()) {
                        ironValue = (ironValue + customFoodItem.iron.toDouble()).toFloat()
                    }
                    if (!customFoodItem.vitamina.isNullOrEmpty()) {
                        vitaminA = (vitaminA + customFoodItem.vitamina.toDouble()).toFloat()
                    }
                    if (!customFoodItem.vitaminc.isNullOrEmpty()) {
                        vitaminC = (vitaminC + customFoodItem.vitaminc.toDouble()).toFloat()
                    }
                    if (!customFoodItem.choleserol.isNullOrEmpty()) {
                        cholestrolValue = (cholestrolValue + customFoodItem.choleserol.toDouble()).toFloat()
                    }
                    if (!customFoodItem.saturatedfat.isNullOrEmpty()) {
                        fatSaturatedValue = (fatSaturatedValue + customFoodItem.saturatedfat.toDouble()).toFloat()
                    }
                }
            } else if (fd.uri != null) {

                if (fd.totalNutrients.fatMonoSaturtated != null) {
                    val factor = fd.ratioFactor
                    fatMonoValue = (fatMonoValue + fd.totalNutrients.fatMonoSaturtated!!.quantity).toFloat()
                }
                if (fd.totalNutrients.fiber != null) {
                    val factor = fd.ratioFactor
                    fiberValue = (fiberValue + fd.totalNutrients.fiber!!.quantity).toFloat()
                }



                if (fd.totalNutrients.cholesterol != null) {
                    val factor = fd.ratioFactor
                    cholestrolValue = (cholestrolValue + fd.totalNutrients.cholesterol!!.quantity).toFloat()
                }

                if (fd.totalNutrients.calcium != null) {
                    val factor = fd.ratioFactor
                    calciumValue = (calciumValue + fd.totalNutrients.calcium!!.quantity).toFloat()
                }


                if (fd.totalNutrients.sodium != null) {
                    val factor = fd.ratioFactor
                    sodiumValue = (sodiumValue + fd.totalNutrients.sodium!!.quantity).toFloat()
                }
                if (fd.totalNutrients.sugar != null) {
                    val factor = fd.ratioFactor
                    sugarValue = (sugarValue + fd.totalNutrients.sugar!!.quantity).toFloat()
                }
                if (fd.totalNutrients.iron != null) {
                    val factor = fd.ratioFactor
                    ironValue = (ironValue + fd.totalNutrients.iron!!.quantity).toFloat()
                }
                if (fd.totalNutrients.vitC != null) {
                    val factor = fd.ratioFactor
                    vitaminC = (vitaminC + fd.totalNutrients.vitC!!.quantity).toFloat()
                }
                if (fd.totalNutrients.vitaminA != null) {
                    val factor = fd.ratioFactor
                    vitaminA = (vitaminA + fd.totalNutrients.vitaminA!!.quantity).toFloat()
                }
                if (fd.totalNutrients.fatSaturated != null) {
                    val factor = fd.ratioFactor
                    fatSaturatedValue = (fatSaturatedValue + fd.totalNutrients.fatSaturated!!.quantity).toFloat()
                }
            }
        }
        // The meal ratio scales the whole accumulated field, including amounts held from before
        // this call; cholesterol is accumulated above but not scaled here. For example, 6 g of
        // fiber at ratio 0.5 becomes 3.
        fatSaturatedValue = fatSaturatedValue * ratio
        fatMonoValue = fatMonoValue * ratio
        fiberValue *= ratio
        sugarValue = sugarValue * ratio
        sodiumValue = sodiumValue * ratio
        calciumValue = calciumValue * ratio
        ironValue = ironValue * ratio
        vitaminC = vitaminC * ratio
        vitaminA = vitaminA * ratio
    }


    /**
     * Loads the daily micronutrient goals and, for a single meal, scales all goals to that meal's
     * share. It must run before createNutritionDataAndUpdateAdapter. It reads Prefs through
     * requireActivity, so the fragment has to still be attached while the background block runs.
     */
    fun setType(type: String) {
        // The second argument of each getInt is the default used when no goal has been saved.
        fatSaturatedGoal = EasyPrefs.getInt("fat_saturated", 20)
        fiberGoal = EasyPrefs.getInt("fiber", 32)
        sugarGoal = EasyPrefs.getInt("sugar", 33)
        fatMonoGoal = EasyPrefs.getInt("fat_mono", 40)
        sodiumGoal = EasyPrefs.getInt("sodium", 4000)
        calciumGoal = EasyPrefs.getInt("calcium", 1200)
        ironGoal = EasyPrefs.getInt("iron", 20)
        vitaminCGoal = EasyPrefs.getInt("vitamin_c", 90)
        vitaminAGoal = EasyPrefs.getInt("vitamin_a", 900)
        cholesterolGoal = EasyPrefs.getInt("cholesterol", 300)
        transFatGoal = EasyPrefs.getInt("trans_fat", 0)
        polysatuartedGoal = EasyPrefs.getInt("poly_unsaturated", 0)
        potassiumGoal = EasyPrefs.getInt("potassium", 3500)
        vitaminDGoal = EasyPrefs.getInt("vitamin_d", 0)
        if (type != "All Meals") {
            var customMealItem: CustomMealItem? = null
            // The meal list is stored as a JSON array of CustomMealItem; an empty string falls
            // back to CustomMealsHandler's defaults.
            val customMealListStr = EasyPrefs.getString("meal_list", "")
            val customMealItems: List<CustomMealItem>
            if (customMealListStr.isEmpty()) {
                customMealItems = CustomMealsHandler.getDefault()
            } else {
                val gson = Gson()
                customMealItems = gson.fromJson(
                    customMealListStr,
                    object : TypeToken<List<CustomMealItem>>() {}.type
                )
            }

            val tempCustomMelaItems: MutableList<CustomMealItem> = ArrayList()
            // The last enabled meal matching the type wins
            for (i in customMealItems.indices) {
                if (customMealItems[i].isEnabled && customMealItems[i].tag == type) {
                    customMealItem = customMealItems[i]
                }
            }
            // The user's full daily calorie goal, which the meal factor divides.
            val actualCalorie = Prefs.getDailyCalorieValue(requireActivity())
            var actualMealCalorie = 0

            // customMealItem is still null when no enabled meal matches type, and that null is
            // passed to getFactorNew as is.
            val factor = MealFactorUtils.getFactorNew(customMealItem)
            if (factor != 0f) {
                // The daily goal is divided by the factor and truncated; for example, 2000 at
                // factor 4 gives 500 before CalUtils converts it.
                actualMealCalorie = (actualCalorie / factor).toInt()
                val approxCal: Int = actualCalorie / 10

                carbGoal = (Prefs.getDailyCarbsValue(requireActivity()) / factor).toInt()
                proteinGoal = (Prefs.getDailyProteinValue(requireActivity()) / factor).toInt()
                fatGoal = (Prefs.getDailyFatValue(requireActivity()) / factor).toInt()

                // Int divided by Float, then truncated; for example, a fiber goal of 32 at factor
                // 3 gives 10.
                fatSaturatedGoal = (fatSaturatedGoal / factor).toInt()
                fiberGoal = (fiberGoal / factor).toInt()
                sugarGoal = (sugarGoal / factor).toInt()
                fatMonoGoal = (fatMonoGoal / factor).toInt()
                sodiumGoal = (sodiumGoal / factor).toInt()
                calciumGoal = (calciumGoal / factor).toInt()
                ironGoal = (ironGoal / factor).toInt()
                vitaminCGoal = (vitaminCGoal / factor).toInt()
                vitaminAGoal = (vitaminAGoal / factor).toInt()
                cholesterolGoal = (cholesterolGoal / factor).toInt()
                potassiumGoal = (potassiumGoal / factor).toInt()


                // These three default to 0 and only change when a nonzero value has been saved.
                if (transFatGoal != 0) {
                    transFatGoal = (transFatGoal / factor).toInt()
                }

                if (polysatuartedGoal != 0) {
                    polysatuartedGoal = (polysatuartedGoal / factor).toInt()
                }


                if (vitaminDGoal != 0) {
                    vitaminDGoal = (vitaminDGoal / factor).toInt()
                }

                recommendedCalorie =
                    CalUtils.getConvertedCalorie(requireActivity(), actualMealCalorie)
            } else {
                // With a zero factor the calorie goal is 0, micronutrient goals stay at full daily
                // values, and the macro goals are not assigned.
                recommendedCalorie = 0
            }


        } else {
            // The whole day uses the full daily calorie and macro goals with no division; only the
            // calorie goal goes through CalUtils conversion.
            recommendedCalorie = Prefs.getDailyCalorieValue(requireActivity())
            recommendedCalorie = CalUtils.getConvertedCalorie(requireActivity(), recommendedCalorie)
            carbGoal = Prefs.getDailyCarbsValue(requireActivity())
            proteinGoal = Prefs.getDailyProteinValue(requireActivity())
            fatGoal = Prefs.getDailyFatValue(requireActivity())
        }
    }

    /**
     * Cancelling job stops a fetchData that is still suspended at its await, so updateData does
     * not run against a detached fragment.
     */
    override fun onDetach() {
        super.onDetach()
        job.cancel()
    }
}
