/*
 * A click handler shared by four fragments, with kind choosing the branch and the cast of target.
 * Kinds 0 to 2 start an activity from the fragment itself, so the fragment must be attached when
 * the click arrives. Kind 0 opens the purchase page, kind 1 logs an analytics event and then opens
 * the steps-tracker connection screen, and kind 2 opens the water tracker for the selected day.
 * Every other kind only shows a toast asking for a five-star rating.
 */
package com.jalrorex.healthydiet.fragments

import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler
import com.jalrorex.healthydiet.R
import com.jalrorex.healthydiet.activities.BuyNowPageNonIndianActivity
import com.jalrorex.healthydiet.activities.ConnectToStepsTrackerActivity
import com.jalrorex.healthydiet.activities.WaterTrackerActivity
import com.jalrorex.healthydiet.fragments.ConfirmDialogFragment
import java.text.SimpleDateFormat

class ButtonClickListener(private val target: Fragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val self: NutritionFragmentMealBreakup = target as NutritionFragmentMealBreakup
                self.startActivity(
                    Intent(
                        self.activity,
                        BuyNowPageNonIndianActivity::class.java
                    ), null
                )
            }
            1 -> {
                val self: SettingsFragment = target as SettingsFragment
                // The event is logged before the screen change, with an empty string as its second
                // argument.
                FireBaseAnalyticsHandler.logEvent("setting_change_workout_clicked",
                    ""
                )
                self.startActivity(
                    Intent(
                        self.activity,
                        ConnectToStepsTrackerActivity::class.java
                    ), null
                )
            }
            2 -> {
                val self: WaterFragment = target as WaterFragment
                // The pattern gives a zero-padded year-month-day string in the default locale and
                // time zone, so the day can differ from the one shown if the zones disagree.
                val newCurrentDateString =
                    SimpleDateFormat("yyyy-MM-dd").format(self.selectedDate)
                val goToWaterIntent =
                    Intent(self.requireActivity(), WaterTrackerActivity::class.java)
                goToWaterIntent.putExtra("date", newCurrentDateString)
                // Because it is started through the fragment, the result comes back to
                // WaterFragment's onActivityResult with request code 234.
                self.startActivityForResult(goToWaterIntent, 234)
            }
            else -> {
                // The else branch covers every kind above 2 as well as negative ones, so any such
                // kind needs a ConfirmDialogFragment target.
                val self: ConfirmDialogFragment = target as ConfirmDialogFragment
                Toast.makeText(self.activity, R.string.select_5_star_rating, Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }
}
