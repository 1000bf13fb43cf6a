/*
 * Builds and shows one of two goal dialogs on a MyGoalsSnapShotActivity, chosen by `action`. Code
 * 0 shows the add-new-goal layout, and any other code shows the change-goal layout. Each dialog's
 * water and steps rows get listeners that receive the dialog itself, so they can dismiss it.
 */
package com.jalrorex.healthydiet.activities

import android.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import com.jalrorex.healthydiet.R

class GoalsSnapShotDialogListener(val activity: MyGoalsSnapShotActivity, val action: Int): View.OnClickListener {

    override fun onClick(v: View?) {
       when(action) {
            0 -> {
                val builder: AlertDialog.Builder = AlertDialog.Builder(activity)
                val inflater = activity.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val view = inflater.inflate(R.layout.add_new_goal_dialog, null)
                builder.setView(view)
                val dialog = builder.create()
                val waterGoalLayout = view.findViewById<RelativeLayout>(R.id.water_goal_layout)
                // The water row uses ActionClickListener, while the steps row uses the fully
                // qualified app.listeners.ActionClickListener, a separately named class.
                waterGoalLayout.setOnClickListener(ActionClickListener(dialog, activity, 3))
                val stepsGoalLayout = view.findViewById<RelativeLayout>(R.id.steps_goal_layout)
                stepsGoalLayout.setOnClickListener(app.listeners.ActionClickListener(dialog, activity, 2))
                dialog.show()
            }
            else -> {
                val builder: AlertDialog.Builder = AlertDialog.Builder(activity)
                val inflater = activity.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val view = inflater.inflate(R.layout.change_water_and_steps_goal, null)
                builder.setView(view)
                val dialog = builder.create()
                val waterGoalLayout = view.findViewById<RelativeLayout>(R.id.water_goal_layout)
                // ActionClickListener2 with code 2 dismisses this dialog and opens the water-goal
                // editor.
                waterGoalLayout.setOnClickListener(ActionClickListener2(dialog, activity, 2))
                val stepsGoalLayout = view.findViewById<RelativeLayout>(R.id.steps_goal_layout)
                stepsGoalLayout.setOnClickListener(DialogClickListener(dialog, activity))
                dialog.show()
            }
       }
    }
}
