/*
 * Routes clicks for several screens by kind, casting host and extra to the pair each branch
 * expects. Most branches get an AlertDialog as extra and dismiss it after deleting a food, after
 * opening another screen, or after going back to the main screen. Kind 1 instead moves the goals
 * snapshot to the next date and reloads it, and the last branch passes a layout and activity to
 * ScreenShare.share.
 */
package com.jalrorex.healthydiet.activities

import com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler
import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.jalrorex.healthydiet.fasting.PlanDetailActivity
import com.jalrorex.healthydiet.fragments.HealthConnectStepsTimeline
import com.jalrorex.healthydiet.utils.ScreenShare
import com.jalrorex.healthydiet.utils.DateUtils
import kotlinx.coroutines.launch
import com.pixplicity.easyprefs.library.Prefs
import java.text.SimpleDateFormat

class DialogClickListener(
    val host: Any,
    val extra: Any,
    val kind: Int
) : View.OnClickListener {

    /**
     * Shortcut for the goals snapshot dialog: the arguments are swapped into host and extra order,
     * and kind is fixed at 2, which dismisses the dialog and opens AddGoalActivity.
     */
    constructor(alertDialog: AlertDialog, activity: MyGoalsSnapShotActivity) : this(activity, alertDialog, 2)

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val activity: AddFoodWithFatSeretAPIActivity = host as AddFoodWithFatSeretAPIActivity
                val alertDialog: AlertDialog = extra as AlertDialog
                activity.isDeleted = true
                FireBaseAnalyticsHandler.logEvent("food_deleted",
                    activity.foodDetail.fatsecretfood.foodName
                )
                // Only a food that is not part of a diet plan is removed through the presenter.
                // The deleted flag and the log happen either way.
                if (activity.dietPlan == null) {
                    activity.presenter.deleteData(activity.foodDetail)
                }
                alertDialog.dismiss()
            }
            1 -> {
                val activity: MyGoalsSnapShotActivity = host as MyGoalsSnapShotActivity
                val date: TextView = extra as TextView
                // The activity's calendar is changed in place, so each click moves on from the
                // last shown date; the fetch key and the label both read it after the change.
                activity.calendar.add(6, 1)
                val todayAsString: String =
                    SimpleDateFormat("yyyy-MM-dd").format(activity.calendar.time)
                // fetchData runs in a coroutine launched on the activity, so the label update and
                // the reveal below run without waiting for the data.
                activity.launch { activity.fetchData(activity, todayAsString) }
                date.text = DateUtils.dateFormat(activity.calendar.time)
                val root = activity.rootView
                activity.revealView(root)
            }
            2 -> {
                val activity: MyGoalsSnapShotActivity = host as MyGoalsSnapShotActivity
                val alertDialog: AlertDialog = extra as AlertDialog
                alertDialog.dismiss()
                val intent = Intent(
                    activity.applicationContext,
                    AddGoalActivity::class.java
                )
                activity.startActivity(intent)
            }
            3 -> {
                val activity: NewMainActivity = host as NewMainActivity
                val alertDialog: AlertDialog = extra as AlertDialog
                // The reminder flag is cleared before the reminders screen opens.
                Prefs.putBoolean("reminder_setted", false)
                val intent = Intent(activity, RemindersActivity::class.java)
                activity.startActivity(intent)
                alertDialog.dismiss()
            }
            4 -> {
                val activity: ReviewCustomFoodActivity = host as ReviewCustomFoodActivity
                val alertDialog: AlertDialog = extra as AlertDialog
                // As in kind 0, a food tied to a plan is kept; the dialog closes in both cases.
                if (activity.dietAndExercisePlan == null) {
                    activity.foodPresenter.deleteData(activity.foodDetail)
                }
                alertDialog.dismiss()
            }
            5 -> {
                val activity: PlanDetailActivity = host as PlanDetailActivity
                val alertDialog: AlertDialog = extra as AlertDialog
                val intent = Intent(
                    activity.applicationContext,
                    NewMainActivity::class.java
                )
                // The extra tells the main screen it is reached from plan details, and finish
                // keeps the plan screen off the back stack.
                intent.putExtra("is_from_plan_detail", true)
                activity.startActivity(intent)
                activity.finish()
                alertDialog.dismiss()
            }
            else -> {
                val rootView: LinearLayout = host as LinearLayout
                val fragment: HealthConnectStepsTimeline = extra as HealthConnectStepsTimeline
                ScreenShare.share(rootView, fragment.requireActivity())
            }
        }
    }
}
