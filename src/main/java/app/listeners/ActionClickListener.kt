/*
 * Runs one of several screen-specific actions on a view click, chosen by an integer action code.
 * target and argument are cast to whatever that code expects (activity, fragment, dialog, picker
 * or adapter), so a mismatched pair throws ClassCastException. Most branches close a dialog or
 * sheet once their work is done. The fasting branches set the is_fasting_ongoing flag in Prefs and
 * post a DateRange on the default EventBus. Any code that is not matched falls through to
 * DashboardFragment.onDialogOptionClick.
 */
package app.listeners

import android.app.AlertDialog
import android.view.View
import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.jalrorex.healthydiet.activities.FoodDetailCustomFoodActivity
import com.jalrorex.healthydiet.activities.MyGoalsSnapShotActivity
import com.jalrorex.healthydiet.activities.ReviewMealActivity
import com.jalrorex.healthydiet.activities.WaterTrackerActivity
import com.jalrorex.healthydiet.adapters.RecipeAdapter
import com.jalrorex.healthydiet.fasting.EditEndTimeSheet
import com.jalrorex.healthydiet.fasting.EndTimeReminderSheet
import com.jalrorex.healthydiet.fasting.DateRange
import com.jalrorex.healthydiet.fasting.FastingHomeFragment
import com.jalrorex.healthydiet.fasting.FastingNotiModal
import com.jalrorex.healthydiet.fragments.DashboardFragment
import com.jalrorex.healthydiet.fragments.SelectNewGoalBottomSheet
import com.jalrorex.healthydiet.utils.DateDeserializer
import com.jalrorex.healthydiet.fragments.ConfirmDialogFragment
import org.greenrobot.eventbus.EventBus
import com.pixplicity.easyprefs.library.Prefs
import java.util.Calendar
import java.util.Date

/**
 * Click listener shared by several screens; [action] selects what a click does
 * with [target] and [argument].
 */
class ActionClickListener(val target: Any, val argument: Any, val action: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            // The argument's listener runs with the clicked view before dismiss() is called on the
            // snackbar.
            SNACK_BAR ->
                (target as Snackbar)
                    .apply {
                    (argument as View.OnClickListener).onClick(v)
                    dismiss()
                }
            BUY_FOR_DIET ->{
                ((target as FoodDetailCustomFoodActivity)).apply {
                    // Data is deleted only when no diet plan is set, but the dialog passed as
                    // argument is dismissed either way.
                    if(dietPlan==null)
                        presenter!!.deleteData(foodDetail)


                }
                (argument as AlertDialog).dismiss()
            }

            // The alert closes first, then the goal bottom sheet opens on the activity's fragment
            // manager.
            UPDATE_DIET_FOR_WEIGHT ->{
                (target as AlertDialog).dismiss()
                (argument as MyGoalsSnapShotActivity).apply {
                    SelectNewGoalBottomSheet().show(supportFragmentManager,"")


                }
            }
            BUY_FOR_DIET_MEAL ->{
                ((target as ReviewMealActivity)).apply {
                    if(dietPlan==null)
                        // This works the same way as BUY_FOR_DIET, except the deletion goes
                        // through mealPresenter.
                        mealPresenter.deleteData(foodDetail)


                }
                (argument as AlertDialog).dismiss()
            }
            // The confirm dialog closes, then the water tracker activity finishes.
            IS_BACK_CONFIRMED ->{
                (target as AlertDialog).dismiss()
                (argument as WaterTrackerActivity).finish()

            }
            ADAPTER_CLICK_LISTERNER ->
                (target as RecipeAdapter).apply {
                    // The click is passed on with the holder's current adapter position and image
                    // view. If the adapter's listener is null, nothing happens.
                    val holder = argument as RecipeAdapter.RecipeViewHolder
                    val listener = listener
                    listener?.onItemClick(v, holder.adapterPosition, holder.recipeImage)
                }
            END_FASTING_NOTIFICATION -> {
                (target as SingleDateAndTimePicker).apply {
                    val picker = argument as EditEndTimeSheet
                    // The picker's selected value becomes the end date of the posted range, and
                    // startDate is left unset.
                    val date = date
                    val dateRange = DateRange()
                    dateRange.endDate = date
                    // The flag is written before the range is posted, so subscribers that read
                    // Prefs see a fast in progress.
                    Prefs.putBoolean("is_fasting_ongoing", true)
                    EventBus.getDefault().post(dateRange)
                    picker.dismiss()


                }
            }
            END_FASTING ->{
                // This bare cast smart-casts target to the fragment for the rest of the branch; a
                // wrong type throws here.
                target as FastingHomeFragment
                // When isAdded is false the click does nothing and the dialog stays open.
                if(target.isAdded){
                    EditEndTimeSheet().show(target.requireActivity().supportFragmentManager,"")

                    (argument as AlertDialog).dismiss()
                }

            }
            START_FASTING_NOTIFICATION ->{
                (target as SingleDateAndTimePicker).apply {
                    val picker = argument as EndTimeReminderSheet
                    val date = date
                    val dateRange = DateRange()
                    // Unlike END_FASTING_NOTIFICATION, the chosen time becomes the start date
                    // rather than the end date.
                    dateRange.startDate = date
                    Prefs.putBoolean("is_fasting_ongoing", true)
                    EventBus.getDefault().post(dateRange)
                    val fastingModelInString = Prefs.getString("fasti_modal", "")
                    var fastingNotiModal: FastingNotiModal? = null
                    // If nothing is stored under fasti_modal, parsing is skipped and no start or
                    // end time is saved. Dates in the stored JSON are read through
                    // DateDeserializer.
                    if (fastingModelInString.isNotEmpty()) {
                        fastingNotiModal = GsonBuilder()
                            .registerTypeAdapter(Date::class.java, DateDeserializer())
                            .create()
                            .fromJson(fastingModelInString, FastingNotiModal::class.java)
                    }
                    if (fastingNotiModal != null) {
                        fastingNotiModal.start_time = date.time
                        // The fast ends the configured number of hours after the chosen start
                        val calendar = Calendar.getInstance()
                        calendar.time = date
                        // For example, a start at 20:00 with fasting_hour 16 gives an end_time of
                        // 12:00 on the next day.
                        calendar.add(Calendar.HOUR, fastingNotiModal.fasting_hour)
                        fastingNotiModal.end_time = calendar.timeInMillis
                        fastingNotiModal.fasting_type = "DAILY"
                        // The model is written back with a plain Gson, not the builder that has
                        // the Date adapter.
                        Prefs.putString("fasti_modal", Gson().toJson(fastingNotiModal))
                    }
                    picker.dismiss()
                    // The rating dialog appears only while is_rating_done is unset or false. It
                    // uses the activity that hosts the sheet just dismissed.
                    if (!Prefs.getBoolean("is_rating_done", false)) {
                        ConfirmDialogFragment.show(picker.requireActivity().supportFragmentManager, picker.activity, "support@mail.example")
                    }

                }
            }
            else -> DashboardFragment.onDialogOptionClick(target as DashboardFragment, argument as AlertDialog, v)
        }
    }

    companion object {
        /**
         * Codes 0 through 8 each select one branch of onClick; any other value reaches the
         * DashboardFragment fallback.
         */
        private const val END_FASTING_NOTIFICATION = 6
        private const val END_FASTING = 7
        private const val START_FASTING_NOTIFICATION = 8
        private const val ADAPTER_CLICK_LISTERNER = 5
        private const val IS_BACK_CONFIRMED = 4
        private const val UPDATE_DIET_FOR_WEIGHT = 2
        private const val BUY_FOR_DIET = 1
        private const val SNACK_BAR = 0
        private const val BUY_FOR_DIET_MEAL = 3
    }
}
