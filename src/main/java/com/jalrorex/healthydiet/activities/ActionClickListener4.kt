/*
 * Handles three kinds of click chosen by mode: 0 picks the yearly subscription on the purchase
 * page, 1 saves a recipe serving from a quantity dialog, and any other value checks a height
 * picker during setup. The constructor takes a target and three more views or objects, and each
 * branch casts them to the types it expects, so the caller must pass them in that mode's order and
 * types or the casts throw ClassCastException. Mode 1 writes either a diary entry through the
 * presenter's food detail DAO, on RxJava schedulers, or a meal-plan row through the diet plan DAO,
 * depending on the extras of the activity's intent. The height branch stores the height in metres
 * on the ClassUtil singleton before moving setup forward.
 */
package com.jalrorex.healthydiet.activities

import android.app.AlertDialog
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.jalrorex.healthydiet.R
import com.jalrorex.healthydiet.model.DietAndExercisePlan
import com.jalrorex.healthydiet.model.FoodDetail
import com.jalrorex.healthydiet.model.RecipeResponseNew
import com.jalrorex.healthydiet.prefs.Prefs
import com.jalrorex.healthydiet.presentar.FoodUpdatedObserver
import com.jalrorex.healthydiet.setup.SetUpActivity
import com.jalrorex.healthydiet.utils.CalendarUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import com.jalrorex.healthydiet.utils.StringCons
import setupfragments.HeightPickerFragment
import util.ClassUtil
import app.callbacks.MultiCallback

class ActionClickListener4(val target: Any, val firstView: View?, val secondView: View?, val thirdView: Any?, val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                // Mode 0 chooses the yearly plan, taking the offer variant while isOfferActive is
                // true, and gives firstView the orange highlight while the other two views are
                // reset to white.
                val pageindex = target as BuyNowPageNonIndianActivity
                val oneMonthLayout = firstView as RelativeLayout?
                val twemonthLayout =  secondView as RelativeLayout?
                val yearlyLayout = thirdView as RelativeLayout?
                if(pageindex.isOfferActive){
                    pageindex.selectedPlan = pageindex.yearlyOfferPlan
                }else{
                    pageindex.selectedPlan = pageindex.yearlyPlan
                }
                // The sibling listeners write "monthly" and "three_monthly" into this same field,
                // so it always names the plan last clicked.
                pageindex.selectedPlanType = "yearly"
                pageindex.startSubsButton!!.text = "START YEARLY SUBSCRIPTION"
                // All three layouts are dereferenced with !!, so mode 0 needs all three views to
                // be non-null.
                oneMonthLayout!!.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#ff783a"))
                twemonthLayout!!.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#ffffff"))
                yearlyLayout!!.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#ffffff"))

            }

            1-> {
                // Mode 1 saves only for purchased users, only with non-empty quantity text, and
                // only once a meal tag is set; a null mealTag just reveals the error text and
                // leaves the dialog open.
                val _this = target  as RecipeDetailNewActivity
                val editText = firstView as EditText?
                val dayname_errortext = secondView as TextView?
                val quantity_dialog = thirdView as AlertDialog?

                if (Prefs.getIsAppPurchased(_this.applicationContext)) {
                    if (editText!!.text.toString() != "") {
                        if (_this.mealTag == null) {
                            dayname_errortext!!.visibility = View.VISIBLE
                        } else {

                            // The text is normalised by StringCons.getValueInFormat before
                            // toFloat, which throws NumberFormatException if the result is not a
                            // number.
                            _this.servingQuantity = StringCons.getValueInFormat(editText.text.toString()).toFloat()
                            // totalWeight becomes the quantity times 100, e.g. an entry of 1.5
                            // gives 150.
                            val serving = _this.servingQuantity * 100

                            val calories = _this.hits.recipe.calories
                            // recp_response_new is the same object as hits.recipe, so the weight
                            // change is visible on hits in both the diary and the meal-plan paths
                            // below.
                            val recp_response_new: RecipeResponseNew = _this.hits.recipe
                            recp_response_new.calories = calories
                            recp_response_new.totalWeight = serving.toFloat()
                            _this.hits.recipe = recp_response_new
                            _this.hits.factor = _this.factor
                            // If either extra is present the save goes to the meal planner; the
                            // diary is used only when both are absent.
                            val modeufication = _this.intent.getStringExtra("selected_day")
                            val modeufication_date = _this.intent.getStringExtra("selected_date")

                            // not opened from the meal planner: add to or update the diary
                            if (modeufication == null && modeufication_date ==null
                            ) {
                                // When foodViewed is true the activity's existing foodDetail is
                                // changed and passed to updateFoodDetail; otherwise a new
                                // FoodDetail is built and inserted.
                                if (_this.foodViewed) {
                                    _this.foodDetail.hits = _this.hits

                                    // tag is read as a date, optionally followed by "$" and a meal
                                    // name. The "$" is escaped because a bare $ is a regex end
                                    // anchor, and element 0 is the date. Trailing empty parts are
                                    // dropped, so a tag ending in "$" still gives the date.
                                    val convert_day_date = _this.tag.split("\\$".toRegex()).dropLastWhile { it.isEmpty() }
                                        .toTypedArray()
                                    if (_this.tag.contains("$")
                                    ) {

                                        // With a meal suffix, the suffix is replaced by the
                                        // current mealTag, and "Snacks" is rewritten to "Snacs" on
                                        // mealTag itself. For example, "yyyy-MM-dd$Lunch" with
                                        // mealTag "Snacks" becomes "yyyy-MM-dd$Snacs".
                                        if (_this.mealTag == "Snacks"
                                        ) {
                                            _this.mealTag = "Snacs"
                                        }
                                        _this.tag =
                                            "" + convert_day_date[0] + "$" + _this.mealTag
                                        _this.foodDetail.date = convert_day_date[0]
                                    } else {
                                        // A tag with no "$" is taken as a bare date and gets the
                                        // default "$Breakfast" suffix.
                                        _this.foodDetail.date = _this.tag
                                        _this.tag =
                                            "" + _this.tag + "\$Breakfast"
                                    }
                                    // The date part is parsed as yyyy-MM-dd to derive week and
                                    // month through CalendarUtils. On ParseException the trace is
                                    // printed, week and month keep their earlier values, and the
                                    // save still goes ahead.
                                    try {
                                        val d = SimpleDateFormat(
                                            "yyyy-MM-dd"
                                        ).parse(convert_day_date[0])
                                        val calender = CalendarUtils.findCurrentWeek(d)
                                        val currentmonth = CalendarUtils.formatMonthYear(d)
                                        _this.foodDetail.week = calender
                                        _this.foodDetail.month = currentmonth
                                    } catch (e: ParseException) {
                                        e.printStackTrace()
                                    }

                                    _this.foodDetail.tag = _this.tag
                                    // newdata holds the serving quantity as text, e.g. "1.5".
                                    _this.foodDetail.newdata = _this.servingQuantity.toString() + ""
                                    val single = _this.presenter.foodDetailDao.updateFoodDetail(_this.foodDetail)

                                    // The DAO's returned value is emitted on the io scheduler and
                                    // handed to FoodUpdatedObserver on the main thread; the toast
                                    // below appears at once, not after the update finishes.
                                    Observable.just(single).subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(FoodUpdatedObserver(_this.presenter))

                                    Toast.makeText(_this, "Updated to diary", Toast.LENGTH_SHORT)
                                        .show()
                                } else {
                                    // foodDetail2 is nullable so that a null tag can mark the add
                                    // as failed, which the check below turns into an error toast
                                    // and a return to NewMainActivity.
                                    var foodDetail2: FoodDetail? = FoodDetail()
                                    foodDetail2!!.hits = _this.hits

                                    if (_this.tag == null) {

                                        Toast.makeText(
                                            _this.applicationContext,
                                            "Unable to Add, PLease try again",
                                            Toast.LENGTH_LONG
                                        ).show()
                                        foodDetail2 = null
                                    } else {
                                        // This is the same tag rewrite and date derivation as the
                                        // update branch, but the results go into the new
                                        // FoodDetail.
                                        val convert_day_date =
                                            _this.tag.split("\\$".toRegex()).dropLastWhile { it.isEmpty() }
                                                .toTypedArray()


                                        if (_this.tag.contains("$")) {

                                            if (_this.mealTag == "Snacks") {
                                                _this.mealTag = "Snacs"
                                            }
                                            _this.tag =
                                                "" + convert_day_date[0] + "$" + _this.mealTag
                                            foodDetail2.date = convert_day_date[0]
                                        } else {
                                            foodDetail2.date = _this.tag
                                            _this.tag =
                                                "" + _this.tag + "\$Breakfast"
                                        }
                                        try {
                                            val d = SimpleDateFormat(
                                                "yyyy-MM-dd"
                                            ).parse(convert_day_date[0])
                                            val calender = CalendarUtils.findCurrentWeek(d)
                                            val currentmonth = CalendarUtils.formatMonthYear(d)
                                            foodDetail2.week = calender
                                            foodDetail2.month = currentmonth
                                        } catch (e: ParseException) {
                                            e.printStackTrace()
                                        }
                                        foodDetail2.tag = _this.tag

                                        foodDetail2.newdata = _this.servingQuantity.toString() + ""
                                    }

                                    if (foodDetail2 != null) {
                                        val inssert_singlerecp_observabel =
                                            _this.presenter.foodDetailDao.insertFoodDetail(foodDetail2)

                                        val scheduledInsert = Observable.just(inssert_singlerecp_observabel)
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                        val onInserted = MultiCallback(_this.presenter, 20)
                                        // runs onInserted for the emitted row id, then subscribes without own handlers
                                        val observedInsert = scheduledInsert.doOnNext(onInserted)
                                        observedInsert.subscribe()

                                        // The toast is shown as soon as the insert is scheduled.
                                        Toast.makeText(
                                            _this,
                                            "Added to diary",
                                            Toast.LENGTH_SHORT
                                        ).show()

                                    } else {

                                        Toast.makeText(_this, "Unable to add now, Please try again", Toast.LENGTH_SHORT).show()
                                        // After a failed add the screen is replaced:
                                        // NewMainActivity starts and this activity finishes.
                                        _this.startActivity(Intent(_this.applicationContext, NewMainActivity::class.java))
                                        _this.finish()


                                    }
                                }
                            } else {
                                //modification existing  meal planner
                                val dietchart_recipe = DietAndExercisePlan()
                                // In the meal-planner path, numberplate carries the serving
                                // quantity as text on hits, which become the hints of the new plan
                                // row.
                                _this.hits.numberplate = _this.servingQuantity.toString()
                                dietchart_recipe.hints = _this.hits
                                val modeufication_date = _this.intent.getStringExtra("selected_date")
                                // A non-empty selected_date is stored as selecteddate; otherwise
                                // the row is keyed by the selected_day name.
                                if (modeufication_date != null && modeufication_date != "") {
                                    dietchart_recipe.selecteddate = _this.intent.getStringExtra("selected_date")
                                } else {
                                    dietchart_recipe.setDayName(_this.intent.getStringExtra("selected_day"))
                                }
                                // mealTag is lowercased and matched by substring in the order
                                // breakfast, lunch, snacks, dinner. Both "snacs" and "snacks" map
                                // to snacs_diet, and a tag that matches none leaves the diet type
                                // unset.
                                if (_this.mealTag.lowercase(Locale.getDefault()).contains("breakfast")) {
                                    dietchart_recipe.setDietType("breakfast_diet")
                                } else if (_this.mealTag.lowercase(Locale.getDefault()).contains("lunch")) {
                                    dietchart_recipe.setDietType("lunch_diet")
                                } else if (_this.mealTag.lowercase(Locale.getDefault()).contains("snacs")
                                    || _this.mealTag.lowercase(Locale.getDefault()).contains("snacks")
                                ) {
                                    dietchart_recipe.setDietType("snacs_diet")
                                } else if (_this.mealTag.lowercase(Locale.getDefault()).contains("dinner")) {
                                    dietchart_recipe.setDietType("dinner_diet")
                                }


                                // With dietViewed, the activity's existing dietPlan gets the new
                                // diet type and hits and is updated; otherwise the row built above
                                // is inserted. Both DAO calls run directly on the click thread,
                                // not through a scheduler.
                                if (_this.dietViewed) {
                                    if (_this.mealTag.lowercase(Locale.getDefault()).contains("breakfast")) {
                                        _this.dietPlan.setDietType("breakfast_diet")
                                    } else if (_this.mealTag.lowercase(Locale.getDefault()).contains("lunch")) {
                                        _this.dietPlan.setDietType("lunch_diet")
                                    } else if (_this.mealTag.lowercase(Locale.getDefault()).contains("snacs")
                                        || _this.mealTag.lowercase(Locale.getDefault()).contains("snacks")
                                    ) {
                                        _this.dietPlan.setDietType("snacs_diet")
                                    } else if (_this.mealTag.lowercase(Locale.getDefault())
                                            .contains("dinner")
                                    ) {
                                        _this.dietPlan.setDietType("dinner_diet")
                                    }
                                    _this.hits.numberplate = _this.servingQuantity.toString()
                                    _this.dietPlan.setHints(_this.hits)
                                    _this.presenter.database.dietPlanAndExerciseDao().updateData(_this.dietPlan)


                                    Toast.makeText(
                                        _this.applicationContext,
                                        "Updated to meal",
                                        Toast.LENGTH_LONG
                                    ).show()


                                } else {
                                    _this.presenter.database.dietPlanAndExerciseDao().insert(dietchart_recipe)
                                    Toast.makeText(
                                        _this.applicationContext,
                                        "Added to meal",
                                        Toast.LENGTH_LONG
                                    ).show()

                                }

                            }
                            // This is reached only after a save attempt, so the null-meal-tag case
                            // keeps the dialog open for the user to pick a meal.
                            quantity_dialog!!.dismiss()
                        }
                    } else {
                        // Blank quantity text shows a snackbar and leaves the dialog open.
                        _this.dialogHelper.showSnackbar(_this.getString(R.string.plz_add_valid_value), _this.getString(R.string.ok))
                    }
                } else {
                   // Users who have not purchased are sent to the purchase page instead of saving.
                   _this.startActivity(Intent(_this.applicationContext, BuyNowPageNonIndianActivity::class.java))
                }
            }
            else -> {
                // In this branch firstView is the metric picker and secondView and thirdView are
                // the feet and inch pickers; only the pickers for the fragment's current unit
                // system are dereferenced.
                val heightPickerFragment = target  as HeightPickerFragment
                val numberPicker = firstView as NumberPicker?
                val feetPicker = secondView as NumberPicker?
                val inchPicker = thirdView as NumberPicker?
                if (!heightPickerFragment.imperialUnits) {
                    //METRIC UNITS
                    val heightFl = numberPicker!!.value.toFloat()
                    // The accepted metric range is 125 to 220 inclusive, and the value is stored
                    // divided by 100, so 170 is stored as 1.7.
                    if (heightFl < 125 || heightFl > 220) {
                        Toast.makeText(heightPickerFragment.activity, "Height not supported", Toast.LENGTH_LONG).show()
                    } else {
                        ClassUtil.getInstance().height = (heightFl / 100)
                        // The fragment's activity must be a SetUpActivity or the cast throws;
                        // showNextStep runs only after a height inside the range.
                        val target = heightPickerFragment.activity as SetUpActivity
                        target.showNextStep()
                    }
                } else {
                    //IMPERIAL UNITS
                    val feet = feetPicker!!.value
                    val inch = inchPicker!!.value

                    // Feet must be 3 to 7 and inches at most 12, each inclusive.
                    if (feet > 7 || inch > 12 || feet < 3) {
                        Toast.makeText(heightPickerFragment.activity, "Height not supported", Toast.LENGTH_LONG).show()
                    } else {
                        // Feet and inches are converted to metres, e.g. 5 ft 7 in gives 5 * 0.3048
                        // + 7 * 0.0254 = 1.7018, stored as a Float.
                        ClassUtil.getInstance().height = ((feet * 0.3048) + (inch * 0.0254)).toFloat()
                        val target = heightPickerFragment.activity as SetUpActivity
                        target.showNextStep()
                    }
                }
            }
        }
    }
}
