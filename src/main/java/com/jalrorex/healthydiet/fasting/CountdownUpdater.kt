/*
 * Advances the pre-fast countdown on the fragment's handler once per second. Each run pushes
 * elapsedSeconds into the arc, bumps elapsedSeconds, takes one second off remainingSeconds and
 * shows the result as HH:MM:SS.
 */
package com.jalrorex.healthydiet.fasting

import java.util.Locale

class CountdownUpdater(private val fragment: FastingCounterFragment) : Runnable {
    override fun run() {
        fragment.arcProgress.progress = fragment.elapsedSeconds
        fragment.elapsedSeconds++
        fragment.remainingSeconds = fragment.remainingSeconds - 1
        val hrs = fragment.remainingSeconds / 3600
        val minutes =  fragment.remainingSeconds % 3600 / 60
        val secs = fragment.remainingSeconds % 60
        val time = String.format(Locale.getDefault(),
                "%02d:%02d:%02d", hrs, minutes, secs)
        fragment.countDownTimerTextView.text = time
        // Reposting continues through 00:00:00. The run that drops remainingSeconds to -1 cancels
        // the tick and lets refreshFastingState pick the next state.
        if(fragment.remainingSeconds >= 0) {
            fragment.handler.postDelayed(this, 1000)
        } else if (fragment.remainingSeconds < 0){
            fragment.tickRunnable?.let { fragment.handler.removeCallbacks(it) }
            fragment.refreshFastingState()
        }
    }
}
