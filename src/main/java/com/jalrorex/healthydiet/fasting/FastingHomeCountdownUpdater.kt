package com.jalrorex.healthydiet.fasting

import java.util.Locale

class FastingHomeCountdownUpdater(val homeFragment: FastingHomeFragment): Runnable  {


    override fun run() {


        // Progress is set before the increment, so the arc trails elapsedSeconds by one tick.
        homeFragment.arcProgress.progress =homeFragment.elapsedSeconds
        homeFragment.elapsedSeconds++
        homeFragment.remainingSeconds--


        // Calculate hours, minutes, and seconds from the remaining seconds
        val hours = homeFragment.remainingSeconds / 3600
        val minutes = (homeFragment.remainingSeconds % 3600) / 60
        val seconds = homeFragment.remainingSeconds % 60

        val activatedTime = String.format(
            Locale.getDefault(),
            "%02d:%02d:%02d",
            hours,
            minutes,
            seconds
        )

        // Update the TextView with the formatted time
        homeFragment.timerText.text = activatedTime




        // Zero still reschedules. The tick that takes remainingSeconds below zero removes
        // timerRunnable and calls updateFastingUi instead.
        if (homeFragment.remainingSeconds >= 0) {
            // Keep counting down every second
            homeFragment.handler.postDelayed(this, 1000)

        } else if(homeFragment.remainingSeconds < 0){
            // Remove the runnable from the handler
            homeFragment.timerRunnable?.let { homeFragment.handler.removeCallbacks(it) }

            homeFragment.updateFastingUi()
        }




    }

}
