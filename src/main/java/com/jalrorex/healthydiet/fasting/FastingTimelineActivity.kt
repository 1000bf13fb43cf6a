/*
 * Shows the user's recorded fasts in a RecyclerView timeline. onCreate starts loadDataAsync in the
 * activity's main-thread scope. That fetches all rows in a background GlobalScope block, fills the
 * activity's shared fields and reverses the list in place. Back on the main thread it attaches the
 * adapter. onDestroy cancels job, which stops the waiting main coroutine.
 */
package com.jalrorex.healthydiet.fasting

import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.jalrorex.healthydiet.R
import com.jalrorex.healthydiet.activities.ClickActionListener
import com.jalrorex.healthydiet.helpers.ErrorReporter
import utils.DateTextUtils
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import java.util.Collections
import java.util.Date
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import ui.listeners.MultiClickListener

class FastingTimelineActivity : AppCompatActivity(), CoroutineScope {
    /**
     * Both lateinit fields are set only inside loadDataAsync; reading them before it finishes
     * throws UninitializedPropertyAccessException.
     */
    lateinit var fastingDbDao: FastingDao
    lateinit var listOfFastingDbModel: List<FastingDbModel>
    private val job = Job()
    /**
     * Gets one whole-hour value for each fast whose totalTime is non-null.
     */
    private val hours = ArrayList<Float>()

    /**
     * Coroutines launched here run on the main thread as children of job.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    companion object {
        const val DEFAULT_LABEL: Int = 0

        private suspend fun loadDataAsync(activity: FastingTimelineActivity) {
            // GlobalScope has no dispatcher, so this block runs on Dispatchers.Default, keeping
            // DAO calls off the main thread; await suspends the caller until it finishes.
            GlobalScope.async {
                activity.fastingDbDao = FastingDaoProvider.getFastingDao(activity.applicationContext)
                activity.listOfFastingDbModel = activity.fastingDbDao.getAll()
                val distinctDates = ArrayList<String>()
                val dateToFastData: MutableMap<String, List<FastingDbModel>> = HashMap()

                for (fasting in activity.listOfFastingDbModel) {
                    val totalTime = fasting.totalTime
                    if (totalTime != null) {
                        // totalTime is divided as milliseconds with truncation: 5,400,000 ms gives
                        // 5,400 s, then 1 hour rather than 1.5.
                        val hours = totalTime / 1000 / 3600
                        activity.hours.add(hours.toFloat())
                        activity.apply {
                            val date: Date? = DateTextUtils.parseDate(fasting.endDateTime)
                            if (date != null) {
                                distinctDates.add(
                                    DateTextUtils.formatDate(date),
                                )
                            }
                        }
                    }
                }
                // toSet drops repeated dates but keeps first-seen order, which reverse then flips:
                // [A, A, B] becomes [A, B], then [B, A].
                val dateList: MutableList<String> = distinctDates.toSet().toMutableList()
                dateList.reverse()
                for (date in dateList) {
                    val fasts: MutableList<FastingDbModel> = ArrayList()
                    for (fasting in activity.listOfFastingDbModel) {
                        DateTextUtils.parseDate(fasting.endDateTime)?.apply {
                            if (date == DateTextUtils.formatDate(this)) {
                                fasts.add(fasting)
                            }
                        }
                    }
                    dateToFastData[date] = fasts
                }
                // Reverses in place, so the list returned by getAll must be mutable; the adapter
                // receives rows in reverse of that order.
                Collections.reverse(activity.listOfFastingDbModel)
            }.await()

            // Runs on the main thread after await, so touching views here is allowed; a cancelled
            // job makes await throw, and the adapter is not attached.
            val fastingTimelineAdapter = FastingTimelineAdapter(
                activity.applicationContext,
                activity.listOfFastingDbModel,
            )
            fastingTimelineAdapter.listener = FastingTimelineClickListener(activity)
            activity.findViewById<RecyclerView>(R.id.time_line_recyclerview).adapter = fastingTimelineAdapter
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fasting_timeline_activity)

        ErrorReporter.installUncaughtHandler(this)
        window.statusBarColor = resources.getColor(R.color.new_bg_color)

        launch {
            loadDataAsync(this@FastingTimelineActivity)
        }

        findViewById<ImageView>(R.id.add_manual_fasting).setOnClickListener(
            ClickActionListener(
                this,
                15,
            ),
        )

        findViewById<ImageView>(R.id.fasting_timeline_back).setOnClickListener(
            MultiClickListener(
                this,
                23,
            ),
        )
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    /**
     * Cancelling job cancels the launched coroutine, but the GlobalScope block is not its child
     * and keeps running to completion.
     */
    override fun onDestroy() {
        super.onDestroy()
        job.cancel()
    }
}
