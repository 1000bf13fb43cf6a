package com.jalrorex.healthydiet.activities

import android.view.View
import kotlinx.coroutines.launch

/**
 * Kind 0 takes one glass off the shown day, on the activity's scope. Any other kind closes the
 * screen.
 */
class WaterTrackerClickListener(
    val host: WaterTrackerActivity,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val activity = host
                activity.launch { WaterTrackerActivity.handlMinusClicked(activity) }
            }
            else -> {
                host.finish()
            }
        }
    }
}
