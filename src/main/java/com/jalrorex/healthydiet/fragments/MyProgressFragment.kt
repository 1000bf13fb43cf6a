/*
 * Shows one progress view at a time inside the progress_container view, with a tab strip choosing
 * which one. onCreateView inflates the layout, builds the tabs, fills the container with the macro
 * view and logs a screen event. When a tab is selected, its label text decides which navigate
 * method runs. Each navigate method swaps the current child of the container through
 * childFragmentManager. Stored preferences decide whether the Burned tab exists and which steps
 * timeline the Steps tab opens.
 */
package com.jalrorex.healthydiet.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.jalrorex.fasting.ui.tips.MyBurnedCaloriesFragment
import com.jalrorex.fasting.ui.tips.StepsTimeLineFragment
import com.jalrorex.healthydiet.R
import com.jalrorex.healthydiet.di.Injectable
import com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler
import com.jalrorex.healthydiet.helpers.MyExceptionHandler
import com.pixplicity.easyprefs.library.Prefs

class MyProgressFragment : Fragment(), Injectable {
    private var viewPager: ViewPager2? = null

    /**
     * Each of these fields keeps the last child instance created for its tab; the navigate methods
     * set it and then pass it to replace.
     */
    private var stepsTimeLineFragment: StepsTimeLineFragment? = null
    private var healthConnectStepsTimeline : HealthConnectStepsTimeline? = null
    private var waterGraphFragment: WaterGraphFragment? = null
    private var myMacroRatioProgressFragment: MyMacroRatioProgressFragment? = null
    private var nutritionTimelineFragment: NutritionTimelineFragment? = null
    private var myMealDistributionFragment: MyMealDistributionFragment? = null
    private var myBurnedCaloriesFragment: MyBurnedCaloriesFragment ?= null
    private var measurementFragment: MeasurementProgressFragment? =  null
    private var myBadVersusGoodFoodFragment: MyBadVersusGoodFoodFragment? = null



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MyExceptionHandler.applyException(activity)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflating with a null root returns the layout unattached, so the fragment framework can
        // attach the returned view itself.
        val progressView = inflater.inflate(R.layout.my_progress_fragment, null)
        // The status bar colour is also set again in onResume, so it is put back when the user
        // returns to this screen.
        requireActivity().window.statusBarColor = (resources.getColor(R.color.greenA700))

        setUpTabs(progressView)
        // The tab listener is attached only after the tabs are added, so no selection callback
        // supplies the first content; this call shows the Macros view to match the first tab.
        navigateToMacroFragment()

        FireBaseAnalyticsHandler.logEvent("my_report_screen", "")

        return progressView
    }

    override fun onResume() {
        super.onResume()
        requireActivity().window.statusBarColor = (resources.getColor(R.color.greenA700))

    }

    private fun setUpTabs(view: View) {

        // The tab order is Macros, History, Meals, Burned, Foods, Steps. Dropping Burned leaves
        // five tabs and moves Foods from index 4 to index 3, which is harmless because tabs are
        // matched by text, not position.
        val tabNames = ArrayList<String>()
        tabNames.add("Macros")
        tabNames.add("History")
        tabNames.add("Meals")
        // The Burned tab is added only while the preference "remove_steps_timelines" is false,
        // which is its default.
        if (!Prefs.getBoolean("remove_steps_timelines", false)) {
            tabNames.add("Burned")
        }
        tabNames.add("Foods")
        tabNames.add("Steps")

        val tabLayout = view.findViewById<TabLayout>(R.id.tab_layout)
        for (i in tabNames.indices) {
            tabLayout.addTab(tabLayout.newTab().setText(tabNames[i]))
        }

        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Tabs are matched by their label, so any label renamed in tabNames must be
                // renamed here too; a label with no matching branch does nothing.
                val option = tab.text.toString()

                if (option == "Macros") {
                    navigateToMacroFragment()
                }  else if (option == "History") {
                    navigateToNutrientFragment()
                } else if (option == "Meals") {
                    navigateToMealDistribution()
                } else if (option == "Burned") {
                    navigateToBurnedCalories()
                } else if (option == "Foods") {
                    navigateToMyFoods()
                }  else if (option == "Steps") {
                    // Health Connect users get a separate steps timeline
                    if(Prefs.getBoolean("health_connected" , false))
                        // The preference defaults to false, so the regular steps timeline is shown
                        // unless it has been set.
                        navigateToStepsHealthConnect()
                    else
                        navigateToSteps()
                }
            }

            // Nothing happens on unselect or reselect, so tapping the active tab again keeps its
            // current child and does not reload it.
            override fun onTabUnselected(tab: TabLayout.Tab) {

            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })
    }

    /**
     * Each call makes a new instance and replaces whatever child occupies progress_container;
     * commit schedules the swap and does not run it at once.
     */
    private fun navigateToSteps() {
        stepsTimeLineFragment = StepsTimeLineFragment()
        var fragmentManager: FragmentManager = childFragmentManager
        var fragmentTransaction: FragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.progress_container, stepsTimeLineFragment!!)
        fragmentTransaction.commit()
    }
    private fun navigateToStepsHealthConnect() {
        healthConnectStepsTimeline = HealthConnectStepsTimeline()
        var fragmentManager: FragmentManager = childFragmentManager
        var fragmentTransaction: FragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.progress_container, healthConnectStepsTimeline!!)
        fragmentTransaction.commit()
    }

    private fun navigateToMyFoods() {
        // Unlike the other tabs, Foods builds its fragment only once; after that the cached
        // instance is given to replace on every selection.
        if (myBadVersusGoodFoodFragment == null) myBadVersusGoodFoodFragment = MyBadVersusGoodFoodFragment()
        var fragmentManager: FragmentManager = childFragmentManager
        var fragmentTransaction: FragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.progress_container, myBadVersusGoodFoodFragment!!)
        fragmentTransaction.commit()
    }

    private fun navigateToBurnedCalories() {
        // A new instance is built on every selection, so returning to this tab starts from a new
        // child.
        myBurnedCaloriesFragment = MyBurnedCaloriesFragment()
        var fragmentManager: FragmentManager = childFragmentManager
        var fragmentTransaction: FragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.progress_container, myBurnedCaloriesFragment!!)
        fragmentTransaction.commit()
    }

    private fun navigateToMealDistribution() {
        myMealDistributionFragment = MyMealDistributionFragment()
        var fragmentManager: FragmentManager = childFragmentManager
        var fragmentTransaction: FragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.progress_container, myMealDistributionFragment!!)
        fragmentTransaction.commit()
    }

    private fun navigateToNutrientFragment() {
        nutritionTimelineFragment = NutritionTimelineFragment()
        var fragmentManager: FragmentManager = childFragmentManager
        var fragmentTransaction: FragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.progress_container, nutritionTimelineFragment!!)
        fragmentTransaction.commit()
    }

    /**
     * This method runs both for the initial content from onCreateView and whenever the Macros tab
     * is selected.
     */
    private fun navigateToMacroFragment() {
        myMacroRatioProgressFragment = MyMacroRatioProgressFragment()
        var fragmentManager: FragmentManager = childFragmentManager
        var fragmentTransaction: FragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.progress_container, myMacroRatioProgressFragment!!)
        fragmentTransaction.commit()
    }

}
