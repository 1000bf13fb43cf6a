/*
 * Sets up a ViewPager2 as a carousel where neighbouring pages peek in from the sides, shrink
 * vertically and fade slightly, plus a horizontal margin decoration.
 */
package com.jalrorex.healthydiet.helpers

import android.content.Context
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.jalrorex.healthydiet.R
import kotlin.math.abs

class ViewPagerSetup {

    fun setupCarousel(context: Context, viewPager: ViewPager2) {
        viewPager.offscreenPageLimit = 1
        val nextItemVisibleOffset = context.resources.getDimension(R.dimen.viewpager_next_item_visible)
        val currentItemHorizontalMarginOffset = context.resources.getDimension(R.dimen.viewpager_current_item_horizontal_margin)
        // Each page moves by position times this distance; at position 1 the next page shifts left
        // by pageTranslationX, scales to 0.85 height and gets alpha 0.9.
        val pageTranslationX = nextItemVisibleOffset + currentItemHorizontalMarginOffset
        viewPager.setPageTransformer { page: View, position: Float ->
            page.translationX = -pageTranslationX * position
            page.scaleY = 1 - 0.15f * abs(position)
            page.alpha = 1 - abs(position) + 0.9f
        }

        val itemDecoration = HorizontalMarginItemDecoration(
                context,
                (R.dimen.viewpager_current_item_horizontal_margin)
        )
        viewPager.addItemDecoration(itemDecoration)
    }
}
