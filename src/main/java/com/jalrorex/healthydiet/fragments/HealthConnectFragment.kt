/*
 * Shows one day's steps and calories in a fragment. updateData loads that day's saved workouts
 * from the StepsDao, checks the Health Connect SDK status, reads the day's step records through
 * readStepsByTimeRange, then fills the step, step-calorie and combined-calorie text views and the
 * workout list. The unavailable, update-required and completed paths each post a CalorieBurn on
 * the default EventBus. The first two carry workout calories only, and the last adds steps times
 * 0.035. The view fields are assigned in onCreateView, so updateData must run only after the view
 * exists. The other readers return kilocalorie sums from Health Connect records and 0 when the
 * read fails.
 */
package com.jalrorex.healthydiet.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.health.connect.client.HealthConnectClient
import androidx.health.connect.client.permission.HealthPermission
import androidx.health.connect.client.records.ActiveCaloriesBurnedRecord
import androidx.health.connect.client.records.ExerciseSessionRecord
import androidx.health.connect.client.records.StepsRecord
import androidx.health.connect.client.records.TotalCaloriesBurnedRecord
import androidx.health.connect.client.request.AggregateGroupByDurationRequest
import androidx.health.connect.client.request.ReadRecordsRequest
import androidx.health.connect.client.time.TimeRangeFilter
import androidx.recyclerview.widget.RecyclerView
import com.jalrorex.healthydiet.R
import com.jalrorex.healthydiet.activities.ClickActionListener
import com.jalrorex.healthydiet.activities.ExerciseAddActivity
import com.jalrorex.healthydiet.adapters.DashboardWorkoutAdapter
import com.jalrorex.healthydiet.helpers.ErrorReporter
import com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler
import com.jalrorex.healthydiet.model.StepsAndExerciseData
import com.jalrorex.healthydiet.prefs.Prefs
import com.jalrorex.healthydiet.dao.StepsDao
import app.nutrition.CalorieBurn
import app.click.ClickRouter
import org.greenrobot.eventbus.EventBus
import com.pixplicity.easyprefs.library.Prefs as EasyPrefs
import java.text.SimpleDateFormat
import java.time.Duration
import java.time.Instant
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlin.coroutines.CoroutineContext

/**
 * Acts as its own CoroutineScope, so coroutines launched on the fragment run on the main
 * dispatcher under job.
 */
class HealthConnectFragment : Fragment(), CoroutineScope {

    private lateinit var root: View

    private lateinit var workoutRecyclerView: RecyclerView

    private lateinit var mStepsTakentTextView: TextView


    private lateinit var mTotalCalorieBurnedBySteps: TextView


    private lateinit var mTotalCalorieCombinedBurned: TextView

    /**
     * Hidden in onCreateView and shown again by readStepsByTimeRange with a label for the step
     * source.
     */
    lateinit var mGoogleFitHelpTextView: TextView


    /**
     * Written by updateData and read back with !! in raiseDialogForStepsEntry, which throws if
     * updateData has never run.
     */
    private var selectedDate: Date? = null


    /**
     * Parent of coroutineContext and cancelled in onDestroy; the GlobalScope.async block in
     * updateData is not a child of it.
     */
    private val job = Job()


    /**
     * Reads raw StepsRecords for the range and sums the counts, then returns the sum, or 0 when
     * there are no records or any step throws. It writes to mGoogleFitHelpTextView, so the caller
     * must resume it on the main thread, as updateData does.
     */
    private suspend fun readStepsByTimeRange(
        client: HealthConnectClient, startTime: Instant, endTime: Instant,
    ): Int {

        try {
            val request = ReadRecordsRequest(
                StepsRecord::class,
                TimeRangeFilter.between(startTime, endTime)
            )

            val response = client.readRecords(request)

            // The first record's origin picks the label; an unrecognised origin leaves the help
            // text as it was and only calls FireBaseAnalyticsHandler.logEvent.
            if (response != null && response.records != null && response.records.size > 0) {
                var metaData = response.records.get(0).metadata
                if (metaData != null && metaData.dataOrigin != null && metaData.dataOrigin.packageName != null) {
                    var originPackage = metaData.dataOrigin.packageName;
                    if (originPackage.equals("com.sec.android.app.shealth")){
                        mGoogleFitHelpTextView.visibility = View.VISIBLE
                        mGoogleFitHelpTextView.text = "Steps from Samsung Health"
                        FireBaseAnalyticsHandler.logEvent("steps_from_samsung_health",originPackage)
                    } else if (originPackage.equals("com.google.android.apps.fitness")){
                        mGoogleFitHelpTextView.visibility = View.VISIBLE
                        mGoogleFitHelpTextView.text = "Steps from Google Fit"
                        FireBaseAnalyticsHandler.logEvent("steps_from_google_fit",originPackage)
                    } else if (originPackage.equals("com.fitbit.FitbitMobile")){
                        mGoogleFitHelpTextView.visibility = View.VISIBLE
                        mGoogleFitHelpTextView.text = "Steps from FitBit"
                        FireBaseAnalyticsHandler.logEvent("steps_from_fitbit",originPackage)

                    } else {
                        FireBaseAnalyticsHandler.logEvent("steps_from_other",originPackage)
                    }


                }
            }

            // For records from origins A 500, B 300 and A 200, with A first, the result is 700 and
            // B's 300 is dropped.
            var lastUpdated = 0
            if (response != null && response.records != null && response.records.size > 0) {
                var metaData = response.records.get(0).metadata
                if (metaData != null && metaData.dataOrigin != null && metaData.dataOrigin.packageName != null) {
                    var packageName = metaData.dataOrigin.packageName


                    // Only count records that come from the same app as the first record
                    for (rec in response.records) {
                        if (rec != null && rec.metadata != null && rec.metadata.dataOrigin != null
                            && rec.metadata.dataOrigin.packageName != null) {
                            if (packageName.equals(rec.metadata.dataOrigin.packageName)) {
                                // rec.count is a Long; the running sum is truncated back to Int
                                // after each addition.
                                lastUpdated = (lastUpdated + rec.count).toInt()
                            }
                        }
                    }
                }
            }

            return lastUpdated
        } catch (e: Exception) {
            e.printStackTrace()

            // Any exception, including one from readRecords, marks health_connected false in the
            // EasyPrefs store before it is reported, and the method then returns 0.
            EasyPrefs.putBoolean("health_connected", false)
            ErrorReporter.reportNonFatal(e)
        }
        return 0
    }


    companion object {
        /**
         * Starting value of the combined calorie total in updateData.
         */
        const val DEFAULT_VALUE = 0
    }

    /**
     * Remembers the date and DAO for raiseDialogForStepsEntry and returns early if the fragment
     * detaches at any of its checkpoints. It writes lateinit views, so calling it before
     * onCreateView throws UninitializedPropertyAccessException.
     */
    suspend fun updateData(date:Date,stepsDao: StepsDao) {
        this.stepsDao = stepsDao
        selectedDate = date
        // Uses the default locale and time zone; this year-month-day string is the key passed to
        // the DAO query.
        dateString = SimpleDateFormat("yyyy-MM-dd").format(date)
        println("date is "+dateString)
        var tempdata : List<StepsAndExerciseData>? = null;
        var totalCalorieBurnByExercise = 0;
        // Runs the DAO query on GlobalScope's default dispatcher and awaits it, so tempdata and
        // the workout total are written there and read only after await. A null result fails the
        // cast, and that exception is rethrown from await.
        val deferred: Deferred<Unit> =  GlobalScope.async {
            tempdata =
                stepsDao.getSavedWorkoutOnSelectedDay(dateString, "Workout")
            for (obj in tempdata as MutableList<StepsAndExerciseData>) {
                // Each entry is truncated before summing, so 120.7 and 80.9 give 200, not 201.
                totalCalorieBurnByExercise += obj.calorie.toInt();
            }
        }
        deferred.await()

        // The fragment may have detached while the query ran, and requireContext below would then
        // throw.
        if (!isAdded || context == null){
            println("date is notadded")
            return
        }


        var totalCalorieBurn = DEFAULT_VALUE

        var sdkStatus = HealthConnectClient.getSdkStatus(
            requireContext(),
            "com.google.android.apps.healthdata"
        );

        // Without Health Connect only the workout calories are posted; the text views and list
        // keep their previous contents.
        if (sdkStatus == HealthConnectClient.SDK_UNAVAILABLE) {
            EasyPrefs.putBoolean("health_connected", false)
            val calorieBurn = CalorieBurn()
            calorieBurn.setCalorieBurned(totalCalorieBurnByExercise)
            EventBus.getDefault().post(
                calorieBurn
            )
            return
        }

        // Posts the workout-only total, then opens the Health Connect store listing through the
        // Play Store package. If that app is missing, startActivity throws
        // ActivityNotFoundException.
        if (sdkStatus == HealthConnectClient.SDK_UNAVAILABLE_PROVIDER_UPDATE_REQUIRED) {
            EasyPrefs.putBoolean("health_connected", false)

            val calorieBurn = CalorieBurn()
            calorieBurn.setCalorieBurned(totalCalorieBurnByExercise)
            EventBus.getDefault().post(
                calorieBurn
            )
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setPackage("com.android.vending")

            intent.data = Uri.parse(
                "market://details?id=com.google.android.apps.healthdata&url=healthconnect%3A%2F%2Fonboarding"
            )

            intent.putExtra("overlay", true)
            intent.putExtra("callerId", requireActivity().getPackageName());
            startActivity(intent)
            return;
        }

        if (!isAdded || context == null){
            return
        }

        // Builds a local-day window: cal is set to 23:59:59.999 on the selected date and copied
        // into endCal, then cal is reset to 00:00:00.000 on that same day to form the start.
        val cal: Calendar = Calendar.getInstance()
        val endCal: Calendar = Calendar.getInstance()
        cal.time = (date)
        cal[Calendar.HOUR_OF_DAY] = 23
        cal[Calendar.MINUTE] = 59
        cal[Calendar.SECOND] = 59
        cal[Calendar.MILLISECOND] = 999
         endCal.time = (cal.time)


        val timeInMilliseconds1 = cal.timeInMillis
        cal[Calendar.HOUR_OF_DAY] = 0
        cal[Calendar.MINUTE] = 0
        cal[Calendar.SECOND] = 0
        cal[Calendar.MILLISECOND] = 0


        val timeInMilliseconds2 = cal.timeInMillis



        val client = HealthConnectClient.getOrCreate(
            requireContext()
        )


        val startTime: Instant = cal.toInstant()
        val endTime: Instant = endCal.toInstant()

        // Suspends on the Health Connect read; the fragment can detach meanwhile, hence the check
        // that follows.
        var steps = readStepsByTimeRange(client, startTime, endTime)

        if (!isAdded || context == null){
            return
        }
        println("date is steps"+steps)

        // Shows the raw count summed from the first record's origin only.
        mStepsTakentTextView.text = steps.toString()

        // The unit label and the converted step calories both come from CalUtils and depend on the
        // context.
        var unit = com.jalrorex.healthydiet.utils.CalUtils.getCalUnit(requireContext())
        // Steps are scaled by 0.035 before CalUtils.getConvertedCalorie, e.g. 10,000 steps passes
        // 350; toInt() truncates, so fewer than 29 steps pass 0.
        var burnedBySteps = com.jalrorex.healthydiet.utils.CalUtils.getConvertedCalorie(requireContext(), (steps*0.035).toInt())
        mTotalCalorieBurnedBySteps.text = burnedBySteps.toString() +" " + unit + " burned by steps"
        totalCalorieBurn = totalCalorieBurnByExercise
        // The combined total adds the DAO workout calories to the unconverted step calories;
        // workouts are not read from Health Connect here.
        totalCalorieBurn = totalCalorieBurn + (steps*0.035).toInt()

        // For 200 workout calories and 10,000 steps the label shows 200 + 350 = 550.
        mTotalCalorieCombinedBurned.text =
            totalCalorieBurn.toString() + " calories burned by Steps & Workouts"
        // The adapter and the click listener share the same tempdata list, so a clicked position
        // indexes the entry that is shown.
        var adapter = DashboardWorkoutAdapter(requireActivity(), tempdata)


        adapter.listener = ExerciseClickListener(tempdata)

        workoutRecyclerView.adapter = adapter

        // Carries the combined total, which does not go through CalUtils conversion, to the
        // EventBus subscribers.
        val calorieBurn = CalorieBurn()
        calorieBurn.setCalorieBurned(totalCalorieBurn)
        EventBus.getDefault().post(
            calorieBurn
        )

    }

    /**
     * Requests daily step totals for 1-day buckets. The range starts at 00:01:00 thirty days
     * before today and ends at 23:50:55.999 today. Exceptions are only printed, and
     * health_connected is left unchanged.
     */
    private suspend fun fetchHealthConnectSteps() {

        val client = HealthConnectClient.getOrCreate(
            requireContext()
        )

        val cal: Calendar = Calendar.getInstance()
        val cal2: Calendar = Calendar.getInstance()
        val endCal: Calendar = Calendar.getInstance()
        cal.time = (Date())
        cal[Calendar.HOUR_OF_DAY] = 23
        cal[Calendar.MINUTE] = 50
        cal[Calendar.SECOND] = 55
        cal[Calendar.MILLISECOND] = 999

        endCal.time = (cal.time)


        val timeInMilliseconds1 = cal.timeInMillis
        // Moves the already-set end-of-today calendar back 30 days before its time of day is reset
        // to form the start.
        cal.add(Calendar.DAY_OF_YEAR, -30)
        cal[Calendar.HOUR_OF_DAY] = 0
        cal[Calendar.MINUTE] = 1
        cal[Calendar.SECOND] = 0
        cal[Calendar.MILLISECOND] = 0

        cal2.time = cal.time

        val timeInMilliseconds2 = cal.timeInMillis

        try {


            val samples = client.aggregateGroupByDuration(
                AggregateGroupByDurationRequest(
                    setOf(StepsRecord.COUNT_TOTAL),
                    TimeRangeFilter.between(cal2.toInstant(), endCal.toInstant()),
                    Duration.ofDays(1L)
                )
            )

            for (r in samples) {


                val s = r.result[StepsRecord.COUNT_TOTAL]


            }


        } catch (e: Exception) {
            e.printStackTrace()

        }
    }


    /**
     * Sums ActiveCaloriesBurnedRecord energy in kilocalories, truncating the running total after
     * each record: 1.6 and 1.6 give 1, then 2. A failure inside the loop returns the partial sum,
     * and a failed read returns 0. It does not touch health_connected.
     */
    private suspend fun readBurnedByTimeRange(
        startTime: Instant, endTime: Instant, client: HealthConnectClient,
    ): Int {

        var total = 0

        try {
            val response = client.readRecords(
                ReadRecordsRequest(
                    ActiveCaloriesBurnedRecord::class,
                    TimeRangeFilter.between(startTime, endTime)
                )
            )
            val datapointsTotal: List<ActiveCaloriesBurnedRecord> =
                response.records

            for (rec in datapointsTotal) {
                // These four values are the same energy in different units and are only printed.
                val runEnergy = rec.energy.inCalories
                val currentCalories = rec.energy.inJoules
                val sedentaryCalories = rec.energy.inKilojoules
                val totalCalories = rec.energy.inKilocalories
                println("energies are ${runEnergy.toString()},${currentCalories.toString()},${sedentaryCalories.toString()},${totalCalories.toString()}")

                total = (total + rec.energy.inKilocalories).toInt()
            }
        } catch (e: Exception) {
            e.printStackTrace()

        }

        return total;
    }

    /**
     * Reads exercise sessions in the range; a failure clears health_connected, unlike in
     * readBurnedByTimeRange.
     */
    private suspend fun readTotalBurnedByExerciseTimeRange(
        startTime: Instant, endTime: Instant, client: HealthConnectClient,
    ): Int {

        var total = 0

        try {
            val response = client.readRecords(
                ReadRecordsRequest(
                    ExerciseSessionRecord::class,
                    TimeRangeFilter.between(startTime, endTime)
                )
            )
            val datapointsTotal: List<ExerciseSessionRecord> =
                response.records

            for (rec in datapointsTotal) {
            }
        } catch (e: Exception) {
            EasyPrefs.putBoolean("health_connected", false)
            e.printStackTrace()

        }

        return total;
    }

    /**
     * Works like readBurnedByTimeRange for TotalCaloriesBurnedRecord, with the same per-record
     * truncation, but a failure also clears health_connected.
     */
    private suspend fun readTotalBurnedByTimeRange(
        startTime: Instant, endTime: Instant, client: HealthConnectClient,
    ): Int {

        var total = 0

        try {
            val response = client.readRecords(
                ReadRecordsRequest(
                    TotalCaloriesBurnedRecord::class,
                    TimeRangeFilter.between(startTime, endTime)
                )
            )
            val datapointsTotal: List<TotalCaloriesBurnedRecord> =
                response.records

            for (rec in datapointsTotal) {
                val runEnergy = rec.energy.inCalories
                val currentCalories = rec.energy.inJoules
                val sedentaryCalories = rec.energy.inKilojoules
                val totalCalories = rec.energy.inKilocalories
                println("energies are ${runEnergy.toString()},${currentCalories.toString()},${sedentaryCalories.toString()},${totalCalories.toString()}")
                total = (total + rec.energy.inKilocalories).toInt()
            }
        } catch (e: Exception) {
            EasyPrefs.putBoolean("health_connected", false)
            e.printStackTrace()
        }

        return total;
    }

    /**
     * Public and reassigned by each updateData call from the selected date.
     */
    var dateString : String? = null;
    private var stepsDao: StepsDao? = null;
    /**
     * Reruns updateData with the last date and DAO; both !! throw if updateData has not run yet.
     */
    private suspend fun raiseDialogForStepsEntry() {
        updateData(selectedDate!!,stepsDao!!)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflating with a null parent means the layout root's own layout_ attributes are not
        // applied.
        root = inflater.inflate(R.layout.workout_steps_view_item,null);
        workoutRecyclerView = root.findViewById(R.id.workout_list_recyclerview)


        mGoogleFitHelpTextView = root.findViewById(R.id.connect_to_fit_help)
        mGoogleFitHelpTextView.visibility = View.GONE


        mStepsTakentTextView = root.findViewById(R.id.steps_taken)
        mTotalCalorieBurnedBySteps = root.findViewById(R.id.total_cal_consumed_steps)
        mTotalCalorieCombinedBurned = root.findViewById(R.id.total_cal_consumed_by_exercise)


        root.findViewById<View>(R.id.add_workout_button).setOnClickListener(ClickRouter(this,28))

        // Either preference leaves the help text hidden; readStepsByTimeRange can still show it
        // later.
        if (Prefs.getIsGoogleFitConnected(requireContext())) {
            mGoogleFitHelpTextView.visibility = View.GONE
        } else if (Prefs.getIsFitBITEnabled(requireContext())) {
            mGoogleFitHelpTextView.visibility = View.GONE
        }

        // The button is hidden but still gets a listener, so it responds only if something makes
        // it visible.
        root.findViewById<ImageView>(R.id.workout_more).visibility = View.GONE
        root.findViewById<ImageView>(R.id.workout_more).setOnClickListener(ClickActionListener(this,18))
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Cancels coroutines launched on this fragment's scope.
        job.cancel()
    }

    /**
     * Each read combines the main dispatcher with job, so cancelling job stops the work launched
     * through this scope.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job


    init {
        setOf(
            HealthPermission.getReadPermission(StepsRecord::class)
        )
    }

    /**
     * Opens ExerciseAddActivity in view mode for a tapped workout, passing the entry serialized
     * under exercise_data. A null list or an out-of-range position throws.
     */
    private inner class ExerciseClickListener(private val exercises: List<StepsAndExerciseData>?) :
        DashboardWorkoutAdapter.WorkoutItemListener {
        override fun onWorkoutClick(i: Int) {
            val bundle = Bundle()
            val intent = Intent(
                requireActivity(),
                ExerciseAddActivity::class.java
            )

                intent.putExtra("is_exercise_viewed", true)
                bundle.putSerializable("exercise_data", exercises!![i])
                intent.putExtras(bundle)


            startActivity(intent)
        }
    }

}
