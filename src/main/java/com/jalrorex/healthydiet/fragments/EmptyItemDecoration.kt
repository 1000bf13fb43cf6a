package com.jalrorex.healthydiet.fragments

import android.content.Context
import android.graphics.Canvas
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

/**
 * Vertical DividerItemDecoration whose onDraw override is empty; everything else is inherited
 * unchanged.
 */
class EmptyItemDecoration(context: Context) : DividerItemDecoration(context, RecyclerView.VERTICAL) {
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // do not draw anything here
    }
}
