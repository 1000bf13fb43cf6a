/*
 * Runs when Yes is tapped in the stop dialog. It clears the ongoing flag and zeroes the stored
 * notification model's times, with the type set to `DAILY`. Then, using the times captured when
 * the dialog opened, it takes the under-an-hour relaunch path or calls `endFasting`.
 */
package com.jalrorex.healthydiet.fasting

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import com.jalrorex.healthydiet.activities.NewMainActivity
import com.jalrorex.healthydiet.utils.DateDeserializer
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.pixplicity.easyprefs.library.Prefs
import tracking.Tracker
import java.util.Date

class FastingStopConfirmClickListener(
    val endTime: Long,
    val startTime: Long,
    val yesNoDialog: AlertDialog,
    val fasting: FastingHomeFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The ongoing flag is cleared first and unconditionally, even if no notification model is
        // stored.
        Prefs.putBoolean("is_fasting_ongoing", false)
        val prefModalString = Prefs.getString("fasti_modal", "")

        val gsonModal = GsonBuilder()
        gsonModal.registerTypeAdapter(Date::class.java, DateDeserializer())
        val gsonNot = gsonModal.create()
        var notiModal: FastingNotiModal? = null

        // An empty stored string skips parsing, so the model stays null and is not rewritten.
        if (prefModalString.isNotEmpty()){
            notiModal = gsonNot.fromJson(prefModalString, FastingNotiModal::class.java)
        }

        if (notiModal != null) {
            notiModal.start_time = 0
            notiModal.end_time = 0
            notiModal.fasting_type = "DAILY"
            Prefs.putString("fasti_modal", Gson().toJson(notiModal))
        }
        // One hour is 3,600,000 ms. For example, 30 minutes between the captured start and end
        // records `fasting_end_time`, zeroes `start_time` and relaunches the main activity.
        if (endTime - startTime < 60 * 60 * 1000) {
            Prefs.putBoolean("is_fasting_end", true)
            Prefs.putLong("fasting_end_time", Date().time)
            Prefs.putLong("start_time", 0)
            yesNoDialog.dismiss()

            val intent = Intent(fasting.requireContext(), NewMainActivity::class.java)
            intent.putExtra("is_from_plan_detail", true)
            fasting.startActivity(intent)
            fasting.requireActivity().finish()
            fasting.requireActivity().finish()
        } else {
            yesNoDialog.dismiss()
            // Longer fasts are finished by the fragment's own `endFasting`.
            fasting.endFasting()
        }
        // The flush runs on both branches.
        Tracker.flush()
    }
}
