package com.jalrorex.healthydiet.fragments

import androidx.fragment.app.BackStackRecord
import com.google.android.material.tabs.TabLayout
import com.jalrorex.healthydiet.R
import prefs.PrefsHelper

/**
 * Chooses the content of progress_container from the selected tab's text; the other two callbacks
 * do nothing.
 */
class ProgressTabListener(private val fragment: ProgressFragment) : TabLayout.d_2 {

    /**
     * Every selection builds a new fragment and overwrites the stored reference. Text matching no
     * branch, such as "Burned", leaves the container unchanged.
     */
    override fun c(tab: TabLayout.Tab) {
        when (tab.b.toString()) {
            "Macros" -> {
                fragment.showMacrosTab()
            }
            "History" -> {
                fragment.historyFragment = NutritionFragment()
                val fragmentTransaction = BackStackRecord(fragment.childFragmentManager)
                fragmentTransaction.f(R.id.progress_container, fragment.historyFragment!!)
                fragmentTransaction.h()
            }
            "Meals" -> {
                fragment.mealsFragment = MyMealDistributionFragment()
                val fragmentTransaction = BackStackRecord(fragment.childFragmentManager)
                fragmentTransaction.f(R.id.progress_container, fragment.mealsFragment!!)
                fragmentTransaction.h()
            }
            "Foods" -> {
                fragment.foodsFragment = MyBadVersusGoodFoodFragment()
                val fragmentTransaction = BackStackRecord(fragment.childFragmentManager)
                fragmentTransaction.f(R.id.progress_container, fragment.foodsFragment!!)
                fragmentTransaction.h()
            }
            "Steps" -> {
                // Without the "health_connected" flag, the Health Connect bottom sheet is shown
                // instead and the container keeps its previous content.
                if(PrefsHelper.getBoolean("health_connected", false)) {
                    fragment.stepsFragment = HealthConnectStepsTimeline()
                    val fragmentTransaction = BackStackRecord(fragment.childFragmentManager)
                    fragmentTransaction.f(R.id.progress_container, fragment.stepsFragment!!)
                    fragmentTransaction.h()
                } else {
                    val connectHealthConnectDialog = HealthConnectBottomSheet()
                    connectHealthConnectDialog.G0(fragment.childFragmentManager, "")
                }
            }
        }
    }

    override fun a(tab: TabLayout.Tab) {}

    override fun b(tab: TabLayout.Tab) {}
}
