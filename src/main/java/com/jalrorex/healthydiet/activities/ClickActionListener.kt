/*
 * Runs a different click action for each integer action id. One listener type serves many screens,
 * and onClick picks a branch by id. Each branch casts target to the screen type that branch
 * expects, so a target that does not match its id throws ClassCastException when clicked. Most
 * branches finish or start activities, dismiss fragments, or show popups and dialogs. Others write
 * state to shared preferences, mainly the branch that starts a fasting plan.
 */
package com.jalrorex.healthydiet.activities

import android.app.AlarmManager
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.jalrorex.healthydiet.R
import com.jalrorex.healthydiet.fasting.AddOrEditFastingActivity
import com.jalrorex.healthydiet.fasting.FastingNotiModal
import com.jalrorex.healthydiet.fasting.FastingTimelineActivity
import com.jalrorex.healthydiet.fasting.InfoBottomSheetFragment
import com.jalrorex.healthydiet.fasting.PlanDetailActivity
import com.jalrorex.healthydiet.fragments.BrowseExerciseFragment
import com.jalrorex.healthydiet.fragments.ConfirmDialogFragment
import com.jalrorex.healthydiet.fragments.HealthConnectFragment
import com.jalrorex.healthydiet.fragments.HealthConnectStepsTimeline
import com.jalrorex.healthydiet.fragments.MyBadVersusGoodFoodFragment
import com.jalrorex.healthydiet.fragments.NutritionFragmentMealBreakup
import com.jalrorex.healthydiet.fragments.UnlockFastingStatsBottomSheet
import com.jalrorex.healthydiet.fragments.WorkoutAndActivityFragment
import com.jalrorex.healthydiet.utils.DateDeserializer
import com.skydoves.progressview.ProgressView
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.text.ParseException
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale
import app.callbacks.MultiCallback
import com.pixplicity.easyprefs.library.Prefs as PrefsHelper

/**
 * Both target and actionId are fixed at construction, so one instance always runs the same branch.
 * Any id from 0 to 24 needs a matching target type. Any other id needs a ConfirmDialogFragment.
 */
class ClickActionListener(val target: Any, val actionId: Int) : View.OnClickListener {

    /**
     * The clicked view v is used only by the popup branches, as the anchor of the menu. Every
     * other branch ignores it.
     */
    override fun onClick(v: View) {
        when (actionId) {

            0 -> {
                val activity = target as AddCustomFoodActivity

                FireBaseAnalyticsHandler.logEvent("my_custom_find_clicked", "")
                val name = activity.foodNameInput.text.toString()

                // Only an exactly empty name is refused. A name of spaces still runs a search.
                if (name != "") {
                    try {
                        // The search query is the food name, a space and the localized nutritions
                        // string, URL-encoded as UTF-8. For example, "oats" plus a string
                        // "nutritions" becomes q=oats+nutritions, since URLEncoder turns spaces
                        // into plus signs.
                        val first = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.google.com/search?q=" + URLEncoder.encode(name + " " + activity.getString(R.string.nutritions), "UTF-8")))
                        activity.startActivity(first)
                    } catch (e: UnsupportedEncodingException) {
                        e.printStackTrace()
                    }
                } else {
                    activity.dialogHelper.showSnackbar("Please add custom food name first", "Ok")
                }
            }

            1 -> {
                val activity = target as AddFoodIntoMealFatSeretAPIActivity
                activity.finish()
            }

            2 -> {
                val activity = target as AddGoalActivity
                activity.finish()
            }

            3 -> {
                val activity = target as ConnectToStepsTrackerActivity
                activity.finish()
            }

            4 -> {
                val activity = target as EditFatSecretFoodActivity
                try {
                    FireBaseAnalyticsHandler.logEvent("my_custom_create_new_clicked", "")
                    // The analytics event is logged before the save, so it is recorded even when
                    // saveCustomFood throws. A ParseException is only printed, and the screen
                    // stays open.
                    activity.saveCustomFood()
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
            }

            5 -> {
                val activity = target as EditFatSecretFoodNewActivity
                activity.finish()
            }

            6 -> {
                val activity = target as ExerciseAddActivity
                // An empty time field makes the click do nothing, with no message. Text that is
                // not a whole number, such as "1.5", fails in toInt and lands in the
                // NumberFormatException handler below.
                if (activity.timeInput.text.toString() != "") {
                    try {
                        val time = activity.timeInput.text.toString().toInt()
                        val day = activity.intent.getStringExtra("selected_day")
                        activity.intent.getStringExtra("workout_type")
                        val dietType = activity.intent.getStringExtra("diet_type")
                        val tag = activity.intent.getStringExtra("tag")

                        // The presence of the selected_day extra picks between the diet-plan path
                        // and the plain exercise log.
                        if (day != null) {

                            // When isExerciseViewed is true, the entry is treated as existing and
                            // rewritten in place, so dietExercisePlan must be non-null or the !!
                            // throws. Otherwise a new diet-plan exercise is added through the
                            // presenter.
                            if (activity.isExerciseViewed) {
                                val data = activity.dietExercisePlan!!.stepsAndExerciseData
                                val caloriesPerHour = data.caloriePerHour
                                // Calories burned are the hourly rate divided by 60, times the
                                // minutes, truncated toward zero. For example, 300 per hour for 45
                                // minutes gives 5.0 × 45 = 225.
                                val caloriesBurned = (caloriesPerHour / 60f * time).toInt()
                                data.calorie = caloriesBurned.toLong()
                                data.duration = time
                                activity.dietExercisePlan!!.stepsAndExerciseData = data
                                activity.presenter.updateDataForDiet(activity.dietExercisePlan)
                            } else {
                                activity.presenter.addDietPlanExercise(day, dietType, time, tag, activity.workoutName, activity.caloriesPerHour)
                            }

                        } else {
                            if (activity.isExerciseViewed) {
                                // This uses the same formula as the diet path, and toLong drops
                                // the fraction. For example, 250 per hour for 10 minutes gives
                                // 41.67, which is stored as 41. exerciseData must be non-null
                                // here.
                                val calorieBurned = (activity.exerciseData!!.caloriePerHour / 60f) * time
                                activity.exerciseData!!.calorie = calorieBurned.toLong()
                                activity.exerciseData!!.duration = time

                                activity.presenter.update(activity.exerciseData!!)

                            } else {
                                activity.presenter.addExercise(time, tag, activity.workoutName, activity.caloriesPerHour)
                            }

                            // The workout_added event is logged only on this non-diet path, for
                            // both updates and additions.
                            FireBaseAnalyticsHandler.logEvent("workout_added", "$time" + "added")
                        }

                    } catch (fe: NumberFormatException) {
                        // Store the error text as a crash key before reporting the failure
                        val map = HashMap<String, String>()
                        map["error"] = fe.toString()
                        val reporter = FirebaseCrashlytics.getInstance()
                        for ((key, value) in map) reporter.setCustomKey(key, value)
                        // The recorded exception is a new RuntimeException. Its stack trace
                        // therefore points at this handler, and the original parse message
                        // survives only through the error custom key.
                        reporter.recordException(RuntimeException("AppNumberFormatException"))

                        // The user sees the invalid-number snackbar, and nothing is saved.
                        activity.snackbarHelper.showSnackbar(activity.getString(R.string.invalid_number), activity.getString(R.string.ok))
                    }
                }
            }

            7 -> {
                val activity = target as FoodDetailCustomFoodActivity
                activity.finish()
            }

            8 -> {
                val activity = target as GoalsInfoActivity
                activity.finish()
            }

            9 -> {
                val activity = target as MeasurementTrackerActivity
                // The units settings screen is opened and the tracker is finished right after.
                // Going back from settings therefore does not return to the tracker.
                val intent = Intent(activity.applicationContext, UnitsSettings::class.java)
                activity.startActivity(intent)
                activity.finish()
            }

            10 -> {
                val activity = target as NewBodyMeasurementFragment
                val fragmentManager = activity.requireActivity().supportFragmentManager
                // This pops the top transaction from the host activity's fragment back stack.
                fragmentManager!!.popBackStack()
            }

            11 -> {
                val activity = target as QuickAddActivity
                activity.finish()
            }

            12 -> {
                val activity = target as RemindersActivity
                val alarmManager = ContextCompat.getSystemService(activity, AlarmManager::class.java)!!

                // Reminders are saved, and reminder_setted is set, only when exact alarms may be
                // scheduled. Otherwise the user is sent to the system page to allow them. Nothing
                // is saved on that click, so the user must press again after granting.
                if (alarmManager.canScheduleExactAlarms()) {
                    activity.saveReminders(activity.reminderRecyclerView)
                    PrefsHelper.putBoolean("reminder_setted", true)

                } else {
                    // The package: URI points the settings page at this app rather than at a
                    // general list.
                    activity.startActivity(Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, Uri.parse("package:${activity.packageName}")))
                }
            }

            13 -> {
                val activity = target as SearchRecipeActivity
                activity.finish()
            }

            14 -> {
                val activity = target as InfoBottomSheetFragment
                activity.dismiss()
            }

            15 -> {
                val activity = target as FastingTimelineActivity
                // The add-or-edit screen is opened with no extras, and the timeline activity stays
                // on the stack.
                val f = Intent(activity.applicationContext, AddOrEditFastingActivity::class.java)
                activity.startActivity(f)
            }

            16 -> {
                val activity = target as PlanDetailActivity
                val isFastingOngoing = PrefsHelper.getBoolean("is_fasting_ongoing", false)
                // An ongoing fast leads to the conflict dialog below. Only when no fast is running
                // can a new plan start.
                if (!isFastingOngoing) {

                    // A pro plan without app_purchased shows the unlock sheet and writes no
                    // preferences.
                    if (activity.fastingModel!!.isPro && !PrefsHelper.getBoolean("app_purchased", false)) {
                        UnlockFastingStatsBottomSheet().show(activity.supportFragmentManager, "")
                    } else {

                        val calendar = Calendar.getInstance(Locale.getDefault())
                        calendar.time = activity.calender.time
                        val fastingModelInString = PrefsHelper.getString("fasti_modal", "")
                        val builder = GsonBuilder()
                        // The stored fasti_modal JSON is read with a Gson instance that has
                        // DateDeserializer registered, so its Date fields go through that adapter.
                        builder.registerTypeAdapter(Date::class.java, DateDeserializer())
                        val gson = builder.create()
                        var fastingNotiModal: FastingNotiModal? = null
                        // An empty fasti_modal leaves the model null; the plan still starts, and
                        // no model is saved.
                        if (fastingModelInString.isNotEmpty())
                            fastingNotiModal = gson.fromJson(fastingModelInString, FastingNotiModal::class.java)

                        // The chosen plan is saved as JSON under saved_fasting_model before any
                        // timing keys are written.
                        PrefsHelper.putString("saved_fasting_model", Gson().toJson(activity.fastingModel))
                        PrefsHelper.putBoolean("is_first_fasting_started", true)
                        PrefsHelper.putBoolean("is_fasting_end", false)
                        PrefsHelper.putString("activated_fasting_type", "daily")
                        // start_time must be read before the add below, because the add changes
                        // activity.calender in place. For example, a start of 08:00 with
                        // fastingHours of 16 gives an end_time of 00:00 the next day.
                        PrefsHelper.putLong("start_time", activity.calender.timeInMillis)
                        fastingNotiModal?.start_time = activity.calender.timeInMillis
                        // After this add, activity.calender holds the end time, so every later
                        // read of it gives the end, not the start.
                        activity.calender.add(Calendar.HOUR, activity.fastingModel!!.fastingHours)
                        fastingNotiModal?.end_time = activity.calender.timeInMillis
                        fastingNotiModal?.fasting_hour = activity.fastingModel!!.fastingHours
                        fastingNotiModal?.fasting_type = "DAILY"
                        PrefsHelper.putLong("end_time", activity.calender.timeInMillis)
                        PrefsHelper.putBoolean("is_fasting_ongoing", true)
                        fastingNotiModal?.state = "fasting"
                        if (fastingNotiModal != null)
                            // The updated model is written back only if it was loaded. It is
                            // serialized with a plain Gson rather than the one that parsed it.
                            PrefsHelper.putString("fasti_modal", Gson().toJson(fastingNotiModal))
                        PrefsHelper.putBoolean("service_start", true)
                        // The is_from_plan_detail extra is put on the intent for NewMainActivity.
                        // The plan detail screen is then finished and leaves the stack.
                        activity.startActivity(Intent(activity.applicationContext, NewMainActivity::class.java).apply {
                            putExtra("is_from_plan_detail", true)
                        })
                        activity.finish()


                        // These events still run after finish, because finish does not stop the
                        // rest of this method.
                        FireBaseAnalyticsHandler.logEvent("food_or_fasting_added", "")
                        FireBaseAnalyticsHandler.logEvent("fasting_start", "")
                    }
                } else {
                    val builder = AlertDialog.Builder(activity)
                    val inflater = LayoutInflater.from(activity)
                    val dialogView = inflater.inflate(R.layout.ongoing_fasting_dialog_new, null)
                    builder.setView(dialogView)
                    val yesButton = dialogView.findViewById<TextView>(R.id.yes_btn)
                    val subMsg = dialogView.findViewById<TextView>(R.id.sub_msg)
                    val overridePlan = dialogView.findViewById<TextView>(R.id.override_plan)
                    // The override option stays visible only when the active fasting type is
                    // exactly "daily". For any other stored value, or an empty one, it is hidden.
                    if (PrefsHelper.getString("activated_fasting_type", "").equals("daily")) {

                    } else {
                        overridePlan.visibility = View.GONE
                    }

                    val alertDialog = builder.create()

                    // Both buttons receive the dialog built here. They are wired before show, so
                    // they are live as soon as the dialog appears.
                    yesButton.setOnClickListener(DialogClickListener(activity, alertDialog, 5))

                    overridePlan.setOnClickListener(ActionClickListener(activity, alertDialog, 9))

                    alertDialog.show()
                }
            }

            17 -> {
                val activity = target as BrowseExerciseFragment
                FireBaseAnalyticsHandler.logEvent("add_custom_activity_btn_clicked", "")
                activity.startActivity(
                    Intent(
                        activity.requireActivity(),
                        AddCustomExerciseActivity::class.java
                    ), null
                )
            }

            18 -> {
                val activity = target as HealthConnectFragment
                // The popup is anchored to the clicked view, and menu item clicks go to
                // MultiCallback with id 16 for this fragment.
                val popup = PopupMenu(activity.requireContext(), v, 3)
                popup.setOnMenuItemClickListener(MultiCallback(activity, 16))
                popup.inflate(R.menu.workout_settings)
                popup.show()
            }

            19 -> {
                val activity = target as HealthConnectStepsTimeline
                activity.startActivity(
                    Intent(
                        activity.activity,
                        AddGoalActivity::class.java
                    ), null
                )
            }

            20 -> {
                val activity = target as MyBadVersusGoodFoodFragment
                val alertDialog = AlertDialog.Builder(activity.context)
                val inflater = LayoutInflater.from(activity.context)
                val dialogView = inflater.inflate(R.layout.unlock_foods_dialog, null)
                alertDialog.setView(dialogView)
                val alert = alertDialog.create()
                // The got_it button receives the created alert together with the fragment, through
                // ActionClickListener2 id 8.
                dialogView.findViewById<View>(R.id.got_it).setOnClickListener(ActionClickListener2(alert, activity, 8))
                alert.show()
            }

            21 -> {
                val activity = target as ConfirmDialogFragment
                // Only a toast asking for a five-star rating is shown. The dialog stays open.
                Toast.makeText(activity.activity, R.string.select_5_star_rating, Toast.LENGTH_SHORT).show()
            }

            22 -> {
                val activity = target as NutritionFragmentMealBreakup
                activity.startActivity(Intent(activity.activity, SetNutritionGoalActivity::class.java), null)
            }

            23 -> {
                val activity = target as WorkoutAndActivityFragment
                val popup = PopupMenu(activity.requireContext(), v, 3)
                // This uses the same workout_settings menu as the Health Connect branch, but menu
                // clicks go to MultiCallback id 19 with this fragment as target.
                popup.setOnMenuItemClickListener(MultiCallback(activity, 19))
                popup.inflate(R.menu.workout_settings)
                popup.show()
            }

            24 -> {
                // Despite the variable name, the target here is a ProgressView, not an activity.
                val activity = target as ProgressView
                // Flips the highlight of the progress bar.
                activity.highlightView.highlighting = !activity.highlightView.highlighting
            }

            else -> {
                // Any actionId without its own branch treats target as a
                // ConfirmDialogFragment.
                val activity = target as ConfirmDialogFragment
                // The dialog fragment is dismissed, with no other effect.
                activity.dismiss()
            }
        }
    }
}
