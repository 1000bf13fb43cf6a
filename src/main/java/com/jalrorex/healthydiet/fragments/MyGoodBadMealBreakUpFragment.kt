/*
 * Shows how the foods eaten on one date, for one meal or for all meals, rank on a chosen nutrient.
 * onCreateView fills the header text, shows the progress bar and launches fetchData on the main
 * thread. fetchData loads rows from FoodDetailDao in a GlobalScope coroutine and turns them into
 * NutritionInfo items. It then shows them through GoodBadAdapter, or shows the placeholder layout
 * when nothing was found. Tapping a nutrient cell in the four-column grid calls applySelection,
 * which runs filterFoods to re-order the same foodDetails by that nutrient and swap in a new
 * adapter.
 */
package com.jalrorex.healthydiet.fragments

import android.content.Context
import android.os.Bundle
import android.text.Html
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
import app.nutrition.NutritionCalculator
import app.comparators.SortComparator
import com.jalrorex.healthydiet.dao.FoodDetailDao
import com.jalrorex.healthydiet.utils.ProgressDialogHandler
import app.nutrition.NutritionInfo
import com.google.firebase.analytics.FirebaseAnalytics
import com.jalrorex.healthydiet.R
import com.jalrorex.healthydiet.activities.ActionClickListener3
import com.jalrorex.healthydiet.adapters.GoodBadAdapter
import com.jalrorex.healthydiet.adapters.SelectItemAdapter
import com.jalrorex.healthydiet.fasting.DashboardClickListener
import com.jalrorex.healthydiet.helpers.ErrorReporter
import com.jalrorex.healthydiet.helpers.ListDividerDecoration
import com.jalrorex.healthydiet.utils.ProgressBarHandler
import com.jalrorex.healthydiet.utils.ServiceLocator
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Collections
import java.util.LinkedList
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Serves as its own CoroutineScope, so each launch here runs on the main thread and is a child of
 * scopeJob.
 */
class MyGoodBadMealBreakUpFragment : Fragment(), CoroutineScope {
    lateinit var root: View
    lateinit var recyclerView: RecyclerView
    var selectedMeal: String? = null
    lateinit var contentLayout: LinearLayout
    lateinit var placeHolderLayout: LinearLayout
    lateinit var progressBarHandler: ProgressBarHandler
    lateinit var foodDetailDao: FoodDetailDao
    // Set by MyGoodBadMealBreakUpFragment_MembersInjector; this screen shows its own progress bar.
    @JvmField var mProgressBarHandler: ProgressDialogHandler? = null
    lateinit var headerInfoLabel: TextView
    lateinit var foodAnalysisHeader: TextView
    var hasSelection: Boolean = false
    var adapter: SelectItemAdapter? = null
    /**
     * Holds the first four names of meals, which are the cells the grid shows at first.
     */
    lateinit var visibleMeals: List<String>
    /**
     * Replaced as a whole by fetchData; filterFoods reads it, so a selection made before loading
     * finishes sorts the empty list set in onCreateView.
     */
    lateinit var foodDetails: List<NutritionInfo>
    /**
     * Maps each food to the value of the last selected nutrient; filterFoods writes it under a
     * lock on this same map.
     */
    val nutrientValues = HashMap<NutritionInfo, Float>()
    lateinit var showMoreTextView: TextView
    /**
     * Index into meals of the last tapped cell; -1 until a cell is tapped.
     */
    var selectedIndex = -1

    private val viewCache = mutableMapOf<Int, View>()
    /**
     * Nutrient names in grid order; applySelection looks names up by index here, and filterFoods
     * has one branch for each of these 17 names.
     */
    private val meals = arrayOf(
        "Calories",
        "Protein",
        "Carb",
        "Fat",
        "Sugar",
        "Fiber",
        "Sodium",
        "Iron",
        "Fat Saturated",
        "Vitamin A",
        "Vitamin C",
        "Cholesterol",
        "Trans Fat",
        "Polyunsaturated Fat",
        "Potassium",
        "Vitamin D",
        "Monounsaturated Fat",
    )
    /**
     * Cancelled in onDestroy, which cancels every coroutine started through this fragment's
     * launch.
     */
    private val scopeJob = Job()
    override val coroutineContext: CoroutineContext get() = Dispatchers.Main + scopeJob

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ErrorReporter.installUncaughtHandler(activity)
        foodDetailDao =
            ServiceLocator.getAppDatabase(requireContext()).foodDetailDao()
        progressBarHandler = ProgressBarHandler()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        root = inflater.inflate(R.layout.my_good_bad_meal_breakup, null)
        foodDetails = ArrayList()
        val bundle = Bundle()
        // Logs a screen-view event, with the class's simple name as both screen name and screen
        // class.
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, MyGoodBadMealBreakUpFragment::class.java.simpleName)
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, MyGoodBadMealBreakUpFragment::class.java.simpleName)
        FirebaseAnalytics.getInstance(requireActivity()).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
        placeHolderLayout = root.findViewById(R.id.place_holder_layout)
        contentLayout = root.findViewById(R.id.content_layout)
        headerInfoLabel = root.findViewById(R.id.header_info_label_foods)
        foodAnalysisHeader = root.findViewById(R.id.food_analysis_header)
        val sortedBy = root.findViewById<TextView>(R.id.sorted_by)
        showMoreTextView = root.findViewById(R.id.show_more)
        // The "date" argument must parse with the yyyy-MM-dd pattern; it is reformatted as day,
        // short month name and year for the header text.
        val date = requireArguments().getString("date")
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        val date1 = sdf.parse(date)
        val sdf1 = SimpleDateFormat("dd MMM yyyy")
        val theDate = sdf1.format(date1)


        val weekNo = requireArguments().getString("tag")
        // The "type" argument is required: the !! throws if it is absent. fetchData also uses it
        // to choose between the all-meals query and the single-meal query.
        val mealType = requireArguments().getString("type")!!
        val mealTime = requireArguments().getString("heading")
        if (mealType.contains("Snacs")) {
        } else {
        }

        foodAnalysisHeader.setText("Food Analysis " + mealTime)
        // Html.fromHtml renders the b tags, so the meal heading and the formatted date appear in
        // bold.
        headerInfoLabel.setText(Html.fromHtml("Food analysis information is based on <b>" + mealTime + "</b> eaten foods on selected date <b> " + theDate + "</b>, you can <b>change meals and date </b> from top to view data for other date & meals"))
        recyclerView = root.findViewById(R.id.good_or_bad_food_recyclerview)
        // Stays visible until fetchData finishes loading and calls hide.
        progressBarHandler.show(requireActivity())
        val unlockGoodBadButton = root.findViewById<Button>(R.id.unlock_good_bad)
        // The unlock button starts hidden; fetchData hides it again when no foods are found.
        unlockGoodBadButton.visibility = View.GONE
        unlockGoodBadButton.setOnClickListener(DashboardClickListener(this, 3))
        // Runs on the main thread. The query inside fetchData runs on a GlobalScope background
        // thread, and this coroutine suspends until it completes.
        launch { fetchData(weekNo, mealType) }


        val gridView: RecyclerView = root.findViewById<RecyclerView>(R.id.grid_view_good_bad)
        val finalGridView: RecyclerView = gridView
        val context: Context = requireActivity()
        finalGridView.setHasFixedSize(false)
        // Four columns match the four names in visibleMeals, so the grid starts as a single row.
        finalGridView.setLayoutManager(GridLayoutManager(this.context, 4))
        gridView.addItemDecoration(ListDividerDecoration(context, 1))
        gridView.setItemAnimator(DefaultItemAnimator())

        val mealArray = Arrays.asList<String>(*meals)
        // subList is a view over mealArray, so cell position i corresponds to meals[i].
        // applySelection relies on this when it indexes meals.
        visibleMeals = mealArray.subList(0, 4)
        gridView.adapter = SelectItemAdapter(requireActivity(), visibleMeals).also { adapter = it }
        // Starts at -1, the same starting value as selectedIndex.
        adapter!!.selectedPosition = -1
        // Must run after adapter is assigned on the line above, because setupAdapterListener
        // dereferences it with !!.
        setupAdapterListener()

        // Gets the full list of 17 names along with the grid; the 0x2 argument is passed through
        // unchanged.
        showMoreTextView.setOnClickListener(
            ActionClickListener3(
                this,
                mealArray,
                gridView,
                0x2
            )
        )
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops cached views together with the view hierarchy they belong to.
        viewCache.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelled here, in onDestroy, rather than in onDestroyView.
        scopeJob.cancel()
    }

    /**
     * Loads the foods, builds one label list per food, then updates the views on the main thread.
     */
    private suspend fun fetchData(
        weekNo: String?,
        mealType: String,
    ) {
        val listOfLabels = ArrayList<ArrayList<String>>()
        // "All Meals" queries every food for the date. Any other type queries by a key made of the
        // date, a dollar sign and the meal type.
        if (mealType.contains("All Meals")) {
            val dateTag = requireArguments().getString("date")
            // GlobalScope.async uses the default background dispatcher, so the DAO call stays off
            // the main thread; await returns once foodDetails and listOfLabels are filled.
            GlobalScope.async {
                val foodDetailsList = foodDetailDao.findFoodByDateWiseItems(dateTag)
                foodDetails = NutritionCalculator.buildFoodItems(
                    requireContext(),
                    foodDetailsList
                )
                // listOfLabels[i] holds the keys of foodDetails[i].map, so the two lists line up
                // by index for GoodBadAdapter.
                for (foodDetailsItem in foodDetails){
                    val labels = java.util.ArrayList<String>(foodDetailsItem.map.keys)
                    listOfLabels.add(labels)
                }

            }.await()
        } else {
            val dateTag = requireArguments().getString("date") + '$' + mealType
            GlobalScope.async {
                val foodDetailsList = foodDetailDao.findFoodItems(dateTag)
                foodDetails = NutritionCalculator.buildFoodItems(
                    requireContext(),
                    foodDetailsList
                )
                for (foodDetailsItem in foodDetails){
                    val labels = java.util.ArrayList<String>(foodDetailsItem.map.keys)
                    listOfLabels.add(labels)
                }

            }.await()

        }
        // Hides the progress bar only while the fragment is attached. The calls below still run
        // either way.
        if (isAdded) {
            requireActivity()
            progressBarHandler.hide()
        }
        // With zero foods, no adapter is set; the placeholder replaces the content layout.
        if (foodDetails.size > 0) {
            val goodBadAdapter = GoodBadAdapter(this.requireActivity(), foodDetails,listOfLabels)
            recyclerView.adapter = goodBadAdapter
        } else {
            root.findViewById<Button>(R.id.unlock_good_bad).visibility = View.GONE
            placeHolderLayout.visibility = View.VISIBLE
            contentLayout.visibility = View.GONE
        }
    }

    fun setupAdapterListener() {
        // Each tap hands the cell's index to applySelection, which indexes the full meals array.
        adapter!!.listener = SelectItemAdapter.OnItemSelectedListener { index -> applySelection(this, index) }
    }

    companion object {

        // Orders the loaded foods by the value of the selected nutrient and shows them.
        suspend fun filterFoods(fragment: MyGoodBadMealBreakUpFragment, selection: String) {
            // Filled inside the background block and read after await, so the UI code below sees
            // the sorted result.
            var foodDtlS: List<NutritionInfo> = emptyList()
            val listOfLabels = ArrayList<ArrayList<String>>()
            // The lock on nutrientValues keeps two overlapping selections from writing to the map
            // or copying it at the same time.
            GlobalScope.async { synchronized(fragment.nutrientValues) {
                for (i in 0 until fragment.foodDetails.size) {
                    val foodDetails = ArrayList<NutritionInfo>()
                    foodDetails.add(fragment.foodDetails[i])
                    // Only the branch whose name equals selection runs, storing that nutrient's
                    // value for the food under that food as key.
                    if (selection == "Calories") {
                        val caloriesValue = fragment.foodDetails[i].calorie
                        fragment.nutrientValues.put(fragment.foodDetails[i], caloriesValue)
                    }
                    if (selection == "Protein") {
                        val proteinValue = fragment.foodDetails[i].protein
                        fragment.nutrientValues.put(fragment.foodDetails[i], proteinValue)
                    }
                    if (selection == "Carb") {
                        val carbsValue = fragment.foodDetails[i].carb
                        fragment.nutrientValues.put(fragment.foodDetails[i], carbsValue)
                    }
                    if (selection == "Fat") {
                        val carbsValue = fragment.foodDetails[i].fat
                        fragment.nutrientValues.put(fragment.foodDetails[i], carbsValue)
                    }
                    if (selection == "Sugar") {
                        val carbsValue = fragment.foodDetails[i].sugar
                        fragment.nutrientValues.put(fragment.foodDetails[i], carbsValue)
                    }
                    if (selection == "Fiber") {
                        val carbsValue = fragment.foodDetails[i].fiber
                        fragment.nutrientValues.put(fragment.foodDetails[i], carbsValue)
                    }
                    if (selection == "Sodium") {
                        val carbsValue = fragment.foodDetails[i].sodium
                        fragment.nutrientValues.put(fragment.foodDetails[i], carbsValue)
                    }
                    if (selection == "Fat Saturated") {
                        val carbsValue = fragment.foodDetails[i].saturatedFat
                        fragment.nutrientValues.put(fragment.foodDetails[i], carbsValue)
                    }
                    if (selection == "Iron") {
                        val carbsValue = fragment.foodDetails[i].iron
                        fragment.nutrientValues.put(fragment.foodDetails[i], carbsValue)
                    }
                    if (selection == "Vitamin A") {
                        val carbsValue = fragment.foodDetails[i].vitaminA
                        fragment.nutrientValues.put(fragment.foodDetails[i], carbsValue)
                    }
                    if (selection == "Vitamin C") {
                        val carbsValue = fragment.foodDetails[i].vitaminC
                        fragment.nutrientValues.put(fragment.foodDetails[i], carbsValue)
                    }
                    if (selection == "Cholesterol") {
                        val carbsValue = fragment.foodDetails[i].cholesterol
                        fragment.nutrientValues.put(fragment.foodDetails[i], carbsValue)
                    }
                    if (selection == "Trans Fat") {
                        val carbsValue = fragment.foodDetails[i].transFat
                        fragment.nutrientValues.put(fragment.foodDetails[i], carbsValue)
                    }
                    if (selection == "Polyunsaturated Fat") {
                        val carbsValue = fragment.foodDetails[i].polysaturatedFat
                        fragment.nutrientValues.put(fragment.foodDetails[i], carbsValue)
                    }
                    if (selection == "Monounsaturated Fat") {
                        val carbsValue = fragment.foodDetails[i].monosaturatedFat
                        fragment.nutrientValues.put(fragment.foodDetails[i], carbsValue)
                    }
                    if (selection == "Potassium") {
                        val carbsValue = fragment.foodDetails[i].potassium
                        fragment.nutrientValues.put(fragment.foodDetails[i], carbsValue)
                    }
                    if (selection == "Vitamin D") {
                        val carbsValue = fragment.foodDetails[i].vitaminD
                        fragment.nutrientValues.put(fragment.foodDetails[i], carbsValue)
                    }
                }
                // The entries are copied into a LinkedList so the sort does not change the HashMap
                // itself. Foods equal as map keys share one entry.
                val sortedByValueHigh =
                    LinkedList(fragment.nutrientValues.entries)
                Collections.sort(
                    sortedByValueHigh,
                    SortComparator.BY_VALUE_DESC
                )
                // A LinkedHashMap keeps insertion order, so its keys come out in the order
                // SortComparator.BY_VALUE_DESC produced.
                val sortedMap = LinkedHashMap<NutritionInfo, Float>()
                for (entry in sortedByValueHigh) {
                    sortedMap[entry.key] = entry.value
                }
                // Labels are rebuilt from the re-ordered list, so they keep lining up by index
                // with foodDtlS.
                foodDtlS = ArrayList<NutritionInfo>(sortedMap.keys)
                for (foodDetailsItem in foodDtlS){
                    val labels = java.util.ArrayList<String>(foodDetailsItem.map.keys)
                    listOfLabels.add(labels)
                }
            } }.await()
            // Hides the progress bar that applySelection showed; it runs whether or not there is
            // anything to show.
            fragment.progressBarHandler.hide()
            // With an empty result, the adapter currently shown stays in place.
            if (foodDtlS.isNotEmpty()) {
                val goodAdapter = GoodBadAdapter(fragment.requireActivity(), foodDtlS,listOfLabels)
                fragment.recyclerView.adapter = goodAdapter
            }
        }

        /**
         * Called from the grid listener on the main thread. It records the choice, shows the
         * progress bar, then filters in a coroutine of this fragment.
         */
        fun applySelection(fragment: MyGoodBadMealBreakUpFragment, index: Int) {
            fragment.selectedIndex = index
            fragment.selectedMeal = fragment.meals[index]
            fragment.progressBarHandler.show(fragment.requireActivity())
            // The !! cannot fail here, because selectedMeal was set from meals on the lines above.
            fragment.launch { filterFoods(fragment, fragment.selectedMeal!!) }
        }
    }
}
