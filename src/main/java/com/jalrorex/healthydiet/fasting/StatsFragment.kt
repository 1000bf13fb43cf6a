/*
 * Shows a seven-day summary of fasting records: the fasting hours for each day go into a
 * horizontal list, and their average goes into a label. onCreateView wires the views and launches
 * loadData. loadData reads every record from the DAO, groups the records by formatted end date
 * into datesToFasts, and then calls updateDateRangeUI, which shows the window that ends today. The
 * back and next arrow methods move calenderStart and rebuild the same label and adapter from
 * datesToFasts, so they return early until the first load has set calenderStart. Work started with
 * this fragment's launch or async runs on the main dispatcher under job.
 */
package com.jalrorex.healthydiet.fasting

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalrorex.healthydiet.fragments.ConfirmDialogFragment
import app.click.ClickRouter
import com.jalrorex.healthydiet.R
import com.jalrorex.healthydiet.helpers.ErrorReporter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlin.coroutines.CoroutineContext
import ui.listeners.MultiClickListener
import com.pixplicity.easyprefs.library.Prefs
import utils.DateTextUtils

/**
 * As a CoroutineScope, the fragment's own launch and async calls use coroutineContext, so they run
 * on Dispatchers.Main and are children of job.
 */
class StatsFragment : Fragment(), CoroutineScope {

     /**
      * Null until onCreateView sets it; loadData dereferences it with !!, so it must be set before
      * loadData runs.
      */
     var fastingDbDao: FastingDao? = null
    lateinit var listOfFastingDbModel: List<FastingDbModel>
    /**
     * Holds one formatted end date for each record that has a totalTime and an end date that
     * parses; a date repeats when several fasts end on the same day.
     */
    lateinit var listOfdates: ArrayList<String>
    lateinit var root: View
    /**
     * After each window update this points at the newest day shown, and calenderEnd points at the
     * other edge of the window.
     */
    var calenderStart: Calendar? = null
    var calenderEnd: Calendar? = null
    /**
     * Whole hours for each record: loadData divides with integers before converting, so a
     * totalTime of 5,400,000 becomes 1.0, not 1.5.
     */
    var fastingHours = ArrayList<Float>()
    private var job: Job = Job()
    /**
     * Maps a formatted end date to every record that ended that day; the window methods find
     * entries only when DateTextUtils.formatDate produces the same text as their "dd MMM yyyy"
     * pattern.
     */
    val datesToFasts: HashMap<String, List<FastingDbModel>> = HashMap()

    companion object {
        @JvmField
        val DEFAULT_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ErrorReporter.installUncaughtHandler(activity)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With a null parent the view is inflated unattached, and layout params from container are
        // not applied.
        root = inflater.inflate(R.layout.stats_fragment, null)
        requireActivity().window.statusBarColor = resources.getColor(R.color.new_bg_color)
        // Must come before the launch below, because loadData needs the DAO.
        fastingDbDao = FastingDaoProvider.getFastingDao(context)

        val recentFastsRecyclerView: RecyclerView =
            root.findViewById(R.id.recent_fast_recyclerview)
        recentFastsRecyclerView.setLayoutManager(
            LinearLayoutManager(
                requireActivity(),
                RecyclerView.HORIZONTAL,
                false
            )
        )
        val itemDecor =
            DividerItemDecoration(recentFastsRecyclerView.context, RecyclerView.HORIZONTAL)
        // The !! throws if the divider drawable cannot be resolved.
        itemDecor.setDrawable(ContextCompat.getDrawable(requireActivity(),R.drawable.line_divider_gray)!!)
        recentFastsRecyclerView.addItemDecoration(itemDecor)
        recentFastsRecyclerView.setHasFixedSize(false)

        // These two stay hidden until loadData has built datesToFasts and makes them visible
        // again.
        root.findViewById<TextView>(R.id.view_all_timelines).visibility = View.GONE
        root.findViewById<ImageView>(R.id.edit_recent_fasts).visibility = View.GONE

        // Runs on the main dispatcher; loadData suspends while the background work runs, so
        // onCreateView returns right away.
        launch {
            loadData()
        }

        root.findViewById<ImageView>(R.id.edit_recent_fasts).setOnClickListener(
            StatsClickListener(this,0)
        )

        root.findViewById<ImageView>(R.id.share_recent_fasts).setOnClickListener(
            MultiClickListener(
                this,
                27
            )
        )

        root.findViewById<TextView>(R.id.view_all_timelines).setOnClickListener(
            DashboardClickListener(this,0)
        )
        root.findViewById<ImageView>(R.id.prev_date_stats_fasts).setOnClickListener(
            ClickRouter(this,26)
        )
        root.findViewById<ImageView>(R.id.next_date_stats_fasts).setOnClickListener(
            StatsClickListener(this,1)
        )

        return root
    }

    suspend fun loadData() {
        // GlobalScope.async runs on Dispatchers.Default, so the DAO read and the grouping happen
        // off the main thread; this coroutine is not a child of job.
        val deffered = GlobalScope.async {
            listOfFastingDbModel = fastingDbDao!!.all
            listOfdates = ArrayList<String>()
            for (model in listOfFastingDbModel) {
                val seconds = model.totalTime
                if (seconds != null) {
                    // Example: 36,000,000 / 1000 / 3600 = 10 in integer arithmetic, which is then
                    // stored as 10.0.
                    val hours = (seconds / 1000 / 3600).toFloat()
                    fastingHours.add(hours)
                    // Throws if the fragment is no longer attached
                    requireContext()
                    // A record whose end date does not parse still adds to fastingHours but gets
                    // no date entry.
                    val endDate = DateTextUtils.parseDate(model.endDateTime)
                    if (endDate != null) {
                        val datesForDashboard = DateTextUtils.formatDate(endDate)
                        listOfdates.add(datesForDashboard)
                    }
                }

            }
            // toSet keeps the first-seen order while dropping duplicates; the reverse then puts
            // the dates seen last first.
            var setOfDates = listOfdates.toSet()
            var listOfDates = setOfDates.toMutableList()
            listOfDates.reverse()

            // Scans all records again for each distinct date. Here a record with a null totalTime
            // is still grouped if its end date matches; sumFastingHours later counts it as zero.
            for (date in listOfDates) {
                val listOfFastings = ArrayList<FastingDbModel>()
                for (model in listOfFastingDbModel) {
                    // Throws if the fragment is no longer attached
                    requireContext()
                    val endDate = DateTextUtils.parseDate(model.endDateTime)
                    if (endDate != null && date == DateTextUtils.formatDate(endDate)) {
                        listOfFastings.add(model)
                    }
                }
                datesToFasts[date] = listOfFastings
            }


        }
        // After the await, execution is back on the main dispatcher of the launching coroutine, so
        // touching views below is allowed.
        deffered.await()
        updateDateRangeUI()

        root.findViewById<TextView>(R.id.view_all_timelines).visibility = View.VISIBLE
        root.findViewById<ImageView>(R.id.edit_recent_fasts).visibility = View.VISIBLE
    }


    /**
     * Unlike loadData, this keeps fractional hours: 5,400,000 becomes 1.5. Records with a null
     * totalTime add nothing.
     */
    private fun sumFastingHours(fastingDbModel: List<FastingDbModel>): Float {
        var sumOfFastingHours = 0.0f
        for (item in fastingDbModel) {
            val totalSeconds = item.totalTime
            if (totalSeconds != null) {
                val hours = totalSeconds / 1000f / 3600f
                sumOfFastingHours += hours
            }
        }
        return sumOfFastingHours
    }


    /**
     * Shows the window from six days ago through today. This async inherits Dispatchers.Main from
     * the fragment, so the block runs on the main thread and the await only orders it before the
     * view updates.
     */
    private suspend fun updateDateRangeUI() {
        var listOfdates = ArrayList<String>()
        var listOfFastingHours = ArrayList<Float>()
        var startDate = ""
        var endDate = ""

        val deff = async {
            calenderStart = Calendar.getInstance()
            startDate = SimpleDateFormat("dd/MM").format(calenderStart!!.time)

            calenderEnd = Calendar.getInstance()
            // Today and the six days before it give seven days in all, which matches the loop
            // below.
            calenderEnd!!.add(Calendar.DAY_OF_YEAR, -6)
            endDate = SimpleDateFormat("dd/MM").format(calenderEnd!!.time)

            var i: Int = 0
            var tempCalendar = Calendar.getInstance()
            tempCalendar.setTime(calenderStart!!.time)

            // Stores "ml" as the water-goal unit the first time this runs, if no value is set yet.
            if (!Prefs.contains("measure_unit_water_goal")) {
                Prefs.putString("measure_unit_water_goal", "ml");
            }

            // Walks from the newest day (i = 0) back to six days earlier and adds one hour value
            // and one date on each pass; the reverse afterwards puts the list oldest first.
            while (i < 7) {
                tempCalendar.setTime(calenderStart!!.time)
                tempCalendar.add(Calendar.DAY_OF_YEAR, -1 * i)
                val format = SimpleDateFormat("dd MMM yyyy")
                val date = format.format(tempCalendar.time)
                if (datesToFasts.containsKey(date)) {
                    val floatValue = datesToFasts[date]?.let { sumFastingHours(it) }
                    // Adds the day's summed hours, or 0 when no value is available.
                    floatValue?.let { listOfFastingHours.add(it) } ?: listOfFastingHours.add(0f)
                } else {
                    listOfFastingHours.add(0f)
                }

                listOfdates.add(date)
                i++
            }
            listOfdates.reverse()
        }
        deff.await()

        root.findViewById<TextView>(R.id.recent_fast_date)
            .setText(startDate + " - " + endDate)

        // The loop always adds seven values, so the average includes days without fasts. Example:
        // 14 h and 16 h on two days gives 30 / 7, shown as 4.29 by "#.##".
        if (listOfFastingHours.size > 0) {
            val avg = listOfFastingHours.average()
            val df = DecimalFormat("#.##")
            root.findViewById<TextView>(R.id.avg_recent_fast)
                .setText(getString(R.string.average) + ": " + (df.format(avg)) + " " + getString(R.string.hours))
        } else {
            root.findViewById<TextView>(R.id.avg_recent_fast).visibility = View.GONE
        }
        // A new adapter gets the seven dates (oldest first) and the whole map, and it replaces the
        // previous adapter.
        val adapter = RecentFastAdapter(requireContext(), listOfdates, datesToFasts)
        root.findViewById<RecyclerView>(R.id.recent_fast_recyclerview).setAdapter(adapter)
    }

    /**
     * Moves the window seven days back. Example: if calenderStart is 17 Mar, it becomes 10 Mar,
     * calenderEnd becomes 4 Mar, the label reads "10/03 - 04/03", and the list covers 4 to 10 Mar.
     */
    private suspend fun updateDateRangeUIForBackArrow() {
        if(calenderStart == null){
            return;
        }
        var listOfdates = ArrayList<String>()
        var listOfFastingHours = ArrayList<Float>()
        var startDate = ""
        var endDate = ""

        val deff = async {
            calenderStart!!.time = calenderStart!!.time
            // This changes calenderStart in place, so repeated presses keep going back by a week.
            calenderStart!!.add(Calendar.DAY_OF_YEAR, -7)
            startDate = SimpleDateFormat("dd/MM").format(calenderStart!!.time)

            calenderEnd = Calendar.getInstance()
            calenderEnd!!.time = calenderStart!!.time
            calenderEnd!!.add(Calendar.DAY_OF_YEAR, -6)
            endDate = SimpleDateFormat("dd/MM").format(calenderEnd!!.time)

            var i: Int = 0
            var tempCalendar = Calendar.getInstance()
            tempCalendar.setTime(calenderStart!!.time)

            while (i < 7) {
                tempCalendar.setTime(calenderStart!!.time)
                tempCalendar.add(Calendar.DAY_OF_YEAR, -1 * i)
                val format = SimpleDateFormat("dd MMM yyyy")
                val date = format.format(tempCalendar.time)
                if (datesToFasts.containsKey(date)) {
                    val floatValue = datesToFasts[date]?.let { sumFastingHours(it) }
                    floatValue?.let { listOfFastingHours.add(it) } ?: listOfFastingHours.add(0f)
                } else {
                    listOfFastingHours.add(0f)
                }

                listOfdates.add(date)
                i++
            }
            listOfdates.reverse()
        }
        deff.await()

        root.findViewById<TextView>(R.id.recent_fast_date)
            .setText(startDate + " - " + endDate)

        if (listOfFastingHours.size > 0) {
            val avg = listOfFastingHours.average()
            val df = DecimalFormat("#.##")
            root.findViewById<TextView>(R.id.avg_recent_fast)
                .setText(getString(R.string.average) + ": " + (df.format(avg)) + " " + getString(R.string.hours))
        } else {
            root.findViewById<TextView>(R.id.avg_recent_fast).visibility = View.GONE
        }
        val adapter = RecentFastAdapter(requireContext(), listOfdates, datesToFasts)
        root.findViewById<RecyclerView>(R.id.recent_fast_recyclerview).setAdapter(adapter)
    }

    /**
     * Moves the window forward. Example: if calenderStart is 10 Mar, it becomes 11 Mar,
     * calenderEnd becomes 17 Mar, and the list covers 11 to 17 Mar.
     */
    suspend fun updateDateRangeUIForNextArrow() {
        if(calenderStart == null){
            return;
        }
        var listOfdates = ArrayList<String>()
        var listOfFastingHours = ArrayList<Float>()
        var startDate = ""
        var endDate = ""

        val deff = async {
            calenderStart!!.add(Calendar.DAY_OF_YEAR, 1)
            startDate = SimpleDateFormat("dd/MM").format(calenderStart!!.time)

            calenderEnd = Calendar.getInstance()
            calenderEnd!!.time = calenderStart!!.time
            calenderEnd!!.add(Calendar.DAY_OF_YEAR, 6)
            endDate = SimpleDateFormat("dd/MM").format(calenderEnd!!.time)

            var i: Int = 0
            var tempCalendar = Calendar.getInstance()
            tempCalendar.setTime(calenderStart!!.time)

            while (i < 7) {
                // This counts back from calenderEnd, the newest day in this direction, rather than
                // from calenderStart.
                tempCalendar.setTime(calenderEnd!!.time)
                tempCalendar.add(Calendar.DAY_OF_YEAR, -1 * i)
                val format = SimpleDateFormat("dd MMM yyyy")
                val date = format.format(tempCalendar.time)
                if (datesToFasts.containsKey(date)) {
                    val floatValue = datesToFasts[date]?.let { sumFastingHours(it) }
                    floatValue?.let { listOfFastingHours.add(it) } ?: listOfFastingHours.add(0f)
                } else {
                    listOfFastingHours.add(0f)
                }

                listOfdates.add(date)
                i++
            }
            listOfdates.reverse()
        }
        deff.await()

        // The operands are swapped compared with the other methods, so the label still shows the
        // later date first.
        root.findViewById<TextView>(R.id.recent_fast_date)
            .setText(endDate + " - " + startDate)

        if (listOfFastingHours.size > 0) {
            val avg = listOfFastingHours.average()
            val df = DecimalFormat("#.##")
            root.findViewById<TextView>(R.id.avg_recent_fast)
                .setText(getString(R.string.average) + ": " + (df.format(avg)) + " " + getString(R.string.hours))
        } else {
            root.findViewById<TextView>(R.id.avg_recent_fast).visibility = View.GONE
        }
        val adapter = RecentFastAdapter(requireContext(), listOfdates, datesToFasts)
        root.findViewById<RecyclerView>(R.id.recent_fast_recyclerview).setAdapter(adapter)
        // Resets calenderStart to the newest day shown, so that a following back or next press
        // shifts from that edge of the window.
        calenderStart!!.time = calenderEnd!!.time
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The dialog is shown only when the result arrives for request code 237 and the
        // "is_rating_done" flag is false or not stored yet.
        if (requestCode == 237) {
            val isRated = Prefs.getBoolean("is_rating_done", false)
            if (!isRated) {
                ConfirmDialogFragment.show(
                    requireActivity().supportFragmentManager,
                    context,
                    "feedback@mail.example"
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling job ends the coroutines started through this fragment's launch and async.
        job.cancel()
    }

    override val coroutineContext: CoroutineContext
        get() {
            // Main combined with job: every coroutine this fragment starts touches views on the UI
            // thread and can be cancelled through job.
            return Dispatchers.Main + job
        }

    /**
     * Runs the back-arrow update on the fragment's scope; it does nothing if loadData has not yet
     * set calenderStart.
     */
    fun onPrevArrowClick(view: View) {
        launch { updateDateRangeUIForBackArrow() }
    }


}
