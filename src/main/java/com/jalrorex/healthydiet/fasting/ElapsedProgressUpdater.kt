/*
 * Ticks the fasting-in-progress display every second. It adds one to the shared elapsedSeconds,
 * shows the count as HH:MM:SS and fills the arc up to the full length of the fast.
 */
package com.jalrorex.healthydiet.fasting

import android.view.View
import android.widget.TextView
import com.jalrorex.healthydiet.R
import java.util.Locale

class ElapsedProgressUpdater(private val fragment: FastingCounterFragment) : Runnable {
    override fun run() {
        fragment.elapsedSeconds = fragment.elapsedSeconds + 1
        val hrs = fragment.elapsedSeconds / 3600
        val minutes = fragment.elapsedSeconds % 3600 / 60
        val secs = fragment.elapsedSeconds % 60
        val time = String.format(Locale.getDefault(), "%02d:%02d:%02d", hrs, minutes, secs)

        // Views are touched only while the fragment is attached, but the counter still advances
        // and the run still reposts itself while detached.
        if (fragment.isAdded()) {
            fragment.countDownTimerTextView.visibility = View.VISIBLE
            fragment.root.findViewById<TextView>(R.id.elapsed_time_label).visibility = View.VISIBLE
            fragment.countDownTimerTextView.text = time
            // Past the goal the arc is pinned at fastingHours × 3600, for example 57600 for a
            // 16-hour fast, instead of following the count.
            if (fragment.elapsedSeconds > fragment.arcProgress.max) {
                fragment.arcProgress.progress = fragment.fastingModel!!.fastingHours * 60 * 60
            } else {
                fragment.arcProgress.progress = fragment.elapsedSeconds
            }


        }
        fragment.handler.postDelayed(this, 1000)
    }
}
