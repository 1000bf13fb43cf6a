/*
 * Works only through the WeightTrackerActivity it holds: the state it changes is the activity's
 * selectedDate and dateLabel, and it starts EditTargetWeightActivity from the activity's
 * application context.
 */
package com.jalrorex.healthydiet.activities

import android.content.Intent
import android.view.View
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

// kind 0 opens the target weight editor, any other kind moves the tracker to the next day.
class WeightTrackerClickListener(
    val activity: WeightTrackerActivity,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val intent = Intent(
                    activity.applicationContext,
                    EditTargetWeightActivity::class.java
                )
                activity.startActivity(intent)
            }
            else -> {
                val root = activity.parentView
                // refreshLayout gets the parent view before selectedDate moves on, so it runs
                // while the old date is still set.
                activity.refreshLayout(root)
                val calendar: Calendar = Calendar.getInstance()
                // A new Calendar is built from selectedDate on each click, so the date itself is
                // the only state carried from one click to the next.
                calendar.setTime(activity.selectedDate)
                calendar.add(6, 1)
                val nextDate: Date = calendar.getTime()
                activity.selectedDate = nextDate
                // The label uses the "dd MMM yyyy" pattern, with the month abbreviation from the
                // default locale.
                val stringDate: String =
                    SimpleDateFormat("dd MMM yyyy").format(activity.selectedDate)
                activity.dateLabel.setText(stringDate)
            }
        }
    }
}
