/*
 * Handles clicks for StatsFragment, with the constructor's i choosing the action.
 */
package com.jalrorex.healthydiet.fasting

import android.content.Intent
import android.view.View
import android.widget.Toast
import com.jalrorex.healthydiet.R
import kotlinx.coroutines.launch

class StatsClickListener(
    private val fragment: StatsFragment,
    private val i: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (i) {
            0 -> {
                // Code 0 opens FastingTimelineActivity only when the fragment holds at least one
                // fasting record. With an empty list it shows a long no-data toast instead.
                if (fragment.listOfFastingDbModel.size > 0) {
                    val intent =
                        Intent(fragment.activity, FastingTimelineActivity::class.java)
                    fragment.startActivity(intent, null)
                } else {
                    Toast.makeText(
                        fragment.activity,
                        fragment.getString(R.string.no_data_found),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
            else -> fragment.launch {
                fragment.updateDateRangeUIForNextArrow()
            }
        }
    }
}
