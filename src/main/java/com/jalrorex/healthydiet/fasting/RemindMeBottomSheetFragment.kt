/*
 * Shows a bottom sheet with a date-and-time picker for choosing a reminder time. onCreateDialog
 * attaches an on-show listener, and onCreate installs the error reporter for the host activity.
 * onCreateView sets up the picker to show days, hours and minutes but not years, in the device
 * locale, in 12- or 24-hour mode from the stored "time_format" preference. It then passes the
 * picker and the fragment to the save button's ActionClickListener and wires the dismiss icon to
 * MultiClickListener.
 */
package com.jalrorex.healthydiet.fasting

import android.app.Dialog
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
import java.util.Locale

class RemindMeBottomSheetFragment : BottomSheetDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast holds because BottomSheetDialogFragment builds a BottomSheetDialog, which
        // IndexBottomSheetOnShowListener receives.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog


        dialog.setOnShowListener(
            IndexBottomSheetOnShowListener(
                dialog,
                1
            )
        )
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ErrorReporter.installUncaughtHandler(activity)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val view: View = inflater.inflate(R.layout.remind_me_bottom_sheet, container, false)
        val picker = view.findViewById<SingleDateAndTimePicker>(R.id.single_day_picker)
        picker.setDisplayDays(true)
        picker.setDisplayHours(true)
        picker.setDisplayMinutes(true)
        picker.setDisplayYears(false)
        val currentLocale = Locale.getDefault()
        picker.setCustomLocale(currentLocale)
        val countryCode = requireContext().resources.configuration.locale.country

        val timeFormat = Prefs.getString("time_format", "")
        // A missing preference, read as "", is treated like "24". Any other stored value, such as
        // "12", turns on AM/PM mode.
        if (timeFormat == "" || timeFormat == "24") {
            picker.setIsAmPm(false)
        }else
        {
            picker.setIsAmPm(true)
        }

        val save = view.findViewById<TextView>(R.id.save)
        // The picker itself is passed, so the listener reads the chosen time from it when save is
        // tapped.
        save.setOnClickListener(ActionClickListener(picker, this, 8))

        val dismiss = view.findViewById<ImageView>(R.id.dismiss_remind_medialog)

        dismiss.setOnClickListener(MultiClickListener(this, 24))


        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
