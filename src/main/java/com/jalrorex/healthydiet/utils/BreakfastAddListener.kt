/*
 * Opens AddFoodNewActivity for food entry once a meal is saved. It uses the DashboardFragment held
 * in host.target and tags the request with that fragment's selected date. The cast and
 * requireActivity throw if the target is of another type or is detached.
 */
package com.jalrorex.healthydiet.utils

import android.content.Intent
import app.callbacks.MultiCallback
import com.jalrorex.healthydiet.activities.AddFoodNewActivity
import com.jalrorex.healthydiet.fragments.DashboardFragment
import com.jalrorex.healthydiet.presentar.SaveMealPresenter
import java.text.SimpleDateFormat

open class BreakfastAddListener(owner: Placeholder, @JvmField val host: MultiCallback) : SaveMealPresenter.MealView {

    override fun onMealSaved() {
        val dashboardFragment = host.target as DashboardFragment
        // The escaped dollar sign keeps "$Breakfast" literal instead of a string template, and it
        // is appended to the yyyy-MM-dd date.
        val tagString: String = RowAndMealHelper.concat(SimpleDateFormat("yyyy-MM-dd").format(dashboardFragment.calendar.time), "\$Breakfast")
        val intent = Intent(dashboardFragment.context, AddFoodNewActivity::class.java)
        intent.putExtra("tag", tagString)
        intent.putExtra("type_of_recipe", "Food")
        intent.putExtra("meal_saved", true)
        dashboardFragment.requireActivity().startActivity(intent)
    }
}
