/*
 * Drives the offer countdown on the purchase page by reading and decrementing the activity's
 * offerSecondsLeft and posting itself back to the activity's handler once a second.
 */
package com.jalrorex.healthydiet.activities

import java.util.Locale

// Counts the offer timer down by one second, shows it and reschedules itself
class CountdownRunnable(val activity: BuyNowPageNonIndianActivity) : Runnable {
    override fun run() {
        if (activity.offerSecondsLeft > 0) activity.offerSecondsLeft--
        val hours = activity.offerSecondsLeft / 3600
        val minutes = (activity.offerSecondsLeft % 3600) / 60
        val seconds = activity.offerSecondsLeft % 60
        val timeLeft = String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds)
        activity.timerText!!.text = timeLeft
        // Rescheduling stops once the count reaches 0, which leaves 00:00:00 on screen; a run that
        // starts at 0 only redraws that text.
        if (activity.offerSecondsLeft > 0) activity.handler.postDelayed(this, 1000)
    }
}
