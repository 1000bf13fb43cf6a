/*
 * Shows a bottom sheet with a day, hour and minute picker built from remind_me_bottom_sheet, with
 * no minimum or maximum date set. When the dialog is created it gets a
 * ModeBottomSheetOnShowListener with index 1, which turns off dragging when the sheet appears,
 * just as index 0 does. onCreateView sets the picker's font and columns and picks 12- or 24-hour
 * mode from the time_format preference. It then hands the picker and this fragment to
 * ActionClickListener for save, and this fragment to DispatchingClickListener for the dismiss
 * image.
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
import com.jalrorex.healthydiet.helpers.ErrorReporter
import com.pixplicity.easyprefs.library.Prefs
import app.listeners.ActionClickListener
import ui.listeners.DispatchingClickListener

class EndTimeReminderSheet : BottomSheetDialogFragment(){

    companion object{
        const val requestCode =0
    }

    override fun onCreateDialog(savedInstanceState:Bundle?): Dialog {

        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Index 1 takes the else branch of ModeBottomSheetOnShowListener, which runs the same
        // steps as index 0.
        dialog.setOnShowListener(ModeBottomSheetOnShowListener(dialog,1))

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
        // With years hidden, the chosen value is made only of day, hour and minute.
        logoImage.setDisplayYears(false)
        val countryCode = requireContext().resources.configuration.locale.country

        val choice=   Prefs.getString("time_format","")
        // For example, time_format "12" shows AM/PM, while an unset preference or "24" gives a
        // 24-hour wheel.
        if(choice.equals("")||choice.equals("24")){

            logoImage.setIsAmPm(false)


        }else{
            logoImage.setIsAmPm(true)



        }


        // The picker itself is passed to the listener along with the fragment, so the listener has
        // the wheel whose value is on screen when save is tapped.
        view.findViewById<TextView>(R.id.save).setOnClickListener(ActionClickListener(logoImage,this, 8 ))
        view.findViewById<ImageView>(R.id.dismiss_remind_medialog).setOnClickListener(DispatchingClickListener(this,
            29 ))
        return view
    }








    override fun onDestroyView() {
        super.onDestroyView()


    }








}
