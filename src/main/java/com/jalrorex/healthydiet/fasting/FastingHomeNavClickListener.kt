package com.jalrorex.healthydiet.fasting

import android.view.View
import com.jalrorex.healthydiet.activities.NewMainActivity

// Click listeners for FastingHomeFragment: edit end time sheet, start time picker, navigate to daily fasting
class FastingHomeNavClickListener(val fragment: FastingHomeFragment, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            // Open edit end-time sheet
            0 -> {
                val f = fragment
                val editEndTimeSheet = EditEndTimeSheet()
                editEndTimeSheet.show(f.requireActivity().supportFragmentManager, "")
            }
            // Open start-time picker sheet
            1 -> {
                val f = fragment
                // This nullable fragment manager is null when the fragment is not attached, so the
                // sheet shows only when one exists. Action 0 uses the activity's manager instead.
                val fragmentManager = f.fragmentManager
                if (fragmentManager != null) {
                    val bottomSheet = StartTimePickerSheet()
                    bottomSheet.show(fragmentManager, "")
                }
            }
            // Navigate to daily fasting tab
            else -> {
                val f = fragment
                // The host must be NewMainActivity, or this cast throws.
                val activity = f.requireActivity() as NewMainActivity
                activity.showDailyFasting()
            }
        }
    }
}
