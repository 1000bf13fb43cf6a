/*
 * Handles dashboard navigation clicks by action code. Code 1 moves the selected day forward by one
 * and reloads it, 0 opens the notes dialog with the current note, and any other code opens the
 * all-meals breakdown for the selected day.
 */
package com.jalrorex.healthydiet.fragments

import android.content.Intent
import android.view.View
import com.jalrorex.healthydiet.activities.MealBreakUpActivity
import kotlinx.coroutines.launch
import com.jalrorex.healthydiet.utils.DateUtils
import java.text.SimpleDateFormat
import java.util.Calendar

class DashboardNavClickListener(val fragment: DashboardFragment, val action: Int) : View.OnClickListener {


    override fun onClick(v: View) {
        when (action) {
            1 -> {

                fragment.calendar.add(Calendar.DAY_OF_YEAR, 1)
                val mFormat = SimpleDateFormat("yyyy-MM-dd")
                val date = mFormat.format(fragment.calendar.getTime())
                fragment.dateArrow.setText(DateUtils.dateFormat(fragment.calendar.time))
                fragment.dateUpper.setText(DateUtils.dateFormat(fragment.calendar.time))

                // Calories and the progress ring reset to zero before the new day's data is
                // loaded.
                fragment.totalCaloriesConsumed = 0

                fragment.circularProgressBar.progress = 0f

                // The three loads run as separate coroutines. refreshDashboard below is called
                // right after they are launched, not after they finish.
                fragment.launch { fragment.task(date) }
                fragment.launch { fragment.nextDayTaskTwo() }
                fragment.launch { fragment.nextDayTaskThree() }

                fragment.refreshDashboard(fragment.root)

            }

            0 -> {
                // currentNote must be non-null here, or the !! throws.
                fragment.showNotesDialog(fragment.currentNote!!.notes)
            }

            else -> {
                val mdate = SimpleDateFormat("yyyy-MM-dd").format(fragment.calendar.getTime())
                // The tag joins the day and Breakfast with '$', the same date-then-'$' form that
                // CopyDayDateListener splits.
                val tagString = "$mdate\$" + "Breakfast"
                val mAllMealIntent = Intent(fragment.requireContext(), MealBreakUpActivity::class.java)
                mAllMealIntent.putExtra("tag", tagString)
                mAllMealIntent.putExtra("type", "All Meals")
                mAllMealIntent.putExtra("heading", "All Meals")
                // Request code 234 identifies this launch when the result returns to the fragment.
                fragment.startActivityForResult(mAllMealIntent, 234)

            }

        }

    }
}
