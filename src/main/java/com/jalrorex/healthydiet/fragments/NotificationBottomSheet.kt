/*
 * A bottom sheet with three tappable views, each wired to a shared listener class with its own
 * kind code. Close and "got it" are handled by MultiClickListener and DashboardClickListener.
 * "Don't show again" uses ActionClickListener kind 0, which stores the dont_show_again preference
 * and dismisses this sheet.
 */
package com.jalrorex.healthydiet.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jalrorex.healthydiet.R
import com.jalrorex.healthydiet.fasting.DashboardClickListener
import com.jalrorex.healthydiet.helpers.ErrorReporter
import ui.listeners.MultiClickListener

class NotificationBottomSheet : BottomSheetDialogFragment()
{
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The uncaught-exception handler is installed with the hosting activity once the fragment
        // is created.
        ErrorReporter.installUncaughtHandler(activity)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) : View? {
        // attachToRoot is false because the dialog fragment adds the returned view to the
        // container itself.
        val v = inflater.inflate(R.layout.notification_bottom_sheet, container , false)
        (v.findViewById(R.id.close_notification_dialog) as ImageView).setOnClickListener(MultiClickListener(this,29));
        (v.findViewById(R.id.got_it) as TextView).setOnClickListener(DashboardClickListener(this,4));
        (v.findViewById(R.id.dont_show_again) as TextView).setOnClickListener(ActionClickListener(this,0));
        return v
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val defaultCode = 0
    }
}
