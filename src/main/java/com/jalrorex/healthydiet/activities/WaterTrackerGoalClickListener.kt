package com.jalrorex.healthydiet.activities

import android.view.View
import kotlinx.coroutines.launch

/**
 * Kind 0 adds one glass to the shown day, on the activity's scope. Any other kind opens the water
 * goal dialog.
 */
class WaterTrackerGoalClickListener(
    val host: WaterTrackerActivity,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                host.launch { WaterTrackerActivity.handlePlusClicked(host) }
            }
            else -> {
                host.showWaterGoalDialog()
            }
        }
    }
}
