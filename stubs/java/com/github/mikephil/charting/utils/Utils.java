/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting.utils.Utils), written for this build:
 * dp/pixel conversion and text measuring for the chart stand-ins.
 */
package com.github.mikephil.charting.utils;

import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Rect;

public final class Utils {

    private Utils() {
    }

    public static float convertDpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    static float spToPixel(float sp) {
        return sp * Resources.getSystem().getDisplayMetrics().scaledDensity;
    }

    /** Width of the text in pixels with the given paint. */
    public static int calcTextWidth(Paint paint, String text) {
        return (int) paint.measureText(text == null ? "" : text);
    }

    /** Height of the text's bounds in pixels with the given paint. */
    public static int calcTextHeight(Paint paint, String text) {
        Rect r = new Rect();
        String t = text == null || text.isEmpty() ? "X" : text;
        paint.getTextBounds(t, 0, t.length(), r);
        return Math.max(r.height(), (int) Math.ceil(paint.getTextSize() * 0.75f));
    }
}
