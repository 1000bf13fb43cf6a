/*
 * Handles three clicks by kind. Kind 0 reads the step and workout goals typed on the goal screen,
 * saves them to Prefs, and restarts the main screen as a new task. Kind 1 closes a dialog and
 * opens a date picker whose result goes to CopyDayDateListener with the given foods. Any other
 * kind passes a notes field, the dashboard fragment and a dialog to
 * DashboardFragment.handleSaveNotes.
 */
package com.jalrorex.healthydiet.activities

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.Intent
import android.view.View
import android.widget.EditText
import com.google.firebase.crashlytics.CustomKeysAndValues
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jalrorex.healthydiet.R
import com.jalrorex.healthydiet.fragments.CopyDayDateListener
import com.jalrorex.healthydiet.fragments.DashboardFragment
import com.jalrorex.healthydiet.model.FoodDetail
import com.jalrorex.healthydiet.prefs.Prefs
import com.pixplicity.easyprefs.library.Prefs as EasyPrefs
import java.text.SimpleDateFormat
import java.util.Date

class GoalClickListener(
    val host: Any,
    val input: Any,
    val extra: Any,
    val kind: Int
) : View.OnClickListener {

    /**
     * Builds the notes-saving form: the fragment becomes host and the EditText becomes input, and
     * kind 2 falls through to the else branch.
     */
    constructor(notesET: EditText, fragment: DashboardFragment, alertDialog: AlertDialog) :
        this(fragment, notesET, alertDialog, 2)

    override fun onClick(v: View) {

        when (kind) {
            0 -> {
                val activity = host as AddGoalActivity
                val stepsET = input as EditText
                val burnedET = extra as EditText

                try {
                    // Both fields are parsed before anything is written, so text that isn't an int
                    // jumps to the catch below with no goal saved.
                    val steps = if (stepsET.text.toString() != "") stepsET.text.toString().toInt() else 0

                    val burned = if (burnedET.text.toString() != "") burnedET.text.toString().toInt() else 0

                    // The sum must be above zero; two blank fields, or zeros, show the snackbar
                    // instead.
                    if (steps + burned > 0) {
                        Prefs.setDailyStepsGoalValue(activity, steps)
                        // Workout goal is stored in kcal; convert when the user enters kJ.
                        val burnedValue =
                            if (com.jalrorex.healthydiet.utils.CalUtils.getCalUnit(activity.applicationContext) == "KJ") {
                                (burned / 4.184).toInt()
                            } else burned
                        // Example: 500 entered while the calorie unit is KJ becomes 500 / 4.184 ≈
                        // 119.5, which is truncated to 119 before it is stored.
                        Prefs.setDailyWorkoutGoalValue(activity, burnedValue)
                        Prefs.setIsDailyWorkoutGolAdded(activity.applicationContext, true)

                        val intent = if (!EasyPrefs.getBoolean("is_fresh_user", false)) {
                            Intent(activity.applicationContext, NewMainActivity::class.java)
                        } else Intent(activity.applicationContext, NewMainActivity::class.java)

                        // The calorie goal is passed as an extra, and the two flags clear the task
                        // so back can't return to the goal screen.
                        intent.putExtra("slected_goals_cal", Prefs.getDailyCalorieValue(activity))
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        activity.startActivity(intent)
                        activity.finish()
                    } else {
                        activity.snackbarHelper.showSnackbar(
                            activity.getString(R.string.please_add_value),
                            activity.getString(R.string.ok)
                        )
                    }
                } catch (e: NumberFormatException) {
                    // The parse error text goes to Crashlytics as a custom key, while the recorded
                    // exception carries a fixed message.
                    val crashlytics = FirebaseCrashlytics.getInstance()
                    crashlytics.setCustomKeys(
                        CustomKeysAndValues.Builder().putString("error", e.toString()).build()
                    )
                    crashlytics.recordException(RuntimeException("AppNumberFormatException"))
                    activity.snackbarHelper.showSnackbar(
                        activity.getString(R.string.invalid_number),
                        activity.getString(R.string.ok)
                    )
                }
            }

            1 -> {
                val alertDialog = host as AlertDialog
                val dashboardFragment = input as DashboardFragment
                val items = extra as List<FoodDetail>
                alertDialog.dismiss()

                val year = SimpleDateFormat("yyyy").format(Date())
                val month = SimpleDateFormat("MM").format(Date())
                val day = SimpleDateFormat("dd").format(Date())

                // Today's date is the picker's first selection; DatePickerDialog months are
                // zero-based, so "03" becomes 2.
                val datePickerListener = DatePickerDialog(
                    dashboardFragment.requireActivity(),
                    R.style.DatePicker,
                    CopyDayDateListener(dashboardFragment, items),
                    year.toInt(),
                    month.toInt() - 1,
                    day.toInt()
                )
                datePickerListener.show()
            }

            else -> {
                val notesET = input as EditText
                val fragment = host as DashboardFragment
                val alertDialog = extra as AlertDialog
                // Saving is done by the fragment's static helper, which also receives the clicked
                // view.
                DashboardFragment.handleSaveNotes(notesET, fragment, alertDialog, v)
            }
        }
    }
}
