/*
 * Copies a day's diary entries onto a date chosen in a date picker. The picked date is rebuilt as
 * a padded yyyy-MM-dd string and compared with the dashboard's current day. If the two differ,
 * each entry in the given list is rewritten in place with the new date, and the list is passed
 * with that date to the fragment's copy task in a coroutine.
 */
package com.jalrorex.healthydiet.fragments

import android.app.DatePickerDialog
import android.widget.DatePicker
import android.widget.Toast
import com.jalrorex.healthydiet.model.FoodDetail
import kotlinx.coroutines.launch
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

class CopyDayDateListener(val fragment: DashboardFragment, val foodDetailList: List<FoodDetail>) : DatePickerDialog.OnDateSetListener {

    override fun onDateSet(view: DatePicker, year: Int, month: Int, day: Int) {
        var month = month
        month += 1 // DatePicker months are zero-based

        // Month and day are not padded here, so month 3 day 5 gives "Y-3-5". The parse and format
        // below turn it into "Y-03-05".
        var date: String = year.toString() + "-" + month + "-" + day

        var inFormat = SimpleDateFormat("yyyy-MM-dd")
        var parsedDate: Date
        try {
            parsedDate = inFormat.parse(date) // parse input
            var outFormat = SimpleDateFormat("yyyy-MM-dd")
            date = outFormat.format(parsedDate)
            // Picking the day already shown is refused with a toast, and no entry is changed.
            if (SimpleDateFormat("yyyy-MM-dd").format(fragment.calendar.getTime()) != date) {
                val size: Int = foodDetailList.size
                for (i in 0 until size) {
                    // A fresh FoodDetail supplies a new key for the copied entry
                    val fDetail = FoodDetail()
                    val fd: FoodDetail = foodDetailList.get(i)
                    fd.date=date
                    fd.tag?.let {
                        val tagparts = it.split("\\$".toRegex()).toTypedArray()
                        // The new tag puts the target date before the second '$'-separated segment
                        // of the old tag. Only entries that have a tag get the new key.
                        fd.tag =date + "$" + tagparts[1]
                        fd.key = fDetail.key
                    }

                }

                // The dashboard calendar moves to the target day before the copy task is launched.
                fragment.calendar.setTime(parsedDate)
                fragment.launch {
                    fragment.copyDayDialogTask(foodDetailList, date)
                }
            } else {
                Toast.makeText(fragment.requireContext(), "Pasting data on same date is not allowed", Toast.LENGTH_SHORT).show()
            }

        } catch (e: ParseException) {
            e.printStackTrace()
        }

    }

}
