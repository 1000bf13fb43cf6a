/*
 * Shows the carbohydrate, protein and fat split of the foods logged for one date, as percentages
 * and a pie chart measured against the user's macro goals. The split covers either a single meal
 * or all meals of that day. onCreateView reads the "tag", "type", "heading" and "date" arguments,
 * wires the views and launches fetchData on the main-thread scope built from the fragment's job.
 * fetchData loads FoodDetail rows from the DAO on a background coroutine, and sumFoodDetails adds
 * their calories and macros into the four total fields. updateMacroViews then turns those totals
 * into percentages and goal differences, and shows either the chart or a placeholder. The totals
 * are shared mutable fields that the summing step only adds to.
 */
package com.jalrorex.healthydiet.fragments

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.jalrorex.healthydiet.dao.FoodDetailDao
import app.nutrition.MacroEntry
import app.nutrition.NutritionInfo
import app.nutrition.NutritionCalculator
import app.ui.configurePieChart
import com.addisonelliott.segmentedbutton.SegmentedButtonGroup
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.Legend
import com.google.firebase.analytics.FirebaseAnalytics
import com.jalrorex.healthydiet.R
import com.jalrorex.healthydiet.activities.AddMeasurementClickListener
import com.jalrorex.healthydiet.fasting.DashboardClickListener
import com.jalrorex.healthydiet.helpers.ErrorReporter
import com.jalrorex.healthydiet.model.FoodDetail
import com.jalrorex.healthydiet.prefs.Prefs
import com.jalrorex.healthydiet.utils.ServiceLocator
import com.jalrorex.healthydiet.utils.ServingsUtils
import java.text.SimpleDateFormat
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieEntry
import com.jalrorex.healthydiet.utils.NutrientViewHelper
import com.jalrorex.healthydiet.utils.PieChartHelper

/**
 * Fragment that is also its own CoroutineScope, so the launch calls inside it use the
 * coroutineContext declared further down.
 */
class MacroRatioFragmentMealBreakup : Fragment(), CoroutineScope {

    /**
     * Inflated in onCreateView; onStart, the segment listener and updateMacroViews all look views
     * up through it, so none of them may run before onCreateView.
     */
    lateinit var root: View
    /**
     * Running sums of calories and macro amounts, filled by sumFoodDetails and read by fetchData
     * when it calls updateMacroViews; they start at zero and are only ever increased in this
     * class.
     */
    var
            totalCalories = 0.0
    var totalCarbs = 0.0
    var totalProtein = 0.0
    var totalFat = 0.0

    /**
     * Shown instead of contentLayoutMacros when the computed percentages fail the consistency
     * check in updateMacroViews.
     */
    lateinit var placeHolderLayout: LinearLayout

    lateinit var contentLayoutMacros: LinearLayout
    private lateinit var editMacroRatioGoal: Button
    lateinit var pieChart: PieChart
    /**
     * Maps legend label to percentage and is rebuilt on every chart draw; its insertion order
     * (protein, carb, fat) fixes the slice order, which the colour list must follow.
     */
    var macroValues: LinkedHashMap<String, Int>? = null
    private lateinit var headerInfoLabel: TextView

    private lateinit var segmentBtnGroup: SegmentedButtonGroup

    @SuppressLint("CheckResult")
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        root = inflater.inflate(R.layout.macro_ratio_breakup, null)

        // Must be assigned before the fetch is launched below, because fetchData reads
        // foodDetailDao.
        foodDetailDao = ServiceLocator.getAppDatabase(requireContext()).foodDetailDao()

        //Obtain the FirebaseAnalytics instance.
        val mFirebaseAnalytics = FirebaseAnalytics.getInstance(requireActivity())
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, MacroRatioFragmentMealBreakup::class.java.simpleName)
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, MacroRatioFragmentMealBreakup::class.java.simpleName)
        mFirebaseAnalytics.logEvent("screen_view", bundle)

        placeHolderLayout = root.findViewById(R.id.place_holder_layout_macros)
        contentLayoutMacros = root.findViewById(R.id.content_layout_macros)
        pieChart = root.findViewById(R.id.pieChart_view_macro_ratio)
        editMacroRatioGoal = root.findViewById(R.id.edit_macro_distribution)
        headerInfoLabel = root.findViewById(R.id.header_info_label_macros)
        segmentBtnGroup = root.findViewById(R.id.segment_for_percent_gram_breakup)

        // Shown until updateMacroViews assigns chart data.
        pieChart.setNoDataText("Loading chart..")
        pieChart.setNoDataTextColor(Color.BLACK);

        // Missing arguments become empty strings here, so the later contains checks never see
        // null.
        val tag = requireArguments().getString("tag").orEmpty()

        // In fetchData, any "type" value containing "All Meals" loads the whole day; every other
        // value, including an empty one, loads a single meal tag.
        val mealSelected = requireArguments().getString("type").orEmpty()
        val headingSelected = requireArguments().getString("heading")

        mealSelected.contains("Snacs")
        val macroTitle = root.findViewById<TextView>(R.id.macros_title_label)
        macroTitle.text = "Macros ratio of $headingSelected"

        val strDate = requireArguments().getString("date")
        // The "date" argument must be in yyyy-MM-dd form, since SimpleDateFormat.parse throws on
        // text it cannot read; fetchData reuses the same raw string to build the meal tag and to
        // query by date.
        val currentDateOld = SimpleDateFormat("yyyy-MM-dd").parse(strDate)
        val newDateString = SimpleDateFormat("dd MMM yyyy").format(currentDateOld)

        headerInfoLabel.text = Html.fromHtml("Macro Ratio information is based on <b>" + headingSelected
                + "</b> eaten foods on selected date <b> " + newDateString
                + "</b>, you can <b>change meals and date </b> from top to view data for other date & meals")

        editMacroRatioGoal.setOnClickListener(DashboardClickListener(this, 2))

        // Position 0 shows the gram labels and gram goals; every other position hides the same
        // seven views, so gram figures appear only on the first segment.
        segmentBtnGroup.onPositionChangedListener = SegmentedButtonGroup.OnPositionChangedListener { position ->
            when (position) {
                0 -> {
                    //gram view
                    val gramLabel = root.findViewById<TextView>(R.id.carb_label_gram_amount)
                    val carbLabelGram = root.findViewById<TextView>(R.id.carb_label)
                    val proteinLabelGram = root.findViewById<TextView>(R.id.protien_label)
                    val fatLabelGram = root.findViewById<TextView>(R.id.fat_label)

                    val carbGoalGram = root.findViewById<TextView>(R.id.carb_goal_gram)
                    val proteinGoalGram = root.findViewById<TextView>(R.id.protein_goal_gram)
                    val fatGoalGram = root.findViewById<TextView>(R.id.fat_goal_gram)

                    gramLabel.visibility = View.VISIBLE
                    carbLabelGram.visibility = View.VISIBLE
                    proteinLabelGram.visibility = View.VISIBLE
                    fatLabelGram.visibility = View.VISIBLE

                    carbGoalGram.visibility = View.VISIBLE
                    proteinGoalGram.visibility = View.VISIBLE
                    fatGoalGram.visibility = View.VISIBLE

                }
                else -> {
                    val gramLabel = root.findViewById<TextView>(R.id.carb_label_gram_amount)
                    val carbLabelGram = root.findViewById<TextView>(R.id.carb_label)
                    val proteinLabelGram = root.findViewById<TextView>(R.id.protien_label)
                    val fatLabelGram = root.findViewById<TextView>(R.id.fat_label)

                    val carbGoalGram = root.findViewById<TextView>(R.id.carb_goal_gram)
                    val proteinGoalGram = root.findViewById<TextView>(R.id.protein_goal_gram)
                    val fatGoalGram = root.findViewById<TextView>(R.id.fat_goal_gram)

                    gramLabel.visibility = View.GONE
                    carbLabelGram.visibility = View.GONE
                    proteinLabelGram.visibility = View.GONE
                    fatLabelGram.visibility = View.GONE

                    carbGoalGram.visibility = View.GONE
                    proteinGoalGram.visibility = View.GONE
                    fatGoalGram.visibility = View.GONE

                }
            }
        }

        val linearLayout = root.findViewById<LinearLayout>(R.id.macros_layout_for_share)
        val footerTextLabel = root.findViewById<TextView>(R.id.my_macro_ratio)
        val shareBtn = root.findViewById<ImageView>(R.id.share_macro_ratio)
        shareBtn.setOnClickListener(AddMeasurementClickListener(footerTextLabel, this, linearLayout, 6))

        // Runs on Main through this fragment's job. If onDestroy cancels the job before the query
        // returns, the views are never updated.
        launch {
            fetchData(tag, mealSelected)
        }

        return root
    }

    /**
     * Loads the meal's or the day's FoodDetail rows and refreshes the views. The query and the
     * summing run in GlobalScope.async, off the main thread and outside this fragment's job. await
     * suspends the main-thread caller, so updateMacroViews runs back on Main after the totals are
     * filled. The two branches differ only in which DAO query they call.
     */
    private suspend fun fetchData(tag: String, mealSelected: String) {
        var listOfFoodDetail: List<FoodDetail>
        var goodbadFoodList: List<NutritionInfo>
        if (!mealSelected.contains("All Meals")) {
            // The meal tag is the raw date argument, a literal dollar sign, then the meal type,
            // for example "<date>$Lunch" when type is "Lunch".
            val finalTag = "${requireArguments().getString("date")}${"$"}$mealSelected"

            // fetch foods by meal tag
            val deff9= GlobalScope.async {
                listOfFoodDetail = foodDetailDao.findFoodItems(finalTag)
                sumFoodDetails(listOfFoodDetail)
                //create food array
                goodbadFoodList = NutritionCalculator.buildFoodItemsCopy(requireContext(), listOfFoodDetail)
            }
            // Waiting here guarantees that the totals are complete before the next line reads
            // them.
            deff9.await()
            updateMacroViews(totalCalories.toFloat(), totalCarbs.toFloat(), totalProtein.toFloat(), totalFat.toFloat())
        } else {
            val strDate = requireArguments().getString("date")

            // For "All Meals", every row stored for the date is summed, whatever its meal.
            val deff1 = GlobalScope.async {
                // fetch foods by date
                listOfFoodDetail = foodDetailDao.findFoodByDateWiseItems(strDate)

                sumFoodDetails(listOfFoodDetail)
                //create food array
                goodbadFoodList = NutritionCalculator.buildFoodItemsCopy(requireContext(), listOfFoodDetail)
            }
            deff1.await()
            updateMacroViews(totalCalories.toFloat(), totalCarbs.toFloat(), totalProtein.toFloat(), totalFat.toFloat())
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers the uncaught-exception handler with the host activity before any view is
        // created.
        ErrorReporter.installUncaughtHandler(activity)
    }

    /**
     * Adds each food's calories and macros to the total fields and returns the new calorie total.
     * Each row is handled by the first source it has, in this order: meal, fatsecretfood,
     * customFood, uri, then hits.recipe. A row with none of these adds nothing. The fields are not
     * reset here, so calling this twice on the same list counts it twice.
     */
    private fun sumFoodDetails(foodDetailList: List<FoodDetail>) : Double {
        val numberOfFoods = foodDetailList.size
        for (i in 0 until numberOfFoods) {
            val foodDetail = foodDetailList[i]
            if (foodDetail.meal != null) {
                // Saved meals scale every value by the meal's own ratio; for example, calorie 400
                // with ratio 0.5 adds 200.
                val mealRatio = foodDetail.meal.ratio
                // iterate Meal
                val calForMeals = (foodDetail.meal.calorie * mealRatio).toDouble()
                totalCalories += calForMeals
                totalCarbs += (foodDetail.meal.carb * mealRatio).toDouble()
                totalProtein += (foodDetail.meal.protein * mealRatio).toDouble()
                totalFat += (foodDetail.meal.fat * mealRatio).toDouble()
            } else {
                // if normal indegrates
                if (foodDetail.fatsecretfood != null) {
                    val food = foodDetail.fatsecretfood
                    val foodName = food.foodName
                    val selectedServing = food.selectedMeasure
                    val inputQty = foodDetail.ratioFactor
                    // The serving the user selected is looked up on the food; if no serving
                    // matches, the food adds nothing.
                    val matchedServing = ServingsUtils.getSelectedServing(selectedServing, food)
                    if (matchedServing != null) {
                        val indigrates = food.inputUnit
                        val unit = matchedServing.measurementDescription
                        // Each product is truncated to a whole number before it is added, so 95.5
                        // calories times 1.5 gives 143.25 and adds 143, while the other sources
                        // keep fractions.
                        totalCalories += (matchedServing.calories.toFloat() * inputQty).toInt()
                        totalCarbs += (matchedServing.carbohydrate.toFloat() * inputQty).toInt()
                        totalProtein += (matchedServing.protein.toFloat() * inputQty).toInt()
                        totalFat += (matchedServing.fat.toFloat() * inputQty).toInt()
                    }
                } else {
                    // add custom food
                    if (foodDetail.customFood != null) {
                        var customFoodRatio = foodDetail.ratioFactor
                        // A row ratio equal to DEFAULT_VALUE (0) is replaced by the custom food's
                        // own ratioFactor.
                        if (customFoodRatio == DEFAULT_VALUE.toFloat()) {
                            customFoodRatio = foodDetail.customFood.ratioFactor
                        }
                        // Calories and the macros below are multiplied by the ratio.
                        totalCalories += foodDetail.customFood.calorie.toDouble() * customFoodRatio.toDouble()
                        totalCarbs += foodDetail.customFood.carb.toDouble() * customFoodRatio.toDouble()
                        totalProtein += foodDetail.customFood.protien.toDouble() * customFoodRatio.toDouble()
                        totalFat += foodDetail.customFood.fat.toDouble() * customFoodRatio.toDouble()

                    } else if (foodDetail.uri != null) {
                        val ratio = foodDetail.ratioFactor

                        // Calories for these rows are added as stored, without the ratio; the
                        // three macros below are multiplied by it, and each one is skipped when
                        // its nutrient object is null.
                        totalCalories += foodDetail.calories.toDouble()

                        // primary indigrates
                        if (foodDetail.totalNutrients.carbs != null) {
                            val carbsObj = foodDetail.totalNutrients.carbs
                            val carbsQuantity = carbsObj.quantity
                            totalCarbs += carbsQuantity * ratio
                        }
                        if (foodDetail.totalNutrients.protien != null) {
                            val protienObj = foodDetail.totalNutrients.protien
                            val protienQuantity = protienObj.quantity
                            totalProtein += protienQuantity * ratio
                        }
                        if (foodDetail.totalNutrients.fat != null) {
                            val fatObj = foodDetail.totalNutrients.fat
                            val fatQuantity = fatObj.quantity
                            totalFat += fatQuantity * ratio
                        }
                    } else {
                        if (foodDetail.hits != null && foodDetail.hits.recipe != null) {
                            if (foodDetail.newdata != null) {
                                // newdata is the multiplier applied to the per-serving values
                                // below.
                                val ratio = foodDetail.newdata!!.toFloat()

                                // Dividing by the yield gives per-serving values, and
                                // coerceAtLeast(1) keeps a yield below one from dividing by zero.
                                // The yield is truncated first, so 2.5 becomes 2. Example:
                                // calories 1200, yield 4 and newdata 2 add 1200 / 4 * 2 = 600.
                                val noOfServings = foodDetail.hits.recipe.yield.toInt().coerceAtLeast(1)
                                totalCalories += (foodDetail.hits.recipe.calories / noOfServings * ratio)


                                // primary indigrates
                                if (foodDetail.hits.recipe.totalNutrients.carbs != null) {
                                    val carbsObj = foodDetail.hits.recipe.totalNutrients.carbs
                                    val carbsQuantity = carbsObj.quantity
                                    totalCarbs += (carbsQuantity / noOfServings * ratio)
                                }
                                if (foodDetail.hits.recipe.totalNutrients.protien != null) {
                                    val protienObj = foodDetail.hits.recipe.totalNutrients.protien
                                    val protienQuantity = protienObj.quantity
                                    totalProtein += (protienQuantity / noOfServings * ratio)
                                }
                                if (foodDetail.hits.recipe.totalNutrients.fat != null) {
                                    val fatObj = foodDetail.hits.recipe.totalNutrients.fat
                                    val fatQuantity = fatObj.quantity
                                    totalFat += (fatQuantity / noOfServings * ratio)
                                }
                            } else {
                                // Without newdata, the whole recipe's calories are added but none
                                // of its macros, so such rows raise calories without adding carbs,
                                // protein or fat.
                                totalCalories += foodDetail.hits.recipe.calories

                            }
                        }
                    }
                }
            }
        }
        return totalCalories
    }

    /**
     * Styles the chart only while the fragment is attached, because the legend colour reads
     * resources. Later settings in this call override earlier ones: the hole and transparent
     * circle end at 75, and centre text is turned off. The 45 and 50 set first, and the 40 that
     * updateMacroViews sets before calling this, therefore do not last.
     */
    fun setupPieChart(mPieChart:PieChart, tf : Typeface) {
        if(isAdded && context != null) {
            tf.let {
                mPieChart.description.isEnabled = false
                mPieChart.setCenterTextTypeface(tf)
                mPieChart.centerText = ""
                mPieChart.setCenterTextSize(10f)
                mPieChart.setCenterTextTypeface(tf)
                mPieChart.setNoDataText("Loading chart..")
                mPieChart.setNoDataTextColor(Color.BLACK);
                mPieChart.setNoDataTextTypeface(tf);

                // radius of the center hole in percent of maximum radius
                mPieChart.holeRadius = 45f
                mPieChart.transparentCircleRadius = 50f

                val l = mPieChart.legend
                l.verticalAlignment = Legend.LegendVerticalAlignment.CENTER
                l.horizontalAlignment = Legend.LegendHorizontalAlignment.RIGHT
                l.orientation = Legend.LegendOrientation.VERTICAL
                l.form = Legend.LegendForm.CIRCLE
                l.textSize = 15f
                l.typeface = tf
                l.textColor = resources.getColor(R.color.black)
                l.isWordWrapEnabled = true
                l.setDrawInside(false)

                mPieChart.configurePieChart(true, false, false, 0.95f)
                PieChartHelper.setHoleColors(mPieChart, true, -1, -1, 110)
                PieChartHelper.setHoleAndCenterText(mPieChart, 61f, 0f, true)
                l.isEnabled = true

                mPieChart.highlightValues(null)
                mPieChart.holeRadius = (75f)
                mPieChart.setDrawCenterText(false)
                mPieChart.transparentCircleRadius = (75f)
                mPieChart.description.isEnabled = false
                NutrientViewHelper.setEntryLabelStyle(mPieChart, false, -1, 0f)
            }

        }

    }

    companion object {
        /**
         * Serves both as the "no ratio" value checked for custom foods and as the fallback macro
         * preset index.
         */
        const val DEFAULT_VALUE = 0
    }

    /**
     * Writes the signed percentage-point gap between myGoal (the eaten value) and goal, red when
     * the gap exceeds 10 and green otherwise. For example, 40 against 50 shows "-10%" in green,
     * and 62 against 50 shows "+12%" in red. When the two are equal, the view keeps its previous
     * text and colour.
     */
    private fun updatePercentDiff(myGoal: Int, goal: Int, percentageView: TextView) {
        if (myGoal > goal) {
            val diff = myGoal - goal
            percentageView.text = "+$diff%"

            if (diff > 10) {
                percentageView.setTextColor(Color.RED)
            } else {
                percentageView.setTextColor(resources.getColor(R.color.greenA700))
            }
        } else if (goal > myGoal) {
            val diff = goal - myGoal
            percentageView.text = "-$diff%"
            if (diff > 10) {
                percentageView.setTextColor(Color.RED)
            } else {
                percentageView.setTextColor(resources.getColor(R.color.greenA700))

            }
        }
    }

    /**
     * Applies the same sign and colour rule as updatePercentDiff, but labels the gap in grams.
     */
    fun updateGramDiff(myGoal: Int, goal: Int, gramView: TextView) {
        if (myGoal > goal) {
            val diff = myGoal - goal
            gramView.text = "+$diff g"
            if (diff > 10) {
                gramView.setTextColor(Color.RED)
            } else {
                gramView.setTextColor(resources.getColor(R.color.greenA700))
            }
        } else if (goal > myGoal) {
            val diff = goal - myGoal
            gramView.text = "-$diff  g"
            if (diff > 10) {
                gramView.setTextColor(Color.RED)
            } else {
                gramView.setTextColor(resources.getColor(R.color.greenA700))
            }
        }
    }

    /**
     * Combines the Main dispatcher with the fragment's job, so coroutines launched here update
     * views on the main thread and end with the job in onDestroy.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job
    /**
     * Once cancelled in onDestroy, this Job is never replaced, so later launches on this scope do not
     * run.
     */
    private val job: Job = Job()
    /**
     * Assigned in onCreateView before fetchData is launched.
     */
    lateinit var foodDetailDao: FoodDetailDao

    override fun onStart() {
        super.onStart()
        // Runs after onCreateView has set root, so this lookup finds the inflated layout.
        root.findViewById<LinearLayout>(R.id.app_logo_layout).visibility = View.GONE
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The GlobalScope work started in fetchData is not a child of this job and keeps running
        // after the cancel.
        job.cancel()
    }

    //update macro bars
    fun updateMacroViews(calories: Float, carb: Float, protien: Float, fat: Float) {

        val mealType = requireArguments().getString("type")
        var mValues = LinkedHashMap<Int, MacroEntry>()
        var totalProteinView = root.findViewById<TextView>(R.id.total_protein_textview)
        val totalCarbView = root.findViewById<TextView>(R.id.total_carb_textview)
        val totalFatView = root.findViewById<TextView>(R.id.total_fat_textview)
        val carbPercentDiff = root.findViewById<TextView>(R.id.carb_percentage)
        val proteinPercentDiff = root.findViewById<TextView>(R.id.protein_percentage)
        val fatPercentDiff = root.findViewById<TextView>(R.id.fat_percentage)
        val carbGoal = root.findViewById<TextView>(R.id.carb_goal)
        val proteinGoal = root.findViewById<TextView>(R.id.protein_goal)
        val fatGoal = root.findViewById<TextView>(R.id.fat_goal)
        //crab grams x 4
        val crabRatio = ((carb * 4 * 100).toInt() / calories).toInt()
        val crabRatioMsg = "Carb_ratio $crabRatio"
        println(crabRatioMsg)
        val carbMacroEntry = MacroEntry()

        carbMacroEntry.title = "Carb"
        carbMacroEntry.setProgress(crabRatio)
        mValues.put(0, carbMacroEntry)
        totalCarbView.text = "$crabRatio%"

        val totalProtien = (protien * 4)
        val protienRatio = ((totalProtien * 100).toInt() / calories).toInt()
        val protienMacro = MacroEntry()

        protienMacro.title = ("Protein")
        protienMacro.setProgress(protienRatio)
        mValues.put(1, protienMacro)

        totalProteinView.text = "$protienRatio%"

        // Fat is the remainder, so the three shares add to exactly 100 whenever fat is positive
        // and carb or protein is nonzero, and truncation losses from the other two land in fat.
        // When fat is zero, fat gets 0 and the sum usually falls short of 100.
        var fatRatio = if (crabRatio == 0 && protienRatio == 0) {
            0
        } else if (fat > 0) {
            100 - (crabRatio + protienRatio)
        } else {
            0
        }

        val fatMacro = MacroEntry()
        fatMacro.title = ("Fat")
        fatMacro.setProgress(fatRatio)
        mValues.put(2, fatMacro)
        totalFatView.text = "$fatRatio%"

        // update macro targte
        val isMacrosUpdated = Prefs.getIsCustomMacrosEnabled(requireContext())
        if (isMacrosUpdated) {
            // carb goal
            // protein goal
            // fat goal
            val carb = Prefs.getCustomCarbValue(requireContext())
            val protein = Prefs.getCustomProteinValue(requireContext())
            val fat = Prefs.getCustomFatValue(requireContext())

            updatePercentDiff(crabRatio, carb, carbPercentDiff)
            updatePercentDiff(protienRatio, protein, proteinPercentDiff)
            updatePercentDiff(fatRatio, fat, fatPercentDiff)
            carbGoal.text = "$carb%"
            proteinGoal.text = "$protein%"
            fatGoal.text = "$fat%"

        } else {
            // An index with no preset falls back to preset DEFAULT_VALUE (0).
            val index = Prefs.getMacrosIndex(requireContext())
            val macros = com.jalrorex.healthydiet.widget.MacrosHandler.getMacrosPreset(index)
                    ?: com.jalrorex.healthydiet.widget.MacrosHandler.getMacrosPreset(DEFAULT_VALUE)
            // default
            var carbGoalValue = macros!!.carbPercent // default
            var proteinGoalValue = macros.proteinPercent // default
            var fatGoalValue = macros.fatPercent
            // update sign difference by -x +x
            updatePercentDiff(crabRatio, carbGoalValue, carbPercentDiff)
            updatePercentDiff(protienRatio, proteinGoalValue, proteinPercentDiff)
            updatePercentDiff(fatRatio, fatGoalValue, fatPercentDiff)
            carbGoal.text = "$carbGoalValue%"
            proteinGoal.text = "$proteinGoalValue%"
            fatGoal.text = "$fatGoalValue%"


        }

        val macrosLayout = root.findViewById<LinearLayout>(R.id.macros_ratio_layout)
        // Any inconsistent split shows the placeholder and skips the chart, although the goal
        // texts above are already set. For example, 40, 24 and 36 sum to 100 and pass, while 40,
        // 24 and a zero fat share sum to 64 and fail.
        if ((carb * 4 + totalProtien >= calories && fat > 0) || crabRatio > 100 || (crabRatio + protienRatio) > 100 || fatRatio < 0 || (crabRatio + protienRatio + fatRatio) != 100) {
            macrosLayout.visibility = View.VISIBLE
            placeHolderLayout.visibility = View.VISIBLE
            contentLayoutMacros.visibility = View.GONE
            return
        }

        placeHolderLayout.visibility = View.GONE
        contentLayoutMacros.visibility = View.VISIBLE
        macrosLayout.visibility = View.VISIBLE

        // Guards requireActivity and resources below, since the fragment may be detached by the
        // time the fetch finishes.
        if(isAdded && context != null) {
            //configure pie charts
            pieChart.setHoleRadius(40f)
            // The helper returns the list that the three macro entries are appended to.
            val values: MutableList<PieEntry> = PieChartHelper.setRotationAndNewEntries(pieChart, 40f)
            val label = "Protein : $protienRatio%"

            macroValues = LinkedHashMap()
            macroValues!!.put(label, protienRatio)
            macroValues!!.put("Carb : $crabRatio%", crabRatio)
            macroValues!!.put("Fat : $fatRatio%", fatRatio)

            val colors = ArrayList<Int>()

            // Colours are paired with slices by position, following the insertion order of
            // macroValues.
            colors.add(Color.parseColor("#17e9bf"))
            colors.add(Color.parseColor("#ffd123"))
            colors.add(Color.parseColor("#ff1e31"))

            for (s in macroValues!!.keys) {
                if (macroValues!![s] != null) {
                    values.add(
                            PieEntry(
                                    macroValues!![s]!!.toFloat(),
                                    s
                            )
                    )
                }
            }

            val dataSet = PieChartHelper.newPieDataSet(values, "", 0f)

            pieChart.setEntryLabelTextSize(0f)

            // The font is loaded from assets again on every call.
            val tf = Typeface.createFromAsset(requireActivity().assets, "fonts/Rubik-Light.ttf")

            setupPieChart(pieChart, tf)

            dataSet.colors = colors
            val data = PieData(dataSet)

            // Assigning data and invalidating redraws the chart in place of the "Loading chart.."
            // text.
            pieChart.data = data
            pieChart.invalidate()
        }
    }

}
