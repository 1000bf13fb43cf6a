/*
 * Handles four unrelated clicks chosen by kind, and each branch casts the three untyped
 * constructor arguments to the types it needs. Kind 0 estimates weight loss from the workout goals
 * typed on the goal screen and shows it in the activity's info text. Kind 1 deletes a list of
 * foods and restarts the main screen, and kind 2 switches a meal list between its full and short
 * forms. Any other kind checks a weight read from two number pickers and stores it as the setup
 * target. The listener keeps no state of its own; everything it reads or writes belongs to the
 * host objects and Prefs.
 */
package com.jalrorex.healthydiet.activities

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.jalrorex.healthydiet.R
import com.jalrorex.healthydiet.adapters.SelectItemAdapter
import com.jalrorex.healthydiet.fragments.DashboardFragment
import com.jalrorex.healthydiet.fragments.MyGoodBadMealBreakUpFragment
import com.jalrorex.healthydiet.model.FoodDetail
import com.jalrorex.healthydiet.prefs.Prefs
import com.jalrorex.healthydiet.setup.SetUpActivity
import app.diet.WeightPickerFragment
import com.pixplicity.easyprefs.library.Prefs as EasyPrefs
import java.util.Locale

/**
 * What host, input and extra mean depends on kind, and each branch casts them with as. If the
 * argument types don't match the kind, a ClassCastException is thrown, but only when the view is
 * clicked.
 */
class ActionClickListener3(
    val host: Any,
    val input: Any,
    val extra: Any,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val activity = host as AddGoalActivity
                val stepsET = input as EditText
                val burnedET = extra as EditText

                // Only two blank fields stop here; one filled field is enough to go on, and the
                // blank one counts as zero below.
                if (stepsET.text.toString() == "" && burnedET.text.toString() == "") {
                    activity.snackbarHelper.showSnackbar(
                        activity.getString(R.string.plz_add_workout_goals),
                        activity.getString(R.string.ok),
                    )
                } else {
                    // Steps become calories at 0.045 each, truncated: 10000 steps give 450.
                    val stepsBurn = if (stepsET.text.toString() != "") {
                        (stepsET.text.toString().toInt() * 0.045).toInt()
                    } else {
                        0
                    }

                    val burnedValue = if (burnedET.text.toString() != "") {
                        burnedET.text.toString().toInt()
                    } else {
                        0
                    }

                    // Calories burned over 30 days of meeting the workout goals.
                    val totalCalories = 30 * (stepsBurn + burnedValue)
                    val unit = Prefs.getMeasureUnit(activity)

                    // Any unit that is neither the localized kilogram string nor "kilogram" in any
                    // letter case takes the 3500-per-unit branch; only kilogram divides by 7100.
                    if (unit != activity.getString(R.string.kilogram) &&
                        unit.lowercase(Locale.getDefault()) != "kilogram"
                    ) {
                        activity.weightInfoText.visibility = View.VISIBLE
                        // Worked example: 10000 steps and 300 burned give 30 * (450 + 300) =
                        // 22500, and 22500 / 3500 ≈ 6.43 before the goal bonus.
                        var loss = totalCalories / 3500f
                        // Daily weight goal values 0 to 3 add 1 to 4 to the estimate, and any
                        // other value adds nothing; with value 1 the example above shows 8.43.
                        when (Prefs.getDailyWeightGoalValue(activity.applicationContext)) {
                            0 -> loss += 1f
                            1 -> loss += 2f
                            2 -> loss += 3f
                            3 -> loss += 4f
                        }
                        // The number is formatted to two decimals in the default locale, so the
                        // decimal separator follows the device.
                        activity.weightInfoText.text =
                            (
                                "If you complete your daily calorie goal and workout goal then " +
                                    activity.getString(R.string.weight_loss_info) + " " +
                                    String.format(Locale.getDefault(), "%.2f", loss) + " " + unit + " " +
                                    activity.getString(R.string.weight_loss_info_2)
                                )
                    } else {
                        activity.weightInfoText.visibility = View.VISIBLE
                        // Same flow with 7100 per kilogram: 22500 / 7100 ≈ 3.17, and goal value 1
                        // makes the shown figure 5.17.
                        var loss = (totalCalories / 7100f).toDouble()
                        when (Prefs.getDailyWeightGoalValue(activity.applicationContext)) {
                            0 -> loss += 1.0
                            1 -> loss += 2.0
                            2 -> loss += 3.0
                            3 -> loss += 4.0
                        }
                        activity.weightInfoText.text =
                            (
                                "If you complete your daily calorie goal and workout goal then " +
                                    activity.getString(R.string.weight_loss_info) + " " +
                                    String.format(Locale.getDefault(), "%.2f", loss) + " " + unit + " " +
                                    activity.getString(R.string.weight_loss_info_2)
                                )
                    }
                }
            }

            1 -> {
                val mList = host as List<FoodDetail>
                val fragment = input as DashboardFragment
                val alertDialog = extra as AlertDialog

                // Foods are deleted one at a time through the fragment's DAO; an empty list
                // deletes nothing but still restarts the main screen.
                for (entry in mList.indices) {
                    fragment.foodDetailDao.deleteData(mList[entry])
                }

                // The main activity is started with a flag saying the return came from food
                // details. The fragment's activity then finishes so it is not left underneath, and
                // the dialog is dismissed last.
                val mainIntent = Intent(fragment.requireActivity(), NewMainActivity::class.java)
                mainIntent.putExtra("is_from_food_detail", true)
                fragment.startActivity(mainIntent, null)
                fragment.requireActivity().finish()
                alertDialog.dismiss()
            }

            2 -> {
                val fragment = host as MyGoodBadMealBreakUpFragment
                val mList = input as List<String>
                val recyclerView = extra as RecyclerView

                // hasSelection records whether the full list is showing. When it is false, mList
                // is shown and the label becomes SHOW LESS; when it is true, visibleMeals comes
                // back with SHOW MORE.
                if (!fragment.hasSelection) {
                    // A new adapter is built on every toggle, so selectedIndex is applied again
                    // and setupAdapterListener is called again for the new instance.
                    fragment.adapter = SelectItemAdapter(fragment.requireActivity(), mList)
                    fragment.adapter!!.setSelectedPosition(fragment.selectedIndex)
                    recyclerView.adapter = fragment.adapter
                    fragment.setupAdapterListener()
                    fragment.showMoreTextView.text = "SHOW LESS"
                    fragment.hasSelection = true
                } else {
                    fragment.adapter = SelectItemAdapter(
                        fragment.requireActivity(),
                        fragment.visibleMeals,
                    )
                    fragment.adapter!!.setSelectedPosition(fragment.selectedIndex)
                    recyclerView.adapter = fragment.adapter
                    fragment.setupAdapterListener()
                    fragment.showMoreTextView.text = "SHOW MORE"
                    fragment.hasSelection = false
                }
            }

            else -> {
                val np1 = host as NumberPicker
                val np2 = input as NumberPicker
                val fragment = extra as WeightPickerFragment

                // The two pickers are joined as text: 72 and 5 give "72.5", while a second picker
                // value of 12 gives "72.12".
                var value = np1.value.toString() + "." + np2.value
                val weight = value.toFloat()

                // Both units share the same 35 to 400 bound; a value outside it shows a toast and
                // nothing is saved.
                if (fragment.isKilograms && (weight < 35 || weight > 400)) {
                    if (weight < 35) {
                        Toast.makeText(
                            fragment.activity,
                            "Weight not supported",
                            Toast.LENGTH_LONG,
                        ).show()
                    }
                    if (weight > 400) {
                        Toast.makeText(
                            fragment.activity,
                            "Weight not supported",
                            Toast.LENGTH_LONG,
                        ).show()
                    }
                    return
                }

                if (!fragment.isKilograms && (weight < 35 || weight > 400)) {
                    if (weight < 35) {
                        Toast.makeText(
                            fragment.activity,
                            "Weight not supported",
                            Toast.LENGTH_LONG,
                        ).show()
                    }
                    if (weight > 400) {
                        Toast.makeText(
                            fragment.activity,
                            "Weight not supported",
                            Toast.LENGTH_LONG,
                        ).show()
                    }
                } else {
                    // The chosen unit is stored as the localized kilogram or pound string, then
                    // the weight is saved, and only after both writes does setup move to the next
                    // step.
                    if (fragment.isKilograms) {
                        Prefs.setWightMeasure(
                            fragment.requireContext(),
                            fragment.getString(R.string.kilogram),
                        )
                    } else {
                        Prefs.setWightMeasure(
                            fragment.requireContext(),
                            fragment.getString(R.string.pound),
                        )
                    }
                    // target_weight holds the number as entered, in whichever unit was selected,
                    // with no conversion.
                    EasyPrefs.putFloat("target_weight", weight)
                    val activity = fragment.activity
                    (activity as SetUpActivity).showNextStep()
                }
            }
        }
    }

    companion object {
        /** Called by NewMainActivity when a second back press exits; the exit is its finish(). */
        @JvmStatic
        fun onExit() {
        }
    }
}
