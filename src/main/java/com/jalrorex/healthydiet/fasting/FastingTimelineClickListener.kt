/*
 * Handles the delete and edit actions raised from the fasting timeline list for
 * FastingTimelineActivity. Delete shows a custom confirmation dialog: its no button dismisses it,
 * and its yes button hands the activity, the row position and the dialog to
 * DialogActionClickListener. Edit opens AddOrEditFastingActivity with the model at that position.
 */
package com.jalrorex.healthydiet.fasting

import android.app.AlertDialog
import android.content.Intent
import android.view.LayoutInflater
import android.widget.TextView
import com.jalrorex.healthydiet.R
import com.jalrorex.healthydiet.activities.DialogActionClickListener
import com.jalrorex.healthydiet.activities.DialogDismissClickListener

class FastingTimelineClickListener internal constructor(private val fastingTimelineActivity: FastingTimelineActivity) : FastingTimelineAdapter.OnFastingActionListener {


    override fun onDelete(position: Int) {
        val alertDialog = AlertDialog.Builder(fastingTimelineActivity)
        val dialogView =
            LayoutInflater.from(fastingTimelineActivity).inflate(R.layout.delete_fasting_dialog, null)
        alertDialog.setView(dialogView)

        val noButton: TextView = dialogView.findViewById(R.id.no_btn)
        val yesButton: TextView = dialogView.findViewById(R.id.yes_btn)
        // The dialog is created before either listener is attached because both listeners need a
        // reference to it.
        val dialog = alertDialog.create()
        noButton.setOnClickListener(DialogDismissClickListener(dialog, 3))

        yesButton.setOnClickListener(DialogActionClickListener(fastingTimelineActivity, position, dialog))

        dialog.show()
    }

    override fun onEdit(position: Int) {

        val intent = Intent(fastingTimelineActivity.applicationContext, AddOrEditFastingActivity::class.java)
        intent.putExtra("is_edit", true)
        // position must be a valid index into listOfFastingDbModel, or this lookup throws.
        intent.putExtra("fasting_db_model", fastingTimelineActivity.listOfFastingDbModel[position])
        fastingTimelineActivity.startActivity(intent)

    }

}
