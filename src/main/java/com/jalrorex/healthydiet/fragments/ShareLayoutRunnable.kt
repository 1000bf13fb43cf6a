package com.jalrorex.healthydiet.fragments

import android.widget.LinearLayout
import com.jalrorex.healthydiet.utils.ScreenShare

/**
 * Shares nothing once the fragment has left its activity.
 */
class ShareLayoutRunnable(private val layout : LinearLayout, private val fragment : MacroRatioFragmentMealBreakup) : Runnable {
    override fun run() {
        if (!fragment.isAdded) return
        ScreenShare.share(layout,fragment.requireActivity())
    }
}
