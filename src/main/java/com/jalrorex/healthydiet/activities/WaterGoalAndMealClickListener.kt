/*
 * Handles the confirm button of two dialogs, picked by mode. Mode 0 checks a typed water goal,
 * saves it with the chosen unit and restarts WaterTrackerActivity for today's date. Mode 1 builds
 * a Meal from a list of FoodDetail entries, sums its calories, protein, carbs and fat, and saves
 * it through SaveMealPresenter. Each constructor fixes mode and stores the host and data as
 * untyped owner and payload, which onClick casts back, so the constructor used decides which
 * branch can run safely. The water unit arrives in a Ref.ObjectRef, so the click reads whatever
 * value the dialog has put there by the time the button is tapped.
 */
package com.jalrorex.healthydiet.activities

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.Toast
import com.jalrorex.healthydiet.fragments.DashboardFragment
import com.jalrorex.healthydiet.model.FoodDetail
import com.jalrorex.healthydiet.model.meal.Meal
import com.jalrorex.healthydiet.prefs.Prefs
import com.jalrorex.healthydiet.presentar.SaveMealPresenter
import com.jalrorex.healthydiet.utils.BreakfastAddListener
import com.jalrorex.healthydiet.utils.Placeholder
import com.jalrorex.healthydiet.utils.ServingsUtils
import app.callbacks.MultiCallback
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.jvm.internal.Ref

class WaterGoalAndMealClickListener : View.OnClickListener {
    /**
     * Mode 0: the activity becomes payload and the unit holder becomes owner; measure.element must
     * hold a String when the button is clicked, or the cast in onClick throws.
     */
    constructor(
        editText: EditText,
        waterTracker: WaterTrackerActivity,
        measure: Ref.ObjectRef<*>,
        dialog: AlertDialog
    ) {
        mode = 0
        this.editText = editText
        payload = waterTracker
        owner = measure
        this.dialog = dialog
    }

    /**
     * Mode 1: the food list becomes payload and the dashboard fragment becomes owner.
     */
    constructor(
        editText: EditText,
        dialog: AlertDialog,
        name: List<FoodDetail>,
        fragment: DashboardFragment
    ) {
        mode = 1
        this.editText = editText
        this.dialog = dialog
        payload = name
        owner = fragment
    }

    val mode: Int
    val editText: EditText
    val dialog: AlertDialog
    val payload: Any
    val owner: Any
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val waterTrackerActivity = payload as WaterTrackerActivity
                val measure = owner as Ref.ObjectRef<*>
                // Empty text is rejected here, before the toIntOrNull below.
                if (editText.text.toString().isEmpty()) {
                    Toast.makeText(
                        waterTrackerActivity.applicationContext,
                        "Please add values for water goal",
                        Toast.LENGTH_LONG
                    ).show()
                } else {
                    // Non-numeric text such as 12a, or a number beyond Int range, gives null and
                    // falls back to 0, which the next check rejects just like a typed zero;
                    // negative whole numbers are not zero and pass.
                    val waterGoalValue = editText.text.toString().toIntOrNull() ?: 0
                    if (waterGoalValue != 0 && editText.text.toString().isNotEmpty()) {
                        Prefs.setWaterGoalValue(
                            waterTrackerActivity.applicationContext,
                            waterGoalValue
                        )
                        Prefs.setSelectedwaterMeasure(
                            waterTrackerActivity.applicationContext,
                            measure.element as String
                        )
                        dialog.dismiss()
                        val refresh = Intent(
                            waterTrackerActivity.applicationContext,
                            WaterTrackerActivity::class.java
                        )
                        // The restarted activity receives today's date as yyyy-MM-dd, using the
                        // device's default locale and time zone.
                        val format = SimpleDateFormat("yyyy-MM-dd")
                        refresh.putExtra("date", format.format(Date()))
                        // Starting a fresh WaterTrackerActivity and finishing this one replaces
                        // the current screen with a new instance.
                        waterTrackerActivity.startActivity(refresh)
                        waterTrackerActivity.finish()
                    } else {
                        Toast.makeText(
                            waterTrackerActivity.applicationContext,
                            "Water goal must not be zero or empty",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
            else -> {
                val dashboardFragment = owner as DashboardFragment
                val name = payload as List<FoodDetail>
                val mealName = editText.text.toString()
                // An empty name shows a toast and leaves the dialog open; only a non-empty name
                // dismisses it.
                if (mealName.isEmpty()) {
                    Toast.makeText(
                        dashboardFragment.requireContext(),
                        "Please Enter Meal Name",
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }
                dialog.dismiss()
                val listener = Placeholder()
                // If any entry already has a meal attached, the whole list is treated as
                // containing a meal and nothing is saved. An empty list counts as an actual meal
                // and is saved with all totals at zero.
                var actualMeal = true
                for (i in name.indices) {
                    if (name[i].meal != null) {
                        actualMeal = false
                        break
                    }
                }
                if (actualMeal) {
                    // A new SaveMealPresenter is built on the repository already held by the
                    // fragment's mMealPresenter.
                    val saveMealPresenter = SaveMealPresenter(dashboardFragment.mMealPresenter.repository)
                    val callback = MultiCallback(dashboardFragment, 15)
                    val meal = Meal()
                    meal.mealName = mealName
                    meal.foodDetailList = name
                    // Calories per entry: a fatsecretfood entry adds its selected serving's
                    // calories times ratioFactor; a customFood adds customFood.calorie directly;
                    // an entry with a uri adds its own calories; any other entry adds its recipe
                    // hit's calories, divided by recipe yield when newdata is set.
                    var calories = 0.0
                    try {
                        if (meal.foodDetailList != null && meal.foodDetailList.size > 0) {
                            for (i in meal.foodDetailList.indices) {
                                if (meal.foodDetailList[i].fatsecretfood != null) {
                                    val sugaredFood = meal.foodDetailList[i].fatsecretfood
                                    val measure =
                                        sugaredFood.selectedMeasure
                                    val ratio = meal.foodDetailList[i].ratioFactor
                                    // An entry whose selected serving cannot be resolved is
                                    // skipped and adds nothing.
                                    val serving =
                                        ServingsUtils.getSelectedServing(measure, sugaredFood)
                                            ?: continue
                                    // Each fatsecretfood entry's product is cut down to a whole
                                    // number before it is added, e.g. 95 calories times a ratio of
                                    // 1.5 is 142.5, which adds 142.
                                    val cal = (serving.calories.toFloat() * ratio).toInt()
                                    calories += cal.toDouble()
                                } else if (meal.foodDetailList[i].customFood != null) {
                                    val ratio =
                                        meal.foodDetailList[i].customFood.ratioFactor
                                    val cal =
                                        meal.foodDetailList[i].customFood.calorie.toDouble()
                                    calories += cal
                                } else {
                                    calories += if (meal.foodDetailList[i].uri == null) {
                                        if (meal.foodDetailList[i].newdata != null) {
                                            meal.foodDetailList[i].hits.recipe.calories / meal.foodDetailList[i].hits.recipe.yield
                                        } else {
                                            meal.foodDetailList[i].hits.recipe.calories
                                        }
                                    } else {
                                        meal.foodDetailList[i].calories.toDouble()
                                    }
                                }
                            }
                        }
                    } catch (nfe: NumberFormatException) {
                        // If a NumberFormatException is thrown, the remaining entries are skipped
                        // and calories keeps the sum of the entries already added.
                        nfe.printStackTrace()
                    }
                    val calorie = calories.toFloat()
                    // Protein has five cases per entry: fatsecretfood serving protein times
                    // ratioFactor, cut to a whole number; customFood protien times the
                    // customFood's own ratioFactor; a uri entry's totalNutrients protein quantity
                    // times ratioFactor; a newdata entry's recipe protein divided by yield, times
                    // newdata; otherwise hits.factor times recipe protein times totalWeight/100. A
                    // null protein nutrient skips that entry.
                    var protien = 0.0
                    try {
                        for (i in meal.foodDetailList.indices) {
                            if (meal.foodDetailList[i].fatsecretfood != null) {
                                val sugaredFood = meal.foodDetailList[i].fatsecretfood
                                val measure =
                                    sugaredFood.selectedMeasure
                                val ratio = meal.foodDetailList[i].ratioFactor
                                val serving =
                                    ServingsUtils.getSelectedServing(measure, sugaredFood)
                                        ?: continue
                                val cal = (serving.protein.toFloat() * ratio).toInt()
                                protien += cal.toDouble()
                            } else if (meal.foodDetailList[i].customFood != null) {
                                val ratio =
                                    meal.foodDetailList[i].customFood.ratioFactor
                                val servingQuantity =
                                    meal.foodDetailList[i].customFood.protien.toFloat()
                                protien += servingQuantity * ratio
                            } else if (meal.foodDetailList[i].uri != null) {
                                val quantity =
                                    meal.foodDetailList[i].ratioFactor.toDouble()
                                val servingQuantity =
                                    if (meal.foodDetailList[i].totalNutrients.protien != null) {
                                        meal.foodDetailList[i].totalNutrients.protien.quantity
                                    } else continue
                                protien += servingQuantity * quantity
                            } else if (meal.foodDetailList[i].newdata != null) {
                                // Yield is cut to a whole number and raised to at least 1, so a
                                // yield of 0 or 0.5 divides by 1. For example, 40 g of recipe
                                // protein with yield 4 and newdata 2 gives 40 / 4 × 2 = 20.
                                val yield =
                                    meal.foodDetailList[i].hits.recipe.yield.toInt().coerceAtLeast(1)
                                val weightMultiplierPer =
                                    meal.foodDetailList[i].newdata.toFloat()
                                val servingQuantity =
                                    if (meal.foodDetailList[i].hits.recipe.totalNutrients.protien != null) {
                                        meal.foodDetailList[i].hits.recipe.totalNutrients.protien.quantity / yield
                                    } else continue
                                protien += servingQuantity * weightMultiplierPer.toDouble()
                            } else {
                                val quantity =
                                    meal.foodDetailList[i].hits.factor
                                val weightMultiplierPer =
                                    meal.foodDetailList[i].hits.recipe.totalWeight / 100
                                val servingQuantity =
                                    if (meal.foodDetailList[i].hits.recipe.totalNutrients.protien != null) {
                                        meal.foodDetailList[i].hits.recipe.totalNutrients.protien.quantity
                                    } else continue
                                protien += quantity * servingQuantity * weightMultiplierPer
                            }
                        }
                    } catch (nfe: NumberFormatException) {
                        // As with calories, this exception leaves protien at the partial sum of
                        // the entries handled before it.
                        nfe.printStackTrace()
                    }
                    val protein = protien.toFloat()
                    // Carbs follow the same five per-entry cases as protein, but read the carbs
                    // nutrient and the customFood's carb field.
                    var carbs = 0.0
                    try {
                        for (i in meal.foodDetailList.indices) {
                            if (meal.foodDetailList[i].fatsecretfood != null) {
                                val sugaredFood = meal.foodDetailList[i].fatsecretfood
                                val measure =
                                    sugaredFood.selectedMeasure
                                val ratio = meal.foodDetailList[i].ratioFactor
                                val serving =
                                    ServingsUtils.getSelectedServing(measure, sugaredFood) ?: continue
                                val cal = (serving.carbohydrate.toFloat() * ratio).toInt()
                                carbs += cal
                            } else if (meal.foodDetailList[i].customFood != null) {
                                val ratio =
                                    meal.foodDetailList[i].customFood.ratioFactor
                                val carb = meal.foodDetailList[i].customFood.carb.toFloat()
                                carbs += carb * ratio
                            } else if (meal.foodDetailList[i].uri != null) {
                                val quantity =
                                    meal.foodDetailList[i].ratioFactor.toDouble()
                                val servingQuantity =
                                    if (meal.foodDetailList[i].totalNutrients.carbs != null) {
                                        meal.foodDetailList[i].totalNutrients.carbs.quantity
                                    } else continue
                                carbs += servingQuantity * quantity
                            } else if (meal.foodDetailList[i].newdata != null) {
                                val yield =
                                    meal.foodDetailList[i].hits.recipe.yield.toInt().coerceAtLeast(1)
                                val weightMultiplierPer =
                                    meal.foodDetailList[i].newdata.toFloat()
                                val servingQuantity =
                                    if (meal.foodDetailList[i].hits.recipe.totalNutrients.carbs != null) {
                                        meal.foodDetailList[i].hits.recipe.totalNutrients.carbs.quantity / yield
                                    } else continue
                                carbs += servingQuantity * weightMultiplierPer.toDouble()
                            } else {
                                val quantity =
                                    meal.foodDetailList[i].hits.factor.toDouble()
                                val weightMultiplierPer =
                                    meal.foodDetailList[i].hits.recipe.totalWeight / 100
                                val servingQuantity =
                                    if (meal.foodDetailList[i].hits.recipe.totalNutrients.carbs != null) {
                                        meal.foodDetailList[i].hits.recipe.totalNutrients.carbs.quantity
                                    } else continue
                                carbs += quantity * servingQuantity * weightMultiplierPer
                            }
                        }
                    } catch (nfe: NumberFormatException) {
                        // A NumberFormatException here keeps the carbs summed so far and skips the
                        // rest.
                        nfe.printStackTrace()
                    }
                    val carb = carbs.toFloat()
                    var fat = 0.0
                    // Fat uses the same five cases but has no NumberFormatException guard, so such
                    // an exception propagates out of onClick and no meal is saved.
                    for (i in meal.foodDetailList.indices) {
                        if (meal.foodDetailList[i].fatsecretfood != null) {
                            val sugaredFood = meal.foodDetailList[i].fatsecretfood
                            val measure =
                                sugaredFood.selectedMeasure
                            val ratio = meal.foodDetailList[i].ratioFactor
                            val serving =
                                ServingsUtils.getSelectedServing(measure, sugaredFood) ?: continue
                            val cal = (serving.fat.toFloat() * ratio).toInt()
                            fat += cal.toDouble()
                        } else if (meal.foodDetailList[i].customFood != null) {
                            val ratio =
                                meal.foodDetailList[i].customFood.ratioFactor
                            val carb = meal.foodDetailList[i].customFood.fat.toFloat()
                            fat += carb * ratio
                        } else if (meal.foodDetailList[i].uri != null) {
                            val quantity =
                                meal.foodDetailList[i].ratioFactor.toDouble()
                            val servingQuantity =
                                if (meal.foodDetailList[i].totalNutrients.fat != null) {
                                    meal.foodDetailList[i].totalNutrients.fat.quantity
                                } else continue
                            fat += servingQuantity * quantity
                        } else if (meal.foodDetailList[i].newdata != null) {
                            val yield =
                                meal.foodDetailList[i].hits.recipe.yield.toInt().coerceAtLeast(1)
                            val weightMultiplierPer =
                                meal.foodDetailList[i].newdata.toFloat()
                            val servingQuantity =
                                if (meal.foodDetailList[i].hits.recipe.totalNutrients.fat != null) {
                                    meal.foodDetailList[i].hits.recipe.totalNutrients.fat.quantity / yield
                                } else continue
                            fat += servingQuantity * weightMultiplierPer.toDouble()
                        } else {
                            val quantity =
                                meal.foodDetailList[i].hits.factor.toDouble()
                            val weightMultiplierPer =
                                meal.foodDetailList[i].hits.recipe.totalWeight / 100
                            val servingQuantity =
                                if (meal.foodDetailList[i].hits.recipe.totalNutrients.fat != null) {
                                    meal.foodDetailList[i].hits.recipe.totalNutrients.fat.quantity
                                } else continue
                            fat += quantity * servingQuantity * weightMultiplierPer
                        }
                    }
                    // The Double sums are narrowed to Float as they are stored on the meal.
                    meal.calorie = calorie
                    meal.carb = carb
                    meal.protein = protein
                    meal.fat = fat.toFloat()
                    meal.ratio = 1.0f
                    // The view is assigned before saveMeal is called, so any callback to the view
                    // made during the save goes to BreakfastAddListener, which wraps the
                    // Placeholder and the fragment's MultiCallback.
                    saveMealPresenter.view = BreakfastAddListener(listener, callback)
                    saveMealPresenter.saveMeal(meal)
                } else {
                    // The dialog has already been dismissed at this point, so a rejected list
                    // closes it and shows only this toast.
                    Toast.makeText(
                        dashboardFragment.requireContext(),
                        "Food list already contains meal",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
    }
}
