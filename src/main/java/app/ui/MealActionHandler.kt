package app.ui

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.RemoteException
import android.util.SparseArray
import android.widget.TextView
import androidx.health.platform.client.proto.u1_2
import com.addisonelliott.segmentedbutton.SegmentedButtonGroup
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.google.common.util.concurrent.r_2
import com.google.firebase.firestore.util.Logger
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalrorex.healthydiet.R
import com.jalrorex.healthydiet.fasting.DailyFastingFragment
import com.jalrorex.healthydiet.fasting.FastingModel
import com.jalrorex.healthydiet.fasting.PlanAdapter
import com.jalrorex.healthydiet.fasting.PlanDetailActivity
import com.jalrorex.healthydiet.fragments.MacroRatioFragmentMealBreakup
import com.jalrorex.healthydiet.prefs.Prefs
import app.firestore.local.c0_2
import app.firestore.local.e0_2
import app.firestore.local.q0
import app.nutrition.MealEntry
import io.grpc.MethodDescriptor
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale
import kotlin.jvm.internal.Ref.ObjectRef
import preferences.PrefsHelper

/**
 * One handler serves several callback interfaces. Each entry point casts owner and arg to its own
 * types, so an instance works only for the callback it was built for, and a wrong pairing fails
 * with ClassCastException.
 */
class MealActionHandler(
    val owner: Any,
    val arg: Any,
    val kind: Int
) : o5.a_2.a_3<Any?>, m6.a_2<Any?, Any?>, h9.g_2<Any?>, l1.f_2<Any?, Any?>,
    PlanAdapter.OnPlanClickListener, SegmentedButtonGroup.b_2 {
    override fun execute(): Any? {
        val holder = owner as m5.h
        val events = arg as Iterable<Nothing>
        holder.c.o(events)
        return null
    }

    override fun get(): Any? {
        val store = owner as d9.l_2
        val collector = arg as d9.q_2
        val activeTargets: SparseArray<q0> = store.h
        var sequenceNumber: Long = -1L
        // A threshold of -1 disables collection entirely and falls through to the "disabled"
        // result at the end.
        if (collector.b.a != -1L) {
            val persistence = (collector.a as d9.d0_2).c
            val pageCount: Long = persistence.i.rawQuery("PRAGMA page_count", null).use { cursor ->
                if (cursor.moveToFirst()) cursor.getLong(0) else null
            }!!
            val pageSize: Long = persistence.i.rawQuery("PRAGMA page_size", null).use { cursor ->
                if (cursor.moveToFirst()) cursor.getLong(0) else null
            }!!
            // The database file size in bytes. For example, 25000 pages of 4096 bytes is
            // 102,400,000 bytes, and collection runs only when this reaches the threshold.
            val byteCount: Long = pageSize * pageCount
            if (byteCount < collector.b.a) {
                Logger.debug(
                    "LruGarbageCollector", "Garbage collection skipped; Cache size "
                            + byteCount + " is lower than threshold " + collector.b.a
                )
                return d9.q_2.b_2(false, 0, 0, 0)
            }
            // These timestamps split the run into phases, and each logged duration is the
            // difference between two neighbouring marks.
            val startTs = System.currentTimeMillis()
            val targetCount = (collector.a as d9.d0_2).c.c.f
            val orphanedDocumentCount: Long? = (collector.a as d9.d0_2).c.i.rawQuery(
                "SELECT COUNT(*) FROM (SELECT sequence_number FROM target_documents GROUP BY path HAVING COUNT(*) = 1 AND target_id = 0)",
                null
            ).use { cursor ->
                if (cursor.moveToFirst()) cursor.getLong(0) else null
            }
            // Collect the least recently used 10 percent of sequence numbers
            var upperBound =
                (10 / 100.0f * (orphanedDocumentCount!! + targetCount)).toInt()
            if (upperBound > 1000) {
                Logger.debug(
                    "LruGarbageCollector",
                    "Capping sequence numbers to collect down to the maximum of 1000 from $upperBound"
                )
                upperBound = 1000
            }

            val countedTargetsInMs = System.currentTimeMillis()

            // With an upper bound of 0 the buffer is never filled, so sequenceNumber stays -1 and
            // later deletes match only rows stored with sequence numbers at or below -1.
            if (upperBound != 0) {
                val buffer = d9.q_2.c_2(upperBound)
                val targetCache = (collector.a as d9.d0_2).c.c
                val addTargetSequenceNumber = c0_2(targetCache, d9.p(buffer, 0), 2)
                targetCache.a.i.rawQuery(
                    "SELECT target_proto FROM targets",
                    null
                ).use {
                    while (it.moveToNext()) {
                        addTargetSequenceNumber.accept(it)
                    }
                }

                (collector.a as d9.d0_2).c.i.rawQuery(
                    "select sequence_number from target_documents group by path having COUNT(*) = 1 AND target_id = 0",
                    null
                ).use { cursor ->
                    while (cursor.moveToNext()) {
                        buffer.a(cursor.getLong(0))
                    }
                }
                // The value read from the filled buffer becomes the single cutoff for both the
                // target delete and the document delete below.
                sequenceNumber = buffer.a.peek()
            }

            val upperBoundInMs = System.currentTimeMillis()
            val targetCache = (collector.a as d9.d0_2).c.c
            // The one-element array is the counter that the removal callback increments, and
            // targetsRemoved is read from it after the query.
            val removedTargetIds = IntArray(1)
            val removeTarget = e0_2(targetCache, activeTargets, removedTargetIds, 1)

            targetCache.a.i.rawQueryWithFactory(
                androidx.sqlite.db.framework.a_2(
                    arrayOf<Any>(sequenceNumber), 1
                ), "SELECT target_id FROM targets WHERE last_listen_sequence_number <= ?", null, null
            ).use { cursor ->
                while (cursor.moveToNext()) {
                    removeTarget.accept(cursor)
                }
            }

            targetCache.m()

            val targetsRemoved = removedTargetIds[0]
            val removedTargetsInMs = System.currentTimeMillis()

            val referenceDelegate = collector.a as d9.d0_2
            // Shared across every batch, so the total survives the callback being recreated on
            // each pass.
            val removedDocuments = IntArray(1)
            // Documents are removed in batches of 100 until a batch comes back short
            var rowCount: Int
            // Runs at least once. Each pass deletes up to 100 orphaned documents at or below the
            // cutoff and repeats only while a pass returns a full 100 rows, so 250 eligible paths
            // take three passes of 100, 100 and 50.
            do {
                rowCount = 0
                val removeDocument = c0_2(referenceDelegate, removedDocuments, 0)
                referenceDelegate.c.i.rawQueryWithFactory(
                    androidx.sqlite.db.framework.a_2(
                        arrayOf<Any>(sequenceNumber, 100), 1
                    ), "select path from target_documents group by path having COUNT(*) = 1 AND target_id = 0 AND sequence_number <= ? LIMIT ?", null, null
                ).use { cursor ->
                    while (cursor.moveToNext()) {
                        rowCount++
                        removeDocument.accept(cursor)
                    }
                }
            } while (rowCount == 100)

            val documentsRemoved = removedDocuments[0]
            val removedMutationsInMs = System.currentTimeMillis()
            // The multi-line report is built only when debug logging is on.
            if (Logger.isDebugEnabled()) {
                val message = "LRU Garbage Collection:\n\tCounted targets in " +
                        (countedTargetsInMs - startTs) + "ms\n" +
                        String.format(
                            Locale.ROOT,
                            "\tDetermined least recently used %d sequence numbers in %dms\n",
                            upperBound, upperBoundInMs - countedTargetsInMs
                        ) +
                        String.format(
                            Locale.ROOT,
                            "\tRemoved %d targets in %dms\n",
                            targetsRemoved, removedTargetsInMs - upperBoundInMs
                        ) +
                        String.format(
                            Locale.ROOT,
                            "\tRemoved %d documents in %dms\n",
                            documentsRemoved, removedMutationsInMs - removedTargetsInMs
                        ) +
                        String.format(
                            Locale.ROOT,
                            "Total Duration: %dms",
                            removedMutationsInMs - startTs
                        )
                Logger.debug("LruGarbageCollector", message)
            }
            return d9.q_2.b_2(true, upperBound, targetsRemoved, documentsRemoved)
        }
        Logger.debug(
            "LruGarbageCollector",
            "Garbage collection skipped; disabled"
        )
        return d9.q_2.b_2(false, 0, 0, 0)
    }

    override fun h(task: m6.g_2<Any?>): Any? {
        val callProvider = owner as g9.h
        val method = arg as MethodDescriptor<Any?, Any?>

        return m6.j_2.e(
            (task.k() as io.grpc.e0_2).z(
                method,
                callProvider.c
            )
        )
    }

    @Throws(RemoteException::class)
    override fun i(service: Any?, resultFuture: r_2<Any?>) {
        // Kind 0 forwards the request unchanged with RequestCallback. Every other kind wraps a
        // u1_2 in e_2 and answers through ProtoRequestCallback.
        when (kind) {
            0 -> {
                val client = owner as MeasurementsService
                val request = arg as androidx.health.platform.client.request.b_2
                val healthService = service as q1.g_2
                val context = client.g()
                healthService.b0(context, request, RequestCallback(resultFuture))
            }

            else -> {
                val client = owner as MeasurementsService
                val request = arg as u1_2
                val healthService = service as q1.g_2
                val context = client.g()
                val wrappedRequest = androidx.health.platform.client.request.e_2(request)
                healthService.k(context, wrappedRequest, ProtoRequestCallback(resultFuture))
            }
        }
    }

    override fun onPlanClick(i: Int) {
        val mapRef = owner as ObjectRef<*>
        val fragment = arg as DailyFastingFragment
        val map = mapRef.element as HashMap<String, FastingModel?>
        // The map is keyed by position as a string. A missing key puts a null "fastingmodel" extra
        // into the intent.
        val fastingModel = map[i.toString()]

        val intent = Intent(fragment.requireActivity(), PlanDetailActivity::class.java)
        intent.putExtra("fastingmodel", fastingModel)
        fragment.startActivity(intent, null)
    }

    override fun a(i: Int) {
        val fragment = owner as MacroRatioFragmentMealBreakup
        val mealTag = arg as String

        // Position 0 shows plain totals and returns before the pie chart and the goal texts are
        // touched.
        if (i == 0) {
            fragment.updateMacroViews(
                fragment.totalCalories.toFloat(),
                fragment.totalCarbs.toFloat(),
                fragment.totalProtein.toFloat(),
                fragment.totalFat.toFloat()
            )
            return
        }

        // toInt() truncates, so 45.9 g shows as 45 g.
        val totalProtein_int = fragment.totalProtein.toInt()
        val totalCarbs_int = fragment.totalCarbs.toInt()
        val totalFat_int = fragment.totalFat.toInt()

        // The pie chart is rebuilt only while the fragment is attached. The text views below use
        // requireView(), which throws when the fragment has no view.
        if (fragment.isAdded && fragment.activity != null) {
            fragment.pieChart.setHoleRadius(40f)
            fragment.pieChart.setTransparentCircleRadius(40f)
            val entries = ArrayList<PieEntry>()

            // Insertion order (protein, carb, fat) matches the order of the three colors, so each
            // slice gets its color by position.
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

            // Value text and entry label sizes of 0 hide the text on the slices, leaving the
            // labels to setupPieChart.
            dataSet.valueTextSize = 0f

            val myfont =
                fragment.requireActivity().assets.let { Typeface.createFromAsset(it, "fonts/Rubik-Light.ttf") }
            fragment.pieChart.setEntryLabelTextSize(0f)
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
        totalProteinTextView.text = "${fragment.totalProtein.toInt()} g"
        totalCarbsTextView.text = "${fragment.totalCarbs.toInt()} g"
        totalFatTextView.text = "${fragment.totalFat.toInt()} g"


        // Matched by substring, so any tag containing "All Meals" shows the full daily goals.
        if (mealTag.contains("All Meals")) {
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
                if (kotlin.reflect.p.w(index) == null) {
                    kotlin.reflect.p.w(0)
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
            fun getListOfMealEntries(): List<MealEntry> {
                val listOfFilters: String = PrefsHelper.getString("meal_list", "")
                // An empty stored list yields no entries, so mealEntry stays null.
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
            for (j in mealEntries.indices) {
                // The loop does not break, so the last enabled entry with a matching tag wins.
                if (mealEntries[j].isEnabled && mealEntries[j].tag == mealTag) {
                    mealEntry = mealEntries[j]
                }
            }

            val mealDivisor = kotlin.reflect.p.r(mealEntry)

            // A divisor of 0 returns early and avoids dividing by zero. The totals are already
            // written at that point, but the goal and percentage views keep whatever they showed
            // before.
            if (mealDivisor == 0.0f) {
                return
            }

            // Daily goal split per meal and truncated. For example, 250 g over a divisor of 4
            // gives 62.
            val carbsValue =
                (Prefs.getDailyCarbsValue(fragment.requireActivity()).toFloat() / mealDivisor).toInt()
            val proteinValue =
                (Prefs.getDailyProteinValue(fragment.requireActivity()).toFloat() / mealDivisor).toInt()
            val fatValue =
                (Prefs.getDailyFatValue(fragment.requireActivity()).toFloat() / mealDivisor).toInt()

            fragment.updateGramDiff(fragment.totalCarbs.toInt(), carbsValue, carbPercentageTextView)
            fragment.updateGramDiff(fragment.totalProtein.toInt(), proteinValue, proteinPercentageTextView)
            fragment.updateGramDiff(fragment.totalFat.toInt(), fatValue, fatPercentageTextView)

            carbGoalTextView.text = "$carbsValue g"
            proteinGoalTextView.text = "$proteinValue g"
            fatGoalTextView.text = "$fatValue g"
        }
    }
}
