/*
 * Runs one of ten click behaviours chosen by action, each casting target and param to the exact
 * types it expects, so a listener built with a mismatched pair throws ClassCastException on click.
 * Action 0 adds a custom exercise. Actions 1, 2, 4 and 5 delete a food or recipe only when no plan
 * is attached, then close the dialog. Action 3 opens the meal goal sheet and 6 forwards a recipe
 * row click. Actions 7 and 8 act on a date picked in SingleDateAndTimePicker. Any other action
 * value, not only 9, falls into the branch that saves a fasting plan and returns to
 * NewMainActivity.
 */
package com.jalrorex.healthydiet.activities

import com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler
import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.jalrorex.healthydiet.R
import com.jalrorex.healthydiet.adapters.RecipeListAdapter
import com.jalrorex.healthydiet.fasting.EditEndTimeBottomSheetDialog
import com.jalrorex.healthydiet.fasting.FastingModel
import com.jalrorex.healthydiet.fasting.FastingNotiModal
import com.jalrorex.healthydiet.fasting.PlanDetailActivity
import com.jalrorex.healthydiet.fasting.RemindMeBottomSheetFragment
import com.jalrorex.healthydiet.fragments.CustomMealGoalBottomSheet
import com.jalrorex.healthydiet.fragments.UnlockFastingStatsBottomSheet
import com.jalrorex.healthydiet.presentar.CountSubscriber
import com.jalrorex.healthydiet.presentar.InsertActivityItemCallable
import com.jalrorex.healthydiet.presentar.FoodDeletedObserver

import com.jalrorex.healthydiet.utils.DateDeserializer
import app.nutrition.ActivityItem
import rx.internal.util.ScalarSynchronousObservable
import java.util.Calendar
import java.util.Date

// One click handler shared by several screens; action selects the screen's behaviour.
class ActionClickListener(
    @JvmField val target: Any?,
    @JvmField val param: Any?,
    @JvmField val action: Int
) : View.OnClickListener {
    /**
     * view is only used by action 6, which hands it on to the adapter's item listener.
     */
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                val target = target as AddCustomExerciseActivity
                // param carries the unit shown on the screen; only the exact text "KJ" triggers
                // conversion, and anything else is taken as kcal.
                val unit = param as String
                val activityName = target.activityNameInput.text.toString()
                val calorieValue = target.calorieInput.text.toString()

                // The blank checks run first so each empty field gets its own message; text that
                // is not a whole number, such as "12.5", passes these checks and is caught below.
                if (activityName == "") {
                    target.snackbarHelper.showSnackbar(target.getString(R.string.plz_provide_activity_name), target.getString(R.string.ok))
                } else if (calorieValue == "") {
                    target.snackbarHelper.showSnackbar(target.getString(R.string.plz_provide_calorie_value), target.getString(R.string.ok))
                } else {
                    try {
                        // toInt throws NumberFormatException for decimals, stray characters or
                        // values beyond Int range, which the catch below handles.
                        var calorievalue = target.calorieInput.text.toString().toInt()
                        if(unit.equals("KJ")){

                            // An Int divided by a Double gives a Double, which is truncated back:
                            // 418 kJ gives 418 / 4.184 ≈ 99.9, stored as 99.
                            calorievalue = (calorievalue / 4.184).toInt()
                        }

                        val item = ActivityItem(target.activityNameInput.text.toString(), calorievalue)
                        val presenter = target.presenter
                        // The callable runs on an IO thread and its result reaches CountSubscriber
                        // on the main thread; presenter must be set, or the !! throws before
                        // anything is scheduled.
                        rx.Observable.fromCallable(InsertActivityItemCallable(presenter!!, item)).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(CountSubscriber(presenter))


                    } catch (ex : NumberFormatException) {
                        val metaData = HashMap<String, String>()
                        metaData["error"] = ex.toString()
                        // store the error as custom keys, then record the exception
                        val crashlytics = FirebaseCrashlytics.getInstance()
                        for ((key, value) in metaData) crashlytics.setCustomKey(key, value)
                        crashlytics.recordException(RuntimeException("AppNumberFormatException"))
                        // The user sees the same message as for an empty calorie field.
                        target.snackbarHelper.showSnackbar(target.getString(R.string.plz_provide_calorie_value), target.getString(R.string.ok))
                    }


                }
            }
            1 -> {
                val target = target as FoodDetailForCounterActivity
                val mDialog = param as AlertDialog
                // With a plan attached the food is only being viewed, so nothing is deleted; the
                // dialog closes either way.
                if (target.dietExercisePlan == null) {
                    target.presenter!!.deleteData(target.foodDetail)
                }
                mDialog.dismiss()
            }
            // Same rule as action 1 for MealsDetailActivity, deleting through mealsPresenter only
            // when dietPlan is null.
            2 -> {
                val target = target as MealsDetailActivity
                val mDialog = param as AlertDialog
                if (target.dietPlan == null) {
                    target.mealsPresenter.deleteData(target.foodDetail)
                }
                mDialog.dismiss()
            }
            3 -> {
                // Here the roles are swapped: target is the dialog and param the activity. The
                // dialog is dismissed before the sheet opens on the activity's fragment manager.
                val mDialog = target as AlertDialog
                val activity = param as MyGoalsSnapShotActivity
                mDialog.dismiss()
                CustomMealGoalBottomSheet().show(activity.supportFragmentManager, "")
            }
            4 -> {
                val target = target as NewFatSecretDetailActivity
                val mDialog = param as AlertDialog
                // The flag and the analytics event come before the plan check, so both happen even
                // when nothing is deleted; foodDetail must be non-null for the event.
                target.isFoodDeleted = true
                FireBaseAnalyticsHandler.logEvent("food_deleted", target.foodDetail!!.fatsecretfood.foodName)
                if (target.dietPlan == null) {
                    target.presenter.deleteData(target.foodDetail)
                }
                mDialog.dismiss()
            }
            5 -> {
                val target = target as RecipeDetailNewActivity
                val mDialog = param as AlertDialog
                if (target.dietPlan == null) {
                    val detail = target.foodDetail
                    if (detail != null) {
                        val presenter = target.presenter
                        // deleteFoodDetail is called here on the click's thread, before the
                        // observable exists; ScalarSynchronousObservable only emits the value it
                        // returned, which FoodDeletedObserver receives on the main thread.
                        val result = presenter.foodDetailDao.deleteFoodDetail(detail)
                        ScalarSynchronousObservable.create(result).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(FoodDeletedObserver(presenter))
                    }
                }
                mDialog.dismiss()
            }
            6 -> {
                val adapter = target as RecipeListAdapter
                val holder = param as RecipeListAdapter.RecipeViewHolder
                val clickListener = adapter.clickListener
                // adapterPosition is passed as it is, so it can be RecyclerView.NO_POSITION (-1)
                // if the row is no longer bound; with no listener set the click is ignored.
                if (clickListener != null) clickListener.onItemClick(view, holder.adapterPosition, holder.image)
            }
            7 -> {
                val singleDateAndTimePicker = target as SingleDateAndTimePicker
                val dialog = param as EditEndTimeBottomSheetDialog
                // The picked Date is posted on the default EventBus, so any subscriber registered
                // for Date receives it; the sheet closes after posting.
                val nameOfDay = singleDateAndTimePicker.date
                org.greenrobot.eventbus.EventBus.getDefault().post(nameOfDay)
                dialog.dismiss()
            }
            8 -> {
                val singleDateAndTimePicker = target as SingleDateAndTimePicker
                val fragment = param as RemindMeBottomSheetFragment
                val nameOfDay = singleDateAndTimePicker.date!!
                nameOfDay.time
                Date().time

                // The fragment must be attached to a PlanDetailActivity; requireActivity throws if
                // it is detached.
                val planDetailActivity = fragment.requireActivity() as PlanDetailActivity
                // The activity's calender becomes the new start, and the start label and time text
                // are both refreshed from it.
                planDetailActivity.calender.time = nameOfDay
                planDetailActivity.updateStartDayLabel(planDetailActivity.calender)
                planDetailActivity.findViewById<TextView>(R.id.start_time).text = android.text.format.DateFormat.getTimeFormat(planDetailActivity).format(planDetailActivity.calender.time)

                val endCalendar = Calendar.getInstance()
                endCalendar.time = nameOfDay
                // The end is the start plus fastingHours: a 20:00 start with 16 hours gives 12:00
                // the next day. fastingModel must be set on the activity.
                endCalendar.add(Calendar.HOUR, planDetailActivity.fastingModel!!.fastingHours)
                planDetailActivity.updateEndDayLabel(endCalendar)
                planDetailActivity.findViewById<TextView>(R.id.end_time).text = android.text.format.DateFormat.getTimeFormat(planDetailActivity).format(endCalendar.time)
                fragment.dismiss()
            }
            else -> {
                val target = target as PlanDetailActivity
                val mDialog = param as AlertDialog
                // A pro plan without the app_purchased flag opens the unlock sheet and saves
                // nothing.
                if (target.fastingModel!!.isPro && !com.pixplicity.easyprefs.library.Prefs.getBoolean("app_purchased", false)) {
                    val fastingStatsBottomSheetDialog = UnlockFastingStatsBottomSheet()
                    fastingStatsBottomSheetDialog.show(target.supportFragmentManager, "")
                    mDialog.dismiss()
                } else {
                    try {
                        var notiModal: FastingNotiModal? = null

                        val serviceModal = com.pixplicity.easyprefs.library.Prefs.getString("saved_fasting_model", "")
                        // With no saved plan, the else branch only returns to NewMainActivity,
                        // without the is_from_plan_detail extra.
                        if (serviceModal != null && serviceModal.isNotEmpty()) {
                            val gson2 = Gson()

                            val planDetailItem = gson2.fromJson(serviceModal, FastingModel::class.java)
                            planDetailItem.fastingHours = target.fastingModel!!.fastingHours

                            val endCalendar = Calendar.getInstance()
                            // The end is counted from the stored start_time, or from millis 0 if
                            // none is stored, and is saved as end_time before the plan is
                            // replaced.
                            endCalendar.timeInMillis = com.pixplicity.easyprefs.library.Prefs.getLong("start_time", 0L)
                            endCalendar.add(Calendar.HOUR, target.fastingModel!!.fastingHours)
                            com.pixplicity.easyprefs.library.Prefs.putLong("end_time", endCalendar.timeInMillis)
                            planDetailItem.fastingHours = target.fastingModel!!.fastingHours
                            planDetailItem.eatingHours = target.fastingModel!!.eatingHours


                            // The stored plan is replaced as a whole by the screen's fastingModel.
                            com.pixplicity.easyprefs.library.Prefs.putString("saved_fasting_model", Gson().toJson(target.fastingModel))

                            // The notification model is first parsed with the default Gson; on a
                            // JsonParseException or NumberFormatException it is parsed again with
                            // DateDeserializer registered for Date fields.
                            val fastingModelInString = com.pixplicity.easyprefs.library.Prefs.getString("fasti_modal", "")
                            try {
                                if (fastingModelInString.isNotEmpty()) {
                                    notiModal = Gson().fromJson(fastingModelInString, FastingNotiModal::class.java)
                                }

                            }catch (ex:JsonParseException){
                                val gsonBuilder = GsonBuilder()
                                gsonBuilder.registerTypeAdapter(Date::class.java, DateDeserializer())
                                // Parse the JSON string to a Date object using the custom deserializer
                                notiModal = gsonBuilder.create().fromJson(fastingModelInString, FastingNotiModal::class.java)
                            }
                            catch (ex:NumberFormatException){
                                val gsonBuilder = GsonBuilder()
                                gsonBuilder.registerTypeAdapter(Date::class.java, DateDeserializer())
                                // Parse the JSON string to a Date object using the custom deserializer
                                notiModal = gsonBuilder.create().fromJson(fastingModelInString, FastingNotiModal::class.java)
                            }

                            // With "fasti_modal" empty the model stays null, and only the plan is
                            // saved.
                            notiModal?.setEnd_time(endCalendar.timeInMillis)

                            notiModal?.setFasting_hour(target.fastingModel!!.fastingHours)

                            // service_start is set even when no notification model exists.
                            com.pixplicity.easyprefs.library.Prefs.putBoolean("service_start",true)

                            if (notiModal != null)
                                com.pixplicity.easyprefs.library.Prefs.putString("fasti_modal", Gson().toJson(notiModal))


                            // The extra tells NewMainActivity that the plan detail screen started
                            // it; finish takes this screen off the back stack.
                            val intent = Intent(target.applicationContext, NewMainActivity::class.java)
                            intent.putExtra("is_from_plan_detail", true)
                            target.startActivity(intent)
                            target.finish()

                            mDialog.dismiss()
                        } else {
                            val intent = Intent(target.applicationContext, NewMainActivity::class.java)
                            target.startActivity(intent)
                            target.finish()

                            mDialog.dismiss()

                        }
                    } catch (ex: NumberFormatException) {
                        // A NumberFormatException from anywhere in the block, including the
                        // Date-aware retry, still returns to NewMainActivity and closes the
                        // dialog, keeping any prefs already written.
                        val intent = Intent(target.applicationContext, NewMainActivity::class.java)
                        target.startActivity(intent)
                        target.finish()

                        mDialog.dismiss()

                        ex.printStackTrace()
                    }
                }
            }
        }
    }
}
