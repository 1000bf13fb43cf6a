/*
 * The report screen, which shows one tab row and one child fragment at a time in
 * progress_container. onCreateView builds the tab labels and then displays the Macros content
 * directly. After that, ProgressTabListener swaps the child fragment whenever the selection
 * changes. The nullable fields hold the most recent instance of each child type, set by
 * showMacrosTab and by the listener.
 */
package com.jalrorex.healthydiet.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.jalrorex.fasting.ui.tips.MyBurnedCaloriesFragment
import com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler
import com.jalrorex.healthydiet.R
import com.jalrorex.healthydiet.helpers.ErrorReporter
import com.pixplicity.easyprefs.library.Prefs

class ProgressFragment : Fragment() {

    var historyFragment: HistoryFragment? = null
    var stepsFragment: HealthConnectStepsTimeline? = null
    var macrosFragment: MacrosInsightsFragment? = null
    var mealsFragment: MyMealDistributionFragment? = null
    var burnedFragment: MyBurnedCaloriesFragment? = null
    var foodsFragment: MyBadVersusGoodFoodFragment? = null

    fun showMacrosTab() {
        // A new instance is built on every call, and replace removes whatever is currently in the
        // container.
        macrosFragment = MacrosInsightsFragment()
        val fragmentTransaction = childFragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.progress_container, macrosFragment!!)
        fragmentTransaction.commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ErrorReporter.installUncaughtHandler(activity)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.my_progress_fragment, null)
        // The status bar color is set again in onStart, so it is restored whenever the screen
        // becomes visible again.
        requireActivity().window.statusBarColor = resources.getColor(R.color.greenA700)
        val tabs = mutableListOf<String>()
        tabs.add("Macros")
        tabs.add("History")
        tabs.add("Meals")
        // The Burned tab is added only while remove_steps_timelines is false, so there are six
        // tabs, or five without it.
        if (!Prefs.getBoolean("remove_steps_timelines", false)) {
            tabs.add("Burned")
        }
        tabs.add("Foods")
        tabs.add("Steps")
        val tabLayout = root.findViewById<TabLayout>(R.id.tab_layout)
        for (i in tabs.indices) {
            val tab = tabLayout.newTab()
            tab.setText(tabs.get(i))
            // the first tab added becomes the selected one
            tabLayout.addTab(tab, tabLayout.tabCount == 0)
        }
        // The listener is attached after the tabs are added, so the first tab being selected does
        // not trigger it. That is why showMacrosTab is called directly next.
        val tabListener = ProgressTabListener(this)
        tabLayout.addOnTabSelectedListener(tabListener)
        showMacrosTab()
        FireBaseAnalyticsHandler.logEvent("my_report_screen", "")
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        requireActivity().window.statusBarColor = resources.getColor(R.color.greenA700)
    }
}
