/*
 * Ends the current fast when the dialog's button is tapped. It resets the stored notification
 * model's times and clears the ongoing flag. It then either records a short fast and relaunches
 * `NewMainActivity`, or hands off to the fragment's `endFasting`.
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

/**
 * This applies the same stop logic as FastingStopConfirmClickListener. All of it runs only when
 * fasting.isAdded is true; otherwise the click does nothing.
 */
class FastingEndDialogClickListener(
    val fasting: FastingHomeFragment,
    val activity: NewMainActivity,
    val endTime: Long,
    val startTime: Long,
    val dialog: AlertDialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (fasting.isAdded) {
            val prefModalString = Prefs.getString("fasti_modal", "")
            var notiModal: FastingNotiModal? = null
            // An empty string means no model was saved, so nothing is parsed or rewritten.
            if (prefModalString.isNotEmpty()) {
                val gsonModal = GsonBuilder()
                // The Date adapter is used only when reading; the model is written back with a
                // plain `Gson`.
                gsonModal.registerTypeAdapter(Date::class.java, DateDeserializer())
                val gsonNot = gsonModal.create()
                notiModal = gsonNot.fromJson(prefModalString, FastingNotiModal::class.java)
            }

            if (notiModal != null) {
                notiModal.start_time = 0
                notiModal.end_time = 0
                notiModal.fasting_type = "DAILY"
                Prefs.putString("fasti_modal", Gson().toJson(notiModal))
            }
            Prefs.putBoolean("is_fasting_ongoing", false)
            // The threshold is one hour (3,600,000 ms). For example, 40 minutes elapsed takes the
            // relaunch path, while 2 hours calls `endFasting`.
            if (endTime - startTime < 60 * 60 * 1000) {
                Prefs.putBoolean("is_fasting_end", true)
                Prefs.putLong("fasting_end_time", Date().time)
                Prefs.putLong("start_time", 0)
                dialog.dismiss()
                val intent = Intent(fasting.requireContext(), NewMainActivity::class.java)
                intent.putExtra("is_from_plan_detail", true)
                fasting.startActivity(intent)

                // Finishing after `startActivity` leaves the new `NewMainActivity` in place of the
                // current one.
                fasting.requireActivity().finish()
            } else {
                dialog.dismiss()
                fasting.endFasting()
            }
            // The flush runs on both branches.
            Tracker.flush()
        }
    }
}
