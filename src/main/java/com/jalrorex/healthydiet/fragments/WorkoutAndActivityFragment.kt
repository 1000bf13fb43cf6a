/*
 * A fragment shows one day's saved workouts and the total calories they burned, and lets the user
 * add manual step counts. updateData records the selected date, loads that day's "Workout" rows on
 * the IO dispatcher and adds up their calories. It then rebuilds the list adapter and posts the
 * total as a CalorieBurn event on the default EventBus. handleStepsEntry inserts a step row for
 * the current date string and then calls updateData again, so updateData must have run at least
 * once first. Coroutines run on Main with a job that is cancelled in onDestroy.
 */
package com.jalrorex.healthydiet.fragments

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.jalrorex.healthydiet.R
import com.jalrorex.healthydiet.activities.ExerciseAddActivity
import com.jalrorex.healthydiet.activities.ClickActionListener
import com.jalrorex.healthydiet.adapters.DashboardWorkoutAdapter
import com.jalrorex.healthydiet.helpers.ErrorReporter
import com.jalrorex.healthydiet.model.StepsAndExerciseData
import com.jalrorex.healthydiet.prefs.Prefs
import com.jalrorex.healthydiet.utils.ServiceLocator
import com.jalrorex.healthydiet.dao.ManualStepsDao
import com.jalrorex.healthydiet.dao.StepsDao
import app.nutrition.CalorieBurn
import app.nutrition.ManualStep
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import kotlin.coroutines.CoroutineContext

class WorkoutAndActivityFragment : Fragment(), CoroutineScope {
    lateinit var stepsDao: StepsDao
    lateinit var manualStepsDao: ManualStepsDao
    lateinit var root: View
    lateinit var workoutRecyclerView: RecyclerView
    lateinit var mTotalCalorieCombinedBurned: TextView
    var selectedDate: Date? = null
    var dateString:String?=null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated with a null parent, so any layout params set on the XML root are
        // not applied.
        root = inflater.inflate(R.layout.workout_steps_view_item, null)
        ErrorReporter.installUncaughtHandler(activity)
        stepsDao = ServiceLocator.getAppDatabase(requireContext()).stepsDao()
        manualStepsDao = ServiceLocator.getManualStepsDatabase(requireContext()).manualStepsDao()

        // Both connection flags are reset to false every time the view is created.
        Prefs.setIsFitBitConnect(requireContext(), false)
        Prefs.setIsGoogleFitConnected(requireContext(), false)

        workoutRecyclerView = root.findViewById(R.id.workout_list_recyclerview)
        val connectToFitButton: TextView = root.findViewById(R.id.connect_to_fit_help)
        val stepsTakenView: TextView = root.findViewById(R.id.steps_taken)
        val totalCaloriesBurnedByStepsView: TextView =
            root.findViewById(R.id.total_cal_consumed_steps)
        mTotalCalorieCombinedBurned = root.findViewById(R.id.total_cal_consumed_by_exercise)
        val addWorkoutButton: View = root.findViewById(R.id.add_workout_button)
        addWorkoutButton.setOnClickListener(ActionClickListener(this, 1))

        val overflowOption: ImageView = root.findViewById(R.id.workout_more)
        overflowOption.setOnClickListener(ClickActionListener(this, 23))

        return root
    }

    fun handleStepsEntry(
        stepsEntryValue: EditText,
        alertDialog: AlertDialog
    ) {
        // Empty input returns silently and leaves the dialog open.
        if (stepsEntryValue.text.toString().isEmpty())
            return

        // Text too large for Int is treated as 0, so it falls through to the toast.
        val stepsToEnter = stepsEntryValue.text.toString().toIntOrNull() ?: 0

        // Only values from 1 to 20000 are saved. Zero, negative numbers and text that does not
        // parse all get the toast.
        if (stepsToEnter in 1..20000) {
            val manualStepsModel = ManualStep()
            manualStepsModel.steps = stepsToEnter
            // dateString comes from the most recent updateData call. It is null if updateData has
            // not run yet.
            manualStepsModel.date = dateString
            manualStepsDao.insert(manualStepsModel)
            launch {
                // selectedDate!! throws if updateData has never set the date. The reload runs on
                // the fragment's Main-based scope.
                updateData(selectedDate!!)
            }
            alertDialog.dismiss()
        } else {
            Toast.makeText(activity, "Steps must be between 0 to 20000", Toast.LENGTH_LONG).show()
        }
    }

    suspend fun updateData(date: Date) {
        selectedDate=date
        // The date is turned into a year-month-day string, which is used as the key when querying
        // workout rows.
        dateString = SimpleDateFormat("yyyy-MM-dd").format(date)
        var listOfStepsAndExerciseData: List<StepsAndExerciseData>? = null
        var mTotalCalorieBurnt:Int = 0

        // Load the day's workouts and total their calories off the main thread
        val deferred = async(Dispatchers.IO) {
            listOfStepsAndExerciseData = stepsDao.getSavedWorkoutOnSelectedDay(dateString, "Workout")
            // The cast assumes the DAO returns a non-null mutable list. A null result throws here.
            for (data in listOfStepsAndExerciseData as MutableList<StepsAndExerciseData>) {
                // Each row's calories are truncated before adding. For example, 120.7 and 80.6 add
                // up to 200, not 201.
                mTotalCalorieBurnt += data.calorie.toInt()
            }
        }
        deferred.await()

        // After await, the code is back on the Main dispatcher, so views can be updated safely.
        mTotalCalorieCombinedBurned.text = "$mTotalCalorieBurnt calories burned by Steps & Workouts"
        val workoutAdapter = DashboardWorkoutAdapter(requireActivity(), listOfStepsAndExerciseData)
        // The click listener gets the same list as the adapter, so adapter positions index
        // straight into it.
        workoutAdapter.listener = ExerciseItemClickListener(this, listOfStepsAndExerciseData)
        workoutRecyclerView.adapter = workoutAdapter

        val calorieBurn = CalorieBurn()
        calorieBurn.calorieBurned = mTotalCalorieBurnt
        // The total is published so that subscribers receive the burned calories without holding a
        // reference to this fragment.
        EventBus.getDefault().post(calorieBurn)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    val job: Job = Job()

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the job stops any updateData that is still pending once the fragment is
        // destroyed.
        job.cancel()
    }

    class ExerciseItemClickListener(
        val fragment: WorkoutAndActivityFragment,
        val exerciseList: List<StepsAndExerciseData>?
    ) : DashboardWorkoutAdapter.WorkoutItemListener {

        /**
         * Opens ExerciseAddActivity in viewing mode, passing the clicked row as a Serializable.
         * The list must not be null, and the position must be inside it.
         */
        override fun onWorkoutClick(position: Int) {
            val bundleVar = Bundle()
            val exerciseIntent = Intent(fragment.requireActivity(), ExerciseAddActivity::class.java)
            exerciseIntent.putExtra(
                "is_exercise_viewed",
                true
            )
            bundleVar.putSerializable("exercise_data", exerciseList!![position])
            exerciseIntent.putExtras(bundleVar)
            fragment.startActivity(exerciseIntent)
        }
    }

    companion object {
        const val initialCount = 0;
    }
}
