/*
 * Assembles one day of dashboard data. It loads the day's food entries into coreFoodDetails,
 * writes their calorie total into the passed DashboardObject and their nutrient totals into
 * foodNutrients, and decides whether the day is a fasting day. It then groups the entries under
 * each enabled meal from the stored meal list and gives each group a consumed and a recommended
 * calorie count. The fasting flag and the meal sections, keyed by meal title, are returned
 * together.
 */
package com.jalrorex.healthydiet.fragments

import com.google.gson.Gson
import com.jalrorex.healthydiet.model.FoodDetail
import com.jalrorex.healthydiet.model.FoodNutrientModal
import com.jalrorex.healthydiet.prefs.Prefs
import com.jalrorex.healthydiet.utils.GetTotalNutritionDataUtils
import com.jalrorex.healthydiet.model.dashoboard.DashboardObject
import com.jalrorex.healthydiet.model.dashoboard.ListObj
import app.nutrition.MealEntry
import com.jalrorex.healthydiet.utils.RowAndMealHelper
import java.text.ParseException
import java.text.SimpleDateFormat
import com.pixplicity.easyprefs.library.Prefs as EasyPrefs

internal suspend fun DashboardFragment.buildDashboardForDate(
    selectedDate: String,
    dashboardObject: DashboardObject,
): Pair<Boolean, LinkedHashMap<String, ListObj>> {
    // Every later read forces this property with !!, so it must be non-null from here on.
    coreFoodDetails = foodDetailDao.findFoodByDateWiseItems(selectedDate)

    dashboardObject.totalCalorieConsumed = GetTotalNutritionDataUtils().calculateTotalCalorie(coreFoodDetails!!).toInt()
    val nutrientDetails = coreFoodDetails!!
    val nutrientUtils = GetTotalNutritionDataUtils()
    // Each total is truncated toward zero by toInt, so 12.9 g of protein is stored as 12.
    val foodNutrient = FoodNutrientModal().apply {
        protein = nutrientUtils.calculateTotalProtien(nutrientDetails).toInt()
        carb = nutrientUtils.calculateTotalCarbs(nutrientDetails).toInt()
        fat = nutrientUtils.calculateTotalFat(nutrientDetails).toInt()
        fatSaturated = nutrientUtils.calculateTotalSaturatedFat(nutrientDetails).toInt()
        fatMono = nutrientUtils.calculateTotalMonoSaturatedFat(nutrientDetails).toInt()
        fiber = nutrientUtils.calculateTotalFibers(nutrientDetails).toInt()
        sugar = nutrientUtils.calculateTotalSugar(nutrientDetails).toInt()
        sodium = nutrientUtils.calculateTotalSodium(nutrientDetails).toInt()
        calcium = nutrientUtils.calculateTotalCalcium(nutrientDetails).toInt()
        iron = nutrientUtils.calculateTotalIron(nutrientDetails).toInt()
        vitamin_c = nutrientUtils.calculateVitaminC(nutrientDetails).toInt()
        vitamin_a = nutrientUtils.calculateVitaminA(nutrientDetails).toInt()
        calorie = nutrientUtils.calculateTotalCalorie(nutrientDetails).toInt()
    }
    foodNutrients = foodNutrient

    // A fasting day is a selected weekday on or after the fasting start date
    val isIntermittentFasting = if (Prefs.getIsIntermittentFasting(requireContext())) {
        try {
            val fastingStartingDate = Prefs.getFastingStartingDate(requireContext())
            if (fastingStartingDate != null) {
                // A malformed stored or selected date throws ParseException, which the catch turns
                // into a non-fasting day.
                val fastingStartDate = SimpleDateFormat("yyyy-MM-dd").parse(fastingStartingDate)
                val selectedDate1 = SimpleDateFormat("yyyy-MM-dd").parse(selectedDate)
                if (selectedDate1 != null) {
                    // The weekday is a full name in the default locale, so it must match the
                    // stored days-list entries exactly for contains to succeed.
                    val day = SimpleDateFormat("EEEE").format(selectedDate1)
                    val fastingDays = Prefs.getIsDaysList(requireContext())
                    // The comparison includes equality, so the start date itself counts as a
                    // fasting day.
                    selectedDate1 >= fastingStartDate && fastingDays != null && fastingDays.contains(day)
                } else false
            } else false
        } catch (e: ParseException) {
            e.printStackTrace()
            false
        }
    } else false

    val dayFoodDetails = coreFoodDetails!!
    val linkedHashMap = LinkedHashMap<String, ListObj>()
    val sdf = SimpleDateFormat("yyyy-MM-dd")
    // Meal tags are matched against the global calendar's date in the same format, not against the
    // selectedDate parameter.
    val date = sdf.format(mCalenderObJGlobal.time)
    val mealList = EasyPrefs.getString("meal_list", "")
    // An empty stored string falls back to the default meals; otherwise the JSON list is parsed
    // with the generic type from MealEntryListType.
    val mealsList: ArrayList<MealEntry>? =
        if (mealList.isEmpty()) com.jalrorex.healthydiet.utils.MealFactorUtils.getDefaultMeals() as ArrayList<MealEntry>? else Gson().fromJson<ArrayList<MealEntry>>(
            mealList,
            MealEntryListType().type
        )
    for (entry in mealsList!!)
        if (entry.isEnabled) {
            // An entry belongs to this meal when its tag contains the date, a literal dollar sign
            // and the meal tag; the backslash keeps Kotlin from reading $ as a template.
            val tag = "$date\$${entry.tag}"
            val section: ListObj = ListObj()
            val obj = entry.tag
            val arrayList = ArrayList<FoodDetail>()
            // Matching is by substring, so one entry can fall into several meals if its tag
            // contains more than one of these keys.
            for (foodDetail in dayFoodDetails)
                if (foodDetail.tag.contains(tag)) {
                    arrayList.add(foodDetail)
                }
            section.foodDetailList = arrayList
            section.totalCalorieConsumed =
                GetTotalNutritionDataUtils().calculateTotalCalorie(arrayList).toInt()
            section.title = obj
            section.header = entry.title
            // Stays "0" when a fasting-day meal matches none of the named cases, because that
            // branch yields an empty string.
            var recommendedCalorie = "0"
            // On fasting days each meal gets its percentage of the custom goal, otherwise its share of the daily value
            val calorieText = if (isIntermittentFasting) {
                val goal = EasyPrefs.getInt("custom_cal_goal", 700)
                when (obj) {
                    "Breakfast" -> {
                        val pct = EasyPrefs.getInt("breakfast_pct", 30)
                        // A percentage of 0 gives ratio 0, which returns "0" instead of dividing
                        // by zero.
                        val ratio = if (pct != 0) 100.0f / pct else 0.0f
                        if (ratio != 0.0f) RowAndMealHelper.convertedCalorieText(
                            this, (goal / ratio).toInt()
                        ) else "0"
                    }

                    "Lunch" -> {
                        // The percentage becomes a divisor: 40 gives 100/40 = 2.5, so the default
                        // goal of 700 yields 700/2.5 = 280 calories for lunch.
                        val pct = EasyPrefs.getInt("lunch_pct", 40)
                        val ratio = if (pct != 0) 100.0f / pct else 0.0f
                        if (ratio != 0.0f) RowAndMealHelper.convertedCalorieText(
                            this, (goal / ratio).toInt()
                        ) else "0"
                    }

                    "Snacs" -> {
                        val pct = EasyPrefs.getInt("snack_pct", 5)
                        val ratio = if (pct != 0) 100.0f / pct else 0.0f
                        if (ratio != 0.0f) {
                            com.jalrorex.healthydiet.utils.CalUtils.getCalUnit(requireContext())
                            com.jalrorex.healthydiet.utils.CalUtils.getConvertedCalorie(requireContext(), (goal / ratio).toInt()).toString()
                        } else "0"
                    }

                    "Dinner" -> {
                        val pct = EasyPrefs.getInt("dinner_pct", 25)
                        val ratio = if (pct != 0) 100.0f / pct else 0.0f
                        if (ratio != 0.0f) RowAndMealHelper.convertedCalorieText(
                            this, (goal / ratio).toInt()
                        ) else "0"
                    }

                    else -> {
                        ""
                    }
                }
            } else {
                val dailyCalorieValue = Prefs.getDailyCalorieValue(requireContext())
                // Outside fasting days each meal's target is the daily calorie value divided by
                // that meal's factor; a factor of 0 gives "0".
                val ratio = com.jalrorex.healthydiet.utils.MealFactorUtils.getFactorNew(entry)
                if (ratio != 0.0f) RowAndMealHelper.convertedCalorieText(
                    this, (dailyCalorieValue / ratio).toInt()
                ) else "0"
            }
            if (calorieText != "") {
                recommendedCalorie = calorieText
            }
            // The chosen text is parsed back with toInt, so it must hold only an integer or this
            // throws.
            section.recommendedCalorie = recommendedCalorie.toInt()
            // Sections keep meal-list order; two meals with the same title leave only the later
            // section.
            linkedHashMap[entry.title] = section
        }
    return Pair(isIntermittentFasting, linkedHashMap)
}
