package com.jalrorex.healthydiet.fragments

import android.content.Context
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.jalrorex.healthydiet.model.Ingrediant

/**
 * Loads the grocery list of the plan days in [dates] (day indexes "0", "1" ... of the saved plan
 * recipes): per day the ingredients of its recipes, less what the pantry holds, into the fragment's
 * day list, day map and flat list; each ingredient's food name goes to [ingredNameList] in the same order.
 */
fun getDataDeff(dates: ArrayList<String>?, fragment: GroceryListFragmentDietPlan, ingredNameList: MutableList<String>) {
    fillGroceryList(dates, fragment, ingredNameList, null)
}

/** As [getDataDeff], but only the recipes of the meal [mealName] ("Breakfast", "Lunch" ...). */
fun filterDataBasedOnTabDeff(dates: ArrayList<String>?, fragment: GroceryListFragmentDietPlan, mealName: String) {
    fillGroceryList(dates, fragment, ArrayList(), mealName)
}

private fun fillGroceryList(dates: ArrayList<String>?, fragment: GroceryListFragmentDietPlan,
                            ingredNameList: MutableList<String>, mealName: String?) {
    fragment.mDayArrayList.clear()
    fragment.ingredMap.clear()
    fragment.allIngredList.clear()
    fragment.mPantryIngredList = fragment.mPantryShopDao.getAllPantryShopItems()
    val pantryFoods = fragment.mPantryIngredList.map { it.food }
    for (day in dates ?: return) {
        val dayList = ArrayList<Ingrediant>()
        for (hit in fragment.mDietPlanDao.findRecipesAccordingToDay(day)) {
            if (mealName != null && hit.identifier?.startsWith("$mealName-") != true) continue
            for (ingrediant in hit.recipe?.ingredients ?: continue) {
                if (ingrediant.food !in pantryFoods) dayList.add(ingrediant)
            }
        }
        fragment.mDayArrayList.add(day)
        fragment.ingredMap[day] = dayList
        fragment.allIngredList.addAll(dayList)
        dayList.forEach { ingredNameList.add(it.food ?: "") }
    }
}

/** Divider between the rows of the grocery lists. */
class GroceryItemDecoration(context: Context?) : DividerItemDecoration(context!!, RecyclerView.VERTICAL)
