package com.jalrorex.healthydiet.fragments

import android.widget.LinearLayout
import com.jalrorex.healthydiet.utils.ScreenShare

/**
 * requireActivity() throws if the fragment is detached when this runs.
 */
class LayoutRunnable(private val layout : LinearLayout, private val fragment : MacroRatioFragmentMealBreakup) : Runnable {
    override fun run() {
        ScreenShare.share(layout,fragment.requireActivity())
    }
}
