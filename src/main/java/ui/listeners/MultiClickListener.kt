/*
 * Handles clicks for many unrelated screens in one View.OnClickListener by branching on caseId and
 * acting on owner. Each branch first casts owner to the type it needs, so a wrong owner for a
 * given caseId fails with ClassCastException only when the view is clicked. Many branches close
 * their screen or sheet. Others open a web search, save a form, step a tracker's date back one
 * day, mark one mood option or open a dialog. The listener keeps no state beyond its two
 * constructor values, and every change it makes lands on owner or on dialogs it creates.
 */
package ui.listeners

import kotlinx.coroutines.launch
import com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.crashlytics.FirebaseCrashlytics

import com.jalrorex.healthydiet.R
import com.jalrorex.healthydiet.activities.ActionClickListener4
import com.jalrorex.healthydiet.activities.AddCustomExerciseActivity
import com.jalrorex.healthydiet.activities.AddCustomFoodActivity
import com.jalrorex.healthydiet.activities.AddFoodNewActivity
import com.jalrorex.healthydiet.activities.AddFromSavedActivity
import com.jalrorex.healthydiet.activities.AddInstructionIntoRecipeActivity
import com.jalrorex.healthydiet.activities.CreateMealActivity
import com.jalrorex.healthydiet.activities.EditCustomFoodFromDetailActivity
import com.jalrorex.healthydiet.activities.EditFatSecretFoodActivity
import com.jalrorex.healthydiet.activities.EditFoodActivity
import com.jalrorex.healthydiet.activities.ExerciseAddActivity
import com.jalrorex.healthydiet.activities.MeasurementTrackerActivity
import com.jalrorex.healthydiet.activities.MyCustomMealsActivity
import com.jalrorex.healthydiet.activities.NewBodyMeasurementFragment
import com.jalrorex.healthydiet.activities.RecipeDetailItemClickListener
import com.jalrorex.healthydiet.activities.RecipeDetailNewActivity
import com.jalrorex.healthydiet.activities.RecipeQuantityWatcher
import com.jalrorex.healthydiet.activities.RemindersActivity
import com.jalrorex.healthydiet.activities.SearchFoodItemActivity
import com.jalrorex.healthydiet.activities.SetNutritionGoalActivity
import com.jalrorex.healthydiet.activities.SimpleDialogDismissListener
import com.jalrorex.healthydiet.activities.WaterTrackerActivity
import com.jalrorex.healthydiet.activities.WeightTrackerActivity
import com.jalrorex.healthydiet.adapters.DietGridAdapter
import com.jalrorex.healthydiet.adapters.MealDetailFoodAdapter
import com.jalrorex.healthydiet.fasting.AddOrEditFastingActivity
import com.jalrorex.healthydiet.fasting.EditEndTimeBottomSheetDialog
import com.jalrorex.healthydiet.fasting.FastingTimelineActivity
import com.jalrorex.healthydiet.fasting.PlanDetailActivity
import com.jalrorex.healthydiet.fasting.RemindMeBottomSheetFragment
import com.jalrorex.healthydiet.fasting.SaveFastingScreenActivity
import com.jalrorex.healthydiet.fasting.StatsFragment
import com.jalrorex.healthydiet.fragments.HealthConnectStepsTimeline
import com.jalrorex.healthydiet.fragments.NotificationBottomSheet
import com.jalrorex.healthydiet.fragments.UnlockRecipeStatsSheet
import com.jalrorex.healthydiet.prefs.Prefs
import com.jalrorex.healthydiet.utils.ScreenShare


import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap

/**
 * Click listener shared by many screens: [caseId] selects the action and
 * [owner] is the screen, sheet or view holder it acts on.
 */
class MultiClickListener(val owner: Any, val caseId: Int) : View.OnClickListener {

    /**
     * Dispatch is by caseId alone. The integers 0 to 28 each pick one branch, and any other value
     * goes to the final else branch.
     */
    override fun onClick(v: View) {

        when (caseId) {
            0 -> {
                // The field is cleared in place and then the owner is told. When searchInput is
                // null nothing happens, so onClearFinished is not called.
                val activity = owner as ClearableSearchFragment
                val finalSearchInput = activity.searchInput
                if (finalSearchInput != null) {
                    finalSearchInput.text?.clear()
                    activity.onClearFinished()
                }
            }
            1 -> {
                val finalActivity = owner as AddCustomExerciseActivity
                // An empty name skips the search and gives no feedback. Any other text is sent,
                // even a single space, because the check is a plain comparison with the empty
                // string.
                if (finalActivity.activityNameInput.text.toString() != "") {
                    try {
                        // The query is the typed name, a space and a string resource, URL-encoded
                        // as UTF-8, so spaces become '+' and other symbols are percent-escaped.
                        // ACTION_VIEW hands the resulting search URL to whichever app handles web
                        // links.
                        val googleIntent = Intent(
                            Intent.ACTION_VIEW, Uri.parse(
                                "http://www.google.com/search?q=" + URLEncoder.encode(
                                    finalActivity.activityNameInput.text.toString() + " " + finalActivity.getString(
                                        R.string.calorie_burned_per_hour
                                    ), "UTF-8"
                                )
                            )
                        )
                        finalActivity.startActivity(googleIntent)
                    } catch (e: UnsupportedEncodingException) {
                        e.printStackTrace()
                    }

                }
            }
            2 -> {
                // Cases 2 to 6, 10, 12, 15, 16, 17 and 23 all act as a close button. They finish
                // the owning activity, which returns the user to the screen below it in the task.
                val activity = owner as AddCustomFoodActivity
                val defaultIndex = AddCustomFoodActivity.initialCode
                activity.finish()
            }
            3 -> {
                val activity = owner as AddFoodNewActivity
                val defaultIndex = AddFoodNewActivity.zeroIndex
                activity.finish()
            }
            4 -> {
                val activity = owner as AddFromSavedActivity
                val i = AddFromSavedActivity.DEFAULT_INDEX
                activity.finish()
            }
            5 -> {

                val activity = owner as AddInstructionIntoRecipeActivity
                val unsetValue = AddInstructionIntoRecipeActivity.UNSET_VALUE
                activity.finish()
            }
            6 -> {
                val activity = owner as CreateMealActivity
                val defaultArg = CreateMealActivity.DEFAULT_ARG
                activity.finish()
            }
            7 -> {
                val finalActivity = owner as EditCustomFoodFromDetailActivity
                val zeroValue = EditCustomFoodFromDetailActivity.ZERO_VALUE
                try {
                    // The event is logged before saving, so it is recorded even when
                    // saveCustomFood throws ParseException. That exception is only printed, and
                    // the click then has no visible effect.
                    FireBaseAnalyticsHandler.logEvent("my_custom_create_new_clicked", ""
                    )
                    finalActivity.saveCustomFood()
                } catch (e: ParseException) {
                    e.printStackTrace()
                }

            }
            8 -> {
                val finalActivity = owner as EditFatSecretFoodActivity
                val defaultValue = EditFatSecretFoodActivity.DEFAULT_VALUE
                // Logged on every click, before the empty-name check, so clicks that only lead to
                // the snackbar are counted too.
                FireBaseAnalyticsHandler.logEvent("my_custom_find_clicked", ""
                )
                val searchRaw = finalActivity.foodName.text.toString()
                if (searchRaw != "") {
                    try {
                        // Same search pattern as case 1, but the suffix is the nutritions string
                        // resource instead of the calories-per-hour text.
                        val googleIntent = Intent(
                            Intent.ACTION_VIEW, Uri.parse(
                                "http://www.google.com/search?q=" + URLEncoder.encode(
                                    searchRaw + " " + finalActivity.getString(
                                        R.string.nutritions
                                    ), "UTF-8"
                                )
                            )
                        )
                        finalActivity.startActivity(googleIntent)
                    } catch (e: UnsupportedEncodingException) {
                        e.printStackTrace()
                    }

                } else {
                    // With an empty food name a snackbar asks for one, and no search is launched.
                    finalActivity.messageHelper.showSnackbar("Please add custom food name first", "Ok")
                }
            }
            9 -> {
                val activity = owner as EditFoodActivity
                try {
                    FireBaseAnalyticsHandler.logEvent("my_custom_create_new_clicked", ""
                    )
                    // A NumberFormatException from saveFood is treated as bad input in a number
                    // field. It is reported to Crashlytics, and the user sees a long toast asking
                    // for a valid number.
                    activity.saveFood()
                } catch (e: NumberFormatException) {
                    // The map holds one entry, "error" mapped to the exception's text, and the
                    // loop below writes it as a Crashlytics custom key.
                    val map: MutableMap<String, String> = HashMap()
                    map["error"] = e.toString()
                    val reporter = FirebaseCrashlytics.getInstance()
                    // Store the error as a custom key
                    for ((key, value) in map) reporter.setCustomKey(key, value)
                    // A RuntimeException with a fixed message is recorded, not the caught
                    // exception. Every such failure therefore shares one name, while the details
                    // travel in the "error" key.
                    reporter.recordException(RuntimeException("AppNumberFormatException"))
                    e.printStackTrace()
                    Toast.makeText(activity.applicationContext, "Please enter valid number", Toast.LENGTH_LONG)
                        .show()
                } catch (e: ParseException) {
                    // A ParseException is only printed, and the user gets no message.
                    e.printStackTrace()
                }


            }
            10 -> {
                val activity = owner as ExerciseAddActivity
                val defaultValue = ExerciseAddActivity.DEFAULT_VALUE
                activity.finish()
            }
            11 -> {
                val finalActivity = owner as MeasurementTrackerActivity
                val n = MeasurementTrackerActivity.DEFAULT_INT

                // The layout is refreshed first, and then selectedDate moves back exactly one day.
                // Calendar carries the step across month and year boundaries, so the first of a
                // month becomes the last day of the month before.
                finalActivity.refreshLayout(finalActivity.weightTrackerParentView)
                val c = Calendar.getInstance()
                c.time = finalActivity.selectedDate
                c.add(Calendar.DAY_OF_YEAR, -1)
                finalActivity.selectedDate = c.time
                // The pattern is day, short month name and four-digit year. The single-argument
                // SimpleDateFormat uses the default locale, so month names follow the device
                // language.
                val dateFormat = SimpleDateFormat("dd MMM yyyy")
                val date = dateFormat.format(finalActivity.selectedDate)
                finalActivity.dateLabel.text = date


            }
            12 -> {
                val activity = owner as MyCustomMealsActivity
                val defaultInt = MyCustomMealsActivity.DEFAULT_INT
                activity.finish()
            }
            // launch here is the CoroutineScope extension called on the fragment, so the fragment
            // itself is the scope. saveDataInBackground runs in a coroutine tied to that scope's
            // job rather than directly in onClick.
            13 -> (owner as NewBodyMeasurementFragment).let { it.launch { it.saveDataInBackground() } }
            14 -> {
                val activity = owner as RecipeDetailNewActivity
                FireBaseAnalyticsHandler.logEvent("recipe_track_clicked", ""
                )

                // Tracking a recipe depends on the purchase flag. Buyers get the add-to-daily
                // dialog built below, and everyone else gets UnlockRecipeStatsSheet.
                val appPurchased = Prefs.getIsAppPurchased(activity.applicationContext)
                if (appPurchased) {

                    val builder: AlertDialog.Builder
                    // These four labels feed the grid adapter and the item-click listener. The
                    // index highlighted below, though, comes from activity.mealTypes, so the two
                    // lists must share their order for the highlighted cell to match the tag.
                    val mealTypes = arrayOf("Breakfast", "Lunch", "Snacs", "Dinner")
                    builder = AlertDialog.Builder(activity)
                    builder.setTitle("")
                    // With cancelable false, the back key and taps outside do not close the
                    // dialog. For that reason the cancel button gets a SimpleDialogDismissListener
                    // that holds the dialog.
                    builder.setCancelable(false)
                    val inflater: LayoutInflater =
                        activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                    val dialogView: View = inflater.inflate(R.layout.add_to_daily, null)
                    val servings = dialogView.findViewById<View>(R.id.number_of_cups) as EditText
                    val amountView = dialogView.findViewById<View>(R.id.calorie_value) as TextView
                    val mealListView = dialogView.findViewById<View>(R.id.diet_type_listview) as GridView
                    val proteinView = dialogView.findViewById<View>(R.id.protein_value_pop_up) as TextView
                    val fatView = dialogView.findViewById<View>(R.id.fat_value_pop_up) as TextView
                    val carbsView = dialogView.findViewById<View>(R.id.carbs_value_pop_up) as TextView
                    // The protein, fat and carbs labels start from the gram values already held by
                    // the activity, formatted with its decimalFormat.
                    proteinView.text = activity.decimalFormat.format(activity.proteinGrams)
                    fatView.text = activity.decimalFormat.format(activity.fatGrams)
                    carbsView.text = activity.decimalFormat.format(activity.carbsGrams)

                    val selectedMeal = dialogView.findViewById<View>(R.id.select_meal_type) as TextView
                    val adapter = DietGridAdapter(activity, mealTypes)
                    mealListView.adapter = adapter
                    var selected = -1
                    // A missing tag falls back to Breakfast at index 0. Otherwise the
                    // tag is looked up in the activity's own meal list, and selected stays -1 when
                    // nothing matches.
                    if (activity.mealTag == null) {
                        selected = 0
                        activity.mealTag = "Breakfast"
                    } else {
                        for (i in activity.mealTypes.indices) {
                            if (activity.mealTag == activity.mealTypes[i]) {
                                selected = i
                                break
                            }
                        }
                    }
                    // toggleSelection receives 0 when no tag was set, the matched index when the
                    // tag is found, or -1 when it is not.
                    adapter.toggleSelection(selected)
                    val saveButton = dialogView.findViewById<View>(R.id.save) as Button
                    val cancelButton = dialogView.findViewById<View>(R.id.cancel) as Button
                    // amount is the calorie count per serving: the recipe's total calories divided
                    // by yieldCount. For example, 1200 with a yield of 4 gives 300. The value is
                    // stored on the activity rather than in a local, and hits must be non-null
                    // here or !! throws.
                    activity.amount = activity.hits!!.recipe.calories / activity.yieldCount
                    // Only the integer part is converted, because toInt truncates, so 300.8 is
                    // passed as 300. The converted number is what the dialog shows as its calorie
                    // value.
                    amountView.text = com.jalrorex.healthydiet.utils.CalUtils.getConvertedCalorie(
                        activity.applicationContext,
                        activity.amount.toInt()
                    ).toString()
                    mealListView.onItemClickListener = RecipeDetailItemClickListener(activity, mealTypes, adapter)

                    // Edits to the servings field go to RecipeQuantityWatcher, which also receives
                    // the calorie view and the three macro views.
                    servings.addTextChangedListener(
                        RecipeQuantityWatcher(
                            activity, servings, amountView,
                            proteinView, fatView, carbsView
                        )
                    )
                    builder.setView(dialogView)
                    // The dialog is created before the button listeners are attached because both
                    // listeners take the AlertDialog instance b.
                    val b = builder.create()
                    saveButton.setOnClickListener(
                        ActionClickListener4(
                            activity, servings, selectedMeal,
                            b, 1
                        )
                    )
                    cancelButton.setOnClickListener(SimpleDialogDismissListener(activity, b))
                    b.show()
                } else {
                    // Each click without a purchase builds and shows a new sheet under an empty
                    // tag.
                    val dialog = UnlockRecipeStatsSheet()
                    dialog.show(activity.supportFragmentManager, "")
                }


            }
            15 -> {
                val activity = owner as RemindersActivity
                val b = RemindersActivity.DEFAULT_FLAG
                activity.finish()
            }
            16 -> {
                val activity = owner as SearchFoodItemActivity
                val defaultIndex = SearchFoodItemActivity.ZERO_INDEX
                activity.finish()
            }
            17 -> {
                val activity = owner as SetNutritionGoalActivity
                val initialGoalIndex = SetNutritionGoalActivity.INITIAL_GOAL_INDEX
                activity.finish()
            }
            // Same pattern as case 13: WaterTrackerActivity serves as the coroutine scope and is
            // also passed into updateUIForNextDate.
            18 -> (owner as WaterTrackerActivity).let { it.launch { it.updateUIForNextDate(it) } }
            19 -> {
                val finalActivity = owner as WeightTrackerActivity
                val defaultInt = WeightTrackerActivity.DEFAULT_INT
                // Identical to case 11 except that the view refreshed is parentView. The date
                // steps back one day and dateLabel is rewritten in the same format.
                finalActivity.refreshLayout(finalActivity.parentView)
                val c = Calendar.getInstance()
                c.time = finalActivity.selectedDate
                c.add(Calendar.DAY_OF_YEAR, -1)
                finalActivity.selectedDate = c.time
                val dateFormat = SimpleDateFormat("dd MMM yyyy")
                val date = dateFormat.format(finalActivity.selectedDate)
                finalActivity.dateLabel.text = date

            }
            20 -> {
                // Only a MealDetailFoodAdapter.RecipeViewHolder gets a transition name, set on its
                // recipeImage. Any other ViewHolder passes through with no effect, and every
                // matching image gets the same fixed name "name".
                val activity = owner as RecyclerView.ViewHolder
                if (activity is MealDetailFoodAdapter.RecipeViewHolder) {
                    ViewCompat.setTransitionName(
                        activity.recipeImage,
                        "name"
                    )
                }
            }
            21 -> {
                val activity = owner as AddOrEditFastingActivity
                val defaultIndex = AddOrEditFastingActivity.DEFAULT_INDEX
                // Marks the easy choice. smileyResId records R.drawable.happy, and the easy smiley
                // and label take bp_normal_color. The hard and ok pairs are reset to icontintgray,
                // so only the easy option of the three looks selected.
                activity.smileyResId = R.drawable.happy
                val smiley1 = activity.findViewById<View>(R.id.easy_smiley) as ImageView
                // MULTIPLY scales each pixel's channels by the tint color, so light parts of the
                // icon take on the color while dark parts stay dark.
                smiley1.setColorFilter(
                    ContextCompat.getColor(activity.applicationContext, R.color.bp_normal_color),
                    PorterDuff.Mode.MULTIPLY
                )
                val label1 = activity.findViewById<View>(R.id.easy_textview) as TextView
                label1.setTextColor(activity.resources.getColor(R.color.bp_normal_color))

                val smiley2 = activity.findViewById<View>(R.id.hard_smiley) as ImageView
                smiley2.setColorFilter(
                    ContextCompat.getColor(activity.applicationContext, R.color.icontintgray),
                    PorterDuff.Mode.MULTIPLY
                )
                val label2 = activity.findViewById<View>(R.id.hard_label) as TextView
                label2.setTextColor(activity.resources.getColor(R.color.icontintgray))

                val smiley3 = activity.findViewById<View>(R.id.ok_smiley) as ImageView
                smiley3.setColorFilter(
                    ContextCompat.getColor(activity.applicationContext, R.color.icontintgray),
                    PorterDuff.Mode.MULTIPLY
                )
                val label3 = activity.findViewById<View>(R.id.ok_ok_label) as TextView
                label3.setTextColor(activity.resources.getColor(R.color.icontintgray))
            }
            22 -> {
                val activity = owner as EditEndTimeBottomSheetDialog
                val defaultIndex = EditEndTimeBottomSheetDialog.DEFAULT_INDEX
                // Cases 22 and 24 and the final else branch close a dialog-style owner by
                // dismissing it, rather than finishing an activity.
                activity.dismiss()
            }
            23 -> {
                val activity = owner as FastingTimelineActivity
                activity.finish()
            }
            24 -> {
                val activity = owner as RemindMeBottomSheetFragment
                activity.dismiss()
            }
            25 -> {
                val activity = owner as PlanDetailActivity
                val defaultIndex = PlanDetailActivity.DEFAULT_INDEX
                // Each click creates and shows a new RemindMeBottomSheetFragment. When such a
                // sheet is itself the owner, case 24 is the branch that dismisses it.
                val fragment = RemindMeBottomSheetFragment()
                fragment.show(activity.supportFragmentManager, "")

            }
            26 -> {
                val activity = owner as SaveFastingScreenActivity
                val initialValue = SaveFastingScreenActivity.initialValue
                // Same pattern as case 21, but with the ok option marked. smileyId gets
                // R.drawable.smile, the ok smiley is tinted new_bg_color while its label takes
                // bp_normal_color, and the hard and easy pairs return to icontintgray.
                activity.smileyId = R.drawable.smile
                val smiley1 = activity.findViewById<View>(R.id.ok_smiley) as ImageView
                smiley1.setColorFilter(
                    ContextCompat.getColor(activity.applicationContext, R.color.new_bg_color),
                    PorterDuff.Mode.MULTIPLY
                )
                val label1 = activity.findViewById<View>(R.id.ok_ok_label) as TextView
                label1.setTextColor(activity.resources.getColor(R.color.bp_normal_color))

                val smiley2 = activity.findViewById<View>(R.id.hard_smiley) as ImageView
                smiley2.setColorFilter(
                    ContextCompat.getColor(activity.applicationContext, R.color.icontintgray),
                    PorterDuff.Mode.MULTIPLY
                )
                val label2 = activity.findViewById<View>(R.id.hard_label) as TextView
                label2.setTextColor(activity.resources.getColor(R.color.icontintgray))

                val smiley3 = activity.findViewById<View>(R.id.easy_smiley) as ImageView
                smiley3.setColorFilter(
                    ContextCompat.getColor(activity.applicationContext, R.color.icontintgray),
                    PorterDuff.Mode.MULTIPLY
                )
                val label3 = activity.findViewById<View>(R.id.easy_textview) as TextView
                label3.setTextColor(activity.resources.getColor(R.color.icontintgray))
            }
            27 -> {
                val activity = owner as StatsFragment
                val defaultIndex = StatsFragment.DEFAULT_INDEX
                // The recent_fast_view layout is looked up under the fragment's root and passed
                // with the host activity to ScreenShare.share. Fragment.activity is null while the
                // fragment is not attached.
                ScreenShare.share(activity.root.findViewById<View>(R.id.recent_fast_view) as LinearLayout, activity.activity)
            }
            28 -> {
                val frag = owner as HealthConnectStepsTimeline
                val defaultStepCount = HealthConnectStepsTimeline.DEFAULT_STEP_COUNT
                // Pops the host activity's fragment back stack instead of finishing, so the
                // activity stays open. requireActivity throws IllegalStateException when the
                // fragment is not attached.
                frag.requireActivity().supportFragmentManager.popBackStack()
            }
            else -> {
                // Every caseId not matched above lands here, including negatives and values above
                // 28, so owner must then be a NotificationBottomSheet or the cast throws.
                val dialog = owner as NotificationBottomSheet
                val defaultCode = NotificationBottomSheet.defaultCode
                dialog.dismiss()
            }
    }
}}
