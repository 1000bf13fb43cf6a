/*
 * Runs one of 29 numbered click actions, chosen by the constructor's kind, on the target object
 * given with it. The pair is fixed at construction, so one instance serves one button on one
 * screen. Each branch casts target to the class that branch needs and throws ClassCastException if
 * a screen pairs a kind with the wrong object. Most branches only close a screen. The rest open
 * other screens, run a web search, toggle password masking, step a date, build dialogs or sheets,
 * save a bookmark off the main thread, or recolour mood icons.
 */
package ui.listeners

import kotlinx.coroutines.launch
import com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler
import com.jalrorex.healthydiet.presentar.InsertHitCallable
import com.jalrorex.healthydiet.presentar.BookmarkAddedObserver

import rx.Observable

/**
 * One click listener shared by many screens: [kind] picks the action and
 * [target] is the screen, sheet or view that the action works on.
 */
class DispatchingClickListener(
    val target: Any,
    val kind: Int
) : android.view.View.OnClickListener {
    /**
     * The clicked view is never read; only kind and target decide what happens.
     */
    override fun onClick(view: android.view.View?) {
        when (kind) {
            // Kind 0 hands the whole action to the target's onNextDay.
            0 -> (target as NextDayListener).onNextDay()
            1 -> {
                val dispatcher = target as PasswordToggle
                // The cursor position is read before the masking changes so it can be put back
                // afterwards. If passwordInput is null, the method returns here before anything
                // changes.
                val selection = dispatcher.passwordInput?.selectionEnd ?: return
                // A field that is masked becomes plain text; a field that is plain or uses any
                // other transformation becomes masked.
                if (dispatcher.passwordInput?.transformationMethod is android.text.method.PasswordTransformationMethod) {
                    dispatcher.passwordInput?.transformationMethod = null
                } else {
                    dispatcher.passwordInput?.transformationMethod = android.text.method.PasswordTransformationMethod.getInstance()
                }
                // selectionEnd can be negative when the field has no cursor, so the position is
                // restored only when it is zero or more.
                if (selection >= 0) dispatcher.passwordInput?.setSelection(selection)
                // The icon is refreshed last, after the new masking state is set.
                dispatcher.refreshIcon()
            }
            2 -> (target as com.jalrorex.healthydiet.activities.AddCustomExerciseActivity).finish()
            3 -> (target as com.jalrorex.healthydiet.activities.AddCustomFoodIntoMealActivity).finish()
            4 -> {
                val activity = target as com.jalrorex.healthydiet.activities.AddFoodNewActivity
                // The logged value is the current search text in lower case, using the device's
                // default locale.
                FireBaseAnalyticsHandler.logEvent("create_new_fod_clicked",
                    activity.searchEditText.text.toString().lowercase(java.util.Locale.getDefault())
                )
                // The activity's own intent is reused and redirected to AddCustomFoodActivity, so
                // every extra it already holds goes along, with the recipe type set to Food.
                val intent = activity.intent
                intent.setClass(activity, com.jalrorex.healthydiet.activities.AddCustomFoodActivity::class.java)
                intent.putExtra("type_of_recipe", "Food")
                intent.putExtra("tag", activity.getIntent().getStringExtra("tag"))
                activity.startActivity(intent)
            }
            5 -> (target as com.jalrorex.healthydiet.activities.AddFoodWithFatSeretAPIActivity).finish()
            6 -> (target as com.jalrorex.healthydiet.activities.BarCodeScanFoodResultActivity).finish()
            7 -> {
                val activity = target as com.jalrorex.healthydiet.activities.ConnectToStepsTrackerActivity
                // The stored health_connected flag counts as false when it has never been saved. A
                // true flag calls requestHealthConnect(false); anything else calls
                // requestHealthConnect(true).
                if (com.pixplicity.easyprefs.library.Prefs.getBoolean("health_connected", false)) {
                    activity.requestHealthConnect(false)
                } else {
                    activity.requestHealthConnect(true)
                }
            }
            8 -> (target as com.jalrorex.healthydiet.activities.CustomMacrosActivity).finish()
            9 -> {
                val activity = target as com.jalrorex.healthydiet.activities.EditCustomFoodFromDetailActivity
                // The click is logged before the name check, so it is counted even when the search
                // does not open.
                FireBaseAnalyticsHandler.logEvent("my_custom_find_clicked",
                    ""
                )
                val food = activity.foodName.text.toString()
                // An empty name shows a snackbar and stops the search. A name made only of spaces
                // is not empty and still goes on.
                if (food == "") {
                    activity.snackbarHelper.showSnackbar("Please add custom food name first", "Ok")
                    return
                }
                try {
                    // The query is the typed name, one space, then the nutritions string resource.
                    // For a name of brown rice, URLEncoder turns each space into a plus sign and
                    // escapes any reserved characters before the text is added to the search
                    // address.
                    val query = food + " " + activity.getString(com.jalrorex.healthydiet.R.string.nutritions)
                    val uri = android.net.Uri.parse(
                        "http://www.google.com/search?q=" +
                            java.net.URLEncoder.encode(query, "UTF-8")
                    )
                    // ACTION_VIEW lets the system pick an app that can open the search address.
                    activity.startActivity(android.content.Intent(android.content.Intent.ACTION_VIEW, uri))
                } catch (e: java.io.UnsupportedEncodingException) {
                    e.printStackTrace()
                }
            }
            10 -> (target as com.jalrorex.healthydiet.activities.EditFatSecretFoodActivity).finish()
            11 -> {
                val activity = target as com.jalrorex.healthydiet.activities.EditFoodActivity
                // Same steps as kind 9, but the name comes from foodNameEdit and the empty-name
                // message goes through dialogHelper.
                FireBaseAnalyticsHandler.logEvent("my_custom_find_clicked",
                    ""
                )
                val food = activity.foodNameEdit.text.toString()
                if (food == "") {
                    activity.dialogHelper.showSnackbar("Please add custom food name first", "Ok")
                    return
                }
                try {
                    val query = food + " " + activity.getString(com.jalrorex.healthydiet.R.string.nutritions)
                    val uri = android.net.Uri.parse(
                        "http://www.google.com/search?q=" +
                            java.net.URLEncoder.encode(query, "UTF-8")
                    )
                    activity.startActivity(android.content.Intent(android.content.Intent.ACTION_VIEW, uri))
                } catch (e: java.io.UnsupportedEncodingException) {
                    e.printStackTrace()
                }
            }
            12 -> (target as com.jalrorex.healthydiet.activities.ExerciseSuggestionActivity).finish()
            13 -> (target as com.jalrorex.healthydiet.activities.FoodDiarySettingsActivity).finish()
            14 -> {
                val activity = target as com.jalrorex.healthydiet.activities.MeasurementTrackerActivity
                // The weight tracker layout is refreshed before the date moves forward.
                activity.refreshLayout(activity.weightTrackerParentView)
                val calendar = java.util.Calendar.getInstance()
                calendar.setTime(activity.selectedDate)
                // Adding one to DAY_OF_YEAR carries into the next month and year. The last day of
                // a year becomes day 01 of January in the following year.
                calendar.add(java.util.Calendar.DAY_OF_YEAR, 1)
                val next = calendar.time
                activity.selectedDate = next
                // The label uses the dd MMM yyyy pattern with the default locale, so the month
                // abbreviation follows the device language.
                val formatter = java.text.SimpleDateFormat("dd MMM yyyy")
                val formattedDate = formatter.format(activity.selectedDate)
                activity.dateLabel.text = formattedDate
            }
            15 -> {
                val activity = target as com.jalrorex.healthydiet.activities.MyGoalsSnapShotActivity
                // The new screen is started from the application context, not the activity itself.
                activity.startActivity(
                    android.content.Intent(
                        activity.applicationContext,
                        com.jalrorex.healthydiet.activities.MyCustomMealsActivity::class.java
                    )
                )
            }
            16 -> {
                val fragment = target as com.jalrorex.healthydiet.activities.NewBodyMeasurementFragment
                // The builder uses fragment.activity, while the inflater below uses
                // requireActivity(), which throws if the fragment is not attached.
                val builder = android.app.AlertDialog.Builder(fragment.activity)
                val inflater = fragment.requireActivity()
                    .getSystemService("layout_inflater") as android.view.LayoutInflater
                val dialogView = inflater.inflate(com.jalrorex.healthydiet.R.layout.add_measurement_pop_dialog, null)
                // The double-bang throws if add_measurement_pop_dialog has no view with this id.
                val nameInput = dialogView.findViewById<android.widget.EditText>(com.jalrorex.healthydiet.R.id.name_edit_text)!!
                val unitInput = dialogView.findViewById<android.widget.EditText>(com.jalrorex.healthydiet.R.id.measure_edit_text)!!
                // The unit field is hidden from the user but still filled with the saved length
                // unit.
                unitInput.visibility = android.view.View.GONE
                unitInput.setText(
                    com.jalrorex.healthydiet.prefs.Prefs.getSelectedLengthUnit(fragment.requireActivity())
                )
                val cancelButton = dialogView.findViewById<android.widget.Button>(com.jalrorex.healthydiet.R.id.cancel)!!
                val addButton = dialogView.findViewById<android.widget.Button>(com.jalrorex.healthydiet.R.id.add)!!
                builder.setView(dialogView)
                // The dialog is created before the button listeners are attached, because both
                // listeners are given the dialog object.
                val dialog = builder.create()
                addButton.setOnClickListener(
                    com.jalrorex.healthydiet.activities.AddMeasurementClickListener(nameInput, fragment, dialog, 2)
                )
                // The cancel button gets an OptionDismissListener of kind 3 that is given the
                // dialog.
                cancelButton.setOnClickListener(com.jalrorex.healthydiet.activities.OptionDismissListener(dialog, 3))
                dialog.show()
            }
            17 -> {
                val activity = target as com.jalrorex.healthydiet.activities.NewRecipeActivity
                // Only a screen opened from a notification starts NewMainActivity before closing,
                // whatever the is_fresh_user flag holds. Otherwise the screen just closes.
                if (activity.isFromNotification) {
                    val destination = if (com.pixplicity.easyprefs.library.Prefs.getBoolean("is_fresh_user", false)) {
                        android.content.Intent(
                            activity.getApplicationContext(),
                            com.jalrorex.healthydiet.activities.NewMainActivity::class.java
                        )
                    } else {
                        android.content.Intent(
                            activity.getApplicationContext(),
                            com.jalrorex.healthydiet.activities.NewMainActivity::class.java
                        )
                    }
                    activity.startActivity(destination)
                    activity.finish()
                } else {
                    activity.finish()
                }
            }
            18 -> {
                val activity = target as com.jalrorex.healthydiet.activities.RecipeDetailNewActivity
                FireBaseAnalyticsHandler.logEvent("recipe_bookmark_clicked",
                    ""
                )
                val helper = activity.presenter
                val hit = activity.hits
                // The hit is marked as favorite in memory before the insert is queued, so the
                // saved copy includes the mark.
                hit.setBookmarked("favorite")
                // InsertHitCallable runs on the io scheduler, and BookmarkAddedObserver gets the
                // result on the main thread.
                Observable.fromCallable(InsertHitCallable(helper, hit))
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(BookmarkAddedObserver(helper))
                // The toast shows right away without waiting for the insert. The value 0 is
                // Toast.LENGTH_SHORT.
                android.widget.Toast.makeText(activity.getApplicationContext(), "Added to favorites", 0).show()
            }
            19 -> (target as com.jalrorex.healthydiet.activities.ReviewCustomFoodActivity).finish()
            20 -> {
                val activity = target as com.jalrorex.healthydiet.activities.SearchFoodItemActivity
                // As in kind 4, the activity's own intent is redirected, so its extras reach
                // AddCustomFoodActivity.
                val intent = activity.getIntent()
                intent.setClass(activity, com.jalrorex.healthydiet.activities.AddCustomFoodActivity::class.java)
                intent.putExtra("type_of_recipe", "Food")
                activity.startActivity(intent)
            }
            21 -> (target as com.jalrorex.healthydiet.activities.UnitsSettings).finish()
            22 -> (target as com.jalrorex.healthydiet.activities.WaterTrackerActivity).let {
                // launch here is the coroutine builder, so WaterTrackerActivity must be a
                // CoroutineScope. The date update runs in that scope, and the activity is also
                // passed to it as its argument.
                it.launch { it.updateUIForNextDate(it) }
            }
            23 -> {
                val activity = target as com.jalrorex.healthydiet.fasting.AddOrEditFastingActivity
                // editingField is set to end before the sheet is shown, so it already holds that
                // value while the sheet is open.
                activity.editingField = "end"
                val sheet = com.jalrorex.healthydiet.fasting.EditEndTimeBottomSheetDialog()
                // The sheet is shown with an empty fragment tag.
                sheet.show(activity.supportFragmentManager, "")
            }
            24 -> (target as com.jalrorex.healthydiet.fasting.AllTipsActivity).finish()
            25 -> {
                val fragment = target as com.jalrorex.healthydiet.fasting.DailyFastingFragment
                val emptyList = fragment.resources.getStringArray(com.jalrorex.healthydiet.R.array.blank_array)
                // Any model already stored under key 3 is replaced with a 16:08 plan made of 16
                // and 8, false, and the blank string array.
                fragment.beginnerModels["3"] = com.jalrorex.healthydiet.fasting.FastingModel(
                    "16:08",
                    fragment.getString(com.jalrorex.healthydiet.R.string.sixteen_hr_fasting),
                    16,
                    8,
                    false,
                    emptyList
                )
                // The map is read straight back, so the model put into the intent is the one just
                // stored.
                val model = fragment.beginnerModels["3"]
                val intent = android.content.Intent(
                    fragment.requireActivity(),
                    com.jalrorex.healthydiet.fasting.PlanDetailActivity::class.java
                )
                // putExtra with an object like this compiles only if FastingModel is Serializable
                // or Parcelable.
                intent.putExtra("fastingmodel", model)
                fragment.startActivity(intent, null)
            }
            26 -> (target as com.jalrorex.healthydiet.fasting.EditEndTimeSheet).dismiss()
            27 -> (target as com.jalrorex.healthydiet.fasting.PlanDetailActivity).finish()
            28 -> {
                val activity = target as com.jalrorex.healthydiet.fasting.SaveFastingScreenActivity
                // Choosing the hard option stores the sad drawable id as the activity's smiley.
                activity.smileyId = com.jalrorex.healthydiet.R.drawable.sad
                val hardSmiley = activity.findViewById<android.widget.ImageView>(com.jalrorex.healthydiet.R.id.hard_smiley)
                val colorController = androidx.core.content.ContextCompat.getColor(
                    activity.applicationContext,
                    com.jalrorex.healthydiet.R.color.bp_normal_color
                )
                // MULTIPLY blends the colour into the smiley image instead of painting over it.
                // The chosen smiley and its label get bp_normal_color.
                hardSmiley.setColorFilter(colorController, android.graphics.PorterDuff.Mode.MULTIPLY)
                activity.findViewById<android.widget.TextView>(com.jalrorex.healthydiet.R.id.hard_label)
                    .setTextColor(activity.getResources().getColor(com.jalrorex.healthydiet.R.color.bp_normal_color))
                // The ok and easy smileys and their labels are set to icontintgray. This clears
                // any highlight left on them by an earlier choice.
                val okTint = androidx.core.content.ContextCompat.getColor(
                    activity.applicationContext,
                    com.jalrorex.healthydiet.R.color.icontintgray
                )
                activity.findViewById<android.widget.ImageView>(com.jalrorex.healthydiet.R.id.ok_smiley)
                    .setColorFilter(okTint, android.graphics.PorterDuff.Mode.MULTIPLY)
                activity.findViewById<android.widget.TextView>(com.jalrorex.healthydiet.R.id.ok_ok_label)
                    .setTextColor(activity.getResources().getColor(com.jalrorex.healthydiet.R.color.icontintgray))
                // This is the same colour as the ok tint, looked up again for the easy option.
                val easyTint = androidx.core.content.ContextCompat.getColor(
                    activity.applicationContext,
                    com.jalrorex.healthydiet.R.color.icontintgray
                )
                activity.findViewById<android.widget.ImageView>(com.jalrorex.healthydiet.R.id.easy_smiley)
                    .setColorFilter(easyTint, android.graphics.PorterDuff.Mode.MULTIPLY)
                activity.findViewById<android.widget.TextView>(com.jalrorex.healthydiet.R.id.easy_textview)
                    .setTextColor(activity.getResources().getColor(com.jalrorex.healthydiet.R.color.icontintgray))
            }
            else -> (target as com.jalrorex.healthydiet.fasting.EndTimeReminderSheet).dismiss()
        }
    }
}
