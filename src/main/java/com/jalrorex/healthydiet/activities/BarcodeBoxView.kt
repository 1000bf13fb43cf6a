/*
 * A full-screen overlay view that stores the rectangle given to setRect and asks for a redraw and
 * relayout; its onDraw does only the base View drawing.
 */
package com.jalrorex.healthydiet.activities

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.View

class BarcodeBoxView(context: Context) :
    View(context) {
    private val paint = Paint()
    private var mRect = RectF()
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }

    fun setRect(rect: RectF) {
        mRect = rect
        invalidate()
        requestLayout()
    }
}
