/*
 * Handles taps for several screens, with `action` choosing one of seven behaviours and `target`
 * cast to the type that behaviour needs. If the target type does not match the action, the cast
 * throws `ClassCastException`. Most branches only open a screen, a dialog or settings, or dismiss
 * a snackbar. The last branch checks the chosen or typed calorie goal and writes the goal
 * preferences. It then refreshes the diet plan and moves the setup flow on.
 */
package com.jalrorex.healthydiet.fasting

import android.app.AlertDialog
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jalrorex.healthydiet.R
import com.jalrorex.healthydiet.activities.ActionClickListener2
import com.jalrorex.healthydiet.activities.ConnectToStepsTrackerActivity
import com.jalrorex.healthydiet.activities.MacrosActivity
import com.jalrorex.healthydiet.fragments.HealthConnectStepsTimeline
import com.jalrorex.healthydiet.fragments.MacroRatioFragmentMealBreakup
import com.jalrorex.healthydiet.fragments.MyGoodBadMealBreakUpFragment
import com.jalrorex.healthydiet.fragments.NotificationBottomSheet
import com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler
import com.jalrorex.healthydiet.prefs.Prefs
import com.jalrorex.healthydiet.setup.SetUpActivity
import app.diet.GoalInfoFragment
import com.pixplicity.easyprefs.library.Prefs as EasyPrefs
import app.plan.DietPlanUpdater
import java.util.HashMap

// Click listeners for several screens; the action selects which target and behaviour apply
class DashboardClickListener(val target: Any, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Any action outside 0..5 falls to the `GoalInfoFragment` branch, so each caller must pair
        // its action with the matching target.
        when (action) {
            // StatsFragment: open fasting timeline
            0 -> {
                val f = target as StatsFragment
                // The timeline opens only when at least one fasting record is loaded; an empty
                // list shows a toast instead.
                if (f.listOfFastingDbModel.size > 0) {
                    val i = Intent(f.activity, FastingTimelineActivity::class.java)
                    // The activity is started from the fragment, so the result comes back to the
                    // fragment with request code 237.
                    f.startActivityForResult(i, 237)
                } else {
                    Toast.makeText(
                        f.activity,
                        f.getString(R.string.no_data_found),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
            // HealthConnectStepsTimeline: open connect to steps activity
            1 -> {
                val f = target as HealthConnectStepsTimeline
                f.startActivity(Intent(f.requireContext(), ConnectToStepsTrackerActivity::class.java))
            }
            // MacroRatioFragmentMealBreakup: open macros activity
            2 -> {
                val f = target as MacroRatioFragmentMealBreakup
                f.startActivity(Intent(f.activity, MacrosActivity::class.java))
            }
            // MyGoodBadMealBreakUpFragment: show unlock dialog
            3 -> {
                val f = target as MyGoodBadMealBreakUpFragment
                val bd = AlertDialog.Builder(f.context)
                val lf = LayoutInflater.from(f.context).inflate(
                    R.layout.unlock_foods_dialog,
                    null
                )
                bd.setView(lf)
                // The dialog is created before the button listener is attached, so
                // `ActionClickListener2` gets the same instance that is shown next.
                val dialog = bd.create()
                (lf.findViewById<View>(R.id.got_it)).setOnClickListener(
                    ActionClickListener2(dialog, f, 9)
                )
                dialog.show()
            }
            // NotificationBottomSheet: open app notification settings
            4 -> {
                val f = target as NotificationBottomSheet
                // This opens the system notification settings page for the app's own package,
                // passed in the package extra.
                val intent = Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra("android.provider.extra.APP_PACKAGE", "com.jalrorex.healthydiet")
                f.startActivity(intent)
                // The sheet is dismissed right after launching settings, so it is gone when the
                // user comes back.
                f.dismiss()
            }
            // Snackbar action dismiss
            5 -> {
                (target as Snackbar).dismiss()
            }
            // GoalInfoFragment: confirm custom calorie goal
            else -> {
                val f = target as GoalInfoFragment
                // A value of 0 means no preset goal was picked, and nothing is saved.
                if (f.selectedGoalCalorie == 0) {
                    Toast.makeText(
                        f.activity,
                        f.getString(R.string.plz_select_goal_first),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    val customText = f.customCalorieInput.text.toString()
                    // Empty input uses the preset `calorieGoals[selectedIndex]` and turns the
                    // custom flag off. Non-empty input must parse and pass the range check first.
                    if (customText != "") {
                        try {
                            val enteredValue = customText.toInt()
                            // Both bounds are inclusive: 1100 and 3500 are accepted, while 1099 or
                            // 3501 shows the toast and returns before any preference is written.
                            if (enteredValue < 1100 || enteredValue > 3500) {
                                Toast.makeText(
                                    f.activity,
                                    "Calorie goal must be between 1100 to 3500 Calorie",
                                    Toast.LENGTH_SHORT
                                ).show()
                                return
                            } else {
                                // A valid typed value overrides the preset, and the custom flag
                                // marks that it came from user input.
                                f.selectedGoalCalorie = enteredValue
                                EasyPrefs.putBoolean("custom_enabled", true)
                            }
                        } catch (e: NumberFormatException) {
                            // Non-numeric or out-of-Int-range input, such as "12a" or
                            // "99999999999", lands here. A toast is shown and it returns before
                            // any preference is written.
                            val trackingCenter = HashMap<String, String>()
                            trackingCenter["error"] = e.toString()
                            val crashReporter = FirebaseCrashlytics.getInstance()
                            // Store the keys with the crash reports
                            crashReporter.setCustomKey("error", trackingCenter["error"]!!)
                            crashReporter.recordException(RuntimeException("AppNumberFormatException"))
                            Toast.makeText(
                                f.activity,
                                "Please enter valid number",
                                Toast.LENGTH_LONG
                            ).show()
                            return
                        }
                    } else {
                        EasyPrefs.putBoolean("custom_enabled", false)
                        f.selectedGoalCalorie = f.calorieGoals[f.selectedIndex]
                    }
                    // These writes run only after a goal is settled on either path, so the stored
                    // calorie value is never 0.
                    Prefs.setSelectedIndexValue(f.activity, f.selectedIndex)
                    Prefs.setIsDailyCalorieGoalSelected(f.activity, true)
                    Prefs.setDailyCalorieGoalValue(f.activity, f.selectedGoalCalorie)
                    // The weight goal preference stores the selected index, the same number as the
                    // selected index value.
                    Prefs.setDailyWeightGoalValue(f.activity, f.selectedIndex)
                    // The plan update runs after the calorie and weight goal values have been
                    // stored.
                    DietPlanUpdater.update(f.activity)
                    Prefs.setMacrosIndex(f.activity, 0)
                    // The fragment must be hosted by `SetUpActivity`, or this cast throws.
                    val activity: SetUpActivity = f.activity as SetUpActivity
                    activity.showNextStep()
                    // The event value joins calorie and index; for example, 2000 kcal at index 1
                    // gives "2000:1".
                    FireBaseAnalyticsHandler.logEvent(
                        "weight_goal_selected",
                        f.selectedGoalCalorie.toString() + ":" + f.selectedIndex.toString()
                    )
                }
            }
        }
    }
}
