/*
 * The fragment shows three tiers of fasting plans (beginner, intermediate and advanced), each in
 * its own RecyclerView inside the daily plan layout. onCreateView starts one main-thread coroutine
 * that runs the three setup methods one after another. Each method fills an insertion-ordered map
 * of FastingModel keyed "0", "1" and so on inside a GlobalScope.async block, then waits for it
 * before building a PlanAdapter and attaching a listener. The fragment is its own CoroutineScope,
 * made of Dispatchers.Main plus a Job that onDestroy cancels.
 */
package com.jalrorex.healthydiet.fasting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.MultiCallback
import app.ui.TaskDispatcher
import com.jalrorex.healthydiet.R
import com.jalrorex.healthydiet.helpers.ErrorReporter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import ui.listeners.DispatchingClickListener
import kotlin.coroutines.CoroutineContext

/**
 * The opt-in is needed because GlobalScope, used by all three setup methods, is a delicate
 * coroutines API.
 */
@OptIn(DelicateCoroutinesApi::class)
class DailyFastingFragment : Fragment(),CoroutineScope {
  


    companion object {
        private val initialIndex: Int = 0
    }

    /**
     * A LinkedHashMap keeps insertion order, so the adapter sees "0" to "3" in the order written.
     * The map is empty until setBeginnerRecyclerView has awaited its async block.
     */
    val beginnerModels: HashMap<String, FastingModel> = LinkedHashMap()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ErrorReporter.installUncaughtHandler(activity)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val parentView: View = inflater.inflate(R.layout.daily_plan_fragment, container, false)
        // The launch runs on Dispatchers.Main, taken from coroutineContext. onCreateView returns
        // before the lists are filled, so the RecyclerViews have no adapter at first. The calls
        // run strictly in order because each one suspends on its own await.
        launch {
            setBeginnerRecyclerView(parentView)
            setIntermidiateRecyclerView(parentView)
            setAdvancedRecyclerViewAdapter(parentView)
        }

        // The click listener is set synchronously, so it exists before any list has loaded.
        val selectThisPlan = parentView.findViewById<TextView>(R.id.select_this_plan)
        selectThisPlan.setOnClickListener(DispatchingClickListener(this, 25))

        return parentView
    }



    /**
     * Seven plans are built here. Up to 23 hours, the two numbers add to 24: for example, 21 and 3
     * give the "21:03" label.
     */
    private suspend fun setAdvancedRecyclerViewAdapter(parentView: View) {
        val benifitsArray = resources.getStringArray(R.array.sixteen_hour_fasting_benefit)
        val advancedModels: HashMap<String, FastingModel> = LinkedHashMap()
        val deferredResult = GlobalScope.async  {

            advancedModels["0"]  = FastingModel(
                "21:03",
                getString(R.string.twenty_one_hr_fasting),
                21,
                3,
                true,
                benifitsArray
            )

            advancedModels["1"] = FastingModel(
                "22:02",
                getString(R.string.twenty_two_hr_fasting),
                22,
                2,
                true,
                benifitsArray
            )

            advancedModels["2"] = FastingModel(
                "23:01",
                getString(R.string.twenty_three_hr_fasting),
                23,
                1,
                true,
                benifitsArray
            )

            // From 24 hours upward, the second number is 0 and the label holds only the hour
            // count, such as "24", "30", "36" or "48".
            advancedModels["3"] = FastingModel(
                "24",
                getString(R.string.twenty_four_hr_fasting),
                24,
                0,
                true,
                benifitsArray
            )

            advancedModels["4"]= FastingModel(
                "30",
                getString(R.string.thirty_hr_fasting),
                30,
                0,
                true,
                benifitsArray
            )

            advancedModels["5"]= FastingModel(
                "36",
                getString(R.string.thirty_six_hr_fasting),
                36,
                0,
                true,
                benifitsArray
            )

            advancedModels["6"]= FastingModel(
                "48",
                getString(R.string.fourty_eight_hr_fasting),
                48,
                0,
                true,
                benifitsArray
            )
        }
        deferredResult.await()
        val adapter = PlanAdapter(advancedModels, 2)
        adapter.listener = TaskDispatcher(advancedModels, this, 5)

        val recyclerView = parentView.findViewById<RecyclerView>(R.id.recycler_view_advanced)
        recyclerView.adapter = adapter
    }


    private suspend fun setBeginnerRecyclerView(parentView: View) {
        // Only this tier passes false as the fifth argument and uses blank_array for benefits. The
        // other two tiers pass true and their own benefit arrays.
        val benifitsArray = resources.getStringArray(R.array.blank_array)
        // This block writes into the beginnerModels field, not a local map. If the view is created
        // again, keys "0" to "3" are overwritten, so the map stays at four entries.
        val deferredResult = GlobalScope.async  {

            beginnerModels["0"] = FastingModel(
                "12:12",
                getString(R.string.twelve_hr_fasting),
                12,
                12,
                false,
                benifitsArray
            )

            beginnerModels["1"] = FastingModel(
                "14:10",
                getString(R.string.fourteen_hr_fasting),
                14,
                10,
                false,
                benifitsArray
            )

            beginnerModels["2"]= FastingModel(
                "15:09",
                getString(R.string.fifteen_hr_fasting),
                15,
                9,
                false,
                benifitsArray
            )

            beginnerModels["3"]= FastingModel(
                "16:08",
                getString(R.string.sixteen_hr_fasting),
                16,
                8,
                false,
                benifitsArray
            )
        }

        deferredResult.await()

        val adapter = PlanAdapter(beginnerModels, 2)
        // The beginner list gets a MultiCallback, while the other two tiers get a TaskDispatcher
        // built from their own map.
        adapter.listener = MultiCallback(this, 14)
        val recyclerView = parentView.findViewById<RecyclerView>(R.id.recycler_view_beginner)

        recyclerView.adapter= adapter
    }

    private suspend fun setIntermidiateRecyclerView(parentView: View) {
        val benifitsArray = resources.getStringArray(R.array.flexible_fasting_benefit)
        // This local map has the same name as the field and hides it, so the intermediate plans
        // never reach the beginnerModels field.
        val beginnerModels: HashMap<String, FastingModel> = LinkedHashMap()
        val deferredResult = GlobalScope.async  {

            beginnerModels["0"] = FastingModel(
                "17:07",
                getString(R.string.seventeen_hr_fasting),
                17,
                7,
                true,
                benifitsArray
            )

            beginnerModels["1"] = FastingModel(
                "18:06",
                getString(R.string.eighteen_hr_fasting),
                18,
                6,
                true,
                benifitsArray
            )

            beginnerModels["2"]= FastingModel(
                "19:05",
                getString(R.string.ninteen_hr_fasting),
                19,
                5,
                true,
                benifitsArray
            )

            beginnerModels["3"]= FastingModel(
                "20:04",
                getString(R.string.twenty_hr_fasting),
                20,
                4,
                true,
                benifitsArray
            )
        }

        deferredResult.await()

        val adapter = PlanAdapter(beginnerModels, 2)
        adapter.listener = TaskDispatcher(beginnerModels, this, 5)
        val recyclerView = parentView.findViewById<RecyclerView>(R.id.recycler_view_intermitaite)

        recyclerView.adapter= adapter
    }





    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The Job is the parent of every coroutine launched through this fragment's scope.
     */
    private val scope: Job = Job()

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the Job cancels the setup coroutine if it is still suspended on an await, so
        // it stops before setting adapters after the fragment is destroyed.
        scope.cancel()
    }

    /**
     * Each access builds a new context, but it always combines the main dispatcher with the same
     * Job.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + scope
}
