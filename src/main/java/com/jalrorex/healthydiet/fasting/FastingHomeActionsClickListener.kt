/*
 * Serves four actions of `FastingHomeFragment`: a stop-fasting confirmation, the tips screen,
 * sharing a snapshot of the fasting window, and switching to the daily fasting tab. The stop
 * action builds the dialog and passes its start and end times to
 * `FastingStopConfirmClickListener`, which does the stopping.
 */
package com.jalrorex.healthydiet.fasting

import android.app.AlertDialog
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.jalrorex.healthydiet.R
import com.jalrorex.healthydiet.activities.DismissDialogClickListener
import com.jalrorex.healthydiet.activities.NewMainActivity
import com.jalrorex.healthydiet.utils.ScreenShare
import com.pixplicity.easyprefs.library.Prefs
import java.util.Date

// Click listeners for FastingHomeFragment: stop fasting, all tips, share, go back
class FastingHomeActionsClickListener(val fragment: FastingHomeFragment, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            // Stop fasting confirmation dialog
            0 -> {
                val f = fragment
                val dialogButtonText = f.getString(R.string.are_you_sure_to_delete)
                val dialogBuilder = AlertDialog.Builder(
                    f.requireActivity()
                )
                dialogBuilder.setCancelable(false)
                val dialogView = LayoutInflater.from(f.requireActivity())
                    .inflate(R.layout.delete_dialog, null)
                dialogBuilder.setView(dialogView)
                val yesBtn: TextView = dialogView.findViewById(R.id.yes_btn)
                val noBtn: TextView = dialogView.findViewById(R.id.no_btn)
                val subMsg: TextView = dialogView.findViewById(R.id.sub_msg)
                // The end time is taken when the dialog is built, not when Yes is pressed, so a
                // dialog left open uses this earlier time.
                val endTime = Date().time
                // With no stored start, 0 is returned and the difference is huge, so the "ending
                // very soon" text is not used.
                val startTime = Prefs.getLong("start_time", 0)
                subMsg.text = dialogButtonText
                // A fast shorter than one hour swaps the delete question for the ending-soon
                // warning.
                if (endTime - startTime < 60 * 60 * 1000) {
                    subMsg.text = f.getString(R.string.ending_very_soon)
                }
                val yesNoDialog: AlertDialog = dialogBuilder.create()
                yesBtn.setOnClickListener(
                    FastingStopConfirmClickListener(endTime, startTime, yesNoDialog, f)
                )
                noBtn.setOnClickListener(DismissDialogClickListener(yesNoDialog, 2))
                // The dialog is shown only while the fragment is attached to its activity.
                if (f.isAdded) {
                    yesNoDialog.show()
                }
            }
            // Open all fasting tips
            1 -> {
                val f = fragment
                val i = Intent(f.activity, AllTipsActivity::class.java)
                f.startActivityForResult(i, 236)
            }
            // Share fasting window snapshot
            2 -> {
                val f = fragment
                // The capture uses the fragment's root view, so that view must already be
                // inflated.
                val captureLayout = f.root.findViewById<FrameLayout>(R.id.fasting_window_layout)
                ScreenShare.share(captureLayout, f.activity)
            }
            // Navigate to daily fasting tab
            else -> {
                val f = fragment
                // This cast requires the host to be `NewMainActivity`.
                val activity = f.requireActivity() as NewMainActivity
                activity.showDailyFasting()
            }
        }
    }
}
