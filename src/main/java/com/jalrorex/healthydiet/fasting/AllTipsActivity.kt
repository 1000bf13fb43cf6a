/*
 * Shows a list of fasting tips under a green toolbar with an up arrow. onCreate sets the layout
 * and toolbar, then starts a coroutine in the activity's own scope. That coroutine builds the tip
 * entries on a background dispatcher, waits for them, and then attaches an adapter and click
 * dispatcher to the RecyclerView on the main thread. The Job field ties that coroutine to the
 * activity's lifetime, and onDestroy cancels it.
 */
package com.jalrorex.healthydiet.fasting

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.ui.ClickDispatcher
import com.jalrorex.healthydiet.R
import com.jalrorex.healthydiet.adapters.InfoAdapter
import com.jalrorex.healthydiet.helpers.ErrorReporter
import com.jalrorex.healthydiet.model.InfoModal
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import ui.listeners.DispatchingClickListener

/**
 * Implements CoroutineScope itself, so a bare launch inside the activity uses the coroutineContext
 * below and is governed by the job field.
 */
class AllTipsActivity : AppCompatActivity(), CoroutineScope {
    /**
     * Parent of every coroutine started through this scope. Cancelling it in onDestroy stops the
     * launch in onCreate at its next suspension point.
     */
    private val job = Job()

    /**
     * Wraps the base context before any view is inflated, so that ViewPump interceptors apply to
     * the layout set in onCreate. Wrapping later would miss views inflated by setContentView.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    /**
     * Combines the main dispatcher with job, so launched blocks run on the UI thread and are
     * cancelled together with the activity.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.all_tips_activity_new)
        ErrorReporter.installUncaughtHandler(this)
        val toolbar = this.findViewById(R.id.toolbar) as Toolbar
        toolbar.setTitle(this.resources.getString(R.string.all_tips))
        toolbar.setBackgroundColor(this.resources.getColor(R.color.greenA700))
        this.setSupportActionBar(toolbar)
        // The double-bang only holds because setSupportActionBar ran on the line before. Swapping
        // the two calls makes supportActionBar null and this line throws.
        this.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // Handles taps on the toolbar's navigation icon with a listener built from the activity
        // and the number 24.
        toolbar.setNavigationOnClickListener(DispatchingClickListener(this, 24))
        // The launched block runs on Dispatchers.Main. Its suspend call therefore resumes on the
        // main thread, where touching views is allowed.
        launch {
            setBeginnerRecyclerView(this@AllTipsActivity)
        }
    }

    /**
     * Cancelling after super.onDestroy stops the setup coroutine if it is still suspended in
     * await. The adapter is then never attached to a destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        job.cancel()
    }

    /**
     * Builds fourteen entries keyed "0" to "13" and waits for all of them. Only then does it
     * create the adapter and dispatcher and attach them to the list view. Both objects get the
     * same map instance.
     */
    private suspend fun setBeginnerRecyclerView(activity: AllTipsActivity) {
        // The LinkedHashMap keeps insertion order behind the HashMap type. Keys therefore iterate
        // "0", "1", …, "13" rather than in string order, where "10" would come before "2".
        val infoMap: HashMap<String, InfoModal> = LinkedHashMap()
        // With no dispatcher given, GlobalScope.async runs the block on Dispatchers.Default, so
        // the resource lookups happen off the main thread. Each InfoModal takes six arguments in
        // the same order: three strings, a string array, a lead-in string and a drawable id.
        GlobalScope.async {
            // symptoms in fasting
            infoMap.put(
                "0", InfoModal(
                    activity.getString(R.string.symtoms_during_fasting),
                    activity.getString(R.string.short_desc_symtoms_in_fasting),
                    activity.getString(R.string.long_desc),
                    activity.resources.getStringArray(R.array.symtoms_array),
                    activity.getString(R.string.below_are_the_symtoms),
                    R.drawable.symptoms
                )
            )
            // BreakFast
            infoMap.put("1",
                InfoModal(
                    activity.getString(R.string.how_to_break_fast),
                    activity.getString(R.string.short_desc_beaking_a_fast),
                    activity.getString(R.string.long_desc_breaking_fast),
                    activity.resources.getStringArray(R.array.break_fast_array),
                    activity.getString(R.string.here_are_some_recommendation),
                    R.drawable.salad
                ))
            // Water in fasting
            infoMap.put("2",
                InfoModal(
                    activity.getString(R.string.water_in_fasting),
                    activity.getString(R.string.water_dont_break_fast),
                    activity.getString(R.string.water_dont_break_fast),
                    activity.resources.getStringArray(R.array.water_in_fasting_array),
                    activity.getString(R.string.does_water_break_your_fast),
                    R.drawable.water_info_tab
                ))
            // curb hunger
            infoMap.put("3",
                InfoModal(
                    activity.getString(R.string.curb_your_hunger),
                    activity.getString(R.string.curb_your_hunger_sub_heading),
                    activity.getString(R.string.curb_your_hunger_sub_heading),
                    activity.resources.getStringArray(R.array.curb_hunger_in_fasting_array),
                    activity.getString(R.string.here_are_some_recommendation),
                    R.drawable.hunger
                ))
            // What to eat before fast
            infoMap.put("4",
                InfoModal(
                    activity.getString(R.string.what_to_eat_before_fast),
                    activity.getString(R.string.what_to_eat_sub_heading),
                    activity.getString(R.string.what_to_eat_sub_heading),
                    activity.resources.getStringArray(R.array.what_to_eat_array),
                    activity.getString(R.string.here_are_some_recommendation),
                    R.drawable.unicorn
                ))
            // Prepare for fast
            infoMap.put("5",
                InfoModal(
                    activity.getString(R.string.prepare_for_fasting),
                    activity.getString(R.string.what_to_eat_sub_heading),
                    activity.getString(R.string.what_to_eat_sub_heading),
                    activity.resources.getStringArray(R.array.prepare_fasting_array),
                    activity.getString(R.string.here_are_some_recommendation),
                    R.drawable.fasting_buy_now
                ))
            // what to eat in eating window
            infoMap.put("6",
                InfoModal(
                    activity.getString(R.string.what_to_eat_in_eating_window),
                    activity.getString(R.string.what_to_eat_in_eating_sub_heading),
                    activity.getString(R.string.what_to_eat_sub_heading),
                    activity.resources.getStringArray(R.array.what_to_eat_in_eating_array),
                    activity.getString(R.string.here_are_some_recommendation),
                    R.drawable.salad
                ))
            // exercise in fasting
            infoMap.put("7",
                InfoModal(
                    activity.getString(R.string.can_i_exercise_in_fasting),
                    activity.getString(R.string.can_i_exercise_sub_heading),
                    activity.getString(R.string.can_i_exercise_sub_heading),
                    activity.resources.getStringArray(R.array.can_i_exercise_array),
                    activity.getString(R.string.here_are_some_recommendation),
                    R.drawable.excercise
                ))
            // Calories in fasting
            infoMap.put(
                "8", InfoModal(
                    activity.getString(R.string.do_i_need_to_count_calories),
                    activity.getString(R.string.do_i_need_to_count_cal_subheading),
                    activity.getString(R.string.do_i_need_to_count_cal_subheading),
                    activity.resources.getStringArray(R.array.do_i_need_to_count_array),
                    activity.getString(R.string.here_are_some_recommendation),
                    R.drawable.fasting_buy_now
                )
            )
            // Chew gum in fasting
            infoMap.put(
                "9", InfoModal(
                    activity.getString(R.string.can_i_chew_gum),
                    activity.getString(R.string.can_i_chew_subheading),
                    activity.getString(R.string.can_i_chew_subheading),
                    activity.resources.getStringArray(R.array.can_i_chew_array),
                    activity.getString(R.string.here_are_some_recommendation),
                    R.drawable.fasting_buy_now
                )
            )
            // Food to avoid while fasting
            infoMap.put(
                "10", InfoModal(
                    activity.getString(R.string.food_to_avoid_while_fasting),
                    activity.getString(R.string.food_to_avoid_subheading),
                    activity.getString(R.string.food_to_avoid_subheading),
                    activity.resources.getStringArray(R.array.food_to_avoid_array),
                    activity.getString(R.string.here_are_some_recommendation_food_avoid),
                    R.drawable.salad
                )
            )
            // Entry "11" uses its subheading string for both the second and third text fields, as
            // most entries here do. It also has its own lead-in string instead of the shared
            // recommendation line.
            infoMap.put(
                "11", InfoModal(
                    activity.getString(R.string.can_i_drink_alcohal_while_fasting),
                    activity.getString(R.string.can_drink_alcohal_subheading),
                    activity.getString(R.string.can_drink_alcohal_subheading),
                    activity.resources.getStringArray(R.array.can_i_drink_array),
                    activity.getString(R.string.here_are_some_recommendation_can_i_drink),
                    R.drawable.water_info_tab
                )
            )
            // Why does intermittent fasting help to lose weight?
            infoMap.put(
                "12", InfoModal(
                    activity.getString(R.string.why_does_intermittent_fasting_help_to_lose_weight),
                    activity.getString(R.string.how_intermittent_fasting_lose_weight_subheading),
                    "",
                    activity.resources.getStringArray(R.array.why_intermittent_fasting_lose_weight_array),
                    activity.getString(R.string.here_are_some_recommendation_why_lose_weight),
                    R.drawable.fasting_buy_now
                )
            )
            // Entry "13" is put last, so it is the final item in the map's iteration order.
            infoMap.put(
                "13", InfoModal(
                    activity.getString(R.string.how_to_build_muslce_during_fasting),
                    activity.getString(R.string.how_to_build_muslce_during_fasting_subheading),
                    activity.getString(R.string.how_to_build_muslce_during_fasting_subheading),
                    activity.resources.getStringArray(R.array.build_muscle_array),
                    activity.getString(R.string.here_are_some_recommendation),
                    R.drawable.excercise
                )
            )
        }.await()
        // Reached only after await returns, so the adapter gets the fully filled map.
        val adapter = InfoAdapter(infoMap, 1)
        // The dispatcher receives the same map as the adapter, so both see the same fourteen
        // entries under the same keys.
        val dispatcher = ClickDispatcher(infoMap, activity, 8)
        // The listener is set before the adapter is given to the RecyclerView, so it is already in
        // place when rows are first bound.
        adapter.listener = dispatcher
        val recyclerview =
            activity.findViewById<RecyclerView>(R.id.recycler_view_info)
        // The view lookup works here because setContentView ran in onCreate before the coroutine
        // was launched.
        recyclerview.adapter = adapter
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
