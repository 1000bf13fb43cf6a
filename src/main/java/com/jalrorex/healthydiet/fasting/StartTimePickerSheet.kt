/*
 * Shows a bottom sheet with a day, hour and minute picker built from remind_me_bottom_sheet, the
 * same layout that EndTimeReminderSheet uses. When the dialog is created it gets an
 * ExpandBottomSheetOnShowListener, which turns off dragging once it is shown. onCreateView sets
 * the picker's font and the device default locale, and picks 12- or 24-hour mode from the
 * time_format preference. It hands this fragment and the picker to ActionClickListener2 for the
 * save button, and this fragment to ClickRouter for the dismiss image. No minimum or maximum date
 * is set, so any day the wheel offers can be chosen.
 */
package com.jalrorex.healthydiet.fasting

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jalrorex.healthydiet.R
import com.jalrorex.healthydiet.activities.ActionClickListener2
import com.jalrorex.healthydiet.helpers.ErrorReporter
import app.click.ClickRouter
import com.pixplicity.easyprefs.library.Prefs
import java.util.Locale

class StartTimePickerSheet : BottomSheetDialogFragment(){

    companion object{
        const val requestCode =0
    }

    override fun onCreateDialog(savedInstanceState:Bundle?): Dialog {

        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // This listener has no index and leaves the sheet undraggable, just as the Mode and Index
        // listeners do.
        dialog.setOnShowListener(ExpandBottomSheetOnShowListener(dialog))

        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        ErrorReporter.installUncaughtHandler(activity)
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view= inflater.inflate(
            com.jalrorex.healthydiet.R.layout.remind_me_bottom_sheet, container, false)
        val logoImage= view.findViewById<View>(R.id.single_day_picker) as SingleDateAndTimePicker

        logoImage.setTypeface(ResourcesCompat.getFont(requireContext(),R.font.rubik_bold))
        logoImage.setDisplayDays(true)
        logoImage.setDisplayHours(true)
        logoImage.setDisplayMinutes(true)
        logoImage.setDisplayYears(false)
        // Locale.getDefault() is read while the view is built, so the picker's text follows the
        // locale in effect at that moment.
        logoImage.setCustomLocale(Locale.getDefault())

        val countryCode = requireContext().resources.configuration.locale.country

        val choice=   Prefs.getString("time_format","")

        // For example, time_format "12" turns on AM/PM, while an unset preference or "24" gives a
        // 24-hour wheel.
        if(choice.equals("")||choice.equals("24")){

                logoImage.setIsAmPm(false)


        }else{
            logoImage.setIsAmPm(true)



        }
        // ActionClickListener2 takes the fragment first and the picker second, the reverse of
        // ActionClickListener's order in the other sheets.
        view.findViewById<TextView>(R.id.save).setOnClickListener(ActionClickListener2(this,logoImage,
            5))
        view.findViewById<ImageView>(R.id.dismiss_remind_medialog).setOnClickListener(ClickRouter(this,
            24 ))
        return view
    }








    override fun onDestroyView() {
        super.onDestroyView()


    }








}
