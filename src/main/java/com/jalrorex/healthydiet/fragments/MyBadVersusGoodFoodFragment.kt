/*
 * Lists the foods logged over the last seven days with their nutrient totals, and lets the user
 * reorder that list by one nutrient picked from a grid. onCreateView logs a screen-view event,
 * builds a four-column grid of nutrient names that a show-more toggle expands or collapses, and
 * launches fetchData. fetchData reads each day's rows from FoodDetailDao on the IO dispatcher,
 * turns each row into a NutritionInfo holding a map of nutrient entries, removes duplicates,
 * stores the result in mListOfFoodDetails, and binds it to a GoodBadAdapter, or shows a
 * placeholder when nothing was found. A grid tap goes through applySelection to filterFoods, which
 * reorders that same list with ModeComparator.BY_VALUE_DESC and rebinds it. Every coroutine is
 * launched on the main dispatcher under one Job, and onDestroy cancels that Job.
 */
package com.jalrorex.healthydiet.fragments

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.comparators.ModeComparator
import app.nutrition.NutritionCalculator
import com.google.firebase.analytics.FirebaseAnalytics
import com.jalrorex.healthydiet.R
import com.jalrorex.healthydiet.adapters.GoodBadAdapter
import com.jalrorex.healthydiet.adapters.SelectItemAdapter
import com.jalrorex.healthydiet.helpers.ErrorReporter
import com.jalrorex.healthydiet.helpers.ListDividerDecoration
import com.jalrorex.healthydiet.model.FoodDetail
import com.jalrorex.healthydiet.utils.ProgressBarHandler
import com.jalrorex.healthydiet.utils.ServiceLocator
import com.jalrorex.healthydiet.utils.ServingsUtils
import app.dao.FoodDetailDao
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import com.jalrorex.healthydiet.utils.GetTotalNutritionDataUtils
import kotlinx.coroutines.launch
import app.nutrition.NutrientEntry
import app.nutrition.NutritionInfo
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.LinkedHashMap
import java.util.LinkedList
import kotlin.coroutines.CoroutineContext

class MyBadVersusGoodFoodFragment : Fragment(), CoroutineScope {
    /**
     * Labels for the selector grid, in grid order. A grid position is used directly as an index
     * into this array, so any reordering changes which nutrient a tap selects. Each name must also
     * match a branch in filterFoods, or picking it leaves sortValues unchanged.
     */
    val nutrientNames = arrayOf(
        "Calories", "Protein", "Carb", "Fat", "Sugar", "Fiber",
        "Sodium", "Iron", "Fat Saturated", "Vitamin A", "Vitamin C", "Cholesterol",
        "Trans Fat", "Polyunsaturated Fat", "Potassium", "Vitamin D", "Monounsaturated Fat"
    )

    /**
     * Set from nutrientNames in applySelection and passed to filterFoods; it stays null until the
     * first tap.
     */
    var selectedType: String? = null

    var isFetched = false

    var adapter: SelectItemAdapter? = null
    lateinit var displayedFoods: List<String>

    /**
     * Starts as an empty list in onCreateView and is replaced by fetchData on the IO dispatcher. A
     * tap that arrives before that replacement sorts nothing new.
     */
    lateinit var mListOfFoodDetails: List<NutritionInfo>
    /**
     * Maps each food to its value for the most recently selected nutrient. The map lives across
     * calls, so putting the same key again replaces the old value. filterFoods locks on it while
     * it fills and sorts it.
     */
    val sortValues = HashMap<NutritionInfo, Float>()
    lateinit var mProgressBarHandler: ProgressBarHandler
    lateinit var root: View
    lateinit var mShowMoreTextView: TextView
    lateinit var headerInfoLabelFoods: TextView
    lateinit var foodAnalysisHeader: TextView
    private lateinit var foodDetailDao: FoodDetailDao
    /**
     * Holds -1 until a nutrient is tapped, then holds the tapped grid position.
     */
    var selectedIndex = -1
    lateinit var mGoodandBadFoodRecyclerView: RecyclerView
    lateinit var contentLayout: LinearLayout
    lateinit var placeHolderLayout: LinearLayout


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ErrorReporter.installUncaughtHandler(activity)
    }

    /**
     * Runs for each grid tap. It records the choice, shows the progress bar and starts filterFoods
     * on the main-dispatcher scope, and filterFoods hides the bar again. The index is valid for
     * nutrientNames because the grid always shows a prefix of that array, starting at position 0.
     */
    private fun applySelection(index: Int) {
        selectedIndex = index
        selectedType = nutrientNames[index]
        mProgressBarHandler.show(requireActivity())
        launch {
            filterFoods(selectedType!!)
        }
    }

    /**
     * Created with the looper of the constructing thread, so ScrollRunnable runs on that thread
     * when posted.
     */
    private val handler = Handler()
    /**
     * Keeps the last posted ScrollRunnable so onPause can remove it before it fires.
     */
    private var scrollRunnable: Runnable? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The whole screen is inflated here. The lateinit view fields below are assigned from it,
        // and later methods rely on them being set.
        root = inflater.inflate(R.layout.my_good_bad_meal_breakup, null)

        foodDetailDao = ServiceLocator.getAppDatabase(requireActivity()).getFoodDetailDao()

        mProgressBarHandler = ProgressBarHandler()

        // Both screen parameters carry the simple class name of this fragment and are sent with
        // one SCREEN_VIEW event.
        val params1 = Bundle()
        params1.putString(
            FirebaseAnalytics.Param.SCREEN_NAME,
            MyBadVersusGoodFoodFragment::class.java.simpleName
        )
        params1.putString(
            FirebaseAnalytics.Param.SCREEN_CLASS,
            MyBadVersusGoodFoodFragment::class.java.simpleName
        )
        FirebaseAnalytics.getInstance(requireActivity()).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW,
            params1
        )

        // Empty until fetchData finishes, so an early tap or fetch path does not meet an
        // uninitialized lateinit.
        mListOfFoodDetails = ArrayList<NutritionInfo>()

        placeHolderLayout = root.findViewById(R.id.place_holder_layout)
        contentLayout = root.findViewById(R.id.content_layout)

        headerInfoLabelFoods = root.findViewById(R.id.header_info_label_foods)
        headerInfoLabelFoods.visibility = View.GONE

        foodAnalysisHeader = root.findViewById(R.id.food_analysis_header)
        val sortedBytextview = root.findViewById<TextView>(R.id.sorted_by)
        mShowMoreTextView = root.findViewById(R.id.show_more)

        foodAnalysisHeader.text = "Last 7 Days Food Analysis"
        mGoodandBadFoodRecyclerView =
            root.findViewById(R.id.good_or_bad_food_recyclerview) as RecyclerView

        // Shown before the data load starts; fetchData hides it once the IO work has been awaited.
        mProgressBarHandler.show(requireActivity())

        root.findViewById<Button>(R.id.unlock_good_bad).visibility = View.GONE
        root.findViewById<Button>(R.id.unlock_good_bad)
            .setOnClickListener(ClickActionListener(2))
        // Runs on Dispatchers.Main through coroutineContext. The heavy work inside fetchData moves
        // to IO, so view creation returns without waiting for the database.
        launch {
            fetchData()
        }


        val mGridView = root.findViewById<RecyclerView>(R.id.grid_view_good_bad)
        mGridView.setHasFixedSize(false)
        // Four columns, so the collapsed grid fills exactly one row.
        val layoutManager = GridLayoutManager(activity, 4)
        mGridView.layoutManager = layoutManager
        mGridView.addItemDecoration(ListDividerDecoration(requireActivity(), 1))
        mGridView.itemAnimator = DefaultItemAnimator()

        // The same list is handed to ClickActionListener so that expanding and collapsing slice
        // one fixed source.
        val allFoods = listOf(*nutrientNames)
// Initial visible items
        displayedFoods = allFoods.subList(0, DEFAULT_INDEX + 4)

        adapter = SelectItemAdapter(requireActivity(), displayedFoods)
        mGridView.adapter = adapter
        // -1 is passed so the adapter starts with no selected cell, matching selectedIndex's
        // initial value.
        adapter!!.setSelectedPosition(-1)
        setupAdapterListener()

        mShowMoreTextView.setOnClickListener(ClickActionListener(1, allFoods, mGridView))

        return root
    }

    /**
     * A single listener type that acts according to actionType. Only type 1, the show-more toggle,
     * has a branch in onClick. allFoods and gridView have defaults so the other use can omit them.
     */
    inner class ClickActionListener(
        var actionType: Int,
        private val allFoods: List<String> = emptyList(),
        private val gridView: RecyclerView? = null
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            // Toggle rule: a grid that is already full collapses to four items and scrolls to the
            // top; a shorter grid expands to all 17. For example, with displayedFoods.size 4 and
            // allFoods.size 17, the grid expands; with 17 of 17, it collapses.
            if (actionType == 1) {
                val size = displayedFoods.size
                val newSubList: MutableList<String>
                if (size >= allFoods.size) {
                    // Collapse back to default index + 4
                    newSubList = allFoods.subList(0, DEFAULT_INDEX + 4).toMutableList()
                    mShowMoreTextView.text = "Show more"
                    (view as TextView).text = "Show more"
                    // Scroll back to the start
                    gridView?.smoothScrollToPosition(0)
                } else {
                    // Expand to all
                    newSubList = allFoods.toMutableList()
                    mShowMoreTextView.text = "Show less"
                    (view as TextView).text = "Show less"
                }

                // The new list is assigned to both the fragment field and the adapter, so the next
                // click compares against the size that is actually shown.
                displayedFoods = newSubList
                adapter!!.apply {
                    items = displayedFoods
                    notifyDataSetChanged()
                }
                // Selection is cleared after every toggle, and the listener is attached again, so
                // the positions reported after a resize still index nutrientNames from 0.
                adapter!!.setSelectedPosition(-1)
                setupAdapterListener()
            }

        }
    }

    /**
     * Forwards the grid position unchanged to applySelection.
     */
    inner class ItemSelectionListener : SelectItemAdapter.OnItemSelectedListener {
        override fun onItemSelected(position: Int) {
            applySelection(position)
        }
    }

    fun setupAdapterListener() {
        adapter!!.listener = ItemSelectionListener()
    }

    /**
     * Scrolls the results list right by one full view width, once for each post. Nothing happens
     * if the list is not yet initialized, has no measured width, or cannot scroll further to the
     * right.
     */
    inner class ScrollRunnable : Runnable {
        override fun run() {
            if (::mGoodandBadFoodRecyclerView.isInitialized) {
                // Before layout, measuredWidth is 0; takeIf turns any value that is not positive
                // into 0, so the check below skips the scroll.
                val scrollDx = mGoodandBadFoodRecyclerView.measuredWidth.takeIf { it > 0 } ?: 0
                if (scrollDx > 0 && mGoodandBadFoodRecyclerView.canScrollHorizontally(1)) {
                    mGoodandBadFoodRecyclerView.smoothScrollBy(scrollDx, 0)
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Removes a pending scroll so it does not fire while the fragment is paused.
        scrollRunnable?.let { handler.removeCallbacks(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the shared Job. Coroutines still running stop at their next suspension point,
        // and later launch calls start already cancelled.
        scope.cancel()
    }

    /**
     * Main dispatcher plus the fragment's Job. It is read at each launch, so every coroutine here
     * becomes a child of scope.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + scope
    private val scope = Job()


    /**
     * Loads and builds the displayed list. The async block runs on IO and fills mListOfFoodDetails
     * and lisOfDietLabels. After await, on Main, it binds the adapter and schedules the
     * auto-scroll, or switches to the placeholder when the list is empty.
     */
    private suspend fun fetchData() {
        var lisOfDietLabels = ArrayList<ArrayList<String>>()

        val deff = async(Dispatchers.IO) {
            val activity = this@MyBadVersusGoodFoodFragment.activity
            val dao = foodDetailDao
            val listOfFoodDetails = ArrayList<NutritionInfo>()
            val headerTitles = ArrayList<String>()

            // Starts one day ahead because the loop subtracts a day before formatting. The first
            // id is therefore today, the second yesterday, and so on.
            val calendar = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 1) }

            val last30DaysId = ArrayList<String>()
            val last30DaysDates = ArrayList<String>()
            // Builds 30 date ids, newest first. Only the first limitDays of them, today and the
            // six days before it, are queried below.
            for (i in 0 until 30) {
                calendar.add(Calendar.DAY_OF_YEAR, -1)
                val idFormat       = SimpleDateFormat("yyyy-MM-dd")
                val readableFormat = SimpleDateFormat("dd/MM")
                last30DaysId.add(idFormat.format(calendar.time))
                last30DaysDates.add(readableFormat.format(calendar.time))
            }

            val data = ArrayList<Any>()
            val limitDays = 7

            for (j in 0 until limitDays) {
                val dateId   = last30DaysId[j]
                val appUtils = GetTotalNutritionDataUtils()
                // Each row returned for the day becomes at most one list item.
                val foodList  = dao.getFoodDetailsByMeal(dateId)

                foodList.forEachIndexed { i, food ->
                    val info = NutritionInfo()
                    val entry = LinkedHashMap<String, NutrientEntry>()

                    // Wrapping the row in a one-item list lets the total helpers return that row's
                    // own values.
                    val singleMealList = ArrayList<FoodDetail>().apply { add(food) }

                    // Nutrient totals of this single entry
                    val calories  = appUtils.calculateTotalCalorie(singleMealList).toInt()
                    val protein   = appUtils.calculateTotalProtien(singleMealList).toInt()
                    val carbs     = appUtils.calculateTotalCarbs(singleMealList).toInt()
                    val fat       = appUtils.calculateTotalFat(singleMealList).toInt()
                    val fiber     = appUtils.calculateTotalFibers(singleMealList).toInt()
                    val sugar     = appUtils.calculateTotalSugar(singleMealList).toInt()
                    val sodium    = appUtils.calculateTotalSodium(singleMealList).toInt()
                    val calcium   = appUtils.calculateTotalCalcium(singleMealList).toInt()
                    val satFat    = appUtils.calculateTotalSaturatedFat(singleMealList).toFloat()
                    val iron      = appUtils.calculateTotalIron(singleMealList).toFloat()
                    val vitA      = appUtils.calculateVitaminA(singleMealList).toFloat()
                    val vitC      = appUtils.calculateVitaminC(singleMealList).toFloat()
                    val cholest   = appUtils.calculateCholeserol(singleMealList).toFloat()
                    val transFat  = appUtils.calculateTransFat(singleMealList).toFloat()
                    val polySat   = appUtils.calculatePolySauratedFat(singleMealList).toFloat()
                    val potassium = appUtils.calculatePotassium(singleMealList).toFloat()
                    val vitD      = appUtils.calculateVitaminD(singleMealList).toFloat()
                    val monoUnsat = appUtils.calculateTotalMonoSaturatedFat(singleMealList).toFloat()

                    // Assign to NutritionInfo
                    info.calorie         = calories.toFloat()
                    info.protein         = protein.toFloat()
                    info.carb            = carbs.toFloat()
                    info.fat             = fat.toFloat()
                    info.fiber           = fiber.toFloat()
                    info.sodium          = sodium.toFloat()
                    info.sugar           = sugar.toFloat()
                    info.calcium         = calcium.toFloat()
                    info.saturatedFat    = satFat
                    info.iron            = iron
                    info.vitaminA        = vitA
                    info.vitaminC        = vitC
                    info.cholesterol     = cholest
                    info.transFat        = transFat
                    info.polysaturatedFat= polySat
                    info.monosaturatedFat= monoUnsat
                    info.potassium       = potassium
                    info.vitaminD        = vitD

                    // Compute % daily calories
                    info.percentage =
                        NutritionCalculator.percentageOfDailyCalories(calories, activity)
                    info.smartRatingList = ArrayList()

                    // Build title & smart tags based on source of each entry
                    val meal       = food.meal
                    val customFood = food.customFood
                    val fsFood     = food.fatsecretfood

                    // The first non-null source decides the title and tags, checked in this order:
                    // meal, custom food, fatsecretfood, then a plain row with null hits. A row
                    // that matches none of these is never added to the list.
                    when {
                        meal != null -> {
                            val serving = meal.ratio
                            // For example, mealName "Oats" with ratio 2 gives "Oats( 2 Meal)".
                            info.title = "${meal.mealName}( $serving Meal)"
                            info.smartRatingList = NutritionCalculator.buildMealTags(meal)
                            // dedupe by title
                            if (!headerTitles.contains(info.title)) {
                                listOfFoodDetails.add(info)
                                headerTitles.add(info.title)
                            }
                        }
                        customFood != null -> {
                            // "#.##" keeps at most two decimals and drops trailing zeros: a ratio
                            // of 1.5 prints "1.5" and 0.333 prints "0.33".
                            val df = DecimalFormat("#.##")
                            val servingVa = customFood.ratioFactor
                            info.title = "${customFood.customfood} (${df.format(servingVa)}${customFood.measure} )"
                            info.smartRatingList = NutritionCalculator.buildCustomFoodTags(customFood)
                            if (!headerTitles.contains(info.title)) {
                                listOfFoodDetails.add(info)
                                headerTitles.add(info.title)
                            }
                        }
                        fsFood != null -> {
                            val selectedMeasure = fsFood.selectedMeasure
                            val servingItem     = ServingsUtils.getSelectedServing(selectedMeasure, fsFood)
                            val servingMeasure  = servingItem.measurementDescription
                            val servingValue    = fsFood.inputUnit
                            info.title = "${fsFood.foodName} ($servingValue ${servingMeasure})"
                            println("food name is ${info.title}")
                            // dedupe by food name
                            val dietLabel = fsFood.foodName
                            info.smartRatingList = NutritionCalculator.buildServingTags(servingItem)
                            if (!headerTitles.contains(dietLabel)) {
                                listOfFoodDetails.add(info)
                                headerTitles.add(dietLabel)
                            }
                        }
                        food.hits == null -> {
                            // plain food detail, scaled by its ratio
                            val ratioValue = food.ratioFactor
                            info.title = "${food.food} ($ratioValue ${food.measure})"
                            info.smartRatingList = NutritionCalculator.buildDetailTags(food)
                            if (!headerTitles.contains(info.title)) {
                                listOfFoodDetails.add(info)
                                headerTitles.add(info.title)
                            }
                        }
                    }

                    // Per-nutrient entries for this food
                    val calEntry   = NutrientEntry().apply { nutrientName = "Calorie"; nutrientValue = calories.toFloat() }
                    val protEntry  = NutrientEntry().apply { nutrientName = "Protein"; nutrientValue = protein.toFloat() }
                    val carbEntry  = NutrientEntry().apply { nutrientName = "Carb";    nutrientValue = carbs.toFloat() }
                    val fatEntry   = NutrientEntry().apply { nutrientName = "Fat";     nutrientValue = fat.toFloat() }
                    val satFatE   = NutrientEntry().apply { nutrientName = "FatSaturated";     nutrientValue = satFat }
                    val fibEntry   = NutrientEntry().apply { nutrientName = "Fiber";   nutrientValue = fiber.toFloat() }
                    val sugEntry   = NutrientEntry().apply { nutrientName = "Sugar";   nutrientValue = sugar.toFloat() }
                    val sodEntry   = NutrientEntry().apply { nutrientName = "Sodium";  nutrientValue = sodium.toFloat() }
                    val calLabel = NutrientEntry().apply { nutrientName = "Calcium";  nutrientValue = calcium.toFloat() }
                    val ironEntry   = NutrientEntry().apply { nutrientName = "Iron";  nutrientValue = iron }
                    val vitAEntry   = NutrientEntry().apply { nutrientName = "Vitamin A";  nutrientValue = vitA }
                    val vitCEntry   = NutrientEntry().apply { nutrientName = "Vitamin C";  nutrientValue = vitC }
                    val cholestEntry   = NutrientEntry().apply { nutrientName = "Cholesterol";  nutrientValue = cholest }
                    val transFatEntry   = NutrientEntry().apply { nutrientName = "Trans Fat";  nutrientValue = transFat }
                    val poluFatEntry   = NutrientEntry().apply { nutrientName = "Polyunsaturated Fat";  nutrientValue = polySat }
                    val monoFatEntry   = NutrientEntry().apply { nutrientName = "Monounsaturated Fat";  nutrientValue = monoUnsat }
                    val potassiumEntry   = NutrientEntry().apply { nutrientName = "Potassium";  nutrientValue = potassium }
                    val vitDEntry = NutrientEntry().apply { nutrientName = "Vitamin D"; nutrientValue = vitD }

                    // A LinkedHashMap keeps this insertion order, so every food's key list comes
                    // out in the same 18-key order.
                    entry["Calorie"] = calEntry
                    entry["Protein"] = protEntry
                    entry["Carb"]    = carbEntry
                    entry["Fat"]     = fatEntry
                    entry["FatSaturated"]     = satFatE
                    entry["Fiber"]   = fibEntry
                    entry["Sugar"]   = sugEntry
                    entry["Sodium"]  = sodEntry
                    entry["Calcium"] = calLabel
                    entry["Iron"] = ironEntry
                    entry["Vitamin A"] = vitAEntry
                    entry["Vitamin C"] = vitCEntry
                    entry["Cholesterol"] = cholestEntry
                    entry["Trans Fat"] = transFatEntry
                    entry["Polyunsaturated Fat"] = poluFatEntry
                    entry["Monounsaturated Fat"] = monoFatEntry
                    entry["Potassium"] = potassiumEntry
                    entry["Vitamin D"] = vitDEntry

                    data.add(entry)
                    // The map is set on info even after info was added above; the list holds the
                    // same object, so the added item still gets its entries.
                    info.map = entry
                }
            }

            // Written from the IO thread. The main thread reads it only after deff.await()
            // returns.
            this@MyBadVersusGoodFoodFragment.mListOfFoodDetails = listOfFoodDetails
            for (od in this@MyBadVersusGoodFoodFragment.mListOfFoodDetails) {
                // The labels are built in the same order as the list, so index i of
                // lisOfDietLabels belongs to item i.
                lisOfDietLabels.add(java.util.ArrayList(od.map.keys))
            }
        }

        deff.await()
        // The bar is hidden only while the fragment is still attached to its activity.
        if(isAdded) {
            mProgressBarHandler.hide()
        }
        if (mListOfFoodDetails.isNotEmpty()) {
            val adapterData =
                GoodBadAdapter(requireActivity(), mListOfFoodDetails, lisOfDietLabels)
            mGoodandBadFoodRecyclerView.adapter = adapterData
            // The auto-scroll is posted one second after binding, giving the list time to be
            // measured so the width check can pass.
            scrollRunnable = ScrollRunnable()
            handler.postDelayed(scrollRunnable!!, 1000)
        } else {
            // With no foods found, the content is swapped for the placeholder layout and the
            // unlock button stays hidden.
            root.findViewById<Button>(R.id.unlock_good_bad).visibility = View.GONE
            placeHolderLayout.visibility = View.VISIBLE
            contentLayout.visibility = View.GONE
        }

    }

    /**
     * Reorders the already-loaded list by one nutrient. It fills sortValues with each item's value
     * for that nutrient, sorts the entries with ModeComparator.BY_VALUE_DESC, and keeps the
     * resulting key order. It then rebinds a new GoodBadAdapter on Main, rebuilding the label
     * lists in the new order.
     */
    private suspend fun filterFoods(mSelectedType: String) {
        var listOfGoodBad: List<NutritionInfo>? = null
        var lisOfDietLabels = ArrayList<ArrayList<String>>()

        val deff = async(Dispatchers.IO) {
          // Overlapping taps each launch their own coroutine, and the lock keeps their reads and
          // writes of the shared map from interleaving.
          synchronized(sortValues) {

            for (i in 0 until this@MyBadVersusGoodFoodFragment.mListOfFoodDetails.size) {
                val foods = ArrayList<NutritionInfo>()
                foods.add(this@MyBadVersusGoodFoodFragment.mListOfFoodDetails[i])

                // Each of the 17 grid labels has a branch that reads the matching NutritionInfo
                // field; for example "Fat Saturated" reads saturatedFat.
                when (mSelectedType) {
                    "Calories" -> {
                        sortValues[this@MyBadVersusGoodFoodFragment.mListOfFoodDetails[i]] =
                            this@MyBadVersusGoodFoodFragment.mListOfFoodDetails[i].calorie
                    }

                    "Protein" -> {
                        sortValues[this@MyBadVersusGoodFoodFragment.mListOfFoodDetails[i]] =
                            this@MyBadVersusGoodFoodFragment.mListOfFoodDetails[i].protein
                    }

                    "Carb" -> {
                        sortValues[this@MyBadVersusGoodFoodFragment.mListOfFoodDetails[i]] =
                            this@MyBadVersusGoodFoodFragment.mListOfFoodDetails[i].carb
                    }

                    "Fat" -> {
                        sortValues[this@MyBadVersusGoodFoodFragment.mListOfFoodDetails[i]] =
                            this@MyBadVersusGoodFoodFragment.mListOfFoodDetails[i].fat
                    }

                    "Sugar" -> {
                        sortValues[this@MyBadVersusGoodFoodFragment.mListOfFoodDetails[i]] =
                            this@MyBadVersusGoodFoodFragment.mListOfFoodDetails[i].sugar
                    }

                    "Fiber" -> {
                        sortValues[this@MyBadVersusGoodFoodFragment.mListOfFoodDetails[i]] =
                            this@MyBadVersusGoodFoodFragment.mListOfFoodDetails[i].fiber
                    }

                    "Sodium" -> {
                        sortValues[this@MyBadVersusGoodFoodFragment.mListOfFoodDetails[i]] =
                            this@MyBadVersusGoodFoodFragment.mListOfFoodDetails[i].sodium
                    }

                    "Fat Saturated" -> {
                        sortValues[this@MyBadVersusGoodFoodFragment.mListOfFoodDetails[i]] =
                            this@MyBadVersusGoodFoodFragment.mListOfFoodDetails[i].saturatedFat
                    }

                    "Iron" -> {
                        sortValues[this@MyBadVersusGoodFoodFragment.mListOfFoodDetails[i]] =
                            this@MyBadVersusGoodFoodFragment.mListOfFoodDetails[i].iron
                    }

                    "Vitamin A" -> {
                        sortValues[this@MyBadVersusGoodFoodFragment.mListOfFoodDetails[i]] =
                            this@MyBadVersusGoodFoodFragment.mListOfFoodDetails[i].vitaminA
                    }

                    "Vitamin C" -> {
                        sortValues[this@MyBadVersusGoodFoodFragment.mListOfFoodDetails[i]] =
                            this@MyBadVersusGoodFoodFragment.mListOfFoodDetails[i].vitaminC
                    }

                    "Cholesterol" -> {
                        sortValues[this@MyBadVersusGoodFoodFragment.mListOfFoodDetails[i]] =
                            this@MyBadVersusGoodFoodFragment.mListOfFoodDetails[i].cholesterol
                    }

                    "Trans Fat" -> {
                        sortValues[this@MyBadVersusGoodFoodFragment.mListOfFoodDetails[i]] =
                            this@MyBadVersusGoodFoodFragment.mListOfFoodDetails[i].transFat
                    }

                    "Polyunsaturated Fat" -> {
                        sortValues[this@MyBadVersusGoodFoodFragment.mListOfFoodDetails[i]] =
                            this@MyBadVersusGoodFoodFragment.mListOfFoodDetails[i].polysaturatedFat
                    }

                    "Monounsaturated Fat" -> {
                        sortValues[this@MyBadVersusGoodFoodFragment.mListOfFoodDetails[i]] =
                            this@MyBadVersusGoodFoodFragment.mListOfFoodDetails[i].monosaturatedFat
                    }

                    "Potassium" -> {
                        sortValues[this@MyBadVersusGoodFoodFragment.mListOfFoodDetails[i]] =
                            this@MyBadVersusGoodFoodFragment.mListOfFoodDetails[i].potassium
                    }

                    "Vitamin D" -> {
                        sortValues[this@MyBadVersusGoodFoodFragment.mListOfFoodDetails[i]] =
                            this@MyBadVersusGoodFoodFragment.mListOfFoodDetails[i].vitaminD
                    }
                }
            }

// Convert the sortValues map to a list and sort it by values
            val sortedEntries: MutableList<MutableMap.MutableEntry<NutritionInfo, Float>> =
                LinkedList(sortValues.entries)
            // The resulting order is whatever ModeComparator.BY_VALUE_DESC defines. The LinkedHashMap below preserves
            // it.
            Collections.sort(sortedEntries, ModeComparator.BY_VALUE_DESC)

// Convert the sorted list back to a map
            val sortedMap = LinkedHashMap<NutritionInfo, Float>()
            // Copying into a LinkedHashMap keeps the comparator's order, and the keys are then
            // read back in that order.
            for (entry in sortedEntries) {
                sortedMap[entry.key] = (entry.value)
            }

// Keys of the sorted map, in sorted order
            listOfGoodBad = ArrayList(sortedMap.keys)
            // The label lists are rebuilt in sorted order so they stay aligned with listOfGoodBad
            // by index.
            for (od in listOfGoodBad) {
                lisOfDietLabels.add(ArrayList(od.map.keys))
            }
          }
        }
        // The result is read only after await, since listOfGoodBad and lisOfDietLabels are
        // assigned inside the IO block.
        deff.await()
        mProgressBarHandler.hide()

        // When the sorted list is empty, the adapter currently shown is left in place.
        if (listOfGoodBad!!.isNotEmpty()) {
            val adapterData =
                GoodBadAdapter(requireActivity(), listOfGoodBad, lisOfDietLabels)
            mGoodandBadFoodRecyclerView.adapter = adapterData
        }
    }
    companion object {
        /**
         * The collapsed grid shows nutrientNames from 0 up to DEFAULT_INDEX + 4, so with 0 that is
         * the first four names.
         */
        const val DEFAULT_INDEX = 0

    }

}
