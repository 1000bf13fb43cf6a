package com.jalrorex.healthydiet.fasting

import android.content.Intent
import android.view.View

// Click listeners for FastingHomeFragment: end-time reminder sheet and body state details
class FastingHomeClickListener(val fragment: FastingHomeFragment, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Any action other than 0 or 1 opens the same reminder sheet as action 0.
        when (action) {
            // Open end-time reminder sheet
            0 -> {
                val f = fragment
                val bottomSheet = EndTimeReminderSheet()
                bottomSheet.show(f.requireActivity().supportFragmentManager, "")
            }
            // View current fasting state details
            1 -> {
                val f = fragment
                val i = Intent(f.activity, LearnBodyStateActivity::class.java)
                // savedElapsed is passed under "state_index". Request code 236 comes back to this
                // fragment's onActivityResult.
                i.putExtra("state_index", f.savedElapsed)
                f.startActivityForResult(i, 236)
            }
            // Open end-time reminder sheet (duplicate action)
            else -> {
                val f = fragment
                val bottomSheet = EndTimeReminderSheet()
                bottomSheet.show(f.requireActivity().supportFragmentManager, "")
            }
        }
    }
}
