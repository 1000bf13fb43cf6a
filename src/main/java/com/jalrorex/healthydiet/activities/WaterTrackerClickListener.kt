package com.jalrorex.healthydiet.activities

import android.view.View
import kc.c_2

/**
 * Kind 0 hands the `WaterTrackerActivity$onCreate$1$1` block to c_2.t. Any other kind closes the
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
                c_2.t(activity, null, null, `WaterTrackerActivity$onCreate$1$1`(activity, null), 3, null)
            }
            else -> {
                host.finish()
            }
        }
    }
}
