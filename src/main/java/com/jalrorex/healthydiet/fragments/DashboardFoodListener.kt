/*
 * Turns the dashboard food list's callbacks into dialogs, deletions and screen launches, all run
 * through the DashboardFragment it wraps. Most launches pass a tag built from the fragment's
 * calendar date, a "$" and a meal name, and the screens they open read that tag. Deleting one item
 * writes to the DAO straight away and restarts NewMainActivity. Deleting everything is passed on
 * to ActionClickListener3 after the user confirms. The meal-creation path shows an explanatory
 * dialog once, guarded by a preference, before it uses the fragment's own create-meal dialog.
 */
package com.jalrorex.healthydiet.fragments

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.widget.Button
import com.jalrorex.healthydiet.R
import com.jalrorex.healthydiet.activities.AddFoodNewActivity
import com.jalrorex.healthydiet.activities.ActionClickListener3
import com.jalrorex.healthydiet.activities.AddMeasurementClickListener
import com.jalrorex.healthydiet.activities.FoodDiarySettingsActivity
import com.jalrorex.healthydiet.activities.MealBreakUpActivity
import com.jalrorex.healthydiet.activities.MultiDialogDismissClickListener
import com.jalrorex.healthydiet.activities.MyCustomMealsActivity
import com.jalrorex.healthydiet.activities.NewMainActivity
import com.jalrorex.healthydiet.activities.QuickAddActivity
import com.jalrorex.healthydiet.adapters.DashboardFoodAdapter
import com.jalrorex.healthydiet.model.FoodDetail
import com.pixplicity.easyprefs.library.Prefs
import java.text.SimpleDateFormat

class DashboardFoodListener(private val fragment: DashboardFragment) : DashboardFoodAdapter.DashboardListener {

    /**
     * Shows the delete_entry confirmation: "delete" hands foods to ActionClickListener3 with kind
     * 1, "no" dismisses through kind 4.
     */
    override fun onDeleteAllFoods(foods: MutableList<FoodDetail>?) {
        val dialogBuilder = AlertDialog.Builder(fragment.requireActivity())
        // The layout inflater is taken from the activity, so the dialog view gets the activity's
        // theme.
        val inflater = fragment.requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView = inflater.inflate(R.layout.delete_entry, null)
        val deleteAction = dialogView.findViewById<Button>(R.id.delete)
        val cancelAction = dialogView.findViewById<Button>(R.id.no)
        dialogBuilder.setView(dialogView)
        val dialog: AlertDialog = dialogBuilder.create()
        // A null foods list throws at this line, before the dialog is ever shown.
        deleteAction.setOnClickListener(ActionClickListener3(foods!!, fragment, dialog, 1))
        cancelAction.setOnClickListener(MultiDialogDismissClickListener(dialog, 4))
        dialog.show()
    }

    /**
     * The food row's delete action: the entry is deleted before the restart; finish() then
     * removes the current activity so NewMainActivity replaces it.
     */
    override fun onDeleteFood(fooditem: FoodDetail) {
        fragment.foodDetailDao.deleteData(fooditem)
        val intent = Intent(fragment.requireActivity(), NewMainActivity::class.java)
        fragment.startActivity(intent, null)
        fragment.requireActivity().finish()

    }

    override fun onAddFood(mealName: String?) {
        // For example, with the meal name "Lunch" the tag is the date followed by "$Lunch". A null
        // name is written as the text "null".
        val formattedDate = SimpleDateFormat("yyyy-MM-dd").format(fragment.calendar.time) + "$" + mealName
        val intent = Intent(fragment.context, AddFoodNewActivity::class.java)
        intent.putExtra("tag", formattedDate)
        intent.putExtra("type_of_recipe", "Food")
        // The launch uses the fragment's context, so calling this while the fragment is detached
        // throws here.
        fragment.context!!.startActivity(intent)
    }

    override fun onAnalyzeMeal(mealItem : String, heading : String) {
        // The tag is built the same way as in onAddFood. The meal is also sent on its own as
        // "type", with "heading" as the screen title.
        val formattedDate = SimpleDateFormat("yyyy-MM-dd").format(fragment.calendar.time) + "$" + mealItem
        val intent = Intent(fragment.context, MealBreakUpActivity::class.java)
        intent.putExtra("tag", formattedDate)
        intent.putExtra("type", mealItem)
        intent.putExtra("heading", heading)
        // This starts through the fragment with request code 234, so the result reaches
        // DashboardFragment's onActivityResult.
        fragment.startActivityForResult(intent,234)
    }

    override fun onCreateMeal(tags: MutableList<FoodDetail>?) {
        // The flag is written as soon as the first call arrives, so the intro dialog is shown at
        // most once per install. Later calls skip it and go straight to showCreateMealDialog.
        if (!Prefs.getBoolean("meal_dialog", false)) {
            Prefs.putBoolean("meal_dialog", true)
            if (tags != null) {
                val cardMeasureBuilder = AlertDialog.Builder(fragment.context)
                val cardMeasureDialogView = LayoutInflater.from(fragment.context).inflate(R.layout.create_meal_dialog_desc, null)
                cardMeasureBuilder.setView(cardMeasureDialogView)
                val cardMeasureDialog: AlertDialog = cardMeasureBuilder.create()
                val ok = cardMeasureDialogView.findViewById<Button>(R.id.got_it)
                // AddMeasurementClickListener gets the dialog, the fragment and the foods, so
                // pressing "got it" can pass the tags on once the intro is closed.
                ok.setOnClickListener(AddMeasurementClickListener(cardMeasureDialog, fragment, tags))
                cardMeasureDialog.show()
            }

        } else {
            if (tags != null) {
                fragment.showCreateMealDialog(tags)
            }
        }
    }

    override fun onMealUpdated(tag: String?, mealTiming: String) {
        // The order of the checks matters, because "Quick_Add" also contains "Add". For example,
        // the tag "Quick_Add" fails the first test and opens QuickAddActivity. A tag that matches
        // none of the four cases does nothing, and a null tag throws.
        if (tag!!.contains("Add") && !tag.contains("Quick_Add")) {
            val formattedDate = SimpleDateFormat("yyyy-MM-dd").format(fragment.calendar.time) + "$" + mealTiming
            val intent = Intent(fragment.context, AddFoodNewActivity::class.java)
            intent.putExtra("tag", formattedDate)
            intent.putExtra("type_of_recipe", "Food")
            fragment.context!!.startActivity(intent)
        } else if (tag.contains("Quick_Add")) {
            val formattedDate = SimpleDateFormat("yyyy-MM-dd").format(fragment.calendar.time) + "$" + mealTiming
            val intent = Intent(fragment.context, QuickAddActivity::class.java)
            intent.putExtra("tag", formattedDate)
            intent.putExtra("type_of_recipe", "Food")
            fragment.context!!.startActivity(intent)
        } else if (tag.contains("Edit_Diary")) {
            // The settings screens open without a tag, since they do not depend on the date or the
            // meal.
            val intent = Intent(fragment.context, FoodDiarySettingsActivity::class.java)
            fragment.context!!.startActivity(intent)
        } else if (tag.contains("Edit_Meal_Setting")) {
            val intent = Intent(fragment.context, MyCustomMealsActivity::class.java)
            fragment.context!!.startActivity(intent)
        }
    }
}
