package com.jalrorex.healthydiet.fasting

import java.util.Locale

/**
 * Runnable called in timer loop
 */
class FastingTimerTickRunnable(val fragment: FastingHomeFragment) : Runnable {

    /**
     * Each run adds one second. For example, 3725 seconds shows as 01:02:05.
     */
    override fun run() {
        /**
         * convert elapsed seconds into hours, minutes, seconds
         */
        fragment.elapsedSeconds++
        val hours = fragment.elapsedSeconds / 3600
        val minutes = (fragment.elapsedSeconds % 3600) / 60
        // Hours are not wrapped at 24, so 90000 seconds shows as 25:00:00.
        val seconds = fragment.elapsedSeconds % 60

        /**
         * setting current time to HH:MM:SS format in timer
         */
        val time =
            String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds)
        fragment.timerText.text = time
        // Schedule the next tick in one second
        fragment.handler.postDelayed(this, 1000)
    }
}
