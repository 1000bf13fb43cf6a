/*
 * Shows one day's food, water and activity totals against the user's goals as circular progress
 * rings plus two grid lists: enabled nutrient goals and per-meal calorie goals. onCreate looks up
 * the DAOs, parses the "yyyy-MM-dd" date from the intent, wires the buttons, prepares both lists
 * and launches fetchData. fetchData reads the day's foods, water, steps and workouts on a
 * background coroutine, stores the nutrient totals in nutrientModal and then fills every ring and
 * adapter on the main thread. While the activity is started, any String posted on the default
 * EventBus reruns fetchData for the day held in calendar.
 */
package com.jalrorex.healthydiet.activities

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewAnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.health.connect.client.HealthConnectClient
import androidx.health.connect.client.records.StepsRecord
import androidx.health.connect.client.request.ReadRecordsRequest
import androidx.health.connect.client.time.TimeRangeFilter
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalrorex.healthydiet.utils.DateUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalrorex.healthydiet.R
import com.jalrorex.healthydiet.adapters.CustomGoalAdapter
import com.jalrorex.healthydiet.adapters.CustomMealGoalAdapter
import com.jalrorex.healthydiet.helpers.ErrorReporter
import com.jalrorex.healthydiet.helpers.GridSpacingDecoration
import com.jalrorex.healthydiet.helpers.ListDividerDecoration
import com.jalrorex.healthydiet.model.FoodDetail
import com.jalrorex.healthydiet.model.FoodNutrientModal
import com.jalrorex.healthydiet.model.WaterData
import com.jalrorex.healthydiet.prefs.Prefs
import com.jalrorex.healthydiet.utils.ProgressBarHandler
import com.jalrorex.healthydiet.utils.ServiceLocator
import com.jalrorex.healthydiet.utils.GetTotalNutritionDataUtils
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import converters.DateConverter
import app.dao.FoodDetailDao
import app.dao.ManualStepsDao
import app.dao.StepsAndExerciseDao
import app.dao.WaterDao
import dashboard.DashboardData
import app.nutrition.CalorieProgress
import app.nutrition.DietGoal
import app.nutrition.GoalProgress
import app.nutrition.MealEntry
import ui.listeners.DispatchingClickListener
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.pixplicity.easyprefs.library.Prefs as EasyPrefs
import app.click.ClickRouter
import app.ui.setTextWithPrefix
import com.jalrorex.healthydiet.utils.NutrientViewHelper
import com.jalrorex.healthydiet.utils.RowAndMealHelper
import java.text.SimpleDateFormat
import java.time.Instant
import java.util.ArrayList
import java.util.Calendar
import kotlin.coroutines.CoroutineContext

/**
 * Implementing CoroutineScope lets the bare launch calls below run on the main thread and share
 * job, so onDestroy can cancel them.
 */
class MyGoalsSnapShotActivity : AppCompatActivity(), CoroutineScope {

    /**
     * Parent of every coroutine started through launch in this activity; the GlobalScope.async
     * block inside fetchData is not a child of it.
     */
    val job: kotlinx.coroutines.Job = kotlinx.coroutines.Job()
    lateinit var rootView: RelativeLayout
    lateinit var foodDetailDao: FoodDetailDao
    lateinit var waterDao: WaterDao
    lateinit var stepsDao: StepsAndExerciseDao
    /**
     * Replaced as a whole inside fetchData's background block, then read on the main thread after
     * await for the goal rows and rings.
     */
    var nutrientModal: FoodNutrientModal = FoodNutrientModal()
    lateinit var progressBarHandler: ProgressBarHandler
    lateinit var recyclerViewMealsGoals: RecyclerView
    lateinit var recyclerView: RecyclerView
    /**
     * Holds the day on screen; set from the intent in onCreate and formatted back to "yyyy-MM-dd"
     * when an EventBus message triggers a reload.
     */
    val calendar: Calendar = Calendar.getInstance()
    /**
     * Raw "yyyy-MM-dd" string from the intent; only the first fetch uses it, later reloads format
     * calendar instead.
     */
    lateinit var selectedDate: String
    lateinit var manualStepsDao: ManualStepsDao

    /**
     * Combining Dispatchers.Main with job means work in launch touches views on the UI thread and
     * stops once job is cancelled.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    @SuppressLint("MissingInflatedId")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.my_goals_snapshot_activity)
        // Installed right after the layout is set, before the database and intent lookups below.
        ErrorReporter.installUncaughtHandler(this)

        // Food, steps/exercise and water DAOs come from the app database; manual steps come from a
        // separate database obtained on the next lines.
        foodDetailDao = ServiceLocator.getAppDatabase(applicationContext).getFoodDetailDao()
        stepsDao = ServiceLocator.getAppDatabase(applicationContext).getStepsDao()
        manualStepsDao = ServiceLocator.getManualStepsDatabase(applicationContext).stepsDao()
        waterDao = ServiceLocator.getAppDatabase(applicationContext).getWaterDao()
        progressBarHandler = ProgressBarHandler()
        // The activity needs this extra; the !! throws if it was started without "selected_date".
        selectedDate = intent.getStringExtra("selected_date")!!
        val dateFormat = SimpleDateFormat("yyyy-MM-dd")
        // The pattern must match the extra; a string in another form makes parse throw.
        val newDate = dateFormat.parse(selectedDate)
        val diet_type = findViewById<TextView>(R.id.diet_type)
        calendar.time = newDate
        diet_type.text = DateUtils.dateFormat(calendar.time)
        rootView = findViewById(R.id.root_view)
        // Stays visible until fetchData has finished its background reads and calls hide.
        progressBarHandler.show(this@MyGoalsSnapShotActivity)

        // Both day arrows get the activity and the header TextView; the integer arguments are
        // passed through as given.
        findViewById<ImageView>(R.id.previous_day).setOnClickListener(
            ActionClickListener2(this, diet_type, 1)
        )
        findViewById<ImageView>(R.id.next_day).setOnClickListener(DialogClickListener(this, diet_type, 1))
        // GoalsSnapShotDialogListener is used with 0 here and 1 for the water/steps/burned button,
        // and GoalsSnapShotNavListener with 0 here and 1 for toolbar navigation, so the integer
        // tells the two uses apart.
        findViewById<Button>(R.id.add_more_goals).setOnClickListener(GoalsSnapShotDialogListener(this, 0))
        findViewById<Button>(R.id.edit_macro_distribution).setOnClickListener(GoalsSnapShotNavListener(this, 0))
        findViewById<Button>(R.id.edit_meal_goals).setOnClickListener(DispatchingClickListener(this, 15))
        findViewById<Button>(R.id.edit_micronutrients).setOnClickListener(ClickRouter(this, 13))
        findViewById<Button>(R.id.edit_water_steps_burned).setOnClickListener(GoalsSnapShotDialogListener(this, 1))
        recyclerViewMealsGoals = findViewById<RecyclerView>(R.id.meal_goal_recyclerview)
        // Both lists get the same grid and decorations from setupRecyclerView; their adapters are
        // set only in fetchData.
        setupRecyclerView(recyclerViewMealsGoals, this)
        recyclerView = findViewById<RecyclerView>(R.id.custom_goal_recyclerview)
        setupRecyclerView(recyclerView, this)

        val toolbar: Toolbar = findViewById(R.id.toolbar)
        toolbar.title = "My Goals Snapshot"
        toolbar.setTitleTextColor(Color.WHITE)
        setSupportActionBar(toolbar)
        // setSupportActionBar on the line above is what makes the action bar non-null here.
        getSupportActionBar()!!.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener(GoalsSnapShotNavListener(this, 1))
        // fetchData suspends while it awaits the database reads, so the UI thread is not blocked
        // during the first load.
        launch {
            fetchData(this@MyGoalsSnapShotActivity, selectedDate)
        }

    }

    /**
     * Reads the day's data in a background block, then builds the nutrient goal list, the meal
     * goal list and seven progress rings on the caller's main-thread coroutine. All percentages
     * use integer division and truncate: 45 g of a 60 g goal gives 4500 / 60 = 75. Each call
     * creates new adapters, so a reload replaces the lists rather than adding to them.
     */
    suspend fun fetchData(activity: MyGoalsSnapShotActivity, date: String) {
        val dashboardObject = DashboardData()
        // Starts as the sum of workout calories and later gets the calories for steps added on
        // top.
        var burned = 0
        // Chooses the step source: Health Connect when this preference is true, the manual steps
        // table otherwise.
        val isHealthConnectConected = EasyPrefs.getBoolean("health_connected", false)


        // Assigned inside the async block and read only after await returns, so the main thread
        // sees the finished values.
        var listOfFoods: List<FoodDetail>? = null
        var waterData: WaterData? = null
        var steps: Int = 0
        // GlobalScope.async runs the block on Dispatchers.Default and await suspends fetchData
        // until it finishes; an exception thrown inside, such as from listOfFoods!! when the DAO
        // returns null, is rethrown at await.
        GlobalScope.async {
            listOfFoods = activity.foodDetailDao.getFoodDetailsByMeal(date)
            waterData = activity.waterDao.findByDate(date)
            // The rings read the calorie total from nutrientModal.calorie, which is computed again
            // inside the apply block below.
            dashboardObject.totalCalorieConsumed = GetTotalNutritionDataUtils().calculateTotalCalorie(listOfFoods!!).toInt()
            val nutritionCalculator = GetTotalNutritionDataUtils()
            // Each total is truncated by toInt, so 12.9 g of fiber counts as 12 in the goal rows
            // and rings.
            nutrientModal = FoodNutrientModal().apply {
                protein = nutritionCalculator.calculateTotalProtien(listOfFoods).toInt()
                carb = nutritionCalculator.calculateTotalCarbs(listOfFoods).toInt()
                fat = nutritionCalculator.calculateTotalFat(listOfFoods).toInt()
                fatSaturated = nutritionCalculator.calculateTotalSaturatedFat(listOfFoods).toInt()
                fatMono = nutritionCalculator.calculateTotalMonoSaturatedFat(listOfFoods).toInt()
                fiber = nutritionCalculator.calculateTotalFibers(listOfFoods).toInt()
                sugar = nutritionCalculator.calculateTotalSugar(listOfFoods).toInt()
                sodium = nutritionCalculator.calculateTotalSodium(listOfFoods).toInt()
                calcium = nutritionCalculator.calculateTotalCalcium(listOfFoods).toInt()
                iron = nutritionCalculator.calculateTotalIron(listOfFoods).toInt()
                vitamin_c = nutritionCalculator.calculateVitaminC(listOfFoods).toInt()
                vitamin_a = nutritionCalculator.calculateVitaminA(listOfFoods).toInt()
                calorie = nutritionCalculator.calculateTotalCalorie(listOfFoods).toInt()

            }
            // Manual path: only the first row for the date is used, and an empty result leaves
            // steps at 0.
            if (!isHealthConnectConected) {
                val manualStepsData = activity.manualStepsDao.findByDate(date)
                if (manualStepsData.size > 0) {
                    steps = manualStepsData[0].steps
                }
            } else {
                // Health Connect path; getSteps returns 0 when the read fails.
                steps = getSteps(date)
            }
            // Only records of type "Workout" add to burned, each truncated on its own: 120.6 and
            // 80.7 kcal add up to 120 + 80 = 200.
            val dataList = activity.stepsDao.findByDateAndType(date, "Workout")
            for (stepsAndExercise in dataList) {
                burned += stepsAndExercise.calorie.toInt()
            }
            // Steps count at 0.035 kcal each: 8000 steps plus 200 workout kcal gives 280 + 200 =
            // 480.
            burned = (steps * 0.035 + burned).toInt()
        }.await()
        // Runs after await, back on the main thread, once every background read is done.
        progressBarHandler.hide()

        // Only enabled goals whose title exactly matches one of the eight titles below produce a
        // row; any other title is skipped.
        val listOfCustomGoals = DateConverter.getDietGoals()
        val customeGoalData = ArrayList<GoalProgress>()
        for (listOfGoal in listOfCustomGoals) {
            if (listOfGoal.isEnabled) {
                // Fiber
                if (listOfGoal.title == "Fiber") {
                    // Each branch divides by the user's limit or a default, here 32: 16 g consumed
                    // gives 16 * 100 / 32 = 50. Eating past the limit gives values above 100.
                    val fiberPref = EasyPrefs.getInt("fiber", 32)
                    val consumedgoal = nutrientModal.fiber
                    val customModal = RowAndMealHelper.newGoalProgress(consumedgoal * 100 / fiberPref)
                    RowAndMealHelper.addGoalProgress(listOfGoal, customModal, consumedgoal, customeGoalData, customModal)
                }
                // Sugar
                if (listOfGoal.title == "Sugar") {
                    val sugarMAX = EasyPrefs.getInt("sugar", 33)
                    val consumedgoal = nutrientModal.sugar
                    val customModal = RowAndMealHelper.newGoalProgress(consumedgoal * 100 / sugarMAX)
                    RowAndMealHelper.addGoalProgress(listOfGoal, customModal, consumedgoal, customeGoalData, customModal)
                }
                // Sodium
                if (listOfGoal.title == "Sodium") {
                    val sodiumPref = EasyPrefs.getInt("sodium", 4000)
                    val consumedgoal = nutrientModal.sodium
                    val customModal = RowAndMealHelper.newGoalProgress(consumedgoal * 100 / sodiumPref)
                    RowAndMealHelper.addGoalProgress(listOfGoal, customModal, consumedgoal, customeGoalData, customModal)
                }
                // Calcium
                if (listOfGoal.title == "Calcium") {
                    val calciumPref = EasyPrefs.getInt("calcium", 1500)
                    val consumedgoal = nutrientModal.calcium
                    val customModal = RowAndMealHelper.newGoalProgress(consumedgoal * 100 / calciumPref)
                    RowAndMealHelper.addGoalProgress(listOfGoal, customModal, consumedgoal, customeGoalData, customModal)
                }
                // Iron
                if (listOfGoal.title == "Iron") {
                    val ironPref = EasyPrefs.getInt("iron", 20)
                    val consumedgoal = nutrientModal.iron
                    val customModal = RowAndMealHelper.newGoalProgress(consumedgoal * 100 / ironPref)
                    RowAndMealHelper.addGoalProgress(listOfGoal, customModal, consumedgoal, customeGoalData, customModal)
                }
                // Fat Saturated
                if (listOfGoal.title == "Fat Saturated") {
                    val fatSatPref = EasyPrefs.getInt("fat_saturated", 20)
                    val consumedgoal = nutrientModal.fatSaturated
                    val customModal = RowAndMealHelper.newGoalProgress(consumedgoal * 100 / fatSatPref)
                    RowAndMealHelper.addGoalProgress(listOfGoal, customModal, consumedgoal, customeGoalData, customModal)
                }
                // VITAMIN C
                if (listOfGoal.title == "Vitamin C") {
                    val vitamincPref = EasyPrefs.getInt("vitamin_c", 90)
                    val consumedgoal = nutrientModal.vitamin_c
                    val customModal = RowAndMealHelper.newGoalProgress(consumedgoal * 100 / vitamincPref)
                    RowAndMealHelper.addGoalProgress(listOfGoal, customModal, consumedgoal, customeGoalData, customModal)
                }
                // VITAMIN A
                if (listOfGoal.title == "Vitamin A") {
                    val vitaminaPref = EasyPrefs.getInt("vitamin_a", 900)
                    val consumedgoal = nutrientModal.vitamin_a
                    val customModal = RowAndMealHelper.newGoalProgress(consumedgoal * 100 / vitaminaPref)
                    RowAndMealHelper.addGoalProgress(listOfGoal, customModal, consumedgoal, customeGoalData, customModal)
                }
            }
        }
        // A new adapter on each fetch replaces whatever rows the previous load showed.
        val customGoalAdapter = CustomGoalAdapter(activity, customeGoalData)
        recyclerView.adapter = customGoalAdapter
        // Uses the same food list the background block loaded, since await has returned by now.
        activity.checkForMealsGoals(listOfFoods)

        // With no water row for the date, a zero-glass record is used so the ring shows 0.
        if (waterData == null) {
            waterData = WaterData(0, date)
        }
        val circularWaterProgressBar = activity.findViewById<CircularProgressBar>(R.id.water_progressbar)
        // Every ring is reset to 0 before its new value is applied, so a reload does not start
        // from the last value.
        circularWaterProgressBar.progress = 0f
        val waterPerc = activity.findViewById<TextView>(R.id.water_percentage_textview)
        val consumedWaterTextView = activity.findViewById<TextView>(R.id.water_consumed_textview)
        val waterGoalInt = Prefs.getWaterGoalValue(activity.applicationContext)
        // The water ring and label change only for a positive goal; otherwise they keep their
        // current text. 6 glasses of an 8-glass goal give 600 / 8 = 75.
        if (waterGoalInt > 0) {
            val numberOfGlass = waterData.numberOfGlass
            val perc = (numberOfGlass * 100) / waterGoalInt
            consumedWaterTextView.text =
                numberOfGlass.toString() + " " + Prefs.getSelectedWaterMeasure(applicationContext)
            NutrientViewHelper.showProgressAndPercent(circularWaterProgressBar, perc, perc, "%", waterPerc)
        }

        val stepsGoal = steps
        val circularProgressBar = activity.findViewById<CircularProgressBar>(R.id.steps_progressbar)
        circularProgressBar.progress = 0f
        val stepsPerc = activity.findViewById<TextView>(R.id.steps_progressbar_textview)
        val consumedStepsTextView = activity.findViewById<TextView>(R.id.steps_consumed_textview)
        val stepsGoalInt = Prefs.getDailyStepsGoalValue(activity.applicationContext)
        // Steps against the daily steps goal: 8000 of 10000 gives 800000 / 10000 = 80.
        val perc = (stepsGoal * 100) / stepsGoalInt
        consumedStepsTextView.text = stepsGoal.toString()
        NutrientViewHelper.showProgressAndPercent(circularProgressBar, perc, perc, "%", stepsPerc)


        val burnedGoal = burned
        val burnedProgressBar = activity.findViewById<CircularProgressBar>(R.id.burned_progressbar)
        burnedProgressBar.progress = 0f
        val burnedTextView = activity.findViewById<TextView>(R.id.burned_progressbar_textview)
        val consumedBurnedTextView = activity.findViewById<TextView>(R.id.burned_consumed_textview)
        val exercise = Prefs.getDailyWorkoutGoalValue(activity)
        // The burn goal is the workout goal plus 0.045 kcal per step of the steps goal: 300 +
        // 10000 * 0.045 = 750, so 480 burned shows 48000 / 750 = 64.
        val burnedGoalInt =
            (exercise + Prefs.getDailyStepsGoalValue(activity) * 0.045).toInt()
        val perc_ = (burnedGoal * 100) / burnedGoalInt
        burnedGoal.setTextWithPrefix(" kcal", consumedBurnedTextView)
        NutrientViewHelper.showProgressAndPercent(burnedProgressBar, perc_, perc_, "%", burnedTextView)


        val calorieGoal = nutrientModal.calorie
        val circularProgressBar_ = findViewById<CircularProgressBar>(R.id.calories_progressbar)
        val consumedTextView = findViewById<TextView>(R.id.calorie_consumed_textview)
        circularProgressBar_.progress = 0f
        val caloriePercentage = findViewById<TextView>(R.id.calorie_percentage)
        val calorieGoalInt = Prefs.getDailyCalorieValue(applicationContext)
        // Consumed calories against the daily calorie goal: 1500 of 2000 gives 75.
        val perc__ = (calorieGoal * 100) / calorieGoalInt
        consumedTextView.text = "$calorieGoal kcal"
        NutrientViewHelper.showProgressAndPercent(circularProgressBar_, perc__, perc__, "%", caloriePercentage)

        val proteinGoal = nutrientModal.protein
        val circularProgressBar__ = findViewById<CircularProgressBar>(R.id.protein_progressbar)
        circularProgressBar__.progress = 0f
        val proteinpercentage = findViewById<TextView>(R.id.protein_percentage_textview)
        val consumedproteinTextView = findViewById<TextView>(R.id.protein_consumed_textview)
        val proteinint = Prefs.getDailyProteinValue(applicationContext)
        // Protein, carbs and fat follow the same pattern, comparing grams eaten with the daily
        // gram goals from Prefs.
        val protein_perc = (proteinGoal * 100) / proteinint
        consumedproteinTextView.text = "$proteinGoal g"
        NutrientViewHelper.showProgressAndPercent(circularProgressBar__, protein_perc, protein_perc, "%", proteinpercentage)

        val carbGoal = nutrientModal.carb
        val circularProgressBarcarb = findViewById<CircularProgressBar>(R.id.carb_progressbar)
        circularProgressBarcarb.progress = 0f
        val carbPercentage = findViewById<TextView>(R.id.carb_progressbar_textview)
        val consumedcarbTextView = findViewById<TextView>(R.id.carb_consumed_textview)
        val carbs = Prefs.getDailyCarbsValue(applicationContext)
        val carb_perc = (carbGoal * 100) / carbs
        consumedcarbTextView.text = "$carbGoal g"
        NutrientViewHelper.showProgressAndPercent(circularProgressBarcarb, carb_perc, carb_perc, "%", carbPercentage)

        val fatGoal = nutrientModal.fat
        val circularProgressBarfat = findViewById<CircularProgressBar>(R.id.fat_progressbar)
        circularProgressBarfat.progress = 0f
        val fatpercentage = findViewById<TextView>(R.id.fat_progressbar_textview)
        val consumedfatTextView = findViewById<TextView>(R.id.fat_consumed_textview)
        val fat = Prefs.getDailyFatValue(applicationContext)
        val fat_perc = (fatGoal * 100) / fat
        consumedfatTextView.text = "$fatGoal g"
        NutrientViewHelper.showProgressAndPercent(circularProgressBarfat, fat_perc, fat_perc, "%", fatpercentage)

    }

    /**
     * Circular reveal from the view's centre out to its corners: a 200 by 100 view gives cx 100,
     * cy 50 and a radius of about 111.8. Width and height are 0 until the view has been laid out,
     * which gives a zero radius.
     */
    fun revealView(view: View) {
        val cx = view.width / 2
        val cy = view.height / 2
        val finalRadius =
            Math.hypot(cx.toDouble(), cy.toDouble()).toFloat()
        val anim = ViewAnimationUtils.createCircularReveal(view, cx, cy, 0f, finalRadius)
        view.visibility = View.VISIBLE
        anim.start()
    }

    /**
     * Builds the start and end of the given day in the device's default time zone and reads Health
     * Connect steps in that range. The end is set to 23:59:59.999 and copied into endTime before
     * startTime is reset to midnight; reversing that order would make both ends midnight.
     */
    suspend fun getSteps(date: String): Int {
        var startTime = Calendar.getInstance()
        var endTime = Calendar.getInstance()
        val sdf = SimpleDateFormat("yyyy-MM-dd")

        // parse throws for a string that is not in "yyyy-MM-dd" form.
        startTime.time = sdf.parse(date);
        startTime[Calendar.HOUR_OF_DAY] = 23
        startTime[Calendar.MINUTE] = 59
        startTime[Calendar.SECOND] = 59
        startTime[Calendar.MILLISECOND] = 999
        // Assigning a Date copies the instant, so resetting startTime below leaves endTime at the
        // end of the day.
        endTime.time = startTime.time;

        startTime[Calendar.HOUR_OF_DAY] = 0
        startTime[Calendar.MINUTE] = 0
        startTime[Calendar.SECOND] = 0
        startTime[Calendar.MILLISECOND] = 0

        val instantStart = startTime.toInstant()
        val instantEnd = endTime.toInstant()

        return readStepsByTimeRange(
            HealthConnectClient.getOrCreate(this@MyGoalsSnapShotActivity),
            instantStart, instantEnd
        )
    }

    /**
     * Sums StepsRecord counts in the range, but only from the app package of the first record
     * returned, so other sources are ignored: records of 3000 (app A), 2000 (app B) and 1000 (app
     * A) give 4000. Any exception, for example from readRecords, is printed and the sum reached so
     * far is returned, which is 0 if the read itself failed.
     */
    private suspend fun readStepsByTimeRange(
        healthConnectClient: HealthConnectClient,
        startTime: Instant,
        endTime: Instant
    ): Int {
        var steps = 0;
        try {
            val kClass = StepsRecord::class
            val rangeFilter = TimeRangeFilter.between(startTime, endTime)
            val recordRequest = ReadRecordsRequest(kClass, timeRangeFilter = rangeFilter)
            //Health Connect Code
            val response = healthConnectClient.readRecords(recordRequest)
            var listOfSteps = response.records
            if(listOfSteps!=null && listOfSteps.size > 0 && listOfSteps.get(0).metadata != null && listOfSteps.get(0).metadata.dataOrigin != null && listOfSteps.get(0).metadata.dataOrigin.packageName != null){
                val bundelId = listOfSteps.get(0).metadata.dataOrigin.packageName
                for( singleStepsData in listOfSteps){
                    if(bundelId == singleStepsData.metadata.dataOrigin.packageName){
                        // count is a Long; the running sum is converted back to Int on each
                        // addition.
                        steps = (steps + singleStepsData.count).toInt()
                    }
                }
            }
        }catch (ex: Exception){
            ex.printStackTrace()
        }
        return steps;
    }

    /**
     * Wrapping the base context here, before setContentView, is what lets ViewPump intercept the
     * views this activity inflates.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        // Registered only between onStart and onStop, so a message posted while the activity is
        // stopped does not reach it.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels coroutines started through launch; a fetchData that is awaiting its background
        // block stops before it updates the views.
        job.cancel()
    }

    /**
     * Any String posted on the default EventBus triggers a reload; the string's contents are not
     * used.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(burntCalories: String) {
        // Formats calendar, not selectedDate, so the reload uses whatever day calendar holds at
        // that moment.
        val date = SimpleDateFormat("yyyy-MM-dd").format(calendar.time)
        launch {
            fetchData(this@MyGoalsSnapShotActivity, date!!)
        }
    }


    /**
     * The layout manager always has 3 columns, while the spacing decoration uses the column count
     * from resources. Both decorations are added on each call, and onCreate calls it once per
     * list.
     */
    fun setupRecyclerView(recyclerView: RecyclerView, context: Context) {
        recyclerView.setHasFixedSize(false)
        recyclerView.layoutManager =
            GridLayoutManager(this@MyGoalsSnapShotActivity, 3)
        recyclerView.addItemDecoration(ListDividerDecoration(context, 1))
        recyclerView.itemAnimator = DefaultItemAnimator()
        val spanCount = resources.getInteger(R.integer.photo_list_preview_columns_goals)
        recyclerView.addItemDecoration(
            GridSpacingDecoration(
                resources.getDimensionPixelSize(R.dimen.photos_list_spacing),
                spanCount
            )
        )

    }

   /**
    * Parses the "meal_list" preference JSON into MealEntry objects, treating an empty preference
    * as no meals, and turns each enabled meal into a DietGoal carrying its title and tag for
    * updateMealsGoals.
    */
   fun checkForMealsGoals(foodDetailList: List<FoodDetail>?){
        val dietGoalList = ArrayList<DietGoal>()
        var mealList = EasyPrefs.getString("meal_list", "")
        val listMeal: List<MealEntry> = if (mealList.isEmpty()) emptyList() else Gson().fromJson(mealList, object : TypeToken<List<MealEntry>>() {}.type)
        for (i in listMeal.indices) {
            if (listMeal[i].isEnabled) {
                val dietGoal = DietGoal()
                dietGoal.title = listMeal[i].title
                dietGoal.isEnabled = true
                dietGoal.tag = listMeal[i].tag
                dietGoalList.add(dietGoal)
            }
        }
        updateMealsGoals(foodDetailList, dietGoalList)
    }

    /**
     * Sums the calories eaten for every enabled meal goal and shows them against
     * the meal's share of the daily calorie goal in the meal goals list.
     */
    private fun updateMealsGoals(foodDetailList: List<FoodDetail>?,dietGoalList: List<DietGoal>) {
        // Filled with one CalorieProgress per enabled goal, in the order of dietGoalList.
        val listOfMealsGoals = ArrayList<CalorieProgress>()
        var tag: String

        // Read again so each goal can find its meal entry by title and take its calorie factor
        // from it.
        val mealList = EasyPrefs.getString("meal_list", "")
        val listMeal: List<MealEntry?>? =
            if (mealList.isEmpty()) emptyList() else Gson().fromJson(
                mealList,
                object : TypeToken<List<MealEntry?>?>() {}.type
            )
        for (dietGoal in dietGoalList) {
            if (dietGoal.isEnabled) {
                tag = dietGoal.tag
                val nutritionCalculator = GetTotalNutritionDataUtils()

                var consumedCalories = 0
                // A food counts for a meal when its tag contains the meal tag as a substring, so a
                // food tagged "ab" counts for meal tag "a". Foods are totalled one at a time and
                // the sum is truncated after each addition. The !! throws when the list is null.
                for (foodDetail in foodDetailList!!) {
                    // A food with a null tag throws here.
                    val t = foodDetail.tag
                    when {
                        t!!.contains(tag) -> {
                            val lista = ArrayList<FoodDetail>()
                            lista.add(foodDetail)
                            consumedCalories = (consumedCalories + nutritionCalculator.calculateTotalCalorie(lista)).toInt()
                        }

                    }
                }



                val customeCalorieGoalModal = CalorieProgress()
                customeCalorieGoalModal.title = dietGoal.title

                // If several entries share the title, the last one's values stay; if none match,
                // goal, percentage and consumed calories are not set here.
                for (myDietGoal in listMeal!!) {
                    if (myDietGoal!!.title == dietGoal.title) {
                        val goalValue = Prefs.getDailyCalorieValue(this@MyGoalsSnapShotActivity)
                        // The meal's goal is the daily goal divided by this factor, so 2000 with a
                        // factor of 4 gives 500 before conversion. A factor of 0 leaves the goal
                        // and percentage at 0.
                        val percentage = com.jalrorex.healthydiet.utils.MealFactorUtils.getFactorNew(myDietGoal)
                        var updatedGoalInt = 0
                        if (percentage != 0f) {
                            updatedGoalInt =
                                com.jalrorex.healthydiet.utils.CalUtils.getConvertedCalorie(this@MyGoalsSnapShotActivity, (goalValue / percentage).toInt())
                        }
                        customeCalorieGoalModal.goal = updatedGoalInt
                        customeCalorieGoalModal.progressPercentage =
                            if (updatedGoalInt != 0) ((consumedCalories * 100) / updatedGoalInt) else 0
                        customeCalorieGoalModal.consumedCalories = consumedCalories
                    }
                }
                listOfMealsGoals.add(customeCalorieGoalModal)
            }
        }
        // A new adapter on every call replaces the previous meal goal rows.
        val livefb = CustomMealGoalAdapter(listOfMealsGoals)
        recyclerViewMealsGoals.adapter = livefb
       }
}
