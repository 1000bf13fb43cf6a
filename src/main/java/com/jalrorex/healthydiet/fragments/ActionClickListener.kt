/*
 * A single click handler for three screens, where kind selects the branch and target is cast to
 * the type that branch expects. Kind 0 saves the dont_show_again flag and closes the sheet, and
 * kind 1 opens the add-workout screen for the fragment's date.
 */
package com.jalrorex.healthydiet.fragments

import android.content.Intent
import android.view.View
import com.jalrorex.healthydiet.activities.AddWorkoutNewActivity
import com.jalrorex.healthydiet.helpers.SnackbarHelper
import com.pixplicity.easyprefs.library.Prefs

class ActionClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val self = target as NotificationBottomSheet
                Prefs.putBoolean("dont_show_again", true)
                self.dismiss()
            }
            1 -> {
                val self = target as WorkoutAndActivityFragment
                val goToAddWorkout = Intent(self.requireActivity(), AddWorkoutNewActivity::class.java)
                goToAddWorkout.putExtra("tag", self.dateString)
                self.startActivity(goToAddWorkout, null)
            }
            else -> {
                // Any kind other than 0 or 1 lands here, so target must be a SnackbarCallback, or
                // the cast throws ClassCastException on click.
                val self = target as SnackbarHelper.SnackbarCallback
                // The key is read from outer's meals at the stored index, and that meal is then
                // deleted through owner's presenter.
                val mealKey = self.outer.meals.get(self.index).key
                self.owner
                    .presenter.deleteMeal(mealKey)
            }
        }
    }
}
