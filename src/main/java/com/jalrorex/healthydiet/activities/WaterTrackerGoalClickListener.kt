package com.jalrorex.healthydiet.activities

import android.view.View
import kc.c_2

/**
 * Kind 0 hands the `WaterTrackerActivity$onCreate$2$1` block to c_2.t. Any other kind opens the
 * water goal dialog.
 */
class WaterTrackerGoalClickListener(
    val host: WaterTrackerActivity,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                c_2.t(host, null, null, `WaterTrackerActivity$onCreate$2$1`(host, null), 3, null)
            }
            else -> {
                host.showWaterGoalDialog()
            }
        }
    }
}
