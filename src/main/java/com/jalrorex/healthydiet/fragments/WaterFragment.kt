/*
 * Shows how many glasses of water are stored for one day, as a count with the chosen measure and
 * as a progress bar sized to the saved daily goal. onCreateView inflates the layout, fetches the
 * water DAO and binds the views. updateData can only run after that, because it uses those
 * lateinit views and the DAO. updateData is driven from outside, as by the dashboard's
 * updateWaterFragment, and it reloads the record for whatever date it is given. Separately,
 * returns with request code 234 are counted in shared preferences, and every so often the confirm
 * dialog is shown.
 */
package com.jalrorex.healthydiet.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.jalrorex.healthydiet.dao.WaterDao
import com.jalrorex.healthydiet.R
import com.jalrorex.healthydiet.helpers.ErrorReporter
import com.jalrorex.healthydiet.model.WaterData
import com.jalrorex.healthydiet.prefs.Prefs
import com.jalrorex.healthydiet.utils.DefaultValues
import com.jalrorex.healthydiet.utils.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import com.pixplicity.easyprefs.library.Prefs as EasyPrefs
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.coroutines.CoroutineContext

class WaterFragment : Fragment(), CoroutineScope {

    /**
     * Parent job of this scope's coroutines. It is cancelled in onDestroy so that work started on
     * this scope ends with the fragment.
     */
    private val job = Job()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job
    lateinit var root: View
    lateinit var progressBar: ProgressBar
    lateinit var glassedConsumed: TextView
    lateinit var waterDao: WaterDao

    var selectedDate: Date? = null

    override fun onDestroy() {
        super.onDestroy()
        job.cancel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        root = inflater.inflate(R.layout.water_fragment, null)
        waterDao = ServiceLocator.getAppDatabase(requireContext()).waterDao()
        ErrorReporter.installUncaughtHandler(activity)

        glassedConsumed = root.findViewById(R.id.number_of_glasses)
        progressBar = root.findViewById(R.id.progress_bar_water_goal)
        // A goal of 0 means no goal is set, so the bar is hidden. Otherwise max equals the goal,
        // so progress is a raw glass count: with a goal of 8, 4 glasses fills half the bar.
        if (Prefs.getWaterGoalValue(requireActivity()) != 0) {
            progressBar.visibility = View.VISIBLE
            progressBar.max = Prefs.getWaterGoalValue(requireContext())
        } else {
            progressBar.visibility = View.INVISIBLE
        }

        root.findViewById<View>(R.id.track_water).setOnClickListener(ButtonClickListener(this, 2))

        return root
    }

    override fun onActivityResult(request: Int, result: Int, data: Intent?) {
        super.onActivityResult(request, result, data)
        if (request == 234) {
            // Counts returns here and offers the rating dialog once the threshold is reached
            var showDialog = false
            // The counter rises while it is below DEFAULT_COUNT, then resets to 0 and shows the
            // dialog. With a threshold of 3, the counter goes 1, 2, 3, and the dialog opens on the
            // fourth return.
            val launchCount: Int = EasyPrefs.getInt("launcher_count", 0)
            if (launchCount < DefaultValues.DEFAULT_COUNT.toInt()) {
                EasyPrefs.putInt("launcher_count", launchCount + 1)
            } else {
                EasyPrefs.putInt("launcher_count", 0)
                showDialog = true
            }
            if (showDialog) {
                DefaultValues.DEFAULT_COUNT.toInt()
                ConfirmDialogFragment.show(
                    requireActivity().supportFragmentManager,
                    requireActivity(),
                    "feedback@mail.example",
                )
            }
        }
    }

    companion object {
        @JvmField
        val defaultCount: Int = 0
    }
    suspend fun updateData(date: Date) {
        selectedDate = date
        // Records are keyed by day in yyyy-MM-dd form, so the time of day in date is ignored.
        val dateInString = SimpleDateFormat("yyyy-MM-dd").format(date)
        var waterData: WaterData? = null
        // The DAO query runs on a background dispatcher. Awaiting it suspends the caller, so the
        // views are only touched once the result has arrived.
        val deff = GlobalScope.async {
            waterData = waterDao.getWaterData(dateInString)
        }
        deff.await()
        // The fragment may be detached by the time the lookup finishes. A missing record shows 0.
        if (isAdded && activity != null) {
            // The same count feeds both the bar and the label. ProgressBar clamps progress at max,
            // so going past the goal shows a full bar while the label still shows the real number.
            progressBar.progress = waterData?.numberOfGlass ?: 0
            glassedConsumed.text = (waterData?.numberOfGlass ?: 0).toString() + " " +
                    Prefs.getSelectedWaterMeasure(requireContext())
        }
    }
}
