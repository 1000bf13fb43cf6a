/*
 * Shows a grocery list for the dates in the fragment's "dates" argument, with tabs to view all
 * meals or a single meal. Loading and filtering each run a helper in GlobalScope, await it on the
 * main dispatcher, then build a new DietPlanGroceryAdapter from mDayArrayList and ingredMap. In
 * the all-meals view, a row click toggles an ingredient in mSelecetdIngredList. The move button
 * writes that selection to the pantry DAO, clears it and reloads. Coroutines launched through this
 * fragment's own scope share one job, which onDestroy cancels.
 */
package com.jalrorex.healthydiet.fragments

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.tabs.TabLayout
import com.jalrorex.healthydiet.R
import com.jalrorex.healthydiet.adapters.DietPlanGroceryAdapter
import com.jalrorex.healthydiet.adapters.MealPlannerIngredListAdapter
import com.jalrorex.healthydiet.dao.DietPlanAndExerciseDao
import com.jalrorex.healthydiet.dao.DietPlanDao
import com.jalrorex.healthydiet.dao.PantryShopDao
import com.jalrorex.healthydiet.di.Injectable
import com.jalrorex.healthydiet.helpers.MyExceptionHandler
import com.jalrorex.healthydiet.model.Ingrediant
import com.jalrorex.healthydiet.presentar.KetoDietPlanPreseneter

import javax.inject.Inject

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class GroceryListFragmentDietPlan : Fragment(), Injectable,
    CoroutineScope {
    private lateinit var recyclerView: RecyclerView
    @Inject
    lateinit var mPantryShopDao: PantryShopDao
    @Inject
    lateinit var mDietPlanAndExerciseDao: DietPlanAndExerciseDao
    @Inject
    lateinit var mDietPlanDao: DietPlanDao
    private var mToolbar: Toolbar? = null
    private lateinit var root: View
    private var mLinearLayoutManager: LinearLayoutManager? = null
    @Inject
    lateinit var mHealthyDietPlanPresenter: KetoDietPlanPreseneter
    val mHashmap = HashMap<String, List<Ingrediant>>()
    var allIngredList: MutableList<Ingrediant> = ArrayList()
    /**
     * Ingredients the user has picked; they are written to the pantry by moveToPantry and then
     * cleared.
     */
    private val mSelecetdIngredList: MutableList<Ingrediant> = ArrayList()
    private lateinit var mealsArray: ArrayList<String>
    private lateinit var mTabLayout: TabLayout
    private lateinit var mMyFoodRecyclerView: RecyclerView
    var mPantryIngredList: List<Ingrediant> = ArrayList()
    val job = Job()
    /**
     * Main plus job means each bare launch in this class resumes on the main thread, so view and
     * adapter updates after an await happen there, and cancelling job stops them.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MyExceptionHandler.applyException(activity)
    }

    private var ingredAdapter: MealPlannerIngredListAdapter? = null
    val mCustomIngredList: MutableList<Ingrediant> = ArrayList()
    @SuppressLint("WrongConstant")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without a parent, so the root's layout params come from the fragment container
        // once it is attached.
        root = inflater.inflate(R.layout.meal_planner_shopping_list_activity, null)
        recyclerView = root.findViewById(R.id.grocery_list)
        // requireArguments throws if the fragment has no arguments; the list itself may still be
        // null and is passed through as is.
        val dates = requireArguments().getStringArrayList("dates")
        mTabLayout = root.findViewById(R.id.meal_breakup_tab_layout)
        mealsArray = ArrayList()
        mealsArray.add("All Meals")
        mealsArray.add("Breakfast")
        mealsArray.add("Lunch")
        mealsArray.add("Snack")
        mealsArray.add("Dinner")
        val tv = root.findViewById<TextView>(R.id.grocery_date_list)
        mMyFoodRecyclerView = root.findViewById(R.id.my_food_recyclerview)
        setUpRecyclerView(mMyFoodRecyclerView, requireActivity())
        tv.visibility = View.GONE
        setUpRecyclerView(recyclerView, requireActivity())
        // Initial load shows every meal, matching the all-meals tab.
        launch {
            getData(dates)
        }
        root.findViewById<View>(R.id.move_to_pantry_shop).setOnClickListener {
            launch {
                moveToPantry(dates)
            }
        }
        mTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val mealNAme = tab.text.toString()
                // The tab text is compared literally; any other text is passed on as the meal name
                // to filter by.
                if (mealNAme == "All Meals") {
                    launch {
                        getData(dates)
                    }
                } else {
                    launch {
                        filterDataBasedOnTab(dates, mealNAme)
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        println("sfd")
        return root
    }

    val mDayArrayList: MutableList<String> = ArrayList()
    val ingredMap = hashMapOf<String,List<Ingrediant>>()
    /**
     * The insert runs in GlobalScope outside this fragment's job and is awaited, so the toast,
     * clearing and reload run only after it completes.
     */
    suspend fun moveToPantry(dates: java.util.ArrayList<String>?) {
        GlobalScope.async { mPantryShopDao.insertAll(mSelecetdIngredList) }.await()
        Toast.makeText(activity, "Moved to Pantry Shop", Toast.LENGTH_LONG).show()
        mSelecetdIngredList.clear()
        root.findViewById<View>(R.id.move_to_pantry_shop).visibility = View.GONE
        launch { getData(dates) }
    }

    suspend fun filterDataBasedOnTab(dates: java.util.ArrayList<String>?, mealName: String) {
        GlobalScope.async {
            filterDataBasedOnTabDeff(dates, this@GroceryListFragmentDietPlan, mealName)
        }.await()

        // The click callback does nothing, so rows in a filtered tab cannot be selected for the
        // pantry.
        val familyDietAdapter = DietPlanGroceryAdapter(
            activity,
            mDayArrayList,
            ingredMap
        ) { position ->  }
        recyclerView.adapter = familyDietAdapter
    }
    suspend fun getData(dates: ArrayList<String>?){
        val ingredNameList: MutableList<String> = ArrayList()
        // The helper receives the fragment and ingredNameList, and the adapter below is built only
        // after the await, from mDayArrayList and ingredMap.
        GlobalScope.async {
            getDataDeff(dates, this@GroceryListFragmentDietPlan, ingredNameList)
        }.await()

        val familyDietAdapter = DietPlanGroceryAdapter(
            activity,
            mDayArrayList,
            ingredMap
        ) { position ->
            val dateName = ingredNameList[position]
            // The cast succeeds because the field is created as an ArrayList. If the name is
            // already selected, isExist removes it and nothing is added, so a second click
            // deselects.
            val isDateExistinSelectedList = isExist(dateName, mSelecetdIngredList as ArrayList<Ingrediant>)
            if (!isDateExistinSelectedList){
                val ingred = allIngredList[position]
                mSelecetdIngredList.add(ingred)
            }
            // The button is only ever shown here; it is hidden again in moveToPantry.
            if (mSelecetdIngredList.size > 0) {
                root.findViewById<View>(R.id.move_to_pantry_shop).visibility = View.VISIBLE
            }
        }
        recyclerView.adapter = familyDietAdapter
    }


    /**
     * Keeps each entry of allIngredList whose food matches no pantry item, preserving order and
     * duplicates. For example, all = [egg, milk, egg] and pantry = [milk] gives [egg, egg]. Cost
     * is the product of the two list sizes.
     */
    fun excludePantryIngreds(): List<Ingrediant> {
        val allList = mutableListOf<Ingrediant>()
        for (ingrediant in allIngredList) {
            var foundflag = false
            for (pantryItem in mPantryIngredList) {
                if (ingrediant.food == pantryItem.food) {
                    foundflag = true
                    break
                }
            }
            if (!foundflag) {
                allList.add(ingrediant)
            }

        }
        return allList
    }

    /**
     * Adds each weight converted to Float; an empty list gives 0.0.
     */
    fun getSumOfWeight(ingrList: List<Ingrediant>): Float {
        var sumofWeight = 0.0f
        for (ingred in ingrList) {
            sumofWeight += ingred.weight.toFloat()
        }
        return sumofWeight
    }

    // Deselects the ingredient if it is already selected and reports whether it was found.
    private fun isExist(ingrname: String, mSelecetdIngredList: ArrayList<Ingrediant>): Boolean {
        // Only the first match is removed; ingredAdapter is notified when it is set.
        for (i in  0 until  mSelecetdIngredList.size) {
            if (mSelecetdIngredList[i].food != null && mSelecetdIngredList[i].food == ingrname) {
                mSelecetdIngredList.removeAt(i)
                ingredAdapter?.notifyDataSetChanged()
                return true
            }
        }
        return false
    }

    fun setUpRecyclerView(recyclerView: RecyclerView, context: Context) {
        recyclerView.setHasFixedSize(false)
        // The field is overwritten on every call, so after onCreateView it holds the manager of
        // the last view set up, the grocery list.
        mLinearLayoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = mLinearLayoutManager
        // Each call adds another decoration, so calling this twice on the same view would double
        // the spacing.
        recyclerView.addItemDecoration(
            GroceryItemDecoration(
                context
            )
        )
        recyclerView.itemAnimator = DefaultItemAnimator()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels work launched through this fragment's scope; the GlobalScope jobs started by the
        // suspend functions are not children of job and keep running.
        job.cancel()
    }
}
