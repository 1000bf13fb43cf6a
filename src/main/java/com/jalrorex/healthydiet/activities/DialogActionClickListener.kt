/*
 * Runs one of several click actions, chosen by an integer mode that is fixed when the listener is
 * built. The owner and payload are untyped and are cast inside onClick to the types that mode
 * expects, so a mismatched pair throws ClassCastException on the click, not at construction. Modes
 * 0x1, 0x3 and 0x4 pass the click on to an adapter's item listener with the stored position. Mode
 * 0x5 deletes a fasting record and reopens the timeline. Mode 0x0 and every other value save macro
 * goals and open NewMainActivity. The listener holds no mutable state, so each click reads
 * preferences and the owner's fields fresh.
 */
package com.jalrorex.healthydiet.activities

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.diet.CalorieGoalFragment
import com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler
import com.jalrorex.healthydiet.adapters.FoodListRecyclerViewAdapter
import com.jalrorex.healthydiet.adapters.NutritionFoodListAdapter
import com.jalrorex.healthydiet.adapters.RecentFoodAdapterNew
import com.jalrorex.healthydiet.adapters.SearchedFoodAdapter
import com.jalrorex.healthydiet.fasting.FastingTimelineActivity
import com.jalrorex.healthydiet.prefs.Prefs
import com.pixplicity.easyprefs.library.Prefs as EasyPrefs
import java.util.Objects

class DialogActionClickListener : View.OnClickListener {

    /**
     * The caller must pass an owner and payload whose runtime types match the branch of onClick
     * picked by mode; for example, mode 0x4 needs a SearchedFoodAdapter and one of its
     * SearchedFoodViewHolder instances.
     */
    constructor(owner: Any, payload: Any, position: Int, mode: Int) {
        this.mode = mode
        this.owner = owner
        this.payload = payload
        this.position = position
    }

    /**
     * Fixes mode at 0x5, so a click deletes the entry at position in the activity's fasting list,
     * with the dialog as payload.
     */
    constructor(activity: FastingTimelineActivity, position: Int, dialog: AlertDialog) {
        mode = 0x5
        owner = activity; payload = dialog; this.position = position
    }

    val mode: Int
    val owner: Any
    val position: Int
    val payload: Any

    override fun onClick(eventView: View) {

        when (mode) {

            0x0 -> {

                val activity = owner as DietPlanJoinNowActivity
                val dialog = payload as AlertDialog

                // This is read before navigating so the next screen gets the same is_fresh flag
                // this activity was started with; a missing extra counts as false.
                val isFreshUser = activity.intent.getBooleanExtra("is_fresh", false)

                FireBaseAnalyticsHandler.logEvent("serving_selected",
                    "oz"
                )
                Prefs.setServingUnit(activity.applicationContext, "Oz")

                dialog.dismiss()

                // Goals come from the activity's current gram fields, and position is stored as
                // the macros index so that it agrees with the selected_macros_index extra below.
                Prefs.setDailyProtienGoalValue(activity.applicationContext, activity.proteinGrams)
                Prefs.setDailyCarbsGoalValue(activity.applicationContext, activity.carbGrams)
                Prefs.setDailyFatGoalValue(activity.applicationContext, activity.fatGrams)

                Prefs.setMacrosIndex(activity.applicationContext, position)

                // The calorie goal is read back from preferences, not from the activity, and
                // forwarded under the key spelled slected_goals_cal; any receiver must use that
                // same spelling.
                val cal = Prefs.getDailyCalorieValue(activity.applicationContext)

                activity.applicationContext
                FireBaseAnalyticsHandler.getInstance()

                val intent: Intent
                if (!EasyPrefs.getBoolean("is_fresh_user",false)) {
                    intent = Intent(activity.applicationContext, NewMainActivity::class.java)
                } else {
                    intent = Intent(activity.applicationContext, NewMainActivity::class.java)
                }
                intent.putExtra("slected_goals_cal", cal)
                intent.putExtra("selected_macros_index", position)
                intent.putExtra("load_buy_now", true)
                intent.putExtra("is_fresh",isFreshUser)
                activity.startActivity(intent)

            }
            0x1 -> {

                val adapter = owner as FoodListRecyclerViewAdapter
                val holder = payload as RecyclerView.ViewHolder
                // Passes on the row's item view and the position captured when this listener was
                // built, with null as the third argument.
                adapter.listener.onItemClick(holder.itemView, position, null)

            }
            0x2 -> {

                val adapter = owner as NutritionFoodListAdapter
                payload as RecyclerView.ViewHolder
                // Only checks that a listener is set.
                Objects.requireNonNull(adapter.listener)

            }
            0x3 -> {

                val adapter = owner as RecentFoodAdapterNew
                val holder = payload as RecyclerView.ViewHolder
                adapter.helper.onItemClick(holder.itemView, position, null)

            }
            0x4 -> {

                val adapter = owner as SearchedFoodAdapter
                val holder = payload as SearchedFoodAdapter.SearchedFoodViewHolder
                // Unlike modes 0x1 and 0x3, a missing helper here makes the click do nothing
                // instead of throwing.
                val listener = adapter.helper ?: return
                listener.onItemClick(holder.itemView, position, null)

            }
            0x5 -> {

                val activity = owner as FastingTimelineActivity
                val dialog = payload as AlertDialog

                val dao = activity.fastingDbDao
                // An index past the end of listOfFastingDbModel throws IndexOutOfBoundsException
                // before anything is deleted or dismissed.
                val fastingModel = activity.listOfFastingDbModel[position]
                dao.delete(fastingModel)

                dialog.dismiss()

                // Starting a new timeline and finishing this one rebuilds the list without the
                // deleted record.
                val intent = Intent(activity.applicationContext, FastingTimelineActivity::class.java)
                activity.startActivity(intent)
                activity.finish()

            }
            else -> {

                val fragment = owner as CalorieGoalFragment
                val dialog = payload as AlertDialog

                FireBaseAnalyticsHandler.logEvent("serving_selected",
                    "gram"
                )
                Prefs.setServingUnit(fragment.requireActivity(), "Grams")

                dialog.dismiss()

                Prefs.setDailyProtienGoalValue(fragment.requireActivity(), fragment.proteinGrams)
                Prefs.setDailyCarbsGoalValue(fragment.requireActivity(), fragment.carbGrams)
                Prefs.setDailyFatGoalValue(fragment.requireActivity(), fragment.fatGrams)

                // The stored macros index is always 0 in this branch, while the intent extra still
                // carries position.
                Prefs.setMacrosIndex(fragment.requireActivity(), 0)

                val cal = Prefs.getDailyCalorieValue(fragment.requireActivity())
                val intent = Intent(fragment.activity, NewMainActivity::class.java)
                intent.putExtra("is_from_signup", true)
                intent.putExtra("slected_goals_cal", cal)
                intent.putExtra("selected_macros_index", position)
                fragment.startActivity(intent, null)
                // Finishing the host activity after starting NewMainActivity removes it from the
                // back stack.
                fragment.requireActivity().finish()

            }
        }
    }


}
