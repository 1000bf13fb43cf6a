/*
 * Handles clicks in two dashboard popup menus that share the item ids edit, edit_micro and goal,
 * and the action code from the creator decides what each id means. Code 0 serves the header
 * actions menu and opens macro, nutrition-goal or diet-plan screens. Any other code serves the
 * more-settings menu and opens diary settings, custom meals or the notes dialog.
 */
package com.jalrorex.healthydiet.fragments

import android.content.Intent
import android.view.MenuItem
import android.widget.PopupMenu
import com.jalrorex.healthydiet.R
import com.jalrorex.healthydiet.activities.CustomMacrosActivity
import com.jalrorex.healthydiet.activities.DietPlanJoinNowActivity
import com.jalrorex.healthydiet.activities.FoodDiarySettingsActivity
import com.jalrorex.healthydiet.activities.MacrosActivity
import com.jalrorex.healthydiet.activities.MyCustomMealsActivity
import com.jalrorex.healthydiet.activities.SetNutritionGoalActivity
import com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler
import com.jalrorex.healthydiet.prefs.Prefs

class DashboardMenuItemClickListener(val fragment: DashboardFragment, val action: Int) : PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {

        when (action) {
            // An item id that matches none of the three branches does nothing in either menu.
            0 -> if (item.getItemId() == R.id.edit) {
                FireBaseAnalyticsHandler.logEvent("diary_edit_clicked", "")
                val runner = Intent(fragment.context, MacrosActivity::class.java)
                fragment.requireContext().startActivity(runner)
            } else if (item.getItemId() == R.id.edit_micro) {
                FireBaseAnalyticsHandler.logEvent("diary_edit_clicked", "")
                val runner = Intent(fragment.context, SetNutritionGoalActivity::class.java)
                fragment.requireActivity().startActivity(runner)
            } else if (item.getItemId() == R.id.goal) {
                // A stored macros index of 6 opens the custom macros screen, and any other index
                // opens the diet plan screen. Both screens receive the index as
                // selected_macros_index.
                if (Prefs.getMacrosIndex(fragment.requireContext()) == 6) {
                    val runner = Intent(fragment.context, CustomMacrosActivity::class.java)
                    runner.putExtra("selected_macros_index", Prefs.getMacrosIndex(fragment.requireContext()))
                    fragment.requireActivity().startActivity(runner)
                } else {
                    val runner = Intent(fragment.context, DietPlanJoinNowActivity::class.java)
                    runner.putExtra("selected_macros_index", Prefs.getMacrosIndex(fragment.requireContext()))
                    fragment.requireActivity().startActivity(runner)
                }
            }

            else -> if (item.getItemId() == R.id.edit) {
                FireBaseAnalyticsHandler.logEvent("diary_edit_clicked", "")
                val runner = Intent(fragment.context, FoodDiarySettingsActivity::class.java)
                fragment.requireContext().startActivity(runner)
            } else if (item.getItemId() == R.id.edit_micro) {
                FireBaseAnalyticsHandler.logEvent("diary_edit_clicked", "")
                val runner = Intent(fragment.context, MyCustomMealsActivity::class.java)
                fragment.requireActivity().startActivity(runner)
            } else if (item.getItemId() == R.id.goal) {

                // Passes an empty string as the note text, whereas DashboardNavClickListener
                // passes the current note's text.
                fragment.showNotesDialog("")

            }
        }


        // Every path returns false, so the click is reported as not consumed even after an
        // activity starts.
        return false
    }
}
