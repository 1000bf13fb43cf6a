/*
 * Saves the fasting entry being built in AddOrEditFastingActivity when clicked, either updating an
 * existing record or inserting a new one depending on isUpdate. Each path first checks its own
 * preconditions; if one fails, it shows a toast and leaves the screen open. Otherwise it copies
 * the chosen smiley, the fasting name and the add_notes text into activity.fastingDbModel, and
 * writes the model through the DAO from FastingDaoProvider. It then starts NewMainActivity with
 * is_from_plan_detail set to true and finishes the activity.
 */
package com.jalrorex.healthydiet.fasting

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.Toast
import com.jalrorex.healthydiet.R
import com.jalrorex.healthydiet.activities.NewMainActivity
import com.pixplicity.easyprefs.library.Prefs

class SaveFastingClickListener(val isUpdate:Boolean,val activity: AddOrEditFastingActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (isUpdate){
            // An update needs both dates, with the end strictly after the start; equal times fail
            // too, so a start and end of 08:00 show the toast.
            if(activity.startDate!=null && activity.endDate!=null && activity.endDate!!.after(activity.startDate)) {

                activity.fastingDbModel.smilyId = activity.smileyResId
                // On update, a null fastingName keeps the type already in the model, while the
                // insert path refuses to save without one.
                if (activity.fastingName != null) {
                    activity.fastingDbModel.fastingType = activity.fastingName!!
                }
                activity.fastingDbModel.setNotes(
                    activity.findViewById<EditText>(com.jalrorex.healthydiet.R.id.add_notes).text.toString()
                )
                // The DAO call runs directly on the thread that delivers the click.
                FastingDaoProvider.getFastingDao(activity.applicationContext).update(activity.fastingDbModel)
                Toast.makeText(activity.applicationContext,activity.getString(R.string.updated),Toast.LENGTH_LONG).show()
                    val intent =
                        Intent(activity.applicationContext, NewMainActivity::class.java)
                    intent.putExtra("is_from_plan_detail", true)
                    activity.startActivity(intent)

          activity.finish()
            }else{
                Toast.makeText(activity.applicationContext,activity.getString(R.string.end_date_must_be_small_than_start),Toast.LENGTH_LONG).show()

            }
        }else {

            // Inserts check the fasting type first and then that both times are set; each missing
            // piece gets its own toast.
            if (activity.fastingName != null) {
                if (activity.startDate != null && activity.endDate != null) {
                    // apply makes the DAO the receiver, so insert below resolves to the DAO's own
                    // insert method.
                    FastingDaoProvider.getFastingDao(activity.applicationContext).apply {
                        activity.fastingDbModel.smilyId = activity.smileyResId
                        activity.fastingDbModel.fastingType = activity.fastingName!!
                        activity.fastingDbModel.setNotes(
                            activity.findViewById<EditText>(com.jalrorex.healthydiet.R.id.add_notes).text.toString()
                        )
                        insert(activity.fastingDbModel)
                        val toalFastings = Prefs.getInt("total_fasts", 0)
                        // The counter starts from 0 when unset and rises by one for each insert,
                        // so a stored 4 becomes 5; it is written only after insert returns.
                        Prefs.putInt("total_fasts", toalFastings + 1)
                        val longestFastTime = Prefs.getInt("prev_longest_fast",0)
                        val previousTotalFasting = Prefs.getInt("prev_total_fasts",0)

                        val intent =
                            Intent(activity.applicationContext, NewMainActivity::class.java)
                        intent.putExtra("is_from_plan_detail", true)
                        activity.startActivity(intent)

                        activity.finish()

                    }
                } else {
                    Toast.makeText(
                        activity.applicationContext,
                        activity.getString(R.string.please_select_start_or_end_time),
                        Toast.LENGTH_LONG
                    ).show()

                }

            } else {


                Toast.makeText(
                    activity.applicationContext,
                    activity.getString(R.string.please_select_fasting_type),
                    Toast.LENGTH_LONG
                ).show()

            }
        }

    }
}
