package com.jalrorex.healthydiet.fragments

import com.google.android.material.tabs.TabLayout
import com.jalrorex.fasting.ui.tips.MyBurnedCaloriesFragment
import com.jalrorex.healthydiet.R
import com.pixplicity.easyprefs.library.Prefs

/**
 * Maps each tab selection in ProgressFragment onto a child-fragment transaction in
 * progress_container, storing the new instance in the fragment's matching field. Tabs are
 * identified by their displayed text, so the labels set in ProgressFragment.onCreateView must
 * exactly match the strings here. The Steps tab shows its timeline only when the health_connected
 * preference is set. Otherwise it opens a connection bottom sheet and leaves the previous content
 * in place. Reselecting or unselecting a tab does nothing.
 */
class ProgressTabListener(private val fragment: ProgressFragment) : TabLayout.OnTabSelectedListener {

    /**
     * Every selection builds a new fragment and overwrites the stored reference. Text matching no
     * branch leaves the container unchanged.
     */
    override fun onTabSelected(tab: TabLayout.Tab) {
        // The label text is what gets matched here, not the tab position, so a tab with a changed
        // or translated label would fall through every branch.
        when (tab.text.toString()) {
            "Macros" -> {
                fragment.showMacrosTab()
            }
            "History" -> {
                fragment.historyFragment = HistoryFragment()
                val fragmentTransaction = fragment.childFragmentManager.beginTransaction()
                fragmentTransaction.replace(R.id.progress_container, fragment.historyFragment!!)
                fragmentTransaction.commit()
            }
            "Meals" -> {
                fragment.mealsFragment = MyMealDistributionFragment()
                val fragmentTransaction = fragment.childFragmentManager.beginTransaction()
                fragmentTransaction.replace(R.id.progress_container, fragment.mealsFragment!!)
                fragmentTransaction.commit()
            }
            "Burned" -> {
                fragment.burnedFragment = MyBurnedCaloriesFragment()
                val fragmentTransaction = fragment.childFragmentManager.beginTransaction()
                fragmentTransaction.replace(R.id.progress_container, fragment.burnedFragment!!)
                fragmentTransaction.commit()
            }
            "Foods" -> {
                fragment.foodsFragment = MyBadVersusGoodFoodFragment()
                val fragmentTransaction = fragment.childFragmentManager.beginTransaction()
                fragmentTransaction.replace(R.id.progress_container, fragment.foodsFragment!!)
                fragmentTransaction.commit()
            }
            "Steps" -> {
                // When this preference is false, the Steps tab becomes selected but the container
                // still shows the previous tab's content.
                if(Prefs.getBoolean("health_connected", false)) {
                    fragment.stepsFragment = HealthConnectStepsTimeline()
                    val fragmentTransaction = fragment.childFragmentManager.beginTransaction()
                    fragmentTransaction.replace(R.id.progress_container, fragment.stepsFragment!!)
                    fragmentTransaction.commit()
                } else {
                    val connectHealthConnectDialog = HealthConnectBottomSheet()
                    // The sheet is shown under the child fragment manager with an empty tag.
                    connectHealthConnectDialog.show(fragment.childFragmentManager, "")
                }
            }
        }
    }

    /**
     * This is empty, so tapping Steps again after closing the connection sheet does not reopen it.
     * The user must select another tab first.
     */
    override fun onTabReselected(tab: TabLayout.Tab) {}

    override fun onTabUnselected(tab: TabLayout.Tab) {}
}
