/*
 * Shows a bottom sheet where the user picks a day, hour and minute no earlier than the stored
 * start_time preference and no later than the moment the view is built. When the dialog is created
 * it gets a ModeBottomSheetOnShowListener with index 0, which turns off dragging once the sheet
 * appears. onCreateView sets the picker's font and columns, and chooses 12- or 24-hour mode from
 * the time_format preference. It then wires the save button to an ActionClickListener that gets
 * the picker, and the close image to a DispatchingClickListener, each with this fragment.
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
import com.pixplicity.easyprefs.library.Prefs
import app.listeners.ActionClickListener
import ui.listeners.DispatchingClickListener
import com.jalrorex.healthydiet.helpers.ErrorReporter
import java.util.Date

class EditEndTimeSheet : BottomSheetDialogFragment(){

    companion object{
        const val requestCode =0
    }

    override fun onCreateDialog(savedInstanceState:Bundle?): Dialog {

        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The listener runs only when the dialog is shown, after the sheet's views exist, so it
        // can find design_bottom_sheet.
        dialog.setOnShowListener(ModeBottomSheetOnShowListener(dialog,0))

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
            com.jalrorex.healthydiet.R.layout.edit_end_time_dialog, container, false)
        val logoImage= view.findViewById<View>(R.id.single_day_picker) as SingleDateAndTimePicker
        logoImage.setTypeface(ResourcesCompat.getFont(requireContext(),R.font.rubik_bold))
        // An unset start_time reads as 0L, so the minimum date set below falls back to the epoch.
        val startTime = Prefs.getLong("start_time",0L)
        logoImage.setDisplayDays(true)
        logoImage.setDisplayHours(true)
        logoImage.setDisplayMinutes(true)
        // Years are hidden, so the picker shows only the day, hour and minute wheels.
        logoImage.setDisplayYears(false)


        val choice=   Prefs.getString("time_format","")

        // If time_format is unset or "24", the picker uses a 24-hour wheel; any other stored
        // value, such as "12", turns on AM/PM.
        if(choice.equals("")||choice.equals("24")){

            logoImage.setIsAmPm(false)


        }else{
            logoImage.setIsAmPm(true)



        }

        val date=Date(startTime)

        logoImage.setMinDate(date)
        // Date() is read once here, so the upper bound is the moment the view was built; time that
        // passes while the sheet stays open cannot be selected.
        logoImage.setMaxDate(Date())

        view.findViewById<TextView>(R.id.save).setOnClickListener(ActionClickListener(logoImage,this,
            6 ))
        view.findViewById<ImageView>(R.id.edit_end_time_dialog).setOnClickListener(DispatchingClickListener(this,
            26 ))
        return view
    }








    override fun onDestroyView() {
        super.onDestroyView()


    }








}
