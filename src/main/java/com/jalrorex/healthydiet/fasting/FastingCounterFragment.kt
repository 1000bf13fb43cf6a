/*
 * Shows the fasting timer, choosing from stored preferences among four states: no fast yet,
 * fasting, a fast scheduled to start, and eating. onResume loads the saved FastingModel and calls
 * refreshFastingState, which sets labels and arc bounds and posts one of three runnables on
 * handler. Those runnables update the public fields elapsedSeconds, remainingSeconds and
 * arcProgress and the timer text once per second. tickRunnable holds the active runnable so that
 * pausing, destruction and state changes can remove it. onCreateView must run before any refresh,
 * because root, arcProgress and countDownTimerTextView are set only there.
 */
package com.jalrorex.healthydiet.fasting

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.click.ClickRouter
import com.google.gson.Gson
import com.jalrorex.healthydiet.R
import com.jalrorex.healthydiet.helpers.ErrorReporter
import com.jalrorex.healthydiet.fragments.ConfirmDialogFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import com.pixplicity.easyprefs.library.Prefs
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.coroutines.CoroutineContext

/**
 * Fragment showing the fasting status.
 */
class FastingCounterFragment : Fragment(), CoroutineScope {

    /**
     * Read from the "saved_fasting_model" preference in onResume. The fasting and eating states
     * dereference it with !!, so they need that preference to be present.
     */
    var fastingModel: FastingModel? = null


    /**
     * Seconds left before a scheduled fast starts; only the countdown state and CountdownUpdater
     * use it.
     */
    var remainingSeconds: Int = 0
    /**
     * The runnable currently scheduled on handler, kept so it can be removed before a replacement
     * is posted or when the fragment pauses.
     */
    var tickRunnable: Runnable? = null
    /**
     * Shared counter that each updater advances. It holds seconds since the start, seconds since
     * the last fast ended, or the arc value during the countdown, depending on the state.
     */
    var elapsedSeconds: Int = 0
    /**
     * The no-argument Handler uses the looper of the thread that constructs the fragment, so the
     * updaters' view changes run on that thread.
     */
    val handler = Handler()
    lateinit var root: View
    lateinit var arcProgress: ProgressBar
    lateinit var countDownTimerTextView: TextView


    private val coroutineJob: Job
    private val notStartedState = "fasting_not_started_yet"
    private val fastingState = "fasting_state"
    private val willStartState = "fasting_will_start"
    private val eatingState = "eating_state"

    /**
     * Coroutines launched from this fragment run on the main dispatcher and are cancelled together
     * when onDestroy cancels coroutineJob.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + coroutineJob

    init {  // constructor
        coroutineJob = Job()
    }

    fun refreshFastingState() {
        val currentTime = Calendar.getInstance().timeInMillis
        val startTime = Prefs.getLong("start_time", 0L)
        val isFastingEnd = Prefs.getBoolean("is_fasting_end", false)
        val endTime = Prefs.getLong("end_time", 0L)
        val isFirstFastingStartedVal = Prefs.getBoolean("is_first_fasting_started", false)
        // Cases are tried top to bottom. Without a first fast nothing else counts; a nonzero start
        // in the past means fasting, and one in the future means a scheduled start. Everything
        // else, including a start exactly equal to now or a zero start, becomes eatingState
        // whatever is_fasting_end holds.
        val state = when {
            !isFirstFastingStartedVal -> {
                notStartedState
            }
            startTime != 0L && currentTime > startTime -> {
                fastingState
            }
            startTime != 0L && currentTime < startTime -> {
                willStartState
            }
            isFastingEnd && isFirstFastingStartedVal -> {
                eatingState
            }
            else -> {
                eatingState
            }
        }
        // state for start first fasting
        if (state == notStartedState) {
            root.findViewById<LinearLayout>(R.id.white_bg).visibility = View.VISIBLE
            if (isAdded) {
                root.findViewById<TextView>(R.id.elapsed_time_label).text = getString(R.string.start_first_fasting)
                (root.findViewById<TextView>(R.id.timer)).text = "00:00:00"
            }

        } else if (state == fastingState) {
            // state for fasting started
            if (isAdded) {
                val elapsedSec = (Calendar.getInstance().timeInMillis - Prefs.getLong("start_time", 0L)) / 1000
                elapsedSeconds = elapsedSec.toInt()
                root.findViewById<TextView>(R.id.elapsed_time_label).text = getString(R.string.elapsed_time)
                val arcProgress = root.findViewById<ProgressBar>(R.id.arc_progress_counter)
                arcProgress.max = fastingModel!!.fastingHours * 60 * 60
                // Whole-percent progress comes from integer division; 28800 s into a 16-hour fast
                // gives 28800*100/57600 = 50%.
                val percentage = elapsedSec * 100 / (fastingModel!!.fastingHours * 60 * 60)
                if (percentage > 100) {
                    root.findViewById<TextView>(R.id.percentage_done).visibility = View.GONE
                } else {
                    root.findViewById<TextView>(R.id.percentage_done).visibility = View.VISIBLE
                }
                root.findViewById<TextView>(R.id.percentage_done).text = "${(percentage.toInt())}% ${getString(R.string.done)}"
                // The previous runnable is removed first, so the old updater stops before
                // ElapsedProgressUpdater takes over.
                tickRunnable?.let { handler.removeCallbacks(it) }
                val updater = ElapsedProgressUpdater(this)
                tickRunnable = updater
                handler.post(updater)
            }
        } else if (state == willStartState) {
            // state for fasting will start
            if (isAdded) {
                val currentTime = Calendar.getInstance().timeInMillis
                val startTime = Prefs.getLong("start_time", 0L)
                // Whole seconds until the start, truncated; a start 90.8 s away gives 90.
                val countDownTimerFor = ((startTime - currentTime) / 1000).toInt()

                arcProgress.max = countDownTimerFor
                remainingSeconds = countDownTimerFor
                // CountdownUpdater writes elapsedSeconds into the arc before incrementing it, so
                // with both set to the total the first tick sets progress to max.
                elapsedSeconds = countDownTimerFor
                tickRunnable?.let { handler.removeCallbacks(it) }
                val updater = CountdownUpdater(this)
                tickRunnable = updater
                handler.post(updater)
                root.findViewById<TextView>(R.id.elapsed_time_label).text = getString(R.string.time_remaining)
            }
        } else if (state == eatingState) {
            // state for eating started
            if (isAdded) {
                root.findViewById<TextView>(R.id.elapsed_time_label).text = getString(R.string.time_since_last_fasting)
                // Time since the last fast is measured from "fasting_end_time", not from the
                // "end_time" value read above.
                val endTime = Prefs.getLong("fasting_end_time", 0L)
                val difference = Date().time - endTime
                elapsedSeconds = (difference / 1000).toInt()
                val arcProgress = root.findViewById<ProgressBar>(R.id.arc_progress_counter)
                // The arc bound here is the eating window, eatingHours × 3600, and progress is
                // reset to 0; ElapsedTextUpdater never moves it.
                arcProgress.max = fastingModel!!.eatingHours * 60 * 60
                this.arcProgress.progress = 0
                root.findViewById<TextView>(R.id.percentage_done).text = ""
                val updater = ElapsedTextUpdater(this)
                tickRunnable = updater
                handler.post(updater)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // When the activity started with request code 236 returns, the confirm dialog is shown
        // unless "is_rating_done" is already true, regardless of resultCode.
        if (requestCode == 236) {
            if (!Prefs.getBoolean("is_rating_done", false)) {
                val fm = requireActivity().supportFragmentManager
                ConfirmDialogFragment.show(
                    fm,
                    activity,
                    "feedback@app.example"
                )
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ErrorReporter.installUncaughtHandler(activity)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val fragment = this
        root = inflater.inflate(
                R.layout.fragment_counter, container,
                false
        )

        countDownTimerTextView = root.findViewById(R.id.timer)
        arcProgress = root.findViewById(R.id.arc_progress_counter)
        root.findViewById<Button>(R.id.view_more_details).setOnClickListener(
            ClickRouter(fragment, 22)
        )

        return root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the job stops any coroutine still running in this scope, and the pending tick
        // is removed too, so the handler holds no runnable of this fragment afterwards.
        coroutineJob.cancel()
        tickRunnable?.let {
            handler.removeCallbacks(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Stops ticking while the fragment is not visible. onResume recomputes elapsed time from
        // the stored timestamps, so no time is lost by dropping ticks.
        tickRunnable?.let {
            handler.removeCallbacks(it)
        }
    }

    override fun onResume() {
        super.onResume()
        val fastingModelInString = Prefs.getString("saved_fasting_model", "")
        if (fastingModelInString.isNotEmpty()) {
            val gson = Gson()
            fastingModel = gson.fromJson(fastingModelInString, FastingModel::class.java)
            arcProgress.max = (fastingModel!!.fastingHours * 60 * 60)
        }
        val currentTime = Calendar.getInstance().timeInMillis

        val savedStartTime = Prefs.getLong("start_time", 0L)
        val savedEndTime = Prefs.getLong("end_time", 0L)

        val calendar = Calendar.getInstance(Locale.getDefault())
        calendar.time = Date(savedStartTime)
        calendar.time = Date(savedEndTime)

        refreshFastingState()
    }

    companion object {

        const val DEFAULT_COUNT = 0
    }
}
