/*
 * Handles four dashboard actions, three of which open confirmation dialogs. Code 0 asks before
 * deleting the day's note, 1 moves the selected day back by one and reloads it, 2 offers to copy
 * the day's food entries when there are any, and any other code asks before quitting fasting. Each
 * dialog is built from an inflated layout, and its delete and no buttons get listeners that are
 * given the created dialog.
 */
package com.jalrorex.healthydiet.fragments

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.Toast
import com.jalrorex.healthydiet.R
import com.jalrorex.healthydiet.activities.ActionClickListener2
import com.jalrorex.healthydiet.activities.DialogDismissClickListener
import com.jalrorex.healthydiet.activities.DismissDialogClickListener
import com.jalrorex.healthydiet.activities.GoalClickListener
import kotlinx.coroutines.launch
import app.listeners.ActionClickListener
import com.jalrorex.healthydiet.utils.DateUtils
import java.text.SimpleDateFormat
import java.util.Calendar

class DashboardPrevDayClickListener(val fragment: DashboardFragment, val action: Int) : View.OnClickListener {


    override fun onClick(v: View) {

        when (action) {

            0 -> {

                // Delete-note confirmation: the delete button goes to ActionClickListener with the
                // fragment, the dialog and code 9, and the no button goes to
                // DialogDismissClickListener with code 4.
                val alertDialog = AlertDialog.Builder(fragment.requireActivity())
                val factoryLayout = fragment.requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val customView2 = factoryLayout.inflate(R.layout.delete_notes, null)


                val deleteButton = customView2.findViewById<View>(R.id.delete) as Button

                val noButton = customView2.findViewById<View>(R.id.no) as Button


                alertDialog.setView(customView2)

                // The dialog is created before the button listeners are set because each listener
                // is given the dialog instance.
                val deleteDialog = alertDialog.create()


                deleteButton.setOnClickListener(
                        ActionClickListener(
                                            fragment
                                            ,deleteDialog, 9))

                noButton.setOnClickListener(DialogDismissClickListener(deleteDialog, 4))


                deleteDialog.show()
            }


            1 -> {

                // Follows the next-day path in DashboardNavClickListener with a step of -1 but
                // loads through the prevDay tasks. Only prevDayTaskThree receives the new date
                // string.
                fragment.calendar.add(Calendar.DAY_OF_YEAR, -1)
                val mFormat = SimpleDateFormat("yyyy-MM-dd")
                val date = mFormat.format(fragment.calendar.getTime())
                fragment.dateArrow.setText(DateUtils.dateFormat(fragment.calendar.time))
                fragment.dateUpper.setText(DateUtils.dateFormat(fragment.calendar.time))

                fragment.totalCaloriesConsumed = 0

                fragment.circularProgressBar.progress = 0f

                fragment.launch { fragment.prevDayTaskThree(date) }
                fragment.launch { fragment.prevDayTaskTwo() }
                fragment.launch { fragment.prevDayTaskOne() }

                // Runs right after the launches, without waiting for the three loads.
                fragment.refreshDashboard(fragment.root)
            }

            2 -> {
                // Copying needs at least one food entry for the selected day. A null or empty list
                // shows a toast instead.
                if (fragment.foodDetails != null && fragment.foodDetails!!.size > 0) {
                    val alertDialog1 = AlertDialog.Builder(fragment.requireActivity())
                    val factoryLayout3 = fragment.requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                    val dialogView = factoryLayout3.inflate(R.layout.copy_day_dialog, null)
                    alertDialog1.setView(dialogView)
                    // The copy dialog cannot be cancelled with the back button or a touch outside
                    // it.
                    alertDialog1.setCancelable(false)
                    val noButton = dialogView.findViewById<View>(R.id.no) as Button
                    val yesButton = dialogView.findViewById<View>(R.id.delete) as Button

                    // Create the alert dialog
                    val dialog = alertDialog1.create()
                    // The yes button passes the current food list to GoalClickListener with code
                    // 1.
                    yesButton.setOnClickListener(GoalClickListener(dialog, fragment, fragment.foodDetails!!, 1))

                    noButton.setOnClickListener(DismissDialogClickListener(dialog, 3))

                    dialog.show()

                } else {
                    Toast.makeText(fragment.requireContext(), "Please add food first in diary for selected day", Toast.LENGTH_SHORT).show()
                }
            }


            else -> {
                // Quit-fasting confirmation: the confirm button goes to ActionClickListener2 with
                // the fragment, the dialog and code 6.
                val alBuilderDelConf = AlertDialog.Builder(fragment.requireActivity())
                val factoryLayout1 = fragment.requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val customView = factoryLayout1.inflate(R.layout.quit_fasting_dailog, null)
                alBuilderDelConf.setView(customView)

                val deleteButton = customView.findViewById<View>(R.id.delete) as Button

                val noButton = customView.findViewById<View>(R.id.no) as Button


                val delDiaryDialog = alBuilderDelConf.create()




                deleteButton.setOnClickListener(ActionClickListener2(fragment,
                                delDiaryDialog, 6))

                noButton.setOnClickListener(DismissDialogClickListener(delDiaryDialog, 4))


                delDiaryDialog.show()
            }
        }


    }
}
