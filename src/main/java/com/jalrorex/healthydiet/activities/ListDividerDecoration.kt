/*
 * Item offsets still come from DividerItemDecoration, but onDraw is overridden with an empty body.
 * Whatever spacing the base class reserves stays, while no divider line is painted.
 */
package com.jalrorex.healthydiet.activities

import android.content.Context
import android.graphics.Canvas
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

class ListDividerDecoration(context: Context) : DividerItemDecoration(context, 1) {

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Draw nothing, effectively removing the line.
    }
}
