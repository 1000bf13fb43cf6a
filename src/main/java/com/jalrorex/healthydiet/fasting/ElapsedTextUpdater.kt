/*
 * Counts time since the last fast ended: each second it adds one to elapsedSeconds and shows it as
 * HH:MM:SS (3725 becomes 01:02:05), reposting itself without stopping and leaving the arc alone.
 */
package com.jalrorex.healthydiet.fasting

import java.util.Locale

class ElapsedTextUpdater(private val fragment: FastingCounterFragment) : Runnable {
    override fun run() {
        fragment.elapsedSeconds = fragment.elapsedSeconds + 1
        val hrs = fragment.elapsedSeconds / 3600
        val minutes = fragment.elapsedSeconds % 3600 / 60
        val secs = fragment.elapsedSeconds % 60
        val time = String.format(Locale.getDefault(),
                "%02d:%02d:%02d", hrs, minutes, secs)
        fragment.countDownTimerTextView.text = time
        fragment.handler.postDelayed(this, 1000)
    }
}
