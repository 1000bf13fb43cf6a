/*
 * Builds a bottom sheet holding a day, hour and minute picker for choosing when a fast ends,
 * bounded and pre-filled from the hosting activity's start date. onCreateDialog attaches a show
 * listener with DEFAULT_INDEX, and onCreateView configures the picker. The save and close views
 * hand the picker and this dialog to shared click listeners, each selected by a numeric code.
 */
package com.jalrorex.healthydiet.fasting

import android.app.Dialog
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jalrorex.healthydiet.R
import com.jalrorex.healthydiet.activities.ActionClickListener
import com.jalrorex.healthydiet.helpers.ErrorReporter
import ui.listeners.MultiClickListener
import com.pixplicity.easyprefs.library.Prefs
import java.util.Calendar
import java.util.Date
import kotlin.math.abs

class EditEndTimeBottomSheetDialog : BottomSheetDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val concreteDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        concreteDialog.setOnShowListener(IndexBottomSheetOnShowListener(concreteDialog, DEFAULT_INDEX))
        return concreteDialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ErrorReporter.installUncaughtHandler(activity)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.edit_end_time_bottom_sheet_dialog, container, false)
        lateinit var singleDateAndTimePicker: SingleDateAndTimePicker
        singleDateAndTimePicker = view.findViewById(R.id.single_day_picker)
        val typeface = Typeface.createFromAsset(
            requireActivity().assets,
            "fonts/Rubik-Regular.ttf"
        )

        // The earliest selectable moment is now minus two calendar days at the same time of day;
        // opened at 09:15 on the 10th, it is 09:15 on the 8th.
        val minDate = Calendar.getInstance()
        minDate.add(Calendar.DAY_OF_YEAR, -2)
        val difference_In_Time = abs(Date().time - minDate.time.time )
        val days_between_dates =  difference_In_Time / (1000 * 60 * 60 * 24)
        singleDateAndTimePicker.setTypeface(typeface)
        // Bounds and default are applied only when the host is AddOrEditFastingActivity; under any
        // other host the picker keeps its own defaults.
        if (activity is AddOrEditFastingActivity) {
            val startDate = (activity as AddOrEditFastingActivity).startDate
            singleDateAndTimePicker.setMinDate(minDate.time)
            if (startDate != null) {
                val mcurrentData = Calendar.getInstance()
                mcurrentData.setTime(startDate)
                // The latest selectable end is two days after the fast's start; a start on the 5th
                // at 20:00 gives a limit of the 7th at 20:00.
                mcurrentData.add(Calendar.DAY_OF_YEAR, 2)
                val defaultDate = Calendar.getInstance()
                defaultDate.setTime(startDate)
                // HOUR is the 12-hour field, so 11 together with AM_PM set to PM yields 23:59 on
                // the start day, keeping the start date's seconds and milliseconds.
                defaultDate.set(Calendar.HOUR, 11)
                defaultDate.set(Calendar.MINUTE, 59)
                defaultDate.set(Calendar.AM_PM, Calendar.PM)
                singleDateAndTimePicker.setMaxDate(mcurrentData.time)
                singleDateAndTimePicker.setDefaultDate(defaultDate.time)
            } else {
                // Without a start date only the default changes, to 23:59 today, and no maximum is
                // set.
                val defaultDate = Calendar.getInstance()
                defaultDate.set(Calendar.HOUR, 11)
                defaultDate.set(Calendar.MINUTE, 59)
                defaultDate.set(Calendar.AM_PM, Calendar.PM)
                singleDateAndTimePicker.setDefaultDate(defaultDate.getTime())
            }
        }
        singleDateAndTimePicker.setDisplayDays(true)
        singleDateAndTimePicker.setDisplayHours(true)
        singleDateAndTimePicker.setDisplayMinutes(true)
        singleDateAndTimePicker.setDisplayYears(false)
        val country = requireContext().getResources().getConfiguration().locale.country
        // An unset preference or "24" gives a 24-hour picker; any other stored value switches it
        // to AM/PM.
        val timeFormat = Prefs.getString("time_format", "")
        if (timeFormat == "" || timeFormat == "24") {
            singleDateAndTimePicker.setIsAmPm(false)

        } else {
            singleDateAndTimePicker.setIsAmPm(true)
        }
        val saveTime = view.findViewById<TextView>(R.id.save)
        // Saving is delegated: the listener receives the live picker and this dialog, with 7 as
        // its action code.
        saveTime.setOnClickListener(ActionClickListener(singleDateAndTimePicker, this, 7))

        val dismissMedActivity = view.findViewById<ImageView>(R.id.dismiss_remind_medialog)
        // Closing goes through MultiClickListener with code 22 rather than a direct dismiss().
        dismissMedActivity.setOnClickListener(MultiClickListener(this, 22))
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
