/*
 * Reacts to a click in one of about a dozen screens by switching on the integer `action` and
 * casting `target` and `payload` to the types that branch expects. A cast that does not match
 * throws ClassCastException, so each call site must pair the code with the right objects. Most
 * branches dismiss an AlertDialog carried as payload and then open another screen. Branch 2 builds
 * the water-goal dialog and shares mutable unit and selection boxes with its option and save
 * listeners, so all of them see the same choice. Branch 5 schedules an exact fasting-reminder
 * alarm.
 */
package com.jalrorex.healthydiet.activities

import com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler
import android.app.AlarmManager
import android.app.AlertDialog
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker
import com.jalrorex.healthydiet.R
import com.jalrorex.healthydiet.adapters.FavoriteRecipeActivityAdapter
import com.jalrorex.healthydiet.fasting.FastingHomeFragment
import com.jalrorex.healthydiet.fasting.StartTimePickerSheet
import com.jalrorex.healthydiet.fragments.DashboardFragment
import com.jalrorex.healthydiet.fragments.HealthConnectFragment
import com.jalrorex.healthydiet.fragments.MyBadVersusGoodFoodFragment
import com.jalrorex.healthydiet.fragments.MyGoodBadMealBreakUpFragment
import com.jalrorex.healthydiet.fragments.WaterGraphFragment
import com.jalrorex.healthydiet.fragments.WorkoutAndActivityFragment
import com.jalrorex.healthydiet.prefs.Prefs
import com.jalrorex.healthydiet.reciever.ReminderReceiver
import com.jalrorex.healthydiet.utils.ScreenShare
import com.jalrorex.healthydiet.utils.DateUtils
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * The meaning of `target` and `payload` depends on `action`. For example, action 3 needs an
 * adapter and its view holder, and action 10 needs a LinearLayout and a WaterGraphFragment.
 */
class ActionClickListener2(
    val target: Any,
    val payload: Any,
    val action: Int
): View.OnClickListener {

    /**
     * Swaps argument order so the dialog becomes `payload`. For example,
     * ActionClickListener2(dialog, activity, 2) yields target = activity and payload = dialog,
     * which is what branch 2 casts.
     */
    constructor(dialog: AlertDialog, target: Any, action: Int) : this(target, dialog, action)

    override fun onClick(v: View?) {
        // Codes 0 to 10 are handled explicitly. Any other value falls to the last branch, which
        // expects a WorkoutAndActivityFragment target.
        when(action) {
           0 -> {
                val activity = target as CreateMealActivity
                val dialogL = payload as AlertDialog
                FireBaseAnalyticsHandler.logEvent("my_meal_reset_clicked", "")
                // Empties the meal's food list, then restarts CreateMealActivity with its own
                // intent carrying the emptied meal. CLEAR_TASK with NEW_TASK clears the task, so
                // Back cannot return to the old screen, and any other extras on that intent are
                // carried over.
                activity.meal.setFoodDetailList(null)
                val intent = activity.intent
                intent.setClass(activity.applicationContext, CreateMealActivity::class.java)
                intent.putExtra("meal", activity.meal)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                activity.startActivity(intent)
                activity.finish()
                dialogL.dismiss()
            }
           1 -> {
                val activity = target as MyGoalsSnapShotActivity
                val dialogL = payload as TextView
                // The calendar belongs to the activity, so each click steps one more day back. A
                // screen showing day D moves to D−1, then D−2.
                activity.calendar.add(Calendar.DAY_OF_YEAR, -1)
                val dateFormatter = SimpleDateFormat("yyyy-MM-dd")
                val formattedDate: String = dateFormatter.format(activity.calendar.getTime())
                // The fetch runs in a coroutine, while the label and reveal below update at once
                // without waiting for the data.
                activity.launch {
                    activity.fetchData(activity, formattedDate)
                }
                dialogL.text = DateUtils.dateFormat(activity.calendar.getTime())
                activity.revealView(activity.rootView)
            }
           2 -> {
                val dialogL = payload as AlertDialog
                val activity = target as MyGoalsSnapShotActivity
                dialogL.dismiss()
                // A Ref box, not a local var, so the same instance can be handed to the three
                // option listeners and to ChoiceClickListener. A unit picked in the dialog is then
                // the one the save button reads.
                val preferredUnit = Ref.ObjectRef<String>()
                preferredUnit.element = Prefs.getSelectedWaterMeasure(activity.applicationContext)
                val builder = AlertDialog.Builder(activity)
                val inflater = activity.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                builder.setCancelable(false)
                val dialogView = inflater.inflate(R.layout.water_goal_layout, null)
                val waterHit = dialogView.findViewById(R.id.water_goal_edit) as EditText
                waterHit.setText(Prefs.getWaterGoalValue(activity).toString())
                val saveButton = dialogView.findViewById(R.id.save_water_goal) as Button
                val glass = dialogView.findViewById(R.id.glass) as Button
                val bottle = dialogView.findViewById(R.id.bottle) as Button
                val cup = dialogView.findViewById(R.id.cup) as Button
                val dailyGoalHint = dialogView.findViewById<TextView>(R.id.daily_goal_label)
                val userInputML = dialogView.findViewById(R.id.ml_in_selected) as EditText
                val helperText = dialogView.findViewById<TextView>(R.id.enter_ml_oz_hint_label)
                val close = dialogView.findViewById<ImageView>(R.id.close_water_goal_dialog)


                // Prefills the size field with the stored per-unit amount, and the goal field
                // above with the stored goal.
                userInputML.setText(Prefs.getSelectedWaterMeasureInML(activity.applicationContext))
                // Stays true only when the stored measure is a glass
                val glassSelected = Ref.BooleanRef()
                glassSelected.element = true
                // Matching is by substring and in this order, so a stored value containing both
                // "Glass" and "Bottle" counts as Glass. Anything with neither becomes Cup. Every
                // path rewrites the box to exactly "Glass", "Bottle" or "Cup" and highlights only
                // that button.
                if(preferredUnit.element.contains("Glass")){
                    preferredUnit.element = "Glass"
                    glass.setTextColor(activity.resources.getColor(R.color.white))
                    glass.setBackgroundResource(R.drawable.item_label_bg)
                    userInputML.hint = "250 ML or 8.4 fl oz"
                    bottle.setTextColor(activity.resources.getColor(R.color.black))
                    bottle.setBackgroundResource(R.drawable.hollow_bg)
                    cup.setTextColor(activity.resources.getColor(R.color.black))
                    cup.setBackgroundResource(R.drawable.hollow_bg)
                    helperText.text = "Please enter approximately ml or fl oz in your glass you drink mostly"
                    dailyGoalHint.text = "Enter How many glass you want to drink for daily goal e.g 10, 12, 14, 15 etc"
                }else if(preferredUnit.element.contains("Bottle")){
                    glassSelected.element = false
                    preferredUnit.element = "Bottle"
                    bottle.setTextColor(activity.resources.getColor(R.color.white))
                    bottle.setBackgroundResource(R.drawable.item_label_bg)
                    userInputML.hint = "250 ML or 8.4 fl oz"
                    glass.setTextColor(activity.resources.getColor(R.color.black))
                    glass.setBackgroundResource(R.drawable.hollow_bg)
                    cup.setTextColor(activity.resources.getColor(R.color.black))
                    cup.setBackgroundResource(R.drawable.hollow_bg)
                    helperText.text = "Please enter approximately ml or fl oz in your bottle you drink mostly"
                    dailyGoalHint.text = "Enter How many bottle you want to drink for daily goal e.g 4, 5, 7, 10 etc"
                }else {
                    glassSelected.element = false
                    preferredUnit.element = "Cup"
                    cup.setTextColor(activity.resources.getColor(R.color.white))
                    cup.setBackgroundResource(R.drawable.item_label_bg)
                    userInputML.hint = "250 ML or 8.4 fl oz"
                    bottle.setTextColor(activity.resources.getColor(R.color.black))
                    bottle.setBackgroundResource(R.drawable.hollow_bg)
                    glass.setTextColor(activity.resources.getColor(R.color.black))
                    glass.setBackgroundResource(R.drawable.hollow_bg)
                    helperText.text = "Please enter approximately ml or fl oz in your glass you drink mostly"
                    dailyGoalHint.text = "Enter How many cup you want to drink for daily goal e.g 9, 10, 11, 12 etc"
                }



                // Each option listener gets the clicked button first and the other two buttons
                // after it, plus the shared boxes and the hint labels. That lets it restyle all
                // three buttons and rewrite the texts.
                glass.setOnClickListener(
                    GlassOptionListener(
                        glassSelected,
                        preferredUnit,
                        glass,
                        activity,
                        userInputML,
                        bottle,
                        cup,
                        helperText,
                        dailyGoalHint,
                        0))

                bottle.setOnClickListener(
                    BottleOptionListener(
                        glassSelected,
                        preferredUnit,
                        bottle,
                        activity,
                        userInputML,
                        glass,
                        cup,
                        helperText,
                        dailyGoalHint,
                        0))

                cup.setOnClickListener(
                    CupOptionListener(
                        glassSelected,
                        preferredUnit,cup,
                        activity,
                        userInputML,
                        bottle,
                        glass,
                        helperText,
                        dailyGoalHint))


                builder.setView(dialogView)

                // The dialog is created before the save and close listeners are attached because
                // both need its reference to dismiss it.
                val dialog: AlertDialog = builder.create()
                // The save listener gets the goal field, the shared unit box and the dialog.
                saveButton.setOnClickListener(
                    ChoiceClickListener(waterHit, activity, preferredUnit, dialog, 1))
                close.setOnClickListener(DialogDismissClickListener(dialog, 1))

                dialog.show()
            }
           3 -> {
                val adapter = target as FavoriteRecipeActivityAdapter
                val holder = payload as FavoriteRecipeActivityAdapter.RecipeViewHolder
                val listener = adapter.callback
                // With no callback set on the adapter, the click does nothing. Otherwise the
                // holder's current position and its image view are passed on.
                if (listener != null) {
                    listener.onItemClick(v, holder.adapterPosition, holder.image)
                }
            }
           4 -> {
                val fragment = target as FastingHomeFragment
                val dialogL = payload as AlertDialog
                // The dialog stays open when fragment.isAdded returns false.
                if (fragment.isAdded) {
                    dialogL.dismiss()
                }
            }
           5 -> {
                val sheet = target as StartTimePickerSheet
                val picker = payload as SingleDateAndTimePicker
                val hostActivity = sheet.activity
                val manager: AlarmManager? = if (hostActivity != null) {
                    ContextCompat.getSystemService(hostActivity, AlarmManager::class.java)
                } else {
                    null
                }
                // If exact alarms are not permitted, the else branch opens the system screen for
                // granting that permission to this package, and the sheet stays open.
                if (manager!!.canScheduleExactAlarms()) {
                    val date = picker.date
                    // The hour and minute come from formatting the picked date and parsing the
                    // text back. A pick of 7:05 PM gives "19" and "05", so hourValue is 19 and
                    // minuteValue is 5.
                    val hour = SimpleDateFormat("HH").format(date)
                    val mins = SimpleDateFormat("mm").format(date)
                    val context: Context? = sheet.context
                    if (context != null) {
                        // Daily reminder to start fasting at the picked time
                        val hourValue = hour.toInt()
                        val minuteValue = mins.toInt()
                        val message = sheet.requireActivity().getString(R.string.time_to_start_fasting)
                        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                        val intent = Intent(context, ReminderReceiver::class.java)
                        intent.action = "android.alarm.receiver1"
                        intent.putExtra("message", message)
                        // The same 145 is used as the PendingIntent request code. With
                        // FLAG_UPDATE_CURRENT, picking again updates this broadcast's extras.
                        // Setting an alarm with the same PendingIntent replaces the earlier alarm
                        // instead of adding a second one.
                        intent.putExtra("request_code", 145)
                        intent.putExtra("hour", hourValue)
                        intent.putExtra("minutes", minuteValue)
                        val broadcast = PendingIntent.getBroadcast(context, 145, intent,
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                        // Today's date at the picked hour and minute. Seconds keep their current
                        // value. A time already past today moves to the same time tomorrow.
                        val calendar = Calendar.getInstance()
                        calendar.set(Calendar.HOUR_OF_DAY, hourValue)
                        calendar.set(Calendar.MINUTE, minuteValue)
                        // Example: at 21:00, a pick of 08:30 is already past, so it moves to
                        // tomorrow at 08:30. A pick of 22:00 stays today.
                        if (calendar.timeInMillis <= System.currentTimeMillis()) {
                            calendar.add(Calendar.DAY_OF_YEAR, 1)
                        }
                        // This second check uses the context's AlarmManager. If it fails, nothing
                        // is scheduled, but the sheet is still dismissed below.
                        if (alarmManager.canScheduleExactAlarms()) {
                            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, broadcast)
                        }
                    }
                    // The sheet is also dismissed when `sheet.context` is null, and then no alarm
                    // is set.
                    sheet.dismiss()
                } else {
                    sheet.startActivity(Intent("android.settings.REQUEST_SCHEDULE_EXACT_ALARM",
                        Uri.parse("package:" + sheet.requireActivity().packageName)), null)
                }
            }
           6 -> {
                val fragment = target as DashboardFragment
                val dialogL = payload as AlertDialog
                // Both goal flags are cleared before GoalsInfoActivity opens. The host activity is
                // then finished, and the dialog is dismissed last.
                Prefs.setIsIntermittentFasting(fragment.requireActivity(), false)
                Prefs.setIsDailyCalorieGoalSelected(fragment.requireActivity(), false)
                fragment.startActivity(Intent(fragment.requireActivity(), GoalsInfoActivity::class.java), null)
                fragment.requireActivity().finish()
                dialogL.dismiss()
            }
           7 -> {
                val fragment = target as HealthConnectFragment
                val dialogL = payload as AlertDialog
                // Same steps as the final branch, for a HealthConnectFragment target.
                fragment.startActivity(Intent(fragment.activity, ConnectToStepsTrackerActivity::class.java), null)
                dialogL.dismiss()
            }
           8 -> {
                val dialogL = payload as AlertDialog
                val fragment = target as MyBadVersusGoodFoodFragment
                dialogL.dismiss()
                // Branches 8 and 9 differ only in the fragment type they cast. Each dismisses
                // first, then opens the purchase screen.
                fragment.startActivity(Intent(fragment.context, BuyNowPageNonIndianActivity::class.java), null)
            }
           9 -> {
                val dialogL = payload as AlertDialog
                val fragment = target as MyGoodBadMealBreakUpFragment
                dialogL.dismiss()
                fragment.startActivity(Intent(fragment.context, BuyNowPageNonIndianActivity::class.java), null)
            }
           10 -> {
                val layout = target as LinearLayout
                val fragment = payload as WaterGraphFragment
                // The layout passed as target is what gets shared, with the fragment's activity as
                // the context.
                ScreenShare.share(layout, fragment.requireActivity())
            }
           else -> {
                val fragment = target as WorkoutAndActivityFragment
                val dialogL = payload as AlertDialog
                fragment.startActivity(Intent(fragment.activity, ConnectToStepsTrackerActivity::class.java), null)
                dialogL.dismiss()
            }
        }
    }
}
