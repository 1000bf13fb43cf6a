/*
 * Runs as a repeating once-per-second tick that advances the fragment's shared elapsedSeconds
 * counter and refreshes its fasting views from that count. Each run picks a body-state stage from
 * the elapsed hours and fills in the stage label, image, hour range and description. It then
 * writes the elapsed time as HH:MM:SS and moves the arc progress. The fragment owns all the state
 * and views this reads, and each run posts itself again on the fragment's handler, so the loop
 * stops only when the handler's callbacks are removed.
 */
package com.jalrorex.healthydiet.fasting

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.jalrorex.healthydiet.R
import java.util.Locale

class FastingProgressUpdater(val homeFragment: FastingHomeFragment): Runnable {
    override fun run() {

        // Counting happens before any display, so the first run after starting at 0 already shows
        // 00:00:01.
        homeFragment.elapsedSeconds++
        val elapsedHours = (homeFragment.elapsedSeconds / 3600)

        // Fractional hours let stage boundaries fall between whole hours: 14400 s gives 4.0 and
        // stays in the first stage, while 14401 s gives about 4.0003 and moves to the second. At
        // 48 hours or more no branch matches, so the views keep the last stage shown.
        val HourHA = (homeFragment.elapsedSeconds.toFloat() / 3600)




        // Show the body state that matches the elapsed fasting hours
        if (homeFragment.isAdded) {

            if (HourHA <= 4.0f) {
                homeFragment.bodyStateText.text = homeFragment.getString(R.string.blood_sugar_rises)
                homeFragment.root.findViewById<ImageView>(R.id.body_state_images)
                    .setBackgroundResource(R.drawable.blood_sugar_rise_big)
                // savedElapsed records the chosen stage as an index from 0 to 5, in the same order
                // as these branches.
                homeFragment.savedElapsed = 0

                // Hour ranges are fixed, untranslated text, unlike the stage names and
                // descriptions, which come from string resources.
                homeFragment.root.findViewById<TextView>(R.id.hour_according_to_fasting_state).text = "00 - 04 "
                homeFragment.root.findViewById<TextView>(R.id.desc_body_state).text = homeFragment.getString(R.string.blood_sugar_rise_desc)
            } else if (HourHA > 4.00 && HourHA < 8.00) {
                homeFragment.bodyStateText.text = homeFragment.getString(R.string.blood_sugar_drops)
                homeFragment.root.findViewById<ImageView>(R.id.body_state_images)
                    .setBackgroundResource(R.drawable.blod_level_decrese_big)
                homeFragment.savedElapsed = 1

                homeFragment.root.findViewById<TextView>(R.id.hour_according_to_fasting_state).text = "04 - 08 "
                homeFragment.root.findViewById<TextView>(R.id.desc_body_state).text = homeFragment.getString(R.string.blood_sugar_drop_desc)
            } else if (HourHA >= 8.00 && HourHA < 12.00) {
                homeFragment.bodyStateText.text = homeFragment.getString(R.string.blood_sugar_normal)
                homeFragment.root.findViewById<ImageView>(R.id.body_state_images)
                    .setBackgroundResource(R.drawable.blood_level_normal_big)
                homeFragment.savedElapsed = 2

                homeFragment.root.findViewById<TextView>(R.id.hour_according_to_fasting_state).text = "08 - 12 "
                homeFragment.root.findViewById<TextView>(R.id.desc_body_state).text = homeFragment.getString(R.string.blood_sugar_normal_desc)
            } else if (HourHA >= 12.00 && HourHA < 18.00) {
                homeFragment.bodyStateText.text = homeFragment.getString(R.string.partial_ketosis)
                homeFragment.root.findViewById<ImageView>(R.id.body_state_images)
                    .setBackgroundResource(R.drawable.partial_ketosis_big)
                homeFragment.savedElapsed = 3

                homeFragment.root.findViewById<TextView>(R.id.hour_according_to_fasting_state).text = "12 - 18 "
                homeFragment.root.findViewById<TextView>(R.id.desc_body_state).text = homeFragment.getString(R.string.partial_ketosis_desc)
            } else if (HourHA >= 18.00 && HourHA < 28.00) {
                homeFragment.bodyStateText.text = homeFragment.getString(R.string.ketosis_and_fat_burning)
                homeFragment.root.findViewById<ImageView>(R.id.body_state_images)
                    .setBackgroundResource(R.drawable.fat_burning_big)
                homeFragment.savedElapsed = 4

                homeFragment.root.findViewById<TextView>(R.id.hour_according_to_fasting_state).text = "18 - 28 "
                homeFragment.root.findViewById<TextView>(R.id.desc_body_state).text = homeFragment.getString(R.string.fat_burning_desc)
            } else if (HourHA >= 28.00 && HourHA < 48.00) {

                homeFragment.bodyStateText.text = homeFragment.getString(R.string.autophagy)
                homeFragment.root.findViewById<ImageView>(R.id.body_state_images).setBackgroundResource(R.drawable.autopahgy_big)
                homeFragment.savedElapsed = 5

                homeFragment.root.findViewById<TextView>(R.id.hour_according_to_fasting_state).text = "28 - 48 "
                homeFragment.root.findViewById<TextView>(R.id.desc_body_state).text = homeFragment.getString(R.string.autophagy_desc)
            }

        }


        // Hours come from plain integer division and never wrap at 24, so 90061 s formats as
        // 25:01:01.
        val elapsedMinutes = (homeFragment.elapsedSeconds % 3600) / 60
        val elapsedSecondsRemainder = homeFragment.elapsedSeconds % 60


        val formattedElapsedTime = String.format(
            Locale.getDefault(),
            "%02d:%02d:%02d",
            elapsedHours,
            elapsedMinutes,
            elapsedSecondsRemainder
        )


        // Update the elapsed time text and the ArcProgress
        if (homeFragment.isAdded) {
            homeFragment.timerText.visibility = View.VISIBLE
            homeFragment.root.findViewById<TextView>(R.id.elapsed_time_label).visibility = View.VISIBLE
            homeFragment.timerText.text = formattedElapsedTime  // Display elapsed time
            // Once the count passes the arc's maximum, progress is set from the model's fasting
            // hours in seconds instead, for example 16 hours gives 57600. The `!!` throws if
            // fastingModel is null when this branch runs.
            if (homeFragment.elapsedSeconds > homeFragment.arcProgress.max){
                homeFragment.arcProgress.progress = (homeFragment.fastingModel!!.fastingHours * 60 * 60)
            }else{
                // Below the maximum, the arc advances one unit per elapsed second.
                homeFragment.arcProgress.progress = homeFragment.elapsedSeconds
            }

        }


        // Reposts on every run whatever isAdded returns, so the loop stops only when this runnable is
        // removed from the handler.
        homeFragment.handler.postDelayed(this, 1000) // Keep updating every second
    }

}
