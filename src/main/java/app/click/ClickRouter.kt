package app.click

import android.content.Intent
import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.health.connect.client.HealthConnectClient
import androidx.recyclerview.widget.RecyclerView
import com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler
import com.jalrorex.healthydiet.R
import com.jalrorex.healthydiet.activities.AddCustomExerciseActivity
import com.jalrorex.healthydiet.activities.AddCustomFoodActivity
import com.jalrorex.healthydiet.activities.AddFoodActivity
import com.jalrorex.healthydiet.activities.AddFoodNewActivity
import com.jalrorex.healthydiet.activities.AddWorkoutNewActivity
import com.jalrorex.healthydiet.activities.BarCodeScannerActivity
import com.jalrorex.healthydiet.activities.ConnectToStepsTrackerActivity
import com.jalrorex.healthydiet.activities.EditCustomFoodFromDetailActivity
import com.jalrorex.healthydiet.activities.EditFatSecretFoodNewActivity
import com.jalrorex.healthydiet.activities.EditFoodActivity
import com.jalrorex.healthydiet.activities.FavoriteRecipeActivity
import com.jalrorex.healthydiet.activities.FoodDetailForCounterActivity
import com.jalrorex.healthydiet.activities.MealBreakUpActivity
import com.jalrorex.healthydiet.activities.MeasurementTrackerActivity
import com.jalrorex.healthydiet.activities.MyGoalsSnapShotActivity
import com.jalrorex.healthydiet.activities.NewBodyMeasurementFragment
import com.jalrorex.healthydiet.activities.NewFatSecretDetailActivity
import com.jalrorex.healthydiet.activities.NewMainActivity
import com.jalrorex.healthydiet.activities.PersonalSettingsActivity
import com.jalrorex.healthydiet.activities.QuickAddActivity
import com.jalrorex.healthydiet.activities.RecipeDetailNewActivity
import com.jalrorex.healthydiet.activities.SearchFoodItemActivity
import com.jalrorex.healthydiet.activities.SetNutritionGoalActivity
import com.jalrorex.healthydiet.activities.WeightTrackerActivity
import com.jalrorex.healthydiet.adapters.MealsFoodAdapter
import com.jalrorex.healthydiet.fasting.LearnBodyStateActivity
import com.jalrorex.healthydiet.fasting.SaveFastingScreenActivity
import com.jalrorex.healthydiet.fasting.StatsFragment
import com.jalrorex.healthydiet.fasting.InfoBottomSheetFragment
import com.jalrorex.healthydiet.fasting.StartTimePickerSheet
import com.jalrorex.healthydiet.fasting.FastingCounterFragment
import com.jalrorex.healthydiet.fragments.HealthConnectFragment
import com.jalrorex.healthydiet.fragments.BrowseExerciseFragment
import com.jalrorex.healthydiet.fragments.ConfirmDialogFragment
import java.text.ParseException
import java.util.Locale
import com.pixplicity.easyprefs.library.Prefs

/**
 * Routes a view click to one fixed action on a screen object. Each instance pairs a target (an
 * activity, fragment, sheet or view holder) with a kind code chosen when the listener is created.
 * The same class serves many screens, so the code and the object passed in must match for the cast
 * in that branch to succeed.
 */
class ClickRouter(val target: Any, val kind: Int) : View.OnClickListener {

    /**
     * Runs the branch selected by kind. Most branches cast target to one concrete type and then
     * close it, start another screen, or call one of its methods. The clicked view v is forwarded
     * only in kind 26.
     */
    override fun onClick(v: View) {
        // kind is matched against 1 to 28, and any other value, such as 0 or 99, falls to the else
        // branch, which treats target as a ConfirmDialogFragment. Every cast uses as rather than
        // as?, so a kind paired with a target of another type throws ClassCastException at its
        // cast.
        when (kind) {
            1 -> { // AddCustomFoodActivity
                val source = target
                val targetActivity = source as AddCustomFoodActivity
                try {
                    // The event is logged before createCustomFood, so it is recorded even when
                    // creation then fails. Only ParseException is caught and printed; any other
                    // exception from createCustomFood leaves onClick.
                    FireBaseAnalyticsHandler.logEvent("my_custom_create_new_clicked", "")
                    targetActivity.createCustomFood()
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
            }
            2 -> { // AddFoodActivity
                val source = target
                val targetActivity = source as AddFoodActivity
                // Closes the screen and does nothing else. Kinds 2, 4, 6, 8 to 12, 15 to 17, 19
                // and 23 all behave this way for their own activity type.
                targetActivity.finish()
            }
            3 -> { // AddFoodNewActivity quick add
                val source = target
                val targetActivity = source as AddFoodNewActivity
                // The second argument is the current text of the search box, lowercased with the
                // device's default locale.
                FireBaseAnalyticsHandler.logEvent("quick_add_clicked",
                    targetActivity.searchEditText.text.toString().lowercase(Locale.getDefault())
                )
                // The activity's own launch Intent is retargeted rather than a new one built, so
                // every extra it was started with travels to QuickAddActivity along with the
                // extras set here. The activity's intent property returns this same object, now
                // aimed at QuickAddActivity. finish is not called, so the search screen stays
                // beneath the new one.
                val intent = targetActivity.intent
                intent.setClass(targetActivity, QuickAddActivity::class.java)
                intent.putExtra("type_of_recipe", "Food")
                intent.putExtra("tag", targetActivity.intent.getStringExtra("tag"))
                targetActivity.startActivity(intent)
            }
            4 -> { // BarCodeScannerActivity
                val source = target
                val targetActivity = source as BarCodeScannerActivity
                targetActivity.finish()
            }
            5 -> { // ConnectToStepsTrackerActivity: open the Health Connect settings
                val source = target
                val targetActivity = source as ConnectToStepsTrackerActivity
                // Opens the system Health Connect settings by action, not by class. startActivity
                // throws when no app handles the action; the broad catch prints that failure, and
                // the screen stays as it is.
                val intent = Intent(HealthConnectClient.ACTION_HEALTH_CONNECT_SETTINGS)
                try {
                    targetActivity.startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            6 -> { // EditCustomFoodFromDetailActivity
                val source = target
                val targetActivity = source as EditCustomFoodFromDetailActivity
                targetActivity.finish()
            }
            7 -> { // EditFatSecretFoodNewActivity
                val source = target
                val targetActivity = source as EditFatSecretFoodNewActivity
                // Same order and catch as the custom food branch above: the event is logged before
                // saveFoodEdits, and only ParseException is swallowed.
                try {
                    FireBaseAnalyticsHandler.logEvent("my_custom_create_new_clicked", "")
                    targetActivity.saveFoodEdits()
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
            }
            8 -> { // EditFoodActivity
                val source = target
                val targetActivity = source as EditFoodActivity
                targetActivity.finish()
            }
            9 -> { // FavoriteRecipeActivity
                val source = target
                val targetActivity = source as FavoriteRecipeActivity
                targetActivity.finish()
            }
            10 -> { // FoodDetailForCounterActivity
                val source = target
                val targetActivity = source as FoodDetailForCounterActivity
                targetActivity.finish()
            }
            11 -> { // MealBreakUpActivity
                val source = target
                val targetActivity = source as MealBreakUpActivity
                targetActivity.finish()
            }
            12 -> { // MeasurementTrackerActivity
                val source = target
                val targetActivity = source as MeasurementTrackerActivity
                targetActivity.finish()
            }
            13 -> { // MyGoalsSnapShotActivity
                val source = target
                val targetActivity = source as MyGoalsSnapShotActivity
                // The application context only names the component to start. The launch itself
                // goes through the activity, so the new screen opens in the current task.
                val applicationContext = targetActivity.applicationContext
                targetActivity.startActivity(Intent(applicationContext, SetNutritionGoalActivity::class.java))
            }
            14 -> { // NewBodyMeasurementFragment: open the tracker for the selected measurement
                val source = target
                val targetFrag = source as NewBodyMeasurementFragment
                // The match is exact and case-sensitive: only the tag Weight opens
                // WeightTrackerActivity, and every other tag, null included, opens
                // MeasurementTrackerActivity. Both branches pass the tag on and use request code
                // 235, so the fragment's result handling sees one code whichever screen ran.
                if (targetFrag.mSelectedTag == "Weight") {
                    val intent = Intent(targetFrag.activity, WeightTrackerActivity::class.java)
                    intent.putExtra("tag", targetFrag.mSelectedTag)
                    targetFrag.startActivityForResult(intent, 235)
                } else {
                    val intent = Intent(targetFrag.activity, MeasurementTrackerActivity::class.java)
                    intent.putExtra("tag", targetFrag.mSelectedTag)
                    targetFrag.startActivityForResult(intent, 235)
                }
            }
            15 -> { // NewFatSecretDetailActivity
                val source = target
                val targetActivity = source as NewFatSecretDetailActivity
                targetActivity.finish()
            }
            16 -> { // PersonalSettingsActivity
                val source = target
                val targetActivity = source as PersonalSettingsActivity
                targetActivity.finish()
            }
            17 -> { // RecipeDetailNewActivity
                val source = target
                val targetActivity = source as RecipeDetailNewActivity
                targetActivity.finish()
            }
            18 -> { // SearchFoodItemActivity quick add
                val source = target
                val targetActivity = source as SearchFoodItemActivity
                // As in kind 3, the launch Intent is reused, so its extras carry over to
                // QuickAddActivity. Unlike kind 3, nothing is logged and the tag extra is not
                // written again.
                val intent = targetActivity.intent
                intent.setClass(targetActivity, QuickAddActivity::class.java)
                intent.putExtra("type_of_recipe", "Food")
                targetActivity.startActivity(intent)
            }
            19 -> { // WeightTrackerActivity
                val source = target
                val targetActivity = source as WeightTrackerActivity
                targetActivity.finish()
            }
            20 -> { // MealsFoodAdapter view holder: set the shared transition name
                val source = target
                // Holders of any other ViewHolder type pass this cast and are left unchanged by
                // the check below.
                val holder = source as RecyclerView.ViewHolder
                if (holder is MealsFoodAdapter.RecipeViewHolder) {
                    // The transition name is the fixed string name for every holder, not a value
                    // per item.
                    ViewCompat.setTransitionName(holder.recipeImage, "name")
                }
            }
            21 -> { // InfoBottomSheetFragment: dismiss, then ask for a rating if not done yet
                val source = target
                // The sheet is dismissed whatever the rating state is. The preference check below
                // only decides whether a second dialog follows.
                val frag = source as InfoBottomSheetFragment
                frag.dismiss()
                // The default is false, so a missing preference counts as not rated and the prompt
                // is shown. The check runs after dismiss().
                if (!Prefs.getBoolean("is_rating_done", false)) {
                    // The dialog is attached to the host activity's support fragment manager, not
                    // to the sheet that was just dismissed.
                    ConfirmDialogFragment.show(frag.requireActivity().supportFragmentManager, frag.activity, "feedback@app.example")
                }
            }
            22 -> { // FastingCounterFragment
                val source = target
                // requireActivity throws IllegalStateException if the fragment is not attached.
                // The cast that follows also requires the host activity to be NewMainActivity.
                val frag = source as FastingCounterFragment
                (frag.requireActivity() as NewMainActivity).showFastingPlans()
            }
            23 -> { // LearnBodyStateActivity
                val source = target
                val targetActivity = source as LearnBodyStateActivity
                targetActivity.finish()
            }
            24 -> { // StartTimePickerSheet
                val source = target
                val targetActivity = source as StartTimePickerSheet
                // Only the sheet is dismissed; this branch applies no start time.
                targetActivity.dismiss()
            }
            25 -> { // SaveFastingScreenActivity: highlight "easy", grey out the other feelings
                val source = target
                val targetActivity = source as SaveFastingScreenActivity
                // Records the happy drawable as the chosen feeling. The easy icon and label are
                // then painted with bp_normal_color, and the hard and ok pairs with icontintgray.
                // MULTIPLY tints each icon by multiplying its pixels with the colour. Each
                // findViewById result is cast directly, so a layout missing any of these six ids
                // throws here.
                targetActivity.smileyId = R.drawable.happy
                val easySmiley = targetActivity.findViewById<View>(R.id.easy_smiley) as ImageView
                val applicationContext = targetActivity.applicationContext
                easySmiley.setColorFilter(
                    ContextCompat.getColor(applicationContext, R.color.bp_normal_color),
                    PorterDuff.Mode.MULTIPLY
                )
                (targetActivity.findViewById<View>(R.id.easy_textview) as TextView)
                    .setTextColor(targetActivity.resources.getColor(R.color.bp_normal_color))
                (targetActivity.findViewById<View>(R.id.hard_smiley) as ImageView)
                    .setColorFilter(
                        ContextCompat.getColor(targetActivity.applicationContext, R.color.icontintgray),
                        PorterDuff.Mode.MULTIPLY
                    )
                (targetActivity.findViewById<View>(R.id.hard_label) as TextView)
                    .setTextColor(targetActivity.resources.getColor(R.color.icontintgray))
                (targetActivity.findViewById<View>(R.id.ok_smiley) as ImageView)
                    .setColorFilter(
                        ContextCompat.getColor(targetActivity.applicationContext, R.color.icontintgray),
                        PorterDuff.Mode.MULTIPLY
                    )
                (targetActivity.findViewById<View>(R.id.ok_ok_label) as TextView)
                    .setTextColor(targetActivity.resources.getColor(R.color.icontintgray))
            }
            26 -> { // StatsFragment
                val source = target
                val fragment = source as StatsFragment
                // The clicked view is passed on unchanged; what the previous arrow shows is
                // decided inside onPrevArrowClick.
                fragment.onPrevArrowClick(v)
            }
            27 -> { // BrowseExerciseFragment: add custom activity
                val source = target
                val frag = source as BrowseExerciseFragment
                // Logged before the screen opens, with an empty second argument.
                FireBaseAnalyticsHandler.logEvent("add_custom_activity_btn_clicked", "")
                val activity = frag.requireActivity()
                // The host activity serves as the Intent's context, and the null second argument
                // means no launch options bundle is sent.
                frag.startActivity(Intent(activity, AddCustomExerciseActivity::class.java), null)
            }
            28 -> { // HealthConnectFragment: add workout
                val source = target
                val targetFrag = source as HealthConnectFragment
                // requireActivity throws if the fragment is detached at the moment of the click.
                val activity = targetFrag.requireActivity()
                val intent = Intent(activity, AddWorkoutNewActivity::class.java)
                // dateString is forwarded as "tag"; if it is null, the extra is stored as null.
                intent.putExtra("tag", targetFrag.dateString)
                targetFrag.startActivity(intent, null)
            }
            else -> { // ConfirmDialogFragment
                (target as ConfirmDialogFragment).dismiss()
            }
        }
    }
}
