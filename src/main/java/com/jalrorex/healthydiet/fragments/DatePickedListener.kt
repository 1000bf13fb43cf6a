/*
 * Moves the dashboard to a day chosen in the date picker and reloads it. The picked values are
 * rebuilt into a padded yyyy-MM-dd string. Then the fragment calendar and both date labels are
 * set, the totals reset, and the same three loads as the next-day path run before the dashboard is
 * refreshed.
 */
package com.jalrorex.healthydiet.fragments

import android.app.DatePickerDialog
import android.widget.DatePicker
import kotlinx.coroutines.launch
import com.jalrorex.healthydiet.utils.DateUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

class DatePickedListener(val fragment: DashboardFragment) : DatePickerDialog.OnDateSetListener {

    override fun onDateSet(view: DatePicker, year: Int, month: Int, day: Int) {
        var month = month
        month += 1 // DatePicker months are zero-based

        // Month 3 day 5 gives the unpadded "Y-3-5"; parsing and reformatting yields "Y-03-05".
        var date: String = year.toString() + "-" + month + "-" + day

        var inFormat = SimpleDateFormat("yyyy-MM-dd")
        var parsedDate: Date
        try {
            parsedDate = inFormat.parse(date) // parse input
            val outFormat = SimpleDateFormat("yyyy-MM-dd")
            date = outFormat.format(parsedDate)
            fragment.calendar.setTime(parsedDate)
            fragment.dateArrow.setText(DateUtils.dateFormat(fragment.calendar.getTime()))
            fragment.dateUpper.setText(DateUtils.dateFormat(fragment.calendar.getTime()))
            fragment.circularProgressBar.progress = 0f
            fragment.totalCaloriesConsumed = 0

            // Load the data of the newly selected day
            fragment.launch { fragment.task(date) }
            fragment.launch { fragment.nextDayTaskTwo() }
            fragment.launch { fragment.nextDayTaskThree() }

            fragment.refreshDashboard(fragment.root)
        } catch (e: ParseException) {
            // A parse failure only prints the stack trace, and the calendar and labels stay as
            // they were.
            e.printStackTrace()
        }

    }

}
