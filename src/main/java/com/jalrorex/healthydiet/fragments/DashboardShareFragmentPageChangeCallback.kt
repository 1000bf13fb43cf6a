/*
 * Records which ViewPager2 page is selected in the dashboard fragment's selectedPage field.
 */
package com.jalrorex.healthydiet.fragments

import androidx.viewpager2.widget.ViewPager2

class DashboardShareFragmentPageChangeCallback (private val fragment: DashboardShareFragment) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        // Overwritten on each selection, so it holds the most recently selected position.
        fragment.selectedPage = position
    }

}
