/*
 * Routes the dashboard action buttons by the action code given at construction. Code 0 opens
 * reminders, 1 opens the goals snapshot for the dashboard's selected day, 2 shows the
 * more-settings popup, and any other code opens fasting-day selection.
 */
package com.jalrorex.healthydiet.fragments

import android.content.Intent
import android.view.Gravity
import android.view.View
import android.widget.PopupMenu
import com.jalrorex.healthydiet.R
import com.jalrorex.healthydiet.activities.MyGoalsSnapShotActivity
import com.jalrorex.healthydiet.activities.RemindersActivity
import com.jalrorex.healthydiet.activities.SelectFastingDayActivity
import java.text.SimpleDateFormat

class DashboardActionClickListener(val fragment: DashboardFragment, val action: Int) : View.OnClickListener {

    override fun onClick(v: View) {

        when (action) {
            0 -> {
                val f = Intent(fragment.activity, RemindersActivity::class.java)
                fragment.startActivity(f)
            }
            1 -> {
                val mFormat = SimpleDateFormat("yyyy-MM-dd")
                // The snapshot gets the dashboard calendar's day as yyyy-MM-dd, not the device's
                // current date.
                val mDate = mFormat.format(fragment.calendar.getTime())
                val mGoalIntent = Intent(fragment.requireActivity(), MyGoalsSnapShotActivity::class.java)
                mGoalIntent.putExtra("selected_date", mDate)
                (fragment.startActivity(mGoalIntent))
            }

            2 -> {
                val popup = PopupMenu(fragment.activity, v, Gravity.LEFT)
                // Menu listener code 1 selects the branch where the item ids edit, edit_micro and
                // goal open diary settings, custom meals and the notes dialog.
                popup.setOnMenuItemClickListener(DashboardMenuItemClickListener(fragment, 1))
                popup.inflate(R.menu.more_settings)
                popup.show()

            }
            else -> {
                val mPlanIntent = Intent(fragment.requireActivity(), SelectFastingDayActivity::class.java)
                mPlanIntent.putExtra("is_from_home", true)
                fragment.startActivity(mPlanIntent)
            }
        }
    }
}
