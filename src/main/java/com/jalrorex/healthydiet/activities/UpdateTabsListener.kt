/*
 * Reacts to a tab being selected on the body measurement screen. The tab's text becomes the
 * fragment's selected tag. The timeline, update button and measurement labels are rewritten from
 * it, and a timeline refresh is launched in the fragment's coroutine scope.
 */
package com.jalrorex.healthydiet.activities

import com.google.android.material.tabs.TabLayout
import com.jalrorex.healthydiet.R
import java.util.Locale
import kotlinx.coroutines.launch

class UpdateTabsListener(val fragment: NewBodyMeasurementFragment) : TabLayout.OnTabSelectedListener{
    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // Throws if tab is null or its text is not a String.
        fragment.mSelectedTag = tab!!.getText() as String
        fragment.line_chart = fragment.root.findViewById(R.id.line_chart)
        fragment.line_chart.setScaleEnabled(false)
        fragment.timelineLabel.text = fragment.mSelectedTag + " Timeline"
        fragment.updateButton.text = "UPDATE " + fragment.mSelectedTag.uppercase(Locale.getDefault())
        fragment.measurementLabel.text = fragment.mSelectedTag.uppercase(Locale.getDefault())
        fragment.launch { fragment.updateTimeline() }
    }
}
