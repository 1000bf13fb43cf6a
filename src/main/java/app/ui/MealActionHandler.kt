/*
 * MealActionHandler implements two unrelated callbacks and reads its untyped constructor arguments
 * differently for each. For a plan click, owner is a Ref wrapping a map from position strings to
 * fasting models, and arg is the fasting fragment; the handler looks up the model and opens the
 * plan detail screen with it. For a segment change, owner is the macro breakdown fragment and arg
 * is a meal tag. Position 0 shows the fragment's totals. Any other position redraws the pie chart
 * and fills the gram, gap and goal labels, using whole-day goals from prefs or goals split per
 * meal.
 */
package app.ui

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.widget.TextView
import com.addisonelliott.segmentedbutton.SegmentedButtonGroup
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalrorex.healthydiet.R
import com.jalrorex.healthydiet.fasting.DailyFastingFragment
import com.jalrorex.healthydiet.fasting.FastingModel
import com.jalrorex.healthydiet.fasting.PlanAdapter
import com.jalrorex.healthydiet.fasting.PlanDetailActivity
import com.jalrorex.healthydiet.fragments.MacroRatioFragmentMealBreakup
import com.jalrorex.healthydiet.prefs.Prefs
import app.nutrition.MealEntry
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import kotlin.jvm.internal.Ref.ObjectRef
import com.pixplicity.easyprefs.library.Prefs as EasyPrefs

/**
 * Each callback casts owner and arg to the types it expects, so using the wrong callback for a
 * given pair throws ClassCastException. kind is not read in this class.
 */
class MealActionHandler(
    val owner: Any,
    val arg: Any,
    val kind: Int
) : PlanAdapter.OnPlanClickListener, SegmentedButtonGroup.OnPositionChangedListener {
    override fun onPlanClick(i: Int) {
        val mapRef = owner as ObjectRef<*>
        val fragment = arg as DailyFastingFragment
        // The map is keyed by the decimal string of the list position, not by an Int, so the
        // position is converted before the lookup.
        val map = mapRef.element as HashMap<String, FastingModel?>
        // For example, a click at position 3 looks up "3". A missing key yields null, and that
        // null is still put into the intent extra.
        val fastingModel = map[i.toString()]

        val intent = Intent(fragment.requireActivity(), PlanDetailActivity::class.java)
        intent.putExtra("fastingmodel", fastingModel)
        fragment.startActivity(intent, null)
    }

    override fun onPositionChanged(i: Int) {
        val fragment = owner as MacroRatioFragmentMealBreakup
        val mealTag = arg as String

        // Segment 0 hands the raw Double totals to updateMacroViews. It returns before any of the
        // label updates below, so those labels keep whatever they showed last.
        if (i == 0) {
            fragment.updateMacroViews(
                fragment.totalCalories.toFloat(),
                fragment.totalCarbs.toFloat(),
                fragment.totalProtein.toFloat(),
                fragment.totalFat.toFloat()
            )
            return
        }

        // toInt truncates toward zero, so 12.9 g of protein becomes 12 for both the slice size and
        // its label.
        val totalProtein_int = fragment.totalProtein.toInt()
        val totalCarbs_int = fragment.totalCarbs.toInt()
        val totalFat_int = fragment.totalFat.toInt()

        // The chart is rebuilt only while the fragment is attached. The label lookups after this
        // block call requireView without that guard.
        if (fragment.isAdded && fragment.activity != null) {
            fragment.pieChart.setHoleRadius(40f)
            fragment.pieChart.setTransparentCircleRadius(40f)
            val entries = ArrayList<PieEntry>()

            // A fresh LinkedHashMap keeps insertion order protein, carb, fat, which lines up with
            // the three colors added below. Because every key has a different prefix, there are
            // always exactly three keys.
            fragment.macroValues = LinkedHashMap()
            fragment.macroValues!!["Protein : " + totalProtein_int + " g "] = totalProtein_int
            fragment.macroValues!!["Carb : " + totalCarbs_int + " g "] = totalCarbs_int
            fragment.macroValues!!["Fat : " + totalFat_int + " g "] = totalFat_int
            val colors = ArrayList<Int>()
            colors.add(Color.parseColor("#17e9bf"))
            colors.add(Color.parseColor("#ffd123"))
            colors.add(Color.parseColor("#ff1e31"))
            for (type in fragment.macroValues!!.keys) if (fragment.macroValues!![type] != null) entries.add(
                PieEntry(
                    fragment.macroValues!![type]!!.toFloat(), type
                )
            )

            val dataSet = PieDataSet(entries, "")

            // Both value text and entry label text are set to size 0, so the slices show no text.
            // The gram figures appear in the map keys and the TextViews instead.
            dataSet.valueTextSize = 0f

            val myfont =
                fragment.requireActivity().assets.let { Typeface.createFromAsset(it, "fonts/Rubik-Light.ttf") }
            fragment.pieChart.setEntryLabelTextSize(0f)
            // setupPieChart runs before setData and invalidate, so its styling is in place when
            // the new data is drawn.
            fragment.setupPieChart(fragment.pieChart, myfont)
            dataSet.colors = colors

            val pieData = PieData(dataSet)
            fragment.pieChart.setData(pieData)
            fragment.pieChart.invalidate()
        }

        val totalProteinTextView = fragment.requireView()
            .findViewById<TextView>(R.id.total_protein_textview)
        val totalCarbsTextView = fragment.requireView()
            .findViewById<TextView>(R.id.total_carb_textview)
        val totalFatTextView = fragment.requireView()
            .findViewById<TextView>(R.id.total_fat_textview)

        val carbPercentageTextView = fragment.requireView().findViewById<TextView>(R.id.carb_percentage)
        val proteinPercentageTextView = fragment.requireView()
            .findViewById<TextView>(R.id.protein_percentage)
        val fatPercentageTextView = fragment.requireView()
            .findViewById<TextView>(R.id.fat_percentage)

        val carbGoalTextView = fragment.requireView().findViewById<TextView>(R.id.carb_goal)
        val proteinGoalTextView = fragment.requireView().findViewById<TextView>(R.id.protein_goal)
        val fatGoalTextView = fragment.requireView().findViewById<TextView>(R.id.fat_goal)
        // The total labels use the same truncated gram values as the chart, for example "12 g".
        totalProteinTextView.text = "${fragment.totalProtein.toInt()} g"
        totalCarbsTextView.text = "${fragment.totalCarbs.toInt()} g"
        totalFatTextView.text = "${fragment.totalFat.toInt()} g"


        // Any tag containing "All Meals" is compared against whole-day goals. Every other tag gets
        // the per-meal share computed in the else branch.
        if (mealTag.contains("All Meals")) {
            // Both branches read the same three daily goals from Prefs and write the same labels.
            // They differ only in the preset lookup made in the else branch.
            if (Prefs.getIsCustomMacrosEnabled(fragment.requireContext())) {
                val dailyProteinGoal = Prefs.getDailyProteinValue(fragment.requireActivity())
                val dailyCarbsGoal = Prefs.getDailyCarbsValue(fragment.requireActivity())
                val dailyFatGoal = Prefs.getDailyFatValue(fragment.requireActivity())

                fragment.updateGramDiff(
                    fragment.totalCarbs.toInt(),
                    dailyCarbsGoal,
                    carbPercentageTextView
                )
                fragment.updateGramDiff(
                    fragment.totalProtein.toInt(),
                    dailyProteinGoal,
                    proteinPercentageTextView
                )
                fragment.updateGramDiff(
                    fragment.totalFat.toInt(),
                    dailyFatGoal,
                    fatPercentageTextView
                )

                carbGoalTextView.text = "$dailyCarbsGoal g"
                proteinGoalTextView.text = "$dailyProteinGoal g"
                fatGoalTextView.text = "$dailyFatGoal g"
            } else {
                val index =
                    Prefs.getMacrosIndex(fragment.requireContext())
                if (com.jalrorex.healthydiet.widget.MacrosHandler.getMacrosPreset(index) == null) {
                    com.jalrorex.healthydiet.widget.MacrosHandler.getMacrosPreset(0)
                }

                val dailyProteinGoal =
                    Prefs.getDailyProteinValue(fragment.requireActivity())
                val dailyCarbsGoal =
                    Prefs.getDailyCarbsValue(fragment.requireActivity())
                val dailyFatGoal =
                    Prefs.getDailyFatValue(fragment.requireActivity())


                fragment.updateGramDiff(
                    fragment.totalCarbs.toInt(),
                    dailyCarbsGoal,
                    carbPercentageTextView
                )
                fragment.updateGramDiff(
                    fragment.totalProtein.toInt(),
                    dailyProteinGoal,
                    proteinPercentageTextView
                )
                fragment.updateGramDiff(
                    fragment.totalFat.toInt(),
                    dailyFatGoal,
                    fatPercentageTextView
                )

                carbGoalTextView.text = "$dailyCarbsGoal g"
                proteinGoalTextView.text = "$dailyProteinGoal g"
                fatGoalTextView.text = "$dailyFatGoal g"
            }
        } else {
            // The meal list is stored as JSON under "meal_list". An empty string gives an empty
            // list, so no entry matches and mealEntry stays null.
            fun getListOfMealEntries(): List<MealEntry> {
                val listOfFilters: String = EasyPrefs.getString("meal_list", "")
                if (listOfFilters.isEmpty()) {
                    return emptyList()
                }
                val gson = Gson()
                val listType = object : TypeToken<List<MealEntry?>?>() {
                }.type
                return gson.fromJson(listOfFilters, listType)
            }

            val mealEntries = getListOfMealEntries()
            val carbCal = ArrayList<Double?>()
            Prefs.getDailyCalorieValue(fragment.requireActivity())

            var mealEntry: MealEntry? = null
            // The loop does not stop at the first match, so if several enabled entries share the
            // tag, the last one wins. If none match, null is passed to getFactorNew.
            for (j in mealEntries.indices) {
                if (mealEntries[j].isEnabled && mealEntries[j].tag == mealTag) {
                    mealEntry = mealEntries[j]
                }
            }

            val mealDivisor = com.jalrorex.healthydiet.utils.MealFactorUtils.getFactorNew(mealEntry)

            // A zero divisor returns early and leaves the goal and gap labels unchanged. Without
            // this check, the float division would give Infinity, and toInt would clamp that to
            // Int.MAX_VALUE.
            if (mealDivisor == 0.0f) {
                return
            }

            // The per-meal goal is the daily goal divided by the factor, then truncated. For
            // example, 250 g of carbs with a divisor of 3.0 gives 83.33, which is shown as 83 g.
            val carbsValue =
                (Prefs.getDailyCarbsValue(fragment.requireActivity()).toFloat() / mealDivisor).toInt()
            val proteinValue =
                (Prefs.getDailyProteinValue(fragment.requireActivity()).toFloat() / mealDivisor).toInt()
            val fatValue =
                (Prefs.getDailyFatValue(fragment.requireActivity()).toFloat() / mealDivisor).toInt()

            // Each call compares the truncated amount eaten with the per-meal goal and writes the
            // result into that macro's percentage TextView.
            fragment.updateGramDiff(fragment.totalCarbs.toInt(), carbsValue, carbPercentageTextView)
            fragment.updateGramDiff(fragment.totalProtein.toInt(), proteinValue, proteinPercentageTextView)
            fragment.updateGramDiff(fragment.totalFat.toInt(), fatValue, fatPercentageTextView)

            carbGoalTextView.text = "$carbsValue g"
            proteinGoalTextView.text = "$proteinValue g"
            fatGoalTextView.text = "$fatValue g"
        }
    }
}
